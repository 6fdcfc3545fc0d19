// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): ends replay recording and writes the file.
package com.tencent.rtmp.ugc.record;

final class StopPlayTask implements Runnable {
    private final PlayRecord record;
    private final boolean quitThread;

    StopPlayTask(PlayRecord record, boolean quitThread) {
        this.record = record;
        this.quitThread = quitThread;
    }

    @Override
    public void run() {
        record.reader.stop();
        record.finish(quitThread);
        PlayRecord.resetVideoStartTs(record);
        PlayRecord.resetVideoLastTs(record);
        PlayRecord.resetAudioLastTs(record);
        PlayRecord.resetStopping(record);
        if (quitThread) {
            record.handler.getLooper().quitSafely();
        }
    }
}
