package com.tencent.ilivesdk.playercodeccapabilityservice;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.tencent.ilivesdk.playercodeccapabilityservice_interface.PlayerCodecCapabilityService;

/**
 * Which video codecs the device can decode, read from the platform's codec list: H.265 (HEVC)
 * support is read when the service is created and again on each refresh.
 */
public class PlayerCodecCapabilityServiceImpl implements PlayerCodecCapabilityService {
    public volatile boolean hevcSupported;

    @Override
    public void refresh() {
        hevcSupported = hasDecoder(MediaFormat.MIMETYPE_VIDEO_HEVC);
    }

    public boolean isHevcSupported() {
        return hevcSupported;
    }

    public static boolean hasDecoder(String mimeType) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            // The codec list cannot be read: no decoder is known.
        }
        return false;
    }

    @Override
    public void onCreate(Context context) {
        refresh();
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
    }
}
