/*
 * Shifts chosen views up by the soft keyboard's height. onCreate switches the window to
 * adjust-resize and registers the module as a global layout listener on the decor view. Each
 * layout pass installs a window insets listener on contentGroup. That listener reads the IME
 * bottom inset and sets each view from getAdjustViews() to the negative of it, telling
 * keyboardListener when a view moves. onDestroy removes the layout listener. As in the other
 * modules, a redirector from PatchRedirectCenter, when present, takes over a call and skips its
 * body.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.utils.InputMethodUtils;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用此模块后需要覆写{@link #getAdjustViews()}，返回软键盘弹起时需要随之偏移的视图。
 */

public class SoftKeyBoardAdjustModule extends RoomBizModule implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Decor view of the Activity window. It stays null when onCreate's checks fail; then no layout
     * listener is registered and onDestroy has nothing to remove.
     */
    public View decorView;

    /**
     * The page's content: the module's root view, taken in onCreate; the views of
     * getAdjustViews() shift inside it.
     */
    public ViewGroup contentGroup;

    /** Told whenever the keyboard moves an adjusted view (shown is true while it is open). */
    public interface KeyboardListener {
        void onKeyboardChanged(boolean shown);
    }

    /**
     * May be null; it is checked before every notification, so leaving it unset only silences the
     * callbacks.
     */
    public KeyboardListener keyboardListener;

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public KeyboardListener getKeyboardListener() {
        return keyboardListener;
    }

    public SoftKeyBoardAdjustModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14215, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * These three static accessors give the anonymous insets listener the module's contentGroup,
     * each under its own redirector index; without a redirector they all return the same field.
     */
    public static ViewGroup getContentGroupForCheck(SoftKeyBoardAdjustModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14215, (short) 6);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 6, module);
        }
        return module.contentGroup;
    }

    public static ViewGroup getContentGroupForContext(SoftKeyBoardAdjustModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14215, (short) 7);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 7, module);
        }
        return module.contentGroup;
    }

    public static ViewGroup getContentGroupForInsets(SoftKeyBoardAdjustModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14215, (short) 8);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 8, module);
        }
        return module.contentGroup;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14215, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        contentGroup = getRootView();
        // Registration needs all three: the passed context is a FragmentActivity, the root view
        // exists, and the root view's context is an Activity. Otherwise decorView stays null and
        // keyboard adjustment never starts.
        if (context instanceof FragmentActivity && contentGroup != null && contentGroup.getContext() instanceof Activity) {
            Window window = ((Activity) contentGroup.getContext()).getWindow();
            // Adjust-resize makes the window resize for the keyboard instead of panning the whole
            // content.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            decorView = window.getDecorView();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14215, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onDestroy();
        // This null check covers the case where onCreate skipped registration.
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * 默认不影响页面的布局。如果有需要子类自行覆写。
     *
     * @return 需要调整的视图列表
     */
    public List<View> getAdjustViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14215, (short) 5);
        if (redirector != null) {
            return (List<View>) redirector.redirect((short) 5, this);
        }
        // A fresh empty list, so the insets listener moves nothing unless a subclass overrides
        // this.
        return new ArrayList<>();
    }

    @Override
    public void onGlobalLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14215, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Runs on every global layout pass. ViewCompat keeps one insets listener per view, so each
        // call replaces the previous listener instead of stacking another.
        ViewCompat.setOnApplyWindowInsetsListener(contentGroup, new OnApplyWindowInsetsListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(14214, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, SoftKeyBoardAdjustModule.this);
                }
            }

            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14214, (short) 2);
                if (redirector != null) {
                    return (WindowInsetsCompat) redirector.redirect((short) 2, this, v, insets);
                }
                // contentGroup is read again here because the listener runs later, when insets
                // arrive; nothing is adjusted if it is null or its context is not an Activity.
                if (SoftKeyBoardAdjustModule.getContentGroupForCheck(SoftKeyBoardAdjustModule.this) != null
                        && SoftKeyBoardAdjustModule.getContentGroupForContext(SoftKeyBoardAdjustModule.this).getContext() instanceof Activity) {
                    // offset stays 0 while the keyboard is hidden, which brings every adjusted
                    // view back to translationY 0.
                    int offset = 0;
                    Activity activity = (Activity) SoftKeyBoardAdjustModule.getContentGroupForInsets(SoftKeyBoardAdjustModule.this).getContext();
                    if (InputMethodUtils.isSoftKeyboardShown(activity)) {
                        Rect rect = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        // The IME inset's bottom is the keyboard height in pixels. For example, an
                        // 840 px keyboard gives offset 840, and the views move to translationY
                        // -840.
                        int mRootInvisibleHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                        offset = mRootInvisibleHeight;
                    }
                    for (View view : getAdjustViews()) {
                        if (view == null) {
                            continue;
                        }
                        // Only views whose translation differs are moved and reported, so later
                        // layout passes with the same keyboard height cause no calls. If two views
                        // both move, the listener is told twice.
                        if (view.getTranslationY() != -offset) {
                            view.setTranslationY(-offset);
                            if (getKeyboardListener() != null) {
                                getKeyboardListener().onKeyboardChanged(offset > 0);
                            }
                        }
                    }
                }
                // The insets are returned unchanged rather than consumed.
                return insets;
            }
        });
    }
}
