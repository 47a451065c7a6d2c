package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.extension.StringListKt;
import com.tencent.news.core.list.model.KmmFeedsItem;
import com.tencent.news.data.model.CommentDto;
import com.tencent.news.data.utils.DslDataUtils;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This is the base feed item. Most state lives in plain fields, but some setters write through to
 * the base, user, comment or ad DTOs inherited from KmmFeedsItem instead of to fields here.
 */
public abstract class BaseItem extends KmmFeedsItem implements IBaseItem, IBaseItemUpdater, IDataHolderPreload {

    private String zhibo_audio_flag;

    /**
     * The JSON key is "abstract", which is a reserved word in Java, so the field needs a different
     * name and is mapped through SerializedName.
     */
    @SerializedName("abstract")
    private String bstract;
    private int weiboStatus;
    private int weiboEnableDelete;

    /**
     * The field stays private; the annotation only marks it for test use.
     */
    @VisibleForTesting
    private List<Comment> commentItem;
    private LocationItem xy;
    private String voteId;
    private String voteInfo;
    private String weibo_tag;
    private String weibo_type;
    private HashMap<String, Object> weibo_tag_ext;
    private int weiboHotScore;
    private ArrayList<String> catalogue;
    private String dailyPaperTitle;
    private List<Keywords> custom_tags;
    private WeiboInfo weiboInfo;

    /**
     * Values written through setCellRenderType are expected to be CellRenderType constants. The
     * annotation is not checked when the value is set.
     */
    @CellRenderType
    private int cellRenderType;

    private String disableDeclare;
    private int disableDelete;
    private String a_ver;
    private int disableInsert;
    private String descWording;
    private SpecialColumn column;
    private VideoChannel video_channel;
    private String directScheme;
    private String briefAbstract;
    private String zhibo_vid;

    private String actionbarTitle;
    private String actionbarTitleScheme;
    private String alg_version;
    private String alginfo;
    private List<Comment> allComments;
    private int article_pos;
    /**
     * The JSON key "bottom_img" fills this field. setBottom_img writes the same field.
     */
    @SerializedName("bottom_img")
    private CommonBackground bottomImg;
    /**
     * Values are expected to be ItemHelper.DividerType constants. setBottom_sep_line_type stores
     * any int it is given.
     */
    @ItemHelper.DividerType
    private int bottom_sep_line_type;
    /**
     * The JSON key "origin_url_cctvnews" is mapped onto this field.
     */
    @SerializedName("origin_url_cctvnews")
    private String cctvNewsReportUrl;
    private CellContentItem[] cellContent;
    private String chlid;
    /**
     * The JSON key "collect_count" is mapped onto this field.
     */
    @SerializedName("collect_count")
    private int collectCount;
    private long commentNum;
    private String commentSyncWeibo;
    private String commentid;
    private long comments;
    private CommonBackground commonBackground;
    private ContextInfoHolder contextInfo;
    private String coverSubTitle;
    private String coverTitle;
    private String customTitle;
    private int diffusionCount;
    private DiffusionUsers diffusionUsers;
    private DiffusionUsers diffusionVUsers;
    private com.tencent.news.live.model.LiveInfo live_info;
    /**
     * preloadDataHolder is transient, so serialization skips it and it is null again after a round
     * trip. It is volatile, so a reset on one thread is seen by readers on others. It is held
     * through a WeakReference, so the holder can be collected at any time even while this item is
     * alive. Readers must therefore handle both a null reference and a cleared one.
     */
    @Nullable
    private transient volatile WeakReference<Object> preloadDataHolder;
    private boolean scrollable;
    private String videoNum;
    private String videoTagInfo;
    private String zjTitle;

    @Override
    public int getWeiboHotScore() {
        // Every method here follows the same shape. It first asks PatchRedirectCenter for a
        // redirector, keyed by 35573 and a per-method short id. When one is returned, that
        // redirector takes over the whole call: its result is returned as is and the body below is
        // skipped. Each id belongs to one method, so reusing or changing an id sends the call to
        // another handler.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 35);
        if (redirector != null) {
            // The result is cast to Integer and then unboxed. If the redirector returns null or a
            // different type, this line throws instead of falling back to the field.
            return (Integer) redirector.redirect((short) 35, this);
        }
        return this.weiboHotScore;
    }

