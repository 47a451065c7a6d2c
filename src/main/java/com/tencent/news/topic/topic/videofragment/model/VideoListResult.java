/*
 * Holds one response to a topic video-list request: the request tag that the presenter matches to
 * route it, a success flag, a message, the items and whether more pages exist. All fields are
 * public and are set only by the constructor.
 */
package com.tencent.news.topic.topic.videofragment.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class VideoListResult {
    /**
     * Compared by the presenter against the first-page and next-page topic video tags; any other
     * tag is not forwarded.
     */
    public HttpTagDispatch.HttpTag requestTag;
    public boolean success;
    public String message;
    public List<Item> items;
    public boolean hasMore;

    public VideoListResult(HttpTagDispatch.HttpTag httpTag, boolean success, List<Item> list, boolean hasMore, String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9038, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, httpTag, Boolean.valueOf(success), list, Boolean.valueOf(hasMore), message);
            return;
        }
        this.requestTag = httpTag;
        this.success = success;
        this.items = list;
        this.hasMore = hasMore;
        this.message = message;
    }

    /**
     * The raw field may be null, so the presenter reads items through this method, which passes
     * them through CollectionUtils.nonNullList.
     */
    public List<Item> getItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9038, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        return CollectionUtils.nonNullList(this.items);
    }
}
