/*
 * Thin logger for the audio code: each call formats its message with StringUtil.formatSafe and
 * sends it to AudioLog, with "[car]-AudioLogger" and the caller's tag. debug writes only in debug
 * mode, at info level. info always writes, at error level.
 */
package com.tencent.news.audio.list;

import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

/**
 * 听听底层日志框架, 简单封装输出框架
 */
public class AudioLogger {


    public static final AudioLogger instance = new AudioLogger();

    public AudioLogger() {
    }

    public static AudioLogger getInstance() {
        return instance;
    }

    public void debug(String TAG, String format, Object... args) {
        if (!AppUtil.isDebugMode()) {
            return;
        }
        AudioLog.info(StringUtil.formatSafe(format, args), "[car]-AudioLogger", TAG);
    }

    public void info(String TAG, String format, Object... args) {
        AudioLog.error(StringUtil.formatSafe(format, args), "[car]-AudioLogger", TAG);
    }

}
