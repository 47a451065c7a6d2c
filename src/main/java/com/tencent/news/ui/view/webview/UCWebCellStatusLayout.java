/*
 * Shows one of three states for a web cell. In loading, the loading and divider views are visible;
 * in error, the error and divider views are visible; in content, all three are hidden. The child
 * views come from a layout inflated into this FrameLayout. showLoading also arms a delayed
 * overTime task on the TaskBridge dispatcher that switches to the error state, and showContent or
 * a later showLoading removes it. Clicks on the error view go to the listener given to
 * setRetryListener, and showContent cancels the animation of every LightFlowView inside the
 * layout.
 */
package com.tencent.news.ui.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.concurrent.TimeUnit;

public class UCWebCellStatusLayout extends FrameLayout implements View.OnClickListener {

    /**
     * 自动加载超时时间<br/>
     * default value is 5s
     */
    public static final int DEFAULT_TIME_OUT = 5;

    /**
     * Child views found by id in initView; each show method sets the visibility of all three
     * through ViewUtils.
     */
    private View loadingView;
    private View errorView;
    /**
     * Receives error-view clicks. It stays null until setRetryListener is called, and until then
     * such clicks only trigger the event reporting.
     */
    private OnClickListener onRetryListener;
    private View dividerView;

    /**
     * Timeout task posted by showLoading. Because it runs showError, the error state appears if
     * nothing calls showContent or showLoading within DEFAULT_TIME_OUT seconds.
     */
    private Runnable overTime = new Runnable() {
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7130, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, UCWebCellStatusLayout.this);
            }
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7130, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            showError();
        }
    };

    public UCWebCellStatusLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        initView(context);
    }

    public UCWebCellStatusLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        initView(context);
    }

    public UCWebCellStatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        initView(context);
    }

    /**
     * Inflates into this layout and looks up the children. The error view must exist in the
     * inflated layout, because its click listener is set without a null check.
     */
    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        LayoutInflater.from(context).inflate(NewsListResourceIds.resId271, this, true);
        loadingView = findViewById(ListResourceIds.resId2131302622);
        dividerView = findViewById(ListResourceIds.resId2131302617);
        errorView = findViewById(ListResourceIds.resId2131302619);
        errorView.setOnClickListener(this);
    }

    /**
     * 关掉所有动画
     */
    private void stopAnims(ViewGroup vg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, vg);
            return;
        }
        // Depth-first walk: nested groups are searched recursively, and each LightFlowView found
        // is cancelled, which also keeps it from resuming on re-attach. Other views are left
        // alone.
        for (int i = 0; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i) instanceof ViewGroup) {
                stopAnims((ViewGroup) vg.getChildAt(i));
            } else if (vg.getChildAt(i) instanceof LightFlowView) {
                ((LightFlowView) vg.getChildAt(i)).cancelAnim();
            }
        }
    }

    /**
     * EventCollector's before and after hooks run for every click that reaches here, whether or
     * not a retry listener is set.
     */
    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view == errorView && onRetryListener != null) {
            onRetryListener.onClick(view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    public void setRetryListener(OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listener);
            return;
        }
        onRetryListener = listener;
    }

    /**
     * Leaves any pending timeout in place; if it fires later, it calls showError again and repeats
     * the same visibility changes.
     */
    public void showError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        ViewUtils.setVisibilityValue(loadingView, View.GONE);
        ViewUtils.setVisibilityValue(errorView, View.VISIBLE);
        ViewUtils.setVisibilityValue(dividerView, View.VISIBLE);
    }

    public void showLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        ViewUtils.setVisibilityValue(loadingView, View.VISIBLE);
        ViewUtils.setVisibilityValue(dividerView, View.VISIBLE);
        ViewUtils.setVisibilityValue(errorView, View.GONE);

        // Removing first keeps only one timeout pending, so repeated calls restart the window.
        // Calls at 0 s and 3 s show the error at 8 s, not at 5 s.
        TaskBridge.getDispatcher().removeCallbacks(overTime);
        // 5秒无响应则显示错误页
        TaskBridge.getDispatcher().postDelayed(overTime, TimeUnit.SECONDS.toMillis(DEFAULT_TIME_OUT));
    }

    /**
     * Removes the timeout so it cannot switch back to the error state after the content is shown,
     * then stops the band animations throughout the layout.
     */
    public void showContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7131, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        ViewUtils.setVisibilityValue(loadingView, View.GONE);
        ViewUtils.setVisibilityValue(errorView, View.GONE);
        ViewUtils.setVisibilityValue(dividerView, View.GONE);
        TaskBridge.getDispatcher().removeCallbacks(overTime);
        stopAnims(this);
    }
}
