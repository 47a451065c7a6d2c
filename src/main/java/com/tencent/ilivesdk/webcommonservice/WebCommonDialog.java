package com.tencent.ilivesdk.webcommonservice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.tencent.ilivesdk.webcomponent.WebAnimStyles;
import com.tencent.okweb.framework.config.WebConfig;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.core.client.WebClientBuilder;
import com.tencent.okweb.framework.core.ui.PageHost;
import com.tencent.okweb.framework.jsmodule.DefaultJsModule;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.utils.ValueProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页浮层: 加载参数"url"指向的页面, 网页可调用加入的本地接口
 */
public class WebCommonDialog extends DialogFragment implements PageHost {

    public final List<JsModule> jsModules = new ArrayList<>();
    public BaseWebClient webClient;

    public void addJsModule(JsModule jsModule) {
        if (jsModule != null) {
            jsModules.add(jsModule);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, WebAnimStyles.commonWebDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout webContainer = new FrameLayout(inflater.getContext());
        webContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle data = getArguments();
        String url = data == null ? null : data.getString("url");
        webClient = WebClientBuilder.create(url, this).setJsModule(new DefaultJsModule()).build();
        for (final JsModule jsModule : jsModules) {
            jsModule.attachClient(webClient);
            webClient.getJsModule().registerModule(jsModule.getName(), new ValueProvider<JsModule>() {
                @Override
                public JsModule get() {
                    return jsModule;
                }
            });
        }
        if (webClient.getWebAdapter() != null) {
            webClient.attachViews(webContainer, webContainer);
            webClient.loadUrl(url);
        }
        return webContainer;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webClient != null && webClient.getWebAdapter() != null) {
            webClient.getWebAdapter().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webClient != null && webClient.getWebAdapter() != null) {
            webClient.getWebAdapter().onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webClient != null) {
            if (webClient.getWebAdapter() != null) {
                webClient.getWebAdapter().release();
            }
            webClient.release();
            webClient = null;
        }
    }

    @Override
    public Activity getParentActivity() {
        return getActivity();
    }

    @Override
    public WebConfig createWebConfig() {
        return new WebConfig.Builder().setCacheEnabled(true).setRetryEnabled(true).build();
    }

    @Override
    public void closeCurrentPage() {
        dismissAllowingStateLoss();
    }
}
