/*
 * Turns raw server response strings from posting, deleting and the entry-ability check into typed
 * result objects. Each static method first asks PatchRedirectCenter for a redirector under class
 * id 5383 and its own method index. When one is returned, the argument is handed to it and its
 * result is returned. Otherwise the string is deserialized into the result class with the shared
 * instance from GsonProvider.
 */
package com.tencent.news.topic.weibo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.pubweibo.pojo.DelWeiboRet;
import com.tencent.news.pubweibo.pojo.PublishWeiboResult;
import com.tencent.news.pubweibo.pojo.WeiboEntryAbilityResponse;

/**
 * @Description:处理发微博的返回数据
 */
public class WeiboResponseParser {
    /**
     * 处理微博发送返回结果
     */
    public static PublishWeiboResult parsePublishResult(final String response) {
        // Index 2 belongs to this parser, while the delete and entry-ability parsers use 4 and 3.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5383, (short) 2);
        if (redirector != null) {
            return (PublishWeiboResult) redirector.redirect((short) 2, response);
        }
        return GsonProvider.getGsonInstance().fromJson(response, PublishWeiboResult.class);
    }

    /**
     * 处理微博删除返回
     */
    public static DelWeiboRet parseDelResult(final String response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5383, (short) 4);
        if (redirector != null) {
            return (DelWeiboRet) redirector.redirect((short) 4, response);
        }
        return GsonProvider.getGsonInstance().fromJson(response, DelWeiboRet.class);
    }

    /**
     * Parses the entry-ability response through the same redirector check and shared deserializer
     * as the two parsers above.
     */
    public static WeiboEntryAbilityResponse parseEntryAbility(String strResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5383, (short) 3);
        if (redirector != null) {
            return (WeiboEntryAbilityResponse) redirector.redirect((short) 3, strResponse);
        }
        return GsonProvider.getGsonInstance().fromJson(strResponse, WeiboEntryAbilityResponse.class);
    }
}
