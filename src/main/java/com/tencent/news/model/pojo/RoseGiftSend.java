/*
 * Holds one gift-send record as public string fields plus a nested gift object and user object,
 * and implements IRoseMsgBase and Serializable. Every constructor, getter and setter first asks
 * PatchRedirectCenter.getRedirector for a redirector, using the same class key and its own short
 * index. When one comes back, the call goes to it with this and any argument, and the local body
 * is skipped. On the local path, string getters return their field through StringUtil.nullToEmpty.
 * The two object getters create and store an empty object when the field is null, so reading can
 * change state.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

/**
 * Its fields are public as well as wrapped by accessors, so code that reads a field directly can
 * see null where the matching getter would have returned a value.
 */
public class RoseGiftSend implements Serializable, IRoseMsgBase {
    private static final long serialVersionUID = -323610708921280510L;
    /**
     * A direct read gives the raw field, which is null until set; getGift_info fills it on first
     * use.
     */
    public RoseShareGiftInfo gift_info;
    public String id;
    public String info;
    public String intro;
    public String ret;
    public String rose_id;
    public String rose_intro;
    public String surl;
    public String title;
    public String url;
    public RosePeople user_info;

    /**
     * With no redirector the constructor does nothing more, so every field starts null until a
     * setter, direct assignment or deserialisation fills it.
     */
    public RoseGiftSend() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Index 22 for this getter and 23 for its setter; every method in this class passes an index
     * that no other method here uses.
     */
    public RoseShareGiftInfo getGift_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 22);
        if (redirector != null) {
            return (RoseShareGiftInfo) redirector.redirect((short) 22, this);
        }
        // Lazy fill: the first read of a null field stores a new RoseShareGiftInfo. Later reads
        // return that same instance, so changes made through it persist in this record and go with
        // it when serialised.
        if (this.gift_info == null) {
            this.gift_info = new RoseShareGiftInfo();
        }
        return this.gift_info;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Callers get the value only after StringUtil.nullToEmpty, never the raw field as a direct
        // read of the public id would.
        return StringUtil.nullToEmpty(this.id);
    }

    public String getInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.info);
    }

    public String getIntro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.nullToEmpty(this.intro);
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(this.ret);
    }

    public String getRose_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.rose_id);
    }

    public String getRose_intro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(this.rose_intro);
    }

    public String getSurl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return StringUtil.nullToEmpty(this.surl);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.nullToEmpty(this.title);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.nullToEmpty(this.url);
    }

    public RosePeople getUser_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 20);
        if (redirector != null) {
            return (RosePeople) redirector.redirect((short) 20, this);
        }
        // Same lazy fill as getGift_info: a null user_info is replaced by a stored empty
        // RosePeople, which the next call returns again.
        if (this.user_info == null) {
            this.user_info = new RosePeople();
        }
        return this.user_info;
    }

    /**
     * Null is accepted here; the next getGift_info call then stores a fresh empty object, so
     * clearing the field through this setter does not last past a read.
     */
    public void setGift_info(RoseShareGiftInfo roseShareGiftInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, roseShareGiftInfo);
        } else {
            // Reached only without a redirector; when one exists, this method leaves the field
            // alone and any assignment is up to the redirector.
            this.gift_info = roseShareGiftInfo;
        }
    }

    /**
     * Stores the argument as given; the null-to-empty step happens only on read in getId, not
     * here.
     */
    public void setId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        } else {
            this.id = str;
        }
    }

    public void setInfo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
        } else {
            this.info = str;
        }
    }

    public void setIntro(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, str);
        } else {
            this.intro = str;
        }
    }

    public void setRet(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
        } else {
            this.ret = str;
        }
    }

    public void setRose_id(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        } else {
            this.rose_id = str;
        }
    }

    public void setRose_intro(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
        } else {
            this.rose_intro = str;
        }
    }

    public void setSurl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, str);
        } else {
            this.surl = str;
        }
    }

    public void setTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, str);
        } else {
            this.title = str;
        }
    }

    public void setUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str);
        } else {
            this.url = str;
        }
    }

    /**
     * Like setGift_info, a null set here lasts only until getUser_info next runs and stores an
     * empty RosePeople.
     */
    public void setUser_info(RosePeople rosePeople) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32427, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, rosePeople);
        } else {
            this.user_info = rosePeople;
        }
    }
}
