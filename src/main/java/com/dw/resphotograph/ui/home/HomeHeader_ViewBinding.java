/*
 * Binds and releases the header's views. The constructor looks up each widget in the inflated
 * source view by id, checks its type and stores it in the matching field of the target, and unbind
 * clears those fields. The target's fields are package-private, so this class in the same package
 * can assign them directly.
 */
package com.dw.resphotograph.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HButton;

public class HomeHeader_ViewBinding<T extends HomeHeader> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type, so a
   * layout edit that drops or retypes one of these ids fails at bind time rather than later. The
   * field-name string only labels that failure.
   */
  @UiThread
  public HomeHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.tvVideoWatch = Utils.findRequiredViewAsType(source, R.id.tv_video_watch, "field 'tvVideoWatch'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", HButton.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", TextView.class);
    target.tvArticle = Utils.findRequiredViewAsType(source, R.id.tv_article, "field 'tvArticle'", TextView.class);
    target.imgArticle = Utils.findRequiredViewAsType(source, R.id.img_article, "field 'imgArticle'", ImageView.class);
    target.tvArticleDesc = Utils.findRequiredViewAsType(source, R.id.tv_article_desc, "field 'tvArticleDesc'", TextView.class);
    target.tvArticleDate = Utils.findRequiredViewAsType(source, R.id.tv_article_date, "field 'tvArticleDate'", TextView.class);
    target.tvArticleWatch = Utils.findRequiredViewAsType(source, R.id.tv_article_watch, "field 'tvArticleWatch'", TextView.class);
    target.llArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
  }

  /**
   * Nulls every view field so the header no longer holds the views, then forgets the target; a
   * second call finds target null and throws. Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVideo = null;
    target.imgFace = null;
    target.tvVideoWatch = null;
    target.tvLength = null;
    target.flVideo = null;
    target.tvVideoDesc = null;
    target.tvArticle = null;
    target.imgArticle = null;
    target.tvArticleDesc = null;
    target.tvArticleDate = null;
    target.tvArticleWatch = null;
    target.llArticle = null;

    this.target = null;
  }
}
