/*
 * Adds a search entry to the share panel and, when it is picked, opens a search for the shared
 * article. handleBatchShare appends the entry from createSearchItem only when isSearchShareable
 * passes; handleShareResult then reacts to channel 72 by recording the selection through
 * performSearchShare, routing to a search scheme built from the share data, and closing the panel
 * with dismissPanel. dismissPanel and performSearchShare go through getShareItem() and skip their
 * work when it is null. The visibility checks return fixed values, and each method forwards to a
 * redirector under id 21601 when PatchRedirectCenter returns one.
 */
package com.tencent.news.actionbar.search.share;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.search.SearchSchemeUtil;
import com.tencent.news.share.AbstractShareHandler;
import com.tencent.news.share.ShareChannelListener;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registered as a ShareChannelListener under the name "shareHandlerSearch", with singleton set to
 * false.
 */
@Service(service = ShareChannelListener.class, implName = "shareHandlerSearch", singleton = false)
public class SearchShareHandler extends AbstractShareHandler {

    public SearchShareHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isChannelVisible(int channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, channelId);
        }
        // Returns false for every channel id.
        return false;
    }

    @Override
    public boolean isOptionDisabled(@Nullable ShareMenuItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, item);
        }
        return false;
    }

    @Override
    public boolean isOptionVisible(@Nullable ShareMenuItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, item);
        }
        // Every menu item, null included, is reported visible, and isOptionDisabled above reports
        // none disabled.
        return true;
    }

    @Override
    public boolean handleShareResult(int channelId, boolean isSuccess, ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(channelId), Boolean.valueOf(isSuccess), shareData});
        }
        // Any channel other than 72, the id createSearchItem gives the search entry, is left
        // unhandled by returning false.
        if (channelId != 72) {
            return false;
        }
        Item item = getShareItem() != null ? getShareItem().getShareItem() : null;
        // Example: with no share item, null shareData or no context, nothing is recorded or
        // opened, yet for channel 72 the panel is still dismissed and true returned.
        if (item != null && shareData != null && getContext() != null) {
            performSearchShare(channelId, isSuccess, item);

            SimpleNewsDetail newsDetail = shareData.newsDetail;
            // The variable named hint holds the whole scheme; it uses the detail's search_hint, or
            // "" when shareData has no newsDetail, with the item's id and channel as the last two
            // arguments.
            String hint = SearchSchemeUtil.buildSearchScheme("", "", newsDetail == null ? "" : newsDetail.search_hint, "", "", "",
                    "news_detail", "", "alpha", item.getId(), item.getChannel());
            RouterFacade.requestFromString(getContext(), hint).start();
        }
        dismissPanel();
        return true;
    }

    @Override
    public boolean handleBatchShare(int channelId, @NotNull List<ShareMenuItem> shareItems, @Nullable ShareData shareData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2,
                    new Object[]{this, Integer.valueOf(channelId), shareItems, shareData});
        }
        Item item = getShareItem() != null ? getShareItem().getShareItem() : null;
        // The entry is added to the caller's list in place, and true is returned only when it was
        // added.
        if (isSearchShareable(item, channelId)) {
            shareItems.add(createSearchItem());
            return true;
        }
        return false;
    }

    public final void dismissPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (getShareItem() != null) {
            getShareItem().dismiss();
        }
    }

    public final ShareMenuItem createSearchItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 8);
        if (redirector != null) {
            return (ShareMenuItem) redirector.redirect((short) 8, this);
        }
        // Channel id 72 here must match the id that handleShareResult and isSearchShareable check.
        return new ShareMenuItem(72, "搜索", ResourceIdTable.searchIcon,
                AttrRes2.attrGroup4Sub6, ResourceIds.searchShareDrawable);
    }

    public final boolean isSearchShareable(Item item, int channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, item, channelId);
        }
        // All four must hold: channel 72, a non-null item, article type exactly "0", and a
        // non-zero ClientExpHelper.getCommentEntranceShow(); for example, an article type of "1"
        // fails, so the entry is not offered.
        return channelId == 72
                && item != null
                && "0".equals(item.getArticletype())
                && ClientExpHelper.getCommentEntranceShow() != 0;
    }

    public final void performSearchShare(int channelId, boolean isSuccess, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21601, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10,
                    new Object[]{this, Integer.valueOf(channelId), Boolean.valueOf(isSuccess), item});
            return;
        }
        if (getShareItem() != null) {
            // Records the choice with the fixed "search" and "common" arguments and false as the
            // last flag.
            getShareItem().applyShareSelection(channelId, isSuccess, item, "search", "common", false);
        }
    }
}
