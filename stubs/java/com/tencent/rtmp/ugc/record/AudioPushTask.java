// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): hands pushed AAC audio to the replay reader.
package com.tencent.rtmp.ugc.record;

final class AudioPushTask implements Runnable {
    private final PlayRecord record;
    private final byte[] data;
    private final int isAacRaw;
    private final int freqIndex;
    private final long pts;

    AudioPushTask(PlayRecord record, byte[] data, int isAacRaw, int freqIndex, long pts) {
        this.record = record;
        this.data = data;
        this.isAacRaw = isAacRaw;
        this.freqIndex = freqIndex;
        this.pts = pts;
    }

    @Override
    public void run() {
        record.reader.pushAudio(data, isAacRaw, freqIndex, pts);
    }
}
