package com.tencent.news.model.pojo;

import com.tencent.news.model.pojo.tag.TagInfoItem;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Comparator;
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
     * Whole attribute objects of the detail by attribute key (parsers fill it); not serialized
     * itself: allAttrJsonStr carries it through the detail cache, which parses it back.
     */
    public transient JSONObject allAttr = new JSONObject();
    public String allAttrJsonStr;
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

    /**
     * Orders part keys ("IMG_2", "IMG_10", "VIDEO_0") by their name, then by their number as a
     * number, so IMG_2 comes before IMG_10. Keys without a number compare as plain strings.
     */
    public static class OrderComparator implements Comparator<String>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(String a, String b) {
            int splitA = numberStart(a);
            int splitB = numberStart(b);
            if (splitA < 0 || splitB < 0) {
                return a.compareTo(b);
            }
            int byName = a.substring(0, splitA).compareTo(b.substring(0, splitB));
            if (byName != 0) {
                return byName;
            }
            String numA = stripZeros(a.substring(splitA));
            String numB = stripZeros(b.substring(splitB));
            int byNumber = numA.length() != numB.length()
                    ? Integer.compare(numA.length(), numB.length()) : numA.compareTo(numB);
            return byNumber != 0 ? byNumber : a.compareTo(b);
        }

        /** Index where the key's trailing digits start; -1 when it ends in no digit. */
        private static int numberStart(String key) {
            int i = key.length();
            while (i > 0 && Character.isDigit(key.charAt(i - 1))) {
                i--;
            }
            return i == key.length() ? -1 : i;
        }

        private static String stripZeros(String digits) {
            int i = 0;
            while (i < digits.length() - 1 && digits.charAt(i) == '0') {
                i++;
            }
            return digits.substring(i);
        }
    }
}
