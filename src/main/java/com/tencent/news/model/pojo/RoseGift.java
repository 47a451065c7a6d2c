/*
 * Holds one gift entry as a serializable set of public string fields, read and written through
 * getters and setters. Each accessor first asks PatchRedirectCenter for a redirector under class
 * id 32424 and its own method index. When one is returned, the call goes to it and this body is
 * skipped; otherwise the field itself is used. Count-like getters pass the stored value through
 * StringUtil.zeroIfEmpty, text and link getters through StringUtil.nullToEmpty, and the three
 * night-link getters return the field unchanged. Because every field is public, direct reads and
 * writes bypass both the redirector and these conversions.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * Shares the IRoseMsgBase type that RoseGiftRank.convert uses for its mixed result list.
 */
public class RoseGift implements Serializable, IRoseMsgBase {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible; changing it makes previously stored objects fail to deserialize.
     */
    private static final long serialVersionUID = 5494079379873532695L;
    /**
     * Counts and amounts are kept as strings. getDefaultNum, getMaxNum, getNum, getPrice, getRank
     * and getPopular read them through zeroIfEmpty rather than returning the raw field.
     */
    public String defaultNum;
    public String des;
    public String id;
    public String image;
    public String maxNum;
    public String mode;
    public String name;
    public String num;
    public String price;
    public String rank;
    public String url;
    public String popular;
    /**
     * The three night* fields have no setters in this class, and their getters apply no
     * conversion, so a null field reaches the caller as null.
     */
    public String nightUrl;
    public String nightPopularUrl;
    public String nightPopularBigUrl;
    public String popularBigUrl;
    public String popularUrl;

