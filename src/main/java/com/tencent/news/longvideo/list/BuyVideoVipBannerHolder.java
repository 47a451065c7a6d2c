/*
 * Binds a long-video list entry to a banner view. The constructor finds and scales the banner
 * once. Each bind then casts the list data to LongVideoBannerItem and copies the item's VIP config
 * list and its ref_source extra onto the banner.
 */
package com.tencent.news.longvideo.list;

import android.view.View;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.tad.business.ui.component.VipConfigList;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.video.R;

public class BuyVideoVipBannerHolder extends BaseNewsViewHolder {

    public BuyVideoVipBannerView bannerView;

    public BuyVideoVipBannerHolder(View itemView) {
        super(itemView);
        this.bannerView = (BuyVideoVipBannerView) itemView.findViewById(R.id.banner_view);

        ViewScaleKt.adaptView(bannerView);
    }


    @Override
    public void onBindContent(ListItemHolder iData) {
        // This cast assumes every entry routed to this holder is a LongVideoBannerItem; any other
        // type throws ClassCastException.
        applyVipConfig((LongVideoBannerItem) iData);
    }

    public void applyVipConfig(LongVideoBannerItem data) {
        VipConfigList vipConfigList = (VipConfigList) data.getItem().getExtraData("key_vip_config");
        // When the config list is empty or missing, setVipConfigList is not called, so the banner
        // keeps whatever list it was given before.
        if (!CollectionUtils.isEmpty(vipConfigList)) {
            this.bannerView.setVipConfigList(vipConfigList);
        }
        // The source becomes an empty string when the item has no ref_source extra.
        this.bannerView.setSource(ItemClassifier.getExtraDataOrDefault(data.getItem(), "ref_source", ""));

    }
}
