/*
 * Hosts a web page in a fragment activity: it reads page options from the launch intent, builds a
 * web client with a JavaScript module registry and a binding that captures the web view, attaches
 * the client to the layout's container and loads the URL. Lifecycle changes, back presses,
 * activity results and connectivity broadcasts become JavaScript calls sent through the client's
 * call handler, such as visibilitychange, networkchange, titleEdit and medalCallback. The steps in
 * onCreate depend on each other in order: the layout must exist before views are looked up, and
 * the URL must be read before the client is built. onDestroy unregisters the receiver, releases
 * the adapter and client and empties the container.
 */
package com.tencent.ilivesdk.webcomponent.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.InputMethodUtils;
import com.tencent.ilivesdk.webcomponent.WebComponentDrawables;
import com.tencent.ilivesdk.webcomponent.WebComponentLayouts;
import com.tencent.ilivesdk.webcomponent.WebComponentManager;
import com.tencent.ilivesdk.webcomponent.WebComponentStrings;
import com.tencent.ilivesdk.webcomponent.WebComponentViewIds;
import com.tencent.ilivesdk.webcomponent.js.AppJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.ComodityJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.DeviceJavacriptInterface;
import com.tencent.ilivesdk.webcomponent.js.ExternalJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.LoginJsModule;
import com.tencent.ilivesdk.webcomponent.js.MediaJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.ReportJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.UIJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.utils.Logger2;
import com.tencent.ilivesdk.webcomponent.utils.PerformanceTimer;
import com.tencent.ilivesdk.webcomponent.widget.TitleBarWidget;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.okweb.filechoose.FileChooser;
import com.tencent.okweb.framework.binding.BindingFactory;
import com.tencent.okweb.framework.binding.BindingHandle;
import com.tencent.okweb.framework.calljs.JsCallBuilder;
import com.tencent.okweb.framework.component.TitleBar2;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.core.client.WebClientBuilder;
import com.tencent.okweb.framework.core.ui.PageHost;
import com.tencent.okweb.framework.jsmodule.DefaultJsModule;
import com.tencent.okweb.framework.jsmodule.EventJavascriptInterface;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.framework.loadstrategy.LoadStrategy;
import com.tencent.okweb.framework.loadstrategy.LoadStrategyFactory;
import com.tencent.okweb.framework.widget.WebWidget;
import com.tencent.okweb.utils.ValueProvider;
import com.tencent.okweb.webview.BaseWebView;
import com.tencent.okweb.webview.adapter.WebViewAdapter;
import com.tencent.okweb.webview.binding.WebViewBinding;
import com.tencent.okweb.webview.strategy.DefaultLoadStrategy;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseWebActivity extends FragmentActivity implements PageHost {
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Request codes matched in onActivityResult to decide which JavaScript callback, if any, gets
     * the result.
     */
    public static final int PAY_REQUEST_CODE = 100;
    public static final int WEAR_MEDAL_REQUEST_CODE = 112;
    public static final int CODE_MODIFY_GROUP_NAME = 895;

    /**
     * Set only when the notify utility class can be loaded by name; when it is absent, the
     * reflection in readIntentExtras and finish is skipped.
     */
    public Class<?> notifyUtilClass = null;

    public BaseWebView webView;
    public BaseWebClient webClient;
    public WebAdapter webAdapter;
    public Bundle extras;
    public FrameLayout webContainer;
    public TitleBar2 titleBar;
    public String url;
    public boolean progressVisible = true;
    public boolean hardwareAcceleration;
    public boolean safeUrl;
    public boolean removeLoadingByWeb = false;

    public boolean showTitleBar = false;

    /**
     * Handed to the web view when the binding is created, and fed results for request code 60001
     * in onActivityResult.
     */
    public FileChooser fileChooser = new FileChooser(this);
    public boolean cookieEnabled = false;

    /**
     * Registered in onCreate after the page starts loading and unregistered first thing in
     * onDestroy.
     */
    public NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

    public BaseWebActivity() {
        try {
            notifyUtilClass = Class.forName("com.tencent.now.app.start.QQNotifyUtil");
        } catch (ClassNotFoundException e) {
            notifyUtilClass = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info("LOAD_TAG", "Web click");
        PerformanceTimer.markStart("web_performance");

        // The launch intent supplies the URL and display flags read below.
        Intent intent = getIntent();

        // Resize lets the page shrink when the keyboard opens, and the keyboard stays hidden when
        // the page first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // If inflation throws, onCreate returns before the client, adapter and receiver are set
        // up.
        try {
            setContentView(getLayoutId());
        } catch (Exception e) {
            Logger2.printExceptionWithTag(TAG, e);
            return;
        }
        getWindow().setBackgroundDrawable(null);

        // Must run before initWebClient, because the load strategy reads the url field this sets.
        readIntentExtras(intent);

        // Built before the client exists; it needs only the inflated layout and the intent.
        titleBar = createTitleBar();

        // Modules are registered right after building, so they are in place before loadUrl runs.
        initWebClient(url);
        registerJSModuleExtra();


        webContainer = findViewById(WebComponentViewIds.CONTAINER);
        webAdapter = webClient.getWebAdapter();

        // A client with no adapter cannot show the page, so the activity closes instead of
        // attaching views.
        if (webAdapter == null) {
            Logger2.debug(TAG, "Web Wrapper init failed");
            finish();
            return;
        }

        // The container's parent is passed along with the container itself, so the client can
        // place views around the page.
        webClient.attachViews((ViewGroup) webContainer.getParent(), webContainer);
        webClient.loadUrl(url);

        // Records the starting network name, so the first networkchange call can report it as the
        // old type.
        networkName = DeviceJavacriptInterface.getNetworkName();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        PandoraMonitor.registerReceiver(this, networkReceiver, filter);

        PerformanceTimer.logElapsed("web_performance", "onCreate finish");
    }


    @Override
    public WebConfig createWebConfig() {
        return new WebConfig.Builder()
                .setSharedCookie(cookieEnabled)
                .setCacheEnabled(hardwareAcceleration)
                .setPreloadEnabled(removeLoadingByWeb)
                .setShowErrorPage(showTitleBar)
                .setRetryEnabled(progressVisible)
                .setDebugEnabled(true)
                .setAutoRetry(safeUrl)
                .setClient(titleBar)
                .build();
    }

    /**
     * The adapter gets the first chance at a new intent; the default handling runs only when the
     * adapter is missing or does not consume it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (webAdapter == null) {
            super.onNewIntent(intent);
            return;
        }
        if (!webAdapter.interceptIntent(intent)) {
            super.onNewIntent(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (webAdapter != null) {
            webAdapter.onResume();
        }
        PerformanceTimer.logElapsed("web_performance", "onResume finish");
        // Makes this page's client the one the shared manager works with while this activity is in
        // the foreground.
        WebComponentManager.getInstance().setWebClient(webClient);

        // Tells the page it became visible by calling its registered visibilitychange callback
        // with state 1; onStop sends state 0.
        String callbackValue = webClient.getCallback("visibilitychange");
        JsCallBuilder.create(webClient.getCallHandler())
                .addParam("state", 1)
                .setFunctionName(callbackValue)
                .setCallbackId(0)
                .setAsync(false)
                .dispatch();
    }

    @Override
    public void onPause() {
        Logger2.info(TAG, "onPause");
        super.onPause();
        WebComponentManager.getInstance().onPause();
    }

    @Override
    public Activity getParentActivity() {
        return this;
    }

    @Override
    public void closeCurrentPage() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webAdapter != null) {
            webAdapter.onStop();
        }
    }

    @Override
    public void onStop() {
        Logger2.info(TAG, "onStop");
        super.onStop();
        if (webAdapter != null) {
            webAdapter.onResume();
        }

        // Page visibility callback with state 0, mirroring the state 1 call in onResume.
        String callbackValue = webClient.getCallback("visibilitychange");
        JsCallBuilder.create(webClient.getCallHandler())
                .addParam("state", 0)
                .setFunctionName(callbackValue)
                .setCallbackId(0)
                .setAsync(false)
                .dispatch();
    }

    @Override
    public void finish() {
        Logger2.info(TAG, "finish");

        // Hides the keyboard while the focused view's window token is still valid, before the
        // window is torn down.
        if (getCurrentFocus() != null) {
            InputMethodUtils.hideSoftInput(this, getCurrentFocus().getWindowToken());
        }
        if (webAdapter != null) {
            webAdapter.onStart();
        }

        // Copies the selection held in static fields of the notify utility class into the result
        // intent, but only when both the selected uin and the wording text are non-empty. A
        // missing field or a null count throws and is logged, and the activity still closes.
        try {
            if (notifyUtilClass != null) {
                Field SelectedUin = notifyUtilClass.getField("sSelectedUin");
                Field SelectedWordingText = notifyUtilClass.getField("sSelectedWordingText");
                // The fields are static, so the object passed to get is ignored.
                if (!TextUtils.isEmpty((String) SelectedUin.get(notifyUtilClass))
                        && !TextUtils.isEmpty((String) SelectedWordingText.get(notifyUtilClass))) {
                    Intent intent = getIntent();
                    Field SelectedCount = notifyUtilClass.getField("sSelectedCount");
                    Field SelectedUinJsonArray = notifyUtilClass.getField("sSelectedUinJsonArray");

                    intent.putExtra("selected_uins", (String) SelectedUin.get(notifyUtilClass));
                    intent.putExtra("selected_wording",
                            (String) SelectedWordingText.get(notifyUtilClass));
                    intent.putExtra("selected_count", ((Integer) SelectedCount.get(notifyUtilClass)).intValue());
                    intent.putExtra("selected_uins_json_array",
                            (String) SelectedUinJsonArray.get(notifyUtilClass));
                    // The launch intent, with the selection extras added, is returned to the
                    // caller as an OK result.
                    setResult(RESULT_OK, intent);
                }
            }

        } catch (Exception e) {
            Logger2.printExceptionWithTag(TAG, e);
        }

        super.finish();
    }

    public FragmentManager getNormalFragmentManager() {
        return getSupportFragmentManager();
    }


    /**
     * Reports the event to the collector before dispatch with no result, then again with the
     * result the normal dispatch returned.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);

        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);

        return result;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {  // 1 means from the take photo function of the MediaJavascriptInterface
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", requestCode);
            bundle.putInt("resultCode", resultCode);
            if (null != webClient) {
                // The media module is looked up by name each time, so a re-registered module still
                // receives the camera result.
                JsModule module = webClient.getJsModule().findModule("media", MediaJavascriptInterface.class);
                if (module != null) {
                    MediaJavascriptInterface jsInterface = (MediaJavascriptInterface) module;
                    jsInterface.finishOpenCamera(bundle);
                }
            }

        } else if (requestCode == WEAR_MEDAL_REQUEST_CODE) {
            // Only result code 2 carries medal data; the three extras default to 0 when absent.
            if (resultCode == 2) {
                int medal_id = data.getIntExtra("medal_id", 0);
                int medal_type = data.getIntExtra("medal_type", 0);
                int medal_index = data.getIntExtra("medal_index", 0);
                Logger2.info(TAG, "medalId is " + medal_id + ", medalType is " + medal_type
                        + ", medalIndex is " + medal_index);
                JsCallBuilder.create(webClient.getCallHandler())
                        .setFunctionName("medalCallback")
                        .setCallbackId(0)
                        .setAsync(false)
                        .addParam("medal_id", medal_id)
                        .addParam("medal_type", medal_type)
                        .addParam("medal_index", medal_index)
                        .dispatch();
            }
        } else if (requestCode == CODE_MODIFY_GROUP_NAME) {
            if (resultCode == Activity.RESULT_OK) {
                String newName = data.getStringExtra("newName");
                Logger2.info(TAG, "new name=" + newName);
                String callbackValue = webClient.getCallback("titleEdit");
                // The name is passed on only when the page has registered a titleEdit callback.
                if (!TextUtils.isEmpty(callbackValue)) {
                    JsCallBuilder.create(webClient.getCallHandler())
                            .setFunctionName(callbackValue)
                            .setCallbackId(0)
                            .setAsync(false)
                            .addParam("name", newName)
                            .dispatch();
                }
            }
        } else if (requestCode == 60001) {
            // Results for request code 60001 go straight to the file chooser, which takes the
            // result code and data.
            fileChooser.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When the client reports it can go back, the press is consumed and the activity stays
        // open.
        if (null != webClient && webClient.canGoBack()) {
            Logger2.info(TAG, "Activity onBackPressed: consume it, just return");
            return;
        }
        try {
            Logger2.info(TAG, "Activity super.onBackPressed");
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    public int getLayoutId() {
        return WebComponentLayouts.webPage;
    }



    @Override
    public void onDestroy() {
        Logger2.info(TAG, "onDestroy");
        // Unregistered before the client is released, so a late connectivity broadcast is not
        // handled during teardown.
        PandoraMonitor.unregisterReceiver(this, networkReceiver);

        if (webAdapter != null) {
            webAdapter.release();
        }
        if (webClient != null) {
            webClient.release();
        }

        // Cleared so the null checks in onNewIntent, onResume and updateNetworkType skip the
        // released objects.
        webClient = null;
        webAdapter = null;
        releaseResources();

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Registers the standard set of modules on the current client; each one is built with a
     * reference to it, so webClient must already be set.
     */
    public void registerJSModuleExtra() {
        registerJSModule(new UIJavascriptInterface(webClient));
        registerJSModule(new AppJavascriptInterface(webClient));
        registerJSModule(new DeviceJavacriptInterface(webClient));
        registerJSModule(new MediaJavascriptInterface(webClient));
        registerJSModule(new EventJavascriptInterface(webClient));
        registerJSModule(new ComodityJavascriptInterface(webClient));
        registerJSModule(new ReportJavascriptInterface(webClient));

        // The external module gets the route proxy only when the shared manager has a live proxy;
        // otherwise it is registered without one.
        ExternalJavascriptInterface eji = new ExternalJavascriptInterface(webClient);

        LiveProxyInterface liveProxyInterface = WebComponentManager.getInstance().getLiveProxy();
        if (liveProxyInterface != null) {
            eji.setSdkEventInterface(liveProxyInterface.getRouteProxy());
        }

        registerJSModule(eji);
        registerJSModule(new LoginJsModule(webClient));
    }

    /**
     * Registers a module under its own name, clearing any module already registered under that
     * name first. The provider always returns this same instance.
     */
    public void registerJSModule(final JsModule module) {
        if (null != webClient.getJsModule().getModule(module.getName())) {
            webClient.getJsModule().getModule(module.getName()).clear();
        }

        webClient.getJsModule().registerModule(module.getName(), new ValueProvider<JsModule>() {
            @Override
            public JsModule get() {
                return module;
            }
        });
    }

    /**
     * Empties the page container, tells the input method service the window is gone, and reapplies
     * the cutout and navigation display modes.
     */
    public final void releaseResources() {
        View container = findViewById(WebComponentViewIds.CONTAINER);
        if (container instanceof ViewGroup) {
            ((ViewGroup) container).removeAllViews();
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            // windowDismissed is looked up and called by reflection with the decor view's window
            // token; if the lookup or the call fails, the exception is logged and cleanup
            // continues.
            Method m = InputMethodManager.class.getMethod("windowDismissed", IBinder.class);
            if (m != null) {
                m.setAccessible(true);
                ReflectionInvoker.invoke(m, imm, getWindow().getDecorView().getWindowToken());
            }
        } catch (Exception e) {
            Logger2.printExceptionWithTag(TAG, e);

        }
        DisplayUtils.applyCutoutMode(this);
        DisplayUtils.applyNavigationMode(this);
    }

    /**
     * Returns null when there is no launch intent or the layout has no title bar view, so callers
     * must handle a null title bar.
     */
    public TitleBar2 createTitleBar() {
        View titleBarContainer = findViewById(WebComponentViewIds.TITLE_BAR);
        Intent it = getIntent();
        if (it == null) {
            return null;
        }

        TitleBar2 titleBar = null;
        if (titleBarContainer != null) {
            titleBar = new TitleBarWidget(this, titleBarContainer);
            titleBar.setClient(webClient);

            final boolean leftClickClose = it.getBooleanExtra("leftClickClose", false);
            final boolean closeWithRightBtn = it.getBooleanExtra("right_close", false);
            // With right_close set, the back button is hidden and the right button closes the
            // page; otherwise hide_title_left decides whether the back button is shown at all.
            if (closeWithRightBtn) {
                titleBar.hideBack();
                titleBar.setSubtitleRes(WebComponentDrawables.backIcon);
                titleBar.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventCollector.getInstance().onViewClickedBefore(v);
                        finish();
                        EventCollector.getInstance().onViewClicked(v);
                    }
                });
            } else {
                final boolean hiddenLeft = it.getBooleanExtra("hide_title_left", false);
                if (hiddenLeft) {
                    titleBar.hideBack();
                } else {
                    titleBar.setBackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventCollector.getInstance().onViewClickedBefore(v);
                            // Back closes the page when leftClickClose is set, when no web view is
                            // bound yet, or when the page has no history; otherwise it goes back
                            // one page. Example: leftClickClose false with history available means
                            // goBack.
                            if (leftClickClose || webView == null || !webView.canGoBack()) {
                                finish();
                            } else {
                                webView.goBack();
                            }
                            EventCollector.getInstance().onViewClicked(v);
                        }
                    });
                }
            }
            boolean hideDevider = it.getBooleanExtra("hide_title_divider", false);
            if (hideDevider) {
                titleBar.setTitleRes(-1);
            }
            titleBar.clearRight();
        }
        return titleBar;
    }

    /**
     * Reads page options from the intent extras; missing keys fall back to defaults. safe_url,
     * progress_visible and is_hardware_acceleration default to true, and remove_loading_byweb
     * defaults to false.
     */
    public void readIntentExtras(Intent intent) {
        if (intent != null) {
            extras = intent.getExtras();
            if (extras != null) {
                url = extras.getString("url");
                safeUrl = extras.getBoolean("safe_url", true);
                extras.getString("cover_url");
                progressVisible = extras.getBoolean("progress_visible", true);
                hardwareAcceleration = extras.getBoolean("is_hardware_acceleration", true);
                removeLoadingByWeb = extras.getBoolean("remove_loading_byweb", false);
                // Seeds the static selected-uins field of the notify utility class from the
                // intent, so finish can return it.
                if (notifyUtilClass != null) {
                    try {
                        Field declaredField = notifyUtilClass.getDeclaredField("sSelectedUinJsonArray");
                        if (declaredField != null) {
                            declaredField.set(notifyUtilClass, extras.getString("selected_uins_json_array"));
                        }
                    } catch (Exception e) {
                        Logger2.printExceptionWithTag(TAG, e);
                    }
                }
            }
        }
    }

    /**
     * The client uses a default module registry, a load strategy and a binding factory.
     */
    public final void initWebClient(String url) {
        webClient = WebClientBuilder.create(url, this)
                .setJsModule(new DefaultJsModule())
                .setLoadStrategy(new LoadStrategyFactory() {
                    @Override
                    public LoadStrategy create(final WebAdapter adapter) {
                        // Reads the activity's url field when the strategy is created, not the
                        // parameter passed to initWebClient.
                        return new DefaultLoadStrategy(null, BaseWebActivity.this.url);
                    }
                })
                .setBindingFactory(new BindingFactory() {
                    @Override
                    public BindingHandle createBinding(WebAdapter adapter) {
                        // Only a WebView-based adapter gets a binding; other adapters get null.
                        if (adapter instanceof WebViewAdapter) {
                            return new WebViewBinding() {
                                @Override
                                public void bind(BaseWebView view) {
                                    // Keeps the bound view, so the title bar's back listener can
                                    // go back through the page history.
                                    BaseWebActivity.this.webView = view;
                                    BaseWebActivity.this.webView.setFileChooser(fileChooser);
                                }

                                @Override
                                public WebWidget createWidget() {
                                    return null;
                                }
                            };
                        }
                        return null;
                    }
                })
                .build();
    }

    /**
     * Turns connectivity broadcasts into a page state: 0 when offline, 2 on Wi-Fi, 1 for any other
     * connected type. Broadcasts that repeat the previous type are ignored.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * The first broadcast is compared with this starting value, and each handled broadcast
         * replaces it with the type it saw.
         */
        public int lastNetworkType = 65535;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Stays at -1 when there is no active network, which leads to the offline branch
            // below.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int curNetworkType = -1;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    curNetworkType = PrivacyMethodHookHelperForSystem.getType(activeNetworkInfo);
                }
                Logger2.debug("network_log",
                        "cur type: " + curNetworkType + " last type: " + lastNetworkType
                                + " cur hash code" + hashCode());
                // Comparing raw types means a repeated broadcast for the same network does
                // nothing.
                if (lastNetworkType == curNetworkType) {
                    Logger2.debug("network_log", "same type, ignore!");
                } else {
                    // Offline shows a network error toast and reports state 0. Example: Wi-Fi then
                    // off gives curNetworkType -1, so updateNetworkType(0) runs.
                    if (curNetworkType == -1) {
                        WebComponentManager.getInstance().getToast().showToast(
                                BaseWebActivity.this.getString(WebComponentStrings.networkErrorText));


                        updateNetworkType(0);
                    } else if (curNetworkType == ConnectivityManager.TYPE_WIFI) {
                        updateNetworkType(2);
                    } else {
                        updateNetworkType(1);
                    }
                }
                // Updated even when the type did not change, so this always holds the type from
                // the latest broadcast.
                lastNetworkType = curNetworkType;
            }
        }
    }

    /**
     * Name of the network at the last networkchange call, sent to the page as oldType.
     */
    public String networkName;
    /**
     * Starts at -1, so the first reported state (0, 1 or 2) always differs and is sent.
     */
    public int networkType = -1;

    /**
     * Sends networkchange only when the state differs from the last one sent, and does nothing
     * once the adapter is gone.
     */
    public final void updateNetworkType(int type) {
        if (webAdapter == null) {
            return;
        }

        // Example: moving from state 1 to 2 stores 2 and sends state 2 with the old and current
        // network names; a second 2 sends nothing.
        if (networkType != type) {
            networkType = type;
            JsCallBuilder.create(webClient.getCallHandler())
                    .setFunctionName(webClient.getCallback("networkchange"))
                    .setCallbackId(0)
                    .setAsync(true)
                    .addParam("state", networkType)
                    .addParam("oldType", networkName)
                    .addParam("currentType", DeviceJavacriptInterface.getNetworkName())
                    .dispatch();

            // Read after the call is sent, so the next change reports this name as its old type.
            networkName = DeviceJavacriptInterface.getNetworkName();
        }
    }
}
