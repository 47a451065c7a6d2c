/*
 * Holds the reporting context of one list or detail item: its list positions, the ids, types,
 * algorithm parameters and pic-show types of the item, its page, its parent and its origin, and
 * several audio, cache and page-jump flags. Callers fill it through setters. Report code reads it
 * back in one of two ways: getBaseReportData and getFullReportData flatten the fields into string
 * maps, and getExposureKey joins the identifying fields into one key. A per-instance set of
 * exposure keys, driven by setHasExposed and hasExposed, records which exposures already fired.
 * The holder is copied by Parcel, with writeToParcel and the Parcel constructor sharing one fixed
 * field order, and also by Java serialization and by clone.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.news.config.AudioAlbumType;
import com.tencent.news.config.PageJumpFrom;
import com.tencent.news.core.list.model.ITestDto;
import com.tencent.news.framework.ExposureCheckerHolder;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 上报上下文
 */
public class ContextInfoHolder implements Serializable, Parcelable, Cloneable, IExposureJava {

    /**
     * Pinned so that adding or reordering fields does not change the computed serialization id;
     * changing this value makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 6971938584522422684L;

    /**
     * Shown last in getDebugStr. It is not written by writeToParcel, so a copy rebuilt from a
     * Parcel reads 0 here.
     */
    private int posInAllData;
    /**
     * Both positions are reported as text under realArticlePos and moduleArticlePos, so an unset 0
     * is still passed to the builder.
     */
    private int realArticlePos;
    private int moduleArticlePos;
    /**
     * Only reachable through its getter and setter; it is neither reported nor parcelled.
     */
    private int moduleCount;
    /**
     * Reported under the key searchQueryString, not under its own name.
     */
    private String queryString;

    /**
     * Written with writeParcelable and read back with NewsModuleConfig's class loader; the
     * page-level config below is handled the same way.
     */
    private NewsModuleConfig parentModuleConfig;
    private String parentArticleId;
    private String parentArticleType;
    private String parentForwardChlid;
    private String parentAlgVersion;
    private String parentTransparam;
    /**
     * getOriginNewsId returns this raw, without the nullToEmpty wrapping that most string getters
     * here apply.
     */
    private String originNewsId;
    private String originArticleType;
    private NewsModuleConfig pageModuleConfig;
    private String pageArticleType;
    private String pageForwardChlid;
    private String pageAlgVersion;
    private String pageArticleId;
    private String pageExtraId;
    private String pageTransparam;
    /**
     * Always reported as text, so the default 0 also reaches the builder as "0".
     */
    private int pageIsIPSpecialVideo;
    private String channel;
    private String alg_version;
    private String transparam;
    private String seq_no;
    private String reasonInfo;
    private String expid;
    /**
     * Of the eight flags in this block, all except isFromAudioEntry are parcelled as single bytes
     * of 1 or 0. Only isCacheData and isFromFullNews enter the report, and only as "1" when true.
     */
    private boolean isCacheData = false;
    private boolean isFromFullNews = false;
    private boolean isFromSpecialPlayList = false;
    private boolean isDetailAudio = false;
    private boolean isFromAlbumAudio = false;
    private boolean isForbidAudio = false;
    private boolean isFromAudioEntry;
    private boolean isNewsTopPreload = false;
    private String fromEditorSelectionMode;
    /**
     * -1 marks "no page". getBaseReportData sends it under the key articlepage even when it is -1,
     * because it converts it with "" + and applies no sentinel check.
     */
    private int articlePage = -1;

    private String pageReasonInfo;

    /**
     * Parcelled as a plain int; the annotation only limits which constants callers pass in.
     */
    @AudioAlbumType
    private int audioAlbumType;

    /**
     * Unlike the other pic-show types, pageParentPicShowType has no -1 initializer. The report
     * skips only -1, so an unset value is reported as "0". The getters of this group return raw
     * values.
     */
    private String pageParentArticleId;
    private String pageParentArticleType;
    private int pageParentPicShowType;
    private String pageParentAlgVersion;
    private String pageParentTransParams;

    /**
     * Reported under currentDate but not parcelled, so a copy rebuilt from a Parcel has null here.
     */
    private String currentDate;

    /**
     * pageTagType is both parcelled and reported; pageTagId and insertContentId below are
     * parcelled but not reported.
     */
    public String pageTagType;

    public String pageTagId;

    public String insertContentId;

    /**
     * Holds one of the ArticleSide constants and is reported under the key articleSide.
     */
    @ArticleSide
    public String articleSide;

    /**
     * -1 means unset for both fields. picShowType is reported when it is not -1, whereas
     * focusStyle is reported only when it is 0 or more, so a focusStyle of -2 is dropped but a
     * picShowType of -2 is sent.
     */
    private int picShowType = -1;
    private int focusStyle = -1;

