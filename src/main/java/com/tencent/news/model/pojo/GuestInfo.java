package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.config.ArticleType;
import com.tencent.news.core.list.model.KmmGuestInfo;
import com.tencent.news.model.TagInfo;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.model.pojo.skin.UserThemeConfig;
import com.tencent.news.model.pojo.user.CpLevel;
import com.tencent.news.model.pojo.video.LiveRoomInfo;
import com.tencent.news.model.UserCertificationInfo;
import com.tencent.news.utils.debug.DebugFlags;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user as the feeds, comments and the user pages show it: ids, nick and avatar, vip marks,
 * counters and the configuration of the user's own page. Filled by Gson from the server's user
 * json, and handed between pages as a Parcelable.
 */
public class GuestInfo extends KmmGuestInfo implements Serializable, Parcelable, IContextInfoProvider {
    private static final long serialVersionUID = -1397591541290353361L;

    /**
     * Result code of the last update of the own profile; 40020 marks a rejected update.
     */
    public static int updateRetCode = 0;

    /**
     * Where a locally built GuestInfo took its data from.
     */
    public enum CreateFrom {
        SERVER, SOURCE
    }

    /**
     * Review state of the own profile after an update.
     */
    public enum CheckStatus {
        Normal(0), Checking(1), Fail(2);

        public final int status;

        CheckStatus(int status) {
            this.status = status;
        }
    }

    public String uin;
    public String coral_uid;
    public String suid;
    public String uid;
    public long vUID;
    public String openid;
    public String mediaid;
    public String nick;
    public String head;
    public String head_url;
    public String news_nick;
    public String news_head;
    public String mb_nick_name;
    public String mb_head_url;
    public String chlid;
    public String chlname;
    public String desc;
    public String user_desc;
    public String icon;
    public String realIcon;
    /** The user's sign-in points as the growth page last reported them (FlexHelper). */
    public String signPoints;
    public String realNick;
    public String sex;
    public String home_page_type;
    /** Subscription type of the account, sent with follow / unfollow (sub_type). */
    public String sub_type;
    // Topic / media card fields (a card may stand for a topic; topic/MediaModelConverter copies
    // them to and from TopicItem, and onto the Item built from the card).
    public String tpId;
    public String source_tid;
    public String catName;
    public String updateWeek;
    public long tpJoinCount;
    public String lastArtUpdate;
    public String title;
    public String readCount;
    public String topicType;
    public int isUGCTopic;
    public String head_image;
    public String front_tag_text;
    public String front_tag_desc;
    public int originalDataType;
    public String articleType;
    public String shareTitle;
    public String shareContent;
    public String shareImg;
    public ItemHelper.DividerData dividerData;
    public String weiboAnonymous;
    public int vip_type;
    public int vip_type_new;
    public String vip_desc;
    public String vip_icon;
    public String vip_icon_night;
    /** The user's group and mb VIP flags ("1" = yes), as messages carry them. */
    public String mb_isvip;
    public String mb_isgroupvip;

    public String getMb_isvip() {
        return mb_isvip == null ? "" : mb_isvip;
    }

