/*
 * Writes an info line under the "VideoBlock" tag when a player info type equals one of two
 * block-related codes and ignores every other type. When a redirector is registered for this
 * method, the call is handed to it and nothing is logged locally.
 */
package com.tencent.news.video.trace;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtils;

public class PlayerBlockLog {

    private static final int PLAYER_INFO_DECODER_BLOCK = 28;
    private static final int PLAYER_INFO_DOLBY_DECODE_FAIL = 27;

    /**
     * Block 日志
     *
     * @param type 播放器 info 类型
     */
    public static void reportBlock(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18165, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{type});
            return;
        }
        // The two checks are independent ifs, but the constants differ, so at most one message is
        // written per call.
        if (type == PLAYER_INFO_DECODER_BLOCK) {
            LogUtils.logInfo("VideoBlock", "video block: PLAYER_INFO_DECODER_BLOCK");
        }

        if (type == PLAYER_INFO_DOLBY_DECODE_FAIL) {
            LogUtils.logInfo("VideoBlock", "video block: PLAYER_INFO_DOLBY_DECODE_FAIL");
        }
    }

}
