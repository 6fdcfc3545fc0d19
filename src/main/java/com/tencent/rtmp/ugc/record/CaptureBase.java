/*
 * Base for capture sources that forward encoded samples, track formats and tasks to a listener
 * held by weak reference. start and stop toggle the active flag, which gates format and buffer
 * delivery but not tasks. Every dispatch catches listener exceptions, so they never reach the
 * capture side.
 */
package com.tencent.rtmp.ugc.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class CaptureBase {
    protected Context appContext = null;
    protected WeakReference<CaptureListener> listenerRef = null;
    protected boolean paused = false;
    protected boolean active = false;

    public interface CaptureListener {
        void onBuffer(int i, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

        void onFormat(int i, MediaFormat mediaFormat);

        void onTask(Runnable runnable);
    }

    public CaptureBase(Context appContext, CaptureListener listener) {
        if (appContext != null) {
            // Only the application context is kept, so the capture holds no reference to the
            // context object passed in.
            this.appContext = appContext.getApplicationContext();
        }
        // The weak reference does not keep the listener alive. Once it is collected, every
        // dispatch finds null and does nothing.
        this.listenerRef = new WeakReference<>(listener);
    }

    public void start() {
        this.active = true;
        this.paused = false;
    }

    public void stop() {
        this.paused = false;
        this.active = false;
    }

    protected final void dispatchFormat(int track, MediaFormat format) {
        if (this.active && this.listenerRef != null) {
            try {
                CaptureListener listener = this.listenerRef.get();
                if (listener != null) {
                    listener.onFormat(track, format);
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }

    @TargetApi(16)
    protected void dispatchBuffer(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (this.active && this.listenerRef != null) {
            try {
                CaptureListener listener = this.listenerRef.get();
                if (listener != null) {
                    listener.onBuffer(track, buffer, info);
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }

    protected final void dispatchTask(Runnable task) {
        // Unlike the other dispatches, tasks are forwarded even while the capture is inactive.
        if (this.listenerRef != null) {
            try {
                CaptureListener listener = this.listenerRef.get();
                if (listener != null) {
                    listener.onTask(task);
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }

    /**
     * Returns the position of rate in the table, or -1 when it is not listed. Example: 44100 gives
     * 4, 8000 gives 11, and 44000 gives -1.
     */
    protected static int sampleRateIndex(int rate) {
        int[] rates = new int[]{96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        for (int i = 0; i < rates.length; i++) {
            if (rates[i] == rate) {
                return i;
            }
        }
        return -1;
    }
}
