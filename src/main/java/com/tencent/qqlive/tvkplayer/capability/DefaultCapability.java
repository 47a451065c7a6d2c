package com.tencent.qqlive.tvkplayer.capability;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.thumbplayer.libloader.TPLibraryLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * What the device itself can play, found out from the platform's decoders: for each codec type
 * (1 HEVC, 2 AVS3, 4 VVC, 5 AV1) the level its best decoder reaches and whether it plays
 * high-quality (2160p) video. Audio effects need the engine's effect module, so none is listed
 * unless the engine is loaded. The maps are built on first use and again on refresh.
 */
public class DefaultCapability {

    private static final String TAG = "TVKDefaultCapability";

    private static final int[] CODEC_TYPES = {1, 2, 4, 5};

    private final Map<Integer, Integer> videoCodecCapabilityMap = new HashMap<>();
    private final Map<Integer, Integer> highQualityVideoCapabilityMap = new HashMap<>();
    private final Map<Integer, Integer> audioEffectCapabilityMap = new HashMap<>();
    private boolean built;

    /** Whether the player engine's libraries are loaded, so the SDK's own player can play. */
    public boolean isAvailable() {
        return TPLibraryLoader.isAllLibrariesSuccessfullyLoaded();
    }

    public synchronized void refresh() {
        videoCodecCapabilityMap.clear();
        highQualityVideoCapabilityMap.clear();
        audioEffectCapabilityMap.clear();
        for (int codecType : CODEC_TYPES) {
            int maxHeight = getMaxDecodeHeight(mimeOf(codecType));
            if (maxHeight > 0) {
                videoCodecCapabilityMap.put(codecType, levelOf(maxHeight));
                highQualityVideoCapabilityMap.put(codecType, maxHeight >= 2160 ? 1 : 0);
            }
        }
        built = true;
        Logger2.info(TAG, "refresh, video codec capability: " + videoCodecCapabilityMap);
    }

    public synchronized void release() {
        videoCodecCapabilityMap.clear();
        highQualityVideoCapabilityMap.clear();
        audioEffectCapabilityMap.clear();
        built = false;
    }

    public synchronized Map<Integer, Integer> getVideoCodecCapabilityMap() {
        ensureBuilt();
        return new HashMap<>(videoCodecCapabilityMap);
    }

    public synchronized Map<Integer, Integer> getHighQualityVideoCapabilityMap() {
        ensureBuilt();
        return new HashMap<>(highQualityVideoCapabilityMap);
    }

    public synchronized Map<Integer, Integer> getAudioEffectCapabilityMap() {
        ensureBuilt();
        return new HashMap<>(audioEffectCapabilityMap);
    }

    private void ensureBuilt() {
        if (!built) {
            refresh();
        }
    }

    private static String mimeOf(int codecType) {
        switch (codecType) {
            case 1:
                return "video/hevc";
            case 2:
                return "video/avs3";
            case 4:
                return "video/vvc";
            case 5:
                return "video/av01";
            default:
                return null;
        }
    }

    /** Level 2 up to 480p, 3 up to 720p, 4 up to 1080p, 5 up to 1440p, 6 above. */
    private static int levelOf(int maxHeight) {
        if (maxHeight >= 2160) {
            return 6;
        }
        if (maxHeight >= 1440) {
            return 5;
        }
        if (maxHeight >= 1080) {
            return 4;
        }
        if (maxHeight >= 720) {
            return 3;
        }
        return 2;
    }

    /** The largest picture height a decoder of the platform decodes for mime; 0 when none does. */
    private static int getMaxDecodeHeight(String mime) {
        if (mime == null) {
            return 0;
        }
        int maxHeight = 0;
        try {
            MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
            for (MediaCodecInfo info : infos) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(mime)) {
                        continue;
                    }
                    MediaCodecInfo.VideoCapabilities video =
                            info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (video != null) {
                        Range<Integer> heights = video.getSupportedHeights();
                        maxHeight = Math.max(maxHeight, heights.getUpper());
                    }
                }
            }
        } catch (RuntimeException e) {
            Logger2.warn(TAG, "getMaxDecodeHeight, query failed: " + e);
        }
        return maxHeight;
    }
}
