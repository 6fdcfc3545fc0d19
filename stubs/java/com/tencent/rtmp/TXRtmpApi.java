// Stand-in for the Tencent video SDK's TXRtmpApi (com.tencent.rtmp): the listener types through which
// a camera view hands its encoded video and its events to a recorder.
package com.tencent.rtmp;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;

import java.nio.ByteBuffer;

public final class TXRtmpApi {

    private TXRtmpApi() {
    }

    public interface VideoDataListener {
        void onVideoFormat(MediaFormat format);

        void onVideoData(ByteBuffer data, MediaCodec.BufferInfo info);
    }

    public interface EventListener {
        void onEvent(int event, Bundle params);
    }
}
