// Stand-in for the Tencent IM demo module's InitBusiness (com.tencent.qcloud.presentation.business):
// sets up the in-memory IM of the TIMManager stand-in.
package com.tencent.qcloud.presentation.business;

import android.content.Context;

import com.tencent.imsdk.TIMManager;

public class InitBusiness {

    private InitBusiness() {
    }

    public static void start(Context context, int logLevel) {
        // The logLevel argument is ignored in this stub, unlike the demo module's InitBusiness,
        // which applies it to the SDK's log settings.
        TIMManager.getInstance().init(context);
    }
}
