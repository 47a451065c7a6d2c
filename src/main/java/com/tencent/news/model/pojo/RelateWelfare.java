package com.tencent.news.model.pojo;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A charity card related to the article: title, subtitle, button text, icon, the scheme the card
 * opens and its look ("1" or "2").
 */
public class RelateWelfare implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String subTitle;
    public String actionbarTitle;
    public String icon;
    public String scheme;
    public String showType;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getActionbarTitle() {
        return actionbarTitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getScheme() {
        return scheme;
    }

    public String getShowType() {
        return showType;
    }

    /** The card shows when it has a title and somewhere to go. */
    public boolean canShow() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(scheme);
    }

    /**
     * The welfare card of a detail row: the article's relateWelfare (SimpleNewsDetail), or null for
     * an item that is not a detail row or carries no article.
     */
    public static RelateWelfare toRelateWelfare(Item item) {
        if (item instanceof NewsDetailItem && ((NewsDetailItem) item).mSimpleNewsDetail != null) {
            return ((NewsDetailItem) item).mSimpleNewsDetail.relateWelfare;
        }
        return null;
    }
}
