/*
 * Connects EditUserInfoActivity's fields to the views in its layout. Clicks on the background
 * image, portrait, gender and birthday views all go to its single onViewClicked method. The
 * constructor looks up each view by id and fails if one is missing or has the wrong type. unbind
 * clears the fields and removes the click listeners, and it may run only once.
 */
package com.dw.resphotograph.ui.mine.userinfo.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.resphotograph.R;
import com.loper7.layout.TitleBar;

public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are kept only so that unbind can detach their click listeners after the
   * activity's fields are cleared.
   */
  private View ivUserBgView;

  private View ivUserPortraitView;

  private View tvGenderView;

  private View tvBirthdayView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    View view;
    // For clickable views, the lookup and the cast are separate steps, so the same view object can
    // get both the field and a listener. The description names both, for the error message if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.iv_user_bg, "field 'ivUserBg' and method 'onViewClicked'");
    target.ivUserBg = Utils.castView(view, R.id.iv_user_bg, "field 'ivUserBg'", ImageView.class);
    ivUserBgView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userPortrait, "field 'ivUserPortrait' and method 'onViewClicked'");
    target.ivUserPortrait = Utils.castView(view, R.id.iv_userPortrait, "field 'ivUserPortrait'", ImageView.class);
    ivUserPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nickName, "field 'editNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editHeight = Utils.findRequiredViewAsType(source, R.id.edit_height, "field 'editHeight'", EditText.class);
    target.editWeight = Utils.findRequiredViewAsType(source, R.id.edit_weight, "field 'editWeight'", EditText.class);
    target.editBust = Utils.findRequiredViewAsType(source, R.id.edit_bust, "field 'editBust'", EditText.class);
    target.editWaist = Utils.findRequiredViewAsType(source, R.id.edit_waist, "field 'editWaist'", EditText.class);
    target.editHip = Utils.findRequiredViewAsType(source, R.id.edit_hip, "field 'editHip'", EditText.class);
    target.editCup = Utils.findRequiredViewAsType(source, R.id.edit_cup, "field 'editCup'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivUserBg = null;
    target.ivUserPortrait = null;
    target.editNickName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.editHeight = null;
    target.editWeight = null;
    target.editBust = null;
    target.editWaist = null;
    target.editHip = null;
    target.editCup = null;

    // Listeners are removed so that the views no longer hold a reference back to the activity
    // after unbinding.
    ivUserBgView.setOnClickListener(null);
    ivUserBgView = null;
    ivUserPortraitView.setOnClickListener(null);
    ivUserPortraitView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
  }
}
