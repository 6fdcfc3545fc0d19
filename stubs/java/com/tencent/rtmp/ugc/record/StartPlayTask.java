// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): starts replay recording with fresh timestamps.
package com.tencent.rtmp.ugc.record;

final class StartPlayTask implements Runnable {
    private final PlayRecord record;

    StartPlayTask(PlayRecord record) {
        this.record = record;
    }

    @Override
    public void run() {
        PlayRecord.resetVideoStartTs(record);
        PlayRecord.resetVideoLastTs(record);
        PlayRecord.resetAudioLastTs(record);
        PlayRecord.resetStopping(record);
        record.reader.start();
    }
}
