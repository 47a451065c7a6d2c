/*
 * Wraps the X5 WebView from the smtt SDK so that its load calls notify WebViewCallbackDispatcher
 * before and after loading, and so that touch and scroll events raised by the X5 kernel come back
 * to this view's own overrides. Every method first asks PatchRedirectCenter for a redirector under
 * its own index. When one is returned, the arguments go to it and the normal body is skipped. The
 * four-argument constructor builds the tracker, the bridge and the client extension, registers
 * this object as the WebViewCallbackClient, and only then runs x5WrapperInit, which hands the
 * extension to the X5 kernel. Kernel events then pass through the extension, the View-taking
 * callback overloads and the single-argument overrides, and end at the base class's super_
 * methods.
 */
package com.tencent.news.webview.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.performance.TimeLineTracker;
import com.tencent.news.webview.api.jsapi.WebViewLifecycle;
import com.tencent.news.webview.api.lifecycle.WebViewLifecycleDelegate;
import com.tencent.news.webview.imp.WebViewCallbackDispatcher;
import com.tencent.qqlive.module.videoreport.inject.webview.dtwebview.DtX5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

/**
 * Implements WebViewCallbackClient, whose final View-taking overloads forward to the overridable
 * single-argument methods. Because of that, overriding a single-argument method also changes how
 * kernel-side events are handled.
 */
public class X5WrapperWebView extends DtX5WebView implements WebViewCallbackClient, WebViewLifecycle {
    private static final String TAG = "X5WrapperWebView";
    /**
     * Static, so all instances share it, and every isX5() call rewrites it. It reflects whichever
     * instance checked last, and it is true when that instance's inner view is not an
     * android.webkit.WebView.
     */
    public static boolean isX5;
    /**
     * Tag used for the tracker and the log. It is assigned only in the static block when no
     * redirector is present, so it stays null if that block is redirected.
     */
    public static String X5_INIT_TAG;
    @Nullable
    public WebViewLifecycleDelegate lifecycleDelegate;
    /**
     * Created in the four-argument constructor, using X5_INIT_TAG as its tag.
     */
    public TimeLineTracker mTimeTracker;
    /**
     * Built in the four-argument constructor and installed on the X5 extension by x5WrapperInit.
     * Its methods forward kernel events back to this view.
     */
    private IX5WebViewClientExtension mWebViewClientExtension;
    /**
     * Passed to every WebViewCallbackDispatcher notification. It stays null if the four-argument
     * constructor was redirected before creating it.
     */
    private WebViewBridge webViewBridge;

