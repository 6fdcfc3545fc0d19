// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): ends a recording, and its worker thread when asked.
package com.tencent.rtmp.ugc.record;

final class FinishTask implements Runnable {
    private final RecordBase record;
    private final boolean quitThread;

    FinishTask(RecordBase record, boolean quitThread) {
        this.record = record;
        this.quitThread = quitThread;
    }

    @Override
    public void run() {
        record.finish(quitThread);
        if (quitThread) {
            record.handler.getLooper().quitSafely();
        }
    }
}