    public String getMb_isgroupvip() {
        return mb_isgroupvip == null ? "" : mb_isgroupvip;
    }
    public String vip_place;
    /** The account's part in a co-created work: 1 author, 2 co-creator, else none. */
    public int coCreatorType;
    /** The user's membership ("vip" of the guest data): whether subscribed, when it ends, its kind. */
    public CpVip vip;
    public String subCount;
    public String upCount;
    public String pubCount;
    public String fansnum;
    /** "1" when this user follows the signed-in user back. */
    public String isMyFans;
    /** "1" when the signed-in user follows this user. */
    public String isMyFollow;
    /** "1" when this followed user has new content (the focus list's update dot). */
    public String isUpdate;
    public String follownum;
    public String updateFrequency;
    public String medalCount;
    /** How many times the user's articles were recommended ("获推"), a count kept as text like the others. */
    public String tuiNum;
    public String shareUrl;
    public String announcement;
    public String userAddress;
    // The account's owning entity (a company or person); the profile header's UserAccountOwnerInfoView shows it.
    public String accountOwner;
    public HeadBannerUrl headBannerUrl;
    public String theme_background_url;
    /** The page theme in use (GuestThemeDataProvider, or the one being previewed); not sent or parcelled. */
    public transient GuestUserThemeData data;
    public String cp_source;
    public String cp_source_icon;
    public String cp_source_icon_night;
    public String userInfoCheckMsg;
    // Name of the MCN agency the user signed with; the certification line shows it.
    public String mcnName;
    // 1 when the user lets others see the private message entry on the user page.
    public int privateMsgDisplay;
    /**
     * Whether others may reply to this user (false once the user turned on one-key protection);
     * true unless the server says otherwise.
     */
    public boolean canReply = true;
    /**
     * The tip shown when a reply is refused because of the user's one-key protection.
     */
    public String oneKeyProtectToast;
    public int checkStatus;
    public int index;
    public int picShowType;
    public boolean isMyBlack;
    public boolean isSelected;
    /** 1 when the signed-in user follows this account's cp id (CpidFollowController). */
    public int isFollower;
    public boolean isAdvert;
    /** The web page that stands for this account's profile; when set, the profile opens it. */
    public String h5Url;
    public boolean isInMasterStatus;
    // The detail page's author is a cp (the detail carries a card); set by the detail toolbar.
    public boolean isCp;
    public String audioAlbumId;
    public String audioAlbumName;
    public AvatarFrameInfo avatarFrameInfo;
    public MedalInfo medal_info;
    public List<MedalInfo> medal_list;
    /** Articles of this account shown with it (the OM section of search results). */
    public List<Item> newsList;
    public LiveRoomInfo liveInfo;
    public UserThemeConfig userConfig;
    public GuestChannelConfig channel_config;
    public PageTabConfig tab_config;
    public CpLevel gradeInfo;
    public UserCertificationInfo userCertificationEntrance;
    public TagInfo tagInfo;
    public Item album_info;
    private transient CreateFrom createFrom = CreateFrom.SERVER;
    private transient ContextInfoHolder contextInfo;

    public GuestInfo() {
    }

    public GuestInfo(String uin) {
        this.uin = uin;
    }

    public GuestInfo(String uin, String coral_uid, String suid) {
        this.uin = uin;
        this.coral_uid = coral_uid;
        this.suid = suid;
    }

    public GuestInfo(String uin, String coral_uid, String suid, String nick) {
        this(uin, coral_uid, suid);
        this.nick = nick;
    }

    public GuestInfo(String uin, String coral_uid, String suid, String nick, String head) {
        this(uin, coral_uid, suid, nick);
        this.head = head;
        this.head_url = head;
    }

