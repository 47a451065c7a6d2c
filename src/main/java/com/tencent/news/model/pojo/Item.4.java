package com.tencent.news.model.pojo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.IModuleArticles;
import com.tencent.news.model.pojo.landingpage.LandingPageBackChannels;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.recommendtab.data.model.HotTopics;
import com.tencent.news.ui.cp.model.MediaDataWrapper;
import com.tencent.news.utils.text.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List item model whose getters each start with a patch redirector check and then read a field,
 * sometimes with a default or a derived value.
 */
public class Item extends BaseItem implements IItemCompat {
    private String from;
    private String giftShowBstrac;
    private String giftShowShareUrl;
    private HotTopics hotTopics;
    @Nullable
    public String icon;
    private int imageRecHeaderType;
    /**
     * Transient, so this value is skipped by Java serialization and by Gson and is only set at run
     * time.
     */
    private transient int indexPosition;
    private int isFollowZT;
    private int joinCount;
    /**
     * Transient like indexPosition; the report label is set at run time and is not kept when the
     * item is serialized.
     */
    private transient String leftBottomLabelReport;
    /**
     * Transient run-time configuration for the list cell; it is not part of the serialized item.
     */
    private transient Map<String, Object> listItemConfig;
    private String mHistoryId;
    @Deprecated
    private String matchTitleAfterBreak;
    private int matchTitleHeight;
    private List<MediaDataWrapper> mediaDataList;
    private int mixedCellLineCount;
    private List<GuestInfo> omDataList;
    private int order_num;
    private boolean isUseTopicTitle;
    private int lastPlayGifPos;
    private Boolean isRss;
    private String forceNotExposure;
    private String loadResult;
    private int insertOffset;
    private int isMySelf;
    @Deprecated
    private int labelNumStrategy;
    private int isGifPlayed;
    private int hasMediaContent;
    private int isRecFromClick;
    private int matchTitleLineCount;
    private int isVerticalVideoLocal;
    private Weibo_Mb_Data mb_data;
    private String intro;
    private String FztRaceId;
    private String FztCompetition;
    private String isRelateRecomm;
    private String is_delete_list;
    private ListItemLeftBottomLabel[] labelList_end;
    private Map<String, FaceDimen> img_face;
    private int is_allowed_load_hotnews;
    private int moduleItemType;
    private int isShowAbstract;
    private String topic_title;
    private String landingTraceID;
    private String landingJumpChannel;
    private String landingJumpTab;
    private String icon_text;
    private int isIPSpecialVideo;
    private int ranking;
    private String is_deleted;
    private int forwardCount;
    private int landingRedirectJumpType;
    private int h5CellForChannel;
    private int isInHotLiveList;
    private int h5CellReCreateWhenUrlChanged;
    private LandingPageBackChannels landingPageBackChannels;
    private Intro longVideoInfo;
    /**
     * Gson reads this field from the JSON key "listen_count"; other fields use their own names as
     * keys.
     */
    @SerializedName("listen_count")
    public long listenCount;

    @Override
    public String getForceNotExposure() {
        // Every method in this class starts the same way: when PatchRedirectCenter returns a
        // non-null redirector for this class id and method index, its result replaces the whole
        // body below, and the local field logic is not run. The index passed to redirect must
        // match the one used to look up the redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 433);
        if (redirector != null) {
            return (String) redirector.redirect((short) 433, this);
        }
        return this.forceNotExposure;
    }

