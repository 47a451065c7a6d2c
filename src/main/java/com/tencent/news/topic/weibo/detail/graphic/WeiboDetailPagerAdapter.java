/*
 * Pager adapter for the weibo detail tabs that builds each tab's page holder and the Intent of
 * arguments it starts with. createPageHolder and createIntent, the overrides of the base adapter,
 * cast the tab model to PageTabItemWrapper. createPageHolder passes it to createTabItemFor, which
 * takes a holder from the inherited recycler. createIntent passes it to buildPageIntent, which
 * packs the channel id, item, reply flag and tab into a Bundle. Fragment instances come from the
 * WeiboFragmentFactory handed to the base constructor.
 */
package com.tencent.news.topic.weibo.detail.graphic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.RecyclerFragmentStatePagerAdapter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.weibo.detail.graphic.fragment.ArticleCommentFragment;
import com.tencent.news.ui.guest.commonfragment.PageTabItemWrapper;

/**
 * Description: 微博Pager adapter
 */
public class WeiboDetailPagerAdapter extends RecyclerFragmentStatePagerAdapter {

    public Item item;
    public String channelId;

    /**
     * When true, buildPageIntent also passes replyId to the page.
     */
    public boolean showReply;
    public String replyId = "";

    /**
     * When a redirector is found, the constructor returns before the assignments. channelId and
     * item then stay null, showReply stays false and replyId keeps its initial value.
     */
    public WeiboDetailPagerAdapter(Context context, FragmentManager fm, String channelId, Item item, boolean showReply, String replyId) {
        super(context, fm, new WeiboFragmentFactory(fm));
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5402, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, fm, channelId, item, Boolean.valueOf(showReply), replyId);
            return;
        }
        this.channelId = channelId;
        this.item = item;
        this.showReply = showReply;
        this.replyId = replyId;
    }


    /**
     * Returning POSITION_NONE for every page makes the pager treat each existing page as gone, so
     * notifyDataSetChanged rebuilds all pages instead of keeping them.
     */
    @Override
    public int getItemPosition(Object object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5402, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this, object)).intValue();
        }
        return POSITION_NONE;
    }

    public PageHolder createTabItemFor(PageTabItemWrapper pageTabItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5402, (short) 2);
        if (redirector != null) {
            return (PageHolder) redirector.redirect((short) 2, this, pageTabItem);
        }
        return recycler.acquireHolder(pageTabItem, null);
    }

    /**
     * Returns the base adapter's current fragment, not the item field.
     */
    public Object getItemData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5402, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, this);
        }
        return getCurrentFragment();
    }

    @NonNull
    public Intent buildPageIntent(PageTabItemWrapper pageTabItem, int pageIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5402, (short) 4);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 4, this, pageTabItem, pageIndex);
        }
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // The reply flag is always written, but reply_id_key only when the flag is true, so a page
        // opened with showReply false gets no reply id.
        bundle.putBoolean(ArticleCommentFragment.isToHotCommentKey, showReply);
        if (showReply) {
            bundle.putString("reply_id_key", replyId);
        }
        bundle.putString("com.tencent_news_detail_chlid", channelId);

        // The item is stored as a Parcelable and the wrapped tab model as a Serializable.
        bundle.putParcelable("com.tencent.news.detail", item);
        bundle.putSerializable("page_tab_item", pageTabItem.pageTabItem);
        i.putExtras(bundle);
        return i;
    }

    /**
     * 创建某个channel的fragment
     */
    @Override
    public PageHolder createPageHolder(IChannelModel pageTabItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5402, (short) 7);
        if (redirector != null) {
            return (PageHolder) redirector.redirect((short) 7, this, pageTabItem);
        }
        // A tab model that is not a PageTabItemWrapper makes this cast throw ClassCastException,
        // and the same holds for createIntent.
        return createTabItemFor((PageTabItemWrapper) pageTabItem);
    }

    @NonNull
    @Override
    public Intent createIntent(IChannelModel pageTabItem, int pageIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5402, (short) 6);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 6, this, pageTabItem, pageIndex);
        }
        return buildPageIntent((PageTabItemWrapper) pageTabItem, pageIndex);
    }

}
