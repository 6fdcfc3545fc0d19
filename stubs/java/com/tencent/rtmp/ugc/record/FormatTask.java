// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): adds a track's format to the muxer.
package com.tencent.rtmp.ugc.record;

import android.media.MediaFormat;

final class FormatTask implements Runnable {
    private final RecordBase record;
    private final int track;
    private final MediaFormat format;

    FormatTask(RecordBase record, int track, MediaFormat format) {
        this.record = record;
        this.track = track;
        this.format = format;
    }

    @Override
    public void run() {
        record.addTrack(track, format);
    }
}