    private String contextCover;
    /**
     * queryType and cacheQueryType are not parcelled; pageCount and contextCover are.
     */
    private int queryType;
    public int pageCount;
    public int cacheQueryType;

    /**
     * insideCardList and moveToHeader travel through the Parcel. isRelateNews and pageTestDto do
     * not, so they take their defaults in a rebuilt copy.
     */
    public boolean insideCardList = false;
    public boolean isRelateNews;

    public boolean moveToHeader;

    public ITestDto pageTestDto;

    /**
     * Lists the two values articleSide is given.
     */
    public @interface ArticleSide {
        String LEFT = "left";
        String RIGHT = "right";
    }

    /**
     * The backing field is declared further down. Like moduleCount, it is neither parcelled nor
     * reported.
     */
    public int getAlbumRadioCount() {
        return albumRadioCount;
    }

    public void setAlbumRadioCount(int albumRadioCount) {
        this.albumRadioCount = albumRadioCount;
    }

    private int albumRadioCount;
    private boolean isVideoStyle = false;

    /**
     * isDetail is not parcelled. fromPageSource, jumpPageMarginTop and listPageParam are the last
     * three entries in the parcel order.
     */
    public boolean isDetail = false;
    public int fromPageSource = 0;
    public int jumpPageMarginTop = 0;
    public String listPageParam = "";
    /*负反馈选择的原因对应的questonId*/
    public String feedbackQuestionId = "";

    @PageJumpFrom
    private String pageJumpFrom;

    public String insertContentIdV2;

    /**
     * singleActivity is parcelled; exposedLandscapeVerVideo below is not.
     */
    public boolean singleActivity;
    /**
     * 是否横版竖视频曝光
     */
    public boolean exposedLandscapeVerVideo = false;

    /**
     * Within this class it is touched only by the parcel code. The exposure checks go through the
     * mNewHasExposed key set instead.
     */
    private boolean mHasExposed = false;

    @Override
    public Map getAutoReportData() {
        return ExposureKt.getExtraMap(this);
    }

    @Override
    public void triggerOnce(String key, Function0<Unit> function0) {
        ExposureKt.exposeOnce(this, key, function0);
    }

    /**
     * Returns quietly when either argument is null. Otherwise it merges page_type and contextType
     * from the provider's holder into properties, replacing any entries with the same keys.
     */
    public static void changeContextInfo(IContextInfoProvider data, Properties properties) {
        if (data == null || properties == null) {
            return;
        }
        ContextInfoHolder contextInfo = data.getContextInfo();
        properties.putAll(getChangeContextInfo(contextInfo));
    }

    /**
     * Always returns a new HashMap, which is empty for a null holder. Since getContextType
     * prefixes "mine_" when the page article type is "208", such a holder always adds a non-empty
     * contextType.
     */
    public static Map<String, String> getChangeContextInfo(ContextInfoHolder contextInfo) {
        Map<String, String> map = new HashMap<>();
        if (contextInfo != null) {
            String page_type = contextInfo.getPageType();
            if (StringUtil.isNotEqualNonEmpty("other", page_type)) {
                map.put("page_type", page_type);
            }

            String contextType = contextInfo.getContextType();
            if (!StringUtil.isEmpty(contextType)) {
                map.put("contextType", contextType);
            }
        }
        return map;
    }

    /**
     * With pageType "news", pageArticleType "0", contextType "list", page 1, realArticlePos 3 and
     * posInAllData 5, the slots fill in order and give "场景:news|0|list, 页码:1|3|5".
     */
    public static String getDebugStr(IContextInfoProvider data) {
        if (data == null) {
            return "";
        }
        ContextInfoHolder contextInfo = data.getContextInfo();
        return StringUtil.formatSafe("场景:%s|%s|%s, 页码:%d|%d|%d",
                contextInfo.getPageType(),
                contextInfo.getPageArticleType(),
                contextInfo.getContextType(),
                contextInfo.getArticlePage(),
                contextInfo.getRealArticlePos(),
                contextInfo.getPosInAllData());
    }

    /**
     * Stores the exposure keys that have already fired for this holder. Object.clone copies only
     * the reference, so a clone and its source share this set.
     */
    private Set<String> mNewHasExposed = new HashSet<>();
    /**
     * Recreates the set lazily, so any path that leaves the field null still gets a working set
     * here.
     */
    private Set<String> getExposedMap() {
        if(mNewHasExposed == null) {
            mNewHasExposed = new HashSet<>();
        }
        return mNewHasExposed;
    }

    @Override
    public void setHasExposed(String exposureKey) {
        getExposedMap().add(exposureKey);
    }

