package com.tencent.news.framework.list.model.weibo;

import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.Item;

/**
 * Cell model of the weibo shown at the top of the weibo detail page (WeiboDetailGraphicCreator
 * wraps the page's item in it and sets its title). Its view type is the detail card's, the one
 * WeiboListItemRegister builds a WeiboDetailCard for.
 */
public class WeiboItemData extends BaseWeiboCellModel {
    public WeiboItemData(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return WeiboLayoutIds.weiboDetailCard;
    }
}
