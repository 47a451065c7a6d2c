/*
 * Turns list data into holder models and turns view-type ids into view holders for a news list,
 * acting as a ListItemFactory. resolveItem accepts only Item objects and runs a fixed sequence of
 * classifier checks in which the first match picks the holder. It consults NewsListItemFactory for
 * an override near the end and for the final fallback. createViewHolder matches a view-type id
 * either to a ListItemView, which is wrapped in a touch layout and held by NewsItemViewHolder2, or
 * to a holder built directly on an inflated layout, and hands unmatched ids to
 * NewsListItemFactory. Several layout constants passed to IndexedCardModel in resolveItem reappear
 * as view types in createViewHolder, such as simple_news_list_item, compact_news_item and the
 * three divider layouts. Every method except isSupported first asks PatchRedirectCenter for a
 * redirector and, when one is returned, delegates the whole call to it and skips its own body.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;
import com.tencent.news.config.PicShowType;
import com.tencent.news.framework.list.cell.MixedTopViewHolder;
import com.tencent.news.framework.list.cell.TitleStyleNewsCell;
import com.tencent.news.framework.list.model.TechCalendarViewHolder;
import com.tencent.news.framework.list.model.IndexedCardModel;
import com.tencent.news.framework.list.model.VerticalModuleDataHolder;
import com.tencent.news.framework.list.model.RankModuleDataHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.longvideo.list.LongVideoVipEntranceViewHolder;
import com.tencent.news.longvideo.list.LongVideoListViewHolder;
import com.tencent.news.longvideo.tvcategory.cell.TvCategoryEntryViewHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.TopicListItemView;
import com.tencent.news.ui.listitem.TopicCompactListItemView;
import com.tencent.news.ui.listitem.SpecialListItemView;
import com.tencent.news.ui.listitem.SimpleNewsListItemView;
import com.tencent.news.ui.listitem.SmallCardNewsDataHolder;
import com.tencent.news.ui.listitem.AlbumListItemView;
import com.tencent.news.ui.listitem.staffpick.StaffPickBaseItem;
import com.tencent.news.ui.listitem.staffpick.StaffPickDetailItem;
import com.tencent.news.ui.listitem.staffpick.StaffPickSimpleItem;
import com.tencent.news.ui.listitem.type.NewsListItemOnlyAbstract;
import com.tencent.news.ui.listitem.type.NewsListItemTitleAndContent;
import com.tencent.news.ui.listitem.type.ToolsItemExpandViewHolder;
import com.tencent.news.ui.listitem.type.TopImageModuleViewHolder;
import com.tencent.news.ui.listitem.type.PlainNewsViewHolder;
import com.tencent.news.ui.listitem.type.HotSpotItemView;
import com.tencent.news.ui.listitem.type.CardNewsItemView;
import com.tencent.news.ui.listitem.type.SingleImageItemView;
import com.tencent.news.ui.listitem.type.CompactNewsViewHolder;
import com.tencent.news.ui.listitem.type.FocusItemView;
import com.tencent.news.ui.listitem.type.TitleOnlyViewHolder;
import com.tencent.news.ui.listitem.type.hormodule.NewsListItemSmallVideoHorModule;
import com.tencent.news.ui.listitem.type.TitleAndTagItemView;
import com.tencent.news.ui.listitem.type.TextNewsItemView;
import com.tencent.news.ui.listitem.type.TextWithLabelNewsItemView;
import com.tencent.news.ui.listitem.type.LiveNewsItemView;
import com.tencent.news.ui.listitem.type.TextWithImageNewsItemView;
import com.tencent.news.ui.listitem.type.RelateTagDataHolder;
import com.tencent.news.ui.listitem.type.VideoNewsItemView;
import com.tencent.news.ui.listitem.type.BannerViewHolder;
import com.tencent.news.ui.listitem.type.VideoCompactNewsItemView;
import com.tencent.news.ui.listitem.type.ThreeImageNewsItemView;
import com.tencent.news.ui.listitem.type.SectionTitleDataHolder;
import com.tencent.news.ui.listitem.type.ToolsEntryViewHolder;
import com.tencent.news.ui.listitem.type.BigImageNewsItemView;
import com.tencent.news.ui.listitem.type.MediumCardNewsItemView;
import com.tencent.news.ui.listitem.type.HotSpotDataHolder;
import com.tencent.news.ui.listitem.type.TopicIntroDataHolder;
import com.tencent.news.ui.listitem.type.WideCardNewsItemView;
import com.tencent.news.ui.listitem.type.SmallCardNewsItemView;
import com.tencent.news.ui.listitem.type.TagListDataHolder;
import com.tencent.news.ui.listitem.type.ArticleCardItemView;
import com.tencent.news.ui.listitem.type.CommentNewsItemView;
import com.tencent.news.ui.listitem.type.LargeCardNewsItemView;

/**
 * Registered as a list item factory through RegListItemRegister with priority 9999. The class
 * declares no fields, so its methods share no state; each call depends only on its arguments and
 * on the static NewsListItemFactory instance it delegates to.
 */
