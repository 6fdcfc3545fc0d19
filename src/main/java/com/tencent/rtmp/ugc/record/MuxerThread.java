/*
 * Writes encoded video and audio samples to a media file on its own thread. Producers call
 * setTrackFormat per track type and enqueueSample per sample. Once both tracks exist the muxer
 * starts, and run drains the queue from the head, writing each sample. A shared lock guards the
 * start state and carries wait and notify between producers and run, while the queue's own monitor
 * guards the queue. finishMuxer asks the loop to end and waits for it; run then stops and releases
 * the muxer only if it had started, and resets the track state.
 */
package com.tencent.rtmp.ugc.record;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.rtmp.TXLog;

import java.nio.ByteBuffer;
import java.util.Vector;

public final class MuxerThread extends Thread {
    private MediaFormat audioFormat;
    private final Object lock = new Object();
    private MediaMuxer mediaMuxer;
    private Vector<Sample> sampleQueue;
    private MediaFormat videoFormat;
    /**
     * When true, samples offered before the muxer starts are rejected instead of queued.
     */
    private boolean waitForStart = false;
    private int videoTrack = -1;
    private int audioTrack = -1;
    /**
     * Set once the first video key frame is accepted. Until then, audio and non-key video are
     * refused.
     */
    private volatile boolean stopRequested = false;
    private volatile boolean firstVideoSeen = false;
    private boolean started;
    /**
     * Presentation time of that first key frame, which is subtracted from every queued sample.
     */
    private long firstTs = 0;
    private boolean firstVideoWritten = false;
    private boolean firstAudioWritten = false;

    public static final class Sample {
        int trackIndex;
        ByteBuffer buffer;
        MediaCodec.BufferInfo info;

