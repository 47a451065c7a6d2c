/*
 * Collects string constants: JS property names, JS function names, a split pattern and a
 * performance-log prefix. All are compile-time constants, so code using them gets their values
 * inlined.
 */
package com.tencent.ams.mosaic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 马赛克常量
 */
public class MosaicConstants {

    /**
     * As a regular expression the bracket class matches one literal '|', so
     * String.split(SPLIT_TAG) splits on pipes without escaping.
     */
    public static final String SPLIT_TAG = "[|]";

    /**
     * JS 对象属性常量
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface JsProperty {
        /**
         * The enclosing annotation types only group constants. Their fields are implicitly public
         * static final, and CLASS retention keeps the annotations out of runtime reflection.
         */
        String PROP_ROOT_VIEW = "rootView";
        String PROP_CONTROLS = "controls";
        String PROP_ENV = "env";
        String PROP_EVENT_CENTER = "eventCenter";
        String PROP_CONSOLE = "console";
        String PROP_APP_MANAGER = "appManager";
        String PROP_COMPONENT_FACTORY = "componentFactory";
        String PROP_ANIMATION_FACTORY = "animationFactory";
        String PROP_THREAD = "thread";
        String PROP_FILE_MANAGER = "fileManager";
        String PROP_HTTP = "http";
        String PROP_WX_MANAGER = "wxManager";
        String PROP_NATIVE_BRIDGE = "nativeBridge";
        String PROP_SENSOR_FACTORY = "sensorFactory";
        String PROP_DOWNLOAD_MANAGER = "downloadManager";
    }

    /**
     * JS 函数常量
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface JsFunction {
        String FUNC_ON_TEMPLATE_UPDATE = "onTemplateUpdate";
        String FUNC_ON_AD_DATA_UPDATE = "onAdDataUpdate";
        String FUNC_ON_SIZE_CHANGED = "onSizeChanged";
        String FUNC_ON_SWITCH_BACKGROUND = "onSwitchBackground";
        String FUNC_ON_SWITCH_FOREGROUND = "onSwitchForeground";
        String FUNC_ON_DESTROY = "onDestroy";
    }

    /**
     * Ends with a space, so text appended after it stays separated from the prefix.
     */
    public static final String MOSAIC_PERFORMANCE_PREFIX = "mosaic_performance ";
}
