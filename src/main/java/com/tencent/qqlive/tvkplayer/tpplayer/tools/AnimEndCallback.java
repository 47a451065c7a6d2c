package com.tencent.qqlive.tvkplayer.tpplayer.tools;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

/**
 * Asks the device (the name callers use) the highest frame rate at which it decodes 1080p video of
 * an engine codec id (172 HEVC, 27 AVC); 0 when no decoder of the codec is found.
 */
public final class AnimEndCallback {

    private static final String TAG = "TVKCodecCapability";

    private AnimEndCallback() {
    }

    public static int userDataProvider(int codecId) {
        String mime = mimeOf(codecId);
        if (mime == null) {
            return 0;
        }
        double maxFps = 0;
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(mime)) {
                        continue;
                    }
                    MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (video != null && video.isSizeSupported(1920, 1080)) {
                        Range<Double> rates = video.getSupportedFrameRatesFor(1920, 1080);
                        maxFps = Math.max(maxFps, rates.getUpper());
                    }
                }
            }
        } catch (RuntimeException e) {
            Logger2.warn(TAG, "userDataProvider, query failed: " + e);
        }
        return (int) maxFps;
    }

    private static String mimeOf(int codecId) {
        switch (codecId) {
            case 172:
                return "video/hevc";
            case 27:
                return "video/avc";
            default:
                return null;
        }
    }
}
