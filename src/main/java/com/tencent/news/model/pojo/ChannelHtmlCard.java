/*
 * Serializable holder for one HTML card's type, CSS type, mid and markup. Each getter passes its
 * field through StringUtil.nullToEmpty, while each setter stores the value exactly as given.
 */
package com.tencent.news.model.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class ChannelHtmlCard implements Serializable {
    /**
     * A fixed id keeps older serialized cards compatible with this class.
     */
    private static final long serialVersionUID = 995177542154744263L;
    private String type;
    private String css_type;
    private String mid;
    private String html;

    public String getCss_type() {
        return StringUtil.nullToEmpty(css_type);
    }

    public String getHtml() {
        return StringUtil.nullToEmpty(html);
    }

    public String getMid() {
        return StringUtil.nullToEmpty(mid);
    }

    public String getType() {
        return StringUtil.nullToEmpty(type);
    }

    public void setCss_type(String css_type) {
        this.css_type = css_type;
    }

    public void setHtml(String html) {
        // The markup is stored without any checking or escaping.
        this.html = html;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
