/*
 * Attaches four extra views to a news list row and forwards every list event to them. The
 * constructor builds the children from the row's view holder and fixes their order: rank, indent
 * timeline, top extra view, hot trace. Write-back, bind, detach and click events are each passed
 * to all children in that order. On detach, two row-level steps run after the children: one
 * adjusts the hot trace collapse styling and one sets bottom bar visibility. The top extra view
 * and hot trace children are also kept in their own fields, so the composite can reach the top
 * layout and expose the hot trace child. In every method, if a redirector is registered for that
 * method id, the call is handed to it and the body is skipped.
 */
package com.tencent.news.newslist.extraview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.news.list.R;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.HotTraceLeftTimeLineView;
import com.tencent.news.ui.view.InteractionBottomBar;
import com.tencent.news.ui.view.PublisherTopBar;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CompositeExtraView<D extends NewsListItem> implements ListWriteBackCallback {
    /**
     * Children in dispatch order: rank, indent timeline, top extra view, hot trace. Each handler
     * below walks this list from the front, so this order decides which child reacts first.
     */
    public List<ListItemExtraView> extraViews;
    /**
     * Also an entry of extraViews. It is held separately because countVisibleChildren and
     * updateHotTraceLayout ask it for the row's top layout.
     */
    public ItemTopExtraViewController topExtraViewController;
    /**
     * Also the last entry of extraViews; getHotTraceController returns it.
     */
    public ListItemExtraView2 hotTraceController;

    public CompositeExtraView(BaseNewsViewHolder<D> viewHolder) {
        // When a redirector takes over the constructor, no children are created and all three
        // fields stay null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, viewHolder);
            return;
        }
        extraViews = new ArrayList<>();
        extraViews.add(new RankExtraView(viewHolder));
        extraViews.add(new IndentTimeLineExtraView(viewHolder));
        topExtraViewController = new ItemTopExtraViewController(viewHolder);
        extraViews.add(topExtraViewController);
        hotTraceController = new ListItemExtraView2(viewHolder);
        extraViews.add(hotTraceController);
    }

    @Override
    public void onReceiveWriteBackEvent(@NonNull NewsListItem dataHolder, @NonNull ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, dataHolder, listWriteBackEvent);
            return;
        }
        // Every child gets the same item and event, and no child can stop the loop early.
        for (ListItemExtraView listItemExtraView : extraViews) {
            listItemExtraView.onReceiveWriteBackEvent(dataHolder, listWriteBackEvent);
        }
    }

    @Override
    public void onItemBind(RecyclerView recyclerView, String string, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, recyclerView, string, view);
            return;
        }
        for (ListItemExtraView listItemExtraView : extraViews) {
            listItemExtraView.onItemBind(recyclerView, string, view);
        }
    }

    @Override
    public void onItemDetach(View view, @NonNull NewsListItem dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view, dataHolder);
            return;
        }
        // Children run first. The hot trace layout and bottom bar steps then apply on top of
        // whatever visibility the children left.
        for (ListItemExtraView listItemExtraView : extraViews) {
            listItemExtraView.onItemDetach(view, dataHolder);
        }
        updateHotTraceLayout(view, dataHolder);
        updateBottomBarVisibility(view, dataHolder);
    }

    @Override
    public boolean onItemClick(View view, @NonNull NewsListItem dataHolder, ListPage listener, ListItemHost operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, view, dataHolder, listener, operatorHandler);
        }
        // The children's boolean results are ignored; this method reports true whatever they
        // return.
        for (ListItemExtraView listItemExtraView : extraViews) {
            listItemExtraView.onItemClick(view, dataHolder, listener, operatorHandler);
        }
        return true;
    }

    public ListItemExtraView2 getHotTraceController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 2);
        if (redirector != null) {
            return (ListItemExtraView2) redirector.redirect((short) 2, this);
        }
        return hotTraceController;
    }

    public int countVisibleChildren(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this, view);
        }
        // Counts only the direct children of the top layout, not nested views. For example, three
        // children of which two pass ViewUtils.isVisible gives 2. With no top layout or no
        // children the result is 0.
        LinearLayout topLayout = (LinearLayout) this.topExtraViewController.getTopLayout(view);
        int visibleCount = 0;
        if (topLayout != null && topLayout.getChildCount() > 0) {
            int childCount = topLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (ViewUtils.isVisible(topLayout.getChildAt(i))) {
                    visibleCount++;
                }
            }
        }
        return visibleCount;
    }

    /**
     * The item before the given holder in its list; null when the holder or its factory is null.
     */
    public final ListItemHolder findPreviousItem(ListItemHolder dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 9);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 9, this, dataHolder);
        }
        if (dataHolder != null && dataHolder.getHolderFactory() != null) {
            return dataHolder.getHolderFactory().getPreviousItem(dataHolder);
        }
        return null;
    }

    public final void updateHotTraceLayout(View view, NewsListItem dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view, dataHolder);
            return;
        }
        // Nothing changes unless the row has both an item and a hotPushAnimLayout container.
        Item item = dataHolder.getItem();
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.hotPushAnimLayout);
        if (item != null && relativeLayout != null) {
            boolean hotTracePageItem = item.isHotTracePageItem();
            // The item's own collapse flag is the starting value, and it is kept as the result
            // when there is no neighbour in the same group.
            boolean collapsed = item.hasSigValue("hot_trac_has_collapse");
            ListItemHolder previous = this.findPreviousItem(dataHolder);
            if (previous instanceof NewsListItem) {
                // Take over the collapse flag when the neighbouring item is in the same hot trace group
                Item previousItem = ((NewsListItem) previous).getItem();
                // Example: the previous item is in the same group and carries the flag, but this
                // one does not. collapsed becomes true, and the flag is then set on this item too,
                // so the collapse state moves down the group one item at a time.
                if (ItemStaticMethod.isBelong2SameHotTraceGroup(item, previousItem)) {
                    collapsed = previousItem.hasSigValue("hot_trac_has_collapse");
                }
                // The flag is written back only when a NewsListItem neighbour exists. Otherwise
                // the item's own flag is left untouched.
                if (collapsed) {
                    item.setSigValue("hot_trac_has_collapse");
                } else {
                    item.removeSigValue("hot_trac_has_collapse");
                }
            }
            String tracePubTime = item.getTracePubTime();
            PublisherTopBar publisherTopBar = null;
            View nextTitleView = relativeLayout.findViewById(R.id.nextHotPushAnimTitle);
            InteractionBottomBar interactionBottomBar = (InteractionBottomBar) relativeLayout.findViewById(R.id.bottom_bar);
            // Collapse styling needs all four conditions: a hot trace page item, the collapse
            // flag, a non-empty trace publish time, and not a special group header. The publisher
            // top bar, next title and the line under the bottom bar are then set to GONE (8), and
            // the bottom bar's hot push animation view is hidden. Any of these that is not found
            // is skipped.
            if (hotTracePageItem && collapsed && !tracePubTime.isEmpty() && !item.isSpecialGroupHeader()) {
                LinearLayout topLayout = (LinearLayout) this.topExtraViewController.getTopLayout(view);
                if (topLayout != null) {
                    publisherTopBar = (PublisherTopBar) topLayout.findViewById(R.id.publisher_top_bar);
                }
                View lineView = relativeLayout.findViewById(R.id.line_under_bottom_bar);
                if (publisherTopBar != null) {
                    ViewUtils.setVisibility(publisherTopBar, 8);
                }
                if (nextTitleView != null) {
                    ViewUtils.setVisibility(nextTitleView, 8);
                }
                if (lineView != null) {
                    ViewUtils.setVisibility(lineView, 8);
                }
                if (interactionBottomBar != null) {
                    interactionBottomBar.setHotPushAnimViewVisibility(false);
                }
            } else if (nextTitleView != null) {
                ViewUtils.setVisibility(nextTitleView, 0);
            }
            // This is the same id under which IndentTimeLineExtraView creates its timeline. The
            // timeline gets the item's data here only while it is visible.
            HotTraceLeftTimeLineView timeLineView = (HotTraceLeftTimeLineView) relativeLayout.findViewById(R.id.newsfromTrackline);
            if (timeLineView != null && ViewUtils.isVisible(timeLineView)) {
                timeLineView.setData(item);
            }
        }
    }

    public final void updateBottomBarVisibility(View view, NewsListItem dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26343, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, view, dataHolder);
            return;
        }
        // A holder without an item returns at once. Only special page items are changed below; all
        // other rows keep their bottom bar as it is.
        Item item = NewsListItem.getItemOf(dataHolder);
        if (item == null) {
            return;
        }
        if (ListItemUtils.isSpecialPageItem(item)) {
            InteractionBottomBar bottomBar = (InteractionBottomBar) view.findViewById(R.id.bottom_bar);
            if (bottomBar == null) {
                return;
            }
            // Video detail, video special and short video items show the zan control and hide hot
            // push. Every other special page item shows hot push and hides zan.
            if (item.isVideoDetail() || item.isVideoSpecial() || item.isShortVideo()) {
                bottomBar.setHotPushVisibility(8);
                bottomBar.setZanVisibility(0);
            } else {
                bottomBar.setHotPushVisibility(0);
                bottomBar.setZanVisibility(8);
            }
        }
    }
}
