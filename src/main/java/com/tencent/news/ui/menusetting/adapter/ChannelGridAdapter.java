/*
 * Binds a list of channel keys to fixed-size tiles for the drag-drop grid, showing each key's
 * alias from the default channel entry and passing taps to an optional listener. getView hands the
 * work to inflateItemView, which reuses a recycled view through its ViewHolder tag, and then
 * reports the returned view to the event collector. canMoveTo refuses every target position, and
 * every item resolves to view type 0.
 */
package com.tencent.news.ui.menusetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.menusetting.util.ChannelLayoutUtils;
import com.tencent.news.ui.menusetting.view.DragDropGridView;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

import kotlin.Pair;

/**
 * 列表适配器
 */
public class ChannelGridAdapter extends DragDropGridView.DragAdapter {

    public Context context;

    /**
     * Channel keys, held by reference, so the list's current size and order drive getCount and
     * getItem directly.
     */
    public List<String> channels;

    public OnChannelClickListener listener;

    public ChannelGridAdapter(Context context, List<String> channels) {
        this.context = context;
        this.channels = channels;
    }

    public void setListener(OnChannelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than channels when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflateItemView(getItem(position), convertView, parent);

        // The tracker is handed the view being returned.
        EventCollector.getInstance().onListGetView(position, view, parent, getItemId(position));
        return view;
    }

    @Override
    public View inflateItemView(Object item, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is nothing to recycle: inflate the tile and cache its text view
        // in the tag so that later reuse skips findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(StyleIds.CHANNEL_GRID_ITEM, parent, false);
            holder = new ViewHolder();
            holder.textView = view.findViewById(ResIds.channelName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The size is reapplied on every bind, recycled views included, so each tile takes the
        // size computed now from the context.
        final Pair<Integer, Integer> gridItemSize = ChannelLayoutUtils.getGridItemSize(context);
        ViewUtils.setLayoutSize(view, gridItemSize.getFirst(), gridItemSize.getSecond());

        // item is the channel key; the tile shows its alias, while the raw key is what goes to the
        // listener.
        final String name = ChannelEntryHolder.getDefaultEntry().getChannelAlias((String) item);
        holder.textView.setText(name);
        SkinHelper.setTextColorRes(holder.textView, AttrRes2.channelTextColor);
        SkinHelper.setViewBackgroundRes(holder.textView, ResIdsPrimary.channelItemBackground);

        // A fresh click handler replaces the recycled one on each bind, so a reused view reports
        // the key it now shows. The listener field is read at click time, so setListener also
        // affects tiles already bound.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Without a listener the click is still reported to the collector, between the
                // before and after calls.
                if (listener != null) {
                    listener.onChannelClick((String) item);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        return view;
    }

    @Override
    public boolean canMoveTo(int toPosition) {
        // No drop target is accepted at any position.
        return false;
    }

    @Override
    public int resolveViewType(Object item) {
        return 0;
    }

    public static class ViewHolder {
        public TextView textView;
    }

    public interface OnChannelClickListener {
        void onChannelClick(String channelId);
    }
}
