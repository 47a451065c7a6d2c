/*
 * Binds a list item that carries a news module to a hot-event view found inside the inherited
 * container, and hides that view when the module has no news list. The constructor looks the view
 * up once in initViews. setItemData then records the channel, toggles visibility, passes the item
 * and channel to the view, and reapplies the skin background. Each method first asks
 * PatchRedirectCenter for a redirector under id 6153 with a per-method code; if one exists, the
 * call is delegated and the local body is skipped.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.PlayLogic;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.NewsListHotEventView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;

public class HotEventListHolder extends NewsDetailListViewItem {
    public String channel;
    public NewsListHotEventView hotEventView;

    public HotEventListHolder(Context context) {
        super(context);
        // When a redirector handles construction, initViews is skipped and hotEventView stays
        // null; setItemData null-checks it before calling setData.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6153, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initViews();
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6153, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, item, str, Integer.valueOf(i)});
            return;
        }
        super.setItemData(item, str, i);
        this.channel = str;
        // A null item, a missing module or an empty news list hides the view and returns before
        // setData and applySkin, so the background is not reapplied for such items.
        if (item == null || item.getNewsModule() == null || CollectionUtils.isEmpty(item.getNewsModule().getNewslist())) {
            ViewUtils.setVisibility(this.hotEventView, 8);
            return;
        }
        // 8 and 0 are View.GONE and View.VISIBLE.
        ViewUtils.setVisibility(this.hotEventView, 0);
        NewsListHotEventView newsListHotEventView = this.hotEventView;
        if (newsListHotEventView != null) {
            newsListHotEventView.setData(item, str);
        }
        applySkin();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6153, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return PlayLogic.resIdF006;
    }

    public final void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6153, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // This runs on every bind that has news, not once at construction.
        SkinHelper.setViewBackgroundRes(this.container, AttrRes2.attrGroup13);
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6153, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            // With a null container, hotEventView stays null for the life of the holder.
            this.hotEventView = (NewsListHotEventView) viewGroup.findViewById(ResIds.layout_hotevent);
        }
    }
}