    @Override
    public boolean hasExposed(String exposureKey) {
        return getExposedMap().contains(exposureKey);
    }

    /**
     * 获取上下文中的曝光key
     *
     * @param data
     */
    public static String getExposureKey(IContextInfoProvider data) {
        // A null provider gives "" and never reaches the holder.
        return data == null ? "" : getExposureKey(data.getContextInfo());
    }

    /**
     * Joins the context type with the parent's and the page's id, type and pic-show type. The two
     * ints enter as text, so an unset pic-show type contributes "-1". Because the method reads
     * getContextType, a "208" page uses the "mine_" form.
     */
    public static String getExposureKey(ContextInfoHolder contextInfo) {
        if (contextInfo == null) {
            return "";
        }

        return StringUtil.join("_",
                contextInfo.getContextType(),
                contextInfo.getParentArticleId(),
                contextInfo.getParentArticleType(),
                "" + contextInfo.getParentPicShowType(),
                contextInfo.getPageArticleId(),
                contextInfo.getPageArticleType(),
                "" + contextInfo.getPagePicShowType()
        );

    }

    /**
     * Feeds pageIsContentFocus in the base report.
     */
    public String getPageIsContentFocus() {
        return getIsContentFocus(pageArticleType, pageArticleId);
    }

    /**
     * Feeds parentIsContentFocus in the base report.
     */
    public String getParentIsContentFocus() {
        return getIsContentFocus(parentArticleType, parentArticleId);
    }

    // 仅标签卡("123")需要判断是否为关注内容
    private String getIsContentFocus(String articleType, String articleId) {
        // For type "123" and id "t1", it asks the exposure checker about new TagInfoItem("t1") and
        // returns "1" or "0". Every other type returns "".
        if ("123".equals(articleType)) {
            return ExposureCheckerHolder.getChecker().isExposed(new TagInfoItem(articleId)) ? "1" : "0";
        }
        return "";
    }

    @NonNull
    @Override
    public Map<String, String> getBaseReportData() {
        // Entries are added in a fixed order. Key names differ from field names in places:
        // articlepage, pageArticleID, pageExtraID, searchQueryString, feedback_question_id. Int
        // positions are converted without a check, while pic-show types, focusStyle and the
        // boolean flags are gated first.
        StringMapBuilder builder = new StringMapBuilder();
        builder.putIfBothNotEmpty("articlepage", "" + getArticlePage());
        builder.putIfBothNotEmpty("realArticlePos", "" + getRealArticlePos());
        builder.putIfBothNotEmpty("moduleArticlePos", "" + getModuleArticlePos());
        builder.putIfBothNotEmpty("articleSide", articleSide);
        builder.putIfBothNotEmpty("pageTagType", pageTagType);

        builder.putIfBothNotEmpty("page_type", getPageType());
        builder.putIfBothNotEmpty("originPageType", getOriginPageType());
        builder.putIfBothNotEmpty("contextType", getContextType());
        builder.putIfBothNotEmpty("originNewsId", getOriginNewsId());
        builder.putIfBothNotEmpty("originArticleType", getOriginArticleType());

        // originPicShowType starts at -1. The gate skips it until setOriginPicShowType stores
        // another value; for example, 2 is reported as "2".
        if (-1 != getOriginPicShowType()) {
            builder.putIfBothNotEmpty("originPicShowType", String.valueOf(getOriginPicShowType()));
        }

        if (-1 != picShowType) {
            builder.putIfBothNotEmpty("picShowType", String.valueOf(picShowType));
        }

        builder.putIfBothNotEmpty("pageAlgVersion", getPageAlgVersion());
        builder.putIfBothNotEmpty("pageArticleType", getPageArticleType());
        builder.putIfBothNotEmpty("pageArticleID", getPageArticleId());
        builder.putIfBothNotEmpty("pageExtraID", getPageExtraId());
        builder.putIfBothNotEmpty("pageIsContentFocus", getPageIsContentFocus());
        builder.putIfBothNotEmpty("pageTransparam", getPageTransparam());
        builder.putIfBothNotEmpty("pageReasonInfo", getPageReasonInfo());

        // The same -1 gate applies to pagePicShowType, and parentPicShowType is gated the same way
        // below.
        if (getPagePicShowType() != -1) {
            builder.putIfBothNotEmpty("pagePicShowType", "" + getPagePicShowType());
        }

        builder.putIfBothNotEmpty("pageIsIPSpecialVideo", "" + getPageIsIPSpecialVideo());
        builder.putIfBothNotEmpty("pageContextType", getPageContextType());
        builder.putIfBothNotEmpty("parentArticleType", getParentArticleType());
        builder.putIfBothNotEmpty("parentArticleID", getParentArticleId());

        if (getParentPicShowType() != -1) {
            builder.putIfBothNotEmpty("parentPicShowType", "" + getParentPicShowType());
        }

        builder.putIfBothNotEmpty("parentAlgVersion", getParentAlgVersion());
        builder.putIfBothNotEmpty("parentTransparam", getParentTransparam());
        builder.putIfBothNotEmpty("pageParentArticleType", getPageParentArticleType());
        builder.putIfBothNotEmpty("pageParentArticleID", getPageParentArticleId());

        // The field defaults to 0, so this gate passes for an unset value and "0" is reported.
        if (getPageParentPicShowType() != -1) {
            builder.putIfBothNotEmpty("pageParentPicShowType", "" + getPageParentPicShowType());
        }

        builder.putIfBothNotEmpty("pageParentAlgVersion", getPageParentAlgVersion());
        builder.putIfBothNotEmpty("pageParentTransparam", getPageParentTransParams());
        builder.putIfBothNotEmpty("parentIsContentFocus", getParentIsContentFocus());

        // A false flag adds no entry at all, never a "0".
        if (isFromFullNews()) {
            builder.putIfBothNotEmpty("isFromFullNews", "1");
        }

        if (isCacheData()) {
            builder.putIfBothNotEmpty("isCacheData", "1");
        }

        // Reported only when 0 or greater, so the -1 default never appears.
        if (getFocusStyle() >= 0) {
            builder.putIfBothNotEmpty("focusStyle", "" + getFocusStyle());
        }

        builder.putIfBothNotEmpty("searchQueryString", getQueryString());

        builder.putIfBothNotEmpty("pageJumpFrom", getPageJumpFrom());

        builder.putIfBothNotEmpty("currentDate", currentDate);

        builder.putIfBothNotEmpty("feedback_question_id", feedbackQuestionId);

        return builder.getMap();
    }

