package com.tencent.news.model.pojo;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.landingpage.LandingPageBackChannels;
import com.tencent.news.model.pojo.search.QAInfo;
import com.tencent.news.ui.cp.model.MediaDataWrapper;
import com.tencent.news.ui.cp.model.RssNewsFriendInfo;
import java.util.List;
import java.util.Map;

/**
 * Each setter first asks PatchRedirectCenter for a redirector keyed by class id 35693 and a
 * per-method short index. When one is returned, the call is handed to it with the same index and
 * the body is skipped, so the field may be left unchanged. Keep the index passed to getRedirector
 * equal to the one passed to redirect, and give each method its own index.
 */
public class Item extends BaseItem implements IItemCompat {
    private int joinCount;
    /**
     * Transient, so Java serialization and Gson's default settings skip it, and it comes back null
     * after a round trip.
     */
    private transient String leftBottomLabelReport;
    /**
     * Transient like leftBottomLabelReport, so it must be rebuilt after deserialization. Any code
     * reading it has to handle null.
     */
    private transient Map<String, Object> listItemConfig;
    /**
     * Deprecated but still set through setMatchTitleAfterBreak, which keeps the same redirect
     * check.
     */
    @Deprecated
    private String matchTitleAfterBreak;
    private int matchTitleHeight;
    /**
     * The setter stores the list reference without copying, so the caller and this item share one
     * list.
     */
    private List<MediaDataWrapper> mediaDataList;
    private int mixedCellLineCount;
    /**
     * Stored by reference like mediaDataList. A null list is accepted as is.
     */
    private List<GuestInfo> omDataList;
    private PlayStatus playStatus;
    private String rank_tip;
    private String ranking_score;
    private boolean isLongArticlePreviewItem;
    private boolean isPendingDirectJump;
    private int lastPlayGifPos;
    /**
     * A boxed Boolean, so it has three states: null means unset, which is different from false.
     * Unboxing it without a null check throws.
     */
    private Boolean isRss;
    private String newsAppExAttachedInfo;
    /**
     * Transient, so it reads false after deserialization whatever value it had before.
     */
    private transient boolean labelCreatedByNew;
    private String loadResult;
    private boolean isNewData;
    @Deprecated
    private int labelNumStrategy;
    private int isRecFromClick;
    private int matchTitleLineCount;
    private boolean isLabelExceed;
    private int isVerticalVideoLocal;
    private Weibo_Mb_Data mb_data;
    private String night;
    private PhotoGalleryInfo photo_channel;
    private RssNewsFriendInfo[] newsFriendInfo;
    private String openid;
    private String isRelateRecomm;
    private String prev_newsid;
    private String is_delete_list;
    /**
     * The setter stores the array reference as given. Changes made to that array later are visible
     * through this item.
     */
    private ListItemLeftBottomLabel[] labelList_end;
    private int needShare;
    private int is_allowed_load_hotnews;
    private int moduleItemType;
    private int isShowAbstract;
    private String realArticleId;
    private boolean isLocalFakeItem;
    private String pushTime;
    private String landingTraceID;
    private String landingJumpChannel;
    private String landingJumpTab;
    private String pageJumpShareTitle;
    private String pageJumpShareContent;
    private int ranking;
    private String is_deleted;
    private int recType;
    private RadioAlbum radio_album;
    private int landingRedirectJumpType;
    private String reasonTitle;
    private LandingPageBackChannels landingPageBackChannels;
    private QAInfo qa_info;
    private Intro longVideoInfo;
    /**
     * A public field, so code can assign it without going through setPaymentInfo and its redirect
     * check. In JSON it is bound to the key "payment_info", not the field name.
     */
    @SerializedName("payment_info")
    public PaymentInfo paymentInfo;

