// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): passes a camera view's encoded video (track 0) to the capture's listener.
package com.tencent.rtmp.ugc.record;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXRtmpApi;

import java.nio.ByteBuffer;

final class VideoCallback implements TXRtmpApi.VideoDataListener {
    private final CameraCapture capture;

    VideoCallback(CameraCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onVideoFormat(MediaFormat format) {
        capture.dispatchFormat(0, format);
    }

    @Override
    public void onVideoData(ByteBuffer data, MediaCodec.BufferInfo info) {
        capture.dispatchBuffer(0, data, info);
    }
}
