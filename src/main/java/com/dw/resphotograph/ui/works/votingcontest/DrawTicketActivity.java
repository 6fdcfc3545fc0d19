/*
 * Shows a vote-canvassing card for one work in a voting contest and lets the user save its poster
 * image to the gallery. initData reads the contest id, target member id and work id from the
 * intent, and initListener sends them to the presenter, which answers with drawTicketInfo or
 * error. drawTicketInfo fills the card and keeps the bean. The save button then reloads that
 * bean's canvass image through Glide and writes it with saveImageToGallery, which reports whether
 * the write succeeded.
 */
package com.dw.resphotograph.ui.works.votingcontest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.DrawTicketBean;
import com.dw.resphotograph.presenter.DrawTicketCollection;
import com.dw.resphotograph.widget.HButton;
import com.dw.resphotograph.widget.HTagView;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoad;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>
 * 拉票
 * </p>
 */
public class DrawTicketActivity extends BaseMvpActivity<DrawTicketCollection.View, DrawTicketCollection.Presenter>
        implements DrawTicketCollection.View {
    private String id;
    /**
     * initData replaces these empty defaults, and getStringExtra returns null for a missing extra,
     * so the values sent to the presenter can be null.
     */
    private String toMemberId = "";
    private String worksId = "";

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvScan)
    TextView tvScan;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ticketNum)
    HTagView ticketNum;
    @BindView(R.id.tvJob)
    HTagView tvJob;
    @BindView(R.id.llTarget)
    LinearLayout llTarget;
    @BindView(R.id.btnSave)
    HButton btnSave;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_draw_ticket;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        toMemberId = getIntent().getStringExtra("toMemberId");
        worksId = getIntent().getStringExtra("worksId");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                // Retry sends the same three ids from initData again, after putting the layout
                // back into its loading state.
                presenter.drwaTicket(id, toMemberId, worksId);
            }
        });
        loadingLayout.setStatus(LoadingLayout.Loading);
        presenter.drwaTicket(id, toMemberId, worksId);
    }

    /**
     * Only drawTicketInfo sets this, and saveImg reads its canvass URL, so saving depends on an
     * earlier successful load.
     */
    private DrawTicketBean ticketBean;

    @Override
    public void drawTicketInfo(DrawTicketBean data) {
        loadingLayout.setStatus(LoadingLayout.Success);
        ticketBean = data;
        // The cover is sized from the bitmap itself: its height is the window width times the
        // image's height-to-width ratio. Example: a 1000x1500 image on a 720px-wide window gives a
        // ratio of 1.5 and a cover 1080px tall.
        Glide.with(context).asBitmap().load(data.getCanvass()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Casting height to float before the division avoids integer division, which would
                // cut most ratios down to 0 or 1.
                float sacle = (float) height / width;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (DisplayUtil.getWindowWidth(activity) * sacle));
                ivCover.setLayoutParams(lp);
                ivCover.setImageBitmap(resource);
            }
        });
        tvSign.setText(data.getTitle());
        tvTitle.setText(data.getAbstractX());
        tvEndTime.setText("距截稿：" + data.getEndDays());

        ImageLoad.loadCircle(activity, ivHeader, data.getImage());
        ImageLoad.load(activity, ivScan, data.getEwm());
        tvName.setText(data.getName());
        ticketNum.setText(data.getTotal() + "票");
        // The job tag shows only when the bean marks the member as a manager, and GONE hides it so
        // it takes no space.
        if (data.isIsManager()) {
            tvJob.setVisibility(View.VISIBLE);
        } else {
            tvJob.setVisibility(View.GONE);
        }
    }

    @Override
    public void error() {
        loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void voteSuccess() {

    }

    @Override
    public DrawTicketCollection.Presenter initPresenter() {
        return new DrawTicketCollection.Presenter();
    }


    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        saveImg();
    }


    public void saveImg() {
        // Glide loads the canvass URL again and passes the decoded bitmap to this target, which
        // does the save.
        Glide.with(context).asBitmap().load(ticketBean.getCanvass()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // saveImageToGallery catches and only logs its failures, so the message is shown
                // only when it reports that the image was written.
                if (saveImageToGallery(context, resource)) {
                    showSuccessMessage("图片已保存");
                }
            }
        });
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its measured size, so the view must already be
     * measured; a measured width or height of zero makes Bitmap.createBitmap throw.
     */
    public Bitmap view2bitmap(View view) {
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Returns whether the image was written.
     */
    public boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Files go into a folder named after the app under the shared public Pictures directory,
        // and the folder is created if it does not exist yet.
        File appDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        String fName = context.getString(R.string.app_name);
        File saveDir = new File(appDir, fName);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // The name is the current time in milliseconds plus .jpg, for example 1500000000000.jpg,
        // so saves made at different times get different names.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(saveDir, fileName);
        FileOutputStream fos = null;
        boolean imageSaved = false;
        try {
            fos = new FileOutputStream(file);
            // compress at quality 100 returns false if encoding fails. That result becomes
            // imageSaved only after flush succeeds, so a flush that throws leaves it false.
            boolean written = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            imageSaved = written;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even after an exception, and a close that fails clears
            // imageSaved because the file may be incomplete.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    imageSaved = false;
                    e.printStackTrace();
                }
            }
        }
        if (!imageSaved) {
            return false;
        }
        // Asks the media scanner to index the file so it appears in the gallery; the broadcast is
        // sent only when writing succeeded.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));
        return true;
    }

}
