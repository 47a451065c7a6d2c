/*
 * Implements a JavaScript module named "ui" through which page script drives the native shell
 * around the web view. It covers closing or unwinding pages, toasts, opening URLs in place, in a
 * new activity or in a half-size dialog, error views, title bar text and buttons, and native
 * dialogs. Button and dialog handlers report clicks back by dispatching the page-supplied callback
 * name with callback id 0. The title bar comes from the web client's config, and the title methods
 * return quietly when it or the client is absent. onJsDestroy clears mActivity, which the dialog,
 * URL and color paths rely on.
 */
package com.tencent.ilivesdk.webcomponent.js;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilivesdk.webcomponent.WebActivityLauncher;
import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.ilivesdk.webcomponent.WebComponentStrings;
import com.tencent.ilivesdk.webcomponent.WebDrawable;
import com.tencent.ilivesdk.webcomponent.activity.WebActivity;
import com.tencent.ilivesdk.webcomponent.dialog.HalfSizeWebviewDialog;
import com.tencent.ilivesdk.webcomponent.utils.Logger2;
import com.tencent.okweb.framework.calljs.JsCallBuilder;
import com.tencent.okweb.framework.component.TitleBar2;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.core.ui.PageHostDelegate;
import com.tencent.okweb.framework.jsmodule.BaseJSModule;
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface;
import com.tencent.okweb.webview.BaseWebView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class UIJavascriptInterface extends BaseJSModule {

    public static final String TAG = "UIJavascriptInterface";

    public UIJavascriptInterface(BaseWebClient client) {
        super(client);
    }

    /**
     * Returns a web view only when the adapter reports layout id 0 and its widget's view is a
     * BaseWebView. Otherwise it returns null, which refreshTitle turns into a null title.
     */
    private BaseWebView getWebView() {
        if (mWebAdapter != null && mWebAdapter.getLayoutId() == 0) {
            // 针对使用 WebViewWidget 的 WebClient，可以直接通过 Adapter 拿到 WebView
            if (mWebAdapter.getWidget() != null && mWebAdapter.getWidget().getView() instanceof BaseWebView) {
                return (BaseWebView) mWebAdapter.getWidget().getView();
            }
        }

        return null;
    }

    @Override
    public void onJsCreate() {

    }

    @Override
    public void onJsDestroy() {
        // Drops the activity reference so the module holds no activity once the page is destroyed.
        mActivity = null;
    }

    @Override
    public String getName() {
        return "ui";
    }


    /**
     * Values of the page's target argument in openUrl.
     */
    private static final int OPEN_URL_TYPE_DEFAULT = 0;    //当前页面打开url
    private static final int OPEN_URL_TYPE_NEW_ACTIVITY = 1;
    private static final int OPEN_URL_TYPE_NEW_DIALOG = 2;

    @NewJavascriptInterface
    public void closeCurrentWebView(Map<String,String> params) {
        // Closing is delegated to the UI host that holds the client; with no host nothing happens.
        PageHostDelegate delegate = mWebClient.getUiHolder();
        if (delegate != null) {
            delegate.close();
        }
    }

    @NewJavascriptInterface
    public void backToWebView(Map<String,String> params) {
        String indexstr = params.get("index");
        // index is the position, in the activity service's list, of the activity to return to. A
        // missing or non-numeric index throws inside the try and is only logged, so no activity is
        // finished.
        try {
            int index = Integer.valueOf(indexstr);
            List<WeakReference<Activity>> weakReferenceList = WebComponentManager.getInstance().getActivityLifeService().getActivities();
            // Every activity after index is finished. For example, with four tracked activities
            // and index 1, the ones at positions 2 and 3 finish.
            for (int i = index + 1; i < weakReferenceList.size(); i++) {
                WeakReference<Activity> weakReference = weakReferenceList.get(i);
                // Entries whose activity has already been garbage-collected are skipped.
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().finish();
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
        }

    }

    @NewJavascriptInterface
    public void showTips(Map<String,String> params) {
        int level;
        // iconMode maps to a toast level: "2" gives 0, "3" gives 1, and anything else, including
        // an absent value, gives 2.
        String iconMode = params.get("iconMode");
        if ("2".equals(iconMode)) {
            level = 0;
        } else if ("3".equals(iconMode)) {
            level = 1;
        } else {
            level = 2;
        }
        String text = params.get("text");
        WebComponentManager.getInstance().getToast().showToast(text, level);
    }

    @NewJavascriptInterface
    public void openUrl(final Map<String,String> params) {
        final String url = params.get("url");
        String targetstr = params.get("target");
        // target defaults to a new activity. An absent or malformed target is logged and keeps
        // that default, while a number outside 0 to 2 matches no case and does nothing.
        int target = OPEN_URL_TYPE_NEW_ACTIVITY;
        try {
            target = Integer.valueOf(targetstr);
        } catch (Exception e) {
            Logger2.error(TAG, "illegal target");
        }
        switch (target) {
            case OPEN_URL_TYPE_DEFAULT:
                mWebClient.loadUrl(url);
                break;
            case OPEN_URL_TYPE_NEW_ACTIVITY:
                if (!TextUtils.isEmpty(url)) {
                    // The host's login check runs first, and the launch happens inside its
                    // runnable. Only http, https and file URLs are launched; other schemes are
                    // dropped silently.
                    WebComponentManager.getInstance().getHost().checkLogin(mActivity, new Runnable() {
                        @Override
                        public void run() {
                            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
                                Intent intent = new Intent(mActivity, WebActivity.class);
                                intent.putExtra("needskey", true);
                                intent.putExtra("url", url);
                                WebActivityLauncher.launch(WebComponentManager.getInstance().getContext(), intent);
                            }
                        }
                    }) ;

                }
                break;
            case OPEN_URL_TYPE_NEW_DIALOG:
                // The dialog needs a support fragment manager, so any other activity type opens
                // nothing.
                if (!(mActivity instanceof FragmentActivity)) {
                    break;
                }
                HalfSizeWebviewDialog dialog = new HalfSizeWebviewDialog();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // Landscape gives a full-width dialog 255 dp tall, and portrait a 375 dp wide,
                // full-height panel. Sizes are converted to pixels for the current display.
                if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    bundle.putInt("width", ViewGroup.LayoutParams.MATCH_PARENT);
                    bundle.putInt("height", DisplayUtils.dpToPx(mActivity, 255.0F));
                } else {
                    bundle.putInt("width", DisplayUtils.dpToPx(mActivity, 375.0F));
                    bundle.putInt("height", ViewGroup.LayoutParams.MATCH_PARENT);
                }
                dialog.setArguments(bundle);
                dialog.show( ((FragmentActivity)mActivity).getSupportFragmentManager(), "");
                break;
        }

    }





    /**
     * Both spellings of stop loading, and hideLoading below, do the same thing: they dismiss the
     * client's error view.
     */
    @NewJavascriptInterface
    public void stoploading(final Map<String,String> params) {
        Logger2.error(TAG, "stoploading");
        if (mWebClient != null) {
            mWebClient.dismissError();
        }
    }

    @NewJavascriptInterface
    public void stopLoading(final Map<String,String> params) {
        Logger2.error(TAG, "stoploading");
        if (mWebClient != null) {
            mWebClient.dismissError();
        }
    }

    @NewJavascriptInterface
    public void showLoadFailView(final Map<String,String> params) {
        Logger2.error(TAG, "showLoadFailView");
        mWebClient.showNetworkError();
    }

    @NewJavascriptInterface
    public void hideLoading(final Map<String,String> params) {
        Logger2.error(TAG, "hideLoading");
        if (mWebClient != null) {
            mWebClient.dismissError();
        }
    }

    @NewJavascriptInterface
    public void showLoading(final Map<String,String> params) {
        mWebClient.hideLoading();
    }

    @NewJavascriptInterface
    public void setBackButton(Map<String,String> params) {
        // Stores the page's callback name in the client under the key "setBackButton" for later
        // use; this method does not invoke it.
        mWebClient.putCallback("setBackButton", params.get("callback"));
    }

    @NewJavascriptInterface
    public void refreshTitle(final Map<String,String> params) {
        WebView webView = getWebView();
        // With no reachable web view, the title bar's title is set to null.
        String title = webView == null ? null : webView.getTitle();
        TitleBar2 handler = null;
        if (mWebClient != null) {
            // The title bar is the config's client; a missing client or config leaves handler
            // null.
            handler = mWebClient.getConfig() == null ? null : mWebClient.getConfig().getClient();
        }
        if (handler != null) {
            handler.setTitle(title);
        }
    }

    @NewJavascriptInterface
    public void setTitle(final Map<String,String> params) {

        TitleBar2 handler = null;
        if (mWebClient != null) {
            handler = mWebClient.getConfig() == null ? null : mWebClient.getConfig().getClient();
        }
        if (handler == null) {
            return;
        }
        String title = params.get("title");
        String subtitle = params.get("subTitle");
        // Title and subtitle are both applied even when absent, so a missing key passes null.
        handler.setTitle(title);
        handler.setSubtitle(subtitle);
    }

    @NewJavascriptInterface
    public void setLeftTitleButton(final Map<String,String> params) {
        TitleBar2 handler = null;
        if (mWebClient != null) {
            handler = mWebClient.getConfig() == null ? null : mWebClient.getConfig().getClient();
        }
        if (handler == null) {
            return;
        }
        final String callback = params.get("callback");
        // Without a callback, any back listener already on the title bar stays in place.
        if (!TextUtils.isEmpty(callback)) {
            handler.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Click-tracking hooks wrap the dispatch so the click is recorded before and
                    // after the page is notified.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    JsCallBuilder.create(mWebClient.getCallHandler()).setFunctionName(callback).setCallbackId(0).setAsync(true).dispatch();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }


        String text = params.get("text");
        // Non-empty text only sets the text. Otherwise visibility and icon are set: hidden must be
        // exactly "0" to make it visible, and any other or missing value hides it.
        if (!TextUtils.isEmpty(text)) {
            handler.setRightText(text);
        } else {
            boolean visible = "0".equals(params.get("hidden"));
            handler.setRightVisible(visible);
            String backStyle = params.get("backStyle");
            // Only "back" and "close" change the icon; any other style leaves it as it is.
            if (!TextUtils.isEmpty(backStyle)) {
                if (TextUtils.equals("back", backStyle)) {
                    handler.setRightIconRes(WebDrawable.BACK_ICON);
                } else if (TextUtils.equals("close", backStyle)) {
                    handler.setRightIconRes(WebDrawable.CLOSE_ICON);
                }
            }

        }
    }

    @NewJavascriptInterface
    public void setRightTitleButton(final Map<String,String> params) {
        TitleBar2 handler = null;
        if (mWebClient != null) {
            handler = mWebClient.getConfig() == null ? null : mWebClient.getConfig().getClient();
        }
        if (handler == null) {
            return;
        }
        // Only hidden equal to "0" configures the button. Any other value, including an absent
        // one, hides the title through hideTitle.
        if ("0".equals(params.get("hidden"))) {
            ColorStateList colorStateList = null;
            boolean noBack = "1".equals(params.get("disabled"));
            String callback = params.get("callback");
            String text = params.containsKey("text") ? params.get("text") : null;
            if (!TextUtils.isEmpty(text)) {
                String color = params.get("color");
                if (!TextUtils.isEmpty(color)) {
                    try {
                        // color is parsed as hex RGB, so "ff0000" gives 0xFF0000. The pressed and
                        // disabled states OR in alpha 0x80 (0x80FF0000), and the normal state OR
                        // in 0xFF. Eight-digit values above 7fffffff overflow int and land in the
                        // catch.
                        int  fontColor = Integer.parseInt(color, 16);
                        colorStateList =new ColorStateList(
                                new int[][]{
                                        new int[]{android.R.attr.state_pressed},
                                        new int[]{-android.R.attr.state_enabled},
                                        new int[]{}
                                },
                                new int[]{
                                        0x80000000 | fontColor,
                                        0x80000000 | fontColor,
                                        0xFF000000 |fontColor
                                }
                        );


                    } catch (NumberFormatException e) {
                        Logger2.info(TAG, "setRightTitleButton color format error");

                    }
                }
                // An absent or unparsable color falls back to the module's title text color
                // resource.
                if (colorStateList == null) {
                    colorStateList = mActivity.getResources().getColorStateList(WebComponentStrings.TITLE_TEXT_COLOR);
                }
                handler.setTitleWithColor(text, colorStateList);
            } else {
                String image = params.containsKey("image") ? params.get("image") : null;
                if (!TextUtils.isEmpty(image)) {
                    // Any image value other than "help" shows the more icon.
                    if (TextUtils.equals(image, "help")) {
                        handler.setSubtitleRes(WebDrawable.HELP_ICON);
                    } else { //more
                        handler.setSubtitleRes(WebDrawable.MORE_ICON);
                    }
                }
            }
            // disabled equal to "1" hides the back button; any other value shows it.
            handler.setBackVisible(!noBack);
            if (!TextUtils.isEmpty(callback)) {
                handler.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        JsCallBuilder.create(mWebClient.getCallHandler()).setFunctionName(callback).setCallbackId(0).setAsync(true).dispatch();
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            }

        } else {
            handler.hideTitle();
        }
    }



    @NewJavascriptInterface
    public void showDialog(final Map<String,String> params) {
        // Nothing is shown while the activity is finishing.
        if (mActivity.isFinishing()) {
            return;
        }
        final String callback = params.get("callback");
        String title = params.get("title");
        String text = params.get("text");
        String buttons = params.get("buttons");
        try {
            // buttons must be a JSON array of strings. A malformed value throws JSONException, is
            // printed, and shows no dialog; an empty array also shows nothing.
            JSONArray jsonObject = new JSONArray(buttons);
            if (jsonObject.length() > 0) {
                // With two or more entries only the first two are used, and an empty label in
                // either aborts. The first button reports index 0 and the second index 1.
                if (jsonObject.length() > 1) {
                    String str0 = (String)jsonObject.get(0);
                    String str1 = (String)jsonObject.get(1);
                    if (TextUtils.isEmpty(str0) || TextUtils.isEmpty(str1)) {
                        return;
                    }
                    if (mActivity instanceof FragmentActivity) {
                        DialogFactory.createTwoButtonDialog(mActivity, title, text, str0, str1, new CustomizedDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn btn) {
                                JsCallBuilder.create(mWebClient.getCallHandler()).setFunctionName(callback).setCallbackId(0).setAsync(true).addParam("index", 0).dispatch();
                            }
                        }

                                , new CustomizedDialog.ButtonListener() {
                                    @Override
                                    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn btn) {
                                        JsCallBuilder.create(mWebClient.getCallHandler()).setFunctionName(callback).setCallbackId(0).setAsync(true).addParam("index", 1).dispatch();
                                    }
                                }).show(((FragmentActivity)mActivity).getSupportFragmentManager(), "");
                    }
                } else {
                    // A single entry gives a one-button dialog that reports index 0; a
                    // non-fragment activity shows nothing.
                    if (mActivity instanceof FragmentActivity) {
                        String str0 = (String)jsonObject.get(0);

                        DialogFactory.createOneButtonDialog(mActivity, title, text, str0,  new CustomizedDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn btn) {
                                JsCallBuilder.create(mWebClient.getCallHandler()).setFunctionName(callback).setCallbackId(0).setAsync(true).addParam("index", 0).dispatch();
                            }
                        }

                                ).show(((FragmentActivity)mActivity).getSupportFragmentManager(), "");
                    }
                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
