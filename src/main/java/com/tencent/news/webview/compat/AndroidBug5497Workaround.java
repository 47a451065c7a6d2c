/*
 * Resizes the activity's content view to the window's visible height, so that the soft keyboard
 * does not cover it. assistActivity builds an instance, and the constructor hooks a global layout
 * listener onto the first child of the content frame. It also keeps that child's layout params,
 * the activity and the status bar height. On each layout pass, possiblyResizeChildOfContent
 * compares computeUsableHeight with the last height it saw; on a change it picks a new height for
 * the keyboard-shown or keyboard-hidden case and requests a layout. Each named method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.webview.compat;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.platform.ScreenUtils;

public class AndroidBug5497Workaround {
    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34761, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, activity);

        } else {
            // The instance is not stored; it stays reachable through the listener it registers on
            // the view tree.
            new AndroidBug5497Workaround(activity);
        }
    }

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * 状态栏高度
     */
    private int mStatusBarHeight;

    /**
     * 用户的屏幕矩形区域
     */
    private Rect mRect;

    private Activity mActivity;

    public AndroidBug5497Workaround(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34761, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, activity);

        } else {
            FrameLayout content = activity.findViewById(android.R.id.content);
            mChildOfContent = content.getChildAt(0);
            // If the content frame has no child yet, no listener is registered and the instance
            // does nothing, so the content view must already be set.
            if (mChildOfContent == null) {
                return;
            }

            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(34760, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, AndroidBug5497Workaround.this);
                    }
                }

                @Override
                public void onGlobalLayout() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34760, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);

                    } else {
                        possiblyResizeChildOfContent();
                    }
                }
            });
            // The cast relies on the child's parent being the content FrameLayout; the new height
            // is later written into these params.
            frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
            mActivity = activity;

            mStatusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        }
    }

    private void possiblyResizeChildOfContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34761, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);

        } else {
            int usableHeightNow = computeUsableHeight();
            // usableHeightPrevious starts at 0, so the first layout pass with a nonzero visible
            // height always resizes.
            if (usableHeightNow != usableHeightPrevious) {
                // A nonzero navigation bar height is treated as full screen, and then the child's
                // own height is used as the keyboard-free reference instead of the root view's.
                boolean isFullScreen = ScreenUtils.getNavigationBarHeight() != 0;
                // 获取屏幕的高度
                int usableHeightSansKeyboard;
                if (isFullScreen) {
                    usableHeightSansKeyboard = mChildOfContent.getHeight();
                } else {
                    usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
                    // SDK 19 以下需要减去状态栏高度
                    if (Build.VERSION.SDK_INT < 19) {
                        Rect r = new Rect();
                        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                        usableHeightSansKeyboard = usableHeightSansKeyboard - r.top;
                    }
                }
                // 获取键盘的高度
                int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                // A drop of more than a quarter of the reference height counts as a keyboard. For
                // example, with a reference of 2000 and a visible height of 1200, the difference
                // is 800 > 500, so the height becomes 1200 (1260 with a 60 status bar in the SDK
                // 19+ full-screen case); a visible height of 1900 gives 100 and takes the hidden
                // branch.
                if (heightDifference > (usableHeightSansKeyboard / 4)) {
                    // keyboard probably just became visible
                    if (Build.VERSION.SDK_INT >= 19 && isFullScreen) {
                        // if more than 1/4 of the screen, its probably a keyboard
                        frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + mStatusBarHeight;
                    } else {
                        // if more than 1/4 of the screen, its probably a keyboard
                        frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                    }
                } else {
                    // keyboard probably just became hidden
                    if (isFullScreen) {
                        frameLayoutParams.height = usableHeightNow + mStatusBarHeight;
                    } else {
                        frameLayoutParams.height = usableHeightSansKeyboard;
                    }

                }
                // The visible height is stored after requesting layout, so the layout passes this
                // request causes see an unchanged height and do not resize again.
                mChildOfContent.requestLayout();
                usableHeightPrevious = usableHeightNow;
            }
        }
    }

    private int computeUsableHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34761, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);

        }

        // The Rect is made on first use and reused on every layout pass.
        if (mRect == null) {
            mRect = new Rect();
        }
        mChildOfContent.getWindowVisibleDisplayFrame(mRect);
        // The height of the visible display frame, e.g. top 60 and bottom 1260 give 1200.
        return (mRect.bottom - mRect.top);
    }

}
