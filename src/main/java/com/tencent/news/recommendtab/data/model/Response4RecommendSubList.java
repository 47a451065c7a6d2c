/*
 * List-refresh response for a recommend sub-list, built on BaseListRefreshData, with paging,
 * update count and ad data. getRefreshWording and hasMore change behaviour depending on
 * ClientExpHelper.isAttentionNoLimitStyle. Each patched method first asks PatchRedirectCenter for
 * a redirector under id 24894 and skips its body when one is returned. The ad accessors at the end
 * skip that check and forward to AdDataKt.
 */
package com.tencent.news.recommendtab.data.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.tads.feeds.AdLoidHolder;
import com.tencent.news.core.tads.model.AdList;
import com.tencent.news.model.pojo.AdDataKt;
import com.tencent.news.model.pojo.BaseListRefreshData;
import com.tencent.news.model.pojo.IAdDataProviderJava;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;

public class Response4RecommendSubList extends BaseListRefreshData implements IAdDataProviderJava {
    private static final long serialVersionUID = 1616670368603777198L;
    public static final String NO_UPDATE_STR = "暂无更新，已为你推荐新内容";
    public static final String UPDATED_TO_THE_LATEST = "已更新到最新";

    private String page;
    private String bnext;
    public int tab_status;
    /**
     * Drives the count in the default refresh wording, and a value above zero is shown as a number
     * of new items.
     */
    private int update_count;
    /**
     * Only the string "1" counts as set, and that check is made in isNoUpdatesButRecommended.
     */
    public String no_updates_but_recommended;

    public String list_transparam;
    public String offsetInfo;
    private String adList;

    public Response4RecommendSubList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return adList;
    }

    public String getPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(page);
    }

    @Override
    public String getRefreshWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // The wording is chosen in order: the parent's wording (when the experiment flag is on and
        // it is non-empty), then the no-update wording, then the count-based wording.
        String refreshWording = super.getRefreshWording();
        if (ClientExpHelper.isAttentionNoLimitStyle()) {
            if (!StringUtil.isEmpty(refreshWording)) {
                return refreshWording;
            }
        }
        // This branch also runs when the flag is on but the parent's wording is empty.
        if (isNoUpdatesButRecommended()) {
            return "暂无更新，已为你推荐新内容";
        }

        // For example, update_count 3 yields "更新了3条新内容", while 0 or a negative count yields
        // UPDATED_TO_THE_LATEST.
        return getUpdate_count() > 0 ? "更新了" + getUpdate_count() + "条新内容" : UPDATED_TO_THE_LATEST;
    }

    public int getUpdate_count() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return update_count;
    }

    @Override
    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // With the experiment flag on, only bnext equal to "1" means more pages, so a null bnext
        // means none. Otherwise the parent's rule applies.
        if (ClientExpHelper.isAttentionNoLimitStyle()) {
            return "1".equals(bnext);
        }
        return super.hasMore();
    }

    public boolean isNoUpdatesButRecommended() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Values such as "0", "true" or null all count as false.
        return "1".equals(no_updates_but_recommended);
    }

    @Override
    public void setAdList(String adList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, adList);
            return;
        }
        this.adList = adList;
    }

    public void setPage(String page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, page);
            return;
        }
        this.page = page;
    }

    public void setUpdate_count(int update_count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24894, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, update_count);
            return;
        }
        this.update_count = update_count;
    }

    /**
     * These ad overrides have no redirector check and delegate entirely to AdDataKt with this
     * object.
     */
    @Override
    public AdLoidHolder getAdHolder() {
        return AdDataKt.getAdLoidHolder(this);
    }

    @Override
    public AdList getAdListObj() {
        return AdDataKt.getAdList(this);
    }

    @Override
    public String getValueAddedContent() {
        return AdDataKt.getAdKey(this);
    }

    @Override
    public void setAdHolder(AdLoidHolder holder) {
        AdDataKt.setAdLoidHolder(this, holder);
    }

    @Override
    public void setAdListObj(AdList list) {
        AdDataKt.setAdList(this, list);
    }
}
