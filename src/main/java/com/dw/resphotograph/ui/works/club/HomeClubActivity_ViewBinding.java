/*
 * Wires each annotated view field of HomeClubActivity to the view with the matching id inside a
 * root view, and clears them again. The constructor looks up every id with findRequiredViewAsType,
 * which fails at once if a view is absent or of another type, naming the field in the message.
 * unbind nulls each field and then its own target reference, so a second call throws instead of
 * acting twice.
 */
package com.dw.resphotograph.ui.works.club;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.AutoSwipeRefreshView;
import com.dw.resphotograph.widget.HTagView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class HomeClubActivity_ViewBinding<T extends HomeClubActivity> implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public HomeClubActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message when the lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tvMemberNum, "field 'tvMemberNum'", TextView.class);
    target.tvWorksNum = Utils.findRequiredViewAsType(source, R.id.tvWorksNum, "field 'tvWorksNum'", TextView.class);
    target.tvJobClub = Utils.findRequiredViewAsType(source, R.id.tvJobClub, "field 'tvJobClub'", HTagView.class);
    target.worksBtn0 = Utils.findRequiredViewAsType(source, R.id.worksBtn0, "field 'worksBtn0'", RadioButton.class);
    target.worksBtn1 = Utils.findRequiredViewAsType(source, R.id.worksBtn1, "field 'worksBtn1'", RadioButton.class);
    target.worksGroup = Utils.findRequiredViewAsType(source, R.id.worksGroup, "field 'worksGroup'", RadioGroup.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", AutoSwipeRefreshView.class);
    target.tvMinister = Utils.findRequiredViewAsType(source, R.id.tvMinister, "field 'tvMinister'", HTagView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The layout id differs in spelling from the field name; the id is what the lookup matches.
    target.recyclerViewManager = Utils.findRequiredViewAsType(source, R.id.recyclerView_manager, "field 'recyclerViewManager'", RecyclerView.class);
    target.tv_buzhang = Utils.findRequiredViewAsType(source, R.id.tv_buzhang, "field 'tv_buzhang'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvMemberNum = null;
    target.tvWorksNum = null;
    target.tvJobClub = null;
    target.worksBtn0 = null;
    target.worksBtn1 = null;
    target.worksGroup = null;
    target.loadingLayout = null;
    target.swipeRefreshLayout = null;
    target.tvMinister = null;
    target.appBarLayout = null;
    target.recyclerViewManager = null;
    target.tv_buzhang = null;

    // Dropping the reference lets the activity be released even if this binder object stays alive.
    this.target = null;
  }
}
