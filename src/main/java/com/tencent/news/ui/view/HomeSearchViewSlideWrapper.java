/*
 * Hosts the home screen's slide-out search panel and builds it lazily. The first
 * notifyBeforeScrollStart runs init, which inflates the search tab ViewStub, finds the
 * NewsSearchTabFrameLayout and search root, and wraps them with the fragment manager provider in a
 * SearchTabController. Later slide, theme and lifecycle callbacks go to that controller and frame
 * layout, and the night mask on the search root is toggled around each scroll.
 * setChildFragmentManagerProvider must be called before init, because the controller captures the
 * provider when it is built. Each member first asks PatchRedirectCenter for a redirector and, if
 * one exists, delegates to it and skips its own body.
 */
package com.tencent.news.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.mainpage.tab.news.NewsTabIdRes;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.module.core.FragmentManagerProvider;
import com.tencent.news.ui.search.resultpage.SearchResultPageMarker;
import com.tencent.news.ui.search.tab.NewsSearchTabFrameLayout;
import com.tencent.news.ui.search.tab.SearchTabController;
import com.tencent.news.utils.SkinBackgroundHelper;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.platform.ScreenUtils;

import rx.functions.Action1;

public class HomeSearchViewSlideWrapper extends InterceptionViewSlideWrapper implements ExpandableView {
    /**
     * Static, so all instances share it: the startup first-draw event is logged once for the
     * class, not once per wrapper.
     */
    private static boolean hasFirstDraw;

    private static final String TAG = "HomeSearchViewSlideWrapper";
    /**
     * Null until init runs; once built it is not replaced, because init returns early from then
     * on.
     */
    private SearchTabController mNewsSearchPagePresenter;

    public Action1<View> mOnCloseAction;
    public NewsSearchTabFrameLayout mNewsSearchTabFrameLayout;
    /**
     * Given to SearchTabController when init builds it, and again to onPageCreate on each slide
     * that shows the page; a provider set after init reaches only the latter.
     */
    private FragmentManagerProvider mChildFmProvider;
    /**
     * Target of the night mask: the mask is set on every scroll start and cleared only when a
     * scroll finishes with z false.
     */
    private View mSearchRoot;

    private boolean hasInit;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        } else {
            hasFirstDraw = false;
        }
    }

    public HomeSearchViewSlideWrapper(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public HomeSearchViewSlideWrapper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public HomeSearchViewSlideWrapper(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.applyTheme();
        // Null before the stub is inflated, so theming before the first slide touches only the
        // wrapper.
        if (mNewsSearchTabFrameLayout != null) {
            mNewsSearchTabFrameLayout.applyTheme();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, canvas);
            return;
        }
        super.dispatchDraw(canvas);
        // Logs only while the static flag is still false; the flag is set after every draw, so
        // later draws and other instances log nothing.
        if (!hasFirstDraw) {
            StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "HomeSearchSlideWrapper firstDraw");
        }
        hasFirstDraw = true;
    }

    public SearchResultPageMarker getSearchPagePresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 7);
        if (redirector != null) {
            return (SearchResultPageMarker) redirector.redirect((short) 7, this);
        }
        return mNewsSearchPagePresenter;
    }

    @SuppressLint({"CutPasteId", "ClickableViewAccessibility"})
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // init reruns only when the flag or the controller is missing, so repeated slides neither
        // reinflate the stub nor build a second controller.
        if (hasInit && mNewsSearchPagePresenter != null) {
            return;
        }

        hasInit = true;
        StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "start LazyInit mNewsSearchTabFrameLayout start");

        // The stub is inflated only while the frame layout is still unknown; after inflate the
        // stub leaves the hierarchy, so a later lookup returns null and this check skips it.
        if (mNewsSearchTabFrameLayout == null) {
            ViewStub viewStub = (ViewStub) findViewById(NewsTabIdRes.search_tab_stub);
            if (viewStub != null) {
                viewStub.inflate();
            }
        }

        // These lookups must follow the inflate, because the views exist only after it.
        mSearchRoot = findViewById(ResIds.scroll_search_container);

        mNewsSearchTabFrameLayout = (NewsSearchTabFrameLayout) findViewById(NewsTabIdRes.news_search_tab_frame_layout);
        // The controller takes mChildFmProvider as it is now, which is why the provider must be
        // set before the first slide.
        mNewsSearchPagePresenter = new SearchTabController(getContext(), mNewsSearchTabFrameLayout, mChildFmProvider);

        // Themes the wrapper and, through the override, the frame layout just found.
        applyTheme();
    }

    public void lazyInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        init();
    }

    @Override
    public void notifyAfterScrollFinished(int i, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Integer.valueOf(i), Boolean.valueOf(z)});
            return;
        }
        // A scroll that finishes with z false removes the night mask and destroys the search page,
        // pairing with the onPageCreate made when a scroll starts with z true. The controller is
        // not null-checked here; it exists once notifyBeforeScrollStart has run lazyInit.
        if (!z) {
            SkinBackgroundHelper.setNightMask(mSearchRoot, false);
            mNewsSearchPagePresenter.onPageDestroy();
        }
        super.notifyAfterScrollFinished(i, z);
    }

    @Override
    public void notifyBeforeScrollStart(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        // Runs before anything below so that the controller and search root are set; after the
        // first time, init returns at once.
        lazyInit();
        // 当搜索页面展示出来时.
        if (z) {
            applyTheme();
            if (mNewsSearchPagePresenter != null) {
                mNewsSearchPagePresenter.onPageCreate(mChildFmProvider, false);
                mNewsSearchPagePresenter.pauseNegativeScreen();
            }
        }
        // Applied on every scroll start, whatever z is.
        SkinBackgroundHelper.setNightMask(mSearchRoot, true);
        super.notifyBeforeScrollStart(z);
    }

    @Override
    public void notifyPendingCollapse() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // hideKeyboard needs an Activity; when the view's context is not one, this method does
        // nothing.
        if (getContext() instanceof Activity) {
            ScreenUtils.hideKeyboard((Activity) getContext());
        }
    }

    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // These lifecycle forwards null-check the controller because they can arrive before the
        // first slide has built it.
        if (mNewsSearchPagePresenter != null) {
            mNewsSearchPagePresenter.onPageDestroy();
        }
    }

    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        if (mNewsSearchPagePresenter != null) {
            mNewsSearchPagePresenter.onPagePause();
        }
    }

    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        if (mNewsSearchPagePresenter != null) {
            mNewsSearchPagePresenter.onResume();
        }
    }

    public void setChildFragmentManagerProvider(FragmentManagerProvider provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, provider);
            return;
        }
        mChildFmProvider = provider;
    }

    public void setOnCloseAction(Action1<View> action1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10638, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, action1);
            return;
        }
        this.mOnCloseAction = action1;
    }
}
