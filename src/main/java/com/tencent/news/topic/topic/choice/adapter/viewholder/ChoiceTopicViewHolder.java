package com.tencent.news.topic.topic.choice.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.topic.choice.adapter.dataholder.ChoiceTopicDataHolder;
import com.tencent.news.utils.view.ViewUtils;

/**
 * A topic card of the topic choice carousel: the topic's name.
 */
public class ChoiceTopicViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;

    public ChoiceTopicDataHolder model;

    public ChoiceTopicViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(ResIds.title);
    }

    /**
     * Shows the holder's topic; a holder without an item shows an empty name.
     */
    public void bindModel(ChoiceTopicDataHolder holder) {
        model = holder;
        Item item = holder == null ? null : holder.getItem();
        ViewUtils.setTextValue(title, item == null ? "" : item.getTitle());
    }
}