    static {
        // The static initializer follows the same redirect-or-run pattern as each method: a
        // redirector replaces the assignment below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28);
        } else {
            X5_INIT_TAG = "x5InitRecord";
        }
    }

    /**
     * Runs the whole constructor chain first, so all setup in the four-argument constructor is
     * done before this redirector is consulted. A redirect here adds work after setup rather than
     * replacing it.
     */
    public X5WrapperWebView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Turns web-contents debugging on or off according to AppUtil.isDebugMode(). The setter is
     * called statically on WebView, not on this instance.
     */
    private void setInspectDebugMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        } else {
            WebView.setWebContentsDebuggingEnabled(AppUtil.isDebugMode());
        }
    }

    /**
     * Reads mWebViewClientExtension, so it has to run after that field is built, which is why the
     * constructor calls it last. If getX5WebViewExtension() returns null, the client extension is
     * never installed and only the inner view's scrollbar is hidden.
     */
    private void x5WrapperInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        setInspectDebugMode();
        // The null check covers a view with no X5 extension. In that case kernel events do not
        // reach this class through the extension path.
        if (getX5WebViewExtension() != null) {
            getX5WebViewExtension().setWebViewClientExtension(this.mWebViewClientExtension);
            getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
        // Also hidden on getView(), so the vertical scrollbar stays off whether or not the X5
        // extension exists.
        getView().setVerticalScrollBarEnabled(false);
        // Called only to refresh the static isX5 flag; the return value is discarded.
        isX5();
    }

    /**
     * Ends in the base class's super_computeScroll. The View-taking overload and the extension's
     * computeScroll both arrive here.
     */
    @Override
    public void computeScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
        } else {
            super_computeScroll();
        }
    }

    /**
     * Last stop for kernel touch dispatch: the extension calls dispatchTouchEvent(event, view),
     * that calls this method, and this method calls super_dispatchTouchEvent and returns its
     * result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this, motionEvent);
        }
        return super_dispatchTouchEvent(motionEvent);
    }

    /**
     * Example: if getView() returns an android.webkit.WebView, true ^ true gives false, so isX5
     * becomes false; any other view type gives true. Declared final, so subclasses cannot change
     * the check.
     */
    public final boolean isX5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        isX5 = true ^ (getView() instanceof android.webkit.WebView);
        return isX5;
    }

    /**
     * Calls onLoadData with the flag false and the data string, then the base load, then
     * onAfterLoad. The two notifications therefore bracket the base call in that order.
     */
    @Override
    public void loadData(String str, @Nullable String str2, @Nullable String str3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str, str2, str3);
            return;
        }
        WebViewCallbackDispatcher.INSTANCE.onLoadData(this.webViewBridge, false, str);
        super.loadData(str, str2, str3);
        WebViewCallbackDispatcher.INSTANCE.onAfterLoad(this.webViewBridge);
    }

    /**
     * Brackets the base call the same way as loadData. The text passed to onLoadData is the second
     * argument, the data, not the base URL in the first.
     */
    @Override
    public void loadDataWithBaseURL(@Nullable String str, String str2, @Nullable String str3, @Nullable String str4, @Nullable String str5) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, str, str2, str3, str4, str5);
            return;
        }
        WebViewCallbackDispatcher.INSTANCE.onLoadData(this.webViewBridge, false, str2);
        super.loadDataWithBaseURL(str, str2, str3, str4, str5);
        WebViewCallbackDispatcher.INSTANCE.onAfterLoad(this.webViewBridge);
    }

    /**
     * Calls onLoadUrl with the URL before the load instead of onLoadData, and the same onAfterLoad
     * after it.
     */
    @Override
    public void loadUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
            return;
        }
        WebViewCallbackDispatcher.INSTANCE.onLoadUrl(this.webViewBridge, str);
        super.loadUrl(str);
        WebViewCallbackDispatcher.INSTANCE.onAfterLoad(this.webViewBridge);
    }

    /**
     * Interception requests from the kernel reach this method through the extension and the
     * View-taking overload; the result comes from super_onInterceptTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this, motionEvent);
        }
        return super_onInterceptTouchEvent(motionEvent);
    }

    /**
     * End point for over-scroll notifications from both the View-taking overload and the
     * extension.
     */
    @Override
    public void onOverScrolled(int i, int i2, boolean z, boolean z2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z), Boolean.valueOf(z2));
        } else {
            super_onOverScrolled(i, i2, z, z2);
        }
    }

    /**
     * End point for scroll-change notifications forwarded from the extension through the
     * View-taking overload.
     */
    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4));
        } else {
            super_onScrollChanged(i, i2, i3, i4);
        }
    }

    /**
     * The touch result comes from super_onTouchEvent and is passed back up through the overload
     * and the extension to the kernel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, motionEvent);
        }
        return super_onTouchEvent(motionEvent);
    }

    /**
     * The boolean from super_overScrollBy is returned unchanged, through the View-taking overload
     * and the extension, to the caller.
     */
    @Override
    public boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8), Boolean.valueOf(z));
        }
        return super_overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
    }

    /**
     * Calls the base loadDataWithBaseURL directly and so skips this class's override. No
     * onLoadData or onAfterLoad notification is sent for this load.
     */
    public void preloadDataWithBaseURL(@Nullable String str, String str2, @Nullable String str3, @Nullable String str4, @Nullable String str5) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, str, str2, str3, str4, str5);
        } else {
            super.loadDataWithBaseURL(str, str2, str3, str4, str5);
        }
    }

    /**
     * Scrolls getView(), the inner engine view, rather than this wrapper. The redirect passes its
     * arguments as an explicit Object array.
     */
    @Override
    public void scrollBy(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
        } else {
            getView().scrollBy(i, i2);
        }
    }

    /**
     * Like scrollBy, moves getView() rather than the wrapper itself.
     */
    @Override
    public void scrollTo(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
        } else {
            getView().scrollTo(i, i2);
        }
    }

    /**
     * Delegates first with a style of 0, so, as with the one-argument constructor, its redirector
     * runs only after full setup.
     */
    public X5WrapperWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    /**
     * Each WebViewCallbackClient overload ignores the View argument and calls the matching
     * single-argument method, which is virtual, so a subclass override still takes effect.
     */
    @Override // com.tencent.smtt.sdk.WebViewCallbackClient
    public final void computeScroll(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, view);
        } else {
            computeScroll();
        }
    }

    /**
     * Returns whatever the single-argument dispatchTouchEvent returns.
     */
    @Override // com.tencent.smtt.sdk.WebViewCallbackClient
    public final boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this, motionEvent, view);
        }
        return dispatchTouchEvent(motionEvent);
    }

    /**
     * Forwards to the single-argument onInterceptTouchEvent and returns its result.
     */
    @Override // com.tencent.smtt.sdk.WebViewCallbackClient
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, motionEvent, view);
        }
        return onInterceptTouchEvent(motionEvent);
    }

    /**
     * The View argument is dropped before calling the four-argument onOverScrolled.
     */
    @Override // com.tencent.smtt.sdk.WebViewCallbackClient
    public final void onOverScrolled(int i, int i2, boolean z, boolean z2, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z), Boolean.valueOf(z2), view);
        } else {
            onOverScrolled(i, i2, z, z2);
        }
    }

    /**
     * Forwards the four scroll values unchanged to the single-argument onScrollChanged.
     */
    @Override // com.tencent.smtt.sdk.WebViewCallbackClient
    public final void onScrollChanged(int i, int i2, int i3, int i4, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), view);
        } else {
            onScrollChanged(i, i2, i3, i4);
        }
    }

    /**
     * Forwards to the single-argument onTouchEvent and returns its result.
     */
    @Override // com.tencent.smtt.sdk.WebViewCallbackClient
    public final boolean onTouchEvent(MotionEvent motionEvent, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, motionEvent, view);
        }
        return onTouchEvent(motionEvent);
    }

    /**
     * The View argument is dropped, and the result of the nine-argument overScrollBy is returned.
     */
    @Override // com.tencent.smtt.sdk.WebViewCallbackClient
    public final boolean overScrollBy(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8), Boolean.valueOf(z), view);
        }
        return overScrollBy(i, i2, i3, i4, i5, i6, i7, i8, z);
    }

    /**
     * Supplies false for the boolean, which the normal path of the next constructor never reads.
     */
    public X5WrapperWebView(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attributeSet, Integer.valueOf(i));
        }
    }

    /**
     * The boolean is only forwarded to the redirector. If that redirect happens, the method
     * returns before the tracker, bridge and extension are created, no callback client is
     * registered and x5WrapperInit never runs.
     */
    public X5WrapperWebView(Context context, AttributeSet attributeSet, int i, boolean z) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34732, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attributeSet, Integer.valueOf(i), Boolean.valueOf(z));
            return;
        }
        // Reads the static X5_INIT_TAG, which the static block set when it was not redirected.
        this.mTimeTracker = new TimeLineTracker(X5_INIT_TAG, true, true);
        // The bridge wraps this view and is the object every dispatcher notification in the load
        // methods receives.
        this.webViewBridge = new WebViewBridge(this);
        // Each override in this anonymous extension forwards to the matching View-taking overload
        // on the outer instance. It has its own redirector set under the first key 34731, separate
        // from the outer class's.
        this.mWebViewClientExtension = new ProxyWebViewClientExtension() {
            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(34731, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, X5WrapperWebView.this);
                }
            }

            @Override // com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension, com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
            public void computeScroll(View view) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(34731, (short) 8);
                if (redirector2 != null) {
                    redirector2.redirect((short) 8, this, view);
                } else {
                    // Calls the outer overload, which drops the View and calls the outer
                    // computeScroll().
                    X5WrapperWebView.this.computeScroll(view);
                }
            }

            @Override // com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension, com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
            public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(34731, (short) 4);
                if (redirector2 != null) {
                    return (Boolean) redirector2.redirect((short) 4, this, motionEvent, view);
                }
                // Delegates to the outer overload, which calls the outer single-argument
                // dispatchTouchEvent.
                return X5WrapperWebView.this.dispatchTouchEvent(motionEvent, view);
            }

            @Override // com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension, com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
            public void invalidate() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(34731, (short) 9);
                if (redirector2 != null) {
                    redirector2.redirect((short) 9, this);
                } else {
                    // Forwards straight to the outer view's invalidate, so a redraw request from
                    // the kernel repaints the wrapper.
                    X5WrapperWebView.this.invalidate();
                }
            }

            @Override // com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension, com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
            public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(34731, (short) 3);
                if (redirector2 != null) {
                    return (Boolean) redirector2.redirect((short) 3, this, motionEvent, view);
                }
                return X5WrapperWebView.this.onInterceptTouchEvent(motionEvent, view);
            }

            @Override // com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension, com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
            public void onOverScrolled(int i2, int i3, boolean z2, boolean z3, View view) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(34731, (short) 7);
                if (redirector2 != null) {
                    redirector2.redirect((short) 7, this, Integer.valueOf(i2), Integer.valueOf(i3), Boolean.valueOf(z2), Boolean.valueOf(z3), view);
                } else {
                    // Delegates to the outer View-taking overload, which drops the View and calls
                    // the four-argument onOverScrolled.
                    X5WrapperWebView.this.onOverScrolled(i2, i3, z2, z3, view);
                }
            }

            @Override // com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension, com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
            public void onScrollChanged(int i2, int i3, int i4, int i5, View view) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(34731, (short) 6);
                if (redirector2 != null) {
                    redirector2.redirect((short) 6, this, Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), view);
                } else {
                    // Passes the four values and the View to the outer overload, which calls the
                    // single-argument onScrollChanged.
                    X5WrapperWebView.this.onScrollChanged(i2, i3, i4, i5, view);
                }
            }

            @Override // com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension, com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
            public boolean onTouchEvent(MotionEvent motionEvent, View view) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(34731, (short) 2);
                if (redirector2 != null) {
                    return (Boolean) redirector2.redirect((short) 2, this, motionEvent, view);
                }
                // Forwards to the outer View-taking onTouchEvent, which calls the single-argument
                // onTouchEvent and returns its result.
                return X5WrapperWebView.this.onTouchEvent(motionEvent, view);
            }

            @Override // com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension, com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension
            public boolean overScrollBy(int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, boolean z2, View view) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(34731, (short) 5);
                if (redirector2 != null) {
                    return (Boolean) redirector2.redirect((short) 5, this, Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8), Integer.valueOf(i9), Boolean.valueOf(z2), view);
                }
                // Passes every argument, including the View, to the outer overload and returns its
                // result to the kernel.
                return X5WrapperWebView.this.overScrollBy(i2, i3, i4, i5, i6, i7, i8, i9, z2, view);
            }
        };
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils.logInfo(X5_INIT_TAG, "X5WrapperWebView init duration:" + (System.currentTimeMillis() - currentTimeMillis));
        // Registers this object as the callback client before x5WrapperInit installs the
        // extension, so both routes into the View-taking overloads are set when the constructor
        // returns.
        setWebViewCallbackClient(this);
        // Runs last because it reads mWebViewClientExtension, which must already be built.
        x5WrapperInit();
    }
}