    @Override
    public void setIsRecFromClick(int isRecFromClick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 850);
        if (redirector != null) {
            redirector.redirect((short) 850, this, isRecFromClick);
            return;
        }
        // Plain int store. Whatever int values carry meaning, no range is enforced here.
        this.isRecFromClick = isRecFromClick;
    }

    @Override
    public void setIsRelateRecomm(String isRelateRecomm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 608);
        if (redirector != null) {
            redirector.redirect((short) 608, this, isRelateRecomm);
            return;
        }
        this.isRelateRecomm = isRelateRecomm;
    }

    @Override
    public void setIsRss(Boolean isRss) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 135);
        if (redirector != null) {
            redirector.redirect((short) 135, this, isRss);
            return;
        }
        this.isRss = isRss;
    }

    @Override
    public void setIsShowAbstract(int isShowAbstract) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 693);
        if (redirector != null) {
            redirector.redirect((short) 693, this, isShowAbstract);
            return;
        }
        this.isShowAbstract = isShowAbstract;
    }

    @Override
    public void setIsVerticalVideoLocal(int isVerticalVideoLocal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 891);
        if (redirector != null) {
            redirector.redirect((short) 891, this, isVerticalVideoLocal);
            return;
        }
        this.isVerticalVideoLocal = isVerticalVideoLocal;
    }

    @Override
    public void setIs_allowed_load_hotnews(int is_allowed_load_hotnews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 679);
        if (redirector != null) {
            redirector.redirect((short) 679, this, is_allowed_load_hotnews);
            return;
        }
        this.is_allowed_load_hotnews = is_allowed_load_hotnews;
    }

    @Override
    public void setIs_delete_list(String is_delete_list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 635);
        if (redirector != null) {
            redirector.redirect((short) 635, this, is_delete_list);
            return;
        }
        this.is_delete_list = is_delete_list;
    }

    @Override
    public void setIs_deleted(String is_deleted) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 637);
        if (redirector != null) {
            redirector.redirect((short) 637, this, is_deleted);
            return;
        }
        this.is_deleted = is_deleted;
    }

    @Override
    public void setJoinCount(int joinCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 511);
        if (redirector != null) {
            redirector.redirect((short) 511, this, joinCount);
            return;
        }
        this.joinCount = joinCount;
    }

    @Override
    public void setLabelCreatedByNew(boolean labelCreatedByNew) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 669);
        if (redirector != null) {
            redirector.redirect((short) 669, this, labelCreatedByNew);
            return;
        }
        this.labelCreatedByNew = labelCreatedByNew;
    }

    @Override
    public void setLabelExceed(boolean isLabelExceed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 885);
        if (redirector != null) {
            redirector.redirect((short) 885, this, isLabelExceed);
            return;
        }
        this.isLabelExceed = isLabelExceed;
    }

    @Override
    public void setLabelList_end(ListItemLeftBottomLabel[] labelList_end) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 671);
        if (redirector != null) {
            redirector.redirect((short) 671, this, labelList_end);
            return;
        }
        this.labelList_end = labelList_end;
    }

    @Override
    public void setLabelNumStrategy(int labelNumStrategy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 846);
        if (redirector != null) {
            redirector.redirect((short) 846, this, labelNumStrategy);
            return;
        }
        this.labelNumStrategy = labelNumStrategy;
    }

    @Override
    public void setLandingJumpChannel(String landingJumpChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 703);
        if (redirector != null) {
            redirector.redirect((short) 703, this, landingJumpChannel);
            return;
        }
        this.landingJumpChannel = landingJumpChannel;
    }

    @Override
    public void setLandingJumpTab(String landingJumpTab) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 705);
        if (redirector != null) {
            redirector.redirect((short) 705, this, landingJumpTab);
            return;
        }
        this.landingJumpTab = landingJumpTab;
    }

    @Override
    public void setLandingPageBackChannels(LandingPageBackChannels landingPageBackChannels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 816);
        if (redirector != null) {
            redirector.redirect((short) 816, this, landingPageBackChannels);
            return;
        }
        this.landingPageBackChannels = landingPageBackChannels;
    }

    @Override
    public void setLandingRedirectJumpType(int landingRedirectJumpType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 557);
        if (redirector != null) {
            redirector.redirect((short) 557, this, landingRedirectJumpType);
            return;
        }
        this.landingRedirectJumpType = landingRedirectJumpType;
    }

    @Override
    public void setLandingTraceID(String landingTraceID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 701);
        if (redirector != null) {
            redirector.redirect((short) 701, this, landingTraceID);
            return;
        }
        this.landingTraceID = landingTraceID;
    }

    @Override
    public void setLastPlayGifPos(int lastPlayGifPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 513);
        if (redirector != null) {
            redirector.redirect((short) 513, this, lastPlayGifPos);
            return;
        }
        this.lastPlayGifPos = lastPlayGifPos;
    }

    @Override
    public void setLeftBottomLabelReport(String leftBottomLabelReport) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 555);
        if (redirector != null) {
            redirector.redirect((short) 555, this, leftBottomLabelReport);
            return;
        }
        this.leftBottomLabelReport = leftBottomLabelReport;
    }

    @Override
    public void setListItemConfig(Map<String, Object> listItemConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 801);
        if (redirector != null) {
            redirector.redirect((short) 801, this, listItemConfig);
            return;
        }
        this.listItemConfig = listItemConfig;
    }

    @Override
    public void setLoadResult(String loadResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 699);
        if (redirector != null) {
            redirector.redirect((short) 699, this, loadResult);
            return;
        }
        this.loadResult = loadResult;
    }

    @Override
    public void setLocalFakeItem(boolean isLocalFakeItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 500);
        if (redirector != null) {
            redirector.redirect((short) 500, this, isLocalFakeItem);
            return;
        }
        // Only this flag marks the item as locally made. Nothing else on the item changes.
        this.isLocalFakeItem = isLocalFakeItem;
    }

    @Override
    public void setLongArticlePreviewItem(boolean isLongArticlePreviewItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 505);
        if (redirector != null) {
            redirector.redirect((short) 505, this, isLongArticlePreviewItem);
            return;
        }
        this.isLongArticlePreviewItem = isLongArticlePreviewItem;
    }

    @Override
    public void setLongVideoInfo(Intro longVideoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 559);
        if (redirector != null) {
            redirector.redirect((short) 559, this, longVideoInfo);
            return;
        }
        this.longVideoInfo = longVideoInfo;
    }

    @Deprecated
    @Override
    public void setMatchTitleAfterBreak(String matchTitleAfterBreak) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 879);
        if (redirector != null) {
            redirector.redirect((short) 879, this, matchTitleAfterBreak);
            return;
        }
        this.matchTitleAfterBreak = matchTitleAfterBreak;
    }

    @Deprecated
    @Override
    public void setMatchTitleHeight(int matchTitleHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 883);
        if (redirector != null) {
            redirector.redirect((short) 883, this, matchTitleHeight);
            return;
        }
        this.matchTitleHeight = matchTitleHeight;
    }

    @Deprecated
    @Override
    public void setMatchTitleLineCount(int matchTitleLineCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 881);
        if (redirector != null) {
            redirector.redirect((short) 881, this, matchTitleLineCount);
            return;
        }
        this.matchTitleLineCount = matchTitleLineCount;
    }

    @Override
    public void setMb_data(Weibo_Mb_Data mb_data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 583);
        if (redirector != null) {
            redirector.redirect((short) 583, this, mb_data);
            return;
        }
        this.mb_data = mb_data;
    }

    @Override
    public void setMediaDataList(List<MediaDataWrapper> mediaDataList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 393);
        if (redirector != null) {
            redirector.redirect((short) 393, this, mediaDataList);
            return;
        }
        this.mediaDataList = mediaDataList;
    }

    @Override
    public void setMixedCellLineCount(int mixedCellLineCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 876);
        if (redirector != null) {
            redirector.redirect((short) 876, this, mixedCellLineCount);
            return;
        }
        this.mixedCellLineCount = mixedCellLineCount;
    }

    @Override
    public void setModuleItemType(int moduleItemType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 826);
        if (redirector != null) {
            redirector.redirect((short) 826, this, moduleItemType);
            return;
        }
        this.moduleItemType = moduleItemType;
        // The preload data holder is reset only after the new type is stored, so anything rebuilt
        // from it sees the new moduleItemType. It does not run when a redirector is present.
        resetPreloadDataHolder();
    }

    @Override
    public void setNeedShare(int needShare) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 641);
        if (redirector != null) {
            redirector.redirect((short) 641, this, needShare);
            return;
        }
        this.needShare = needShare;
    }

    @Override
    public void setNeedShowPublisherBar(int needShowPublisherBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, needShowPublisherBar);
            return;
        }
        // This class has no field of its own for this value. It goes to setEnablePublisherBar, so
        // the value is read back through that setter's counterpart.
        setEnablePublisherBar(needShowPublisherBar);
    }

    @Override
    public void setNewData(boolean isNewData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 483);
        if (redirector != null) {
            redirector.redirect((short) 483, this, isNewData);
            return;
        }
        this.isNewData = isNewData;
    }

    @Override
    public void setNewsAppExAttachedInfo(String newsAppExAttachedInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 122);
        if (redirector != null) {
            redirector.redirect((short) 122, this, newsAppExAttachedInfo);
            return;
        }
        this.newsAppExAttachedInfo = newsAppExAttachedInfo;
    }

    @Override
    public void setNewsFriendInfo(RssNewsFriendInfo[] user) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 604);
        if (redirector != null) {
            redirector.redirect((short) 604, this, user);
            return;
        }
        // The array is stored by reference, and null clears the previous value.
        this.newsFriendInfo = user;
    }

    @Override
    public void setNight(String night) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 177);
        if (redirector != null) {
            redirector.redirect((short) 177, this, night);
            return;
        }
        this.night = night;
    }

    @Override
    public void setOmDataList(List<GuestInfo> omDataList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 394);
        if (redirector != null) {
            redirector.redirect((short) 394, this, omDataList);
            return;
        }
        this.omDataList = omDataList;
    }

    @Override
    public void setOpenid(String openid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 607);
        if (redirector != null) {
            redirector.redirect((short) 607, this, openid);
            return;
        }
        this.openid = openid;
    }

    @Override
    public void setPageJumpShareContent(String pageJumpShareContent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 534);
        if (redirector != null) {
            redirector.redirect((short) 534, this, pageJumpShareContent);
            return;
        }
        this.pageJumpShareContent = pageJumpShareContent;
    }

    @Override
    public void setPageJumpShareTitle(String pageJumpShareTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 533);
        if (redirector != null) {
            redirector.redirect((short) 533, this, pageJumpShareTitle);
            return;
        }
        this.pageJumpShareTitle = pageJumpShareTitle;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 824);
        if (redirector != null) {
            redirector.redirect((short) 824, this, paymentInfo);
            return;
        }
        // Writes the same public field that Gson fills from "payment_info".
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void setPendingDirectJump(boolean pendingDirectJump) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 536);
        if (redirector != null) {
            redirector.redirect((short) 536, this, pendingDirectJump);
            return;
        }
        this.isPendingDirectJump = pendingDirectJump;
    }

    @Override
    public void setPhoto_channel(PhotoGalleryInfo photo_channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 599);
        if (redirector != null) {
            redirector.redirect((short) 599, this, photo_channel);
            return;
        }
        this.photo_channel = photo_channel;
    }

    @Override
    public void setPlayStatus(PlayStatus playStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 717);
        if (redirector != null) {
            redirector.redirect((short) 717, this, playStatus);
            return;
        }
        // Stored as given. A null playStatus is not replaced with a default.
        this.playStatus = playStatus;
    }

    @Override
    public void setPlayVideoInfo(VideoInfo video) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 127);
        if (redirector != null) {
            redirector.redirect((short) 127, this, video);
            return;
        }
        // Prefer the video channel when it already carries a vid, else fall back to the photo channel
        VideoValue vv = getVideo_channel() != null ? getVideo_channel().getVideo() : null;
        if (vv != null && !TextUtils.isEmpty(vv.getVid())) {
            // Replaces the VideoValue that held the vid checked above, so later reads of the vid
            // come from the new video.
            getVideo_channel().setVideo(video);
        } else {
            PhotoGalleryInfo photo_channel = this.photo_channel;
            // When both channels fail the checks above, the call does nothing and the video is not
            // kept anywhere.
            if (photo_channel != null) {
                photo_channel.setVideo(video);
            }
        }
    }

    @Override
    public void setPrev_newsid(String prev_newsid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 194);
        if (redirector != null) {
            redirector.redirect((short) 194, this, prev_newsid);
            return;
        }
        this.prev_newsid = prev_newsid;
    }

    @Override
    public void setPushTime(String pushTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 528);
        if (redirector != null) {
            redirector.redirect((short) 528, this, pushTime);
            return;
        }
        this.pushTime = pushTime;
    }

    @Override
    public void setQAInfo(QAInfo qa_info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 908);
        if (redirector != null) {
            redirector.redirect((short) 908, this, qa_info);
            return;
        }
        this.qa_info = qa_info;
    }

    @Override
    public void setRadio_album(RadioAlbum radio_album) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 616);
        if (redirector != null) {
            redirector.redirect((short) 616, this, radio_album);
            return;
        }
        this.radio_album = radio_album;
    }

    @Override
    public void setRank_tip(String rank_tip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 789);
        if (redirector != null) {
            redirector.redirect((short) 789, this, rank_tip);
            return;
        }
        this.rank_tip = rank_tip;
    }

    @Override
    public void setRanking(int ranking) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 869);
        if (redirector != null) {
            redirector.redirect((short) 869, this, ranking);
            return;
        }
        this.ranking = ranking;
    }

    @Override
    public void setRanking_score(String ranking_score) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 711);
        if (redirector != null) {
            redirector.redirect((short) 711, this, ranking_score);
            return;
        }
        this.ranking_score = ranking_score;
    }

    @Override
    public void setRealArticleId(String realArticleId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 498);
        if (redirector != null) {
            redirector.redirect((short) 498, this, realArticleId);
            return;
        }
        this.realArticleId = realArticleId;
    }

    @Override
    public void setReasonInfo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 192);
        if (redirector != null) {
            redirector.redirect((short) 192, this, str);
            return;
        }
        // No field is set here. The value is stored only by the superclass, after the redirect
        // check.
        super.setReasonInfo(str);
    }

    @Override
    public void setReasonTitle(String reasonTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 658);
        if (redirector != null) {
            redirector.redirect((short) 658, this, reasonTitle);
            return;
        }
        this.reasonTitle = reasonTitle;
    }

    @Override
    public void setRecType(int recType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 627);
        if (redirector != null) {
            redirector.redirect((short) 627, this, recType);
            return;
        }
        this.recType = recType;
    }
}
