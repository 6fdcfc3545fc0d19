// Stand-in for the Tencent IM demo module's GroupEvent (com.tencent.qcloud.presentation.event): an
// Observable for group changes; the in-memory IM keeps no friend lists or group profiles, so it is
// never told of any.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

public class GroupEvent extends Observable {
    private static GroupEvent instance;

    public static synchronized GroupEvent getInstance() {
        if (instance == null) {
            instance = new GroupEvent();
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
