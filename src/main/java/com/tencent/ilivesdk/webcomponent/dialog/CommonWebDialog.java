/*
 * Concrete web dialog whose page sits below an optional title bar, configured from the fragment
 * arguments. onCreate stores the arguments, readArguments copies them into the flag fields, and
 * createWebConfig feeds those flags into the web config. initTitleBar builds the title bar from
 * the same arguments and hides its view unless "showTitleBar" was true. The web page and the
 * progress indicator share one CONTAINER view, and registerJsModules installs the full set of page
 * script modules.
 */
package com.tencent.ilivesdk.webcomponent.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.ilivesdk.webcomponent.WebAnimStyles;
import com.tencent.ilivesdk.webcomponent.WebComponentDrawables;
import com.tencent.ilivesdk.webcomponent.WebComponentLayouts;
import com.tencent.ilivesdk.webcomponent.WebComponentViewIds;
import com.tencent.ilivesdk.webcomponent.js.AppJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.ComodityJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.DeviceJavacriptInterface;
import com.tencent.ilivesdk.webcomponent.js.ExternalJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.LoginJsModule;
import com.tencent.ilivesdk.webcomponent.js.MediaJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.ReportJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.UIJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.widget.TitleBarWidget;
import com.tencent.okweb.framework.component.TitleBar2;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.jsmodule.EventJavascriptInterface;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 页面弹框，上方有标题栏
 */
public class CommonWebDialog extends BaseWebDialogFragment {
    /** 初始化配置参数 */
    public Bundle arguments;
    /** 标题栏view */
    public View titleBarView;
    /** 标题栏控件 */
    public TitleBar2 titleBarWidget;
    /** 是否安全url */
    public boolean safeUrl;
    /** 是否显示进度 */
    public boolean progressVisible = true;
    /** 是否硬件加速 */
    public boolean hardwareAcceleration;
    /** 是否由网页移除加载提示 */
    public boolean removeLoadingByWeb = false;
    /**
     * These two are not read from the arguments, so they stay false unless set directly.
     */
    public boolean keepAlive = false;
    public boolean cacheEnabled = false;
    /** 是否显示标题 */
    public boolean showTitleBar = false;

    @Override
    public WebConfig createWebConfig() {
        // Each flag goes to one setter: cacheEnabled to shared cookies, hardwareAcceleration to
        // caching, removeLoadingByWeb to preload, keepAlive to the error page, progressVisible to
        // retry and safeUrl to auto-retry. Debug is always on, and the title bar widget is passed
        // as the client.
        return new WebConfig.Builder()
                .setSharedCookie(cacheEnabled)
                .setCacheEnabled(hardwareAcceleration)
                .setPreloadEnabled(removeLoadingByWeb)
                .setShowErrorPage(keepAlive)
                .setRetryEnabled(progressVisible)
                .setDebugEnabled(true)
                .setAutoRetry(safeUrl)
                .setClient(titleBarWidget)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        readArguments(arguments);
        // Called after the base onCreate, so this normal style and theme replace the no-title
        // style set there.
        setStyle(STYLE_NORMAL, WebAnimStyles.commonWebDialogStyle);
    }

    @Override
    public int getLayoutId() {
        return WebComponentLayouts.webPage;
    }

    @Override
    // 查找进度条容器
    public FrameLayout findProgressContainer(View root) {
        // Uses the same view id as findWebContainer, so progress and web content share one
        // FrameLayout.
        return (FrameLayout) root.findViewById(WebComponentViewIds.CONTAINER);
    }

    @Override
    // 查找web容器
    public FrameLayout findWebContainer(View root) {
        return (FrameLayout) root.findViewById(WebComponentViewIds.CONTAINER);
    }

    @Override
    public void configureDialog(Dialog dialog) {
        // 配置对话框
        if (null == dialog) {
            return;
        }

        // Window changes are skipped when the dialog has no window yet.
        if (dialog.getWindow() != null) {
            // 输入法会顶到输入框
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            //  不用系统默认的fragment窗口背景
            dialog.getWindow().setBackgroundDrawable(null);
        }
    }

