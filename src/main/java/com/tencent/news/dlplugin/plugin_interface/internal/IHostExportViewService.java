/*
 * Defines the string vocabulary for driving host-provided views from a plugin through the view
 * lifecycle service it extends. T_ constants name view types, M_ constants name methods and K_
 * constants name argument keys, with each key's value type written into its name.
 */
package com.tencent.news.dlplugin.plugin_interface.internal;

public interface IHostExportViewService extends IPEViewLifeCycleSerivce {
    /**
     * After K_ comes the expected value type: a HashMap for colors, a String for key and path,
     * floats for progress and scale, and an int for count.
     */
    public static final String K_HashMap_colors = "colors";
    public static final String K_String_key = "key";
    public static final String K_String_path = "path";
    public static final String K_float_progress = "progress";
    public static final String K_float_scale = "scale";
    public static final String K_int_count = "count";
    public static final String M_applyTheme = "applyTheme";
    public static final String M_cancelAnimation = "cancelAnimation";
    public static final String M_onAfterGif = "onAfterGif";
    public static final String M_onStartGif = "onStartGif";
    public static final String M_onStopGif = "onStopGif";
    public static final String M_playAnimation = "playAnimation";
    public static final String M_setColors = "setColors";
    public static final String M_setDefault = "setDefault";
    public static final String M_setPath = "setPath";
    public static final String M_setProgress = "setProgress";
    public static final String M_setRepeatCount = "setRepeatCount";
    public static final String M_setScale = "setScale";
    public static final String T_LottieAnimationView = "LottieAnimationView";
    public static final String T_PullRefreshGifView = "PullRefreshGifView";
    public static final String T_SearchListView = "SearchListView";
    public static final String code = "0.1";
    public static final String name = "host_exportview_service";
    /**
     * This key uses the KEY_ prefix rather than K_, and its boolean type is part of the name, so
     * it must be looked up by this exact string.
     */
    public static final String KEY_boolean_refreshSuccess = "refreshSuccess";
}
