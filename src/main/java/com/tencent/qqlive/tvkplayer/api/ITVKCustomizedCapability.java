package com.tencent.qqlive.tvkplayer.api;

import java.util.Map;

/**
 * Capabilities that the app states for the device, ahead of what the player finds out itself: each
 * map goes from a type (codec, DRM, audio effect) to its value; a type absent from a map is left to
 * the player.
 */
public interface ITVKCustomizedCapability {

    /** Codec type to 1 (high-quality video supported) or 0. */
    Map<Integer, Integer> getHighQualityVideoCapabilityMap();

    /** Codec type to its capability level. */
    Map<Integer, Integer> getVideoCodecCapabilityMap();

    /** DRM type to 1 (supported) or 0. */
    Map<Integer, Integer> getDrmCapabilityMap();

    /** Audio effect type to 1 (supported) or 0. */
    Map<Integer, Integer> getAudioEffectCapabilityMap();
}
