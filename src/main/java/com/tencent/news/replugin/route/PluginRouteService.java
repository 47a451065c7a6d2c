/*
 * Bridges plugin routing onto the host router. register wraps a plugin's PluginRouterResolver in
 * ResolverAdapter and records it with DefaultRouterComponent under the scoped key, and unregister
 * removes that key. navigate sends a request for a scoped key through RouterFacade and turns the
 * chained result into the plugin callback's onFound or onMiss, followed on success by an
 * article-click report when the result carries an Item. invoke and stringOnly return fixed values.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qihoo360.loader2.x;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.route.IRouterService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.component.RouterException;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class PluginRouteService implements IRouterService {
    private static final String TAG = "plugin_router";

    /**
     * Adapts a boolean-returning plugin resolver to the chain-callback form: true passes the
     * unchanged intent to onSuccess, false raises a 403 RouterException.
     */
    public static class ResolverAdapter extends AbsPluginResolver {
        public PluginRouterResolver resolver;

        public ResolverAdapter(PluginRouterResolver resolver) {
            this.resolver = resolver;
        }


        @Override
        public void apply(@NotNull Context context,
                          int requestCode,
                          @NotNull Intent intent,
                          @NotNull ChainCallback callback) {
            if (resolver.apply(context, requestCode, intent)) {
                callback.onSuccess(intent);
            } else {
                callback.onError(new RouterException(403, "start plugin failed", null));
            }
        }
    }

    /**
     * Reads the Item from the result's extras; when it has no article type, the page id resolved
     * from the route path is reported as "article_type".
     */
    private void reportArticleClick(@Nullable Intent intent, String fullPath) {
        Item item = null;
        if (intent != null && intent.getExtras() != null) {
            item = intent.getExtras().getParcelable("com.tencent.news.detail");
        }
        if (item != null) {
            Map<String, Object> map = ItemReportParams.getItemReportMap(item);
            if (StringUtil.isEmpty(item.getArticletype())) {
                map.put("article_type", RouteIdMapper.INSTANCE.resolvePageId(fullPath));
            }
            ElementReporter.reportArticleItem(map);
        }
    }

    @Override
    public void navigate(Context context, String scope, String key, int requestCode, Intent intent, PluginRouterCallback callback) {
        // Scope and key are joined with a dot, so scope "video" and key "detail" give
        // "video.detail"; register and unregister build the same form, so a registered page is
        // found under it.
        if (!TextUtils.isEmpty(scope)) {
            key = scope + "." + key;
        }
        // key is reassigned above and so is not effectively final; this copy lets the anonymous
        // callback below use the full path.
        String fullName = key;
        // The request is built on the global application, not on the passed context.
        ComponentRequest req = RouterFacade.requestFromString(AppUtil.getGlobalApplication(), key)
                .setRequestCode(requestCode);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                ClassLoader controlClassLoader = getClass().getClassLoader();
                // Called with the bundle's class loader, this class's loader and the intent,
                // before the extras are copied into the request.
                x.ʼ(bundle.getClassLoader(),
                        controlClassLoader,
                        intent);
                req.putExtras(intent.getExtras());
            }
            // The data URI travels as the "uriData" extra and the intent's package becomes the
            // alias path.
            req.putParcelable("uriData", intent.getData());
            req.setAliasPath(intent.getPackage());
        }
        req.setResultCallback(new ChainCallback() {
                    @Override
                    public void onError(Throwable ex) {
                        if (callback != null) {
                            // Any routing error becomes onMiss with a new empty intent; the
                            // Throwable itself is not passed on.
                            callback.onMiss(new Intent());
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable Object data) {
                        deliverIntent((Intent) data);
                    }

                    public void deliverIntent(@Nullable Intent data) {
                        if (callback != null) {
                            callback.onFound(data);
                        }
                        // The click report runs after onFound, even when no plugin callback was
                        // given.
                        reportArticleClick(data, fullName);
                    }

                })
                .go();
    }

    @Override
    public void register(String scope, String key, PluginRouterResolver resolver) {
        // A null resolver or key is logged and ignored; a null or empty scope is allowed and
        // leaves the key unscoped.
        if (resolver == null || key == null) {
            LogFacade.warnMessage(TAG, "ignore plugin register");
            return;
        }
        if (!TextUtils.isEmpty(scope)) {
            key = scope + "." + key;
        }
        ResolverAdapter wrapper = new ResolverAdapter(resolver);
        DefaultRouterComponent.getInstance().registerPage(key, wrapper, null);
    }

    @Override
    public void unregister(String scope, String key) {
        if (!TextUtils.isEmpty(scope)) {
            key = scope + "." + key;
        }
        DefaultRouterComponent.getInstance().unregister(key);
    }

    @Override
    public String invoke(String s, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
        return null;
    }

    @Override
    public boolean stringOnly() {
        return false;
    }
}