    @NonNull
    @Override
    public Map<String, String> getFullReportData() {
        // Adds five algorithm fields to the base map with plain put and no emptiness check. Their
        // getters wrap nulls with nullToEmpty, and none of the five keys occurs in the base map.
        Map<String, String> map = getBaseReportData();
        map.put("transparam", getTransparam());
        map.put("alg_version", getAlg_version());
        map.put("seq_no", getSeq_no());
        map.put("reasonInfo", getReasonInfo());
        map.put("expid", getExpid());
        return map;
    }

    public
    @AudioAlbumType
    int getAudioAlbumType() {
        return audioAlbumType;
    }

    public void setAudioAlbumType(@AudioAlbumType int audioAlbumType) {
        this.audioAlbumType = audioAlbumType;
    }

    /**
     * Field initializers set the defaults: pageType "other", originPageType and contextType "",
     * every pic-show type except pageParentPicShowType to -1, articlePage -1 and focusStyle -1.
     */
    public ContextInfoHolder() {

    }

    public String getContextType() {
        // With pageArticleType "208" and contextType "list", this returns "mine_list". The
        // prefixed form flows into the report, the exposure key and getChangeContextInfo.
        if ("208".equals(pageArticleType)) {
            return "mine_" + contextType;
        } else {
            return StringUtil.nullToEmpty(contextType);
        }
    }

    public void setContextType(String contextType) {
        this.contextType = contextType;
    }

    public void clearContextType() {
        // Sets "" rather than null, which matches the field's initial value.
        contextType = "";
    }

    public String getPageType() {
        // Without a set call this returns "other", the field's initializer.
        return StringUtil.nullToEmpty(pageType);
    }

    /**
     * 1.如果originPageType为空,那么赋值给他
     * 2.改变pageType
     */
    public void changePageType(String pageType) {
        // Starting from the defaults, changePageType("b") copies "other" into originPageType and
        // then sets pageType to "b". After setPageType("a"), a later changePageType("b") keeps
        // originPageType at "a", because it is no longer empty.
        if (StringUtil.isEmpty(originPageType)) {
            originPageType = this.pageType;
        }
        this.pageType = pageType;
    }

    public void setPageType(String pageType) {
        // Overwrites both values, which also discards an origin recorded earlier by
        // changePageType.
        this.originPageType = pageType;
        this.pageType = pageType;
    }

    /**
     * "other" is the value getChangeContextInfo compares against before it adds page_type.
     */
    private String pageType = "other";

    public String getOriginPageType() {
        return StringUtil.nullToEmpty(originPageType);
    }

    /**
     * Starts empty, so the first changePageType copies the current pageType into it.
     */
    private String originPageType = "";

    public int getPosInAllData() {
        return posInAllData;
    }

    public void setPosInAllData(int posInAllData) {
        this.posInAllData = posInAllData;
    }

