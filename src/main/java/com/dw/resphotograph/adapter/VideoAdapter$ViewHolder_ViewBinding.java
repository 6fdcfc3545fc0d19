/*
 * Connects the six views of a video row (cover image, tappable frame, title, date, view count and
 * top badge) to the holder's fields, and clears all six on unbind. The quoted field names only
 * appear in the error thrown when the layout lacks one of the ids.
 */
package com.dw.resphotograph.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HButton;

public class VideoAdapter$ViewHolder_ViewBinding<T extends VideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", TextView.class);
    target.tvArticleDate = Utils.findRequiredViewAsType(source, R.id.tv_article_date, "field 'tvArticleDate'", TextView.class);
    target.tvArticleWatch = Utils.findRequiredViewAsType(source, R.id.tv_article_watch, "field 'tvArticleWatch'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", HButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound state: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgFace = null;
    target.flVideo = null;
    target.tvVideoDesc = null;
    target.tvArticleDate = null;
    target.tvArticleWatch = null;
    target.tvTop = null;

    // Dropping the holder reference lets the next unbind detect the repeat.
    this.target = null;
  }
}
