package com.tencent.news.ui.component;

/**
 * Resource ids of shared component backgrounds, taken from the R class that aapt makes from
 * src/main/res/values (focusBackground: values/qa-hot-focus.xml).
 */
public final class ComponentRes {
    /** Background of the focus button in the light and dark styles, the same in both states. */
    public static final int focusBackground = R.color.focusBackground;

    /** Background behind the home channel bar's entry image (HomeChannelContentView). */
    public static final int channelEntryBg = R.color.channelEntryBg;

    /** Background of an unselected row of the WeChat TTS voice list (audio/list/view/WxTtsModelItemView). */
    public static final int BACKGROUND_WX_TTS_MODEL_ITEM_NORMAL = R.drawable.wx_tts_model_item_normal_bg;
}