    @Override
    public String getZhibo_vid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 70);
        if (redirector != null) {
            return (String) redirector.redirect((short) 70, this);
        }
        // Never returns null: a missing value comes back as an empty string. Callers can compare
        // without a null check, but they cannot tell an absent value from an empty one.
        return StringUtil.emptyIfNull(this.zhibo_vid);
    }

    @Override
    public boolean isScrollable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 417);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 417, this);
        }
        return this.scrollable;
    }

    @Override
    public String getZhibo_audio_flag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 74);
        if (redirector != null) {
            return (String) redirector.redirect((short) 74, this);
        }
        // A null flag is returned as an empty string.
        return StringUtil.emptyIfNull(this.zhibo_audio_flag);
    }

    @Override
    public HashMap<String, Object> getWeibo_tag_ext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 295);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 295, this);
        }
        // The live map is returned, not a copy, so changes a caller makes to it are visible
        // through this item.
        return this.weibo_tag_ext;
    }

    @Override
    public int getWeiboEnableDelete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 355);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 355, this);
        }
        return this.weiboEnableDelete;
    }

    @Override
    public boolean isLiveSubscribed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 57);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 57, this);
        }
        // Copying live_info into a local before the null check means the check and the isSubscribe
        // call use the same object. With no live info, the item always reports as not subscribed.
        com.tencent.news.live.model.LiveInfo liveInfo = this.live_info;
        if (liveInfo == null) {
            return false;
        }
        return liveInfo.isSubscribe();
    }

    @Override
    public String getVideoNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 205);
        if (redirector != null) {
            return (String) redirector.redirect((short) 205, this);
        }
        return this.videoNum;
    }

    @Override
    public WeiboInfo getWeiboInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 376);
        if (redirector != null) {
            return (WeiboInfo) redirector.redirect((short) 376, this);
        }
        return this.weiboInfo;
    }

    public boolean isCommentWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 148);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 148, this);
        }
        // This is true only when the article type is exactly "304" and a first comment exists. A
        // "304" item with no first comment returns false. A null article type also returns false,
        // because equals is called on the literal.
        return "304".equals(getArticletype()) && getFirstComment() != null;
    }

    @Override
    public VideoChannel getVideo_channel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 202);
        if (redirector != null) {
            return (VideoChannel) redirector.redirect((short) 202, this);
        }
        return this.video_channel;
    }

    @Override
    public String getZjTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 60);
        if (redirector != null) {
            return (String) redirector.redirect((short) 60, this);
        }
        // Same rule as the other emptyIfNull getters: a null title is returned as an empty string.
        return StringUtil.emptyIfNull(this.zjTitle);
    }

    @Override
    public void resetPreloadDataHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        } else {
            // Reset only drops the reference. The holder object itself is left untouched.
            this.preloadDataHolder = null;
        }
    }

    @Override
    public String getVideoTagInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        // A null tag is returned as an empty string.
        return StringUtil.emptyIfNull(this.videoTagInfo);
    }

    @Override
    public String getWeibo_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 291);
        if (redirector != null) {
            return (String) redirector.redirect((short) 291, this);
        }
        return this.weibo_type;
    }

    @Override
    public String getVoteId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 163);
        if (redirector != null) {
            return (String) redirector.redirect((short) 163, this);
        }
        // A null vote id is returned as an empty string, unlike getVoteInfo, which can return
        // null.
        return StringUtil.emptyIfNull(this.voteId);
    }

    @Override
    public LocationItem getXy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 260);
        if (redirector != null) {
            return (LocationItem) redirector.redirect((short) 260, this);
        }
        return this.xy;
    }

    public String getVoteInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 428);
        if (redirector != null) {
            return (String) redirector.redirect((short) 428, this);
        }
        // This returns the stored value directly and may be null.
        return this.voteInfo;
    }

    @Override
    public int getWeiboStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 256);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 256, this);
        }
        return this.weiboStatus;
    }

    @Override
    public String getWeibo_tag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 293);
        if (redirector != null) {
            return (String) redirector.redirect((short) 293, this);
        }
        return this.weibo_tag;
    }

    @Override
    public void setA_ver(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, this, str);
        } else {
            // Null is stored as it is. There is no emptyIfNull getter covering this field here.
            this.a_ver = str;
        }
    }

    @Override
    public void setAbstract(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 96);
        if (redirector != null) {
            redirector.redirect((short) 96, this, str);
        } else {
            this.bstract = str;
        }
    }

    @Override
    public void setActionbarTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 242);
        if (redirector != null) {
            redirector.redirect((short) 242, this, str);
        } else {
            this.actionbarTitle = str;
        }
    }

    @Override
    public void setActionbarTitleScheme(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 241);
        if (redirector != null) {
            redirector.redirect((short) 241, this, str);
        } else {
            this.actionbarTitleScheme = str;
        }
    }

    @Override
    public void setAlg_version(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, this, str);
        } else {
            this.alg_version = str;
        }
    }

    @Override
    public void setAlginfo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 132);
        if (redirector != null) {
            redirector.redirect((short) 132, this, str);
        } else {
            this.alginfo = str;
        }
    }

    @Override
    public void setAllComments(List<Comment> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 154);
        if (redirector != null) {
            redirector.redirect((short) 154, this, list);
        } else {
            // The list is kept by reference, not copied.
            this.allComments = list;
        }
    }

    @Override
    public void setArticle_pos(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 239);
        if (redirector != null) {
            redirector.redirect((short) 239, this, i);
        } else {
            // Any int is accepted, including a negative one.
            this.article_pos = i;
        }
    }

    @Override
    public void setArticletype(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 83);
        if (redirector != null) {
            redirector.redirect((short) 83, this, str);
        } else {
            // The article type is not kept in a field of this class. The string is converted by
            // toArticleType and stored on the base DTO, so getArticletype reads back the converted
            // value, not the raw string that was passed in.
            getBaseDto().setArticleType(StringListKt.toArticleType(str));
        }
    }

    @Override
    public void setBottom_img(CommonBackground commonBackground) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this, commonBackground);
        } else {
            this.bottomImg = commonBackground;
        }
    }

    @Override
    public void setBottom_sep_line_type(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 339);
        if (redirector != null) {
            redirector.redirect((short) 339, this, i);
        } else {
            this.bottom_sep_line_type = i;
        }
    }

    @Override
    public void setBriefAbstract(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 399);
        if (redirector != null) {
            redirector.redirect((short) 399, this, str);
        } else {
            this.briefAbstract = str;
        }
    }

    @Override
    public void setCard(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 174);
        if (redirector != null) {
            redirector.redirect((short) 174, this, guestInfo);
        } else {
            // The card is stored on the user DTO, not on this item, so every holder of that DTO
            // sees the change.
            getUserDto().setCard(guestInfo);
        }
    }

    @Override
    public void setCatalogue(ArrayList<String> arrayList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 298);
        if (redirector != null) {
            redirector.redirect((short) 298, this, arrayList);
        } else {
            // The caller's list is kept by reference, so later changes to that list show up in
            // this item.
            this.catalogue = arrayList;
        }
    }

    public void setCctvNewsReportUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 440);
        if (redirector != null) {
            redirector.redirect((short) 440, this, str);
        } else {
            this.cctvNewsReportUrl = str;
        }
    }

    @Override
    public void setCellContent(CellContentItem[] cellContentItemArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 380);
        if (redirector != null) {
            redirector.redirect((short) 380, this, cellContentItemArr);
        } else {
            // The array is kept by reference, so a null or empty array is stored as it is.
            this.cellContent = cellContentItemArr;
        }
    }

    @Override
    public void setCellRenderType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 366);
        if (redirector != null) {
            redirector.redirect((short) 366, this, i);
        } else {
            this.cellRenderType = i;
        }
    }

    @Override
    public void setChlid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 158);
        if (redirector != null) {
            redirector.redirect((short) 158, this, str);
        } else {
            this.chlid = str;
        }
    }

    @Override
    public void setCloseAllAd(@Nullable String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 229);
        if (redirector != null) {
            redirector.redirect((short) 229, this, str);
        } else {
            // The raw string becomes a boolean on the ad info: only "1" sets it true. Null, an
            // empty string or any other value clears the flag instead of leaving it unchanged.
            getAdDependOnInfo().setCloseAllAd("1".equals(str));
        }
    }

    public void setCollectCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, i);
        } else {
            this.collectCount = i;
        }
    }

    @Override
    public void setColumn(SpecialColumn specialColumn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 393);
        if (redirector != null) {
            redirector.redirect((short) 393, this, specialColumn);
        } else {
            this.column = specialColumn;
        }
    }

    @Override
    public void setCommentItem(List<Comment> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, list);
        } else {
            // The list is kept by reference. isCommentWeiBo depends on the first comment being
            // present.
            this.commentItem = list;
        }
    }

    @Override
    public void setCommentNum(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 99);
        if (redirector != null) {
            redirector.redirect((short) 99, this, j);
            // When a redirector handles this call, it returns here and none of the three stores is
            // written, not even the comments field.
            return;
        }
        // setCommentNum writes the count to three places: the comments field, the commentNum
        // field, and the comment DTO when one exists. Calling setComments first keeps the two
        // fields equal. Code that calls setComments alone changes only the comments field, so the
        // two can drift apart.
        setComments(j);
        this.commentNum = j;
        // Keep the comment DTO, if any, in sync with the new count
        CommentDto commentDto = DslDataUtils.getCommentDto(this);
        if (commentDto == null) {
            return;
        }
        // The DTO receives the same long value as both fields, so all three stay equal after this
        // call.
        commentDto.setCommentNum(j);
    }

    @Override
    public void setCommentSyncWeibo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 234);
        if (redirector != null) {
            redirector.redirect((short) 234, this, str);
        } else {
            this.commentSyncWeibo = str;
        }
    }

    @Override
    public void setCommentid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 152);
        if (redirector != null) {
            redirector.redirect((short) 152, this, str);
        } else {
            this.commentid = str;
        }
    }

    public void setComments(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 420);
        if (redirector != null) {
            redirector.redirect((short) 420, this, j);
        } else {
            // Only the comments field is written here. setCommentNum is the setter that also
            // updates commentNum and the comment DTO.
            this.comments = j;
        }
    }

    @Override
    public void setCommonBackground(CommonBackground commonBackground) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 413);
        if (redirector != null) {
            redirector.redirect((short) 413, this, commonBackground);
        } else {
            this.commonBackground = commonBackground;
        }
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfoHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this, contextInfoHolder);
        } else {
            this.contextInfo = contextInfoHolder;
        }
    }

    public void setCoverSubTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 329);
        if (redirector != null) {
            redirector.redirect((short) 329, this, str);
        } else {
            this.coverSubTitle = str;
        }
    }

    public void setCoverTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 327);
        if (redirector != null) {
            redirector.redirect((short) 327, this, str);
        } else {
            this.coverTitle = str;
        }
    }

    @Override
    public void setCustomTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 104);
        if (redirector != null) {
            redirector.redirect((short) 104, this, str);
        } else {
            this.customTitle = str;
        }
    }

    @Override
    public void setCustom_tags(List<Keywords> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 369);
        if (redirector != null) {
            redirector.redirect((short) 369, this, list);
        } else {
            // The list is kept by reference, and null is accepted.
            this.custom_tags = list;
        }
    }

    @Override
    public void setDailyPaperTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 300);
        if (redirector != null) {
            redirector.redirect((short) 300, this, str);
        } else {
            this.dailyPaperTitle = str;
        }
    }

    @Override
    public void setDescWording(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 106);
        if (redirector != null) {
            redirector.redirect((short) 106, this, str);
        } else {
            this.descWording = str;
        }
    }

    @Override
    public void setDiffusionCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, i);
        } else {
            // The count is stored with no range check.
            this.diffusionCount = i;
        }
    }

    @Override
    public void setDiffusionUsers(DiffusionUsers diffusionUsers) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 270);
        if (redirector != null) {
            redirector.redirect((short) 270, this, diffusionUsers);
        } else {
            this.diffusionUsers = diffusionUsers;
        }
    }

    @Override
    public void setDiffusionVUsers(DiffusionUsers diffusionUsers) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 302);
        if (redirector != null) {
            redirector.redirect((short) 302, this, diffusionUsers);
        } else {
            this.diffusionVUsers = diffusionUsers;
        }
    }

    @Override
    public void setDirectScheme(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 340);
        if (redirector != null) {
            redirector.redirect((short) 340, this, str);
        } else {
            this.directScheme = str;
        }
    }

    @Override
    public void setDisableDeclare(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 167);
        if (redirector != null) {
            redirector.redirect((short) 167, this, str);
        } else {
            // This flag is kept as a string, unlike disableDelete and disableInsert, which are
            // ints.
            this.disableDeclare = str;
        }
    }

    @Override
    public void setDisableDelete(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 168);
        if (redirector != null) {
            redirector.redirect((short) 168, this, i);
        } else {
            // The int is stored as it is. Zero and non-zero are the only distinction any caller
            // can rely on from here.
            this.disableDelete = i;
        }
    }

    @Override
    public void setDisableInsert(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 342);
        if (redirector != null) {
            redirector.redirect((short) 342, this, i);
        } else {
            // Stored with no range check.
            this.disableInsert = i;
        }
    }
}
