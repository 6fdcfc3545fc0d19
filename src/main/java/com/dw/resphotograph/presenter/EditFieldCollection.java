/*
 * Binds an empty View contract to a presenter that adds nothing to BasePresenter.
 */
package com.dw.resphotograph.presenter;

import com.ixvirel.basemvp.BasePresenter;
import com.ixvirel.basemvp.BaseView;

public interface EditFieldCollection {

    interface View extends BaseView {

    }

    class Presenter extends BasePresenter<EditFieldCollection.View> {


    }

}
