/*
 * Holds share-gift figures (num, popular, rank, total) and a background image as strings. Setters
 * store values as given, and each getter normalises on read through StringUtil.zeroIfEmpty, so an
 * unset value yields that helper's default rather than null.
 */
package com.tencent.news.model.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseShareGiftInfo implements Serializable {
    private static final long serialVersionUID = 310777887760720979L;

    public String num;

    public String popular;

    public String rank;

    public String total;

    //背景图
    public String bg_image;

    public RoseShareGiftInfo() {
    }


    public String getNum() {
        return StringUtil.zeroIfEmpty(num);
    }

    public String getPopular() {
        return StringUtil.zeroIfEmpty(popular);
    }

    public String getRank() {
        return StringUtil.zeroIfEmpty(rank);
    }

    public String getTotal() {
        return StringUtil.zeroIfEmpty(total);
    }

    public String getBg_image() {
        return StringUtil.zeroIfEmpty(bg_image);
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPopular(String popular) {
        this.popular = popular;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }
}
