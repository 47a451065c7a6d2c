package com.tencent.news.model.pojo;

import android.text.TextUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.core.tads.model.IKmmEmptyAdOrder;
import com.tencent.news.utils.text.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Model for one feed entry; most type checks compare the server article type or module item type
 * against fixed codes. Each method first asks PatchRedirectCenter for a redirector under class id
 * 35693 and its own short index, and returns the redirected result when one exists, skipping the
 * local body.
 */
public class Item extends BaseItem implements IItemCompat {
    private String adImageUrl;
    private ArrayList<ActivityInfo> activities;
    private Map<String, String> extraReportData;
    public transient HashMap<String, Object> mExtraData;
    private HashMap<String, Object> mExtraDataParcel;
    private Item specialEntranceListItem;
    private boolean videoSpecialListRecommendHead = false;
    private boolean videoSpecialListDataDivder = false;
    private boolean videoSpecialListRecommendStartForAd = false;
    private boolean isHotTracePageItem = false;
    private boolean isUseTopicTitle = false;
    private boolean isVideoPlayed = false;
    private boolean specialIsLastSectionAndCanAutoLoadMore = false;
    private boolean isVideoEnterDetail = false;
    private String is_deleted;
    private String is_delete_list;
    private boolean isVerticalCellIsFold = false;
    private int supportVR;
    private int isVerticalVideoLocal;

