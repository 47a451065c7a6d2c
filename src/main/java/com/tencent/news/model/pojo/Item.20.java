package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.api.ExposureKt;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

/**
 * Item 对应列表数据中的一条新闻。
 */
@SuppressWarnings({"serial", "NullableProblems"})
public class Item extends BaseItem implements IItemCompat {

    public HashMap<String, Object> hippyExtraData;

    private boolean isUseTopicTitle;
    private boolean isLongArticlePreviewItem;
    private boolean isPendingDirectJump;
    private int showSourceForNormalItem;
    private int verticalVideoCutSmallT;
    private int verticalVideoCutBigT;
    private int verticalVideoCutSwitcher;

    private int lastPlayGifPos;

    private Boolean isRss;

    private String newsAppExAttachedInfo;

    private int forbid_barrage;

    private boolean videoSpecialListRecommendHead;
    private boolean videoSpecialListDataDivder;
    private boolean videoSpecialListRecommendStartForAd;

    private String timeStr;
    private int fixed_pos;
    private int isHotRecommendNews;
    private int topicItemType;
    private int relateNewsExposeCount;
    private int relateNewsTotalCount;

    private String forceNotExposure;

    private boolean shouldShowTimeTitle;

    private transient boolean labelCreatedByNew;


    private boolean closeCommentBanner;

    private int supportVR;
    private boolean isVideoPlayed;
    private boolean isVideoEnterDetail;

    private String loadResult;
    private boolean clientIsForceExpandTimeLine;
    private boolean forceExpand;

    private int isFakeWrite;

    private int insertOffset;

    private boolean enableAlbumReadStatus;
    private boolean isVerticalCellIsFold;

    private int isMySelf;

    private transient boolean skipAdInsertLoc; // 此字段不做序列化

    private transient int ttsStartIndex;


    private String[] validPageJumpTypes;

    public boolean isItemReportParamReady;

    private int audioType;

    private boolean isResetData;

    private boolean isNewData;

    private boolean isFixPosData;

    @Deprecated
    private int labelNumStrategy;

    private int searchRelateNewsType;

    private int coverType;

    private int isGifPlayed;

    private int hasMediaContent;

    private int isRecFromClick;
    private int temp_seq;

    private String topicChannelKey;

    public transient int fixAdUiBlockNum;

    private int singleImageTitleLineCount;
    private int matchTitleLineCount;
    private boolean isLabelExceed;
    private boolean mIsNewsListItemBigVideo;
    private boolean isInGuestActivity;
    private int isVerticalVideoLocal;
    private Set<String> sigValues;
    private boolean hasVoteResultExposed;
    private int extraShowType;
    private String mRadioExtJson;