    @Override
    public int getForwardCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 546);
        if (redirector != null) {
            // The redirected value is unboxed, so the redirector must return an Integer for this
            // index; a null or another type fails here with an exception rather than falling back
            // to the field.
            return ((Integer) redirector.redirect((short) 546, (Object) this)).intValue();
        }
        return this.forwardCount;
    }

    @Override
    public String getFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 381);
        if (redirector != null) {
            return (String) redirector.redirect((short) 381, (Object) this);
        }
        // The raw field may be null after parsing; this getter maps null to "" so callers need no
        // null check.
        return StringUtil.nullToEmpty(this.from);
    }

    @Override
    @NonNull
    public Map<String, String> getFullReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 390);
        // The full report data is the base report data; this class adds no keys of its own.
        return redirector != null ? (Map) redirector.redirect((short) 390, (Object) this) : getBaseReportData();
    }

    @Override
    public String getFztCompetition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 189);
        return redirector != null ? (String) redirector.redirect((short) 189, (Object) this) : this.FztCompetition;
    }

    @Override
    public String getFztRaceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 188);
        return redirector != null ? (String) redirector.redirect((short) 188, (Object) this) : this.FztRaceId;
    }

    @Override
    public int getGifPlayed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 366);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 366, (Object) this)).intValue();
        }
        return this.isGifPlayed;
    }

    @Override
    public String getGiftShowBstrac() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 590);
        if (redirector != null) {
            return (String) redirector.redirect((short) 590, (Object) this);
        }
        return this.giftShowBstrac;
    }

    @Override
    public String getGiftShowBstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 186);
        if (redirector != null) {
            return (String) redirector.redirect((short) 186, (Object) this);
        }
        // Reads the same field as getGiftShowBstrac but maps null to "", while getGiftShowBstrac
        // returns the raw value, which may be null.
        return StringUtil.nullToEmpty(this.giftShowBstrac);
    }

    @Override
    public String getGiftShowShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 182);
        if (redirector != null) {
            return (String) redirector.redirect((short) 182, (Object) this);
        }
        return StringUtil.nullToEmpty(this.giftShowShareUrl);
    }

    @Override
    public int getH5CellForChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 579);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 579, (Object) this)).intValue();
        }
        return this.h5CellForChannel;
    }

    @Override
    public int getH5CellReCreateWhenUrlChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 581);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 581, (Object) this)).intValue();
        }
        return this.h5CellReCreateWhenUrlChanged;
    }

    @Override
    public int getHasMediaContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 346);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 346, (Object) this)).intValue();
        }
        return this.hasMediaContent;
    }

    @Override
    @Nullable
    public String getHistoryId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 905);
        if (redirector != null) {
            return (String) redirector.redirect((short) 905, (Object) this);
        }
        return this.mHistoryId;
    }

    @Override
    public HotTopics getHotTopics() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 689);
        return redirector != null ? (HotTopics) redirector.redirect((short) 689, (Object) this) : this.hotTopics;
    }

    @Override
    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 901);
        return redirector != null ? (String) redirector.redirect((short) 901, (Object) this) : this.icon;
    }

    @Override
    public String getIcon_text() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 706);
        return redirector != null ? (String) redirector.redirect((short) 706, (Object) this) : this.icon_text;
    }

    @Override
    public String getIdentifyId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 13);
        // The identify id is the item id itself; changing getId changes this value too.
        return redirector != null ? (String) redirector.redirect((short) 13, (Object) this) : getId();
    }

    @Override
    public int getImageRecHeaderType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 605);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 605, (Object) this)).intValue();
        }
        return this.imageRecHeaderType;
    }

    @Override
    public Map<String, FaceDimen> getImg_face() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 318);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 318, (Object) this);
        }
        // The map is created on first read and kept, so callers may add entries to the returned
        // map and later reads see them. This getter never returns null unless the redirector
        // supplies null.
        if (this.img_face == null) {
            this.img_face = new HashMap();
        }
        return this.img_face;
    }

    @Override
    public int getIndexInAlbum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 143);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 143, (Object) this)).intValue();
        }
        // The album index is taken from order_num; there is no separate album index field.
        return this.order_num;
    }

    @Override
    public int getIndexPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) this)).intValue();
        }
        int i = this.indexPosition;
        // A positive indexPosition wins; zero or a negative value falls back to ranking, so an
        // index of 0 can never be stored here and read back as 0 when ranking is set. With
        // indexPosition 0 and ranking 5 this returns 5; with indexPosition 3 it returns 3 whatever
        // ranking holds.
        return i > 0 ? i : this.ranking;
    }

    @Override
    public int getInsertOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 782);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 782, (Object) this)).intValue();
        }
        return this.insertOffset;
    }

    @Override
    public String getIntro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 586);
        return redirector != null ? (String) redirector.redirect((short) 586, (Object) this) : this.intro;
    }

    @Override
    public int getIsFollowZT() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 811);
        return redirector != null ? ((Integer) redirector.redirect((short) 811, (Object) this)).intValue() : this.isFollowZT;
    }

    @Override
    public String getIsHotCommentLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 379);
        if (redirector != null) {
            return (String) redirector.redirect((short) 379, (Object) this);
        }
        // Returns "1" only when the item passes one of the four layout checks and also has a first
        // hot comment; the checks come first, so the comment lookup is skipped for other layouts.
        // Every other case, including a match with no hot comment, gives "0".
        if ((checkSatisfyV8Detail() || checkSatisfyWeiboImage() || checkSatisfyWeiboImageExp1() || checkSatisfyWeiboVideo()) && ItemStaticMethod.getFirstHotComment(this) != null) {
            return "1";
        }
        return "0";
    }

    @Override
    public int getIsIPSpecialVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 57);
        return redirector != null ? ((Integer) redirector.redirect((short) 57, (Object) this)).intValue() : this.isIPSpecialVideo;
    }

    @Override
    public int getIsInHotLiveList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 899);
        return redirector != null ? ((Integer) redirector.redirect((short) 899, (Object) this)).intValue() : this.isInHotLiveList;
    }

    @Override
    public int getIsMySelf() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 809);
        return redirector != null ? ((Integer) redirector.redirect((short) 809, (Object) this)).intValue() : this.isMySelf;
    }

    @Override
    public int getIsRecFromClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 849);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 849, (Object) this)).intValue();
        }
        return this.isRecFromClick;
    }

    @Override
    public String getIsRelateRecomm() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 195);
        if (redirector != null) {
            return (String) redirector.redirect((short) 195, (Object) this);
        }
        return StringUtil.nullToEmpty(this.isRelateRecomm);
    }

    @Override
    public Boolean getIsRss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 134);
        return redirector != null ? (Boolean) redirector.redirect((short) 134, (Object) this) : this.isRss;
    }

    @Override
    public int getIsShowAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 692);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 692, (Object) this)).intValue();
        }
        return this.isShowAbstract;
    }

    @Override
    public int getIsVerticalVideoLocal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 890);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 890, (Object) this)).intValue();
        }
        return this.isVerticalVideoLocal;
    }

    @Override
    public int getIs_allowed_load_hotnews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 678);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 678, (Object) this)).intValue();
        }
        return this.is_allowed_load_hotnews;
    }

    @Override
    public String getIs_delete_list() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 634);
        return redirector != null ? (String) redirector.redirect((short) 634, (Object) this) : this.is_delete_list;
    }

    @Override
    public String getIs_deleted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 636);
        return redirector != null ? (String) redirector.redirect((short) 636, (Object) this) : this.is_deleted;
    }

    @Override
    public int getJoinCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 510);
        return redirector != null ? ((Integer) redirector.redirect((short) 510, (Object) this)).intValue() : this.joinCount;
    }

    @Override
    public ListItemLeftBottomLabel[] getLabelList_end() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 670);
        return redirector != null ? (ListItemLeftBottomLabel[]) redirector.redirect((short) 670, (Object) this) : this.labelList_end;
    }

    @Override
    public int getLabelNumStrategy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 845);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 845, (Object) this)).intValue();
        }
        return this.labelNumStrategy;
    }

    @Override
    @Nullable
    public String getLabelReportParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 407);
        if (redirector != null) {
            return (String) redirector.redirect((short) 407, (Object) this);
        }
        // A null label array gives an empty string even though the method is marked nullable. The
        // type names are joined with commas and no trailing comma: labels with type names "a" and
        // "b" give "a,b", and a single label gives just its name. An empty array also gives "".
        if (getLabelList() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getLabelList().length; i++) {
            // Each label is read without a null check, so a null element in the array throws here;
            // a null typeName is appended as the text "null" by StringBuilder.
            sb.append(getLabelList()[i].typeName);
            if (i < getLabelList().length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public String getLandingJumpChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 702);
        return redirector != null ? (String) redirector.redirect((short) 702, (Object) this) : this.landingJumpChannel;
    }

    @Override
    public String getLandingJumpTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 704);
        return redirector != null ? (String) redirector.redirect((short) 704, (Object) this) : this.landingJumpTab;
    }

    @Override
    public LandingPageBackChannels getLandingPageBackChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 815);
        return redirector != null ? (LandingPageBackChannels) redirector.redirect((short) 815, (Object) this) : this.landingPageBackChannels;
    }

    @Override
    public int getLandingRedirectJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 556);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 556, (Object) this)).intValue();
        }
        return this.landingRedirectJumpType;
    }

    @Override
    public String getLandingTraceID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 700);
        return redirector != null ? (String) redirector.redirect((short) 700, (Object) this) : this.landingTraceID;
    }

    @Override
    public int getLastPlayGifPos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 512);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 512, (Object) this)).intValue();
        }
        return this.lastPlayGifPos;
    }

    @Override
    public String getLeftBottomLabelReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 554);
        return redirector != null ? (String) redirector.redirect((short) 554, (Object) this) : this.leftBottomLabelReport;
    }

    @Override
    public Map<String, Object> getListItemConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 800);
        return redirector != null ? (Map) redirector.redirect((short) 800, (Object) this) : this.listItemConfig;
    }

    @Override
    public long getListenCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 24);
        return redirector != null ? ((Long) redirector.redirect((short) 24, (Object) this)).longValue() : this.listenCount;
    }

    @Override
    public String getLoadResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 698);
        return redirector != null ? (String) redirector.redirect((short) 698, (Object) this) : this.loadResult;
    }

    @Override
    public Intro getLongVideoInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 558);
        return redirector != null ? (Intro) redirector.redirect((short) 558, (Object) this) : this.longVideoInfo;
    }

    @Override
    public String getMatchTitleAfterBreak() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 208);
        if (redirector != null) {
            return (String) redirector.redirect((short) 208, (Object) this);
        }
        // Precedence is topic title (only when isUseTopicTitle is set and the topic title is
        // non-empty), then the stored break title, then the plain title. The result is never null
        // because the last two branches pass through nullToEmpty.
        if (this.isUseTopicTitle && !TextUtils.isEmpty(this.topic_title)) {
            return getTopic_title();
        }
        if (!StringUtil.isEmpty(this.matchTitleAfterBreak)) {
            return StringUtil.nullToEmpty(this.matchTitleAfterBreak);
        }
        return StringUtil.nullToEmpty(getTitle());
    }

    @Override
    @Deprecated
    public int getMatchTitleHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 882);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 882, (Object) this)).intValue();
        }
        return this.matchTitleHeight;
    }

    @Override
    @Deprecated
    public int getMatchTitleLineCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 880);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 880, (Object) this)).intValue();
        }
        return this.matchTitleLineCount;
    }

    @Override
    public Weibo_Mb_Data getMb_data() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 171);
        return redirector != null ? (Weibo_Mb_Data) redirector.redirect((short) 171, (Object) this) : this.mb_data;
    }

    @Override
    public List<MediaDataWrapper> getMediaDataList() {
        List<GuestInfo> list;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 392);
        if (redirector != null) {
            return (List) redirector.redirect((short) 392, (Object) this);
        }
        // Built lazily from the guest list when no media list was delivered
        if (this.mediaDataList == null && (list = this.omDataList) != null) {
            ArrayList arrayList = new ArrayList();
            for (GuestInfo guestInfo : list) {
                if (guestInfo != null) {
                    arrayList.add(new MediaDataWrapper().cp(guestInfo));
                }
            }
            this.mediaDataList = arrayList;
        }
        return this.mediaDataList;
    }

    @Override
    public String getMedia_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 200);
        if (redirector != null) {
            return (String) redirector.redirect((short) 200, (Object) this);
        }
        // Returns "" when there is no card or when its chlid is null, so the result is never null.
        return getCard() != null ? StringUtil.nullToEmpty(getCard().chlid) : "";
    }

    @Override
    public String getMiniProShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 359);
        if (redirector != null) {
            return (String) redirector.redirect((short) 359, (Object) this);
        }
        return super.getMiniProShareUrl();
    }

    @Override
    public int getMixedCellLineCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 875);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 875, (Object) this)).intValue();
        }
        return this.mixedCellLineCount;
    }

    @Override
    public List<? extends IModuleArticles> getModuleArticles() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, (Object) this);
        }
        if (getNewsModule() != null) {
            // Returns null, not an empty list, when there is no news module; callers must handle
            // null.
            return getNewsModule().getNewslist();
        }
        return null;
    }

    @Override
    public String getModuleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 47);
        if (redirector != null) {
            return (String) redirector.redirect((short) 47, (Object) this);
        }
        // Calls getContextInfo without a null check, so it relies on getContextInfo returning a
        // non-null object.
        return getContextInfo().getParentArticleId();
    }

    @Override
    public int getModuleItemType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 825);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 825, (Object) this)).intValue();
        }
        return this.moduleItemType;
    }

    @Override
    public List<MedalData> getModuleMedalDataList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 45);
        if (redirector != null) {
            return (List) redirector.redirect((short) 45, (Object) this);
        }
        if (getNewsModule() != null) {
            // Same rule as getModuleArticles: null when no news module is attached.
            return getNewsModule().getMedallist();
        }
        return null;
    }
}
