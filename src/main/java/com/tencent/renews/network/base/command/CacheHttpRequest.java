/*
 * Adds a local-cache strategy to BaseHttpRequest and adapts the builder-based request to
 * HttpRecvListener callbacks. buildWithCallback takes the builder from the result of buildCommand
 * and attaches a callback that maps cancel, error, success and failure onto the listener. It then
 * chooses a parser and applies cacheType; buildRequest just builds that builder. equals and
 * hashCode extend the base versions with the body, which is where setTag stores the tag. As in the
 * base class, each method first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.renews.network.base.command;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.renews.network.base.cache.QnLocalCacheType;

/**
 * 描述一次Request的各个属性的类
 */
@SuppressWarnings("rawtypes")
public class CacheHttpRequest extends BaseHttpRequest {

    /**
     * Holds one of the QnLocalCacheType values; the last step of buildWithCallback passes it to
     * the builder's setCacheType.
     */
    @QnLocalCacheType
    public int cacheType;


    public CacheHttpRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34996, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Starts at LOAD_NO_CACHE (-1) unless setCacheType changes it; the base constructor's
        // defaults have already been applied by this point.
        cacheType = QnLocalCacheType.LOAD_NO_CACHE;
    }

    @Override
    public void setExtraInfo(Object response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34996, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, response);
            return;
        }
        // Writes the inherited extraInfo field, which buildCommand forwards to the builder.
        this.extraInfo = response;
    }

    public Object getExtraInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34996, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this);
        }
        return extraInfo;
    }

    @Deprecated
    public TNRequest<Object> buildRequest(HttpRecvListener httpRecvListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34996, (short) 12);
        if (redirector != null) {
            return (TNRequest) redirector.redirect((short) 12, this, httpRecvListener);
        }
        // Same as buildWithCallback followed by build, so all of its callback, parser and cache
        // setup applies.
        return buildWithCallback(httpRecvListener).build();
    }


    public void setCacheType(@QnLocalCacheType int cacheType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34996, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cacheType);
            return;
        }
        this.cacheType = cacheType;
    }


    @Deprecated
    public TNRequestBuilder<Object> buildWithCallback(final HttpRecvListener callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34996, (short) 11);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 11, this, callback);
        }
        // buildCommand builds a TNRequest from the base fields, and getConfig on it returns the
        // builder that the steps below extend.
        TNRequestBuilder builder = super.buildCommand()
                .getConfig();

        // With a null callback no response handler is attached, but the parser and cache type
        // below are still set.
        if (callback != null) {
            builder.response(new ErrorMessageCallback<Object>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34994, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, CacheHttpRequest.this, callback);
                    }
                }

                @Override
                public void onCanceled(TNRequest<Object> task, CommandResult<Object> commandResult) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34994, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this, task, commandResult);
                        return;
                    }
                    // A transport cancellation is always reported as cancelled, whatever the local
                    // cancelled flag says.
                    callback.onHttpRecvCancelled(CacheHttpRequest.this);
                }

                @Override
                public void onError(TNRequest<Object> task, CommandResult<Object>  commandResult) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34994, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this, task, commandResult);
                        return;
                    }
                    // A request marked cancelled through setCancelled is reported as cancelled
                    // even when the transport reported an error, so the listener gets a cancel
                    // instead of an error.
                    if (CacheHttpRequest.this.isCancelled()) {
                        callback.onHttpRecvCancelled(CacheHttpRequest.this);
                    } else {
                        // Passes on the HTTP code and the extra value taken from the result.
                        callback.onHttpRecvError(CacheHttpRequest.this,
                                commandResult.getHttpCode(), commandResult.getExtra());
                    }
                }

                @Override
                public void onSuccess(TNRequest<Object> task, CommandResult<Object> commandResult) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34994, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, task, commandResult);
                        return;
                    }
                    // When the request is marked cancelled, the parsed data is dropped and only
                    // the cancellation is reported.
                    if (CacheHttpRequest.this.isCancelled()) {
                        callback.onHttpRecvCancelled(CacheHttpRequest.this);
                    } else {
                        callback.onHttpRecvOK(CacheHttpRequest.this,
                                commandResult.getData());
                    }
                }

                @Override
                public void onFailure(TNRequest<Object> task, CommandResult<Object> commandResult, String s) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34994, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, task, commandResult, s);
                        return;
                    }
                    // Failures reach only listeners that also implement HttpRecvResultListener. A
                    // plain HttpRecvListener gets no call on this path.
                    if (callback instanceof HttpRecvResultListener) {
                        ((HttpRecvResultListener) callback).onHttpRecvResult(
                                CacheHttpRequest.this, commandResult.getData(), s);
                    }
                }
            });
        }

        // streamParser takes priority when both parsers are set. When neither is set, a default
        // string parser is installed.
        if (streamParser != null) {
            builder = builder.streamParser(streamParser);
        } else if (jsonParser != null) {
            builder = builder.jsonParser(jsonParser);
        } else {
            builder.jsonParser(new StringParser<Object>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34995, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, CacheHttpRequest.this);
                    }
                }

                @Override
                public Object parse(String body) throws Exception {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34995, (short) 2);
                    if (redirector != null) {
                        return redirector.redirect((short) 2, this, body);
                    }
                    // Parses through the registered ParserRegistry parser, passing this request as
                    // context. When no parser is registered it returns "" instead of data.
                    return ParserRegistry.getParser() == null ? "" : ParserRegistry.getParser().parse(CacheHttpRequest.this, body);
                }
            });
        }

        // Applied last, from the cacheType field as it is when buildWithCallback runs; later calls
        // to setCacheType do not reach this builder.
        builder.setCacheType(cacheType);
        return builder;
    }


    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34996, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, obj);
        }
           if (this == obj) {
               return true;
           }

           // super.equals returns false for null and for a different class, and compares headers,
           // method, url and urlParams. Only requests that pass it reach the body comparison.
           if(!super.equals(obj)) {
               return false;
           }

           if (getClass() != obj.getClass()){
               return false;
           }

        final CacheHttpRequest other = (CacheHttpRequest) obj;

        // This compares by content, so two requests with equal but separate body objects are
        // equal. Null bodies both become "" through getBody and compare as equal.
        if (!getBody().equals(other.getBody())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34996, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Base hash times 31 plus the body hash, so it stays consistent with equals, which adds
        // the body to the base comparison. getBody never returns null, so a null body is hashed as
        // the empty string.
        final int prime = 31;
        int result = super.hashCode();
        result = result * prime;
        result += (this.getBody() == null) ? 0 : this.getBody().hashCode();
        return result;
    }
}
