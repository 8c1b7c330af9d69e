/*
 * Static methods that each build one Android media object with new and return it, covering codec
 * crypto patterns, video performance points and playback-metrics event builders; no state is kept
 * between calls.
 */
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public final class zzc$$ExternalSyntheticApiModelOutline0 {
    public static void m_5() {}

    public static void m$1() {}

    /**
     * Both counts go straight to the Pattern constructor, so (1, 9) gives a pattern of one
     * encrypted block followed by nine skipped blocks.
     */
    public static MediaCodec.CryptoInfo.Pattern m(final int blocksToEncrypt, final int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    /**
     * Width, height and frame rate reach the PerformancePoint constructor unchanged.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint m(final int width, final int height, final int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static NetworkEvent.Builder m() {
        return new NetworkEvent.Builder();
    }

    public static PlaybackErrorEvent.Builder m_2() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder m_3() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder m_4() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The track type is forwarded unchanged to the TrackChangeEvent builder.
     */
    public static TrackChangeEvent.Builder m(final int type) {
        return new TrackChangeEvent.Builder(type);
    }
}
