/*
 * Vertical LinearLayout that shows a horizontally scrolling list of news items and topics inside
 * an inflated PullRefreshRecyclerView backed by a HorizontalNewsListAdapter. Every constructor
 * runs init, which builds the views and then attaches listeners, so getLayoutId and
 * getItemDecoration are called during construction, before any subclass field initializers have
 * run. Item clicks pass through a throttling proxy, then open an item or topic page by the holder
 * type using the channel from setChannel, and finally call traceItemClick. Each adapter bind calls
 * traceItemExposure. setData hides the whole view when the list is null or empty.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutIds;
import com.tencent.news.list.decoration.EdgeSpacingDecoration;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewAdapterEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.bugly.BuglyCustomException;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.topic.util.TopicRouter;
import com.tencent.news.ui.adapter.HorizontalNewsListAdapter;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.view.ClickThrottleUtils;

import java.util.List;

public abstract class AbsHorizontalNewsListContainerView extends LinearLayout {
    public static final boolean DEBUG = true;
    /**
     * Matches the 1000 passed to the click throttling proxy in initListener.
     */
    public static final int SET_ITEM_CLICK_PENDING_TIME = 1000;
    public static final String TAG = "AbsHorizontalNewsListContainerView";
    public HorizontalNewsListAdapter mAdapter;
    /**
     * Channel passed to the routers on click; it stays null until setChannel is called.
     */
    private String mChannel;
    public PullRefreshRecyclerView mRecyclerView;

    /**
     * An override must return a layout that holds a PullRefreshRecyclerView with id
     * ResIds.recycler_view, since initView casts that lookup and immediately writes its tagName.
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return LayoutIds.horizontal_news_list_container;
    }

    /**
     * Called once from initView while the base constructor is running, so an implementation cannot
     * rely on fields of its own subclass.
     */
    public abstract EdgeSpacingDecoration getItemDecoration();

    /**
     * Hook for subclasses to report clicks, called after navigation; the base body does nothing
     * beyond the redirector check.
     */
    public void traceItemClick(View view, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, view, i);
        }
    }

    /**
     * Hook for subclasses to report item exposure, called from the adapter's bind listener on
     * every bind.
     */
    public void traceItemExposure(RecyclerViewHolderEx recyclerViewHolderEx, HorizontalNewsListAdapter.DataHolder dataHolder, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, recyclerViewHolderEx, dataHolder, Integer.valueOf(i)});
        }
    }

    public AbsHorizontalNewsListContainerView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public AbsHorizontalNewsListContainerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public AbsHorizontalNewsListContainerView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }

    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Orientation 1 is LinearLayout.VERTICAL for the container itself.
        setOrientation(1);
        initView();
        // initListener dereferences mRecyclerView and mAdapter, so it must run after initView has
        // created them.
        initListener();
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        PullRefreshRecyclerView pullRefreshRecyclerView = (PullRefreshRecyclerView) findViewById(ResIds.recycler_view);
        this.mRecyclerView = pullRefreshRecyclerView;
        pullRefreshRecyclerView.tagName = TAG;
        this.mAdapter = new HorizontalNewsListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Orientation 0 is horizontal, which makes the list scroll sideways.
        linearLayoutManager.setOrientation(0);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        this.mRecyclerView.addItemDecoration(getItemDecoration());
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The listener is wrapped by ClickThrottleUtils with the method name onItemClick and 1000,
        // so rapid repeated taps do not open several pages.
        this.mRecyclerView.setOnItemClickListener(ClickThrottleUtils.createThrottledProxy(new RecyclerViewEx.OnItemClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15687, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AbsHorizontalNewsListContainerView.this);
                }
            }

            @Override
            public void onItemClick(View view, int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15687, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view, i);
                    return;
                }
                // Navigation happens before the click is traced.
                AbsHorizontalNewsListContainerView.this.startActivity(i);
                AbsHorizontalNewsListContainerView.this.traceItemClick(view, i);
            }
        }, "onItemClick", null, 1000));
        this.mAdapter.setOnBindDataListener(new RecyclerViewAdapterEx.OnBindDataListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15688, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AbsHorizontalNewsListContainerView.this);
                }
            }

            @Override
            public void onDataBind(RecyclerViewHolderEx recyclerViewHolderEx, Object obj, int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15688, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, new Object[]{this, recyclerViewHolderEx, obj, Integer.valueOf(i)});
                    return;
                }
                // Adapter items are expected to be DataHolder instances; any other object would
                // fail this cast.
                bindHolder(recyclerViewHolderEx, (HorizontalNewsListAdapter.DataHolder) obj, i);
            }

            public void bindHolder(RecyclerViewHolderEx recyclerViewHolderEx, HorizontalNewsListAdapter.DataHolder dataHolder, int i) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15688, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, recyclerViewHolderEx, dataHolder, Integer.valueOf(i)});
                    return;
                }
                AbsHorizontalNewsListContainerView.this.traceItemExposure(recyclerViewHolderEx, dataHolder, i);
            }
        });
    }

    public void setChannel(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str);
            return;
        }
        this.mChannel = str;
    }

    public void setData(List<HorizontalNewsListAdapter.DataHolder> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, list);
            return;
        }
        // Null or empty input sets the view to GONE (8) and returns without touching the adapter,
        // so older data stays in it.
        if (list == null || list.size() <= 0) {
            setVisibility(8);
            return;
        }
        setVisibility(0);
        try {
            this.mAdapter.initData(list);
        } catch (Exception unused) {
            // A failure while loading data is reported with the process name only, and the view
            // stays visible.
            AppEnv.getExceptionReporter().reportError(new BuglyCustomException(ProcessStatus.getProcessName()));
        }
    }

    /**
     * Re-attaches the same adapter to the list; any Throwable from the call is swallowed.
     */
    public void resetAdapter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        try {
            this.mRecyclerView.setAdapter(this.mAdapter);
        } catch (Throwable unused) {
        }
    }

    private void startActivity(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15689, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i);
            return;
        }
        // A null holder at the clicked position does nothing.
        HorizontalNewsListAdapter.DataHolder dataHolder = (HorizontalNewsListAdapter.DataHolder) this.mAdapter.getItem(i);
        if (dataHolder != null) {
            int type = dataHolder.type;
            // Types 1 and 3 open the item through RouterFacade with the channel and position, type
            // 2 opens the topic list, and any other type is ignored.
            if (type == 1 || type == 3) {
                RouterFacade.requestForItemChannelType(getContext(), dataHolder.mItem, this.mChannel, i).navigate();
            } else if (type == 2) {
                TopicRouter.openTopicListFrom(dataHolder.mTopicItem, getContext(), this.mChannel, "");
            }
        }
    }
}
