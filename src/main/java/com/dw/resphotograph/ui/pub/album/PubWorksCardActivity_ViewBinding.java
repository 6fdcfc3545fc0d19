/*
 * Binds each @BindView field of PubWorksCardActivity to the view with the matching id in the
 * inflated layout, and sets all of them back to null on unbind.
 */
package com.dw.resphotograph.ui.pub.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class PubWorksCardActivity_ViewBinding<T extends PubWorksCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PubWorksCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.templateLayout = Utils.findRequiredViewAsType(source, R.id.templateLayout, "field 'templateLayout'", FrameLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.btnNewAlbum = Utils.findRequiredViewAsType(source, R.id.btnNewAlbum, "field 'btnNewAlbum'", HButton.class);
    target.ivTouch = Utils.findRequiredViewAsType(source, R.id.ivTouch, "field 'ivTouch'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvAlbumNum = Utils.findRequiredViewAsType(source, R.id.tvAlbumNum, "field 'tvAlbumNum'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.templateLayout = null;
    target.tvLabel = null;
    target.easyRecyclerView = null;
    target.btnNewAlbum = null;
    target.ivTouch = null;
    target.appBarLayout = null;
    target.tvAlbumNum = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
