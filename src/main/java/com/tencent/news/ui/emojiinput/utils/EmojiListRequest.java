/*
 * Builds the cached HTTP command that fetches the emoji list: a GET to the read host's
 * getEmojiList path, flagged as an image request, tagged with GET_EMOJI_LIST and carrying the
 * caller's version as a URL parameter.
 */
package com.tencent.news.ui.emojiinput.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.renews.network.base.command.CacheHttpRequest;

/**
 * Emoji 列表请求构造器。
 */
public class EmojiListRequest {

    /**
     * 构建 Emoji 列表请求命令
     */
    public static CacheHttpRequest buildEmojiListCommand(final String version) {
        // If a redirector is registered for this method, it produces the command and the body
        // below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19067, (short) 2);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 2, version);
        }
        CacheHttpRequest commonCommand = new CacheHttpRequest();
        commonCommand.setImageRequest(true);
        commonCommand.setMethod("GET");
        commonCommand.setUrl(UrlConstants.readHostUrl + "getEmojiList");
        commonCommand.setBody(HttpTagDispatch.HttpTag.GET_EMOJI_LIST);
        commonCommand.addUrlParam("version", version);
        return commonCommand;
    }

}
