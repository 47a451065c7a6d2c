package com.tencent.news.model.pojo;

import com.tencent.news.articleprovider.api.IFullNews;
import com.tencent.news.articleprovider.api.IRoutableItem;

/**
 * A full news response: the article item (newslist), its detail, the refresh timer and the
 * detail schemes the page may jump by.
 */
public class FullNewsDetail implements IFullNews {
    private static final long serialVersionUID = 1L;

    public Item mItem;
    public SimpleNewsDetail mDetail;
    public int timer;
    public String detailScheme;
    public String detailSchemeV2;
    public int videoJumpSwitch;

    public Item getmItem() {
        return mItem;
    }

    public void setmItem(Item item) {
        this.mItem = item;
    }

    public SimpleNewsDetail getmDetail() {
        return mDetail;
    }

    public void setmDetail(SimpleNewsDetail detail) {
        this.mDetail = detail;
    }

    @Override
    public IRoutableItem getItem() {
        return mItem;
    }

    @Override
    public int getVideoJumpSwitch() {
        return videoJumpSwitch;
    }

    @Override
    public int getTimer() {
        return timer;
    }

    @Override
    public void setTimer(int timer) {
        this.timer = timer;
    }

    @Override
    public String getDetailScheme() {
        return detailScheme;
    }

    @Override
    public void setDetailScheme(String detailScheme) {
        this.detailScheme = detailScheme;
    }

    @Override
    public String getDetailSchemeV2() {
        return detailSchemeV2;
    }

    public void setDetailSchemeV2(String detailSchemeV2) {
        this.detailSchemeV2 = detailSchemeV2;
    }
}
