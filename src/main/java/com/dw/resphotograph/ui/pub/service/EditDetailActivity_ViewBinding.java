/*
 * Connects EditDetailActivity's annotated fields to views in a given layout and routes clicks on
 * both add buttons to onViewClicked. unbind reverses this. The constructor finds each view with
 * required lookups, which fail at once if an id is missing or the view has the wrong type.
 */
package com.dw.resphotograph.ui.pub.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.HButton;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.layout.TitleBar;

public class EditDetailActivity_ViewBinding<T extends EditDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can clear the click listener on the btnAddText view.
   */
  private View view2131296349;

  /**
   * Kept so that unbind can clear the click listener on the btnAddImg view.
   */
  private View view2131296348;

  @UiThread
  public EditDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddText, "field 'btnAddText' and method 'onViewClicked'");
    target.btnAddText = Utils.castView(view, R.id.btnAddText, "field 'btnAddText'", HButton.class);
    view2131296349 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddImg, "field 'btnAddImg' and method 'onViewClicked'");
    target.btnAddImg = Utils.castView(view, R.id.btnAddImg, "field 'btnAddImg'", HButton.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOption = Utils.findRequiredViewAsType(source, R.id.llOption, "field 'llOption'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;
    target.btnAddText = null;
    target.btnAddImg = null;
    target.llOption = null;

    // Listeners are removed so the button views no longer hold the activity through these click
    // handlers.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;

    this.target = null;
  }
}
