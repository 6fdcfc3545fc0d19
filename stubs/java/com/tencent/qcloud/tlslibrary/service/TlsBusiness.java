// Stand-in for the Tencent IM demo's TLS account module (com.tencent.qcloud.tlslibrary.service): the
// app signs in through its own backend, which issues the IM signature, so the TLS account service
// has nothing to set up here.
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;

public class TlsBusiness {

    private TlsBusiness() {
    }

    public static void init(Context context) {
    }
}
