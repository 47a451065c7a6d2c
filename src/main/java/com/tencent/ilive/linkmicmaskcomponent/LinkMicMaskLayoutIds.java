/*
 * Two layouts: the RelativeLayout root inflated from the stub, and the per-mask loading item.
 */
package com.tencent.ilive.linkmicmaskcomponent;

/**
 * 音频连麦界面组件ID对象
 */
public final class LinkMicMaskLayoutIds {

    public static final int maskLayoutId = R.layout.ilivesdk_link_mic_mask_example;

    public static final int itemLayoutId = R.layout.ilivesdk_link_mic_mask_item_example;
}