@RegListItemRegister(priority = 9999)
public class ListItemCreator implements ListItemFactory {
    /**
     * Only the redirector check runs here. The instance is passed along so a redirector can act on
     * it, and without a redirector construction does nothing further.
     */
    public ListItemCreator() {
        // Every redirector lookup in this class uses the same first argument and a distinct short
        // index, 1 through 6, one per method. Changing an index would route that method to another
        // entry.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5945, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Inflates with attachToRoot false, so the new view is not added to group. Group only supplies
     * the parent used to build layout params from the layout's root element, and the caller is
     * left to attach the view. When group is null, Android ignores the root element's layout_*
     * attributes.
     */
    public static View inflateView(@NonNull Context context, @Nullable ViewGroup group, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5945, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, context, group, layoutId);
        }
        // With a redirector present this line is skipped and the redirector's return value is cast
        // to View, so a redirector must return a View or null.
        return LayoutInflater.from(context).inflate(layoutId, group, false);
    }

    /**
     * Group must be non-null because its context is read before inflating. The result matches
     * inflateView(group.getContext(), group, layoutId), and the view is still not attached.
     */
    public static View inflateInParent(@NonNull ViewGroup group, int layoutId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5945, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, group, layoutId);
        }
        return inflateView(group.getContext(), group, layoutId);
    }

    /**
     * Called from createViewHolder as the mapping callback passed to ServiceLookup.mapService,
     * once the ad service has supplied a StreamItemCreator. The creator alone decides which view
     * is built.
     */
    public static com.tencent.news.ui.listitem.ListItemView createAdStreamItem(Context context, com.tencent.news.tad.business.ui.stream.StreamItemCreator creator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5945, (short) 6);
        if (redirector != null) {
            return (com.tencent.news.ui.listitem.ListItemView) redirector.redirect((short) 6, context, creator);
        }
        return creator.createItemView(context);
    }

    /**
     * The order of the checks below is the dispatch rule: the first condition that holds returns,
     * and later checks never see that item. For example, an item that is module news and a
     * horizontal module yields ModuleToolsItemData even if it would also pass isTagListItem
     * further down. Moving a check up or down can change which holder an item gets.
     */
    @Override
    @Nullable
    public com.tencent.news.list.framework.ListItemHolder resolveItem(Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5945, (short) 2);
        if (redirector != null) {
            return (com.tencent.news.list.framework.ListItemHolder) redirector.redirect((short) 2, this, data);
        }
        // Any non-Item input, including null, gives null, so this factory supplies no holder for
        // it and no classifier below is run on it.
        if (!(data instanceof Item)) {
            return null;
        }
        Item item = (Item) data;
        // The literal is the receiver of equals, so an item whose article type is null simply
        // fails this check instead of throwing.
        if ("articletype_subchannel_range".equals(item.getArticletype())) {
            return new IndexedCardModel(item, DefaultListItemLayouts.sub_channel_order_item);
        }
        if (ItemStaticMethod.isTLRelateSpecialTopicItem(item)) {
            return new com.tencent.news.special.cell.SpecialTopicCell(item);
        }
        if (item.isHomeRecommendGridEntriesItem()) {
            return new com.tencent.news.framework.list.model.HomeRecHeaderListItem(item);
        }
        if (com.tencent.news.ui.guest.emptypage.EmptyPageViewHolder.isEmptyPageItem(item)) {
            return new com.tencent.news.ui.guest.emptypage.EmptyPageItem(item);
        }
        // This layout constant is mapped to SimpleNewsListItemView in createViewHolder.
        if (com.tencent.news.data.ItemClassifier.isSimpleNewsItem(item)) {
            return new IndexedCardModel(item, DefaultListItemLayouts.simple_news_list_item);
        }
        // These checks apply only to module news. A module item that matches none of the inner
        // checks leaves this block and continues through the general checks that follow it.
        if (ListModuleHelper.isModuleNews(item)) {
            if (ListModuleHelper.isHorizontalModule(item)) {
                return new com.tencent.news.ui.listitem.type.ModuleToolsItemData(item);
            }
            // Checked after isHorizontalModule, so a module that passes both of these checks gets
            // ModuleToolsItemData rather than HorModuleItemModel.
            if (ListModuleHelper.is149Module(item)) {
                return new com.tencent.news.ui.listitem.type.hormodule.HorModuleItemModel(item);
            }
            if (item.isNewsExtraRelatedTopicModule()) {
                return new IndexedCardModel(item, com.tencent.news.NewsLayoutIds.relatedTopicModule);
            }
            if (com.tencent.news.data.ItemClassifier.isArticleType553(item)) {
                return new IndexedCardModel(item, com.tencent.news.newsdetail.DetailLayoutIds.tagRecycler);
            }
            if (ListModuleHelper.is73Module(item)) {
                return new com.tencent.news.framework.list.model.GridModuleDataHolder(item);
            }
            if (com.tencent.news.data.ItemClassifier.isPicShowType315(item)) {
                return new com.tencent.news.ui.listitem.BannerItemModel(item);
            }
            if (ListModuleHelper.isRankModule(item)) {
                return new RankModuleDataHolder(item);
            }
            if (com.tencent.news.data.ItemDataHelper.isRelatedRecommendModule(item)) {
                return new IndexedCardModel(item, com.tencent.news.NewsLayoutIds.relateModule);
            }
            if (ListModuleHelper.isSwipeModule(item)) {
                return new com.tencent.news.tag.biz.eventip.cell.EventIpDataHolder(item);
            }
            if (ListModuleHelper.isPicShowTypeGroupB(item)) {
                return new com.tencent.news.framework.list.model.HotListModuleDataHolder(item);
            }
            if (ListModuleHelper.is405Module(item)) {
                return new VerticalModuleDataHolder(item);
            }
        }
        // Reached by every Item not claimed above, whether or not it was module news.
        if (com.tencent.news.data.ItemClassifier.isTagListItem(item)) {
            return new TagListDataHolder(item);
        }
        if (com.tencent.news.data.ItemClassifier.isTitleStyleNewsItem(item)) {
            return new TitleStyleNewsCell(item);
        }
        if (item.checkSatisfySquareHotChatForDetail()) {
            return new com.tencent.news.framework.list.model.SquareHotChatDataHolder(item);
        }
        if (FocusItemView.isFocusItem(item)) {
            return new com.tencent.news.framework.list.model.focus.FocusDataHolder(item);
        }
        // The three divider checks give IndexedCardModel with a divider layout. createViewHolder
        // turns each of those layout ids into a PlaceholderViewHolder over the inflated divider.
        if (ItemStaticMethod.isDividerEmpty6(item)) {
            return new IndexedCardModel(item, com.tencent.news.news.list.NewsListLayouts.divider_6);
        }
        if (ItemStaticMethod.isDividerEmpty6BgBlock(item)) {
            return new IndexedCardModel(item, com.tencent.news.news.list.NewsListLayouts.divider_6_bg_block);
        }
        if (ItemStaticMethod.isDividerEmpty8(item)) {
            return new IndexedCardModel(item, com.tencent.news.news.list.NewsListLayouts.divider_8);
        }
        if (com.tencent.news.data.ItemClassifier.isPicShowType178(item)) {
            return new com.tencent.news.longvideo.list.LongVideoSimpleListModel(item);
        }
        // compact_news_item is matched in createViewHolder to CompactNewsViewHolder, built
        // directly on the inflated layout.
        if (CompactNewsViewHolder.isCompactNewsItem(item)) {
            return new IndexedCardModel(item, com.tencent.news.NewsLayouts.compact_news_item);
        }
        if (com.tencent.news.ui.listitem.ListItemUtils.isHotTraceItem(item)) {
            return new com.tencent.news.ui.listitem.hottrace.HotTraceItem(item);
        }
        // The display-mode flags are tried in this order: vote v2, title and abstract, title and
        // tag, only abstract. An item with more than one flag set gets the first listed.
        if (item.isShowVoteV2Mode()) {
            return new com.tencent.news.ui.speciallist.view.topvote.VoteV2DataHolder(item);
        }
        if (item.isShowTitleAndAbstractMode()) {
            return new com.tencent.news.framework.list.model.news.TitleAndAbstractDataHolder(item);
        }
        if (item.isShowTitleAndTagMode()) {
            return new com.tencent.news.framework.list.model.news.TitleAndTagDataHolder(item);
        }
        if (item.isShowOnlyAbstractMode()) {
            return new com.tencent.news.framework.list.model.news.OnlyAbstractDataHolder(item);
        }
        // The card sizes are tried large, then medium, then small. An item whose canShow is true
        // for several sizes gets the first that passes.
        if (LargeCardNewsItemView.canShow(item)) {
            return new com.tencent.news.framework.list.model.news.LargeCardNewsDataHolder(item);
        }
        if (MediumCardNewsItemView.canShow(item)) {
            return new com.tencent.news.framework.list.model.news.MediumCardNewsDataHolder(item);
        }
        if (SmallCardNewsItemView.canShow(item)) {
            return new SmallCardNewsDataHolder(item);
        }
        // Inside this branch the single-image title line count splits the holder. For example, a
        // count of 3 or more gives StaffPickDetailItem, while 2 gives StaffPickBaseItem.
        if (com.tencent.news.data.ItemClassifier.isPicShowType607(item)) {
            if (item.getSingleImageTitleLineCount() >= 3) {
                return new StaffPickDetailItem(item);
            }
            return new StaffPickBaseItem(item);
        }
        // Tested only after the branch above, so an item that is both of pic show type 607 and a
        // staff pick compact item gets a StaffPick detail or base item, never StaffPickSimpleItem.
        if (com.tencent.news.data.ItemClassifier.isStaffPickCompactItem(item)) {
            return new StaffPickSimpleItem(item);
        }
        if (com.tencent.news.data.ItemClassifier.isLinkCardItem(item)) {
            return new com.tencent.news.ui.listitem.LinkCardDataHolder(item);
        }
        if (HotSpotItemView.isHotSpotItem(item)) {
            return new HotSpotDataHolder(item);
        }
        if (com.tencent.news.data.ItemClassifier.isPicShowType390(item)) {
            return new com.tencent.news.longvideo.list.LongVideoBannerItem(item);
        }
        if (com.tencent.news.data.ItemClassifier.isLongVideoCardItem(item)) {
            return new com.tencent.news.longvideo.list.LongVideoCardItem(item);
        }
        if (com.tencent.news.data.ItemClassifier.isLottieVoteItem(item)) {
            return new com.tencent.news.ui.vote.lottievote.VoteOptionModel(item);
        }
        if (com.tencent.news.data.ItemClassifier.isPreBindNewsItem(item)) {
            return new com.tencent.news.ui.listitem.dataholder.NewsPreBindModel(item);
        }
        if (com.tencent.news.data.ItemClassifier.isLongVideoTitleItem(item)) {
            return new com.tencent.news.longvideo.list.LongVideoTitleItem(item);
        }
        if (com.tencent.news.data.ItemClassifier.isLongVideoVipItem(item)) {
            return new com.tencent.news.longvideo.list.LongVideoListModel(item);
        }
        if (com.tencent.news.data.ItemClassifier.isArticleType570(item)) {
            return new com.tencent.news.longvideo.tvcategory.cell.TvCategoryPlaceholderModel(item);
        }
        if (com.tencent.news.data.ItemClassifier.isRelateTagItem(item)) {
            return new RelateTagDataHolder(item);
        }
        if (com.tencent.news.ui.listitem.type.TopicIntroListItem.isBigPicItem(item)) {
            return new TopicIntroDataHolder(item);
        }
        if (com.tencent.news.ui.listitem.type.SectionTitleItem.isSectionTitle(item)) {
            return new SectionTitleDataHolder(item);
        }
        // Types not claimed by the classifier checks above go to NewsListItemFactory for an
        // override first. The checks that follow, for big video, vertical video and long-video pic
        // show types, only apply when no override is returned, so an override there takes
        // precedence over those modes.
        com.tencent.news.list.framework.ListItemHolder overrideHolder = NewsListItemFactory.getInstance().createItemModel(item);
        // A non-null override returns at once. Null means NewsListItemFactory has no override, and
        // the remaining video checks run.
        if (overrideHolder != null) {
            return overrideHolder;
        }
        // Big video mode is tested before vertical video mode, so an item with both flags gets
        // BigVideoNewsModel.
        if (item.isShowBigVideoMode()) {
            return new com.tencent.news.framework.list.model.news.BigVideoNewsModel(item);
        }
        if (item.isShowVerticalVideoMode()) {
            return new com.tencent.news.framework.list.model.news.VerticalVideoDataHolder(item);
        }
        // The three long-video checks below each read the item's pic show type and are tried in
        // the order poster, wide content cell, list item.
        if (PicShowType.ShowTypeCheck.isLongVideoDoubleItem(item.getPicShowType())) {
            return new com.tencent.news.longvideo.list.LongVideoPosterDataHolder(item);
        }
        if (PicShowType.ShowTypeCheck.isLongVideoContentCell(item.getPicShowType())) {
            return new com.tencent.news.longvideo.list.LongVideoWideDataHolder(item);
        }
        if (PicShowType.ShowTypeCheck.isLongVideoListItem(item.getPicShowType())) {
            return new com.tencent.news.longvideo.list.LongVideoListDataHolder(item);
        }
        // Final fallback: whatever NewsListItemFactory resolves is returned, including null.
        return NewsListItemFactory.getInstance().resolveItem(item);
    }

    /**
     * Each viewType leads either to a ListItemView, which is wrapped at the end of this method, or
     * to an immediate return of a holder built on an inflated layout. The nested else blocks act
     * as one long sequence of equality checks, so the first matching id wins, and an id matching
     * no branch reaches the NewsListItemFactory fallback.
     */
    @Override
    @Nullable
    public com.tencent.news.list.framework.BaseViewHolder createViewHolder(Context context, ViewGroup group, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5945, (short) 3);
        if (redirector != null) {
            // The view type is boxed into an Object array together with this, context and group so
            // that all four go to the redirector in one call.
            return (com.tencent.news.list.framework.BaseViewHolder) redirector.redirect((short) 3,
                    new Object[]{this, context, group, Integer.valueOf(viewType)});
        }
        // Staying null here means no ListItemView branch matched. That is the signal, after the
        // chain, to hand the id to NewsListItemFactory.
        com.tencent.news.ui.listitem.ListItemView listItemView = null;
        if (viewType == DefaultListItemLayouts.sub_channel_order_item) {
            listItemView = new com.tencent.news.ui.mainchannel.exclusive.view.SubChannelOrderItemView(context);
        } else if (viewType == DefaultListItemLayouts.single_image_news_item) {
            listItemView = new SingleImageItemView(context);
        } else if (viewType == com.tencent.news.NewsLayouts.three_image_news_item) {
            listItemView = new ThreeImageNewsItemView(context);
        } else if (viewType == com.tencent.news.NewsExtraLayouts.three_image_news_item_compact) {
            // This is the only branch that passes viewType to the view's constructor. It reuses
            // ThreeImageNewsItemView for the compact layout id and leaves the layout choice to
            // that constructor.
            listItemView = new ThreeImageNewsItemView(context, viewType);
        } else if (viewType == com.tencent.news.NewsLayouts.big_image_news_item) {
            listItemView = new BigImageNewsItemView(context);
        } else if (viewType == DefaultListItemLayouts.text_news_item) {
            listItemView = new TextNewsItemView(context);
        } else if (viewType == DefaultListItemLayouts.text_with_label_news_item) {
            listItemView = new TextWithLabelNewsItemView(context);
        } else if (viewType == DefaultListItemLayouts.text_with_image_news_item) {
            listItemView = new TextWithImageNewsItemView(context);
        } else if (viewType == com.tencent.news.NewsLayouts.topic_list_item) {
            listItemView = new TopicListItemView(context);
        } else if (viewType == com.tencent.news.NewsLayouts.topic_compact_list_item) {
            listItemView = new TopicCompactListItemView(context);
        } else if (viewType == DefaultListItemLayouts.special_list_item) {
            listItemView = new SpecialListItemView(context);
        } else if (viewType == DefaultListItemLayouts.album_list_item) {
            listItemView = new AlbumListItemView(context);
        } else if (viewType == DefaultListItemLayouts.simple_news_list_item) {
            listItemView = new SimpleNewsListItemView(context);
        } else if (viewType == com.tencent.news.NewsLayouts.video_news_item) {
            listItemView = new VideoNewsItemView(context);
        } else if (viewType == com.tencent.news.NewsLayouts.video_compact_news_item) {
            listItemView = new VideoCompactNewsItemView(context);
        } else if (viewType == DefaultListItemLayouts.small_video_hor_module) {
            listItemView = new NewsListItemSmallVideoHorModule(context);
        } else if (viewType == com.tencent.news.LayoutIds.topic_intro_item) {
            listItemView = new com.tencent.news.ui.listitem.type.TopicIntroListItem(context);
        } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.resId159) {
            listItemView = new com.tencent.news.ui.listitem.type.RelateTagListItem(context);
        } else if (viewType == com.tencent.news.biz.default_listitems.ListItemLayouts.gridModuleLayout) {
            listItemView = new com.tencent.news.ui.listitem.GridItemView(context);
        } else {
            // From here, some ids return a holder at once over a layout inflated inside group.
            // Those holders skip the touch-layout wrapping applied to ListItemView results below.
            if (viewType == DefaultListItemLayouts.plain_news_item) {
                return new PlainNewsViewHolder(inflateInParent(group, viewType));
            }
            if (viewType == com.tencent.news.news.list.NewsListLayouts.divider_6) {
                return new com.tencent.news.framework.list.view.PlaceholderViewHolder(inflateInParent(group, viewType));
            }
            if (viewType == com.tencent.news.news.list.NewsListLayouts.divider_6_bg_block) {
                return new com.tencent.news.framework.list.view.PlaceholderViewHolder(inflateInParent(group, viewType));
            }
            if (viewType == com.tencent.news.news.list.NewsListLayouts.divider_8) {
                return new com.tencent.news.framework.list.view.PlaceholderViewHolder(inflateInParent(group, viewType));
            }
            // If the id is not the standard layout, it is compared with the stream layout id that
            // ServiceLookup gets from AdResourceProvider. The int is boxed and the lookup result
            // is the argument of equals, so a null result compares unequal instead of throwing. On
            // a match the view comes from createAdStreamItem through the StreamItemCreator
            // service. If that mapping yields null, listItemView stays null, the later branches
            // are skipped, and the id falls through to NewsListItemFactory.
            if (viewType == DefaultListItemLayouts.standard_news_item) {
                listItemView = new com.tencent.news.ui.listitem.type.StandardNewsItemView(context);
            } else if (Integer.valueOf(viewType)
                    .equals(com.tencent.news.tad.services.ServiceLookup.mapService(com.tencent.news.tad.business.ui.resource.AdResourceProvider.class,
                    com.tencent.news.tad.business.ui.resource.AdResourceProvider::getStreamLayoutId))) {
                // The ad stream item view is supplied by the ad service
                listItemView = com.tencent.news.tad.services.ServiceLookup.mapService(com.tencent.news.tad.business.ui.stream.StreamItemCreator.class,
                        creator -> createAdStreamItem(context, creator));
            } else {
                // These tools and top holders inflate with the context passed in rather than
                // group.getContext(). Otherwise inflation matches inflateInParent: parented on
                // group and not attached.
                if (viewType == com.tencent.news.news.list.NewsListLayouts.tools_item) {
                    return new com.tencent.news.ui.listitem.type.ToolsItemViewHolder(inflateView(context, group, viewType));
                }
                if (viewType == com.tencent.news.news.list.NewsListLayouts.tools_item_expand) {
                    return new ToolsItemExpandViewHolder(inflateView(context, group, viewType));
                }
                if (viewType == com.tencent.news.news.list.NewsListLayouts.tools_entry) {
                    return new ToolsEntryViewHolder(inflateView(context, group, viewType));
                }
                if (viewType == com.tencent.news.news.list.NewsListLayouts.top_image_module) {
                    return new TopImageModuleViewHolder(inflateView(context, group, viewType));
                }
                if (viewType == com.tencent.news.news.list.NewsListLayouts.mixed_top) {
                    return new MixedTopViewHolder(inflateView(context, group, viewType));
                }
                if (viewType == com.tencent.news.NewsLayouts.focus_item) {
                    listItemView = new FocusItemView(context);
                } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.guest_empty_page_layout) {
                    listItemView = new com.tencent.news.ui.guest.emptypage.EmptyPageViewHolder(context);
                } else if (viewType == DefaultListItemLayouts.card_news_item) {
                    listItemView = new CardNewsItemView(context);
                } else if (viewType == DefaultListItemLayouts.comment_news_item) {
                    listItemView = new CommentNewsItemView(context);
                } else if (viewType == com.tencent.news.NewsLayouts.live_news_item) {
                    listItemView = new LiveNewsItemView(context);
                } else if (viewType == com.tencent.news.NewsLayouts.article_card_item) {
                    listItemView = new ArticleCardItemView(context);
                } else if (viewType == com.tencent.news.news.list.NewsListLayouts.common_list_item) {
                    listItemView = new com.tencent.news.ui.listitem.common.CommonListItemView(context);
                } else {
                    // compact_news_item is tested before the card views below and returns its
                    // holder directly.
                    if (viewType == com.tencent.news.NewsLayouts.compact_news_item) {
                        return new CompactNewsViewHolder(inflateInParent(group, viewType));
                    }
                    if (viewType == com.tencent.news.news.list.NewsListLayouts.large_card_news_item) {
                        listItemView = new LargeCardNewsItemView(context);
                    } else if (viewType == com.tencent.news.news.list.NewsListLayouts.medium_card_news_item) {
                        listItemView = new MediumCardNewsItemView(context);
                    } else if (viewType == com.tencent.news.news.list.NewsListLayouts.wide_card_news_item) {
                        listItemView = new WideCardNewsItemView(context);
                    } else if (viewType == DefaultListItemLayouts.small_card_news_item) {
                        listItemView = new SmallCardNewsItemView(context);
                    } else if (viewType == DefaultListItemLayouts.hot_spot_item) {
                        listItemView = new HotSpotItemView(context);
                    } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.hotTraceCard) {
                        listItemView = new com.tencent.news.ui.listitem.hottrace.HotTraceCard(context);
                    } else {
                        // Section header, lottie vote and top vote ids return holders immediately.
                        // Only the ids after them in this block create a ListItemView.
                        if (viewType == com.tencent.news.news.list.NewsListLayouts.section_header) {
                            return new com.tencent.news.ui.listitem.type.SectionTitleItem(inflateInParent(group, viewType));
                        }
                        if (viewType == com.tencent.news.news.list.NewsListResourceIds.resId077) {
                            return new com.tencent.news.ui.vote.lottievote.LottieVoteViewHolder(inflateInParent(group, viewType));
                        }
                        if (viewType == com.tencent.news.news.list.NewsListLayouts.top_vote) {
                            return new com.tencent.news.ui.topvote.TopVoteViewHolder(inflateInParent(group, viewType));
                        }
                        if (viewType == com.tencent.news.news.list.NewsListLayouts.title_only_item) {
                            listItemView = new TitleOnlyViewHolder(context);
                        } else if (viewType == com.tencent.news.news.list.NewsListLayouts.link_card_item) {
                            listItemView = new com.tencent.news.ui.listitem.LinkCardItemView(context);
                        } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.contentViewStub) {
                            listItemView = new NewsListItemTitleAndContent(context);
                        } else if (viewType == com.tencent.news.news.list.NewsListLayouts.title_and_tag_item) {
                            listItemView = new TitleAndTagItemView(context);
                        } else if (viewType == com.tencent.news.news.list.NewsListLayout.onlyAbstractItem) {
                            listItemView = new NewsListItemOnlyAbstract(context);
                        } else {
                            // Banner and long-video ids return holders here, each inflating its
                            // own view type as the layout. The one exception is noted below.
                            if (viewType == com.tencent.news.news.list.NewsListLayouts.banner) {
                                return new BannerViewHolder(inflateInParent(group, viewType));
                            }
                            if (viewType == com.tencent.news.video.VideoLayouts.long_video_poster) {
                                return new com.tencent.news.longvideo.list.LongVideoPosterViewHolder(inflateInParent(group, viewType));
                            }
                            if (viewType == com.tencent.news.video.VideoLayouts.long_video_wide) {
                                return new com.tencent.news.longvideo.list.LongVideoWideViewHolder(inflateInParent(group, viewType));
                            }
                            if (viewType == com.tencent.news.video.VideoLayouts.long_video_list) {
                                return new LongVideoListViewHolder(inflateInParent(group, viewType));
                            }
                            if (viewType == com.tencent.news.video.VideoResIds.longVideoCard) {
                                return new com.tencent.news.longvideo.list.LongVideoViewHolder(inflateInParent(group, viewType));
                            }
                            if (viewType == com.tencent.news.video.VideoResIds.longVideoListModule) {
                                // This is the only branch where the inflated layout differs from
                                // the view type: the longVideoListModule id inflates
                                // long_video_vip_entrance.
                                return new LongVideoVipEntranceViewHolder(inflateInParent(group, com.tencent.news.video.VideoLayouts.long_video_vip_entrance));
                            }
                            if (viewType == com.tencent.news.video.VideoResIds.LONG_VIDEO_TITLE) {
                                return new com.tencent.news.longvideo.list.LongVideoTitleViewHolder(inflateInParent(group, viewType));
                            }
                            if (viewType == com.tencent.news.video.VideoResIds.LONG_VIDEO_BANNER) {
                                return new com.tencent.news.longvideo.list.BuyVideoVipBannerHolder(inflateInParent(group, viewType));
                            }
                            if (viewType == com.tencent.news.video.VideoResIds.tv_category_placeholder) {
                                return new TvCategoryEntryViewHolder(inflateInParent(group, viewType));
                            }
                            if (viewType == com.tencent.news.biz.default_listitems.ListItemIdsD.resId45) {
                                return new com.tencent.news.ui.listitem.type.HorizontalModuleViewHolder(inflateInParent(group, viewType));
                            }
                            // The view type is the constant declared on SquareHotChatDataHolder,
                            // the holder that resolveItem creates for square hot chat items. This
                            // pairs the two without a separate mapping.
                            if (viewType == com.tencent.news.framework.list.model.SquareHotChatDataHolder.LAYOUT) {
                                return new com.tencent.news.framework.list.model.SquareHotChatViewHolder(inflateInParent(group, viewType));
                            }
                            if (viewType == com.tencent.news.biz.default_listitems.ListItemIdsD.articleListItem) {
                                return new TechCalendarViewHolder(inflateInParent(group, viewType));
                            }
                        }
                    }
                }
            }
        }
        // The item view is wrapped by wrapWithTouchLayout, and the holder is built on the wrapper.
        // The ListItemView is set as the tag of both the inner item view and the wrapper, so code
        // holding either view can get back to the ListItemView.
        if (listItemView != null) {
            View view = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.getItemView());
            listItemView.getItemView().setTag(listItemView);
            view.setTag(listItemView);
            return new com.tencent.news.framework.list.view.NewsItemViewHolder2(view);
        }
        // Reached when no branch returned and no ListItemView was built, including the case where
        // the ad service mapping gave null. NewsListItemFactory then creates the holder or returns
        // null.
        return NewsListItemFactory.getInstance().createViewHolder(context, group, viewType);
    }

    /**
     * Unlike every other method, this one consults no redirector. It passes this factory and the
     * data to ListItemHelper2.canHandleItem, which alone decides the answer.
     */
    @Override
    public Boolean isSupported(Object data) {
        return com.tencent.news.list.framework.ListItemHelper2.canHandleItem(this, data);
    }
}
