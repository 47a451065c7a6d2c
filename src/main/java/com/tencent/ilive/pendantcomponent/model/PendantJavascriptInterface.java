/*
 * Bridges JavaScript calls from a web page, exposed under the module name "app", to the native
 * pendant. Each @NewJavascriptInterface method takes the page's parameters as a string map.
 * Depending on the method, it opens a half-screen dialog, launches a full web activity, fires a
 * view intent, resizes, shows or hides the pendant's web container, or starts login. Collaborators
 * are injected through setters after construction and must be set before the methods that use them
 * run. Replies go back through setJSCallResult, using the callback name kept in mJsCallbackValue,
 * and a login observer added lazily by openLoginPage can reply later.
 */
package com.tencent.ilive.pendantcomponent.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.ButtonBinder;
import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.pendantcomponent.PendantComponentImpl;
import com.tencent.ilive.pendantcomponent.PendantViewController;
import com.tencent.ilive.pendantcomponent.dialog.PendantDialog;
import com.tencent.ilivesdk.webcomponent.activity.WebActivity;
import com.tencent.ilivesdk.webcomponent.WebActivityLauncher;
import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.ilivesdk.webcomponent.js.AppJavascriptInterface;
import com.tencent.okweb.framework.calljs.JsCallBuilder;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface;
import com.tencent.okweb.webview.BaseWebView;

import java.util.Map;

public class PendantJavascriptInterface extends AppJavascriptInterface {
    private String TAG = "PendantJavascriptInterface";
    /**
     * Ensures initLoginListener adds its observer at most once per instance; nothing resets it,
     * including onJsDestroy.
     */
    private boolean mIsInitLoginListener = false;

    private PendantDialog mHalfSizeWebviewDialog;
    private LogInterface mLogger;
    private LoginService mLoginServiceInterface;
    private ToastService mToastInterface;
    private BaseWebView mWebView;
    private BaseWebClient mWebManager;
    private ButtonBinder mButtonBinder;
    /**
     * Callback name from the latest openSchema or openLoginPage call; each call overwrites it, so
     * a pending login success answers whichever call came last.
     */
    private String mJsCallbackValue;
    private PendantViewController mPendantViewController;
    private PendantComponentImpl mPendantComponentImpl;
    /**
     * Millisecond time of the last web open, shared by openPendantWebview and jumpWebActivity so
     * one 300 ms debounce window spans both entry points.
     */
    private long mLastOpenWebTime;

    public PendantJavascriptInterface(BaseWebClient webManager, LogInterface logger) {
        super(webManager);
        this.mLogger = logger;
        this.mWebManager = webManager;
    }

    /**
     * Starts with an existing dialog, which the next openPendantWebview or closePendantWebview
     * dismisses.
     */
    public PendantJavascriptInterface(BaseWebClient webManager, LogInterface logger, PendantDialog halfSizeWebviewDialog) {
        super(webManager);
        this.mLogger = logger;
        this.mWebManager = webManager;
        this.mHalfSizeWebviewDialog = halfSizeWebviewDialog;
    }

    public void setLoginServiceInterface(LoginService loginServiceInterface) {
        this.mLoginServiceInterface = loginServiceInterface;
    }

    public void setPendantComponentImpl(PendantComponentImpl pendantComponentImpl) {
        this.mPendantComponentImpl = pendantComponentImpl;
    }

    public void setPendantViewController(PendantViewController pendantViewController) {
        this.mPendantViewController = pendantViewController;
    }

    public void setToastInterface(ToastService toastInterface) {
        this.mToastInterface = toastInterface;
    }

    public void setWebView(BaseWebView webView) {
        this.mWebView = webView;
    }

    @Override
    public String getName() {
        return "app";
    }

    @Override
    public void onJsCreate() {
    }

    @Override
    public void onJsDestroy() {
        if (mLoginServiceInterface != null) {
            // mButtonBinder is still null here unless openLoginPage ran for a guest.
            mLoginServiceInterface.removeLoginObserver(mButtonBinder);
        }
    }

    private void initLoginListener() {
        // On login success the observer replies with code 0 to the callback stored at that moment,
        // not the one current when it was registered.
        mButtonBinder = new ButtonBinder() {
            @Override
            public void onLoginSuccess() {
                if (mWebManager == null) {
                    return;
                }

                setJSCallResult(mJsCallbackValue, 0);
            }
        };
        // Needs mLoginServiceInterface; openLoginPage calls this only after checking it is set.
        mLoginServiceInterface.addLoginObserver(mButtonBinder);
        mIsInitLoginListener = true;
    }

