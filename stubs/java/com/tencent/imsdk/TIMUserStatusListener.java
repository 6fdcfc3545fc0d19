// Stand-in for the Tencent IM SDK's TIMUserStatusListener (com.tencent.imsdk): the session was taken
// over by another device, or its signature expired.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
