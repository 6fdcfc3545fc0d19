/*
 * Connects WorksClubHeaderView to its header layout. The constructor looks up llHeader and
 * recRecyclerView in the source view and assigns them, and unbind sets both back to null.
 */
package com.dw.resphotograph.ui.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;

public class WorksClubHeaderView_ViewBinding<T extends WorksClubHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public WorksClubHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.recRecyclerView = Utils.findRequiredViewAsType(source, R.id.recRecyclerView, "field 'recRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHeader = null;
    target.recRecyclerView = null;

    this.target = null;
  }
}
