/*
 * Keeps the latest HTML and the WebView apart. loadHtmlData stores the text and shows it at once
 * if a view exists, and onCreateView shows any stored text when the view is made.
 */
package com.dw.resphotograph.ui.works.votingcontest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dw.resphotograph.R;

/**
 * The description tab of a voting contest: its HTML introduction. The HTML may arrive before the
 * view exists; it is shown once the view is made.
 */
public class ActiveDescFragment extends Fragment {

    private WebView webView;
    private String html;

    public static ActiveDescFragment newInstance() {
        return new ActiveDescFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_desc, container, false);
        webView = (WebView) view.findViewById(R.id.webView);
        if (html != null) show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so later loadHtmlData calls only store the text until a new view
        // exists.
        webView = null;
    }

    public void loadHtmlData(String html) {
        // Null becomes an empty string, so a call with null still counts as loaded and blanks the
        // page when the view appears.
        this.html = html == null ? "" : html;
        if (webView != null) show();
    }

    private void show() {
        // The stored text is given to the WebView as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
