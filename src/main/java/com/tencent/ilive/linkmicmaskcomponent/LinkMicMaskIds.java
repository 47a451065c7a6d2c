/*
 * Id of the container in each loading mask item that receives the Lottie animation.
 */
package com.tencent.ilive.linkmicmaskcomponent;

/**
 * 音频连麦界面组件ID对象
 */
public final class LinkMicMaskIds {

    public static final int containerId = R.id.ilive_link_mic_placeholder_container;
}
