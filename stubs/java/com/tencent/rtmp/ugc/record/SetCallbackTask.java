// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): sets the recorder's callback on its worker thread.
package com.tencent.rtmp.ugc.record;

final class SetCallbackTask implements Runnable {
    private final RecordBase record;
    private final RecordBase.RecordCallback callback;

    SetCallbackTask(RecordBase record, RecordBase.RecordCallback callback) {
        this.record = record;
        this.callback = callback;
    }

    @Override
    public void run() {
        record.callback = callback;
    }
}