    protected GuestInfo(Parcel in) {
        uin = in.readString();
        coral_uid = in.readString();
        suid = in.readString();
        openid = in.readString();
        mediaid = in.readString();
        nick = in.readString();
        head = in.readString();
        head_url = in.readString();
        news_nick = in.readString();
        news_head = in.readString();
        mb_nick_name = in.readString();
        mb_head_url = in.readString();
        chlid = in.readString();
        chlname = in.readString();
        desc = in.readString();
        user_desc = in.readString();
        icon = in.readString();
        realIcon = in.readString();
        realNick = in.readString();
        sex = in.readString();
        home_page_type = in.readString();
        weiboAnonymous = in.readString();
        vip_type = in.readInt();
        vip_type_new = in.readInt();
        vip_desc = in.readString();
        vip_icon = in.readString();
        vip_icon_night = in.readString();
        vip_place = in.readString();
        subCount = in.readString();
        upCount = in.readString();
        pubCount = in.readString();
        fansnum = in.readString();
        follownum = in.readString();
        medalCount = in.readString();
        tuiNum = in.readString();
        shareUrl = in.readString();
        announcement = in.readString();
        userAddress = in.readString();
        accountOwner = in.readString();
        headBannerUrl = (HeadBannerUrl) in.readSerializable();
        theme_background_url = in.readString();
        cp_source = in.readString();
        cp_source_icon = in.readString();
        cp_source_icon_night = in.readString();
        userInfoCheckMsg = in.readString();
        checkStatus = in.readInt();
        index = in.readInt();
        picShowType = in.readInt();
        isMyBlack = in.readInt() == 1;
        isSelected = in.readInt() == 1;
        isFollower = in.readInt();
        isAdvert = in.readInt() == 1;
        isInMasterStatus = in.readInt() == 1;
        audioAlbumId = in.readString();
        audioAlbumName = in.readString();
        avatarFrameInfo = (AvatarFrameInfo) in.readSerializable();
        medal_info = (MedalInfo) in.readSerializable();
        medal_list = (List<MedalInfo>) in.readSerializable();
        liveInfo = (LiveRoomInfo) in.readSerializable();
        userConfig = (UserThemeConfig) in.readSerializable();
        channel_config = (GuestChannelConfig) in.readSerializable();
        tab_config = (PageTabConfig) in.readSerializable();
        gradeInfo = (CpLevel) in.readSerializable();
        userCertificationEntrance = (UserCertificationInfo) in.readSerializable();
        tagInfo = (TagInfo) in.readSerializable();
        album_info = (Item) in.readSerializable();
        uid = in.readString();
        isMyFans = in.readString();
        isMyFollow = in.readString();
        vip = (CpVip) in.readSerializable();
        isUpdate = in.readString();
        mcnName = in.readString();
        privateMsgDisplay = in.readInt();
        canReply = in.readInt() == 1;
        oneKeyProtectToast = in.readString();
        h5Url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uin);
        dest.writeString(coral_uid);
        dest.writeString(suid);
        dest.writeString(openid);
        dest.writeString(mediaid);
        dest.writeString(nick);
        dest.writeString(head);
        dest.writeString(head_url);
        dest.writeString(news_nick);
        dest.writeString(news_head);
        dest.writeString(mb_nick_name);
        dest.writeString(mb_head_url);
        dest.writeString(chlid);
        dest.writeString(chlname);
        dest.writeString(desc);
        dest.writeString(user_desc);
        dest.writeString(icon);
        dest.writeString(realIcon);
        dest.writeString(realNick);
        dest.writeString(sex);
        dest.writeString(home_page_type);
        dest.writeString(weiboAnonymous);
        dest.writeInt(vip_type);
        dest.writeInt(vip_type_new);
        dest.writeString(vip_desc);
        dest.writeString(vip_icon);
        dest.writeString(vip_icon_night);
        dest.writeString(vip_place);
        dest.writeString(subCount);
        dest.writeString(upCount);
        dest.writeString(pubCount);
        dest.writeString(fansnum);
        dest.writeString(follownum);
        dest.writeString(medalCount);
        dest.writeString(tuiNum);
        dest.writeString(shareUrl);
        dest.writeString(announcement);
        dest.writeString(userAddress);
        dest.writeString(accountOwner);
        dest.writeSerializable(headBannerUrl);
        dest.writeString(theme_background_url);
        dest.writeString(cp_source);
        dest.writeString(cp_source_icon);
        dest.writeString(cp_source_icon_night);
        dest.writeString(userInfoCheckMsg);
        dest.writeInt(checkStatus);
        dest.writeInt(index);
        dest.writeInt(picShowType);
        dest.writeInt(isMyBlack ? 1 : 0);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeInt(isFollower);
        dest.writeInt(isAdvert ? 1 : 0);
        dest.writeInt(isInMasterStatus ? 1 : 0);
        dest.writeString(audioAlbumId);
        dest.writeString(audioAlbumName);
        dest.writeSerializable(avatarFrameInfo);
        dest.writeSerializable(medal_info);
        dest.writeSerializable(medal_list == null ? null : new ArrayList<>(medal_list));
        dest.writeSerializable(liveInfo);
        dest.writeSerializable(userConfig);
        dest.writeSerializable(channel_config);
        dest.writeSerializable(tab_config);
        dest.writeSerializable(gradeInfo);
        dest.writeSerializable(userCertificationEntrance);
        dest.writeSerializable(tagInfo);
        dest.writeSerializable(album_info);
        dest.writeString(uid);
        dest.writeString(isMyFans);
        dest.writeString(isMyFollow);
        dest.writeSerializable(vip);
        dest.writeString(isUpdate);
        dest.writeString(mcnName);
        dest.writeInt(privateMsgDisplay);
        dest.writeInt(canReply ? 1 : 0);
        dest.writeString(oneKeyProtectToast);
        dest.writeString(h5Url);
    }

    /** No channel to show on the user's page: the channel config (or, without it, the tab config) lists none. */
    public boolean hasNoTab() {
        if (channel_config != null) {
            return channel_config.channel_list == null || channel_config.channel_list.isEmpty();
        }
        return tab_config == null || tab_config.tab_list == null || tab_config.tab_list.isEmpty();
    }

    /** The profile opens as the web page h5Url. */
    public boolean goH5() {
        return !TextUtils.isEmpty(h5Url);
    }

    /**
     * Whether the user's page has a background image of its own (theme_background_url).
     */
    public boolean hasBackImg() {
        return theme_background_url != null && !theme_background_url.isEmpty();
    }

    /**
     * Whether the private message entry may be shown for this user, as the server's switch says.
     */
    public boolean enablePrivateMsgDisplay() {
        return privateMsgDisplay == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GuestInfo> CREATOR = new Creator<GuestInfo>() {
        @Override
        public GuestInfo createFromParcel(Parcel in) {
            return new GuestInfo(in);
        }

        @Override
        public GuestInfo[] newArray(int size) {
            return new GuestInfo[size];
        }
    };

    public String getIsMyFans() {
        return nonNull(isMyFans);
    }

    public boolean isCPIDFollowed() {
        return isFollower == 1;
    }

    public String getIsMyFollow() {
        return nonNull(isMyFollow);
    }

    public boolean isUpdate() {
        return "1".equals(isUpdate);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String firstNonEmpty(String... values) {
        for (String v : values) {
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return "";
    }

    public String getUin() {
        return nonNull(uin);
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    /**
     * The id of the avatar frame the user wears, "" without one.
     */
    public String getAvatarFrameId() {
        return avatarFrameInfo == null ? "" : nonNull(avatarFrameInfo.getId());
    }

    public String getCoral_uid() {
        return nonNull(coral_uid);
    }

    public String getSuid() {
        return nonNull(suid);
    }

    public String getUid() {
        return nonNull(uid);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOpenid() {
        return nonNull(openid);
    }

    public String getMediaid() {
        return nonNull(mediaid);
    }

    public String getNick() {
        return nonNull(nick);
    }

    /**
     * The nick, else the channel name, else the nick the user has in the news app.
     */
    public String getNonEmptyNick() {
        return firstNonEmpty(nick, chlname, news_nick);
    }

    public String getRealNick() {
        return firstNonEmpty(realNick, nick);
    }

    public String getNews_nick() {
        return nonNull(news_nick);
    }

    public String getNews_head() {
        return nonNull(news_head);
    }

    public String getMb_nick_name() {
        return nonNull(mb_nick_name);
    }

    public String getMb_head_url() {
        return nonNull(mb_head_url);
    }

    /**
     * The avatar url; head is the older field that some payloads still fill.
     */
    public String getHead_url() {
        return firstNonEmpty(head_url, head);
    }

    public void setHeadUrl(String headUrl) {
        this.head_url = headUrl;
        this.head = headUrl;
    }

    public String getRealIcon() {
        return firstNonEmpty(realIcon, icon, getHead_url());
    }

    public String getChlid() {
        return nonNull(chlid);
    }

    public void setChlid(String chlid) {
        this.chlid = chlid;
    }

    public String getChlname() {
        return nonNull(chlname);
    }

    public void setChlname(String chlname) {
        this.chlname = chlname;
    }

    public String getDesc() {
        return nonNull(desc);
    }

    public String getUserDesc() {
        return firstNonEmpty(user_desc, desc);
    }

    public String getSex() {
        return nonNull(sex);
    }

    /**
     * The id the user is known by: suid for accounts of the news app, else uin, else coral_uid.
     */
    public String getUserInfoId() {
        return firstNonEmpty(suid, uin, coral_uid);
    }

    /**
     * The id under which a follow of this user is kept.
     */
    public String getUserFocusId() {
        return getUserInfoId();
    }

    /**
     * The key of this user in the user caches.
     */
    public String getUserCacheKey() {
        return getUserInfoId();
    }

    /**
     * True for a media (content provider) account, which carries a media id.
     */
    public boolean isOM() {
        return !TextUtils.isEmpty(mediaid) && !"0".equals(mediaid);
    }

    /**
     * True for a content provider known only by its cp id (chlid), not a media account: no guest page opens for it and it
     * is followed by cp id (CpidFollowController).
     */
    public boolean isCPID() {
        return !isOM() && !TextUtils.isEmpty(chlid);
    }

    /**
     * True when the user posted the weibo anonymously (the server's flag "1"), so the author is not shown.
     */
    public boolean isWeiboAnonymous() {
        return "1".equals(weiboAnonymous);
    }

    public int getVipTypeNew() {
        return vip_type_new;
    }

    public int getVip_type() {
        return vip_type;
    }

    public String getVipDesc() {
        return nonNull(vip_desc);
    }

    public String getVip_icon() {
        return nonNull(vip_icon);
    }

    public String getVip_icon_night() {
        return nonNull(vip_icon_night);
    }

    /**
     * In debug builds, dresses the user as a vip or an editor when the mock switches are on.
     */
    public void debuggingPortrait() {
        if (DebugFlags.isMockVipPortrait()) {
            vip_type_new = 30021;
        }
        if (DebugFlags.isMockEditorPortrait()) {
            vip_type_new = 4;
            vip_place = "right";
        }
    }

    public String getSubCount() {
        return nonNull(subCount);
    }

    public void setSubCount(String subCount) {
        this.subCount = subCount;
    }

    public int getSubCountInt() {
        try {
            return Integer.parseInt(getSubCount().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getUpCount() {
        return nonNull(upCount);
    }

    public String getPubCount() {
        return nonNull(pubCount);
    }

    public String getFollowCount() {
        return nonNull(follownum);
    }

    /**
     * How often the account posts, as the server words it (empty when it sends none); the media
     * account card shows it before the follower count.
     */
    public String getUpdateFrequency() {
        return nonNull(updateFrequency);
    }

    /**
     * The medal count as a number (0 when the server string is empty or not a number); every
     * caller counts with it.
     */
    public int getMedalCount() {
        try {
            return Integer.parseInt(nonNull(medalCount).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Adds [count] to the recommended count (a count that is empty or not a number counts as 0).
     */
    public void addTuiNum(int count) {
        int current;
        try {
            current = Integer.parseInt(nonNull(tuiNum).trim());
        } catch (NumberFormatException e) {
            current = 0;
        }
        tuiNum = String.valueOf(current + count);
    }

    public MedalInfo getMedal_info() {
        return medal_info;
    }

    public void setMedal_info(MedalInfo medal_info) {
        this.medal_info = medal_info;
    }

    public String getShareUrl() {
        return nonNull(shareUrl);
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }

    public String getAudioAlbumId() {
        return nonNull(audioAlbumId);
    }

    public String getAudioAlbumName() {
        return nonNull(audioAlbumName);
    }

    public boolean isMyBlack() {
        return isMyBlack;
    }

    /** Whether the user's medal shows: the user has a medal and it passes MedalInfo.isShowMedal(). */
    public boolean isShowMedal() {
        return medal_info != null && medal_info.isShowMedal();
    }

    public void setMyBlack(boolean myBlack) {
        isMyBlack = myBlack;
    }

    public int getPicShowType() {
        return picShowType;
    }

    public void setPicShowType(int picShowType) {
        this.picShowType = picShowType;
    }

    public CreateFrom getCreateFrom() {
        return createFrom;
    }

    public void setCreateFrom(CreateFrom createFrom) {
        this.createFrom = createFrom;
    }

    @NonNull
    @Override
    public ContextInfoHolder getContextInfo() {
        if (contextInfo == null) {
            contextInfo = new ContextInfoHolder();
        }
        return contextInfo;
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfoHolder) {
        this.contextInfo = contextInfoHolder;
    }

    @Override
    public String getExposureKey() {
        return "user_" + getUserInfoId() + "_" + ContextInfoHolder.getExposureKey(contextInfo);
    }

    @Override
    public Map<String, String> getBaseReportData() {
        Map<String, String> data = new HashMap<>();
        data.put("suid", getSuid());
        data.put("uin", getUin());
        data.put("om_id", getMediaid());
        data.put("nick", getNick());
        return data;
    }

    @Override
    public Map<String, Object> getAutoReportData() {
        return new HashMap<>(getBaseReportData());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GuestInfo)) {
            return false;
        }
        String id = getUserInfoId();
        return !id.isEmpty() && id.equals(((GuestInfo) o).getUserInfoId());
    }

    @Override
    public int hashCode() {
        return getUserInfoId().hashCode();
    }

    /** Whether the account still carries the default nick the server gave it. */
    public boolean isDefaultNick;

    /** Whether the account may answer questions. */
    public boolean permit_answer;

    /** The creator level text shown beside the account. */
    public String cp_level;

    /** Extra cookies (name to value) the server asks the app to send for this account. */
    public Map<String, String> ext_cookie;

    /** An account is usable once it has an id to be known by (suid, uin or coral uid). */
    public boolean isAvaliable() {
        return !TextUtils.isEmpty(getUserInfoId());
    }

    public boolean isPermitAnswer() {
        return permit_answer;
    }

    /** Whether the account may recommend comments (the comment menu's recommend entry, id 87). */
    public boolean comment_recommender;

    public boolean isCommentRecommender() {
        return comment_recommender;
    }

    public String getCpLevel() {
        return cp_level == null ? "" : cp_level;
    }

    /** Never null: an account without extra cookies gives an empty map. */
    public Map<String, String> getExtCookie() {
        return ext_cookie == null ? new HashMap<>() : ext_cookie;
    }

    /**
     * The server's personalised-recommendation switch for this account; null when the response
     * carries none.
     */
    public Boolean personalized_switch;

    public Boolean isPersonalizedSwitchOpen() {
        return personalized_switch;
    }

    /** The ids that tell accounts apart, for the login logs. */
    public String getDebugInfo() {
        return toString();
    }

    /** When the user followed this account (the paging cursor of the follow / fans lists). */
    public String subTime;

    public String getSubTime() {
        return nonNull(subTime);
    }

    /** A followed user is shown once it has an id to be known by, like isAvaliable(). */
    public boolean isCanShow() {
        return isAvaliable();
    }

    @NonNull
    public String getSubType() {
        return nonNull(sub_type);
    }

    /**
     * The server's article type of the user; a user known only by its ids (built from a comment or a
     * list cell) is a guest, so the item built from it routes to the guest page.
     */
    public String getArticleType() {
        return TextUtils.isEmpty(articleType) ? ArticleType.ARTICLETYPE_GUEST : articleType;
    }

    public String getShareTitle() {
        return nonNull(shareTitle);
    }

    public String getShareContent() {
        return nonNull(shareContent);
    }

    public String getShareImg() {
        return nonNull(shareImg);
    }

    public String getLastArtUpdate() {
        return lastArtUpdate;
    }

    public ItemHelper.DividerData getDividerData() {
        return dividerData;
    }

    @Override
    public String toString() {
        return "GuestInfo{uin=" + uin + ", suid=" + suid + ", coral_uid=" + coral_uid + ", nick=" + nick + "}";
    }
}
