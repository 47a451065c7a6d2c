/*
 * Acts as a detail data controller that yields nothing: it builds no first-page request, returns
 * no news list, converts every item to null and treats every response as invalid. Each override
 * returns its empty result unless a PatchRedirectCenter redirector takes the call.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.ArrayList;

public class NoOpDetailRequest extends KkBaseDetailDataController {
    public NoOpDetailRequest(VideoDetailCallback videoDetailCallback, String channel) {
        super(videoDetailCallback, channel);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10904, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, videoDetailCallback, channel);
        }
    }

    @Override
    public Item convertItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10904, (short) 5);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 5, this, item);
        }
        // Returns null even for a non-null item.
        return null;
    }

    @Override
    public CacheHttpRequest buildFirstPageRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10904, (short) 2);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 2, this);
        }
        return null;
    }

    @Override
    public ArrayList<Item> getNewsList(KkVideoDetailItemModel kkVideoDetailItemModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10904, (short) 4);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 4, this, kkVideoDetailItemModel);
        }
        // Returns null rather than an empty list, so callers get no list object at all.
        return null;
    }

    @Override
    public boolean isValidResponse(boolean silent, Object response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10904, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(silent), response});
        }
        // Rejects every response without calling onDataError, whatever the value of silent.
        return false;
    }

    @Override
    public void onItemLoaded(Item item, boolean isRefresh, String source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10904, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, item, Boolean.valueOf(isRefresh), source});
        }
    }
}
