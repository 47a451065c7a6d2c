/*
 * Hosts a single feed cell inside a frame, so a post can be shown on the share card the same way
 * it looks in the list. setItemData picks a view type from the item (video first, then vote, then
 * the default cell), creates a holder through the list adapter, attaches a ListItemHelper2 action
 * handler and binds through bindBaseListViewItemData. For AbsWeiboItemCell cells, that binding
 * switches on card-share mode and marks the item before the data is set. Two client flags on the
 * item are cleared during binding and restored afterwards, and every touch event is swallowed, so
 * the hosted cell is display-only.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.framework.list.model.weibo.WeiboImageExpCellModel;
import com.tencent.news.framework.list.model.weibo.WeiboPreBindCellModel;
import com.tencent.news.framework.list.model.weibo.WeiboPreBindItemModel;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ListItemListener;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.type.AbsWeiboItemCell;

public class WeiBoShareDetailViewNew extends FrameLayout {

    public WeiBoShareDetailViewNew(@NonNull Context context) {
        super(context);
    }

    public WeiBoShareDetailViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiBoShareDetailViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds through the holder with a null third argument, then moves the holder's view into this
     * frame.
     */
    public void bindBaseListViewHolderData(BaseViewHolder viewHolder, ListItemHolder listItemHolder, Item item, String channel, int position){
        viewHolder.bind(listItemHolder,position,null);
        final View view = viewHolder.itemView;
        // addView throws if the child already has a parent, so the view is detached first.
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        addView(view);
    }

    /**
     * Share flags are set before setItemData so that the cell binds in share mode, and
     * applyShareStyle runs after the data is bound. Listeners that are not AbsWeiboItemCell only
     * receive the data.
     */
    public void bindBaseListViewItemData(BaseViewHolder viewHolder,final ListItemListener itemView, Item item, String channel, int position){
        if(itemView instanceof AbsWeiboItemCell) {
            ((AbsWeiboItemCell)itemView).setStandaloneFlag(false);
            ((AbsWeiboItemCell)itemView).setCardShareMode(true);
            // The share mark is also put on the forwarded original item, if there is one; nothing
            // in this class removes it later.
            item.putExtraData("is_wei_bo_card_share", true);
            if(item.getOriginWeiboItem()!=null){
                item.getOriginWeiboItem().putExtraData("is_wei_bo_card_share", true);
            }
        }

        itemView.setItemData(item, channel, position);
        if(itemView instanceof AbsWeiboItemCell) {
            ((AbsWeiboItemCell)itemView).applyShareStyle();
        }
        final View view = viewHolder.itemView;
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        addView(view);
    }

    public void setItemData(Item item, String channel, int position){
        if(item == null){
            return;
        }
        // Saves both flags so the cell binds as if outside the detail page and not forwarded, then
        // restores them at the end.
        boolean tempClientIsWeiboDetailPage = item.isClientIsWeiboDetailPage();
        boolean tempIsClientIsForwadedWeibo = item.isClientIsForwadedWeibo();
        item.setClientIsWeiboDetailPage(false);
        item.setClientIsForwadedWeibo(false);
        int viewType;
        // Video is checked first, so a video item that also has vote info uses the video model.
        if(ListItemUtils.isVideoTypeItem(item)){
            viewType = new WeiboPreBindItemModel(item).getViewType();
        }else if (item.getVoteInfoObject() != null) {
            viewType = new WeiboImageExpCellModel(item).getViewType();
        }else{
            viewType = new WeiboPreBindCellModel(item).getViewType();
        }

        // Creates the holder with this frame as its parent group.
        final BaseViewHolder viewHolder = ListFrameworkAdapter.createHolderFromGroup(this, viewType);
        View itemView = viewHolder.itemView;
        if (itemView != null) {
            Object tag = itemView.getTag();
            // Binding only happens when the view's tag is a ListItemListener; otherwise nothing is
            // added and the frame stays empty.
            if (tag != null && tag instanceof ListItemListener) {
                final ListItemListener listItemListener = (ListItemListener) tag;
                listItemListener.setItemActionHandler(new ListItemHelper2(this.getContext(), channel));
                bindBaseListViewItemData(viewHolder, listItemListener, item, channel, position);
            }
        }
        item.setClientIsWeiboDetailPage(tempClientIsWeiboDetailPage);
        item.setClientIsForwadedWeibo(tempIsClientIsForwadedWeibo);
    }

    /**
     * Returns true without passing the event on, so children never receive touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //屏蔽事件
        return true;
    }
}
