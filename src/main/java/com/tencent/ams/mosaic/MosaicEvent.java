/*
 * Describes one event by a key, an optional message and an optional parameter map. The KEY_
 * constants name events and parameter keys, and the ERROR_TYPE_ values are numeric error
 * categories. The map constructor also reads the message from the map's msg entry, so a single map
 * can carry both.
 */
package com.tencent.ams.mosaic;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Mosaic 事件类
 */
public class MosaicEvent {

    public static final String KEY_ON_JS_ENGINE_INIT_FAILED = "onJsEngineInitFailed";
    public static final String KEY_ON_SWITCH_FOREGROUND = "onSwitchForeground";
    public static final String KEY_ON_SWITCH_BACKGROUND = "onSwitchBackground";
    public static final String KEY_ON_ACTIVITY_DESTROYED = "onActivityDestroyed";
    public static final String KEY_ON_JS_EVALUATE_FAILED = "onJsEvaluateFailed";
    public static final String KEY_ON_INJECT_PROP_FAILED = "onInjectPropFailed";
    public static final String KEY_ON_CALL_JS_FUNCTION_FAILED = "onCallJsFunctionFailed";
    public static final String KEY_IMAGE_COMPONENT_SET_IMAGE_BITMAP = "imageComponentSetImageBitmap";
    public static final String KEY_IMAGE_COMPONENT_ON_FIRST_DRAW = "imageComponentOnFirstDraw";
    public static final String KEY_ON_VIDEO_SWITCH_TO_FULL_SCREEN = "onVideoSwitchToFullscreen";
    public static final String KEY_ON_VIDEO_SWITCH_TO_SMALL_SCREEN = "onVideoSwitchToSmallScreen";
    public static final String KEY_COMPONENT_ON_FOCUS_CHANGE = "componentOnFocusChange";
    public static final String KEY_COMPONENT_ON_CLICK = "componentOnClick";
    public static final String KEY_EVENT_ERROR_TYPE = "errorType";
    public static final String KEY_EVENT_MSG = "msg";
    public static final String KEY_EVENT_HAS_FOCUS = "hasFocus";
    public static final String KEY_EVENT_EXCEPTION = "exception";
    public static final String KEY_EVENT_PARAM_VALUE = "paramValue";

    /**
     * Numbered from 1. These are plain ints, and nothing in this class ties a value to a
     * particular event key.
     */
    public static final int ERROR_TYPE_INIT_ENGINE = 1;
    public static final int ERROR_TYPE_INJECT_PROPERTY = 2;
    public static final int ERROR_TYPE_EVALUATE_FILE = 3;
    public static final int ERROR_TYPE_CALL_FUNCTION = 4;

    private final String mEventKey;
    private String mEventMsg;
    private Map<String, Object> mEventParams;
    
    /**
     * Delegates with an empty message, so for events made this way getEventMsg returns "" and
     * getEventParams returns null.
     */
    public MosaicEvent(String eventKey) {
        this(eventKey, "");
    }

    public MosaicEvent(String eventKey, String eventMsg) {
        this.mEventKey = eventKey;
        this.mEventMsg = eventMsg;
    }

    /**
     * Keeps the map itself, not a copy, and takes the message only when the msg entry is a String.
     * {"msg": "boom"} gives "boom", while {"msg": 42}, a missing entry or a null map leaves
     * getEventMsg null rather than empty.
     */
    public MosaicEvent(String eventKey, Map<String, Object> params) {
        this.mEventKey = eventKey;
        mEventParams = params;
        if (params != null) {
            // 从参数中取出消息文本
            Object msg = params.get(KEY_EVENT_MSG);
            if (msg instanceof String) {
                mEventMsg = (String) msg;
            }

        }
    }

    public String getEventKey() {
        return mEventKey;
    }

    public String getEventMsg() {
        return mEventMsg;
    }

    public Map<String, Object> getEventParams() {
        return mEventParams;
    }

    /**
     * Includes the map's own toString, so every parameter value ends up in the text.
     */
    @NonNull
    @Override
    public String toString() {
        return "MosaicEvent{" +
                "mEventKey='" + mEventKey + '\'' +
                ", mEventMsg='" + mEventMsg + '\'' +
                ", mEventParams=" + mEventParams +
                '}';
    }
}
