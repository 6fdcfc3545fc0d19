/*
 * Empty view and presenter pair: neither declares members beyond what BaseView and BasePresenter
 * provide.
 */
package com.dw.resphotograph.presenter;

import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;

public interface ReservationOfficialCollection {
    interface View extends BaseView {
    }

    class Presenter extends BasePresenter<View> {

    }
}