    public Item(final String id) {
        // 热修复补丁可接管此构造
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 138);
        // When the patch center returns a redirector for this slot, the patch fully replaces the
        // constructor: none of the defaults below are set and setId is never called.
        if (redirector != null) {
            redirector.redirect((short) 138, this, id);
            return;
        }
        hippyExtraData = new HashMap<>();
        isUseTopicTitle = false;
        isLongArticlePreviewItem = false;
        isPendingDirectJump = false;
        showSourceForNormalItem = 0;
        // -1 marks the small and big vertical video cut thresholds as unset; the switcher defaults
        // to 1, which is on.
        verticalVideoCutSmallT = -1;
        verticalVideoCutBigT = -1;
        verticalVideoCutSwitcher = 1;
        lastPlayGifPos = -1;
        // Uses the boxed Boolean.FALSE so isRss starts non-null even though the field type allows
        // null.
        isRss = Boolean.FALSE;
        newsAppExAttachedInfo = "";
        forbid_barrage = 0;
        videoSpecialListRecommendHead = false;
        videoSpecialListDataDivder = false;
        videoSpecialListRecommendStartForAd = false;
        timeStr = "";
        // -1 means the item has no fixed list position; the same sentinel is used for
        // lastPlayGifPos, isMySelf, isRecFromClick and fixAdUiBlockNum.
        fixed_pos = -1;
        isHotRecommendNews = 0;
        topicItemType = 0;
        relateNewsExposeCount = 0;
        relateNewsTotalCount = 0;
        forceNotExposure = "";
        shouldShowTimeTitle = false;
        // Marked true for items built through this constructor; the field is transient, so the
        // flag is not carried through serialisation.
        labelCreatedByNew = true;
        closeCommentBanner = false;
        supportVR = 0;
        isVideoPlayed = false;
        isVideoEnterDetail = false;
        loadResult = "";
        clientIsForceExpandTimeLine = false;
        forceExpand = false;
        isFakeWrite = 0;
        // Insert offset starts at 1, not 0.
        insertOffset = 1;
        enableAlbumReadStatus = true;
        isVerticalCellIsFold = true;
        isMySelf = -1;
        skipAdInsertLoc = false;
        ttsStartIndex = 0;
        // Only these page-jump type codes are accepted by default; each Item gets its own array,
        // so changing one item's list does not affect others.
        validPageJumpTypes = new String[]{"4", "5", "112", "107", "108", "116", "115", "114", "10"};
        isItemReportParamReady = true;
        audioType = 0;
        isResetData = false;
        isNewData = false;
        isFixPosData = false;
        labelNumStrategy = 0;
        searchRelateNewsType = 0;
        coverType = 0;
        isGifPlayed = 0;
        hasMediaContent = 0;
        isRecFromClick = -1;
        temp_seq = 0;
        topicChannelKey = "news_recommend_hot_chat";
        fixAdUiBlockNum = -1;
        // Both title line limits default to two lines.
        singleImageTitleLineCount = 2;
        matchTitleLineCount = 2;
        isLabelExceed = false;
        mIsNewsListItemBigVideo = false;
        isInGuestActivity = false;
        isVerticalVideoLocal = 0;
        // Starts empty rather than null so callers can add signatures without a null check.
        sigValues = new HashSet<>();
        hasVoteResultExposed = false;
        extraShowType = 0;
        mRadioExtJson = "";
        // The id is set last, after every default is in place, so setId sees a fully initialised
        // object.
        this.setId(id);
    }

    private boolean isExpandablePicShowType(int showType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 51);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 51, this, showType);
        }
        // Returns true only for these show-type codes; any other value, including 0, is not an
        // expandable picture layout. Adding a new layout means adding its code here.
        if (showType == 14
                || showType == 137
                || showType == 160
                || showType == 166
                || showType == 142
                || showType == 170
                || showType == 408
                || showType == 422) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 170);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 170, this);
        }
        // No special parcel contents such as file descriptors, so 0.
        return 0;
    }

    @Override
    public String getParcelableKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        // Every Item uses the same parcel key, whatever its id or type.
        return "com.tencent.news.detail";
    }

    @Override
    public String getReportSubType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 217);
        if (redirector != null) {
            return (String) redirector.redirect((short) 217, this);
        }
        // The report sub type, semi-sub type and act type default to empty strings, never null,
        // unless a patch overrides them.
        return "";
    }

    @Override
    public String getReportSemiSubType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 218);
        if (redirector != null) {
            return (String) redirector.redirect((short) 218, this);
        }
        return "";
    }

    @Override
    public String getReportActType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 219);
        if (redirector != null) {
            return (String) redirector.redirect((short) 219, this);
        }
        return "";
    }

    @Override
    public boolean isDownloaded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 348);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 348, this);
        }
        // The non-patched defaults of the download and advert checks all return false; only a
        // patch redirect can give true.
        return false;
    }

    @Override
    public boolean isVideoAdvert(boolean isCheckAlbumAd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 216);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 216, this, isCheckAlbumAd);
        }
        return false;
    }

    @Override
    public boolean isAdvert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 215);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 215, this);
        }
        return false;
    }

    @Override
    public boolean isStreamAdvert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 220);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 220, this);
        }
        return false;
    }

    @Override
    public boolean isBannerAdAdvert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 221);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 221, this);
        }
        return false;
    }

    @Override
    public void setAdLineCount(int lineCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 222);
        if (redirector != null) {
            // Without a patch this setter does nothing, and the line count is dropped.
            redirector.redirect((short) 222, this, lineCount);
        }
    }

    @Override
    public void triggerOnce(@NotNull String key, @NotNull Function0<Unit> action) {
        // Delegates to the shared exposure helper, which runs the action once per key for this
        // item; no patch redirect is checked here.
        ExposureKt.triggerOnce(this, key, action);
    }
}
