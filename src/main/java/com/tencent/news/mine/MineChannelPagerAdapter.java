/*
 * Builds the intent for each child page of a channel pager. Each intent carries the guest info,
 * channel id and header scroll height stored by setGuestParams, plus extras that depend on the
 * page's channel key. All values come from fields read at createIntent time, so every page built
 * after a setGuestParams call shares them. The keys guest_info, head_max_scroll and
 * com.tencent_news_detail_chlid match the ones MineTopLevelChannelFragment reads in
 * onParseIntentData. That fragment creates this adapter and fills it from those parsed values.
 */
package com.tencent.news.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ChannelPagerAdapter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public class MineChannelPagerAdapter extends ChannelPagerAdapter {

    /**
     * Shared by every intent this adapter builds. When it is null, the key-specific id extras fall
     * back to empty strings.
     */
    public GuestInfo guestInfo;
    /**
     * Written to both head_max_scroll and loadingPaddingBottom in each child's bundle.
     */
    public int headMaxScroll;
    public String channelId;

    public MineChannelPagerAdapter(Context context, FragmentManager fm, BaseListFragment parentFragment, boolean disableCache) {
        super(context, fm, parentFragment, disableCache);
        // The constructor forwards to a redirector when one exists, but unlike the methods below
        // it does not return early.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22648, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, fm, parentFragment, Boolean.valueOf(disableCache));
        }
    }

    /**
     * Must be called before the first createIntent. Otherwise children receive null and zero
     * values.
     */
    public void setGuestParams(GuestInfo guestInfo, String channelId, int headMaxScroll) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22648, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, guestInfo, channelId, Integer.valueOf(headMaxScroll)});
            return;
        }
        this.guestInfo = guestInfo;
        this.channelId = channelId;
        this.headMaxScroll = headMaxScroll;
    }

    @Override
    @NonNull
    public Intent createIntent(IChannelModel channelModel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22648, (short) 3);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 3, this, channelModel, position);
        }
        // Starts from the base adapter's intent and merges in one bundle. Because putExtras
        // overwrites existing keys, any extra set by super under the same name is replaced.
        Intent intent = super.createIntent(channelModel, position);

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The same guestInfo object is stored under both cp_info and guest_info.
        bundle.putSerializable("cp_info", guestInfo);
        bundle.putInt("head_max_scroll", headMaxScroll);
        bundle.putInt("loadingPaddingBottom", headMaxScroll);
        bundle.putString("com.tencent_news_detail_chlid", channelId);
        bundle.putSerializable("guest_info", guestInfo);

        // Example: om_video gets type=om plus chlid and coral_uin. album_audio gets only chlid and
        // coral_uin. om_article gets omChannelId. An unlisted key gets only the common extras
        // above and the margins below.
        switch (channelModel.getChannelKey()) {
            case "om_video":
                bundle.putString("type", "om");
                // om_video also receives the guest's channel ids below
            case "album_audio":
                bundle.putString("chlid", guestInfo == null ? "" : guestInfo.chlid);
                bundle.putString("coral_uin", guestInfo != null ? guestInfo.uin : "");
                break;
            case "guest_comment":
                bundle.putBoolean("hasHeader", false);
                bundle.putBoolean("shouldPaddingBottom", true);
                break;
            case "om_weibo":
            case "om_article":
                bundle.putString("omChannelId", guestInfo == null ? "" : guestInfo.getUserInfoId());
                break;
            case "guest_video":
                bundle.putString("type", "guest");
                bundle.putBoolean("shouldPaddingBottom", true);
                break;
            default:
                break;
        }
        // Both margins come from dimension resources, so every page receives the same values.
        bundle.putInt("set_margin_top_for_exception", DimenUtils.getDimen(ResourceIds.marginTopForException));
        bundle.putInt("set_margin_top_for_load", DimenUtils.getDimen(ResourceIds.marginTopForLoad));

        intent.putExtras(bundle);
        return intent;
    }
}
