/*
 * Base recorder that owns a worker HandlerThread and a MuxerThread and acts as the listener for a
 * capture source. Public entry points, incoming formats and tasks are posted to the worker thread,
 * so they run one at a time in call order. onBuffer instead runs on the caller's thread and queues
 * samples to the muxer directly. finish ends the muxer, writes a JPEG cover from the file and
 * reports the result through the callback.
 */
package com.tencent.rtmp.ugc.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.rtmp.TXLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordBase implements CaptureBase.CaptureListener {
    protected RecordCallback callback;
    protected MuxerThread muxer = null;
    private HandlerThread workerThread = null;
    protected Handler handler = null;
    /**
     * Video time in µs of the last progress report, reset to 0 when the muxer starts.
     */
    protected long lastVideoPts = 0;
    protected String videoPath = null;
    String coverPath = null;
    protected long startTimeUs = 0;
    protected Context context;

    public interface RecordCallback {
        void onFinished(int i, String str, String str2);

        void onProgress(long j);
    }

    /**
     * preset and resolution default to -1, which CameraCapture treats as no preset and the default
     * size.
     */
    public static final class RecordConfig {
        public int preset = -1;
        public int resolution = -1;
        public int fps = 0;
        public int bitrate = 0;
        public int smoothLevel = 0;
        public int ruddyLevel = 0;
        public Bitmap pasterImage = null;
        public int offsetX = 0;
        public int offsetY = 0;
        public int beautyStyle = 0;
        public int whitenessLevel = 0;
        public Bitmap watermark = null;
        public float watermarkAlpha = 0.5f;
        public boolean frontCamera = true;
        public boolean mirror = false;
        public boolean autoFocus = true;
    }

    public RecordBase(Context context) {
        this.context = context.getApplicationContext();
        this.workerThread = new HandlerThread("UGCRecordThread");
        this.workerThread.start();
        this.handler = new Handler(this.workerThread.getLooper());
    }

    public void start() {
        post(new PrepareTask(this));
    }

    public void stop(boolean bQuitThread) {
        post(new FinishTask(this, bQuitThread));
    }

    public final void setCallback(RecordCallback cb) {
        post(new SetCallbackTask(this, cb));
    }

    @Override
    public final void onTask(Runnable task) {
        post(task);
    }

    @Override
    public final void onFormat(int trackIndex, MediaFormat format) {
        post(new FormatTask(this, trackIndex, format));
    }

    @Override
    public void onBuffer(int type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        boolean added = false;
        try {
            if (this.muxer != null) {
                info.presentationTimeUs = (System.nanoTime() / 1000) - this.startTimeUs;
                added = this.muxer.enqueueSample(new MuxerThread.Sample(type, buffer, info));
            }
            if (added && this.callback != null && type == 0 && info.presentationTimeUs >= this.lastVideoPts + 200000) {
                this.lastVideoPts = info.presentationTimeUs;
                this.callback.onProgress(info.presentationTimeUs / 1000);
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @Override
    @TargetApi(18)
    protected void finalize() throws Throwable {
        try {
            if (this.workerThread != null) {
                // quitSafely needs API 18. Tasks already due still run before the looper ends.
                this.workerThread.quitSafely();
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        } finally {
            super.finalize();
        }
    }

    protected final void post(Runnable task) {
        try {
            // Tasks are dropped silently when there is no handler, and exceptions from posting are
            // printed rather than thrown.
            if (this.handler != null) {
                this.handler.post(task);
            }
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    protected void createMuxer() {
        try {
            if (this.muxer == null) {
                // waitForStart is false, so samples queued before both tracks are added wait in
                // the queue instead of being refused.
                this.muxer = new MuxerThread(this.videoPath, false);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            TXLog.e("TXUGCRecord", "record: start muxier error");
        }
    }

    protected final void finish(boolean bQuitThread) {
        // finishMuxer joins the muxer thread, so the file is complete before it is read back
        // below. The muxer is then dropped so the next start builds a new one.
        if (this.muxer != null) {
            this.muxer.finishMuxer();
            this.muxer = null;
        }
        try {
            File file = new File(this.videoPath);
            if (file.exists()) {
                // getFrameAtTime with no argument returns a frame the retriever chooses. It is
                // saved as a JPEG at quality 100, replacing any existing cover.
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                r.setDataSource(this.videoPath);
                Bitmap bmp = r.getFrameAtTime();
                File fileCoverPic = new File(this.coverPath);
                if (fileCoverPic.exists()) {
                    fileCoverPic.delete();
                }
                FileOutputStream fos = new FileOutputStream(fileCoverPic);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } else {
                TXLog.w("TXUGCRecord", "record: video file is not exists when record finish");
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The callback fires only when bQuitThread is set, with result 0 when both video and cover
        // exist and -1 otherwise.
        if (bQuitThread && this.callback != null) {
            try {
                File file = new File(this.videoPath);
                File coverfile = new File(this.coverPath);
                if (file.exists() && coverfile.exists()) {
                    this.callback.onFinished(0, this.videoPath, this.coverPath);
                } else {
                    this.callback.onFinished(-1, this.videoPath, this.coverPath);
                }
            } catch (Exception ex) {
                ThrowableExtension.printStackTrace(ex);
            }
        }
    }

    protected final void addTrack(int index, MediaFormat format) {
        // Exceptions here are swallowed without logging.
        try {
            if (this.muxer != null) {
                this.muxer.setTrackFormat(index, format);
            }
        } catch (Exception ex) {
        }
    }

    // Builds timestamped video and cover file paths in the movies directory, or in the internal files directory when external storage is unavailable.
    static void createOutputPaths(RecordBase record) {
        try {
            // Milliseconds are cut to whole seconds and padded back, so the time string has second
            // precision. Both names share it, so the video and cover pair up.
            String seconds = String.valueOf(System.currentTimeMillis() / 1000);
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(Long.valueOf(seconds + "000").longValue()));
            String path;
            // Internal storage is chosen only when external storage is both not mounted and
            // removable; in every other case the external movies directory is used.
            if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                path = record.context.getFilesDir().getPath();
            } else {
                path = record.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
            }
            String videoName = String.format("TXUGC_%s.mp4", time);
            record.videoPath = new File(path, videoName).getAbsolutePath();
            String coverName = String.format("TXUGC_%s.jpg", time);
            record.coverPath = new File(path, coverName).getAbsolutePath();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    static void startMuxer(RecordBase record) {
        try {
            // createMuxer reuses an existing muxer, and Thread.start throws if that thread was
            // already started. Such errors are printed and logged, and lastVideoPts is then not
            // reset.
            record.createMuxer();
            record.muxer.start();
            record.lastVideoPts = 0;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            TXLog.e("TXUGCRecord", "record: start muxier error");
        }
    }
}
