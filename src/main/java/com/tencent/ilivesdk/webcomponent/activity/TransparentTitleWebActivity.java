/*
 * Hosts a web page under a title bar that starts see-through and can be made opaque from page
 * script. createTitleBar styles the bar as transparent and wires the close or back control from
 * intent extras. registerJSModuleExtra adds a UI module whose easeShowNavBar call switches between
 * showTitle and hideTitle. It also makes the "app" module hide the title through the base title
 * bar when the page finishes. Touch and configuration events are reported to EventCollector, and a
 * payment result arriving in onActivityResult is passed back to page script under jsCallbackName.
 */
package com.tencent.ilivesdk.webcomponent.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.base.libapi.imageloader.ImageRoundCorners;
import com.tencent.ilivesdk.webcomponent.WebAnimStyles;
import com.tencent.ilivesdk.webcomponent.WebComponentDrawables;
import com.tencent.ilivesdk.webcomponent.WebComponentLayouts;
import com.tencent.ilivesdk.webcomponent.WebComponentViewIds;
import com.tencent.ilivesdk.webcomponent.js.AppJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.js.UIJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.utils.Logger2;
import com.tencent.ilivesdk.webcomponent.widget.TitleBarWidget;
import com.tencent.okweb.framework.calljs.JsCallBuilder;
import com.tencent.okweb.framework.component.TitleBar2;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.jsmodule.NewJavascriptInterface;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Map;

/**
 * 透明title的页面
 */
public class TransparentTitleWebActivity extends BaseWebActivity {

    /**
     * These views are looked up in createTitleBar, and showTitle and hideTitle use them, so those
     * two must not run before the title bar is created.
     */
    public View titleLabel;
    public View titleBar6;
    public View titleDivider;
    public ImageView backButton;
    /**
     * Name of the page function that onActivityResult calls with the payment result.
     */
    public String jsCallbackName;


    public TransparentTitleWebActivity() {
        // 默认图片加载配置
        ImageLoaderOptions.ImageLoaderOptionsBuilder defaultO = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                .setMemoryCache(true)
                .setDiskCache(true)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setLoadingImage(WebComponentDrawables.imagePlaceholder)
                .setEmptyImage(WebComponentDrawables.imagePlaceholder)
                .setFailImage(WebComponentDrawables.imagePlaceholder)
                .setDisplayer(new ImageRoundCorners(200));
        defaultO.build();
    }

    @Override
    public int getLayoutId() {
        return WebComponentLayouts.webPage;
    }

