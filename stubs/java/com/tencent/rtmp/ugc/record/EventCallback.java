// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): logs the camera view's events for the capture.
package com.tencent.rtmp.ugc.record;

import android.os.Bundle;

import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXRtmpApi;

final class EventCallback implements TXRtmpApi.EventListener {
    private final CameraCapture capture;

    EventCallback(CameraCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onEvent(int event, Bundle params) {
        TXLog.w("TXCameraCapture", "record:camera event " + event + " " + params + " on " + capture);
    }
}
