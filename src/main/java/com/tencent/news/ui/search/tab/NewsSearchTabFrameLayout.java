/*
 * Hosts the search tab: each constructor inflates the search tab layout into this frame and keeps
 * the negative screen container found in it, and that container's visibility decides whether the
 * front page counts as showing. The host drives it through onCreate, onResume, onPause and
 * onDestroy. onCreate blocks focus in one container, records the channel and marks the tab open;
 * onResume hands the channel to the stay-time tracker only while the tab is open and the front
 * page is showing; onPause always asks the tracker for that channel's span; and onDestroy marks
 * the tab closed. It also refreshes theme backgrounds and logs a startup event on the first draw.
 */
package com.tencent.news.ui.search.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.mainpage.tab.news.NewsTabIdRes;
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes;
import com.tencent.news.ui.module.core.FragmentManagerProvider;
import com.tencent.news.ui.module.core.StayTimeBehavior;
import com.tencent.news.utils.performance.StartupTimeTracker;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.SkinBackgroundHelper;

public class NewsSearchTabFrameLayout extends FrameLayout {
    /**
     * Static, so it is shared by every instance in the process: once any instance has drawn, no
     * later instance logs the first-draw event.
     */
    private static boolean hasFirstDraw;
    /**
     * True between onCreate and onDestroy; while it is false, checkFrontPageStayTime does nothing.
     */
    private boolean mIsOpen;
    private NegativeScreenContainer mNegativeScreenContainer;
    /**
     * Set to "_qqnews_custom_search" in each constructor and replaced by the value passed to
     * onCreate; both stay-time calls key on it.
     */
    private String mChannel;
    private StayTimeBehavior mFrontPageStayTime;

    static {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 16);
        if (redirectParams != null) {
            redirectParams.redirect((short) 16);
        } else {
            hasFirstDraw = false;
        }
    }

    public NewsSearchTabFrameLayout(@NonNull Context context) {
        // super runs before the redirector check, so the FrameLayout itself is built even when the
        // rest of the body is redirected; the three constructors share the same default setup.
        super(context);
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 1);
        if (redirectParams != null) {
            redirectParams.redirect((short) 1, this, context);
        } else {
            mChannel = "_qqnews_custom_search";
            mIsOpen = false;
            mFrontPageStayTime = new StayTimeBehavior();
            initView();
        }
    }

    public NewsSearchTabFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 2);
        if (redirectParams != null) {
            redirectParams.redirect((short) 2, this, context, attrs);
        } else {
            mChannel = "_qqnews_custom_search";
            mIsOpen = false;
            mFrontPageStayTime = new StayTimeBehavior();
            initView();
        }
    }

    public NewsSearchTabFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 3);
        if (redirectParams != null) {
            redirectParams.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        } else {
            mChannel = "_qqnews_custom_search";
            mIsOpen = false;
            mFrontPageStayTime = new StayTimeBehavior();
            initView();
        }
    }

    private void initView() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 4);
        if (redirectParams != null) {
            redirectParams.redirect((short) 4, (Object) this);
            return;
        }
        // Inflating with this frame as root attaches the layout's views directly under it, so the
        // findViewById call below can find the container.
        FrameLayout.inflate(getContext(), NewsTabLayoutRes.newsSearchTabLayout, this);
        mNegativeScreenContainer = findViewById(NewsTabIdRes.negativeScreenContainer);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 5);
        if (redirectParams != null) {
            redirectParams.redirect((short) 5, (Object) this);
        } else {
            // The default body only forwards to FrameLayout; a redirector replaces even this super
            // call.
            super.onDetachedFromWindow();
        }
    }

    public void onCreate(@Nullable FragmentManagerProvider fragmentPro, String channel) {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 6);
        if (redirectParams != null) {
            redirectParams.redirect((short) 6, this, fragmentPro, channel);
            return;
        }
        checkFocusBlockMode();
        mIsOpen = true;
        mChannel = channel;
    }

    private void checkFocusBlockMode() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 7);
        if (redirectParams != null) {
            redirectParams.redirect((short) 7, (Object) this);
            return;
        }
        // Requires the layout inflated by initView to contain this id; if findViewById returned
        // null, the setter calls below would throw.
        ViewGroup container = (ViewGroup) findViewById(NewsTabIdRes.focusBlockContainer);
        // With the container unfocusable in both modes and FOCUS_BLOCK_DESCENDANTS set, neither
        // the container nor any view inside it can take focus.
        container.setFocusable(false);
        container.setFocusableInTouchMode(false);
        // FOCUS_BLOCK_DESCENDANTS
        container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    private void checkFrontPageStayTime() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 8);
        if (redirectParams != null) {
            redirectParams.redirect((short) 8, (Object) this);
        } else if (mIsOpen && isShowingFrontPage()) {
            mFrontPageStayTime.setSpanTime(mChannel, 0);
        }
    }

    private void stopFrontPageStayTime() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 9);
        if (redirectParams != null) {
            redirectParams.redirect((short) 9, (Object) this);
        } else {
            // Unlike checkFrontPageStayTime, this runs without checking mIsOpen or visibility, so
            // onPause always calls getSpanTime for the current channel and discards its result.
            mFrontPageStayTime.getSpanTime(mChannel, 0);
        }
    }

    public void onResume() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 10);
        if (redirectParams != null) {
            redirectParams.redirect((short) 10, (Object) this);
        } else {
            checkFrontPageStayTime();
        }
    }

    public void onPause() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 11);
        if (redirectParams != null) {
            redirectParams.redirect((short) 11, (Object) this);
        } else {
            stopFrontPageStayTime();
        }
    }

    public void onDestroy() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 12);
        if (redirectParams != null) {
            redirectParams.redirect((short) 12, (Object) this);
        } else {
            mIsOpen = false;
        }
    }

    public boolean isShowingFrontPage() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 13);
        if (redirectParams != null) {
            return ((Boolean) redirectParams.redirect((short) 13, (Object) this)).booleanValue();
        }
        // Decided solely by ViewUtils.isVisible on the negative screen container found in
        // initView.
        return ViewUtils.isVisible(mNegativeScreenContainer);
    }

    public void applyTheme() {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 14);
        if (redirectParams != null) {
            redirectParams.redirect((short) 14, (Object) this);
            return;
        }
        // Backgrounds are reset only when updateViewTheme returns true, so repeated calls that
        // change nothing leave them alone.
        boolean dayNightChanged = ThemeSettingsHelper.updateViewTheme(this, -1);
        if (dayNightChanged) {
            SkinBackgroundHelper.resetBackground(this);
            SkinBackgroundHelper.clearBackground(mNegativeScreenContainer);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public void dispatchDraw(Canvas canvas) {
        IPatchRedirector redirectParams = PatchRedirectCenter.getRedirector(10565, (short) 15);
        if (redirectParams != null) {
            redirectParams.redirect((short) 15, this, canvas);
            return;
        }
        // Children are drawn before the flag is checked, so the logged event follows the first
        // completed draw of this frame.
        super.dispatchDraw(canvas);
        if (!hasFirstDraw) {
            StartupTimeTracker.getInstance().logEvent(StartupTimeTracker.BOOT_TAG, "HomeSearchFrameLayout firstDraw");
        }
        // Set on every draw, but only the first change from false to true matters to the check
        // above.
        hasFirstDraw = true;
    }
}
