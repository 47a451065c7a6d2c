package com.tencent.news.model.pojo;

import com.tencent.news.model.pojo.tag.TagInfoItem;

import java.io.Serializable;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The detail of an article as the detail page gets it: its content parts (attr, keyed by the
 * placeholder in the text such as "IMG_0" or "VIDEO_0"), its tag and its payment state.
 */
public class SimpleNewsDetail implements Serializable {

    private static final long serialVersionUID = -6120584771040217402L;

    public TagInfoItem tagInfoItem;
    public PaymentInfo paymentInfo;
    public PaymentColumnInfo paymentColumnInfo;
    public boolean articleIsPay;
    public SortedMap<String, Object> attr = new TreeMap<>();
    /**
     * "1" when the article was deleted.
     */
    public String is_deleted;
    /**
     * The article text (html), with the placeholders of its parts.
     */
    public String text;
    /**
     * The article's summary, shown above the text and used by shares.
     */
    public String intro;
    /**
     * True when the article must show no related recommendations.
     */
    public boolean forbidRelateRecommend;
    /**
     * The author's (media account's) card.
     */
    public GuestInfo card;

    public SimpleNewsDetail() {
    }

    public String getIntro() {
        return intro;
    }

    public boolean isForbidRelateRecommend() {
        return forbidRelateRecommend;
    }

    public TagInfoItem getTagInfoItem() {
        return tagInfoItem;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public PaymentColumnInfo getPaymentColumnInfo() {
        return paymentColumnInfo;
    }

    /**
     * Whether the reader has paid for this article.
     */
    public boolean isArticleIsPay() {
        return articleIsPay;
    }

    public void setArticleIsPay(boolean articleIsPay) {
        this.articleIsPay = articleIsPay;
    }

    public SortedMap<String, Object> getAttr() {
        return attr;
    }

    public void setAttr(SortedMap<String, Object> attr) {
        this.attr = attr;
    }
}
