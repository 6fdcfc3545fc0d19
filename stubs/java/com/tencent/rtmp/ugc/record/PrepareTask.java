// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): the first task of a recording: output paths, muxer, start time.
package com.tencent.rtmp.ugc.record;

final class PrepareTask implements Runnable {
    private final RecordBase record;

    PrepareTask(RecordBase record) {
        this.record = record;
    }

    @Override
    public void run() {
        RecordBase.createOutputPaths(record);
        RecordBase.startMuxer(record);
        record.startTimeUs = System.nanoTime() / 1000;
    }
}
