/*
 * Constants for a voice-to-text channel named SERVICE_NAME, with no methods. EVENT_ strings name
 * the events exchanged with the voice input control, KEY_ strings name entries in their payloads,
 * and the int constants give the allowed values and error codes.
 */
package com.tencent.news.dlplugin.plugin_interface.utils;

/**
 * KEY_RESULT_TYPE takes 1 for text with punctuation or 0 without, and KEY_LANGUAGE_TYPE takes 0
 * for Mandarin or 1 for Cantonese; the network and occupied error codes, -201 and -303, go under
 * KEY_ERROR_CODE.
 */
public interface IVoiceInput {

    /**
     * 结果类型 - 带标点
     */
    int RESULT_TYPE_WITH_PUNCTUATION = 1;

    /**
     * 结果类型 - 不带标点
     */
    int RESULT_TYPE_WITHOUT_PUNCTUATION = 0;

    /**
     * 语言类型 - 普通话
     */
    int VALUE_MANDARIN_TYPE = 0;

    /**
     * 语言类型 - 粤语
     */
    int VALUE_CANTONESE_TYPE = 1;

    /**
     * 服务名称
     */
    String SERVICE_NAME = "TNCommunicate_voiceToText";

    /**
     * 语音输入控件内部网络异常时的错误码
     */
    int VOICE_INPUT_NETWORK_ERROR_CODE = -201;

    /**
     * 语音输入控件内部占用异常时的错误码
     */
    int VOICE_INPUT_OCCUPIED_ERROR_CODE = -303;

    /* -------- 事件列表 -------- */
    /**
     * 开启语音输入
     */
    String EVENT_START_VOICE_INPUT = "start_voice_input";

    /**
     * 语音输入结果
     */
    String EVENT_VOICE_INPUT_RESULT = "voice_input_result";

    /**
     * 语音输入发生异常
     */
    String EVENT_VOICE_INPUT_ERROR = "voice_input_error";

    /**
     * 停止语音输入
     */
    String EVENT_STOP_VOICE_INPUT = "stop_voice_input";

    /**
     * 更新主题
     */
    String EVENT_APPLY_THEME = "apply_theme";

    /**
     * 将该控件所在页面关闭
     */
    String EVENT_DETACH = "on_detach";

    /* -------- KEY列表 -------- */
    /**
     * 语言类型
     */
    String KEY_LANGUAGE_TYPE = "language_type";

    /**
     * 是否返回带标点的文本
     */
    String KEY_RESULT_TYPE = "result_type";

    /**
     * 语音输入结果
     */
    String KEY_VOICE_INPUT_RESULT = "text";

    /**
     * 语音输入是否结束
     */
    String KEY_IS_VOICE_INPUT_END = "isEnd";

    /**
     * 错误码
     */
    String KEY_ERROR_CODE = "error_code";

    /**
     * 是否默认主题
     */
    String KEY_IS_DEFAULT_THEME = "is_default_theme";
}