    @Override
    public void initTitleBar(View root) {
        titleBarWidget = createTitleBar(root);
        // The title bar widget is still built; only its view is hidden.
        if (!showTitleBar && titleBarView != null) {
            titleBarView.setVisibility(View.GONE);
        }
    }

    /** 注册jsmodule模块 */
    @Override
    public void registerJsModules() {
        // ReportJavascriptInterface is also registered by initWebPage before this runs;
        // registering it again here clears that earlier instance under the same name.
        registerJsModule(new UIJavascriptInterface(webClient));
        registerJsModule(new AppJavascriptInterface(webClient));
        registerJsModule(new DeviceJavacriptInterface(webClient));
        registerJsModule(new MediaJavascriptInterface(webClient));
        registerJsModule(new EventJavascriptInterface(webClient));
        registerJsModule(new ComodityJavascriptInterface(webClient));
        registerJsModule(new ReportJavascriptInterface(webClient));
        registerJsModule(new ExternalJavascriptInterface(webClient));
        registerJsModule(new LoginJsModule(webClient));
    }

    /**
     * 创建通用标题栏
     *
     * @param root 容器
     * @return 标题栏，无法创建时为null
     */
    public TitleBar2 createTitleBar(View root) {
        // Returns null when there is no root or no arguments. titleBarView is looked up before the
        // arguments check, so it can be set even when no widget is returned.
        if (root == null) {
            return null;
        }
        titleBarView = root.findViewById(WebComponentViewIds.TITLE_BAR);
        if (arguments == null) {
            return null;
        }
        TitleBarWidget titleBar = null;
        if (titleBarView != null) {
            titleBar = new TitleBarWidget(root.getContext(), titleBarView);
            titleBar.setClient(webClient);
            final boolean leftClickClose = arguments.getBoolean("leftClickClose", false);
            // "right_close" takes precedence: the back button is hidden, and a right-side close
            // icon dismisses the dialog. Otherwise "hide_title_left" just hides back.
            if (arguments.getBoolean("right_close", false)) {
                titleBar.hideBack();
                titleBar.setSubtitleRes(WebComponentDrawables.closeIconNormal);
                titleBar.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        dismiss();
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
            } else if (arguments.getBoolean("hide_title_left", false)) {
                // 隐藏左上角按钮
                titleBar.hideBack();
            } else {
                titleBar.setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        // Back dismisses when "leftClickClose" is set, when no web view is bound,
                        // or when the view has no history; otherwise it steps back one page. For
                        // example, after two in-page navigations, two presses return to the first
                        // page and a third closes the dialog.
                        if (leftClickClose || webView == null || webView.canGoBack() == false) {
                            dismiss();
                        } else {
                            webView.goBack();
                        }
                        EventCollector.getInstance().onViewClicked(view);
                    }
                });
            }
            if (arguments.getBoolean("hide_title_divider", false)) {
                titleBar.setTitleRes(-0x1);
            }
            titleBar.clearRight();
        }
        return titleBar;
    }

    /**
     * Re-reads "url" and "mPreload" as the base onCreate does, and adds the flags. safe_url,
     * progress_visible and is_hardware_acceleration default to true, and the rest default to
     * false. A null bundle leaves every field unchanged.
     */
    public final void readArguments(Bundle data) {
        //检测数据合法性
        if (null != data) {
            url = data.getString("url");
            preload = data.getBoolean("mPreload");
            safeUrl = data.getBoolean("safe_url", true);
            data.getString("cover_url");
            progressVisible = data.getBoolean("progress_visible", true);
            hardwareAcceleration = data.getBoolean("is_hardware_acceleration", true);
            removeLoadingByWeb = data.getBoolean("remove_loading_byweb", false);
            showTitleBar = data.getBoolean("showTitleBar", false);

        }
    }
}
