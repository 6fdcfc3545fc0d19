/*
 * Records a played-back stream into a file, using a reader and decoder built at construction and
 * the single worker thread inherited from RecordBase. Pushed video, audio and images are posted as
 * tasks to that thread. onBuffer drops video until a key frame, trims tracks while stopping,
 * forwards samples to the muxer and reports progress.
 */
package com.tencent.rtmp.ugc.record;

import android.content.Context;
import android.media.MediaCodec;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.rtmp.TXLog;

import java.nio.ByteBuffer;

public final class PlayRecord extends RecordBase {
    PlayReader reader = null;
    PlayDecoder decoder = null;
    long videoStartTs = 0;
    boolean videoStarted = false;
    long videoLastTs = 0;
    long audioLastTs = 0;
    boolean stopping = false;

    /**
     * These static helpers each reset fields on the given record and return the value just
     * written.
     */
    static long resetVideoStartTs(PlayRecord record) {
        record.videoStartTs = 0;
        record.videoStarted = false;
        return 0;
    }

    static long resetVideoLastTs(PlayRecord record) {
        record.videoLastTs = 0;
        return 0;
    }

    static long resetAudioLastTs(PlayRecord record) {
        record.audioLastTs = 0;
        return 0;
    }

    static boolean resetStopping(PlayRecord record) {
        record.stopping = false;
        return false;
    }

    public PlayRecord(Context context, String editer, int framerate, int bitrate) {
        super(context);
        Context appContext = context.getApplicationContext();
        this.reader = new PlayReader(appContext, this, editer, framerate, bitrate);
        this.decoder = new PlayDecoder(appContext, this);
    }

    @Override
    public final void start() {
        TXLog.w("TXUGCPlayRecord", "record: start record play");
        super.start();
        post(new StartPlayTask(this));
    }

    @Override
    public final void stop(boolean bQuitThread) {
        TXLog.w("TXUGCPlayRecord", "record: stop record play");
        // stopping is set at once so onBuffer starts trimming, while the stop task runs on the
        // worker thread 1000 ms later. super.stop is not called.
        this.stopping = true;
        try {
            if (this.handler != null) {
                this.handler.postDelayed(new StopPlayTask(this, bQuitThread), 1000);
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @Override
    public final void onBuffer(int type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        // While stopping, drop samples of one track that run past the last sample of the other track.
        if (this.stopping) {
            // Example: with audioLastTs 3,000,000, a video sample at 3,040,000 is dropped, so
            // neither track runs past the other's last sample.
            if (type == 0 && info.presentationTimeUs > this.audioLastTs) {
                return;
            }
            if (type == 1 && info.presentationTimeUs > this.videoLastTs) {
                return;
            }
        }
        // Video before the first key frame is dropped; audio is not held back here.
        if (!this.videoStarted && type == 0) {
            if ((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == 0) {
                return;
            }
            this.videoStartTs = info.presentationTimeUs;
            this.videoStarted = true;
            TXLog.w("TXUGCPlayRecord", "record: data[" + type + "] ts " + info.presentationTimeUs + " set start ts " + this.videoStartTs);
        }
        if (type == 0) {
            this.videoLastTs = info.presentationTimeUs;
        }
        if (type == 1) {
            this.audioLastTs = info.presentationTimeUs;
        }
        if (this.muxer != null) {
            // Timestamps pass through unchanged, and MuxerThread rebases them against its own
            // first key frame.
            this.muxer.enqueueSample(new MuxerThread.Sample(type, buffer, info));
        }
        // Progress is reported in milliseconds at most once per 200,000 µs of video time, whether
        // or not the muxer accepted the sample.
        if (this.callback != null && type == 0 && info.presentationTimeUs >= this.lastVideoPts + 200000) {
            this.lastVideoPts = info.presentationTimeUs;
            this.callback.onProgress(this.lastVideoPts / 1000);
        }
    }

    public final void pushVideo(byte[] nal, int dts, int isIframe, long pts) {
        post(new VideoPushTask(this, nal, dts, isIframe, pts));
    }

    public final void pushAudio(byte[] data, int isAacRaw, int freqIndex, long pts) {
        post(new AudioPushTask(this, data, isAacRaw, freqIndex, pts));
    }

    public final void pushImage(byte[] yuv, int format, long interval) {
        post(new ImagePushTask(this, yuv, format, interval));
    }
}
