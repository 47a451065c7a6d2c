/*
 * Adapts the host's TNRequest networking to the plugin-facing INetworkRequest contract, passing
 * request state back and forth as opaque Objects. A plugin gets a builder from get or post,
 * configures that same builder through the setter-style methods and response, then calls execute,
 * which builds and starts the request and returns the live TNRequest. That returned object, not
 * the builder, is the handle cancel and getExtraInfo work on; a handle of the wrong kind makes a
 * method do nothing rather than fail. Every method first yields to a hot-patch redirector when one
 * is registered.
 */
package com.tencent.news.replugin.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.network.INetworkRequest;
import com.tencent.okhttp3.RequestBody;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.HashMap;

public class PluginRequestService implements INetworkRequest {
  public PluginRequestService() {
    // Hot-patch hook: a registered redirector takes over the method.
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  /**
   * Narrows an opaque handle to a started request; null or any object that is not a TNRequest
   * yields null, so callers can skip silently.
   */
  private TNRequest<String> identifyRequest(Object obj) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 18);
    if (redirector != null) {
      return (TNRequest<String>) redirector.redirect((short) 18, this, obj);
    }
    if (obj instanceof TNRequest) {
      return (TNRequest<String>) obj;
    }

    return null;
  }

  /**
   * Narrows an opaque handle to a builder; null or any object that is not a TNRequestBuilder
   * yields null, which every configuring method treats as "do nothing".
   */
  private TNRequestBuilder<String> identifyRequestBuilder(Object obj) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 17);
    if (redirector != null) {
      return (TNRequestBuilder<String>) redirector.redirect((short) 17, this, obj);
    }
    if (obj instanceof TNRequestBuilder) {
      return (TNRequestBuilder<String>) obj;
    }

    return null;
  }

  @Override
  public void addParams(@NonNull Object obj, HashMap<String, String> hashMap) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, this, obj, hashMap);
      return;
    }
    // A handle that is not a builder is ignored, so params can only be added before execute turns
    // the builder into a request.
    TNRequestBuilder<String> builder = identifyRequestBuilder(obj);
    if (builder != null) {
      builder.addUrlParams(hashMap);
    }
  }

  @Override
  public void cancel(@NonNull Object obj) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 13);
    if (redirector != null) {
      redirector.redirect((short) 13, this, obj);
      return;
    }
    // Expects the object execute returned; passing the builder from get or post cancels nothing.
    TNRequest<String> request = identifyRequest(obj);
    if (request != null) {
      request.cancelRequest();
    }
  }

  @Override
  public void disableCommonUrlParams(Object obj, boolean disableCommon) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 5);
    if (redirector != null) {
      redirector.redirect((short) 5, new Object[]{this, obj, Boolean.valueOf(disableCommon)});
      return;
    }
    TNRequestBuilder<String> builder = identifyRequestBuilder(obj);
    if (builder != null) {
      builder.disableParams(disableCommon);
    }
  }

  @Override
  public void enableCookieHeader(@NonNull Object obj, boolean enable) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, new Object[]{this, obj, Boolean.valueOf(enable)});
      return;
    }
    TNRequestBuilder<String> builder = identifyRequestBuilder(obj);
    if (builder != null) {
      builder.enableCookieHeader(enable);
    }
  }

  @Override
  public Object execute(@NonNull Object obj) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 14);
    if (redirector != null) {
      return redirector.redirect((short) 14, this, obj);
    }
    // A non-builder handle returns null and no request is sent.
    TNRequestBuilder<String> builder = identifyRequestBuilder(obj);
    if (builder == null) {
      return null;
    }

    // Build then start; the started request is returned so the plugin can later cancel it or read
    // its extra info.
    TNRequest<String> request = builder.build();
    request.start();
    return request;
  }

  @NonNull
  @Override
  public Object get(String url) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 11);
    if (redirector != null) {
      return redirector.redirect((short) 11, this, url);
    }
    TNRequestBuilder builder = TNRequest.get(url);
    // New builders start with common URL params disabled and the cookie header enabled; a plugin
    // can change either later through disableCommonUrlParams or enableCookieHeader, which act on
    // this same builder object.
    builder.disableParams(true).enableCookieHeader(true);
    return builder;
  }

  @Override
  public Object getExtraInfo(@NonNull Object obj) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 10);
    if (redirector != null) {
      return redirector.redirect((short) 10, this, obj);
    }
    // Reads from the started request, so this only returns a value for the object execute
    // produced; a builder handle gives null.
    TNRequest<String> request = identifyRequest(obj);
    if (request != null) {
      return request.getExtraInfo();
    }

    return null;
  }

  @NonNull
  @Override
  public Object post(String url) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 12);
    if (redirector != null) {
      return redirector.redirect((short) 12, this, url);
    }
    TNRequestBuilder builder = TNRequest.post(url);
    // Same defaults as get; a builder from here is the kind setBody checks for with
    // TNRequest.PostRequest.
    builder.disableParams(true).enableCookieHeader(true);
    return builder;
  }

  @Override
  public void response(@NonNull Object requestO, @Nullable final INetworkResponse response) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 8);
    if (redirector != null) {
      redirector.redirect((short) 8, this, requestO, response);
      return;
    }
    TNRequestBuilder<String> builder = identifyRequestBuilder(requestO);
    if (builder == null) {
      return;
    }

    // A null plugin callback is passed through as null rather than wrapped, because the adapter
    // below calls methods on response unconditionally.
    if (response == null) {
      builder.response(null);
      return;
    }

    // Translates host callbacks to the plugin interface: cancel becomes onCancel, error becomes
    // onFail with the error, message and native HTTP code, success becomes onResponse with the raw
    // input stream, headers and status code; responseOnMain is set to false on the builder
    // afterwards.
    builder.response(new ResponseCallback<String>() {
      {
        // Hot-patch hook for the anonymous callback's construction; it receives the enclosing
        // service and the plugin response as well.
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25176, (short) 1);
        if (redirector1 != null) {
          redirector1.redirect((short) 1, this, PluginRequestService.this, response);
        }
      }

      @Override
      public void onCanceled(TNRequest tnRequest, CommandResult commandResult) {
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25176, (short) 3);
        if (redirector1 != null) {
          redirector1.redirect((short) 3, this, tnRequest, commandResult);
          return;
        }
        response.onCancel();
      }

      @Override
      public void onError(TNRequest tnRequest, CommandResult commandResult) {
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25176, (short) 4);
        if (redirector1 != null) {
          redirector1.redirect((short) 4, this, tnRequest, commandResult);
          return;
        }
        // getHttpCode() is unwrapped with getNativeInt() so the plugin receives a plain int.
        response.onFail(commandResult.getError(), commandResult.getMessage(), commandResult.getHttpCode().getNativeInt());
      }

      @Override
      public void onSuccess(TNRequest tnRequest,
                            CommandResult commandResult) {
        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25176, (short) 2);
        if (redirector1 != null) {
          redirector1.redirect((short) 2, this, tnRequest, commandResult);
          return;
        }
        response.onResponse(commandResult.getInputStream(), commandResult.getResponseHeaders(),
                            commandResult.getStatusCode());
      }
    }).responseOnMain(false);
  }

  @Override
  public void setBody(@NonNull Object requestO, @Nullable Object body) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, requestO, body);
      return;
    }
    TNRequestBuilder<String> builder = identifyRequestBuilder(requestO);
    // The body is converted through PluginBodyService.identifyBody; when that yields null the
    // builder keeps whatever body it had.
    RequestBody requestBody = PluginBodyService.identifyBody(body);
    // Only a TNRequest.PostRequest builder accepts a body, so a body given for a builder of any
    // other kind is dropped.
    if (builder != null && builder instanceof TNRequest.PostRequest) {
      if (requestBody != null) {
        ((TNRequest.PostRequest) builder).setBody(requestBody);
      }
    }
  }

  @Override
  public void setExtraInfo(@NonNull Object obj, Object info) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9, this, obj, info);
      return;
    }
    // Stored on the builder before execute; getExtraInfo reads the value from the built request
    // instead.
    TNRequestBuilder<String> builder = identifyRequestBuilder(obj);
    if (builder != null) {
      builder.extraInfo(info);
    }
  }

  @Override
  public void setHeader(@NonNull Object obj, HashMap<String, String> hashMap) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this, obj, hashMap);
      return;
    }
    TNRequestBuilder<String> builder = identifyRequestBuilder(obj);
    if (builder != null) {
      builder.addHeaders(hashMap);
    }
  }

  @Override
  public void setUrl(@NonNull Object obj, String url) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, obj, url);
      return;
    }
    TNRequestBuilder<String> builder = identifyRequestBuilder(obj);
    if (builder != null) {
      builder.url(url);
    }
  }

  @Override
  public String invoke(String appId, HashMap<String, String> params, IRuntimeService.IRuntimeResponse response) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 15);
    if (redirector != null) {
      return (String) redirector.redirect((short) 15, this, appId, params, response);
    }
    // No default behaviour: returns null unless a patch supplies one.
    return null;
  }

  @Override
  public boolean stringOnly() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25177, (short) 16);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 16, this);
    }
    // Defaults to false unless patched.
    return false;
  }
}
