package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * The chat page's message list: its header (ChatListHeadView) shows while older messages can be
 * loaded, and scrolling to the top then asks the listener for them.
 */
public class ChatListView extends ListView implements AbsListView.OnScrollListener {

    public interface LoadDateListener {
        void onLoadDate();
    }

    private final ChatListHeadView headView;
    private boolean addMore;
    private LoadDateListener loadDateListener;

    public ChatListView(Context context) {
        this(context, null);
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headView = new ChatListHeadView(context);
        headView.setVisibility(GONE);
        addHeaderView(headView, null, false);
        setOnScrollListener(this);
    }

    public void setHeadViewAddMore(boolean addMore) {
        this.addMore = addMore;
        headView.setVisibility(addMore ? VISIBLE : GONE);
    }

    public void setOnLoadDateListener(LoadDateListener listener) {
        loadDateListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && addMore && getFirstVisiblePosition() == 0 && loadDateListener != null) {
            loadDateListener.onLoadDate();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
