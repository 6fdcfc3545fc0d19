// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): hands a pushed raw image to the replay decoder.
package com.tencent.rtmp.ugc.record;

final class ImagePushTask implements Runnable {
    private final PlayRecord record;
    private final byte[] yuv;
    private final int format;
    private final long interval;

    ImagePushTask(PlayRecord record, byte[] yuv, int format, long interval) {
        this.record = record;
        this.yuv = yuv;
        this.format = format;
        this.interval = interval;
    }

    @Override
    public void run() {
        record.decoder.pushImage(yuv, format, interval);
    }
}
