/*
 * An Item used as one module row on the news detail page, with mNewsExtraType choosing which
 * module it stands for among the constants below. The static predicates accept any Item and return
 * true only for a NewsDetailItem whose type matches, so a plain Item or null yields false. Comment
 * lookups pass through the answer-module check inherited from Item: an answer module answers with
 * mNewsExtraComment first, then with the parent's answer comment. getExtraReportParam merges
 * open-app report fields for generic-app rows and returns null otherwise. Every method except
 * triggerOnce first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.core.list.api.ExposureKt;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.search.guide.SearchDailyHotData;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.StringMapBuilder;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * 一个带有 title ，model 类型的 item。
 */
public class NewsDetailItem extends Item {

    /**
     * 新闻详情页的模块化类型
     */
    public static final int TITLE_EXTENDED_READ = 101;
    /**
     * These codes overlap ModuleItemType numbers. For example, 102 is TITLE_HOT_COMMENT here but
     * MODULE_ITEM_TYPE_FOLLOW_TAG_LOAD_MORE there, so a value means something only together with
     * the field it came from.
     */
    public static final int TITLE_HOT_COMMENT = 102;
    public static final int BODY_HOT_COMMENT = 103;
    public static final int TITLE_RELATED_READ = 104; //相关阅读的标题
    public static final int TITLE_PAST_CONTENT = 105;

    public static final int FOOTER_HOT_COMMENT = 11; //热门评论区尾部

    public static final int HOT_COMMENT_RANKING_CELL = 109; //热门评论排行榜cell
    public static final int RELATED_SEARCH = 108; //相关搜索
    public static final int FOOTER_EXPAND = 107;//评论区展开样式
    public static final int ANSWER_MODULE = 204;
    public static final int QNA_MODULE = 203;
    public static final int RELATED_TOPIC_MODULE = 301;
    public static final int PAST_CONTENT_MODULE = 302;
    public static final int MEDIA_FOCUS_MODULE = 303;
    public static final int SINGLE_RELATE_TOPIC_MODULE = 304;
    public static final int TITLE_SINGLE_RELATE_TOPIC = 305;
    public static final int TITLE_RELATE_VIDEO = 306;
    public static final int SERIOUS_ARTICLE_LOGO = 307;

    private  static  final  long serialVersionUID=21315990482632284L;
    public DataHolder mActionBarData;
    public int mAppState;
    public String mCmsEditor;

    public String mCopyRight;

    //追热点
    public SearchDailyHotData mDailyHot;

    public List<Item> mPastContent;
    public String mOriginalTitle;
    public Item mParentItem;
    public NewsDetailRelateModule mRelateModule;//相关模块数据源
    public String mRelateDebugInfo;
    public NewsDetailRelateModule.HotCommentRankingInfo mHotCommentRankingInfo;//热评排行榜数据

    /**
     * 推荐语与二级频道分开发布的方案
     * 以Item的方式来表现推荐语与二级频道
     **/
    public String mNewsExtraTitle;
    public String mNewsExtraChlid;
    public String mNewsExtraChlidGuide;
    public boolean mNewsExtraShowChannel;
    public boolean mNewsExtraShowTag;//是否显示二级频道的标识颜色
    public boolean mNewsExtraTitleHasDivider;
    public String mNewsExtraSchemeFrom;
    /**
     * Defaults to 0, which matches none of the constants here, so every type predicate in this
     * class returns false until this is set.
     */
    public int mNewsExtraType;//模块类型
    public Item mNewsExtraItem;
    public Comment mNewsExtraComment;
    public List<Keywords> mNewsExtraKeyWordsList;
    public SimpleNewsDetail mSimpleNewsDetail;
    public List<TopicItem> mTopicItems;
    public long commentSectionNumber;//评论栏目下面的评论区
    public String commentSectionTitle;//评论栏目下面的评论区的title
    private boolean isNeedTitleMargin;
    public int channelEntryJumpType;
    //打开外部应用的数据
    public OpenApp mOpenApp;

