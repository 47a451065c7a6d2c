/*
 * Models one participant in a live room, with profile data, a gift record and display flags. It
 * implements IRoseMsgBase, the element type of the lists that RoseLiveRoomMsgList.convert builds.
 * getRealNick and getRealHeadUrl choose between the mb_ profile fields and the plain ones.
 * addSendGift adds to counters that the gift record keeps as text. Most fields are public and
 * paired with getters that pass values through StringUtil helpers or create empty objects. Every
 * method first yields to a patch redirector when PatchRedirectCenter supplies one.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RosePeople implements IRoseMsgBase, Serializable {
    private static final long serialVersionUID = -4080531921766559538L;
    public String char_name;
    /**
     * coral_uid and suid are private and start as empty strings in the unredirected constructor,
     * whereas the public string fields start null.
     */
    private String coral_uid;
    public RoseGift gift_info;
    public String head_url;
    /**
     * The constructor sets this to 999; deserialized data or setIndex replaces it.
     */
    public int index;
    public String isOpenMb;
    /**
     * This flag has no effect inside this class; it is only stored and read back through
     * isLastItemInGroup.
     */
    public boolean lastItemInGroup;
    public String mb_head_url;
    public String mb_nick_name;
    public String mb_usr_desc;
    public String mb_usr_desc_detail;
    public String nick;
    public String openid;
    public String rankTag;
    /**
     * Returned through zeroIfEmpty and never parsed here; addSendGift changes the gift record, not
     * this field.
     */
    public String rose_num;
    public String sex;
    private String suid;
    public String uin;
    /**
     * getUserInfo replaces a null array with an empty one.
     */
    public CommentUserInfo[] userInfo;

    /**
     * Adds to the gift record's popular and num counts, both stored as strings. A stored value
     * that Integer.valueOf rejects (null, non-numeric or outside int range) counts as 0 instead of
     * aborting. For example, popular "10" and num "x" with arguments 5 and 2 become "15" and "2".
     */
    public void addSendGift(int popular, int num) {
        int old_popular = 0;
        int old_num = 0;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, Integer.valueOf(popular), Integer.valueOf(num));
            return;
        }
        // Each parse has its own try block, so a bad popular value does not stop num from being
        // read.
        try {
            old_popular = Integer.valueOf(getGift_info().getPopular()).intValue();
        } catch (Exception e) {
        }
        try {
            old_num = Integer.valueOf(getGift_info().getNum()).intValue();
        } catch (Exception e2) {
        }
        // getGift_info creates the record if it is missing, so a person with no gift data ends up
        // with the two arguments as its first totals.
        getGift_info().setPopular(String.valueOf(old_popular + popular));
        getGift_info().setNum(String.valueOf(old_num + num));
    }

    public String getChar_name() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.nullToEmpty(this.char_name);
    }

    public String getCoral_uid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(this.coral_uid);
    }

    /**
     * The created RoseGift is stored, so every read and write in addSendGift lands on one object.
     */
    public RoseGift getGift_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 12);
        if (redirector != null) {
            return (RoseGift) redirector.redirect((short) 12, this);
        } else if (this.gift_info == null) {
            this.gift_info = new RoseGift();
        }
        return this.gift_info;
    }

    public String getHead_url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return StringUtil.nullToEmpty(this.head_url);
    }

    public int getIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, this)).intValue();
        }
        return this.index;
    }

    /**
     * Returns the flag as text after zeroIfEmpty; isOpenMb interprets the same value as a boolean.
     */
    public String getIsOpenMb() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return StringUtil.zeroIfEmpty(this.isOpenMb);
    }

    public String getMb_head_url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return StringUtil.nullToEmpty(this.mb_head_url);
    }

    public String getMb_nick_name() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this);
        }
        return StringUtil.nullToEmpty(this.mb_nick_name);
    }

    public String getMb_usr_desc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return StringUtil.nullToEmpty(this.mb_usr_desc);
    }

    public String getMb_usr_desc_detail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        return StringUtil.nullToEmpty(this.mb_usr_desc_detail);
    }

    public String getNick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return StringUtil.nullToEmpty(this.nick);
    }

    public String getOpenid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.openid);
    }

    public String getRankTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(this.rankTag);
    }

    /**
     * isOpenMb chooses the source: "1" in any letter case picks mb_head_url, and anything else,
     * including a missing flag, picks head_url. Nothing falls back to the other URL when the
     * chosen one is empty.
     */
    public String getRealHeadUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 41);
        if (redirector != null) {
            return (String) redirector.redirect((short) 41, this);
        } else if (isOpenMb()) {
            return getMb_head_url();
        } else {
            return getHead_url();
        }
    }

    /**
     * Tries mb_nick_name, then nick, then char_name, each trimmed and skipped when blank. If all
     * three are blank, it returns a fixed placeholder literal. For example, mb_nick_name "  " and
     * nick " abc " give "abc". Unlike getRealHeadUrl, this prefers the mb_ name whether or not
     * isOpenMb is set.
     */
    public String getRealNick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 40);
        if (redirector != null) {
            return (String) redirector.redirect((short) 40, this);
        } else if (getMb_nick_name().trim().length() > 0) {
            return getMb_nick_name().trim();
        } else {
            if (getNick().trim().length() > 0) {
                return getNick().trim();
            }
            if (getChar_name().trim().length() <= 0) {
                return "示例网友";
            }
            return getChar_name().trim();
        }
    }

    public String getRose_num() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, this);
        }
        return StringUtil.zeroIfEmpty(this.rose_num);
    }

    public String getSex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26, this);
        }
        return StringUtil.zeroIfEmpty(this.sex);
    }

    public String getSuid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.suid);
    }

    public String getUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 27);
        if (redirector != null) {
            return (String) redirector.redirect((short) 27, this);
        }
        return StringUtil.nullToEmpty(this.uin);
    }

    /**
     * An absent array becomes a stored zero-length array, so callers can loop over it without a
     * null check.
     */
    public CommentUserInfo[] getUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 14);
        if (redirector != null) {
            return (CommentUserInfo[]) redirector.redirect((short) 14, this);
        } else if (this.userInfo == null) {
            this.userInfo = new CommentUserInfo[0];
        }
        return this.userInfo;
    }

    public boolean isLastItemInGroup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, this)).booleanValue();
        }
        return this.lastItemInGroup;
    }

    /**
     * Compares the zeroIfEmpty form of the flag with "1", ignoring case, so "1" is the only value
     * that yields true.
     */
    public boolean isOpenMb() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 19);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 19, this)).booleanValue();
        }
        return StringUtil.zeroIfEmpty(this.isOpenMb).equalsIgnoreCase("1");
    }

    /**
     * In every setter in this class, the assignment sits in the else branch, so a redirected call
     * leaves the field untouched by this body.
     */
    public void setChar_name(String char_name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, char_name);
        } else {
            this.char_name = char_name;
        }
    }

    /**
     * Null is accepted here; the next getGift_info call then creates and stores a fresh empty
     * record.
     */
    public void setGift_info(RoseGift gift_info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, gift_info);
        } else {
            this.gift_info = gift_info;
        }
    }

    public void setHead_url(String head_url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, head_url);
        } else {
            this.head_url = head_url;
        }
    }

    /**
     * Overrides the constructor's starting value of 999.
     */
    public void setIndex(int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(index));
        } else {
            this.index = index;
        }
    }

    public void setIsOpenMb(String isOpenMb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, isOpenMb);
        } else {
            this.isOpenMb = isOpenMb;
        }
    }

    public void setLastItemInGroup(boolean lastItemInGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, Boolean.valueOf(lastItemInGroup));
        } else {
            this.lastItemInGroup = lastItemInGroup;
        }
    }

    public void setMb_head_url(String mb_head_url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, mb_head_url);
        } else {
            this.mb_head_url = mb_head_url;
        }
    }

    public void setMb_nick_name(String mb_nick_name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, mb_nick_name);
        } else {
            this.mb_nick_name = mb_nick_name;
        }
    }

    public void setMb_usr_desc(String mb_usr_desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, mb_usr_desc);
        } else {
            this.mb_usr_desc = mb_usr_desc;
        }
    }

    public void setMb_usr_desc_detail(String mb_usr_desc_detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, mb_usr_desc_detail);
        } else {
            this.mb_usr_desc_detail = mb_usr_desc_detail;
        }
    }

    public void setNick(String nick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, nick);
        } else {
            this.nick = nick;
        }
    }

    public void setOpenid(String openid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, openid);
        } else {
            this.openid = openid;
        }
    }

    public void setRankTag(String rankTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, rankTag);
        } else {
            this.rankTag = rankTag;
        }
    }

    public void setRose_num(String rose_num) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, rose_num);
        } else {
            this.rose_num = rose_num;
        }
    }

    public void setSex(String sex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, sex);
        } else {
            this.sex = sex;
        }
    }

    public void setUin(String uin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, uin);
        } else {
            this.uin = uin;
        }
    }

    public void setUserInfo(CommentUserInfo[] userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, userInfo);
        } else {
            this.userInfo = userInfo;
        }
    }

    /**
     * When redirected, the body returns early, so index stays 0 and coral_uid and suid stay null
     * instead of taking the values set below.
     */
    public RosePeople() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32439, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.index = 999;
        this.coral_uid = "";
        this.suid = "";
    }
}
