/*
 * Builds tag-page network requests: an event-head request parsed into EventMajor2Model, and a POST
 * for the tag bottom detail parsed by TagHeaderParser. Each method first asks PatchRedirectCenter
 * for a redirector under its own short index. If one exists, the method passes its arguments to
 * it, returns its result and skips the body. requestEventHead builds its request through
 * NewsListRequestFactory and then calls addSectionParam, which puts the item's section flag into
 * the body. Both requests deliver their callbacks on the main thread.
 */
package com.tencent.news.tag.loader;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.EventMajor2Model;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.command.ResponseCallback;

public class TagRequestFactory {
    /**
     * 根据 item 中的 isSection 扩展数据添加 isSection 参数
     *
     * @param item 传递进来的 item
     * @param req  请求
     */
    public static void addSectionParam(@Nullable Item item, TNRequestBuilder<Object> req) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21174, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, item, req);
            return;
        }
        if (item == null) {
            return;
        }
        // Only a Boolean extra counts: true sends isSection=1 and false sends 0. A missing value,
        // or a value of any other type, adds no parameter at all.
        Object isSection = item.getExtraDataParcel("isSection");
        if (isSection instanceof Boolean) {
            if ((Boolean) isSection) {
                req.addBodyParams("isSection", "1");
            } else {
                req.addBodyParams("isSection", "0");
            }
        }
    }

    /**
     * 请求接口 <code>gw/event/head</code>，返回数据解析为 {@link EventMajor2Model}
     *
     * @param id       作为 id 参数
     * @param item     当前 item
     * @param tagName  作为 chlid 参数
     * @param callback 请求回调
     * @return 接口请求句柄
     */
    public static TNRequestBuilder<Object> requestEventHead(String id, @Nullable Item item, @Nullable String tagName, ResponseCallback<Object> callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21174, (short) 4);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 4, id, item, tagName, callback);
        }
        // tagName is used twice, once passed to createRequest and again as the chlid URL
        // parameter. The response JSON goes through parseEventMajor before the result reaches the
        // callback on the main thread.
        TNRequestBuilder<Object> req = NewsListRequestFactory.createRequest("gw/event/head", tagName, item, "second_timeline", null)
                .addUrlParams("id", id)
                .addUrlParams("chlid", tagName)
                .jsonParser(jsonStr -> parseEventMajor(jsonStr))
                .responseOnMain(true)
                .response(callback);
        // The flag is added to the same builder that is returned, so the caller gets it with
        // isSection already set whenever the item carries a Boolean flag.
        addSectionParam(item, req);
        return req;
    }

    public static Object parseEventMajor(String jsonStr) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21174, (short) 6);
        if (redirector != null) {
            return redirector.redirect((short) 6, jsonStr);
        }
        // Gson parse errors are not caught here; they leave through the throws clause instead of
        // becoming a null result.
        return GsonProvider.getGsonInstance().fromJson(jsonStr, EventMajor2Model.class);
    }

    /**
     * 请求 Tag 详情页底部信息
     *
     * @param tagId    tagId
     * @param callback 请求回调
     * @return 请求句柄
     */
    public static TNRequestBuilder<Object> requestTagBottomDetail(String tagId, ResponseCallback<Object> callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21174, (short) 2);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 2, tagId, callback);
        }
        // Unlike requestEventHead, this is a plain PostRequest to UrlConstants.readHostUrl with
        // tag_id in the body and no section parameter. Its parser delegates to TagHeaderParser, so
        // a null body yields a null model.
        return new TNRequest.PostRequest<>(UrlConstants.readHostUrl + "gw/tag/tag_bottom_detail")
                .addBodyParams("tag_id", tagId)
                .jsonParser(json -> TagHeaderParser.parseTagHeader(json))
                .response(callback)
                .responseOnMain(true);
    }

}
