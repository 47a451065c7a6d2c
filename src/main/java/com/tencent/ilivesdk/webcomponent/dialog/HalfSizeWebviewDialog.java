/*
 * Hosts a web page in a dialog that slides up from the bottom in portrait or in from the right in
 * landscape, sized and styled from fragment arguments read in onCreate. bindViews, reached through
 * initTitleBar, looks up the title bar, back and close icons and mask, and configureDialog then
 * sizes the window and, when enabled, hooks page titles into the title text. historyDepth counts
 * in-dialog navigations: openUrl with target 0 raises it, the back icon lowers it, and
 * updateBackButton shows the back icon only while it is non-zero. registerJsModules exposes six
 * named bridge modules, and the inner UI interface routes openUrl either into this dialog or into
 * a new WebActivity.
 */
package com.tencent.ilivesdk.webcomponent.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilivesdk.webcomponent.WebActivityLauncher;
import com.tencent.ilivesdk.webcomponent.WebAnimStyles;
import com.tencent.ilivesdk.webcomponent.WebComponentDrawables;
import com.tencent.ilivesdk.webcomponent.WebComponentLayouts;
import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.ilivesdk.webcomponent.WebComponentViewIds;
import com.tencent.ilivesdk.webcomponent.activity.WebActivity;
import com.tencent.ilivesdk.webcomponent.js.AppJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.DeviceJavacriptInterface;
import com.tencent.ilivesdk.webcomponent.js.LoginJsModule;
import com.tencent.ilivesdk.webcomponent.js.MediaJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.UIJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.utils.Logger2;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.EventJavascriptInterface;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface;
import com.tencent.okweb.utils.ValueProvider;
import com.tencent.okweb.webview.listeners.PageUrlListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Map;

/**
 * 半屏
 */
public class HalfSizeWebviewDialog extends BaseWebDialogFragment
{
    /**
     * Callback fired from onDetach; it is cleared after firing, so each assignment is notified at
     * most once.
     */
    public interface DismissListener
    {
        void onDismiss();
    }

    public ViewGroup titleBar;
    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleText;
    /**
     * Width and height in pixels; 0 means use the default computed in configureDialog for the
     * current orientation.
     */
    public int dialogHeight = 0;
    public int dialogWidth;
    public View maskView;
    /**
     * Never changed by real browser history, only by openUrl target 0 (up) and the back icon
     * (down), so it can drift from what the web client reports.
     */
    public int historyDepth = 0; //浏览器返回深度，为0时没有上页
    public boolean leftClickClose;
    public boolean showTitleBar = false;
    public DismissListener dismissListener;
    /**
     * Applied with setDimAmount after the window attributes are written, so it replaces the 0
     * stored in the layout params.
     */
    public float dimAmount = 1f;
    public boolean isLandscape = false;
    public boolean needTopRadius = false;

