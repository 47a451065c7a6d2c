/*
 * Builds and sends a topic network request, then hands the parsed model to a ValueCallback2 only
 * when the response succeeds with ret 0. A caller creates a builder and adds URL pairs through
 * withParams, then calls request. request checks the network, prefixes the host, reads the model
 * type from the listener's generic interface, and builds a GET or POST command with a Gson parser
 * and a RetCheckResponse. send attaches the parameters and the silent flag to that command and
 * starts it. The silent flag is shared between the builder and the response and controls whether
 * error toasts appear.
 */
package com.tencent.news.topic.topic.ugc.task.util;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.topic.api.ValueCallback2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TopicRequestBuilder {

    /**
     * A path relative to UrlConstants.readHostUrl; request also passes it to RetCheckResponse as
     * the log tag.
     */
    public String url;
    public boolean isPost;
    /**
     * When true, this suppresses the offline toast in checkNetworkOrTip and, through setSilent in
     * send, the data-error toasts in RetCheckResponse.
     */
    public boolean silent;

    /**
     * Filled by withParams and added to every request; bodyParams is attached only when isPost is
     * true.
     */
    public HashMap<String, String> urlParams;
    public HashMap<String, String> bodyParams;

    /**
     * Always produces a GET builder; a POST needs the constructor with isPost set to true.
     */
    public static TopicRequestBuilder create(@NonNull String url) {
        // As in every method here, a non-null redirector for this id takes the call, and the body
        // below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 2);
        if (redirector != null) {
            return (TopicRequestBuilder) redirector.redirect((short) 2, url);
        }
        return new TopicRequestBuilder(url, false);
    }

    public TopicRequestBuilder(@NonNull String url, boolean isPost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, url, Boolean.valueOf(isPost)});
            return;
        }
        // These assignments run only when no redirector took the call; they give putPairs and
        // addUrlParams empty maps to work with.
        this.silent = false;
        this.urlParams = new HashMap<>();
        this.bodyParams = new HashMap<>();
        this.url = url;
        this.isPost = isPost;
    }

    /**
     * Send request.
     */
    public <T extends TNBaseModel> void request(@NonNull ValueCallback2<T> listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        // When offline, the method returns without any callback, so the listener hears nothing.
        if (!isNetworkReady()) {
            return;
        }
        // No separator is inserted, so the path is joined to the host exactly as given.
        String uri = UrlConstants.readHostUrl + url;
        // This runs before anything is built and throws IllegalStateException if the listener's
        // class does not name a concrete ValueCallback2 type argument, for example a lambda.
        Type type = getModelType(listener);
        TNRequestBuilder<T> requestBuilder = createCommand(uri);
        StringParser<T> parser = createJsonParser(type);
        RetCheckResponse<T> response = new RetCheckResponse<>(listener, url);
        send(requestBuilder, parser, response);
    }

    /**
     * Unlike checkNetworkOrTip, this method is not final, and request goes through it.
     */
    public boolean isNetworkReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        return checkNetworkOrTip();
    }

    public final boolean checkNetworkOrTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // When disconnected, this shows the topic network-error string resource unless silent is
        // set, and reports not ready.
        if (!NetStatusHelper.isConnected()) {
            if (!silent) {
                ToastHelper2.getInstance().showIfEnabled(ViewUtils.getStringRes(ResourceIdTable.biz_topic_detail_network_error_tips));
            }
            return false;
        }
        return true;
    }

    @NonNull
    public <T extends TNBaseModel> StringParser<T> createJsonParser(Type type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 11);
        if (redirector != null) {
            return (StringParser) redirector.redirect((short) 11, this, type);
        }
        // The anonymous parser captures the reflected type; parse delegates to parseJson. For a
        // listener declared as ValueCallback2<SimpleTNModel<Foo>>, Gson receives that full
        // parameterized type and fills data as a Foo.
        return new StringParser<T>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34984, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TopicRequestBuilder.this, type);
                }
            }

            @Override
            public T parse(String s) throws Exception {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34984, (short) 3);
                if (redirector1 != null) {
                    return (T) redirector1.redirect((short) 3, this, s);
                }
                return parseJson(s);
            }

            public T parseJson(String s) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34984, (short) 2);
                if (redirector1 != null) {
                    return (T) redirector1.redirect((short) 2, this, s);
                }
                // The result is an unchecked cast to T; any exception Gson throws propagates out
                // of parse, which declares throws Exception.
                return (T) GsonProvider2.getGson().fromJson(s, type);
            }
        };
    }

    public <T extends TNBaseModel> void send(TNRequestBuilder<T> requestBuilder, StringParser<T> parser, RetCheckResponse<T> response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, requestBuilder, parser, response);
            return;
        }
        // responseOnMain(true) makes the callbacks, which show toasts and call the listener, run
        // on the main thread.
        TNRequestBuilder<T> builder = requestBuilder
                .responseOnMain(true)
                .jsonParser(parser)
                .response(response);
        builder.addUrlParams(urlParams);
        if (isPost) {
            builder.addBodyParams(bodyParams);
        }
        // The response keeps its own silent flag, which defaults to false, so it is copied here
        // before start to take effect in the callbacks.
        response.setSilent(silent);
        builder.build().start();
    }

    @NonNull
    public <T extends TNBaseModel> TNRequestBuilder<T> createCommand(String uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 10);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 10, this, uri);
        }
        // isPost is read at call time and selects the request class that matches send's choice of
        // whether to add body parameters.
        return isPost ? new TNRequest.PostRequest<>(uri)
                : new TNRequest.GetRequest<>(uri);
    }

    /**
     * Get callback parameterized type.
     *
     * @param callback The callback.
     * @return Type.
     */
    @NonNull
    public static <T extends TNBaseModel> Type getModelType(@NonNull ValueCallback2<T> callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 15);
        if (redirector != null) {
            return (Type) redirector.redirect((short) 15, callback);
        }
        // Walks up the class chain and checks only the interfaces each class declares directly.
        // For example, an anonymous subclass of a class A that implements ValueCallback2<M> finds
        // nothing on itself, then finds M on A. The first type argument is returned.
        Class<?> cls = callback.getClass();
        while (cls != null) {
            Type[] types = cls.getGenericInterfaces();
            for (Type type : types) {
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    boolean isValueCallback2 = parameterizedType.getRawType() == ValueCallback2.class;
                    if (isValueCallback2) {
                        return parameterizedType.getActualTypeArguments()[0];
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        // Reached when no class in the chain declares ValueCallback2 with type arguments.
        throw new IllegalStateException("Cannot Determine Model Type.");
    }


    /**
     * Turns request callbacks into a single listener call, made only when a non-null model with
     * ret 0 arrives; cancel, error and failed checks only log and toast.
     */
    public static class RetCheckResponse<T extends TNBaseModel> implements ResponseCallback<T> {
        public String tag;
        public ValueCallback2<T> listener;
        public boolean silent;

        public RetCheckResponse(ValueCallback2<T> listener, String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34985, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, listener, url);
                return;
            }
            // The placeholder is always overwritten by url, so a null url leaves the tag null.
            this.tag = "UnknownRetCheckResponse";
            this.listener = listener;
            this.tag = url;
        }

        @Override
        public void onCanceled(TNRequest<T> tnRequest, CommandResult<T> commandResult) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34985, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, tnRequest, commandResult);
                return;
            }
            // Cancellation is logged only; the listener is not called.
            LogFacade.error(tag, "Data Canceled. ");
        }

        @Override
        public void onError(TNRequest<T> tnRequest, CommandResult<T> commandResult) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34985, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, tnRequest, commandResult);
                return;
            }
            // Errors are logged and a fixed toast is shown unless silent; the listener is not
            // called.
            LogFacade.error(tag, "Data Error. ");
            if (!silent) {
                ToastHelper2.getInstance().showIfEnabled("网络数据错误，请稍后再试");
            }
        }

        @Override
        public void onSuccess(TNRequest<T> tnRequest, CommandResult<T> commandResult) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34985, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, tnRequest, commandResult);
                return;
            }
            // The success path goes through checkRet, and then notifyListener only if the check
            // passes.
            T data = commandResult.getData();
            if (!checkRet(data)) {
                return;
            }
            notifyListener(data);
        }

        public boolean checkRet(T data) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34985, (short) 6);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 6, this, data);
            }
            // A missing model and any non-zero ret both fail. For example, ret 1 logs "Check Data
            // Fail. Ret: 1" and then runs handleFailure.
            if (data == null || data.ret != 0) {
                String str = "Check Data Fail. Ret: " + (data == null ? "null" : data.ret);
                LogFacade.error(tag, str);
                handleFailure(data);
                return false;
            }
            return true;
        }

        /**
         * Called from checkRet on failure, where data may be null; hasErrorTip handles that case.
         */
        public void handleFailure(T data) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34985, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, data);
                return;
            }
            // Has show detail error tips.
            if (hasErrorTip(data)) {
                return;
            }
            // Show default network data error tips.
            if (!silent) {
                ToastHelper2.getInstance().showIfEnabled("网络数据错误，请稍后再试");
            }
        }

        public boolean hasErrorTip(T data) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34985, (short) 8);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 8, this, data);
            }
            // All four conditions must hold. A tip with non-empty info but a showType other than 1
            // still gets the default toast from handleFailure.
            return data != null
                    && data.errorTips != null
                    && !StringUtil.isEmpty(data.errorTips.info)
                    && data.errorTips.showType == 1;
        }

        public void notifyListener(T data) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34985, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, data);
                return;
            }
            // With a null listener, the parsed model is dropped.
            if (listener != null) {
                listener.accept(data);
            }
        }

        public void setSilent(boolean silent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34985, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, silent);
                return;
            }
            this.silent = silent;
        }
    }

    /**
     * Pairs alternate key, value and go into urlParams; returning this allows chained calls before
     * request.
     */
    public TopicRequestBuilder withParams(String... pairs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 4);
        if (redirector != null) {
            return (TopicRequestBuilder) redirector.redirect((short) 4, this, pairs);
        }
        putPairs(pairs, urlParams);
        return this;
    }

    public void putPairs(String[] pairs, @NonNull Map<String, String> param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34987, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, pairs, param);
            return;
        }
        // A null or odd-length array is ignored as a whole, so ("a","1","b") adds nothing at all.
        if (pairs == null || pairs.length % 2 == 1) {
            return;
        }
        for (int i = 0; i < pairs.length; i += 2) {
            String k = pairs[i], v = pairs[i + 1];
            // A pair with an empty key or value is skipped on its own, and a repeated key
            // overwrites the earlier value: ("a","1","b","","a","2") gives {a=2}.
            if (!(StringUtil.isEmpty(k) || StringUtil.isEmpty(v))) {
                param.put(k, v);
            }
        }
    }
}
