/*
 * Integer error codes for audio playback, checked at compile time against the @IntDef list and
 * dropped after compilation because of SOURCE retention. The base codes 1 to 5 can be joined with
 * the 100-series extra codes into a single number by ErrorCodeUtils.
 */
package com.tencent.news.audioplay.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        QNAudioErrorCode.ERROR_INTERNAL,
        QNAudioErrorCode.ERROR_BAD_NETWORK,
        QNAudioErrorCode.ERROR_WRONG_PLAYER,
        QNAudioErrorCode.ERROR_TTS_SDK_ERROR
})
@Retention(RetentionPolicy.SOURCE)
public @interface QNAudioErrorCode {

    class ErrorCodeUtils {

        /**
         * 把code和extra拼接成一个新的code
         */
        public static int combineErrorCode(Integer code, String extra) {
            if (code == null || extra == null) {
                return -1;
            }

            String codeStr = code.toString();
            if (codeStr.isEmpty() || extra.isEmpty()) {
                return -1;
            }
            try {
                // Joins decimal digits rather than adding: code 2 with extra "101" gives "2101",
                // which parses to 2101. A result beyond int range, or an extra containing
                // non-digits, throws NumberFormatException and yields -1, the same value returned
                // for null or empty input.
                return Integer.parseInt(codeStr + extra);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        /**
         * 把错误码解析成一个int
         */
        public static int parseErrorCode(String codeStr) {
            if (codeStr == null || codeStr.isEmpty()) {
                return -1;
            }

            try {
                // Null, empty and non-numeric text all return -1, so a literal "-1" cannot be told
                // apart from a failure.
                return Integer.parseInt(codeStr);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    /**
     * 未知错误
     */
    int ERROR_UNKOWN = 1;

    /**
     * 内部错误，包含各种播放器错误，tts错误
     */
    int ERROR_INTERNAL = 2;

    /**
     * 网络异常时
     */
    int ERROR_BAD_NETWORK = 3;

    /**
     * wrong player，播放器校验不对时
     */
    int ERROR_WRONG_PLAYER = 4;

    /**
     * tts sdk error
     */
    int ERROR_TTS_SDK_ERROR = 5;

    // 附加错误码
    // player加载超时
    int EXTRA_PLAYER_LOAD_TIMEOUT = 100;
    // 创建player失败
    int EXTRA_INTERNAL_CANNOT_CREATE_PLAYER = 101;
    // datasource无效
    int EXTRA_INTERNAL_INVALID_DATASOURCE = 102;
    // 从队列中获取fragment数据发生异常
    int EXTRA_INTERNAL_EXCEPT_ON_GETTING_FRAGMENT_DATA_FROM_QUEUE = 103;
    // fragment数据无效
    int EXTRA_INTERNAL_EXCEPT_INVALID_FRAGMENT_DATA = 104;
    // 调用TTS sdk是发现文本为空
    int EXTRA_INTERNAL_TTS_TEXT_NULL = 105;
    // tts sdk的错误码字段偏移量
    int EXTRA_INTERNAL_TTS_SDK_ERROR_CODE_PREFIX = 106;
    // TTS 未设置分割
    int EXTRA_INTERNAL_TTS_TEXT_SPLITTER_NOT_SET = 107;
}
