/*
 * Base implementation of several list-item callback interfaces, so a subclass overrides only the
 * hooks it needs. Most methods are empty or return fixed defaults (null view, false state flags,
 * clickable root). The remaining ones pass `this` on to static helpers: ListItemDispatcher for the
 * list context, ItemViewTypes for the layout type, ListEventDispatcher for touch and move events,
 * and LifecycleBinder for binding. Write-back events reach subclasses through refreshOnWriteBack,
 * and only for one event code.
 */
package com.tencent.news.ui.listitem;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.behavior.BehaviorListener;
import com.tencent.news.list.framework.lifecycle.LifecycleBinder;
import com.tencent.news.list.framework.lifecycle.ListAttachListener;
import com.tencent.news.list.framework.lifecycle.ListVisibilityListener;
import com.tencent.news.list.framework.logic.ListEventDispatcher;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.MoveEventListener;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.IListViewClickable;

import java.util.List;

public class ListItemListener implements ListItemView
        , WriteBackEventListener
        , ListAttachListener
        , ListVisibilityListener
        , IListViewClickable
        , ItemLayoutProvider, MoveEventListener {

    @Override
    public void setItemData(Item data, String channelKey, int pos) {
    }

    @Override
    public View getItemView() {
        // Returns null unless a subclass overrides it, so the base class provides no view of its
        // own.
        return null;
    }

    /**
     * 监听回写事件
     */
    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent writeBackEvent) {
        // A null event is ignored, and only code 9527003 reaches refreshOnWriteBack; any other
        // code falls through the switch with no effect.
        if (writeBackEvent != null) {
            switch (writeBackEvent.getCode()) {
                case 9527003:
                    refreshOnWriteBack();
                    break;
            }
        }
    }

    /**
     * Empty hook, run only from onReceiveWriteBackEvent; a subclass overrides it to redraw after a
     * matching write-back.
     */
    public void refreshOnWriteBack() {
    }

    @Override
    public void bindPageStatus(ListPage pageStatus) {
    }

    @Override
    public void setItemActionHandler(ListItemHost actionHandler) {
    }

    @Override
    public void setListCallback(ListItemHolder callback) {
    }

    /**
     * 设置ListContext
     */
    @Override
    public void setListContext(BaseViewHolder context) {
        // The context is not stored here; this item and the context are handed to
        // ListItemDispatcher on every call.
        ListItemDispatcher.dispatchItemEvent(this, context);
    }

    @Override
    public int getLayoutType() {
        // The layout type is not cached; ItemViewTypes resolves it from this instance each time it
        // is asked.
        return ItemViewTypes.resolveLayoutType(this);
    }

    @Override
    public void addBehaviors(List<BehaviorListener> list) {
    }

    @Override
    public boolean canClickRootView() {
        // By default a click on the root view is allowed to go through.
        return true;
    }

    @Override
    public void onTouchEvent2(MotionEvent event) {
        // Touch events are forwarded with this item as the source, so the dispatcher can tell
        // items apart.
        ListEventDispatcher.dispatchTouchEvent(this, event);
    }

    @Override
    public void setBehaviors(List<BehaviorListener> behaviors) {
    }

    @Override
    public void onAnimateMove() {
        // Called while the item animates a move; the notification is only forwarded.
        ListEventDispatcher.notifyAnimateMove(this);
    }

    @Override
    public void onMoveFinished() {
        // Sent once the move ends, after any onAnimateMove calls.
        ListEventDispatcher.notifyMoveFinished(this);
    }

    // region "ITEM生命周期"

    @Override
    public boolean isAttached() {
        // No attach, exposure or selection state is tracked in the base, so all three flags report
        // false.
        return false;
    }

    @Override
    public void onAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onScrollDetachedFromWindow(RecyclerView.ViewHolder holder) {

    }

    @Override
    public boolean isExposed() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void onFullIdleInScreen(RecyclerView.ViewHolder holder, String channelKey, int first, int last, int total, int visible) {
    }

    @Override
    public void onBottomIdleInScreen(RecyclerView.ViewHolder holder, String channelKey, int first, int last, int total, int visible) {

    }

    @Override
    public void onCheckAndBindData(RecyclerView.ViewHolder holder, ListItemHolder h, int pos, BaseRecyclerAdapter.OperatorCallback operatorCallback) {
        // Binding is delegated as a whole, including the adapter's operator callback and the
        // position.
        LifecycleBinder.dispatchItemBind(this, holder, h, pos, operatorCallback);
    }

    /**
     * 列表的生命周期管理
     */

    @Override
    public void onListDestroy(RecyclerView recyclerView, String key) {
    }

    @Override
    public void onListHeaderHeightChange(RecyclerView recyclerView, String listId, int height) {

    }

    /**
     * Empty in the base; ScrollStateListItem calls it via super and then forwards the event to its
     * own inner list.
     */
    @Override
    public void onListHide(RecyclerView recyclerView, String key) {
    }

    @Override
    public void onListShow(RecyclerView recyclerView, String key) {
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, String key, int dx, int dy) {

    }

    @Override
    public void onListScrollStateChanged(RecyclerView recyclerView, String key, int newState) {

    }

    @Override
    public void onListScrollStateIdle(RecyclerView recyclerView, String key) {

    }

    // endregion
}
