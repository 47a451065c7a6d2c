/*
 * Holds gift ranking data, namely a star list, a user list, a self entry and rank icons, and
 * flattens it into one ordered list of IRoseMsgBase items. convert adds placeholder RoseRankTag
 * items when the lists hold nothing to show. It then appends a star section and a user section,
 * each a header tag followed by RosePeople whose index, rank tag and last-in-group flag are
 * written onto the stored objects. starAddSendGift and myAddSendGift pass two ints to addSendGift
 * on matching entries. Every method first defers to a PatchRedirectCenter redirector under class
 * id 32426 when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RoseGiftRank implements Serializable, IRoseMsgBase {
    private static final long serialVersionUID = -6795696307117067784L;
    /**
     * Unlike the other fields, icon is private and reached only through getIcon and setIcon.
     */
    private RoseTopGiftIcons icon;
    public String info;
    public String ret;
    public RosePeople self;
    public List<RosePeople> star_top;
    public List<RosePeople> user_top;

    public RoseGiftRank() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Calls addSendGift on every star_top entry whose uin and openid both equal those of
     * rosePeople, so duplicate matches each get the call. Nothing happens when rosePeople is null
     * or when star_top has one entry or none, the same size at which convert shows no star
     * section.
     */
    public void starAddSendGift(RosePeople rosePeople, int i, int i2) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, rosePeople, Integer.valueOf(i), Integer.valueOf(i2));
        } else if (rosePeople != null && getStar_top().size() > 1) {
            for (RosePeople next : getStar_top()) {
                if (rosePeople.getUin().equals(next.getUin()) && rosePeople.getOpenid().equals(next.getOpenid())) {
                    next.addSendGift(i, i2);
                }
            }
        }
    }

    /**
     * Applies the call to one of three targets, in order: self when it has a head_url or
     * mb_head_url; otherwise every user_top entry matching uin and openid; otherwise rosePeople
     * itself, which then replaces self. Example: self has both urls empty and user_top holds two
     * entries with other uins, so nothing sets added. rosePeople gets addSendGift and becomes
     * self.
     */
    public void myAddSendGift(RosePeople rosePeople, int i, int i2) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, rosePeople, Integer.valueOf(i), Integer.valueOf(i2));
            return;
        }
        boolean added = false;
        if (getSelf().getHead_url().length() > 0 || getSelf().getMb_head_url().length() > 0) {
            getSelf().addSendGift(i, i2);
            added = true;
        } else if (getUser_top().size() > 0) {
            for (RosePeople next : getUser_top()) {
                if (rosePeople.getUin().equals(next.getUin()) && rosePeople.getOpenid().equals(next.getOpenid())) {
                    next.addSendGift(i, i2);
                    added = true;
                }
            }
        }
        // This is also reached when user_top is empty, because then neither earlier branch sets
        // added.
        if (!added) {
            rosePeople.addSendGift(i, i2);
            self = rosePeople;
        }
    }

    /**
     * Synchronized on this instance, so two conversions of one rank do not interleave their writes
     * to the shared RosePeople flags. The other methods here are not synchronized.
     */
    public synchronized List<IRoseMsgBase> convert(ThemeSettingsHelper themeSettingsHelper) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this, themeSettingsHelper);
        }
        List<IRoseMsgBase> arrayList = new ArrayList<>();
        // Self counts as absent when both head urls are empty. With star_top holding at most one
        // entry, no users and no self, three placeholder tags are added. With more than one star
        // but no users and no self, only the default-text tag is added. Any other case adds no
        // placeholder.
        if (getStar_top().size() <= 1 && getUser_top().size() < 1 && getSelf().getHead_url().length() == 0 && getSelf().getMb_head_url().length() == 0) {
            arrayList.add(new RoseRankTag("TAG_EMPTY_BLOCK", "空区块"));
            arrayList.add(new RoseRankTag("TAG_DEFAULT_TEXT", "未送礼时默认文字"));
            arrayList.add(new RoseRankTag("TAG_SEND_BUTTON", "送礼物按钮"));
        } else if (getStar_top().size() > 1 && getUser_top().size() < 1 && getSelf().getHead_url().length() == 0 && getSelf().getMb_head_url().length() == 0) {
            arrayList.add(new RoseRankTag("TAG_DEFAULT_TEXT", "未送礼时默认文字"));
        }
        // The star section must come before the user section. Example: three stars, no users and
        // no self give TAG_DEFAULT_TEXT, the TAG_HOT header, then the three stars with the last
        // one flagged. convertUserTop adds nothing in that case.
        convertStartTop(arrayList);
        convertUserTop(arrayList);
        return arrayList;
    }

    /**
     * Adds the TAG_HOT header with the icon's popular_rank image, then every star, and flags the
     * returned last star as the end of its group. The whole section is skipped when star_top has
     * one entry or none.
     */
    private void convertStartTop(List<IRoseMsgBase> list) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, list);
        } else if (getStar_top().size() > 1) {
            RoseRankTag roseRankTag = new RoseRankTag("TAG_HOT", "人气榜");
            roseRankTag.setImgUrl(getIcon().getPopular_rank());
            list.add(roseRankTag);
            RosePeople convertRosePeopleAndGetLast = convertRosePeopleAndGetLast(list, getStar_top(), "TAG_HOT");
            if (convertRosePeopleAndGetLast != null) {
                convertRosePeopleAndGetLast.setLastItemInGroup(true);
            }
        }
    }

    /**
     * When user_top is non-empty and self is present, self is appended after the users and takes
     * the end-of-group flag, which leaves the last user's flag false. When user_top is empty but
     * self is present, the header is followed by self alone, and its flag ends true because the
     * later setLastItemInGroup call wins.
     */
    private void convertUserTop(List<IRoseMsgBase> list) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, list);
        } else if (getUser_top().size() > 0) {
            RoseRankTag roseRankTag = new RoseRankTag("TAG_TOP10", "土豪榜");
            roseRankTag.setImgUrl(getIcon().getGift_rank());
            list.add(roseRankTag);
            RosePeople convertRosePeopleAndGetLast = convertRosePeopleAndGetLast(list, getUser_top(), "TAG_TOP10");
            if (getSelf().getHead_url().length() > 0 || getSelf().getMb_head_url().length() > 0) {
                convertRosePeopleAndGetLast = getSelf();
                // Self takes the fixed index -999 instead of an index parsed from a gift rank.
                convertRosePeopleAndGetLast.setIndex(-999);
                convertRosePeopleAndGetLast.setRankTag("TAG_TOP10");
                convertRosePeopleAndGetLast.setLastItemInGroup(false);
                list.add(convertRosePeopleAndGetLast);
            }
            if (convertRosePeopleAndGetLast != null) {
                convertRosePeopleAndGetLast.setLastItemInGroup(true);
            }
        } else if (getSelf().getHead_url().length() > 0 || getSelf().getMb_head_url().length() > 0) {
            RoseRankTag roseRankTag2 = new RoseRankTag("TAG_TOP10", "土豪榜");
            roseRankTag2.setImgUrl(getIcon().getGift_rank());
            list.add(roseRankTag2);
            if (getSelf().getHead_url().length() > 0 || getSelf().getMb_head_url().length() > 0) {
                RosePeople self = getSelf();
                self.setIndex(-999);
                self.setRankTag("TAG_TOP10");
                self.setLastItemInGroup(false);
                self.setLastItemInGroup(true);
                list.add(self);
            }
        }
    }

    /**
     * Appends every person in list2 in order, tagging each with str and clearing its last-in-group
     * flag. Returns the final person, or null when list2 is empty, so callers can set that flag
     * afterward.
     */
    @Nullable
    private RosePeople convertRosePeopleAndGetLast(List<IRoseMsgBase> list, List<RosePeople> list2, String str) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 7);
        if (redirector != null) {
            return (RosePeople) redirector.redirect((short) 7, this, list, list2, str);
        }
        Iterator<RosePeople> it = list2.iterator();
        RosePeople people = null;
        while (it.hasNext()) {
            people = it.next();
            int index = 0;
            // Any exception while reading or parsing the rank leaves index at 0. For example, rank
            // "3" gives 3, while "" or "abc" makes Integer.valueOf throw NumberFormatException and
            // gives 0.
            try {
                index = Integer.valueOf(people.getGift_info().getRank());
            } catch (Exception unused) {
            }
            people.setIndex(index);
            people.setRankTag(str);
            people.setLastItemInGroup(false);
            list.add(people);
        }
        return people;
    }

    public String getRet() {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.zeroIfEmpty(this.ret);
    }

    public void setRet(String str) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        } else {
            this.ret = str;
        }
    }

    public String getInfo() {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(this.info);
    }

    public void setInfo(String str) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
        } else {
            this.info = str;
        }
    }

    /**
     * Creates and keeps an empty list when star_top is null, so size checks in convert and
     * starAddSendGift never see null on this path.
     */
    public List<RosePeople> getStar_top() {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 12);
        if (redirector != null) {
            return (List) redirector.redirect((short) 12, this);
        }
        if (this.star_top == null) {
            this.star_top = new ArrayList<>();
        }
        return this.star_top;
    }

    public void setStar_top(List<RosePeople> list) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, list);
        } else {
            this.star_top = list;
        }
    }

    /**
     * Same lazy creation as getStar_top; a null set through setUser_top is replaced on the next
     * call.
     */
    public List<RosePeople> getUser_top() {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        if (this.user_top == null) {
            this.user_top = new ArrayList<>();
        }
        return this.user_top;
    }

    public void setUser_top(List<RosePeople> list) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, list);
        } else {
            this.user_top = list;
        }
    }

    /**
     * Creates and keeps a fresh RosePeople when self is null, so the head-url checks in convert
     * and myAddSendGift always have an object to call.
     */
    public RosePeople getSelf() {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 16);
        if (redirector != null) {
            return (RosePeople) redirector.redirect((short) 16, this);
        }
        if (this.self == null) {
            this.self = new RosePeople();
        }
        return this.self;
    }

    public void setSelf(RosePeople rosePeople) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, rosePeople);
        } else {
            this.self = rosePeople;
        }
    }

    /**
     * Creates a default RoseTopGiftIcons when none is set, so the header image lookups in the
     * convert helpers have an object to read from.
     */
    public RoseTopGiftIcons getIcon() {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 18);
        if (redirector != null) {
            return (RoseTopGiftIcons) redirector.redirect((short) 18, this);
        }
        if (this.icon == null) {
            this.icon = new RoseTopGiftIcons();
        }
        return this.icon;
    }

    public void setIcon(RoseTopGiftIcons roseTopGiftIcons) {


        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32426, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, roseTopGiftIcons);
        } else {
            this.icon = roseTopGiftIcons;
        }
    }
}
