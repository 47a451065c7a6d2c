/*
 * Keeps a channel bar and a current-section index in step with scrolling of a topic list. After
 * bindScrollListener, each scroll callback passes the first visible position to
 * refreshStickyHeader. It compares that position and the top child's offset with the values saved
 * from the previous call to detect forward scrolling, then moves or hides the bar and reports a
 * section index to the host. markScrolled pauses these updates until the user next starts a touch
 * scroll.
 */
package com.tencent.news.topic.topic.article;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshRecyclerView;
import com.tencent.news.ui.listitem.type.TopicSectionTitleItem;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;

import java.util.List;

public class TopicSectionStickyHeader {
    public ChannelBar channelBar;
    /**
     * First visible position from the previous refresh, read by isPastHeader before being
     * overwritten.
     */
    public int lastFirstVisible;
    /**
     * Top offset of the first visible child from the previous refresh.
     */
    public int lastChildTop;
    public PullRefreshRecyclerView listView;
    public TopicListProvider host;
    /**
     * While set by markScrolled, scroll callbacks skip refreshing.
     */
    public boolean hasScrolled;

    public interface TopicListProvider {
        boolean isListReady();

        List<ListItemHolder> getItems();

        void setHeaderPosition(int n);
    }

    public TopicSectionStickyHeader(TopicListProvider host, PullRefreshRecyclerView topicListView, ChannelBar channelBar) {
        this.host = host;
        this.listView = topicListView;
        this.channelBar = channelBar;
    }

    /**
     * True when scrolling forward: the first visible position grew, or it stayed the same while
     * the top child's top moved further from zero.
     */
    public final boolean isPastHeader(int firstVisibleItem) {
        View topChildView = listView.getChildAt(0);
        return firstVisibleItem > lastFirstVisible
                || firstVisibleItem == lastFirstVisible
                && Math.abs(topChildView.getTop()) > Math.abs(lastChildTop);
    }

    /**
     * Counts section titles at indices below first (never first itself), starting from -1.
     * Example: titles at 0 and 3 with first = 4 gives 1.
     */
    public int countSectionTitles(int first) {
        List<ListItemHolder> items = host.getItems();
        int count = -1;
        if (items == null) return count; //first title -1, second title 0, third title 1 ...
        Item item;
        for (int i = 0; i < first && i < items.size(); i++) {
            item = null;
            ListItemHolder listItemData = items.get(i);
            if (listItemData instanceof NewsListItem) {
                item = ((NewsListItem) listItemData).getItem();
            }

            if (item == null || !item.isTopicSectionTitle()) continue;
            count++;
        }

        return count;
    }

    public void bindScrollListener() {
        if (listView == null) return;
        listView.setOnScrollPositionListener(new AbsPullRefreshRecyclerView.OnScrollPositionListener() {
            @Override
            public void onScroll(RecyclerViewEx recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (host == null) return;
                if (hasScrolled) return;
                if (!host.isListReady()) return;
                if (channelBar == null) return;
                refreshStickyHeader(firstVisibleItem);
            }

            @Override
            public void onScrollStateChanged(RecyclerViewEx recyclerView, int newState) {
                // Only the start of a touch scroll clears the pause; other state changes leave it
                // set.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    hasScrolled = false;
                }

            }
        });
    }

    /**
     * Whether the item at the given position marks a section boundary.
     */
    public boolean isSectionTail(int fi) {
        // True for the last item, or for an item directly followed by a section title, provided
        // the item itself is a NewsListItem with a non-null item. Example: for [title, a, b,
        // title, c], index 2 and index 4 are tails and index 1 is not.
        if (fi < 0) return false;
        List<ListItemHolder> items = host.getItems();
        if (items == null || fi >= items.size()) return false;

        final ListItemHolder data = (items == null || fi >= items.size()) ? null : items.get(fi);
        if (((data instanceof NewsListItem) ? ((NewsListItem) data).getItem() : null) == null)
            return false;
        if (fi == items.size() - 1) return true;
        if (fi > items.size() - 2) return false;

        final ListItemHolder nextData = items.get(fi + 1);
        // The entry after fi is checked for being a section title.
        return nextData instanceof NewsListItem && TopicSectionTitleItem.isTopicSectionTitleItem(((NewsListItem) nextData).getItem());
    }


    public final void refreshStickyHeader(int firstVisibleItem) {
        View topView = listView.getChildAt(0);

        // Computed before lastFirstVisible and lastChildTop are overwritten below, because it
        // needs their previous values.
        boolean isPastHeader = isPastHeader(firstVisibleItem);
        if (firstVisibleItem == 0) {
            channelBar.setVisibility(View.VISIBLE);
            // At position 0 the bar is snapped to the first child's top if it sits below that top
            // while scrolling forward, or above it while scrolling back.
            if (channelBar.getY() - topView.getTop() > 0 && isPastHeader || channelBar.getY() - topView.getTop() < 0 && !isPastHeader) {
                channelBar.setY(topView.getTop());
            }
        } else if (isPastHeader
                && (channelBar.getY() < 0 ||
                lastFirstVisible == 0)) {
            // Runs when scrolling forward away from position 0, or while the bar is still above
            // the screen; the bar is reset to y 0 and hidden.
            channelBar.setY(0);
            channelBar.setVisibility(View.GONE);
        }

        lastFirstVisible = firstVisibleItem;
        lastChildTop = topView.getTop();

        int i = 0;
        do {
            // Scans the visible children in order; if none is a section tail, the host is not
            // updated.
            if (i >= listView.getChildCount()) return;

            int curPos = firstVisibleItem + i;
            if (isSectionTail(curPos - listView.getHeaderViewsCount())) {
                final View child = listView.getChildAt(i);
                // A tail at or above the list top adds one to the count. Example: tail at index 2
                // with a single title at 0 gives count 0, so it reports 1 if the top is at most 0,
                // otherwise 0.
                if (child.getTop() <= 0)
                    host.setHeaderPosition(countSectionTitles(curPos - listView.getHeaderViewsCount()) + 1);
                else
                    host.setHeaderPosition(countSectionTitles(curPos - listView.getHeaderViewsCount()));
                return;
            }
            i++;
        } while (true);
    }

    public void markScrolled(int pos) {
        hasScrolled = true;
    }

}
