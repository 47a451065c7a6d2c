/*
 * A FrameLayout that inflates a placeholder with a loading view, a tappable error view holding two
 * alternative error texts, a half-transparent logo and a bottom spacer, and switches among
 * loading, error and content states. showLoading shows the loading view and posts a 60-second
 * timeout on the TaskBridge dispatcher. If showContent or another showLoading does not remove that
 * timeout first, it calls showError. showError picks the low or high error text from the style
 * last given to setShowStyle, and a tap on the error view is forwarded to the listener from
 * setRetryListener.
 */
package com.tencent.news.ui.listitem.type.h5cell.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.concurrent.TimeUnit;

/**
 * H5 cell 加载、错误状态 view
 */
public class H5CellPlaceHolderView extends FrameLayout implements LoadingPlaceHolder, View.OnClickListener {

    /**
     * Seconds before a pending load is turned into an error; showLoading converts it with
     * TimeUnit, so 60 becomes 60000 ms.
     */
    public final static int DEFAULT_TIME_OUT = 60;//超时时间 单位：s
    /**
     * Applied once to the logo in initView, so the logo is drawn at half opacity.
     */
    public final static float LOGO_ALPHA = 0.5f;

    /**
     * Changed only by setEmptyBottomVisibility, which switches it between VISIBLE and GONE.
     */
    private View emptyBottomView;
    private View loadingView;
    /**
     * The only view whose clicks reach this class's onClick, and so the only way to trigger a
     * retry.
     */
    private View errorView;

    /**
     * lowErrorView and highErrorView sit inside the error view, and showError keeps exactly one of
     * them visible.
     */
    private View lowErrorView;
    private View highErrorView;
    private View logoView;
    /**
     * May stay null, in which case tapping the error view only reports the click to
     * EventCollector.
     */
    private OnClickListener onRetryListener;
    @ShowStyle
    private int showStyle;

    /**
     * Built in each constructor and shared by showLoading and showContent, which must remove this
     * same instance from the dispatcher to cancel it.
     */
    private Runnable overTime;

    public H5CellPlaceHolderView(Context context) {
        super(context);
        // When a redirector is returned, the call is handed to it and the rest of the constructor
        // is skipped, so showStyle, the timeout runnable and the child views are not set up here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        showStyle = ShowStyle.LOW;
        // Fires only if it is still posted when the timeout ends, then moves the placeholder to
        // the error state.
        overTime = new Runnable() {
            {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(15540, (short) 1);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1, this, H5CellPlaceHolderView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15540, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                showError();
            }
        };
        initView(context);
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML.
     */
    public H5CellPlaceHolderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        showStyle = ShowStyle.LOW;
        overTime = new Runnable() {
            {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(15540, (short) 1);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1, this, H5CellPlaceHolderView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15540, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                showError();
            }
        };
        initView(context);
    }

    /**
     * Same setup again, also passing the default style attribute to FrameLayout.
     */
    public H5CellPlaceHolderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyleAttr});
            return;
        }
        showStyle = ShowStyle.LOW;
        overTime = new Runnable() {
            {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(15540, (short) 1);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1, this, H5CellPlaceHolderView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15540, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                showError();
            }
        };
        initView(context);
    }

    /**
     * Must run before any show method, because those methods use the child views looked up here.
     */
    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // attachToRoot is true, so the inflated children are added to this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(ListLayouts.view_h5_cell_loading, this, true);
        loadingView = findViewById(ListIds.loading);
        errorView = findViewById(ListIds.empty_hobby);
        // This class is the listener, and its onClick checks that the clicked view is errorView
        // before retrying.
        errorView.setOnClickListener(this);
        highErrorView = findViewById(ListIds.empty_text_high);
        lowErrorView = findViewById(ListIds.empty_text_low);
        logoView = findViewById(ListIds.common_logo_bg);
        logoView.setAlpha(LOGO_ALPHA);
        emptyBottomView = findViewById(ListIds.empty_view_bottom);

        //loading 时不能点击其他的view
        loadingView.setOnClickListener(new View.OnClickListener() {
            {
                // Instance initializer of the anonymous listener; here the redirector is only
                // notified and construction goes on.
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(15541, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, H5CellPlaceHolderView.this);
                }
            }

            // Apart from the redirector call the body is empty, so the click is used up while
            // nothing happens.
            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15541, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                }
            }
        });
    }

    /**
     * The two EventCollector calls run whether or not a retry listener is set, so every click on
     * the error view is reported.
     */
    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view == errorView) {
            if (onRetryListener != null) {
                onRetryListener.onClick(view);
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public ViewGroup getLoadingContainer() {
        // A redirector, when present, supplies the container; otherwise the view returns itself.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 5);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 5, this);
        }
        return this;
    }

    @Override
    public void setEmptyBottomVisibility(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, visible);
            return;
        }
        // GONE rather than INVISIBLE, so a hidden spacer takes up no layout space.
        ViewUtils.setVisibilityValue(emptyBottomView, visible ? View.VISIBLE : View.GONE);
    }

    public void setRetryListener(OnClickListener onRetryListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, onRetryListener);
            return;
        }
        this.onRetryListener = onRetryListener;
    }

    @Override
    public void setShowStyle(@ShowStyle int showStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, showStyle);
            return;
        }
        // The stored style is applied only by the next showError call.
        this.showStyle = showStyle;
    }

    @Override
    public void showContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Hides loading and error views so the content behind this container shows through.
        ViewUtils.setVisibilityValue(loadingView, View.GONE);
        ViewUtils.setVisibilityValue(errorView, View.GONE);
        // Removes the pending timeout, so a load that finishes in time is not covered by an error
        // when the 60 s run out.
        TaskBridge.getDispatcher().removeCallbacks(overTime);
    }

    @Override
    public void showError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The timeout is not removed here; if it is still posted, it later calls showError again
        // and sets the same state.
        ViewUtils.setVisibilityValue(loadingView, View.GONE);
        ViewUtils.setVisibilityValue(errorView, View.VISIBLE);
        // Example: after setShowStyle(HIGH), so showStyle is 1, the low text is hidden and the
        // high text is shown; the default 0 shows the low text.
        if (showStyle == ShowStyle.LOW) {
            ViewUtils.setVisibilityValue(lowErrorView, View.VISIBLE);
            ViewUtils.setVisibilityValue(highErrorView, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(lowErrorView, View.GONE);
            ViewUtils.setVisibilityValue(highErrorView, View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15543, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        ViewUtils.setVisibilityValue(loadingView, View.VISIBLE);
        ViewUtils.setVisibilityValue(errorView, View.GONE);
        // Removing before posting makes a repeated showLoading restart the full 60-second window
        // instead of leaving an earlier, sooner timeout queued.
        TaskBridge.getDispatcher().removeCallbacks(overTime);
        TaskBridge.getDispatcher().postDelayed(overTime, TimeUnit.SECONDS.toMillis(DEFAULT_TIME_OUT));
    }

    /**
     * The two error-text styles taken by setShowStyle; LOW is the value each constructor sets.
     */
    public @interface ShowStyle {
        int LOW = 0;//常规情况
        int HIGH = 1;//特殊情况
    }
}
