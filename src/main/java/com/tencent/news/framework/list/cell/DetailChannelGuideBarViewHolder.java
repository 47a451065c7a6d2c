package com.tencent.news.framework.list.cell;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The channel guide bar: a shown bar counts toward the show limit, the close button keeps it out,
 * a tap opens the guide's channel and hands that channel the item to insert (ChannelGuideInserter).
 */
public class DetailChannelGuideBarViewHolder extends BaseNewsViewHolder<DetailChannelGuideBarItem> {
    private static final Set<Item> shownItems = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Set<Item> closedItems = Collections.newSetFromMap(new WeakHashMap<>());
    private final TextView titleView;
    private final View closeView;

    public DetailChannelGuideBarViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(ResIds.titleTextId);
        closeView = itemView.findViewById(ResIds.closeBtn);
    }

    @Override
    public void onBindContent(ListItemHolder holder) {
        final Item item = holder instanceof DetailChannelGuideBarItem ? ((DetailChannelGuideBarItem) holder).getItem() : null;
        if (item == null) {
            return;
        }
        if (closedItems.contains(item)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        titleView.setText(item.getTitle());
        if (shownItems.add(item)) {
            DetailChannelGuideBar.Helper.markShown(item);
        }
        closeView.setOnClickListener(v -> {
            closedItems.add(item);
            DetailChannelGuideBar.Helper.markClosed(item);
            itemView.setVisibility(View.GONE);
        });
        itemView.setOnClickListener(v -> {
            DetailChannelGuideBar.setGuideShowing(true);
            RxBus.getDefault().postSticky(new DetailChannelGuideBar.ChannelGuideEvent(item.getChannel(), item));
            RouterFacade.requestFromString(v.getContext(), item.getSchemeFrom()).start();
        });
    }
}
