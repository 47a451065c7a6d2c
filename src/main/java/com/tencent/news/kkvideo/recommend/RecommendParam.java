/*
 * Holds the context and result of one recommendation request. The anchor item, channel and
 * position describe where the request came from, and recommendItem receives the recommended item
 * once a response arrives. Fields are public; setRecommendItem is the one setter and returns this
 * for chaining, which RecommendTask uses to fill the item and pass the same object to its success
 * callback in one expression. Each accessor defers to a redirector when one is registered.
 */
package com.tencent.news.kkvideo.recommend;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public final class RecommendParam {
    public Item anchorItem;
    public Item recommendItem;
    public String channel;
    public int position;

    public RecommendParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16844, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16844, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // channel is wrapped in single quotes, and null fields print as "null" through string
        // concatenation.
        return "RecommendParam{anchorItem=" + this.anchorItem
                + ", recommendItem=" + this.recommendItem
                + ", channel='" + this.channel + '\''
                + ", position=" + this.position + '}';
    }

    public Item getAnchorItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16844, (short) 3);
        return redirector != null ? (Item) redirector.redirect((short) 3, this) : this.anchorItem;
    }

    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16844, (short) 7);
        return redirector != null ? (String) redirector.redirect((short) 7, this) : this.channel;
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16844, (short) 11);
        return redirector != null ? ((Integer) redirector.redirect((short) 11, this)).intValue() : this.position;
    }

    public Item getRecommendItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16844, (short) 5);
        return redirector != null ? (Item) redirector.redirect((short) 5, this) : this.recommendItem;
    }

    /**
     * Mutates this instance rather than returning a copy, so every holder of the same reference
     * sees the new item.
     */
    public RecommendParam setRecommendItem(Item recommendItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16844, (short) 4);
        if (redirector != null) {
            return (RecommendParam) redirector.redirect((short) 4, this, recommendItem);
        }
        this.recommendItem = recommendItem;
        return this;
    }
}
