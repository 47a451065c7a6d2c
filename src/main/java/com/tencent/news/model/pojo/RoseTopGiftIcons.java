/*
 * Holds ten String fields that pair each gift and popular value with a `_night` counterpart,
 * including big and rank forms, as a serializable object that also implements IRoseMsgBase. Each
 * accessor first asks PatchRedirectCenter for a redirector under id 32447 and its own method
 * index. When one is returned, the call goes to it and its result is used; otherwise the plain
 * field access runs. Setters store the raw value, while getters return it through
 * StringUtil.nullToEmpty, so a value read back can differ from what was written.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseTopGiftIcons implements Serializable, IRoseMsgBase {
    /**
     * Java serialization compares this value when reading a stream, so changing it makes
     * previously serialized instances fail to load with InvalidClassException. Keeping it while
     * adding a field leaves that field null in old streams, and its getter still passes it through
     * nullToEmpty.
     */
    private static final long serialVersionUID = -372536853498446116L;
    /**
     * Nothing in this class assigns these fields at construction, so they all start as null until
     * a setter or deserialization fills them.
     */
    private String gift;
    private String gift_big;
    private String gift_big_night;
    private String gift_night;
    private String gift_rank;
    private String gift_rank_night;
    private String popular;
    private String popular_night;
    private String popular_rank;
    private String popular_rank_night;

    public RoseTopGiftIcons() {
        // The constructor has no statements beyond this redirect check, so the fields stay null
        // whether or not a redirector is found.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getGift() {
        // When a redirector exists, its return value is cast to String and returned as is, so the
        // nullToEmpty step below does not run on that path.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // The field is returned through StringUtil.nullToEmpty rather than directly; every getter
        // in this class follows the same pattern.
        return StringUtil.nullToEmpty(this.gift);
    }

    public String getGift_big() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.gift_big);
    }

    public String getGift_big_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(this.gift_big_night);
    }

    public String getGift_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.gift_night);
    }

    /**
     * Indices do not follow declaration order: gift_rank uses 14 and 15 while gift_big uses 6 and
     * 7. Each getter takes an even index and its setter the next odd one, for example getGift 2
     * and setGift 3.
     */
    public String getGift_rank() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.nullToEmpty(this.gift_rank);
    }

    public String getGift_rank_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.nullToEmpty(this.gift_rank_night);
    }

    public String getPopular() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(this.popular);
    }

    public String getPopular_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.nullToEmpty(this.popular_night);
    }

    public String getPopular_rank() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return StringUtil.nullToEmpty(this.popular_rank);
    }

    public String getPopular_rank_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return StringUtil.nullToEmpty(this.popular_rank_night);
    }

    /**
     * Stores the argument without conversion, so null can be kept in the field and only the getter
     * masks it. With a redirector present, the argument is passed to redirect and the method
     * returns before assigning.
     */
    public void setGift(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
            return;
        }
        this.gift = str;
    }

    public void setGift_big(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
            return;
        }
        this.gift_big = str;
    }

    public void setGift_big_night(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
            return;
        }
        this.gift_big_night = str;
    }

    public void setGift_night(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
            return;
        }
        this.gift_night = str;
    }

    public void setGift_rank(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, str);
            return;
        }
        this.gift_rank = str;
    }

    public void setGift_rank_night(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
            return;
        }
        this.gift_rank_night = str;
    }

    public void setPopular(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        this.popular = str;
    }

    public void setPopular_night(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, str);
            return;
        }
        this.popular_night = str;
    }

    public void setPopular_rank(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, str);
            return;
        }
        this.popular_rank = str;
    }

    public void setPopular_rank_night(String str) {
        // Index 21 is the highest slot used by this class; a redirector here takes the argument in
        // place of the field assignment below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32447, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, str);
            return;
        }
        this.popular_rank_night = str;
    }
}
