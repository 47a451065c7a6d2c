/*
 * Maps special-topic and timeline Items to list item models, and the view types those models use
 * to view holders. resolveItem tests an Item against an ordered chain of checks, namely timeline
 * flags on the Item, picture show-type checks and static checks offered by view classes, and
 * returns the model for the first check that passes. The timeline header, load-more and share
 * branches also take data from the Item's client timeline module. createViewHolder either inflates
 * a layout whose resource id is the view type itself, through the static createView helpers, or
 * builds a ListItemView in code, wraps it in a touch layout and tags it for NewsItemViewHolder2.
 * Every method except isSupported first lets a redirector from PatchRedirectCenter take the call,
 * and a null result from either factory method means the input is not handled here.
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
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.framework.list.model.HotTracePageCellModel;
import com.tencent.news.framework.list.model.HotTraceListItem;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.special.cell.FoldableTimelineModel;
import com.tencent.news.special.cell.QaViewHolder;
import com.tencent.news.special.cell.QuestionCardModel;
import com.tencent.news.special.cell.RelateEventViewHolder;
import com.tencent.news.special.cell.SimpleQAViewHolder;
import com.tencent.news.special.cell.SpecialCardCell;
import com.tencent.news.special.cell.SpecialItemModel;
import com.tencent.news.special.cell.SpecialTopicCell;
import com.tencent.news.special.cell.SpecialTopicViewHolder;
import com.tencent.news.special.cell.SpecialVerticalGridCell;
import com.tencent.news.special.cell.timeline.ChannelSectionsViewHolder;
import com.tencent.news.special.cell.timeline.EventTimelineCell;
import com.tencent.news.special.cell.timeline.EventTimelineItem;
import com.tencent.news.special.cell.timeline.EventTimelineSubCellB;
import com.tencent.news.special.cell.timeline.EventTimelineSubCellC;
import com.tencent.news.special.cell.timeline.ExpandableTimelineViewHolder;
import com.tencent.news.special.cell.timeline.HotEventTimelineHolder;
import com.tencent.news.special.cell.timeline.HotEventTimelineItemViewHolder;
import com.tencent.news.special.cell.timeline.HotEventTimelineItem;
import com.tencent.news.special.cell.timeline.ItemPicTypeKt;
import com.tencent.news.special.cell.timeline.TimelineEmptyImageViewHolder;
import com.tencent.news.special.cell.timeline.TimelineEventViewHolder;
import com.tencent.news.special.cell.timeline.TimelineExpandItemData;
import com.tencent.news.special.cell.timeline.TimelineExpandViewHolder;
import com.tencent.news.special.cell.timeline.TimelineImageViewHolder;
import com.tencent.news.special.cell.timeline.TimelineItemData;
import com.tencent.news.special.cell.timeline.TimelineItemData2;
import com.tencent.news.special.cell.timeline.TimelineItemViewHolder;
import com.tencent.news.special.cell.timeline.TimelineModuleData;
import com.tencent.news.special.cell.timeline.TimelineModuleData2;
import com.tencent.news.special.cell.timeline.TimelineTitleViewHolder;
import com.tencent.news.special.cell.timeline.TopicTimelineCell;
import com.tencent.news.special.cell.timeline.VideoTimelineViewHolder;
import com.tencent.news.special.view.SpecialCollapseHeaderView;
import com.tencent.news.special.view.SpecialGroupBottom;
import com.tencent.news.special.view.SpecialHeaderView;
import com.tencent.news.special.view.voteglobal.VoteGlobalItemModel;
import com.tencent.news.special.view.voteglobal.VoteGlobalViewHolder;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.dataholder.ListItemDataHolder;
import com.tencent.news.ui.listitem.type.HotTraceFooterItem;

@RegListItemRegister(priority = 3100)
public class SpecialListItemRegister implements ListItemFactory {
    public SpecialListItemRegister() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9867, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public Boolean isSupported(Object item) {
        // Support is decided by ListItemHelper2 for this factory, without asking for a redirector.
        return ListItemHelper2.canHandleItem(this, item);
    }

    @Nullable
    @Override
    public ListItemHolder resolveItem(Object item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9867, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, item);
        }
        // Null and any non-Item object get no model from this register.
        if (!(item instanceof Item)) {
            return null;
        }
        Item itemWrapper = (Item) item;
        // Branch order decides the model: the first passing check wins, and a timeline item is
        // claimed here before any show-type check runs, so moving a branch can change the model an
        // Item gets.
        if (itemWrapper.isEventTimeLineItem()) // 热点timeline item
        {
            return new TimelineItemData(itemWrapper);
        }  else if (ItemClassifier.isPicShowType461(itemWrapper)) {// 纯事件cell
            return new EventTimelineSubCellC(itemWrapper);
        } else if (ItemClassifier.isPicShowType459(itemWrapper)) {//带事件cell
            return new EventTimelineSubCellB(itemWrapper);
        } else if (ItemClassifier.isPicShowType460(itemWrapper)) {//专题timeline
            return new TopicTimelineCell(itemWrapper);
        } else if (ItemClassifier.isPicShowType401(itemWrapper)) { //时间轴
            return new EventTimelineCell(itemWrapper);
        } else if (ItemClassifier.isPicShowType9202(itemWrapper)) {
            return new FoldableTimelineModel(itemWrapper);
        } else if (ItemClassifier.isPicShowType600(itemWrapper)) {
            return new QuestionCardModel(itemWrapper);
        } else if (ItemClassifier.isPicShowType609(itemWrapper)) {
            return new SpecialItemModel(itemWrapper);
        } else if (itemWrapper.isEventTimeLineHeader())//时间轴Header
        {
            // The header, load-more, newer load-more and share branches call
            // getClientTimeLineModule() without a null check, so an Item that passes one of these
            // flags needs that module set or a NullPointerException follows.
            return new TimelineModuleData(itemWrapper, itemWrapper.getClientTimeLineModule().getTimeLine());
        }else if (itemWrapper.isEventTimeLineLoadMore())//时间轴加载分页item
        {
            // The load-more branch wraps the same timeline as the header branch, but in
            // TimelineExpandItemData; the newer load-more style gets TimelineModuleData2 instead.
            return new TimelineExpandItemData(itemWrapper,itemWrapper.getClientTimeLineModule().getTimeLine());
        } else if (itemWrapper.isEventTimeLineLoadMoreNew())//时间轴加载分页item(新的样式)
        {
            return new TimelineModuleData2(itemWrapper,itemWrapper.getClientTimeLineModule().getTimeLine());
        } else if (itemWrapper.isEventTimeLineShare())
        {
            // The share branch passes the whole timeline module rather than only its timeline.
            return new TimelineItemData2(itemWrapper,itemWrapper.getClientTimeLineModule());
        } else if (itemWrapper.isVoteNormalItem()) {
            // VoteGlobalItemModel is also returned further down for Items passing
            // checkSatisfyVotePkStyle, so both vote styles share one model, and the normal-vote
            // check is tried first.
            return new VoteGlobalItemModel(itemWrapper);
        } else if (SpecialVerticalGridCell.isSpecialPicItem(itemWrapper)) {
            // 普通特殊Banner样式
            return new SpecialCardCell(itemWrapper);
        } else if (SpecialHeaderView.isGroupHeaderItem(itemWrapper)) {
            // 分组标题
            return new HotTraceListItem(itemWrapper);
        } else if (SpecialGroupBottom.isGroupBottomItem(itemWrapper)) {
            // 分组底部
            return new HotTracePageCellModel(itemWrapper);
        } else if (HotTraceFooterItem.isHotTraceFooter(itemWrapper)) {
            // The hot trace footer has no model of its own and is wrapped in the generic
            // ListItemDataHolder.
            return new ListItemDataHolder(itemWrapper);
        } else if ("specialTopicGuideBar".equals(itemWrapper.getExtraArticleType())) {
            return new SpecialTopicCell(itemWrapper);
        } else if (itemWrapper.checkSatisfyVotePkStyle()) {
        	return new VoteGlobalItemModel(itemWrapper);
        } else if (ItemPicTypeKt.isPicShowType2020(itemWrapper)) {
            return new EventTimelineItem(itemWrapper);
        } else if (ItemPicTypeKt.isPicShowType709(itemWrapper)) {
            return new HotEventTimelineItem(itemWrapper);
        }
        // An Item that matches no branch is left for other factories.
        return null;
    }

    @Nullable
    @Override
    public BaseViewHolder<?> createViewHolder(@NonNull Context context, @Nullable ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9867, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder<?>) redirector.redirect((short) 3,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        // The ids come from both SpecialLayoutTypeIds and NewsListResourceIds and are tested in
        // order, so the first equal id wins. The branches that call createView(parent, viewType)
        // inflate viewType as a layout resource, so it must be a real layout id, and they read
        // parent.getContext(), so they need a non-null parent even though the parameter allows
        // null.
        if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.timelineModuleLayoutId) {
            return new TimelineTitleViewHolder(createView(parent,viewType));
        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.timelineItemLayoutId) {
            return new TimelineEventViewHolder(createView(parent,viewType));


        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.layoutSpecialLabel) { //  HotEventTimeline
            return new HotEventTimelineItemViewHolder(createView(parent,viewType));
        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.layoutSpecialCount) { // 事件卡片式
            return new TimelineImageViewHolder(createView(parent,viewType));
        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.layoutSpecialCover) {
            return new TimelineEmptyImageViewHolder(createView(parent,viewType));
        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.layoutSpecialButton) {// 视频
            return new VideoTimelineViewHolder(createView(parent,viewType));
        } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.expandableTimelineLayoutId) {
            return new ExpandableTimelineViewHolder(createView(parent,viewType));
        } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.timelineExpandLayoutId) {

            return new TimelineExpandViewHolder(createView(parent,viewType));

        } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.timelineItemViewLayoutId) {
            return new TimelineItemViewHolder(createView(parent,viewType));
        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.topicLayoutId) {
            return new SpecialTopicViewHolder(createView(parent, viewType));

        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.layoutSpecialRetry) {
            return new VoteGlobalViewHolder(createView(parent, viewType));

        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.cardLayoutId) {
            // This branch and the next three build their ListItemView in code from context rather
            // than inflating it. Each wraps the view with the touch layout, tags both the inner
            // view and the wrapper so either can get back to the ListItemView through getTag, and
            // gives NewsItemViewHolder2 the wrapper.
            ListItemView listItemView = new SpecialVerticalGridCell(context);
            View contentView = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.getItemView());
            listItemView.getItemView().setTag(listItemView);
            contentView.setTag(listItemView);
            return new NewsItemViewHolder2(contentView);
        } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.specialHeaderLayoutId) {
            // Same build-wrap-tag steps as the card branch, with a SpecialHeaderView.
            ListItemView listItemView = new SpecialHeaderView(context);
            View contentView = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.getItemView());
            listItemView.getItemView().setTag(listItemView);
            contentView.setTag(listItemView);
            return new NewsItemViewHolder2(contentView);
        } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.specialCollapseHeaderLayoutId) {
            // Same steps again, with the collapsing header view.
            ListItemView listItemView = new SpecialCollapseHeaderView(context);
            View contentView = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.getItemView());
            listItemView.getItemView().setTag(listItemView);
            contentView.setTag(listItemView);
            return new NewsItemViewHolder2(contentView);
        } else if (viewType == com.tencent.news.news.list.NewsListResourceIds.specialGroupBottomLayoutId) {
            // Same steps again, with the group bottom view that closes a group.
            ListItemView listItemView = new SpecialGroupBottom(context);
            View contentView = NewsListItemFactory.wrapWithTouchLayout(context, listItemView.getItemView());
            listItemView.getItemView().setTag(listItemView);
            contentView.setTag(listItemView);
            return new NewsItemViewHolder2(contentView);
        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.layoutSpecialDivider) {
            // From here on the branches go back to inflating the view type as a layout.
            return new RelateEventViewHolder(createView(parent, viewType));
        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.layoutSpecialAvatar) {
            return new SimpleQAViewHolder(createView(parent, viewType));
        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.layoutSpecialHeader) {
            return new QaViewHolder(createView(parent, viewType));
        } else if (viewType == com.tencent.news.special.SpecialLayoutTypeIds.layoutSpecialBanner) {
            //分区列表
            return new ChannelSectionsViewHolder(createView(parent, viewType));
        }
        else if (viewType == com.tencent.news.news.list.NewsListResourceIds.hotEventTimelineLayoutId){
            return new HotEventTimelineHolder(createView(parent, viewType));
        }

        // Unknown view types get no holder from this register.
        return null;
    }

    /**
     * Takes the context from parent, so parent must be non-null; the other overload accepts a null
     * parent.
     */
    public static View createView(@NonNull ViewGroup parent, int res) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9867, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, parent, res);
        }
        // Both overloads end in the same inflate call.
        return createView(parent.getContext(), parent, res);
    }

    public static View createView(@NonNull Context context, @Nullable ViewGroup parent, int res) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9867, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, context, parent, res);
        }
        // attachToRoot is false, so parent only supplies layout parameters and the new view stays
        // unattached, as RecyclerView expects of a new item view; with a null parent the layout's
        // root layout attributes are ignored.
        return LayoutInflater.from(context).inflate(res, parent, false);
    }
}
