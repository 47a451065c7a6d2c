/*
 * Builds GET requests for a subscription item, keyed either by a GuestInfo or by a bare channel
 * string. getSubItemByChlid fills a fresh GuestInfo and passes it to getSubItem. getSubItem puts
 * the visit type, ids and article type in the URL and sends the suid in the body only for
 * non-master visits. It parses the response text with ResponseParser.parseCpInfo and adds an
 * article-parameter interceptor when the guest carries an album item. The builder is returned
 * without being sent.
 */
package com.tencent.news.api;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.interceptor.ArticleParamInterceptor;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

public class SubItemApi {
    public static TNRequestBuilder<Object> getSubItem(@NonNull final GuestInfo guestInfo, ResponseCallback<Object> responseCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14379, (short) 3);
        if (iPatchRedirector != null) {
            return (TNRequestBuilder) iPatchRedirector.redirect((short) 3, guestInfo, responseCallback);
        }
        // isMaster drives two values: visit_type becomes "master" or "guest", and the suid body
        // value is empty for the master. media_openid is always sent empty. responseOnMain(false)
        // means the callback is not forced onto the main thread.
        TNRequestBuilder response = new TNRequest.GetRequest<Object>(UrlConstants.readHostUrl + "getSubItem")
                .addUrlParams("visit_type", GuestInfoUtils.isMaster(guestInfo) ? "master" : "guest")
                .addUrlParams("chlid", guestInfo.getUserInfoId()).addUrlParams("media_openid", "")
                .addUrlParams("articleType", guestInfo.getArticleType()).addUrlParams("id", guestInfo.getAudioAlbumId())
                .addBodyParams(GuestConstants.guestSuidKey, GuestInfoUtils.isMaster(guestInfo) ? "" : guestInfo.getSuid()).jsonParser(new StringParser<Object>() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14378, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this);
                }
            }

            @Override
            public Object parse(String json) throws Exception {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(14378, (short) 2);
                if (iPatchRedirector2 != null) {
                    return iPatchRedirector2.redirect((short) 2, this, json);
                }
                return ResponseParser.parseCpInfo(json);
            }
        }).response(responseCallback).responseOnMain(false).tag(HttpTagDispatch.HttpTag.GET_RSS_SUB_ITEM);
        // The request gets an ArticleParamInterceptor built from album_info only when that item is
        // set.
        Item item = guestInfo.album_info;
        if (item != null) {
            response.addTNInterceptor(new ArticleParamInterceptor(true, item));
        }
        return response;
    }

    public static TNRequestBuilder<Object> getSubItemByChlid(@NonNull String chlid, ResponseCallback<Object> responseCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14379, (short) 2);
        if (iPatchRedirector != null) {
            return (TNRequestBuilder) iPatchRedirector.redirect((short) 2, chlid, responseCallback);
        }
        GuestInfo guestInfo = new GuestInfo();
        // Input made only of digits is treated as a channel id, and anything else as a suid. For
        // example, "12345" sets chlid and "abc123" sets suid. The other field keeps its default in
        // the new GuestInfo.
        if (StringUtil.isAllDigits(chlid)) {
            guestInfo.chlid = chlid;
        } else {
            guestInfo.suid = chlid;
        }
        return getSubItem(guestInfo, responseCallback);
    }
}