    @NewJavascriptInterface
    public void openPendantWebview(Map<String, String> params) {
        if ((System.currentTimeMillis() - mLastOpenWebTime) < 300) {//防止重复点击,需要大于300毫秒
            return;
        }
        // The time is recorded before params is checked, so even a call with null params starts a
        // new 300 ms window.
        mLastOpenWebTime = System.currentTimeMillis();
        mLogger.i(TAG, "openPendantWebview");
        if (params == null) {
            return;
        }
        String url = params.get("url");
        int height;
        try {
            // A missing or non-numeric height ends in the catch as 0.
            height = Integer.valueOf(params.get("height"));
        } catch (Exception e) {
            height = 0;
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        // Height 0 means 60 percent of the screen; any other value is a percentage, e.g. 50 on a
        // 2000 px screen gives 2000 * 50 / 100 = 1000 px, multiplied before dividing so integer
        // division loses less.
        args.putInt("height", height == 0 ? (int) (getScreenHeight() * 0.6F) : getScreenHeight() * height / 100);
        args.putInt("width", getScreenWidth());
        args.putFloat("dimAmount", 0);

        // Only one half-size dialog is kept: any previous one is dismissed and replaced by a fresh
        // instance.
        if (mHalfSizeWebviewDialog != null) {
            mHalfSizeWebviewDialog.dismiss();
        }
        mHalfSizeWebviewDialog = new PendantDialog();
        mHalfSizeWebviewDialog.setArguments(args);
        // These calls need mPendantComponentImpl to be set.
        mHalfSizeWebviewDialog.setLogInterface(mPendantComponentImpl.getContextProvider().getLogger());
        mHalfSizeWebviewDialog.setPendantComponent(mPendantComponentImpl);
        mHalfSizeWebviewDialog.setLoginService(mPendantComponentImpl.getContextProvider().getLoginService());
        try {
            // Casts the host to FragmentActivity; a failing cast or show is caught and logged
            // instead of reaching the page.
            mHalfSizeWebviewDialog.show(((FragmentActivity) mActivity).getSupportFragmentManager(), "fromWebHalfWeb");
        } catch (Exception e) {
            mPendantComponentImpl.getLog().e(TAG, "openPendantWebview error e =" + e.getMessage());
        }
    }

    @NewJavascriptInterface
    public void activitywebviewopenurl(Map<String, String> params) {
        mLogger.i(TAG, "activitywebviewopenurl");
        if (params == null) {
            return;
        }
        //防止重复点击,需要大于300毫秒
        if ((System.currentTimeMillis() - mLastOpenWebTime) < 300) {
            // Unlike openPendantWebview, only jumpWebActivity refreshes the time, so rejected
            // calls do not extend the window.
            return;
        }
        // The host keeps no pendant display state (its force-refresh login flag), so the page opens
        // as in the not-forced case.
        jumpWebActivity(params);
    }

    private void jumpWebActivity(Map<String, String> params) {
        // Recording the time here makes this path and openPendantWebview debounce against each
        // other.
        mLastOpenWebTime = System.currentTimeMillis();
        String url = params.get("url");
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("needskey", true);
        // getFormatUrl returns null for an empty url, so this extra can be null.
        intent.putExtra("url", getFormatUrl(url));
        WebActivityLauncher.launch(mActivity, intent);
    }


    @NewJavascriptInterface
    public void closeActivityWebView(Map<String, String> params) {
        mLogger.i(TAG, "closeActivityWebView");
        // Passes true, whereas hideWebPendant passes false; what the flag changes is decided by
        // PendantViewController.
        mPendantViewController.hideWebContainer(true);
    }

    @NewJavascriptInterface
    public void openSchema(Map<String, String> params) {
        mLogger.i(TAG, "openschema");
        if (params == null) {
            return;
        }
        String schema = params.get("schema");
        if (schema == null) {
            return;
        }
        // Stored before the intent is resolved, replacing any callback a pending login was waiting
        // to answer.
        mJsCallbackValue = params.get("callback");
        int result = 0;
        Uri uri = Uri.parse(schema);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity checks that some installed app handles the URI, so an unhandled scheme
        // yields -1 instead of startActivity throwing.
        if (it.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(it);//加载schema
        } else {
            mLogger.i(TAG, "未找到scheme指定应用");
            result = -1;
        }

        setJSCallResult(mJsCallbackValue, result);
    }

    @NewJavascriptInterface
    public void openLoginPage(Map<String, String> params) {
        if (mLoginServiceInterface != null) {
            mJsCallbackValue = params.get("callback");
            mLogger.i(TAG, "openLoginPage");
            // A guest gets a no-login notice and the reply comes later from the login observer; a
            // logged-in user has the cookie replanted and gets 0 at once.
            if (mLoginServiceInterface.isGuest()) {//需要登录
                mLoginServiceInterface.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
                if (!mIsInitLoginListener) {
                    initLoginListener();
                }
            } else {//已经是登陆态
                mLogger.i(TAG, "登录成功，重新刷cookie");
                // setJSCallResult dereferences mPendantComponentImpl, so without it no reply is
                // sent.
                if (mPendantComponentImpl != null) {
                    WebComponentManager.getInstance().replantCookie();
                    setJSCallResult(mJsCallbackValue, 0);
                } else {
                    mLogger.e(TAG,"mPendantComponentImpl == null");
                }
            }
        }
    }

    @NewJavascriptInterface
    public void setPendantSize(Map<String, String> params) {
        if (params == null) {
            return;
        }

        int w = 0;
        int h = 0;
        try {
            // Sizes arrive in dp and become px; a missing or non-numeric value jumps to the catch,
            // leaving any size not yet set at 0.
            w = dip2px(Integer.valueOf(params.get("width")));
            h = dip2px(Integer.valueOf(params.get("height")));
            // When both are 0, percentages of the screen are used instead, e.g. width_ratio 80 on
            // a 1080 px wide screen gives 1080 * 80 / 100 = 864 px.
            if (w == 0 && h == 0) {
                int width = getScreenWidth();
                int height = getScreenHeight();
                int wR = Integer.valueOf(params.get("width_ratio"));
                int hR = Integer.valueOf(params.get("height_ratio"));
                w = width * wR / 100;
                h = height * hR / 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout changes only when both sizes are nonzero; otherwise the current size stays.
        if (w != 0 && h != 0) {
            if (mPendantViewController != null) {
                mPendantViewController.setWebLayoutSize(w, h);
            }
        }

        // Answers synchronously with callback id 1 and no parameters, whether or not the size was
        // applied.
        JsCallBuilder.create(mWebClient.getCallHandler())

                .setFunctionName(params.get("callback"))
                .setCallbackId(1)
                .setAsync(false)

                .dispatch();
    }

    @NewJavascriptInterface
    public void hideWebPendant(Map<String, String> params) {
        mLogger.i(TAG, "hideWebPendant");
        if (mPendantViewController != null) {
            mPendantViewController.hideWebContainer(false);
        } else {
            mLogger.i(TAG, "hideWebPendant mPendantViewController = null");
        }
    }

    @NewJavascriptInterface
    public void showWebPendant(Map<String, String> params) {
        mLogger.i(TAG, "showWebPendant");
        String viewId = params.get("view_id");
        mLogger.i(TAG, "showWebPendant viewId " + viewId);
        long id = 0;
        try {
            // A missing or unparsable view_id leaves id at 0, which is still passed on.
            id = Long.parseLong(viewId);
        } catch (Exception e) {
            mLogger.e(TAG, "showWebPendant e" + e.toString());
        }

        mPendantViewController.showWebContainerForView(id);
    }

    @NewJavascriptInterface
    public void closePendantWebview(Map<String, String> params) {
        mLogger.i(TAG, "closePendantWebview");
        if (mHalfSizeWebviewDialog != null) {
            mHalfSizeWebviewDialog.dismiss();
        }
    }


    /**
     * Host-side counterpart of closePendantWebview, for callers other than the page.
     */
    public void hideHalfWebViewDialog() {
        if (mHalfSizeWebviewDialog != null) {
            mHalfSizeWebviewDialog.dismiss();
        }
    }

    private String getFormatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Appends fromid=unknown with & when the url already has a query and ? otherwise, e.g.
        // "a?b=1" becomes "a?b=1&fromid=unknown".
        String newUrl = new StringBuilder(url).append(url.contains("?") ? "&fromid=" : "?fromid=").append("unknown").toString();
        return newUrl;
    }

    /**
     * 获取高度
     */
    public int getScreenHeight() {
        // Measured from mActivity, so the interface must already be attached to an activity.
        return DisplayUtils.getScreenHeight(mActivity);
    }

    /**
     * 获取宽度
     */
    public int getScreenWidth() {
        return DisplayUtils.getScreenWidth(mActivity);
    }

    private int dip2px(float dpValue) {
        return DisplayUtils.dip2px(mActivity, dpValue);
    }

    /**
     * Replies asynchronously with callback id 0, passing the result code plus uid, a2 and tinyid
     * from the current login state, which stay 0 or null when there is no state.
     */
    private void setJSCallResult(String callback, int code) {

        // Reads login through mPendantComponentImpl's context provider, not
        // mLoginServiceInterface, so mPendantComponentImpl must be set.
        LoginState loginState = mPendantComponentImpl.getContextProvider().getLoginService().getLoginState();

        long uid = 0;
        byte[] a2 = null;
        long tinyid = 0;
        if (loginState != null) {
            // Each field re-reads the state from the service instead of using loginState.
            uid = mPendantComponentImpl.getContextProvider().getLoginService().getLoginState().uid;
            a2 = mPendantComponentImpl.getContextProvider().getLoginService().getLoginState().a2;
            tinyid = mPendantComponentImpl.getContextProvider().getLoginService().getLoginState().tinyid;
        }

        JsCallBuilder.create(mWebManager.getCallHandler())
                .setFunctionName(callback)
                .setCallbackId(0)
                .setAsync(true)
                .addParam("code", code)
                .addParam("uid", uid)
                .addParam("a2", a2)
                .addParam("tinyid", tinyid)
                .dispatch();
    }
}
