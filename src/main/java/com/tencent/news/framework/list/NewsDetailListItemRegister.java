/*
 * Turns news-detail list data into list models, and turns view-type ids back into view holders, as
 * one ListItemFactory registered with priority 1000. resolveItem runs an Item through an ordered
 * chain of type checks and returns a model for the first check that matches. Most often that model
 * is an IndexedCardModel carrying a layout id, and createViewHolder branches on that same family
 * of layout-id constants to build the matching view. Each method first asks PatchRedirectCenter
 * for a redirector under this class's id and its own slot number, and when one exists it hands the
 * whole call to it. The class keeps no state of its own.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.NewsLayoutIds;
import com.tencent.news.biz.default_listitems.DefaultListItemIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.news.IndexedNewsModel;
import com.tencent.news.framework.list.model.IndexedCardModel;
import com.tencent.news.framework.list.model.NewsHeadlineListItem;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.newsdetail.DetailLayoutIds;
import com.tencent.news.ui.detailpagelayer.hotcomment.HotCommentItem;
import com.tencent.news.ui.detailpagelayer.hotcomment.HotCommentViewHolder;
import com.tencent.news.ui.listitem.ItemListModel;
import com.tencent.news.ui.listitem.ItemModuleTypeChecker;
import com.tencent.news.ui.listitem.model.ArticleItemModel;
import com.tencent.news.ui.listitem.type.AbsListViewItem;
import com.tencent.news.ui.listitem.type.ArticleExposureItem;
import com.tencent.news.ui.listitem.type.BlankListItem;
import com.tencent.news.ui.listitem.type.ChannelTagItemView;
import com.tencent.news.ui.listitem.type.CopyRightListItem;
import com.tencent.news.ui.listitem.type.DebugInfoItemView;
import com.tencent.news.ui.listitem.type.DefaultBehaviorNewsItem;
import com.tencent.news.ui.listitem.type.DefaultListItem;
import com.tencent.news.ui.listitem.type.DefaultListItemModel;
import com.tencent.news.ui.listitem.type.DetailAuthorHolder;
import com.tencent.news.ui.listitem.type.DetailExtraSubjectItem;
import com.tencent.news.ui.listitem.type.DetailPlaceholderItem;
import com.tencent.news.ui.listitem.type.DetailSubjectItem;
import com.tencent.news.ui.listitem.type.DetailSubjectWithPlaceholderItem;
import com.tencent.news.ui.listitem.type.ExtraTitleItem;
import com.tencent.news.ui.listitem.type.GenericAppListItem;
import com.tencent.news.ui.listitem.type.HorizontalModuleItem;
import com.tencent.news.ui.listitem.type.HotEventListHolder;
import com.tencent.news.ui.listitem.type.HotEventListItem;
import com.tencent.news.ui.listitem.type.HotScoreItem;
import com.tencent.news.ui.listitem.type.HotTraceDetailItem;
import com.tencent.news.ui.listitem.type.ImageItemHolder2;
import com.tencent.news.ui.listitem.type.LiveRelateItem;
import com.tencent.news.ui.listitem.type.NewsDetailArticleCpVipCell;
import com.tencent.news.ui.listitem.type.NewsDetailArticleEndSpecialEntry;
import com.tencent.news.ui.listitem.type.NewsDetailCommentHeaderView;
import com.tencent.news.ui.listitem.type.NewsDetailCpVipCellV2;
import com.tencent.news.ui.listitem.type.NewsDetailEventHeader;
import com.tencent.news.ui.listitem.type.NewsDetailExtraItem;
import com.tencent.news.ui.listitem.type.NewsDetailExtraStockTagBar;
import com.tencent.news.ui.listitem.type.NewsDetailExtraTagBar;
import com.tencent.news.ui.listitem.type.NewsDetailExtraUpgradeText;
import com.tencent.news.ui.listitem.type.NewsDetailFooterListItemView;
import com.tencent.news.ui.listitem.type.NewsDetailMetaHolder;
import com.tencent.news.ui.listitem.type.NewsDetailRelateModuleItem;
import com.tencent.news.ui.listitem.type.NewsDetailTitleItem;
import com.tencent.news.ui.listitem.type.NewsDetailTitleListItemView;
import com.tencent.news.ui.listitem.type.NewsDetailUnpaidColumnListItem;
import com.tencent.news.ui.listitem.type.NewsDetailWeather;
import com.tencent.news.ui.listitem.type.NewsDetailWelfare;
import com.tencent.news.ui.listitem.type.NewsListItemFreeContentViewHolder;
import com.tencent.news.ui.listitem.type.NewsModuleListItem;
import com.tencent.news.ui.listitem.type.OriginalEntryItem;
import com.tencent.news.ui.listitem.type.RelateDebugItemView;
import com.tencent.news.ui.listitem.type.RelatedNewsItem;
import com.tencent.news.ui.listitem.type.RelatedSearchItem;
import com.tencent.news.ui.listitem.type.SeriousArticleLogoItem;
import com.tencent.news.ui.listitem.type.SpecialEntryListItem;
import com.tencent.news.ui.listitem.type.TagRecyclerItem;
import com.tencent.news.ui.listitem.type.TitleOnlyItem;
import com.tencent.news.ui.listitem.type.TitleSubItemView;
import com.tencent.news.ui.listitem.type.TopicHorizontalListItem;
import com.tencent.news.ui.listitem.type.TopicItemHolder;
import com.tencent.news.ui.listitem.type.TopicListItem2;
import com.tencent.news.ui.listitem.type.TopicRankItem;
import com.tencent.news.ui.listitem.type.VideoRelateListItem;
import com.tencent.news.ui.listitem.type.VipPayItemHolder;
import com.tencent.news.ui.listitem.type.WebCellItemHolder;
import com.tencent.news.ui.listitem.type.WeiboPubEntranceItem;
import com.tencent.news.ui.listitem.type.WeiboPublishTipItem;
import com.tencent.news.ui.listitem.view.InsectsAwakenHolder;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.vip.VipLayoutIds;

@RegListItemRegister(priority = 1000)
public class NewsDetailListItemRegister implements ListItemFactory {
    /**
     * The class has no fields, so construction only offers slot 1 to a redirector, which receives
     * this instance; any return value from it is ignored.
     */
    public NewsDetailListItemRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5943, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Boolean isSupported(Object obj) {
        // Delegates the check to the shared helper, so whether this factory takes an object
        // depends on ListItemHelper2, not on resolveItem returning non-null.
        return ListItemHelper2.canHandleItem(this, obj);
    }

    /**
     * Returns null for anything that is not an Item and for an Item that matches none of the
     * checks. The checks run strictly top to bottom and the first true one decides, so an item
     * that satisfies two predicates gets the earlier mapping, and reordering branches changes
     * which view such items get. Any layout id chosen here must be one that createViewHolder
     * tests, or createViewHolder returns null for it.
     */
    @Override
    @Nullable
    public ListItemHolder resolveItem(Object obj) {
        // A redirector for slot 2 returns its own ListItemHolder, and none of the classification
        // below runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5943, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, obj);
        }
        // A null input fails instanceof as well, so it takes this early null return.
        if (!(obj instanceof Item)) {
            return null;
        }
        Item item = (Item) obj;
        // Main-title extras get a DefaultListItemModel, which is given no layout id here, instead
        // of an IndexedCardModel.
        if (item.isNewsExtraMainTitle()) {
            return new DefaultListItemModel(item);
        }
        // This runs before every news-extra flag below, so a matching item becomes a
        // DefaultBehaviorNewsItem whatever extra flags it also carries.
        if (ItemClassifier.isArticleType90048(item)) {
            return new DefaultBehaviorNewsItem(item);
        }
        if (item.isNewsExtraExpand()) {
            return new IndexedCardModel(item, DefaultListItemIds.newsExtraExpand);
        }
        if (item.isNewsExtraSearchTag()) {
            return new IndexedCardModel(item, DefaultListItemIds.newsExtraSearchTag);
        }
        // Hot-comment ranking cells get their own HotCommentItem model, not an IndexedCardModel.
        if (item.isNewsExtraHotCommentRankingCell()) {
            return new HotCommentItem(item);
        }
        if (item.isNewsExtraTag()) {
            return new IndexedCardModel(item, NewsLayoutIds.newsExtraTag);
        }
        if (item.isNewsExtraGenericAppLowest()) {
            // The lowest generic-app variant is tested first. If it came after
            // isNewsExtraGenericApp, an item matching both would get the plain generic-app layout
            // instead. Both generic-app branches use IndexedNewsModel rather than
            // IndexedCardModel.
            return new IndexedNewsModel(item, DefaultListItemIds.newsExtraGenericAppLowest);
        }
        if (item.isNewsExtraGenericApp()) {
            return new IndexedNewsModel(item, NewsLayoutIds.newsExtraGenericApp);
        }
        if (item.isNewsExtraFooter()) {
            return new IndexedCardModel(item, NewsLayoutIds.newsExtraFooter);
        }
        if (item.isNewsExtraComment()) {
            return new IndexedCardModel(item, NewsLayoutIds.newsExtraComment);
        }
        // Module-type checks start here, and their order among themselves settles overlaps the
        // same way: the earliest true check wins.
        if (ItemModuleTypeChecker.isModuleType09(item)) {
            return new IndexedCardModel(item, NewsLayoutIds.newsDetailMeta);
        }
        if (ItemModuleTypeChecker.isModuleType04(item)) {
            return new IndexedCardModel(item, NewsLayoutIds.copyRight);
        }
        if (ItemModuleTypeChecker.isModuleType14(item)) {
            return new IndexedCardModel(item, NewsLayoutIds.moduleType14);
        }
        if (ItemModuleTypeChecker.isModuleType01(item)) {
            return new IndexedCardModel(item, DetailLayoutIds.moduleType01);
        }
        if (ItemModuleTypeChecker.isModuleType10(item)) {
            return new IndexedCardModel(item, NewsLayoutIds.moduleType10);
        }
        if (ItemModuleTypeChecker.isModuleType17(item)) {
            return new IndexedCardModel(item, NewsLayoutIds.articleEndSpecialEntry);
        }
        // Module type 07 gets its own headline model instead of an indexed card.
        if (ItemModuleTypeChecker.isModuleType07(item)) {
            return new NewsHeadlineListItem(item);
        }
        if (ItemModuleTypeChecker.isModuleType15(item)) {
            return new IndexedCardModel(item, NewsLayoutIds.newsDetailTitle);
        }
        if (ItemModuleTypeChecker.isModuleType02(item)) {
            // detailAuthor is also chosen for media-focus modules further down, so both cases
            // render with DetailAuthorHolder in createViewHolder.
            return new IndexedCardModel(item, NewsLayoutIds.detailAuthor);
        }
        if (ItemModuleTypeChecker.isModuleType13(item)) {
            return new IndexedCardModel(item, NewsLayoutIds.relateDebugInfo);
        }
        if (ItemModuleTypeChecker.isModuleType11(item)) {
            return new IndexedCardModel(item, NewsLayoutIds.debugInfo);
        }
        if (ItemModuleTypeChecker.isModuleType06(item)) {
            return new IndexedCardModel(item, NewsLayoutIds.hotEventList);
        }
        if (ItemModuleTypeChecker.isModuleType03(item)) {
            // Unlike the other branches, the blank item uses the three-argument IndexedCardModel
            // constructor with true; what that flag does is up to IndexedCardModel.
            return new IndexedCardModel(item, NewsLayoutIds.blankItem, true);
        }
        if (item.isNewsExtraRelatedTopicModule()) {
            return new IndexedCardModel(item, NewsLayoutIds.relatedTopicModule);
        }
        if (item.isNewsExtraMediaFocusModule()) {
            return new IndexedCardModel(item, NewsLayoutIds.detailAuthor);
        }
        if (item.isNewsProducedModule()) {
            return new IndexedCardModel(item, DefaultListItemIds.newsProducedModule);
        }
        if (item.isNewsExtraSingleRelateTopicModule()) {
            return new IndexedCardModel(item, NewsLayoutIds.singleRelateTopic);
        }
        if (item.isNewsDetailTopicBar1()) {
            return new IndexedCardModel(item, NewsLayoutIds.topicBar1);
        }
        if (item.isNewsDetailTopicBar2()) {
            return new IndexedCardModel(item, NewsLayoutIds.topicBar2);
        }
        if (ItemClassifier.isPicType9106(item)) {
            return new IndexedCardModel(item, DetailLayoutIds.detailPlaceholder);
        }
        // From here the chain splits with else-if: special entry first, then the 9103 pic type,
        // then the 10101 show type. The rest of the chain runs only when none of those three
        // holds.
        if (item.isNewsDetailExtraSpecialEntry()) {
            // A client experiment flag picks between two layouts for the same item.
            // createViewHolder turns extraSpecialEntry into NewsDetailExtraItem and specialEntry
            // into SpecialEntryListItem.
            if (ClientExpHelper.isNewsDetailSpecialEntranceEnabled()) {
                return new IndexedCardModel(item, DetailLayoutIds.extraSpecialEntry);
            }
            return new IndexedCardModel(item, NewsLayoutIds.specialEntry);
        } else if (ItemClassifier.isPicType9103(item)) {
            // Style 2 is checked before style 3, so if both remote values are on, eventLinkStyle2
            // wins; with both off the item falls back to eventHeader. Example: style2 false and
            // style3 true gives eventLinkStyle3, which createViewHolder turns into HotScoreItem.
            if (RemoteValues.isDetailEventLinkStyle2()) {
                return new IndexedCardModel(item, DetailLayoutIds.eventLinkStyle2);
            }
            if (RemoteValues.isDetailEventLinkStyle3()) {
                return new IndexedCardModel(item, DetailLayoutIds.eventLinkStyle3);
            }
            return new IndexedCardModel(item, DetailLayoutIds.eventHeader);
        } else if (ItemClassifier.isPicShowType10101(item)) {
            return new WeiboPubEntranceItem(item);
        } else {
            // Both the 9104 and 9105 pic types share the RelatedNewsItem model.
            if (ItemClassifier.isPicType9104Or9105(item)) {
                return new RelatedNewsItem(item);
            }
            if (ItemClassifier.isArticleType553(item)) {
                return new IndexedCardModel(item, DetailLayoutIds.tagRecycler);
            }
            if (ItemClassifier.isPicType9112(item)) {
                return new IndexedCardModel(item, DetailLayoutIds.extraUpgradeText);
            }
            if (ItemClassifier.isArticleType551(item)) {
                return new IndexedCardModel(item, DetailLayoutIds.extraTagBar);
            }
            // A trace entry whose module has items uses hotTraceDetail (HotTraceDetailItem);
            // without items it uses traceEntry (OriginalEntryItem).
            if (item.isNewsDetailExtraTraceEntry()) {
                // For a NewsDetailItem the module check looks at its mNewsExtraItem field instead
                // of the item itself; any other Item is checked directly.
                if (ItemClassifier.isModuleWithItems(item instanceof NewsDetailItem ? ((NewsDetailItem) item).mNewsExtraItem : item)) {
                    return new IndexedCardModel(item, DetailLayoutIds.hotTraceDetail);
                }
                return new IndexedCardModel(item, NewsLayoutIds.traceEntry);
            } else if (item.isNewsDetailCommentSection()) {
                return new IndexedCardModel(item, NewsLayoutIds.newsDetailCommentHeader);
            } else {
                if (ItemModuleTypeChecker.isModuleType12(item)) {
                    return new IndexedCardModel(item, NewsLayoutIds.webCell);
                }
                if (ItemModuleTypeChecker.isModuleType18(item)) {
                    return new IndexedCardModel(item, NewsLayoutIds.videoRelateList);
                }
                if (NewsDetailItem.isSeriousLogo(item)) {
                    return new IndexedCardModel(item, DefaultListItemIds.seriousLogo);
                }
                // Interactive modules get an ItemListModel, which is given no layout id here.
                if (item.isDetailInteractiveModule()) {
                    return new ItemListModel(item);
                }
                // Related-people cell bodies render through HorizontalModuleItem in
                // createViewHolder.
                if (item.isRelatedPeopleCellBody()) {
                    return new IndexedCardModel(item, DefaultListItemIds.relatedPeopleCell);
                }
                if (ItemModuleTypeChecker.isModuleType08(item)) {
                    return new IndexedCardModel(item, DetailLayoutIds.liveRelate);
                }
                if (ItemModuleTypeChecker.isModuleType05(item)) {
                    // Module type 05 takes its layout from the item's own getModuleItemType()
                    // rather than from a constant here. createViewHolder builds a view for it only
                    // if that value equals one of the ids it tests.
                    return new ArticleItemModel(item, item.getModuleItemType());
                }
                if (ItemClassifier.isPicShowType9004(item)) {
                    // The free-content id goes to ArticleExposureItem, and createViewHolder maps
                    // VipLayoutIds.freeContent to NewsListItemFreeContentViewHolder.
                    int resId = VipLayoutIds.freeContent;
                    return new ArticleExposureItem(item, resId);
                } else if (ItemClassifier.isStockScene(item)) {
                    return new IndexedCardModel(item, DetailLayoutIds.extraStockTagBar);
                } else {
                    // Weather and welfare show types are the last checks, and each maps to its own
                    // DetailLayoutIds layout.
                    if (ItemClassifier.isPicShowType9005(item)) {
                        return new IndexedCardModel(item, DetailLayoutIds.weather);
                    }
                    if (ItemClassifier.isPicShowType9006(item)) {
                        return new IndexedCardModel(item, DetailLayoutIds.welfare);
                    }
                    // Reached only when every check above failed, which is why the result is
                    // marked @Nullable and must be checked before use.
                    return null;
                }
            }
        }
    }

    /**
     * Builds a holder from the view-type id i by comparing it against layout-id constants one at a
     * time, and the first equal constant wins. Most branches create an AbsListViewItem and fall
     * through to the shared wrapping at the end. The comment-header, insectsAwaken and
     * hotCommentRanking branches instead return their own holder types at once and skip the tag
     * step. An unknown id returns null.
     */
    @Override
    @Nullable
    public BaseViewHolder createViewHolder(Context context, ViewGroup viewGroup, int i) {
        // A redirector for slot 3 receives all the arguments packed into an Object array, with i
        // boxed as an Integer.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5943, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3,
                    new Object[]{this, context, viewGroup, Integer.valueOf(i)});
        }
        // Every branch below either returns or assigns this variable, and unknown ids assign null,
        // so it is always set before the check at the end.
        AbsListViewItem absListViewItem;
        if (i == NewsLayoutIds.newsDetailCommentHeader) {
            // View.inflate with a null root gives the header view no layout params from the
            // parent. The insectsAwaken and hotCommentRanking paths differ: they pass viewGroup
            // with attachToRoot false.
            return new NewsDetailCommentHeaderView(View.inflate(context, NewsLayoutIds.newsDetailCommentHeader, null));
        }
        if (i == NewsListResourceIds.insectsAwaken) {
            // The parent is passed only so the inflated root gets layout params for it; the view
            // is not attached to it.
            return new InsectsAwakenHolder(inflateLayout(context, i, viewGroup));
        }
        if (i == NewsLayoutIds.titleSubItem) {
            absListViewItem = new TitleSubItemView(context);
        } else if (i == DefaultListItemIds.titleOnly) {
            absListViewItem = new TitleOnlyItem(context);
        } else if (i == NewsLayoutIds.newsExtraComment) {
            absListViewItem = new NewsDetailTitleListItemView(context);
        } else if (i == NewsLayoutIds.newsExtraTag) {
            absListViewItem = new ChannelTagItemView(context);
        } else if (i == NewsLayoutIds.newsExtraFooter) {
            absListViewItem = new NewsDetailFooterListItemView(context);
        } else if (i == DefaultListItemIds.newsExtraExpand) {
            absListViewItem = new ExtraTitleItem(context);
        } else if (i == DefaultListItemIds.newsExtraSearchTag) {
            absListViewItem = new RelatedSearchItem(context);
        } else if (i == NewsLayoutIds.hotCommentRanking) {
            // This inflates with the parent's context rather than the context argument, and
            // returns a HotCommentViewHolder directly, skipping the shared wrapping.
            return new HotCommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false));
        } else {
            if (i == DefaultListItemIds.newsExtraGenericAppLowest) {
                absListViewItem = new DefaultListItem(context);
            } else if (i == NewsLayoutIds.newsExtraGenericApp) {
                absListViewItem = new GenericAppListItem(context);
            } else if (i == NewsLayoutIds.hotEventList) {
                absListViewItem = new HotEventListHolder(context);
            } else if (i == NewsLayoutIds.blankItem) {
                absListViewItem = new BlankListItem(context);
            } else if (i == NewsLayoutIds.debugInfo) {
                absListViewItem = new DebugInfoItemView(context);
            } else if (i == NewsLayoutIds.relateDebugInfo) {
                absListViewItem = new RelateDebugItemView(context);
            } else if (i == NewsLayoutIds.detailAuthor) {
                absListViewItem = new DetailAuthorHolder(context);
            } else if (i == NewsLayoutIds.copyRight) {
                absListViewItem = new CopyRightListItem(context);
            } else if (i == NewsLayoutIds.videoRelateList) {
                absListViewItem = new VideoRelateListItem(context);
            } else if (i == NewsLayoutIds.articleEndSpecialEntry) {
                absListViewItem = new NewsDetailArticleEndSpecialEntry(context);
            } else if (i == NewsLayoutIds.newsDetailTitle) {
                absListViewItem = new NewsDetailTitleItem(context);
            } else if (i == NewsLayoutIds.newsDetailMeta) {
                absListViewItem = new NewsDetailMetaHolder(context);
            } else if (i == DefaultListItemIds.newsProducedModule) {
                absListViewItem = new DetailSubjectItem(context);
            } else if (i == NewsLayoutIds.topicBar1) {
                absListViewItem = new TopicRankItem(context);
            } else if (i == NewsLayoutIds.topicBar2) {
                absListViewItem = new TopicListItem2(context);
            } else if (i == NewsLayoutIds.specialEntry) {
                absListViewItem = new SpecialEntryListItem(context);
            } else if (i == DetailLayoutIds.extraSpecialEntry) {
                absListViewItem = new NewsDetailExtraItem(context);
            } else if (i == NewsLayoutIds.traceEntry) {
                absListViewItem = new OriginalEntryItem(context);
            } else if (i == DetailLayoutIds.extraSubject) {
                absListViewItem = new DetailExtraSubjectItem(context);
            } else if (i == DetailLayoutIds.subjectWithPlaceholder) {
                absListViewItem = new DetailSubjectWithPlaceholderItem(context);
            } else if (i == DetailLayoutIds.weiboPublishTip) {
                absListViewItem = new WeiboPublishTipItem(context);
            } else if (i == DetailLayoutIds.hotEventListItem) {
                absListViewItem = new HotEventListItem(context);
            } else if (i == DetailLayoutIds.extraTagBar) {
                absListViewItem = new NewsDetailExtraTagBar(context);
            } else if (i == DetailLayoutIds.tagRecycler) {
                absListViewItem = new TagRecyclerItem(context);
            } else if (i == DetailLayoutIds.extraUpgradeText) {
                absListViewItem = new NewsDetailExtraUpgradeText(context);
            } else if (i == DetailLayoutIds.hotTraceDetail) {
                absListViewItem = new HotTraceDetailItem(context);
            } else if (i == NewsLayoutIds.relatedTopicModule) {
                // The local keeps the concrete type so setFromForBoss and showDivider can be
                // called. absListViewItem holds the same object for the shared wrapping below, so
                // the two setup calls still take effect on the returned view.
                TopicHorizontalListItem topicListItem = new TopicHorizontalListItem(context);
                absListViewItem = topicListItem;
                topicListItem.setFromForBoss(1);
                topicListItem.showDivider();
            } else if (i == NewsLayoutIds.relateModule) {
                absListViewItem = new NewsDetailRelateModuleItem(context);
            } else if (i == NewsLayoutIds.singleRelateTopic) {
                absListViewItem = new TopicItemHolder(context);
            } else if (i == NewsLayoutIds.webCell) {
                absListViewItem = new WebCellItemHolder(context);
            } else if (i == DefaultListItemIds.seriousLogo) {
                absListViewItem = new SeriousArticleLogoItem(context);
            } else if (i == NewsListResourceIds.newsModuleListItem) {
                absListViewItem = new NewsModuleListItem(context);
            } else if (i == DefaultListItemIds.relatedPeopleCell) {
                absListViewItem = new HorizontalModuleItem(context);
            } else if (i == DetailLayoutIds.eventLinkStyle2) {
                absListViewItem = new ImageItemHolder2(context);
            } else if (i == DetailLayoutIds.eventLinkStyle3) {
                absListViewItem = new HotScoreItem(context);
            } else if (i == DetailLayoutIds.eventHeader) {
                absListViewItem = new NewsDetailEventHeader(context);
            } else if (i == DetailLayoutIds.detailPlaceholder) {
                absListViewItem = new DetailPlaceholderItem(context);
            } else if (i == DetailLayoutIds.liveRelate) {
                absListViewItem = new LiveRelateItem(context);
            } else if (i == VipLayoutIds.articleCpVipCell) {
                absListViewItem = new NewsDetailArticleCpVipCell(context);
            } else if (i == VipLayoutIds.vipPay) {
                absListViewItem = new VipPayItemHolder(context);
            } else if (i == VipLayoutIds.cpVipCellV2) {
                absListViewItem = new NewsDetailCpVipCellV2(context);
            } else if (i == VipLayoutIds.unpaidColumn) {
                absListViewItem = new NewsDetailUnpaidColumnListItem(context);
            } else if (i == VipLayoutIds.freeContent) {
                absListViewItem = new NewsListItemFreeContentViewHolder(context);
            } else if (i == DetailLayoutIds.extraStockTagBar) {
                absListViewItem = new NewsDetailExtraStockTagBar(context);
            } else if (i == DetailLayoutIds.weather) {
                absListViewItem = new NewsDetailWeather(context);
            } else if (i == DetailLayoutIds.welfare) {
                absListViewItem = new NewsDetailWelfare(context);
            } else {
                // An unmatched id leaves null here, which falls through to the final return null.
                absListViewItem = null;
            }
        }
        if (absListViewItem != null) {
            // The item view carries its list item as tag
            absListViewItem.getItemView().setTag(absListViewItem);
            // NewsItemViewHolder2 is given only the item's view; the AbsListViewItem stays
            // reachable through the tag set just above.
            return new NewsItemViewHolder2(absListViewItem.getItemView());
        }
        return null;
    }

    /**
     * Inflates resId against root with attachToRoot false, so root only supplies layout params and
     * the caller decides where the view goes. A redirector for slot 4 can replace the whole
     * inflation.
     */
    public final View inflateLayout(Context context, int resId, ViewGroup root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5943, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, new Object[]{this, context, Integer.valueOf(resId), root});
        }
        return LayoutInflater.from(context).inflate(resId, root, false);
    }
}
