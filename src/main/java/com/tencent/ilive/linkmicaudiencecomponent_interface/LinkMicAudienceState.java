package com.tencent.ilive.linkmicaudiencecomponent_interface;

/**
 * 音频连麦观众侧UI表达
 */

public interface LinkMicAudienceState {

}