    @Override
    public TitleBar2 createTitleBar() {
        titleBar6 = findViewById(WebComponentViewIds.TITLE_BAR);
        titleLabel = titleBar6.findViewById(WebComponentViewIds.TITLE);
        backButton = titleBar6.findViewById(WebComponentViewIds.LEFT_ICON);
        // 0xf7f7f7 has an alpha byte of zero, so the bar starts fully transparent; showTitle later
        // uses 0xfff7f7f7, the same grey at full alpha.
        titleBar6.setBackgroundColor(0xf7f7f7);
        titleLabel.setVisibility(View.GONE);
        backButton.setImageResource(WebComponentDrawables.backIconTransparent);
        titleDivider = titleBar6.findViewById(WebComponentViewIds.DIVIDER);
        titleDivider.setVisibility(View.GONE);

        TitleBarWidget widget = new TitleBarWidget(this, titleBar6);
        // Only one of three layouts is used. "right_close" replaces back with a right-side close
        // icon that finishes the activity; otherwise "hide_title_left" removes the back button;
        // otherwise back finishes. "right_close" wins if both extras are set.
        if (getIntent().getBooleanExtra("right_close", false)) {
            widget.hideBack();
            widget.setSubtitleRes(WebComponentDrawables.closeIconTransparent);
            widget.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    finish();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        } else if (getIntent().getBooleanExtra("hide_title_left", false) == true) {
            // 隐藏左上角按钮
            widget.hideBack();
        } else {
            widget.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    finish();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
        return widget;
    }

    @Override
    public void registerJSModuleExtra() {
        super.registerJSModuleExtra();
        // Registered after the base modules, so page script can reach closeCurrentWebViewEaseOut
        // and easeShowNavBar.
        TransparentUIJavascriptInterface ui = new TransparentUIJavascriptInterface(webClient);
        registerJSModule(ui);

        // 页面finish之后隐藏标题栏
        AppJavascriptInterface appJs = webClient.getJsModule().findModule("app", AppJavascriptInterface.class);
        // The "app" module may not be registered, in which case no page-finish hook is set.
        if (appJs != null) {
            appJs.setPageFinishListener(new AppJavascriptInterface.PageFinishListener() {
                @Override
                public void onPageFinished() {
                    if (titleBar != null) {
                        titleBar.hideTitle();
                    }
                }
            });
        }
    }

    public void finishThis() {
        // Finishes through the superclass and then sets the finish animations;
        // overridePendingTransition has to follow finish to apply to this exit.
        super.finish();
        overridePendingTransition(WebAnimStyles.finishEnterAnim, WebAnimStyles.finishExitAnim);
    }

    public class TransparentUIJavascriptInterface extends UIJavascriptInterface {

        public TransparentUIJavascriptInterface(BaseWebClient client) {
            super(client);
        }

        @NewJavascriptInterface
        public void closeCurrentWebViewEaseOut(Map<String, String> valueMap) {
            finishThis();
        }

        @NewJavascriptInterface
        public void easeShowNavBar(Map<String, String> valueMap) {
            // Any value other than "0", including a missing "show" key, shows the bar:
            // {"show":"1"} calls showTitle, and so does {}.
            String show = valueMap.get("show");
            if ("0".equals(show)) {
                hideTitle();
            } else {
                showTitle();
            }
        }
    }

    public void showTitle() {
        titleBar6.setBackgroundColor(0xfff7f7f7);
        titleLabel.setVisibility(View.VISIBLE);
        backButton.setImageResource(WebComponentDrawables.backIconNormal);
        titleDivider.setVisibility(View.VISIBLE);
        if (getIntent().getBooleanExtra("right_close", false)) {
            titleBar.setSubtitleRes(WebComponentDrawables.closeIconNormal);
        }
    }

    public void hideTitle() {
        // 0xffffff & 0 evaluates to 0, fully transparent, so the bar returns to its see-through
        // state.
        titleBar6.setBackgroundColor(0xffffff & 0);
        titleLabel.setVisibility(View.GONE);
        backButton.setImageResource(WebComponentDrawables.backIconTransparent);
        titleDivider.setVisibility(View.GONE);
        // Only under "right_close" does the bar carry the close icon, so only then is it swapped
        // to the transparent variant to match.
        if (getIntent().getBooleanExtra("right_close", false)) {
            titleBar.setSubtitleRes(WebComponentDrawables.closeIconTransparent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with a result intent is handled; any other result goes no further
        // than the superclass.
        if (requestCode != 100 || data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            // getInt and getFloat return 0 when the key is missing, so a result without these
            // extras still reaches the page as result 0 and amount 0.0.
            int payResult = bundle.getInt("pay_result");
            float payAmount = bundle.getFloat("pay_amount");
            Logger2.debug(TAG, "onActivityResult: payResult=" + payResult + " payAmount=" + payAmount);

            // Calls the page function synchronously, with callback id 0 and the two values as the
            // "result" and "amount" parameters.
            JsCallBuilder jsCallBuilder = JsCallBuilder.create(webClient.getCallHandler());
            jsCallBuilder.setFunctionName(jsCallbackName)
                         .setCallbackId(0)
                         .setAsync(false)
                         .addParam("result", payResult)
                         .addParam("amount", payAmount)
                         .dispatch();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                bundle.getString("cover_url");
            }
        }
        setTheme(WebAnimStyles.transparentTitleTheme);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported both before dispatch (with false) and after it (with the real handled result),
        // bracketing super.dispatchTouchEvent.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

}
