// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): hands pushed H.264 video to the replay reader.
package com.tencent.rtmp.ugc.record;

final class VideoPushTask implements Runnable {
    private final PlayRecord record;
    private final byte[] nal;
    private final int dts;
    private final int isIframe;
    private final long pts;

    VideoPushTask(PlayRecord record, byte[] nal, int dts, int isIframe, long pts) {
        this.record = record;
        this.nal = nal;
        this.dts = dts;
        this.isIframe = isIframe;
        this.pts = pts;
    }

    @Override
    public void run() {
        record.reader.pushVideo(nal, dts, isIframe, pts);
    }
}
