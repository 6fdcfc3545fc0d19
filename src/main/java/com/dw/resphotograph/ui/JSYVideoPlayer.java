/*
 * Plays one video in a VideoView, taking its URL and title from the extras that start puts.
 * initData reads them, initView shows the title and starts playback with a media controller, and
 * the lifecycle overrides pause the video when the screen leaves the foreground and release it on
 * destroy.
 */
package com.dw.resphotograph.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.dw.resphotograph.R;
import com.loper7.base.ui.BaseActivity;
import com.loper7.layout.TitleBar;

/**
 * Plays one video from its URL, full width, under its title.
 */
public class JSYVideoPlayer extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.videoView)
    VideoView videoView;

    private String url;
    private String title;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, JSYVideoPlayer.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs the new-task flag.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(title == null ? "" : title);
        // With no URL only the warning shows; the controller and video source are never set.
        if (TextUtils.isEmpty(url)) {
            showWarningMessage("视频地址无效");
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing here resumes playback on return, so the user restarts it from the controller.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears the screen down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
