/*
 * Connects NearbyAty's annotated fields to the views in its layout and releases them again. The
 * constructor looks up each id in the source view and assigns it to the matching field of the
 * target. unbind sets every one of those fields and the stored target back to null.
 */
package com.dw.resphotograph.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.mapapi.map.MapView;
import com.dw.resphotograph.R;
import com.loper7.layout.TitleBar;

public class NearbyAty_ViewBinding<T extends NearbyAty> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyAty_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has another type, naming
    // the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.lineCamera = Utils.findRequiredViewAsType(source, R.id.line_camera, "field 'lineCamera'", TextView.class);
    target.tvModeler = Utils.findRequiredViewAsType(source, R.id.tv_modeler, "field 'tvModeler'", TextView.class);
    target.lineModeler = Utils.findRequiredViewAsType(source, R.id.line_modeler, "field 'lineModeler'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.banner_bottom, "field 'bannerBottom'", BGABanner.class);
    target.llConvert = Utils.findRequiredViewAsType(source, R.id.ll_convert, "field 'llConvert'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvCamera = null;
    target.lineCamera = null;
    target.tvModeler = null;
    target.lineModeler = null;
    target.llMenu = null;
    target.mapView = null;
    target.bannerBottom = null;
    target.llConvert = null;

    this.target = null;
  }
}
