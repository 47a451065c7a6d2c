/*
 * Routes Hippy data requests to loaders, choosing the loader action from the isRefresh query
 * parameter. dispatch takes a HippyMap whose "url" must parse to the host fetchLocalData; if the
 * map, the url or the host is wrong, reportError hands the callback a failed ResponseData.
 * loadData takes a Uri and a Promise, looks up a loader, and registers a web-type callback that
 * resolves the promise once with the response as JSON. It then picks the action in the same way
 * dispatch does.
 */
package com.tencent.news.hippy.data;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.model.GsonProvider;

import javax.annotation.Nonnull;

public class DataLoaderDispatcher {

    /**
     * Values of isRefresh: "0" loads more, "1" refreshes, "2" loads the first page.
     */
    public @interface RefreshType {
        String PULL_UP = "0";
        String PULL_DOWN = "1";
        String FIRST_PAGE = "2";
    }

    public static void reportError(IDataLoader.Callback callback, String errorMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19141, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, callback, errorMessage);
            return;
        }
        // With a null callback, the error is dropped.
        if (null == callback) return;
        ResponseData responseData = new ResponseData();
        // isEnd keeps its default of 0, unlike the failure in notifyNotSupported.
        responseData.errNo = -1;
        responseData.errMsg = errorMessage;
        callback.onResult(responseData);
    }

    /**
     * @param uri isRefresh 参数取值见 {@link RefreshType}
     */
    public static void loadData(@Nonnull Uri uri, Promise promise) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19141, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, uri, promise);
            return;
        }
        IDataLoader loader = findLoader(uri);
        if (null == loader) {
            promise.reject("not support yet !!!  " + uri.toString());
            return;
        }
        // The type is WEB, so in a BaseDataLoader this replaces any earlier web callback but
        // leaves a native one in place.
        loader.registerCallback(new IDataLoader.Callback() {
            {
                // The instance initializer passes the captured promise and loader to the
                // redirector, if one is returned.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(19139, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, promise, loader);
                }
            }

            @Override
            public void onResult(@Nonnull ResponseData response) {
                IPatchRedirector resultRedirector = PatchRedirectCenter.getRedirector(19139, (short) 3);
                if (resultRedirector != null) {
                    resultRedirector.redirect((short) 3, this, response);
                    return;
                }
                promise.resolve(GsonProvider.getGsonInstance().toJson(response));
                // This clears every callback on the loader, native ones included, so later results
                // never try to settle the same promise again.
                loader.clearCallbacks();  //Promise只回调一次！！!
            }

            @Override
            public String type() {
                IPatchRedirector typeRedirector = PatchRedirectCenter.getRedirector(19139, (short) 2);
                if (typeRedirector != null) {
                    return (String) typeRedirector.redirect((short) 2, this);
                }
                return TYPE.WEB;
            }
        });
        // Any other or missing value calls no loader method, so the promise is neither resolved
        // nor rejected here.
        String type = uri.getQueryParameter("isRefresh");
        if (RefreshType.PULL_UP.equals(type)) {
            loader.loadMore();
        } else if (RefreshType.PULL_DOWN.equals(type)) {
            loader.refresh();
        } else if (RefreshType.FIRST_PAGE.equals(type)) {
            loader.loadFirstPage();
        }
    }

    public static IDataLoader findLoader(@Nonnull Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19141, (short) 4);
        if (redirector != null) {
            return (IDataLoader) redirector.redirect((short) 4, uri);
        }
        return null;  // not support yet !!
    }

    public static void dispatch(@Nonnull IDataLoader loader, HippyMap param, IDataLoader.Callback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19141, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, loader, param, callback);
            return;
        }
        if (null == param) { // 参数缺失
            reportError(callback, "param is null");
            return;
        }
        String requestUrl = param.getString("url");
        if (TextUtils.isEmpty(requestUrl)) { // Url为空
            reportError(callback, "url is null");
            return;
        }
        Uri uri = Uri.parse(requestUrl);
        String host = uri.getHost();
        // The host must match exactly, case included.
        if (!"fetchLocalData".equals(host)) {// Host不匹配
            reportError(callback, "host is not fetchLocalDatal");
            return;
        }
        // Host匹配
        String type = uri.getQueryParameter("isRefresh");
        if (RefreshType.PULL_UP.equals(type)) {
            loader.loadMore();
        } else if (RefreshType.PULL_DOWN.equals(type)) {
            loader.refresh();
        } else if (RefreshType.FIRST_PAGE.equals(type)) {
            loader.loadFirstPage();
        }
    }
}
