/*
 * Empty MVP contract that pairs a view with a presenter; neither declares members of its own.
 */
package com.dw.resphotograph.presenter;

import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;

public interface PubNoticeSuccessCollection {

    interface View extends BaseView {

    }

    class Presenter extends BasePresenter<View> {

    }
}
