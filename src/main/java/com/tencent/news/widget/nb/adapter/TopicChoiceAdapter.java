/*
 * Shows every position with the TopicLayouts.TOPIC_LAYOUT_04 view type, and binds each item by
 * wrapping it in a ChoiceTopicDataHolder and passing it to a ChoiceTopicViewHolder.
 */
package com.tencent.news.widget.nb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.adapter.dataholder.ChoiceTopicDataHolder;
import com.tencent.news.topic.topic.choice.adapter.viewholder.ChoiceTopicViewHolder;

public class TopicChoiceAdapter extends ItemRecyclerAdapter {

    public TopicChoiceAdapter(Context fromContext) {
        // Passes false as the superclass's second flag, which ItemListAdapter subclasses receive
        // as isRssListNeedSort.
        super(fromContext, false);
    }

    @Override
    public int getTrueItemViewType(int position) {
        return TopicLayouts.TOPIC_LAYOUT_04;
    }

    @Override
    public void onBindTrueViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopicViewHolder((ChoiceTopicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return createTopicViewHolder(parent,viewType);
    }

    public void bindTopicViewHolder(ChoiceTopicViewHolder holder, int position) {
        holder.bindModel(new ChoiceTopicDataHolder(getItemData((position))));
    }

    public ChoiceTopicViewHolder createTopicViewHolder(ViewGroup parent, int viewType) {
        // viewType is inflated directly as a layout resource, so it must be a layout id such as
        // the one getTrueItemViewType returns; attachToRoot is false so RecyclerView adds the view
        // itself.
        return new ChoiceTopicViewHolder(LayoutInflater.from(getContext()).inflate(viewType, parent, false));
    }

}