    @Override
    public boolean isVideoPlayed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 694);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 694, (Object) this);
        }
        return this.isVideoPlayed;
    }

    @Override
    public boolean isVideoEnterDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 696);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 696, (Object) this);
        }
        return this.isVideoEnterDetail;
    }

    private int moduleItemType;

    @Override
    public boolean isSpecial() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 254);
        // Matches article type "100", "120" or "121" ignoring case, or "503" exactly; "503" also
        // counts as the special placeholder item below.
        return redirector != null ? ((Boolean) redirector.redirect((short) 254, (Object) this)).booleanValue() : "100".equalsIgnoreCase(getArticletype()) || "503".equals(getArticletype()) || "120".equalsIgnoreCase(getArticletype()) || "121".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isSpecialGroupHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 26);
        // Module item type 28 marks a special group header.
        return redirector != null ? ((Boolean) redirector.redirect((short) 26, (Object) this)).booleanValue() : 28 == this.moduleItemType;
    }

    @Override
    public boolean isSpecialIsLastSectionAndCanAutoLoadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 833);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 833, (Object) this)).booleanValue();
        }
        return this.specialIsLastSectionAndCanAutoLoadMore;
    }

    @Override
    public boolean isSpecialModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 65);
        // Module item types 30, 31 and 32 are head, body and divider of a special module.
        return redirector != null ? ((Boolean) redirector.redirect((short) 65, (Object) this)).booleanValue() : this.moduleItemType == 31;
    }

    @Override
    public boolean isSpecialModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 66);
        return redirector != null ? ((Boolean) redirector.redirect((short) 66, (Object) this)).booleanValue() : this.moduleItemType == 32;
    }

    @Override
    public boolean isSpecialModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 64);
        return redirector != null ? ((Boolean) redirector.redirect((short) 64, (Object) this)).booleanValue() : this.moduleItemType == 30;
    }

    @Override
    public boolean isSpecialModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 62);
        return redirector != null ? ((Boolean) redirector.redirect((short) 62, (Object) this)).booleanValue() : "503".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isSportLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 473);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 473, (Object) this)).booleanValue();
        }
        // True only when live info, its race info and a non-empty atnick are all present; any
        // missing link gives false instead of throwing.
        return (getLive_info() == null || getLive_info().getRaceInfo() == null || TextUtils.isEmpty(getLive_info().getRaceInfo().getAtnick())) ? false : true;
    }

    @Override
    public boolean isSpreadAds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 214);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 214, (Object) this)).booleanValue();
        }
        // Both conditions are required: the id must start with "spreadads" and the show type must
        // equal it exactly; a null id gives false.
        return getId() != null && getId().startsWith("spreadads") && "spreadads".equals(getShowType());
    }

    @Override
    public boolean isSquareHotStar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 229);
        return redirector != null ? ((Boolean) redirector.redirect((short) 229, (Object) this)).booleanValue() : getPicShowType() == 76;
    }

    @Override
    public boolean isSubChannelRangeHolderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 83);
        return redirector != null ? ((Boolean) redirector.redirect((short) 83, (Object) this)).booleanValue() : "articletype_subchannel_range".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isSupportVR() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 322);
        // Only the value 1 enables VR; 0 or any other number disables it.
        return redirector != null ? ((Boolean) redirector.redirect((short) 322, (Object) this)).booleanValue() : this.supportVR == 1;
    }

    @Override
    public boolean isTextPicWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 262);
        return redirector != null ? ((Boolean) redirector.redirect((short) 262, (Object) this)).booleanValue() : "302".equals(getArticletype());
    }

    @Override
    public boolean isTextShareToMiniPro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 422);
        return redirector != null ? ((Boolean) redirector.redirect((short) 422, (Object) this)).booleanValue() : "1".equals(getTextShareType());
    }

    @Override
    public boolean isTlRelateWordsItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 232);
        return redirector != null ? ((Boolean) redirector.redirect((short) 232, (Object) this)).booleanValue() : "543".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isTopicArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 357);
        // Types "501" and "201" both count as topic articles, compared case-sensitively.
        return redirector != null ? ((Boolean) redirector.redirect((short) 357, (Object) this)).booleanValue() : "501".equals(getArticletype()) || "201".equals(getArticletype());
    }

    @Override
    public boolean isTopicModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 61);
        return redirector != null ? ((Boolean) redirector.redirect((short) 61, (Object) this)).booleanValue() : "501".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isTopicSectionTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 356);
        // Needs both article type "201" and module item type 19, so every topic section title is
        // also a topic article, but not the reverse.
        return redirector != null ? ((Boolean) redirector.redirect((short) 356, (Object) this)).booleanValue() : "201".equals(getArticletype()) && 19 == this.moduleItemType;
    }

    @Override
    public boolean isUnAuditedWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 231);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 231, (Object) this)).booleanValue();
        }
        // Non-weibo items are never reported as unaudited; the status check runs only for types
        // "302" and "303".
        return isWeiBo() && !WeiBoStatus.isWeiBoAudited(getWeiboStatus());
    }

    @Override
    public boolean isUseTopicTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 502);
        return redirector != null ? ((Boolean) redirector.redirect((short) 502, (Object) this)).booleanValue() : this.isUseTopicTitle;
    }

    @Override
    public boolean isVertical() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 317);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 317, (Object) this)).booleanValue();
        }
        // Vertical here means live screen type 1; no live info gives false. This differs from
        // isVerticalVideo, which reads the video itself.
        return getLive_info() != null && 1 == getLive_info().getScreenType();
    }

    @Override
    public boolean isVerticalCellIsFold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 798);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 798, (Object) this)).booleanValue();
        }
        return this.isVerticalCellIsFold;
    }

    @Override
    public boolean isVerticalVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 368);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 368, (Object) this)).booleanValue();
        }
        // A missing video channel or video reads as not vertical rather than throwing.
        if (getVideoChannel() == null || getVideoChannel().getVideo() == null) {
            return false;
        }
        return getVideoChannel().getVideo().isVerticalVideo();
    }

    @Override
    public boolean isVerticalVideoLocal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 375);
        // Local flag is an int; only 1 means vertical.
        return redirector != null ? ((Boolean) redirector.redirect((short) 375, (Object) this)).booleanValue() : this.isVerticalVideoLocal == 1;
    }

    @Override
    public Boolean isVidPaid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 278);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 278, (Object) this);
        }
        // Paid only when vidPayResult equals 1; a missing play video info reads as not paid, so
        // the boxed result is never null from this path.
        if (getPlayVideoInfo() != null) {
            return Boolean.valueOf(getPlayVideoInfo().vidPayResult == 1);
        }
        return false;
    }

    @Override
    public boolean isVideoAlbumModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 60);
        // Module item types 51 and 53 are head and divider of a video album module.
        return redirector != null ? ((Boolean) redirector.redirect((short) 60, (Object) this)).booleanValue() : this.moduleItemType == 53;
    }

    @Override
    public boolean isVideoAlbumModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 59);
        return redirector != null ? ((Boolean) redirector.redirect((short) 59, (Object) this)).booleanValue() : this.moduleItemType == 51;
    }

    @Override
    public boolean isVideoAllPhase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 256);
        return redirector != null ? ((Boolean) redirector.redirect((short) 256, (Object) this)).booleanValue() : "541".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isVideoDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 258);
        return redirector != null ? ((Boolean) redirector.redirect((short) 258, (Object) this)).booleanValue() : "4".equals(getArticletype());
    }

    @Override
    public boolean isVideoLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 266);
        return redirector != null ? ((Boolean) redirector.redirect((short) 266, (Object) this)).booleanValue() : "110".equals(getArticletype());
    }

    @Override
    public boolean isVideoLiveOnline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 267);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 267, (Object) this)).booleanValue();
        }
        // Online state is only meaningful for video live items, so other types and items without
        // live info are never online.
        if (!isVideoLive() || getLive_info() == null) {
            return false;
        }
        // Reached only for type "110" with live info. A live status of 3 with a non-empty video
        // vid returns false; any other case is online only if video.broadcast.progid is non-empty.
        // Example: status 3, empty vid, progid set gives true.
        if (getLive_info().live_status != 3 || getVideo_channel() == null || getVideo_channel().video == null || TextUtils.isEmpty(getVideo_channel().video.vid)) {
            // Null checks are repeated here because this branch is also taken when the video
            // channel or video is null, which yields false.
            return getVideo_channel() != null && getVideo_channel().video != null && getVideo_channel().video.broadcast != null && !TextUtils.isEmpty(getVideo_channel().video.broadcast.progid);
        }
        return false;
    }

    @Override
    public boolean isVideoPGC() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 265);
        return redirector != null ? ((Boolean) redirector.redirect((short) 265, (Object) this)).booleanValue() : "111".equals(getArticletype());
    }

    @Override
    public boolean isVideoPhase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 257);
        return redirector != null ? ((Boolean) redirector.redirect((short) 257, (Object) this)).booleanValue() : "540".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isVideoSpecial() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 255);
        // Types "101" and "224" both count as video special, ignoring case.
        return redirector != null ? ((Boolean) redirector.redirect((short) 255, (Object) this)).booleanValue() : "101".equalsIgnoreCase(getArticletype()) || "224".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isVideoSpecialListDataDivder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 611);
        return redirector != null ? ((Boolean) redirector.redirect((short) 611, (Object) this)).booleanValue() : this.videoSpecialListDataDivder;
    }

    @Override
    public boolean isVideoSpecialListRecommendHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 609);
        return redirector != null ? ((Boolean) redirector.redirect((short) 609, (Object) this)).booleanValue() : this.videoSpecialListRecommendHead;
    }

    @Override
    public boolean isVideoSpecialListRecommendStartForAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 613);
        return redirector != null ? ((Boolean) redirector.redirect((short) 613, (Object) this)).booleanValue() : this.videoSpecialListRecommendStartForAd;
    }

    @Override
    public boolean isVideoWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 259);
        return redirector != null ? ((Boolean) redirector.redirect((short) 259, (Object) this)).booleanValue() : "303".equals(getArticletype());
    }

    @Override
    public boolean isVoteNormalItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 432);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 432, (Object) this)).booleanValue();
        }
        // A vote item must have article type "545"; pic show type 67 always counts, 68 counts only
        // when the PK vote style is not satisfied, and any other type needs a non-empty vote info.
        if (!"545".equalsIgnoreCase(getArticletype())) {
            return false;
        }
        if (67 == getPicShowType()) {
            return true;
        }
        if (68 == getPicShowType()) {
            return !checkSatisfyVotePkStyle();
        }
        return !StringUtil.isEmptyValue(getVoteInfo());
    }

    @Override
    public boolean isWeekly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 309);
        return redirector != null ? ((Boolean) redirector.redirect((short) 309, (Object) this)).booleanValue() : "539".equals(getArticletype());
    }

    @Override
    public boolean isWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 228);
        // Weibo covers text-picture "302" and video "303" types.
        return redirector != null ? ((Boolean) redirector.redirect((short) 228, (Object) this)).booleanValue() : "302".equals(getArticletype()) || "303".equals(getArticletype());
    }

    @Override
    public boolean isWeiBoAudited() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 333);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 333, (Object) this)).booleanValue();
        }
        // Mirror of the unaudited check; for a weibo item exactly one of the two returns true.
        return isWeiBo() && WeiBoStatus.isWeiBoAudited(getWeiboStatus());
    }

    @Override
    public boolean isWithVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 269);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 269, (Object) this)).booleanValue();
        }
        // Any one of flag "3", has-video "1" or a non-empty zhibo vid is enough.
        return "3".equals(getFlag()) || "1".equals(getHasVideo()) || !StringUtil.isEmpty(getZhibo_vid());
    }

    @Override
    public boolean labelAboveTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 358);
        // Label placement follows big live mode directly.
        return redirector != null ? ((Boolean) redirector.redirect((short) 358, (Object) this)).booleanValue() : isShowBigLiveMode();
    }

    @Override
    public void markArticleDeleted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 313);
        if (redirector != null) {
            redirector.redirect((short) 313, (Object) this);
            return;
        }
        // Only types "302" and "88" also get their weibo status set to deleted; both delete flags
        // are set for every type.
        if ("302".equalsIgnoreCase(getArticletype()) || "88".equalsIgnoreCase(getArticletype())) {
            setWeiboStatus(WeiBoStatus.DELETED.getValue());
        }
        // Flags are stored as the string "1", not booleans, to match the rest of the string-typed
        // fields.
        this.is_delete_list = "1";
        this.is_deleted = "1";
    }

    @Override
    public boolean needShowPublisherBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 35);
        // Pic show types 34 and 35 never show the bar; otherwise the enable flag must be exactly
        // 1.
        return redirector != null ? ((Boolean) redirector.redirect((short) 35, (Object) this)).booleanValue() : (getPicShowType() == 34 || getPicShowType() == 35 || getEnablePublisherBar() != 1) ? false : true;
    }

    @Override
    public boolean needShowRelateVideoCollectionEntrance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 38);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 38, (Object) this)).booleanValue();
        }
        // Only relate types 5 and 6 show the collection entrance; a null relate gives false.
        return (getTl_video_relate() == null || (getTl_video_relate().getType() != 5 && getTl_video_relate().getType() != 6)) ? false : true;
    }

    @Override
    public boolean needShowSpecialEntrance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 37);
        // Needs both the hot trace page marker and a non-null entrance item.
        return redirector != null ? ((Boolean) redirector.redirect((short) 37, (Object) this)).booleanValue() : this.isHotTracePageItem && this.specialEntranceListItem != null;
    }

    @Override
    public boolean needShowWeiboFoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 43);
        return redirector != null ? ((Boolean) redirector.redirect((short) 43, (Object) this)).booleanValue() : getShowWeiboFoot() == 1;
    }

    @Override
    public boolean originalIsVideoWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 442);
        // Checks the related original item, not this one; a null relation or item gives false.
        return redirector != null ? ((Boolean) redirector.redirect((short) 442, (Object) this)).booleanValue() : getRelation() != null && getRelation().item != null && getRelation().item.isVideoWeiBo();
    }

    @Override
    public boolean originalIsWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 441);
        return redirector != null ? ((Boolean) redirector.redirect((short) 441, (Object) this)).booleanValue() : getRelation() != null && getRelation().item != null && getRelation().item.isWeiBo();
    }

    @Override
    public void putExtraData(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 465);
        if (redirector != null) {
            redirector.redirect((short) 465, (Object) this, (Object) key, value);
            return;
        }
        // Map is created on first write; callers reading mExtraData must allow for null. The field
        // is transient, so its entries are not kept by Java serialization.
        if (this.mExtraData == null) {
            this.mExtraData = new HashMap<>();
        }
        this.mExtraData.put(key, value);
    }

    @Override
    public void putExtraDataParcel(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 467);
        if (redirector != null) {
            redirector.redirect((short) 467, (Object) this, (Object) key, value);
            return;
        }
        // Lazy creation as above; unlike mExtraData this map is not transient and is kept with the
        // object.
        if (this.mExtraDataParcel == null) {
            this.mExtraDataParcel = new HashMap<>();
        }
        this.mExtraDataParcel.put(key, value);
    }

    @Override
    public void putExtraInfo(String key, Object val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this, (Object) key, val);
        } else {
            // Writes to the transient extra data map, not the parcel map.
            putExtraData(key, val);
        }
    }

    @Override
    public void putExtraReportParam(String key, String val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 406);
        if (redirector != null) {
            redirector.redirect((short) 406, (Object) this, (Object) key, (Object) val);
            return;
        }
        // Report map is created on first write, so it stays null until a parameter is added.
        if (this.extraReportData == null) {
            this.extraReportData = new HashMap<>();
        }
        this.extraReportData.put(key, val);
    }

    @Override
    public boolean removeSigValue(String signValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 387);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 387, (Object) this, (Object) signValue)).booleanValue();
        }
        // Result comes from the sig map's own remove; the map returned by getSigMap is expected to
        // be non-null.
        return getSigMap().remove(signValue);
    }

    @Override
    public void setActivities(ArrayList<ActivityInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 577);
        if (redirector != null) {
            redirector.redirect((short) 577, (Object) this, (Object) list);
        } else {
            this.activities = list;
        }
    }

    @Override
    public void setAdEmptyOrder(IKmmEmptyAdOrder order) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 174);
        if (redirector != null) {
            redirector.redirect((short) 174, (Object) this, (Object) order);
        } else {
            // Stored on the ad dependency info, not on a field of this item.
            getAdDependOnInfo().setEmptyAdOrder(order);
        }
    }

    @Override
    public void setAdImageUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 589);
        if (redirector != null) {
            redirector.redirect((short) 589, (Object) this, (Object) url);
        } else {
            this.adImageUrl = url;
        }
    }
}
