// Part of the Tencent video SDK stand-in (com.tencent.rtmp.ugc.record, beside the recorder classes of
// the tree): turns the H.264 and AAC a player pushes into muxer tracks and samples of the PlayRecord.
// Video: the track format is taken from the SPS and PPS of the first key frame; the size in the
// format is the recorder's default (540x960), players read the real one from the SPS. Audio: a push
// that is not raw AAC is the AudioSpecificConfig, which becomes the track format.
package com.tencent.rtmp.ugc.record;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.tencent.rtmp.TXLog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

final class PlayReader {
    private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000,
            12000, 11025, 8000, 7350};
    private final PlayRecord record;
    private final String editer;
    private final int framerate;
    private final int bitrate;
    private boolean videoFormatSent;
    private boolean audioFormatSent;

    PlayReader(Context context, PlayRecord record, String editer, int framerate, int bitrate) {
        this.record = record;
        this.editer = editer;
        this.framerate = framerate;
        this.bitrate = bitrate;
    }

    void start() {
        videoFormatSent = false;
        audioFormatSent = false;
        TXLog.w("TXUGCPlayReader", "record: read play of " + editer);
    }

    void stop() {
        TXLog.w("TXUGCPlayReader", "record: stop reading play of " + editer);
    }

    void pushVideo(byte[] nal, int dts, int isIframe, long pts) {
        if (!videoFormatSent) {
            if (isIframe != 1) {
                return;
            }
            byte[] sps = unit(nal, 7);
            byte[] pps = unit(nal, 8);
            if (sps == null || pps == null) {
                TXLog.w("TXUGCPlayReader", "record: key frame without SPS/PPS");
                return;
            }
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", 540, 960);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
            format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
            format.setInteger(MediaFormat.KEY_FRAME_RATE, framerate);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate * 1000);
            record.onFormat(0, format);
            videoFormatSent = true;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, nal.length, pts * 1000, isIframe == 1 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        record.onBuffer(0, ByteBuffer.wrap(nal), info);
    }

    void pushAudio(byte[] data, int isAacRaw, int freqIndex, long pts) {
        if (isAacRaw != 1) {
            if (!audioFormatSent && freqIndex >= 0 && freqIndex < RATES.length) {
                MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", RATES[freqIndex], 2);
                format.setByteBuffer("csd-0", ByteBuffer.wrap(data));
                record.onFormat(1, format);
                audioFormatSent = true;
            }
            return;
        }
        if (!audioFormatSent) {
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, data.length, pts * 1000, 0);
        record.onBuffer(1, ByteBuffer.wrap(data), info);
    }

    /** The NAL unit of the given type, with its start code, from an Annex B buffer; null if absent. */
    private static byte[] unit(byte[] buf, int type) {
        int start = -1;
        for (int i = 0; i + 3 <= buf.length; i++) {
            boolean code = buf[i] == 0 && buf[i + 1] == 0 && buf[i + 2] == 1;
            if (!code && i + 3 < buf.length) {
                continue;
            }
            int end = !code ? buf.length : (i > 0 && buf[i - 1] == 0 ? i - 1 : i);
            if (start >= 0) {
                int header = start + (buf[start + 2] == 1 ? 3 : 4);
                if (header < end && (buf[header] & 0x1f) == type) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(buf, start, end - start);
                    return out.toByteArray();
                }
            }
            if (!code) {
                break;
            }
            start = end;
            i += 2;
        }
        return null;
    }
}
