/*
 * Maps list view-type ids to row views and wraps each in a recycler view holder for topic pages.
 * Most branches build a ListItemListener view, tag the view with itself, and wrap it in a holder.
 * Vote header and footer rows use TopicChoiceTypeViewHolder, the topic header is inflated from its
 * layout, and unknown types fall back to the parent adapter. The channel id set beforehand by the
 * list adapter goes to horizontal topic rows.
 */
package com.tencent.news.topic.topic.choice.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.adapter.type.DividerViewHolder;
import com.tencent.news.topic.topic.choice.adapter.type.TopicChoiceNewsViewHolder;
import com.tencent.news.topic.topic.choice.adapter.type.TopicChoiceSpaceViewHolder;
import com.tencent.news.topic.topic.choice.adapter.type.TopicChoiceTextViewHolder;
import com.tencent.news.topic.topic.choice.adapter.type.TopicChoiceVoteType;
import com.tencent.news.topic.topic.choice.adapter.type.VoteFooterItem;
import com.tencent.news.topic.topic.choice.adapter.type.VoteHeaderItem;
import com.tencent.news.topic.topic.choice.adapter.type.VoteOptionItem;
import com.tencent.news.topic.topic.choice.adapter.type.TopicChoiceDefaultType;
import com.tencent.news.topic.topic.choice.adapter.type.VotePkViewHolder;
import com.tencent.news.topic.topic.choice.adapter.type.VoteSubmitItem;
import com.tencent.news.topic.topic.choice.adapter.viewholder.TopicChoiceBindViewHolder;
import com.tencent.news.topic.topic.choice.adapter.viewholder.TopicChoiceTypeViewHolder;
import com.tencent.news.topic.topic.view.TopicHeaderViewHolder;
import com.tencent.news.ui.listitem.ListItemListener;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.type.FocusExpandModuleView;
import com.tencent.news.ui.listitem.type.ModuleHeaderItem;
import com.tencent.news.ui.listitem.type.TopicHorizontalListItem;
import com.tencent.news.ui.listitem.type.TopicSectionTitleItem;

public class TopicChoiceViewHolderCreator extends ListFrameworkAdapter {
    /**
     * Given to TopicHorizontalListItem rows. It stays null until setChannelId is called, and only
     * rows created after that call receive it.
     */
    public String channelId;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTopicId(String topicId) {
        // topicId 暂不使用
    }

    /**
     * The view type comes from the data holders' getViewType. For example, ItemDataHolder returns
     * TOPIC_LAYOUT_23, which yields a TopicChoiceNewsViewHolder row. Each branch builds a new view
     * from the parent's context.
     */
    @Override
    @NonNull
    public BaseViewHolder createViewHolder(BaseRecyclerAdapter recyclerAdapter, @NonNull ViewGroup parent, int viewType) {
        ListItemListener item;
        if (viewType == TopicLayouts.TOPIC_LAYOUT_39) {
            item = new VotePkViewHolder(parent.getContext());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_42) {
            item = new TopicChoiceVoteType(parent.getContext());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_15) {
            item = new TopicChoiceDefaultType(parent.getContext());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_16) {
            item = new VoteOptionItem(parent.getContext());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_02) {
            // Header and footer are ListItemView rather than ListItemListener, so they return
            // early with their own holder type and skip the shared wrapping below.
            ListItemView view = new VoteHeaderItem(parent.getContext());
            view.getItemView().setTag(view);
            return new TopicChoiceTypeViewHolder(view.getItemView());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_18) {
            ListItemView view = new VoteFooterItem(parent.getContext());
            view.getItemView().setTag(view);
            return new TopicChoiceTypeViewHolder(view.getItemView());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_20) {
            item = new VoteSubmitItem(parent.getContext());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_41) {
            item = new TopicChoiceTextViewHolder(parent.getContext());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_45) {
            item = new TopicChoiceSpaceViewHolder(parent.getContext());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_23) {
            item = new TopicChoiceNewsViewHolder(parent.getContext());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_21) {
            item = new DividerViewHolder(parent.getContext());
        } else if (viewType == NewsListResourceIds.resId124) {
            item = new ModuleHeaderItem(parent.getContext());
        } else if (viewType == NewsListResourceIds.resId123) {
            item = new FocusExpandModuleView(parent.getContext());
        } else if (viewType == ResourceIdBlockA.resIdB023) {
            // Configured before wrapping: it passes 2 to setFromForBoss, keeps the current channel
            // id and shows its divider.
            final TopicHorizontalListItem listItem = new TopicHorizontalListItem(parent.getContext());
            listItem.setFromForBoss(2);
            listItem.setCurrentId(channelId);
            listItem.setDividerVisible(true);
            item = listItem;
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_46) {
            item = new TopicSectionTitleItem(parent.getContext());
        } else if (viewType == TopicLayouts.TOPIC_LAYOUT_13) {
            // The topic header is inflated from the layout for this view type instead of being
            // built as a list item view, so it skips the tagging below.
            return new TopicHeaderViewHolder(BaseListAdapter.inflate2(parent.getContext(), parent, viewType));
        } else {
            // Any view type not listed here is created by ListFrameworkAdapter itself.
            return super.createViewHolder(recyclerAdapter, parent, viewType);
        }
        // Every branch that reaches this line has set item, so the view is always tagged with its
        // own ListItemListener.
        item.getItemView().setTag(item);
        // Views marked with ChoiceTypeMarker get the topic-choice bind holder; all other views get
        // the generic NewsItemViewHolder2.
        if (item instanceof TopicChoiceBindViewHolder.ChoiceTypeMarker) {
            return new TopicChoiceBindViewHolder(item.getItemView());
        }
        return new NewsItemViewHolder2(item.getItemView());
    }
}