    /**
     * 第几页
     *
     * @return
     */
    public int getArticlePage() {
        return articlePage;
    }

    public void setArticlePage(int articlePage) {
        this.articlePage = articlePage;
    }

    public int getRealArticlePos() {
        return realArticlePos;
    }

    public void setRealArticlePos(int realArticlePos) {
        this.realArticlePos = realArticlePos;
    }

    public int getModuleArticlePos() {
        return moduleArticlePos;
    }

    public void setModuleArticlePos(int moduleArticlePos) {
        this.moduleArticlePos = moduleArticlePos;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(int moduleCount) {
        this.moduleCount = moduleCount;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setParentModuleConfig(NewsModuleConfig newsModuleConfig) {
        parentModuleConfig = newsModuleConfig;
    }

    public void setParentArticleId(String parentArticleId) {
        this.parentArticleId = parentArticleId;
    }

    public void setParentPicShowType(int parentPicShowType) {
        this.parentPicShowType = parentPicShowType;
    }

    public void setParentArticleType(String parentArticleType) {
        this.parentArticleType = parentArticleType;
    }

    public void setParentForwardChlid(String parentForwardChlid) {
        this.parentForwardChlid = parentForwardChlid;
    }

    public void setParentAlgVersion(String parentAlgVersion) {
        this.parentAlgVersion = parentAlgVersion;
    }

    public void setParentTransparam(String parentTransparam) {
        this.parentTransparam = parentTransparam;
    }

    public void setOriginNewsId(String originNewsId) {
        this.originNewsId = originNewsId;
    }

    public void setOriginArticleType(String originArticleType) {
        this.originArticleType = originArticleType;
    }

    public void setOriginPicShowType(int originPicShowType) {
        this.originPicShowType = originPicShowType;
    }

    public void setPageModuleConfig(NewsModuleConfig newsModuleConfig) {
        pageModuleConfig = newsModuleConfig;
    }

    public void setPagePicShowType(int pagePicShowType) {
        this.pagePicShowType = pagePicShowType;
    }

    public void setPageArticleType(String pageArticleType) {
        this.pageArticleType = pageArticleType;
    }

    public void setPageForwardChlid(String pageForwardChlid) {
        this.pageForwardChlid = pageForwardChlid;
    }

    public void setPageAlgVersion(String pageAlgVersion) {
        this.pageAlgVersion = pageAlgVersion;
    }

    public void setPageArticleId(String pageArticleId) {
        this.pageArticleId = pageArticleId;
    }

    public void setPageExtraId(String pageExtraId) {
        this.pageExtraId = pageExtraId;
    }

    public void setPageTransparam(String pageTransparam) {
        this.pageTransparam = pageTransparam;
    }

    public String getPageTransparam() {
        return StringUtil.nullToEmpty(pageTransparam);
    }

    public int getPageIsIPSpecialVideo() {
        return pageIsIPSpecialVideo;
    }

    public void setPageIsIPSpecialVideo(int pageIsIPSpecialVideo) {
        this.pageIsIPSpecialVideo = pageIsIPSpecialVideo;
    }

    public String getPageContextType() {
        return StringUtil.nullToEmpty(pageContextType);
    }

    public void setPageContextType(String pageContextType) {
        this.pageContextType = pageContextType;
    }

    /**
     * 正文曝光容器类型
     */
    private String pageContextType = "";

    /**
     * contextType is read through getContextType, which can add a prefix; the setter stores the
     * raw value.
     */
    private String contextType = "";

    /**
     * All three pic-show types use -1 as "unset", and the report code skips -1.
     */
    private int parentPicShowType = -1;

    private int originPicShowType = -1;

    private int pagePicShowType = -1;

    public String getSeq_no() {
        return StringUtil.nullToEmpty(seq_no);
    }

    public void setSeq_no(String seq_no) {
        this.seq_no = seq_no;
    }

    public String getAlg_version() {
        return StringUtil.nullToEmpty(alg_version);
    }

    public void setAlg_version(String alg_version) {
        this.alg_version = alg_version;
    }

    public String getTransparam() {
        return StringUtil.nullToEmpty(transparam);
    }

    public void setTransparam(String transparam) {
        this.transparam = transparam;
    }

    public String getReasonInfo() {
        return StringUtil.nullToEmpty(reasonInfo);
    }

    public void setReasonInfo(String reasonInfo) {
        this.reasonInfo = reasonInfo;
    }

    public String getExpid() {
        return StringUtil.nullToEmpty(expid);
    }

    public void setExpid(String expid) {
        this.expid = expid;
    }

    public String getParentAlgVersion() {
        return StringUtil.nullToEmpty(parentAlgVersion);
    }

    public String getParentTransparam() {
        return StringUtil.nullToEmpty(parentTransparam);
    }

    public int getPagePicShowType() {
        return pagePicShowType;
    }

    public String getPageArticleType() {
        return StringUtil.nullToEmpty(pageArticleType);
    }

    public String getPageForwardChlid() {
        return StringUtil.nullToEmpty(pageForwardChlid);
    }

    public String getPageAlgVersion() {
        return StringUtil.nullToEmpty(pageAlgVersion);
    }

    public String getPageArticleId() {
        return StringUtil.nullToEmpty(pageArticleId);
    }

    public String getPageExtraId() {
        // Returns the raw field, so the value passed under pageExtraID can be null.
        return pageExtraId;
    }

    public boolean isCacheData() {
        return isCacheData;
    }

    public boolean isFromFullNews() {
        return isFromFullNews;
    }

    public boolean isFromSpecialPlayList() {
        return isFromSpecialPlayList;
    }

    public boolean isDetailAudio() {
        return isDetailAudio;
    }

    public boolean isFromAlbumAudio() {
        return isFromAlbumAudio;
    }

    public boolean isForbidAudio() {
        return isForbidAudio;
    }

    public boolean isFromAudioEntry() {
        return isFromAudioEntry;
    }

    public void setFromAudioEntry(boolean fromAudioEntry) {
        isFromAudioEntry = fromAudioEntry;
    }

    public boolean isNewsTopPreload() {
        return isNewsTopPreload;
    }

    public String getFromEditorSelectionMode() {
        return fromEditorSelectionMode;
    }

    public void setDetailAudio(boolean detailAudio) {
        isDetailAudio = detailAudio;
    }

    public void setFromAlbumAudio(boolean fromAlbumAudio) {
        isFromAlbumAudio = fromAlbumAudio;
    }

    public void setForbidAudio(boolean forbidAudio) {
        isForbidAudio = forbidAudio;
    }

    /**
     * Named setIsCacheData rather than setCacheData; the getter is isCacheData.
     */
    public void setIsCacheData(boolean cacheData) {
        isCacheData = cacheData;
    }

    public void setFromFullNews(boolean isFromFullNews) {
        this.isFromFullNews = isFromFullNews;
    }

    public void setFromSpecialPlayList(boolean isFromSpecialPlayList) {
        this.isFromSpecialPlayList = isFromSpecialPlayList;
    }

    public void setNewsTopPreload(boolean newsTopPreload) {
        isNewsTopPreload = newsTopPreload;
    }

    public void setFromEditorSelectionMode(String fromEditorSelectionMode) {
        this.fromEditorSelectionMode = fromEditorSelectionMode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getFocusStyle() {
        return focusStyle;
    }

    public void setFocusStyle(int focusStyle) {
        this.focusStyle = focusStyle;
    }

    public boolean isVideoStyle() {
        return isVideoStyle;
    }

    public void setVideoStyle(boolean videoStyle) {
        isVideoStyle = videoStyle;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getContextCover() {
        return StringUtil.nullToEmpty(contextCover);
    }

    public void setContextCover(String contextCover) {
        this.contextCover = contextCover;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setPicShowType(int picShowType) {
        this.picShowType = picShowType;
    }

    public void setPageTagType(String pageTagType) {
        this.pageTagType = pageTagType;
    }

    public void setPageTagId(String pageTagId) {
        this.pageTagId = pageTagId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // cloneHolder catches every exception, so the declared CloneNotSupportedException never
        // escapes from this call.
        return cloneHolder();
    }

    public ContextInfoHolder cloneHolder() {
        ContextInfoHolder oo = null;
		try {
			// Object.clone makes a shallow copy: the module configs, the exposure key set and
			// pageTestDto are shared with the source.
			oo = (ContextInfoHolder)super.clone();
			deepCopy(oo);
		} 
		catch (Exception ee) {
			// If copying fails, the result is a fresh default holder, and none of the source's
			// values carry over.
			oo = new ContextInfoHolder();
		}
		return(oo);
    }

    /**
     * Receives the shallow copy. Any field that must not be shared with the source would have to
     * be replaced here.
     */
    private void deepCopy(ContextInfoHolder oo) {
        // 目前没有需要深拷贝的字段
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(parentModuleConfig, flags);
        dest.writeString(parentArticleId);
        dest.writeInt(parentPicShowType);
        dest.writeString(parentArticleType);
        dest.writeString(parentForwardChlid);
        dest.writeString(parentAlgVersion);
        dest.writeString(parentTransparam);

        dest.writeString(originNewsId);
        dest.writeString(originArticleType);
        dest.writeInt(originPicShowType);

        dest.writeParcelable(pageModuleConfig, flags);
        dest.writeInt(pagePicShowType);
        dest.writeString(pageArticleType);
        dest.writeString(pageForwardChlid);
        dest.writeString(pageAlgVersion);
        dest.writeString(pageArticleId);
        dest.writeString(pageExtraId);
        dest.writeString(pageTransparam);
        dest.writeInt(pageIsIPSpecialVideo);
        dest.writeString(pageContextType);

        dest.writeString(contextType);
        dest.writeString(pageType);
        dest.writeString(originPageType);
        dest.writeString(channel);

        dest.writeString(alg_version);
        dest.writeString(transparam);
        dest.writeString(seq_no);
        dest.writeString(reasonInfo);
        dest.writeString(expid);
        // Each boolean becomes one byte of 1 or 0; the constructor turns any non-zero byte back
        // into true.
        dest.writeByte((byte) (isCacheData ? 1 : 0));
        dest.writeByte((byte) (isFromFullNews ? 1 : 0));
        dest.writeByte((byte) (isFromSpecialPlayList ? 1 : 0));
        dest.writeByte((byte) (isDetailAudio ? 1 : 0));
        dest.writeByte((byte) (isFromAlbumAudio ? 1 : 0));
        dest.writeByte((byte) (isForbidAudio ? 1 : 0));
        dest.writeByte((byte) (isNewsTopPreload ? 1 : 0));
        dest.writeString(fromEditorSelectionMode);

        dest.writeByte((byte) (mHasExposed ? 1 : 0));
        // The set is copied into a list because Parcel writes lists, not sets. It is read through
        // getExposedMap(), which recreates a null set.
        dest.writeList(new ArrayList<String>(getExposedMap()));

        dest.writeString(queryString);
        dest.writeInt(articlePage);
        dest.writeInt(realArticlePos);
        dest.writeInt(moduleArticlePos);
        dest.writeString(pageJumpFrom);
        dest.writeInt(audioAlbumType);

        dest.writeString(pageParentArticleId);
        dest.writeString(pageParentArticleType);

        dest.writeInt(pageParentPicShowType);
        dest.writeString(pageParentAlgVersion);
        dest.writeString(pageParentTransParams);

        dest.writeInt(focusStyle);
        dest.writeByte((byte) (isVideoStyle ? 1 : 0));

        dest.writeString(pageReasonInfo);
        dest.writeString(articleSide);
        dest.writeInt(picShowType);
        dest.writeString(pageTagType);

        dest.writeByte((byte) (insideCardList ? 1 : 0));
        dest.writeString(insertContentId);
        dest.writeInt(pageCount);
        dest.writeString(contextCover);

        dest.writeByte((byte) (moveToHeader ? 1 : 0));
        dest.writeString(insertContentIdV2);
        dest.writeString(pageTagId);
        dest.writeByte((byte) (singleActivity ? 1 : 0));

        dest.writeInt(fromPageSource);
        dest.writeInt(jumpPageMarginTop);
        dest.writeString(listPageParam);
    }

    public ContextInfoHolder(Parcel in) {
        // Field initializers run before this body, so fields without a parcel entry keep their
        // declared defaults, such as "" for feedbackQuestionId.
        parentModuleConfig = in.readParcelable(NewsModuleConfig.class.getClassLoader());
        parentArticleId = in.readString();
        parentPicShowType = in.readInt();
        parentArticleType = in.readString();
        parentForwardChlid = in.readString();
        parentAlgVersion = in.readString();
        parentTransparam = in.readString();

        originNewsId = in.readString();
        originArticleType = in.readString();
        originPicShowType = in.readInt();

        pageModuleConfig = in.readParcelable(NewsModuleConfig.class.getClassLoader());
        pagePicShowType = in.readInt();
        pageArticleType = in.readString();
        pageForwardChlid = in.readString();
        pageAlgVersion = in.readString();
        pageArticleId = in.readString();
        pageExtraId = in.readString();
        pageTransparam = in.readString();
        pageIsIPSpecialVideo = in.readInt();
        pageContextType = in.readString();
        contextType = in.readString();

        pageType = in.readString();
        originPageType = in.readString();
        channel = in.readString();

        alg_version = in.readString();
        transparam = in.readString();
        seq_no = in.readString();
        reasonInfo = in.readString();
        expid = in.readString();
        isCacheData = in.readByte() != 0;
        isFromFullNews = in.readByte() != 0;
        isFromSpecialPlayList = in.readByte() != 0;
        isDetailAudio = in.readByte() != 0;
        isFromAlbumAudio = in.readByte() != 0;
        isForbidAudio = in.readByte() != 0;
        isNewsTopPreload = in.readByte() != 0;
        fromEditorSelectionMode = in.readString();

        mHasExposed = in.readByte() != 0;
        // Reads the list that writeList produced, using the String class loader.
        final ArrayList<String> hasExposeList = in.readArrayList(String.class.getClassLoader());
        // Copying into a new HashSet gives the holder its own set and collapses duplicates.
        final Set<String> hasExposeSet = new HashSet<>();
        hasExposeSet.addAll(hasExposeList);
        this.mNewHasExposed = hasExposeSet;

        queryString = in.readString();
        articlePage = in.readInt();
        realArticlePos = in.readInt();
        moduleArticlePos = in.readInt();

        pageJumpFrom = in.readString();
        audioAlbumType = in.readInt();


        pageParentArticleId = in.readString();
        pageParentArticleType = in.readString();
        pageParentPicShowType = in.readInt();
        pageParentAlgVersion = in.readString();
        pageParentTransParams = in.readString();

        focusStyle = in.readInt();
        isVideoStyle = in.readByte() != 0;

        pageReasonInfo = in.readString();
        articleSide = in.readString();
        picShowType = in.readInt();
        pageTagType = in.readString();
        insideCardList = in.readByte() != 0;
        insertContentId = in.readString();
        pageCount = in.readInt();
        contextCover = in.readString();

        moveToHeader = in.readByte() != 0;
        insertContentIdV2 = in.readString();
        pageTagId = in.readString();
        singleActivity = in.readByte() != 0;
        fromPageSource = in.readInt();

        jumpPageMarginTop = in.readInt();
        listPageParam = in.readString();
    }

    /**
     * Android uses this factory to rebuild holders from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Creator<ContextInfoHolder> CREATOR = new Creator<ContextInfoHolder>() {
        @Override
        public ContextInfoHolder createFromParcel(Parcel in) {
            return new ContextInfoHolder(in);
        }

        @Override
        public ContextInfoHolder[] newArray(int size) {
            return new ContextInfoHolder[size];
        }
    };

    /**
     * 获取曝光的key
     *
     * @return key
     */
    @Override
    public String getExposureKey() {
        // Uses the same join as the static form, so the instance key and the provider-based key
        // match for one holder.
        return getExposureKey(this);
    }

    public String getParentArticleId() {
        return StringUtil.nullToEmpty(parentArticleId);
    }

    public int getParentPicShowType() {
        return parentPicShowType;
    }

    public String getParentArticleType() {
        return StringUtil.nullToEmpty(parentArticleType);
    }

    public String getParentForwardChlid() {
        return StringUtil.nullToEmpty(parentForwardChlid);
    }

    public String getOriginNewsId() {
        // Returned without nullToEmpty, so the originNewsId entry in the base report can receive
        // null.
        return originNewsId;
    }

    public String getOriginArticleType() {
        return StringUtil.nullToEmpty(originArticleType);
    }


    public int getOriginPicShowType() {
        return originPicShowType;
    }

    public NewsModuleConfig getPageModuleConfig() {
        return pageModuleConfig;
    }

    public NewsModuleConfig getParentModuleConfig() {
        return parentModuleConfig;
    }

    @PageJumpFrom
    public String getPageJumpFrom() {
        return pageJumpFrom;
    }

    public void setPageJumpFrom(@PageJumpFrom String pageJumpFrom) {
        this.pageJumpFrom = pageJumpFrom;
    }

    public String getPageParentTransParams() {
        // The page-parent getters return raw fields, and each can be null when unset.
        return pageParentTransParams;
    }

    public String getPageParentArticleId() {
        return pageParentArticleId;
    }

    public String getPageParentArticleType() {
        return pageParentArticleType;
    }

    public int getPageParentPicShowType() {
        return pageParentPicShowType;
    }

    public String getPageParentAlgVersion() {
        return pageParentAlgVersion;
    }

    public void setPageParentArticleId(String pageParentArticleId) {
        this.pageParentArticleId = pageParentArticleId;
    }

    public void setPageParentArticleType(String pageParentArticleType) {
        this.pageParentArticleType = pageParentArticleType;
    }

    public void setPageParentPicShowType(int pageParentPicShowType) {
        this.pageParentPicShowType = pageParentPicShowType;
    }

    public void setPageParentAlgVersion(String pageParentAlgVersion) {
        this.pageParentAlgVersion = pageParentAlgVersion;
    }

    public void setPageParentTransParams(String pageParentTransParams) {
        this.pageParentTransParams = pageParentTransParams;
    }


    public void setPageReasonInfo(String pageReasonInfo) {
        this.pageReasonInfo = pageReasonInfo;

    }

    public String getPageReasonInfo() {
        // An unset reason comes back as "" here, although the field itself stays null.
        return StringUtil.nullToEmpty(pageReasonInfo);
    }
}
