package com.dw.resphotograph.ui.reservation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.img.ImageLoad;

/**
 * Header row for the special list; it shows only the special's face image.
 */
public class SpecialHeader implements RecyclerArrayAdapter.ItemView {

    Context context;

    @BindView(R.id.img_face)
    ImageView imgFace;
    /**
     * The face set before the row was made; shown once it is.
     */
    String face;

    public SpecialHeader(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflated with a null parent, so the layout's root params are not applied from the list.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_special_header, null);
        // imgFace is only bound after this runs, so a face set before it is shown here.
        ButterKnife.bind(this, view);
        if (face != null) setFace(face);
        return view;
    }

    @Override
    public void onBindView(View headerView) {

    }

    /**
     * A null or empty face hides the image instead of loading an empty URL.
     */
    public void setFace(String face) {
        this.face = face == null ? "" : face;
        if (imgFace == null) return;
        if (TextUtils.isEmpty(face)) {
            imgFace.setVisibility(View.GONE);
        } else {
            imgFace.setVisibility(View.VISIBLE);
            ImageLoad.load(context, imgFace, face);
        }
    }

}