    /**
     * Uses index 2 under class id 32424. A non-null redirector receives this instance, and its
     * result is cast and returned without the field being read.
     */
    public String getNightPopularBigUrl() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 2);
        if (redirector != null) {
            return (String)redirector.redirect((short)2, (Object)this);
        }
        return this.nightPopularBigUrl;
    }

    public String getNightPopularUrl() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 3);
        if (redirector != null) {
            return (String)redirector.redirect((short)3, (Object)this);
        }
        return this.nightPopularUrl;
    }

    public String getNightUrl() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 4);
        if (redirector != null) {
            return (String)redirector.redirect((short)4, (Object)this);
        }
        return this.nightUrl;
    }

    /**
     * rank has no setter here, so it is filled through the public field or deserialization. Like
     * the other count fields, the getter reads it through zeroIfEmpty.
     */
    public String getRank() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 5);
        if (redirector != null) {
            return (String)redirector.redirect((short)5, (Object)this);
        }
        return StringUtil.zeroIfEmpty(this.rank);
    }

    /**
     * Index 1 belongs to the constructor. The redirector runs after every field has taken its
     * default of null, and it receives the object already being built rather than replacing it.
     */
    public RoseGift() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 1);
        if (redirector != null) {
            redirector.redirect((short)1, (Object)this);
        }
    }

    /**
     * Returns id through nullToEmpty, so the result can differ from a direct read of the public id
     * field.
     */
    public String getId() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 6);
        if (redirector != null) {
            return (String)redirector.redirect((short)6, (Object)this);
        }
        return StringUtil.nullToEmpty(this.id);
    }

    /**
     * Each setter uses its getter's index plus one. When a redirector is returned, the early
     * return means this body does not store the value.
     */
    public void setId(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 7);
        if (redirector != null) {
            redirector.redirect((short)7, (Object)this, (Object)s);
            return;
        }
        id = s;
    }

    /**
     * name is a text field, so it goes through nullToEmpty like id, image, des, url, mode and the
     * popular link fields.
     */
    public String getName() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 8);
        if (redirector != null) {
            return (String)redirector.redirect((short)8, (Object)this);
        }
        return StringUtil.nullToEmpty(this.name);
    }

    public void setName(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 9);
        if (redirector != null) {
            redirector.redirect((short)9, (Object)this, (Object)s);
            return;
        }
        name = s;
    }

    public String getImage() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 10);
        if (redirector != null) {
            return (String)redirector.redirect((short)10, (Object)this);
        }
        return StringUtil.nullToEmpty(this.image);
    }

    public void setImage(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 11);
        if (redirector != null) {
            redirector.redirect((short)11, (Object)this, (Object)s);
            return;
        }
        image = s;
    }

    /**
     * num is read through zeroIfEmpty, while setNum stores the argument as given. A value written
     * here can therefore come back changed from this getter.
     */
    public String getNum() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 12);
        if (redirector != null) {
            return (String)redirector.redirect((short)12, (Object)this);
        }
        return StringUtil.zeroIfEmpty(this.num);
    }

    public void setNum(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 13);
        if (redirector != null) {
            redirector.redirect((short)13, (Object)this, (Object)s);
            return;
        }
        num = s;
    }

    /**
     * The price stays text. Callers that need a number must parse whatever string this returns.
     */
    public String getPrice() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 14);
        if (redirector != null) {
            return (String)redirector.redirect((short)14, (Object)this);
        }
        return StringUtil.zeroIfEmpty(this.price);
    }

    public void setPrice(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 15);
        if (redirector != null) {
            redirector.redirect((short)15, (Object)this, (Object)s);
            return;
        }
        price = s;
    }

    /**
     * des is returned through nullToEmpty, the same path used for name and url.
     */
    public String getDes() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 16);
        if (redirector != null) {
            return (String)redirector.redirect((short)16, (Object)this);
        }
        return StringUtil.nullToEmpty(this.des);
    }

    public void setDes(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 17);
        if (redirector != null) {
            redirector.redirect((short)17, (Object)this, (Object)s);
            return;
        }
        des = s;
    }

    public String getUrl() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 18);
        if (redirector != null) {
            return (String)redirector.redirect((short)18, (Object)this);
        }
        return StringUtil.nullToEmpty(this.url);
    }

    public void setUrl(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 19);
        if (redirector != null) {
            redirector.redirect((short)19, (Object)this, (Object)s);
            return;
        }
        url = s;
    }

    /**
     * maxNum and defaultNum both go through zeroIfEmpty, so they are normalised the same way when
     * read.
     */
    public String getMaxNum() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 20);
        if (redirector != null) {
            return (String)redirector.redirect((short)20, (Object)this);
        }
        return StringUtil.zeroIfEmpty(this.maxNum);
    }

    public void setMaxNum(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 21);
        if (redirector != null) {
            redirector.redirect((short)21, (Object)this, (Object)s);
            return;
        }
        maxNum = s;
    }

    public String getDefaultNum() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 22);
        if (redirector != null) {
            return (String)redirector.redirect((short)22, (Object)this);
        }
        return StringUtil.zeroIfEmpty(this.defaultNum);
    }

    public void setDefaultNum(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 23);
        if (redirector != null) {
            redirector.redirect((short)23, (Object)this, (Object)s);
            return;
        }
        defaultNum = s;
    }

    /**
     * mode is kept as free text here; no value of it is checked or interpreted in this class.
     */
    public String getMode() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 24);
        if (redirector != null) {
            return (String)redirector.redirect((short)24, (Object)this);
        }
        return StringUtil.nullToEmpty(this.mode);
    }

    public void setMode(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 25);
        if (redirector != null) {
            redirector.redirect((short)25, (Object)this, (Object)s);
            return;
        }
        mode = s;
    }

    /**
     * popular is a count-like field read through zeroIfEmpty, unlike popularUrl and popularBigUrl,
     * which use nullToEmpty.
     */
    public String getPopular() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 26);
        if (redirector != null) {
            return (String)redirector.redirect((short)26, (Object)this);
        }
        return StringUtil.zeroIfEmpty(this.popular);
    }

    public void setPopular(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 27);
        if (redirector != null) {
            redirector.redirect((short)27, (Object)this, (Object)s);
            return;
        }
        popular = s;
    }

    public String getPopularUrl() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 28);
        if (redirector != null) {
            return (String)redirector.redirect((short)28, (Object)this);
        }
        return StringUtil.nullToEmpty(this.popularUrl);
    }

    public void setPopularUrl(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 29);
        if (redirector != null) {
            redirector.redirect((short)29, (Object)this, (Object)s);
            return;
        }
        popularUrl = s;
    }

    /**
     * The day-time popular links go through nullToEmpty, while their night counterparts above are
     * returned raw.
     */
    public String getPopularBigUrl() {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 30);
        if (redirector != null) {
            return (String)redirector.redirect((short)30, (Object)this);
        }
        return StringUtil.nullToEmpty(this.popularBigUrl);
    }

    /**
     * This is the last accessor, with index 31. Indices 1 to 31 are each used once in this class.
     */
    public void setPopularBigUrl(String s) {
        
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32424, (short) 31);
        if (redirector != null) {
            redirector.redirect((short)31, (Object)this, (Object)s);
            return;
        }
        popularBigUrl = s;
    }
}
