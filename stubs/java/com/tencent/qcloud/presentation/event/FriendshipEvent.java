// Stand-in for the Tencent IM demo module's FriendshipEvent (com.tencent.qcloud.presentation.event): an
// Observable for friend-list changes; the in-memory IM keeps no friend lists or group profiles, so it is
// never told of any.
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

public class FriendshipEvent extends Observable {
    private static FriendshipEvent instance;

    public static synchronized FriendshipEvent getInstance() {
        if (instance == null) {
            instance = new FriendshipEvent();
        }
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