        public Sample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            this.trackIndex = trackIndex;
            this.buffer = buffer;
            this.info = info;
        }
    }

    public MuxerThread(String videoPath, boolean waitForStart) {
        super("TXMediaMuxer");
        this.waitForStart = waitForStart;
        this.sampleQueue = new Vector<>();
        try {
            // Mode 0 selects MPEG-4 output. If construction fails the exception is only printed
            // and mediaMuxer stays null, so track adding and start are skipped and run ends
            // without releasing anything.
            this.mediaMuxer = new MediaMuxer(videoPath, 0);
            TXLog.w("TXMediaMuxer", "record:muxer init muxer sucess " + this.mediaMuxer);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @TargetApi(18)
    public final void setTrackFormat(int type, MediaFormat format) {
        if (type == 0) {
            if (this.videoFormat == null) {
                this.videoFormat = format;
                synchronized (this.lock) {
                    if (this.mediaMuxer != null) {
                        this.videoTrack = this.mediaMuxer.addTrack(format);
                        TXLog.w("TXMediaMuxer", "record:muxer set video mediaformat : " + this.videoTrack);
                    }
                }
            }
        } else if (this.audioFormat == null) {
            this.audioFormat = format;
            synchronized (this.lock) {
                if (this.mediaMuxer != null) {
                    this.audioTrack = this.mediaMuxer.addTrack(format);
                    TXLog.w("TXMediaMuxer", "record:muxer set audio mediaformat : " + this.audioTrack);
                }
            }
        }
        // The muxer starts once both the video and the audio track are added.
        synchronized (this.lock) {
            if (!this.started) {
                try {
                    if (this.videoTrack >= 0 && this.audioTrack >= 0) {
                        this.mediaMuxer.start();
                        this.started = true;
                        this.firstVideoWritten = false;
                        this.firstAudioWritten = false;
                        TXLog.w("TXMediaMuxer", "record:muxer start muxer sucess " + this.mediaMuxer);
                        // Wakes run if it is waiting for the start.
                        this.lock.notify();
                    }
                } catch (Exception ex) {
                    TXLog.w("TXMediaMuxer", "record:muxer start muxer fail " + ex.toString());
                    ThrowableExtension.printStackTrace(ex);
                }
            }
        }
    }

    public final void finishMuxer() {
        // The flag is set before notify so that a run loop woken from wait sees it and leaves.
        // join then blocks the caller until run has stopped and released the muxer. Samples still
        // queued when the loop sees the flag are not written.
        this.stopRequested = true;
        synchronized (this.lock) {
            this.lock.notify();
        }
        try {
            join();
        } catch (Exception e) {
        }
    }

    @TargetApi(16)
    public final boolean enqueueSample(Sample sample) {
        boolean added = false;
        synchronized (this.lock) {
            if (this.waitForStart && !this.started) {
                return added;
            }
        }
        synchronized (this.sampleQueue) {
            if (this.sampleQueue == null) {
                return false;
            }
            // The first accepted sample must be a video key frame, so the file starts at one and
            // its time becomes zero.
            if (!this.firstVideoSeen) {
                if (sample.trackIndex != 0) {
                    TXLog.w("TXMediaMuxer", "record:muxer add audio frame when video frame not start");
                    return false;
                } else if ((sample.info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) == 0) {
                    TXLog.w("TXMediaMuxer", "record:muxer add video frame not start from iframe : " + sample.info.flags);
                    return false;
                } else {
                    this.firstVideoSeen = true;
                    this.firstTs = sample.info.presentationTimeUs;
                    TXLog.w("TXMediaMuxer", "record:muxer add first video frame ts:" + this.firstTs);
                }
            }
            sample.info.presentationTimeUs = sample.info.presentationTimeUs - this.firstTs;
            if (sample.info.presentationTimeUs < 0) {
                TXLog.d("TXMediaMuxer", "record:muxer add data: " + sample.trackIndex + ", " + sample.info.presentationTimeUs + ", " + sample.info.flags + " error firstTs:" + this.firstTs);
                return false;
            }
            this.sampleQueue.add(sample);
        }
        synchronized (this.lock) {
            this.lock.notify();
            added = true;
        }
        return added;
    }

    @Override
    @TargetApi(18)
    public final void run() {
        // Before the muxer starts, the loop waits on the lock. Afterwards it takes samples from
        // the head of the queue one at a time.
        while (!this.stopRequested) {
            int track;
            if (this.started) {
                Sample sample = null;
                // The empty check is repeated under the lock before wait, so a notify sent after
                // it is not lost.
                if (this.sampleQueue.isEmpty()) {
                    synchronized (this.lock) {
                        try {
                            if (!this.stopRequested && this.sampleQueue.isEmpty()) {
                                this.lock.wait();
                            }
                        } catch (InterruptedException ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }
                    }
                } else {
                    synchronized (this.sampleQueue) {
                        sample = this.sampleQueue.remove(0);
                    }
                    if (sample != null) {
                        int i;
                        // Track 0 maps to the muxer's video track, and every other value maps to
                        // its audio track.
                        if (sample.trackIndex == 0) {
                            i = this.videoTrack;
                        } else {
                            i = this.audioTrack;
                        }
                        track = i;
                        try {
                            if (track == this.videoTrack && !this.firstVideoWritten) {
                                this.firstVideoWritten = true;
                                TXLog.w("TXMediaMuxer", "record:muxer write first video data: " + sample.info.presentationTimeUs + ", " + sample.info.flags + ", size:" + this.sampleQueue.size());
                            }
                            if (track == this.audioTrack && !this.firstAudioWritten) {
                                this.firstAudioWritten = true;
                                TXLog.w("TXMediaMuxer", "record:muxer write first audio data: " + sample.info.presentationTimeUs + ", " + sample.info.flags + ", size:" + this.sampleQueue.size());
                            }
                            // A write failure is logged and the sample dropped, and the loop moves
                            // on to the next one.
                            this.mediaMuxer.writeSampleData(track, sample.buffer, sample.info);
                        } catch (Exception e) {
                            TXLog.w("TXMediaMuxer", "record:muxer write data failed ts: " + sample.info.presentationTimeUs + ", track:" + track + ", size:" + this.sampleQueue.size());
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }
            } else {
                synchronized (this.lock) {
                    try {
                        if (!this.stopRequested && !this.started) {
                            this.lock.wait();
                        }
                    } catch (InterruptedException ex2) {
                        ThrowableExtension.printStackTrace(ex2);
                    }
                }
            }
        }
        TXLog.w("TXMediaMuxer", "record:muxer stop muxer " + this.mediaMuxer + "when muxer has started " + this.started);
        // stop and release run only for a muxer that started. Each has its own catch, so a failed
        // stop still attempts release.
        if (this.mediaMuxer != null && this.started) {
            try {
                this.mediaMuxer.stop();
                TXLog.w("TXMediaMuxer", "record:muxer stop muxer sucess");
            } catch (Exception e2) {
                ThrowableExtension.printStackTrace(e2);
                TXLog.w("TXMediaMuxer", "record:muxer stop fail");
            }
            try {
                this.mediaMuxer.release();
                TXLog.w("TXMediaMuxer", "record:muxer release muxer sucess");
            } catch (Exception e3) {
                TXLog.w("TXMediaMuxer", "record:muxer release muxer fail");
                ThrowableExtension.printStackTrace(e3);
            }
        }
        // The reset leaves the fields reading as unstarted after the thread ends; the Thread
        // itself cannot be started again.
        this.started = false;
        this.mediaMuxer = null;
        this.audioTrack = -1;
        this.videoTrack = -1;
        this.firstVideoSeen = false;
    }
}