    public NewsDetailItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // These defaults are skipped when the redirector handles construction, which leaves
        // isNeedTitleMargin false and channelEntryJumpType 0.
        isNeedTitleMargin = true;
        channelEntryJumpType = 0;
    }

    public void setIsNeedTitleMargin(boolean isNeedTitleMargin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, isNeedTitleMargin);
            return;
        }
        this.isNeedTitleMargin = isNeedTitleMargin;
    }

    public boolean isNeedTitleMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return isNeedTitleMargin;
    }

    /**
     * instanceof is false for null, so a null item returns false without a separate check.
     */
    public static boolean isExtendReadModuleTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, item);
        }

        if (item instanceof NewsDetailItem) {
            NewsDetailItem detailItem = (NewsDetailItem) item;
            return detailItem.mNewsExtraType == TITLE_EXTENDED_READ;
        }
        return false;
    }

    @Override
    public @NonNull Comment getCommentData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 3);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 3, this);
        }
        // Answer-module rows report their answer comment instead of the item's own comment data.
        // isCommentDataType returns true for them, so callers reach this path.
        if (isNewsExtraAnswerModule()) {
            return getNewsExtraAnswerModuleComment();
        }
        return super.getCommentData();
    }

    @Override
    public boolean isCommentDataType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return isNewsExtraAnswerModule() || super.isCommentDataType();
    }

    /**
     * 是否为严肃文章标识
     */
    public static boolean isSeriousLogo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, item);
        }
        if (item instanceof NewsDetailItem) {
            NewsDetailItem detailItem = (NewsDetailItem) item;
            return SERIOUS_ARTICLE_LOGO == (detailItem.mNewsExtraType);
        }
        return false;
    }

    public static boolean isHotCommentModuleTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, item);
        }
        if (item instanceof NewsDetailItem) {
            NewsDetailItem detailItem = (NewsDetailItem) item;
            return detailItem.mNewsExtraType == TITLE_HOT_COMMENT;
        }
        return false;
    }


    public @NonNull Comment getNewsExtraAnswerModuleComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 4);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 4, this);
        }
        // Prefers the comment attached to this row; only when it is null does it fall back to the
        // inherited answer comment.
        if (mNewsExtraComment != null) {
            return mNewsExtraComment;
        }
        return super.getAnswerComment();
    }

    @SuppressWarnings("unchecked")
    public static List<Item> getRcmdAudioAlbum(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 7);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 7, item);
        }
        // Returns the related albums only for a NewsDetailItem with a non-empty relate_albums
        // list. Every other case returns null, not an empty list, so callers must null-check.
        if (item instanceof NewsDetailItem) {
            NewsDetailItem detailItem = (NewsDetailItem) item;
            if (detailItem.mRelateModule != null && !CollectionUtils.isEmpty(detailItem.mRelateModule.relate_albums)) {
                return detailItem.mRelateModule.relate_albums;
            }
        }
        return null;
    }

    @Override
    @Nullable
    @SuppressWarnings("unchecked")
    public Map<String, String> getExtraReportParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26221, (short) 9);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 9, this);
        }
        // For generic-app rows, an openAppType entry derived from mAppState is merged with
        // OpenApp.getReportParam(mOpenApp) through StringMapBuilder. Any other row returns null,
        // as the Nullable annotation warns.
        if (isNewsExtraGenericApp()) {
            String s = OpenApp.getOpenAppReportState(mAppState);
            //聚合两个map
            return new StringMapBuilder().putIfKeyNotEmpty("openAppType", s).putAllNotEmpty(OpenApp.getReportParam(mOpenApp)).getMap();
        }
        return null;
    }

    public void triggerOnce(@NotNull String s, @NotNull Function0<Unit> action) {
        // Unlike the other methods, this skips the redirector and hands this item, the key and the
        // action straight to ExposureKt.triggerOnce.
        ExposureKt.triggerOnce(this, s, action);
    }
}
