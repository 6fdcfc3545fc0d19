// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): takes the raw images a player pushes. Turning them into video needs their size, which
// the push does not carry (the SDK's own engine knows it), so here they are counted and not recorded.
package com.tencent.rtmp.ugc.record;

import android.content.Context;

import com.tencent.rtmp.TXLog;

final class PlayDecoder {
    private final PlayRecord record;
    private long images;

    PlayDecoder(Context context, PlayRecord record) {
        this.record = record;
    }

    void pushImage(byte[] yuv, int format, long interval) {
        images++;
        TXLog.w("TXUGCPlayDecoder", "record: image " + images + " (" + yuv.length + " bytes, format " + format
                + ") of " + record + " not recorded");
    }
}
