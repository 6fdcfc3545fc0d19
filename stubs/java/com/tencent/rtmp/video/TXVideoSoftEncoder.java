// Stand-in for the Tencent video SDK's TXVideoSoftEncoder (com.tencent.rtmp.video): the SDK's software
// H.264 encoder; without it here nothing is encoded, so it only holds the listener it would feed.
package com.tencent.rtmp.video;

import com.tencent.rtmp.TXRtmpApi;

public class TXVideoSoftEncoder {
    private TXRtmpApi.VideoDataListener listener;

    public void setRecorderListener(TXRtmpApi.VideoDataListener listener) {
        this.listener = listener;
    }

    public void unInit() {
        listener = null;
    }
}