    /**
     * Needs a root inflated from one of the two web layouts, since every lookup except the mask is
     * used without a null check.
     */
    public void bindViews(View root)
    {

        titleBar = root.findViewById(WebComponentViewIds.TITLE_BAR);
        // Read before configureDialog runs, so showTitleBar must already hold its argument value
        // when this is called.
        titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        backButton = root.findViewById(WebComponentViewIds.LEFT_ICON);
        closeButton = root.findViewById(WebComponentViewIds.RIGHT_ICON);
        titleText = root.findViewById(WebComponentViewIds.TITLE);

        closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Click reporting wraps each handler: the before hook, then the action, then the
                // clicked hook.
                EventCollector.getInstance().onViewClickedBefore(v);
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventCollector.getInstance().onViewClickedBefore(v);
                // When the web client cannot go back the dialog closes; otherwise only the depth
                // counter drops, e.g. from 1 to 0, which hides the back icon.
                if (!webClient.canGoBack())
                {
                    dismiss();
                }
                else
                {
                    // 板块内点击返回的情况
                    historyDepth--;
                    refreshBackButton(HalfSizeWebviewDialog.this);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        maskView = root.findViewById(WebComponentViewIds.MASK);

    }

    /**
     * Static entry point so the inner JS interface and click listeners can refresh the icon
     * through the dialog reference.
     */
    public static void refreshBackButton(HalfSizeWebviewDialog webviewDialog)
    {
        webviewDialog.updateBackButton();
    }


    /**
     * Dereferences the inherited dialog without a check, so it must only run while the dialog
     * exists, as in onStart.
     */
    public void applyFullscreenFlags()
    {
        if (isLandscape)
        {
            // 全面屏幕沉浸适配方案
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    public WebConfig createWebConfig()
    {
        // Cache, retry and debug are all switched on for every instance of this dialog.
        return new WebConfig.Builder()
                .setCacheEnabled(true)
                .setRetryEnabled(true)
                .setDebugEnabled(true)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to 0 for width and height, which configureDialog treats as use
        // the default size.
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            dialogWidth = arguments.getInt("width");
            dialogHeight = arguments.getInt("height");
            showTitleBar = arguments.getBoolean("showTitleBar", false);
            isLandscape = arguments.getBoolean("isLandscape", false);
            dimAmount = arguments.getFloat("dimAmount", 1.0f);
            leftClickClose = arguments.getBoolean("leftClickClose", false);
            // Writes the inherited needPreloadUrl flag from an argument named
            // plantCookieWhenResume.
            needPreloadUrl = arguments.getBoolean("plantCookieWhenResume", false);
            needTopRadius = arguments.getBoolean("needTopRadius",false);
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        if (dismissListener != null)
        {
            // Cleared right after the call so a later detach does not notify the same listener
            // again.
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs after super.onStart so the flags are set on the dialog window once the base start
        // logic has finished.
        applyFullscreenFlags();
    }


    @Override
    public int getLayoutId()
    {
        return isLandscape ? WebComponentLayouts.LAYOUT_LANDSCAPE : WebComponentLayouts.LAYOUT_PORTRAIT;
    }

    @Override
    public FrameLayout findProgressContainer(View contentView)
    {
        // Progress view and web view share the same container in both layouts.
        return (FrameLayout) contentView.findViewById(WebComponentViewIds.CONTAINER);
    }

    @Override
    public FrameLayout findWebContainer(View contentView)
    {
        return (FrameLayout) contentView.findViewById(WebComponentViewIds.CONTAINER);
    }

    @Override
    public void configureDialog(Dialog dialog)
    {
        if (dialog == null)
        {
            return;
        }
        // Touching outside the half-size window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null)
        {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Zeroed in the params here; the real dim level is set separately from dimAmount after
            // setAttributes.
            layoutParams.dimAmount = 0;
            if (!isLandscape)
            {
                window.setWindowAnimations(WebAnimStyles.ANIM_BOTTOM_SLIDE);
                layoutParams.gravity = Gravity.BOTTOM;

                // Portrait defaults: full width, and half the screen height, e.g. a 1920 px screen
                // gives 960.
                if (dialogWidth == 0)
                {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                else
                {
                    layoutParams.width = dialogWidth;
                }

                if (dialogHeight == 0)
                {
                    layoutParams.height = DisplayUtils.getScreenHeight(dialog.getContext()) / 2;
                }
                else
                {
                    layoutParams.height = dialogHeight;
                }
            }
            else
            {
                window.setWindowAnimations(WebAnimStyles.ANIM_RIGHT_SLIDE);
                layoutParams.gravity = Gravity.RIGHT;
                if (dialogWidth == 0)
                {
                    // Landscape default is half the screen width, e.g. 2340 px gives 1170; on a
                    // pad the screen height is halved instead.
                    int width = DisplayUtils.getScreenWidth(dialog.getContext());
                    if (DisplayUtils.isPad(dialog.getContext()))
                    {
                        width = DisplayUtils.getScreenHeight(dialog.getContext());
                    }
                    layoutParams.width = width / 2;
                }
                else
                {
                    layoutParams.width = dialogWidth;
                }
                if (dialogHeight == 0)
                {
                    // A height of 0 fills the full window height on the right side.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                else
                {
                    layoutParams.height = dialogHeight;
                }
            }
            window.setAttributes(layoutParams);
            window.setDimAmount(dimAmount);

        }
        // Title tracking is only hooked when the bar is shown, since the bar is hidden otherwise.
        if(showTitleBar){
            bindTitleUpdates();
        }
        // The mask is only kept when rounded top corners are requested; if bindViews has not run
        // yet, hideMask does nothing.
        if(!needTopRadius){
            hideMask();
        }
    }

    /**
     * Null-safe because it may be reached before or without a root that contains the mask view.
     */
    public void hideMask()
    {
        if (maskView != null)
        {
            maskView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initTitleBar(View content)
    {
        // Views must be bound before styling, because setupTitleStyle dereferences titleBar.
        bindViews(content);
        setupTitleStyle();
    }


    public void setupTitleStyle()
    {
        if (!isLandscape)
        {
            // 竖屏时使用带背景的标题栏
            titleBar.setBackgroundResource(WebComponentDrawables.TITLE_BAR_BG);
        }
    }

    public void bindTitleUpdates()
    {
        // Page title events update the title text, skipping empty titles and ones that begin with
        // a URL scheme or a fixed host prefix, so a raw address never shows as a title.
        webView.addChromeClientListener(new PageUrlListener()
        {
            @Override
            public void onEvent(String content)
            {
                if (TextUtils.isEmpty(content)
                        || content.startsWith("http://")
                        || content.startsWith("https://")
                        || content.startsWith("now.qq.com"))
                {
                    return;
                }
                titleText.setText(content);
            }
        });
    }


    /**
     * Final, so every caller, including the static refreshBackButton, gets the same visibility
     * rule: hidden at depth 0, visible at any other value.
     */
    public final void updateBackButton()
    {
        if (historyDepth == 0)
        {
            backButton.setVisibility(View.GONE);
        }
        else
        {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerJsModules()
    {
        // Each module is registered with a provider that calls a create method instead of passing
        // an instance; subclasses can override those methods to supply their own interfaces.
        JsModule jsModule = webClient.getJsModule();

        jsModule.registerModule("ui", new ValueProvider<JsModule>()
        {
            @Override
            public JsModule get()
            {
                return createUiJsInterface();
            }
        });

        jsModule.registerModule("app", new ValueProvider<JsModule>()
        {
            @Override
            public JsModule get()
            {
                return createAppJsInterface();
            }
        });

        // 注册自定义的音视频相关能力
        jsModule.registerModule("media", new ValueProvider<JsModule>()
        {
            @Override
            public JsModule get()
            {
                return createMediaJsInterface();
            }
        });

        jsModule.registerModule("device", new ValueProvider<JsModule>()
        {
            @Override
            public JsModule get()
            {
                return createDeviceJsInterface();
            }
        });

        jsModule.registerModule("event", new ValueProvider<JsModule>()
        {
            @Override
            public JsModule get()
            {
                return createEventJsInterface();
            }
        });

        jsModule.registerModule("login", new ValueProvider<JsModule>()
        {
            @Override
            public JsModule get()
            {
                // Login is the only module built inline rather than through an overridable create
                // method.
                return new LoginJsModule(webClient);
            }
        });
    }


    public UIJavascriptInterface createUiJsInterface()
    {
        // Returns the inner subclass so openUrl is routed through this dialog instead of the base
        // UI interface.
        return new WebUIJavascriptInterface(webClient);
    }

    public AppJavascriptInterface createAppJsInterface()
    {
        return new AppJavascriptInterface(webClient);
    }

    public MediaJavascriptInterface createMediaJsInterface()
    {
        return new MediaJavascriptInterface(webClient);
    }

    public DeviceJavacriptInterface createDeviceJsInterface()
    {
        return new DeviceJavacriptInterface(webClient);
    }

    public EventJavascriptInterface createEventJsInterface()
    {
        return new EventJavascriptInterface(webClient);
    }

    public class WebUIJavascriptInterface extends UIJavascriptInterface
    {
        public WebUIJavascriptInterface(BaseWebClient webClient)
        {
            super(webClient);
        }

        @NewJavascriptInterface
        @Override
        public void openUrl(Map<String, String> params)
        {
            // Both values may be absent; a null or non-numeric target falls into the catch and
            // defaults to 1.
            String url = params.get("url");
            String target = params.get("target");
            int intTarget;
            try
            {
                intTarget = Integer.valueOf(target);
            }
            catch (Exception e)
            {
                Logger2.error("UIJavascriptInterface", "illegal target");
                intTarget = 1;
            }
            // Target 0 opens inside this dialog, 1 opens a separate WebActivity, and any other
            // number does nothing.
            switch (intTarget)
            {
                case 0:
                    if (isSupportedUrl(url))
                    {
                        HalfSizeWebviewDialog.this.webClient.loadUrl(url);
                        historyDepth++; //页面跳转，深度+1
                        refreshBackButton(HalfSizeWebviewDialog.this);
                    }
                    else
                    {
                        Logger2.error("UIJavascriptInterface", "illegal url");
                    }
                    break;
                case 1:
                    if (isSupportedUrl(url))
                    {
                        // Built from the component manager's context rather than the dialog's, and
                        // carries the dialog's leftClickClose setting to the new page.
                        Intent intent = new Intent(WebComponentManager.getInstance().getContext(), WebActivity.class);
                        intent.putExtra("needskey", true);
                        intent.putExtra("url", url);
                        intent.putExtra("leftClickClose", HalfSizeWebviewDialog.this.leftClickClose);
                        WebActivityLauncher.launch(WebComponentManager.getInstance().getContext(), intent);
                    }
                    break;
            }
        }

        private boolean isSupportedUrl(String url)
        {
            // Only http, https and file schemes pass; null or empty URLs are rejected by the
            // isEmpty check before startsWith is reached.
            return !TextUtils.isEmpty(url)
                    && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
        }

    }

}
