/*
 * Base request that adds a business code, an error message, a replaceable response listener and
 * per-request reporting. Subclasses supply the tag, cache key, parsing and reportRequest, and each
 * constructor sets the cache key as the request's tag. setResponseAndError turns either a network
 * response or an error into one reportRequest call, with a numeric result code chosen by the
 * error's class.
 */
package com.tencent.qqlive.core;

import com.lanvenex.tencent.volley.ConnectError;
import com.lanvenex.tencent.volley.DefaultRetryPolicy;
import com.lanvenex.tencent.volley.NetworkResponse;
import com.lanvenex.tencent.volley.NoConnectionError;
import com.lanvenex.tencent.volley.ProtocolError;
import com.lanvenex.tencent.volley.Request;
import com.lanvenex.tencent.volley.Response2;
import com.lanvenex.tencent.volley.SSLError;
import com.lanvenex.tencent.volley.SocketError;
import com.lanvenex.tencent.volley.TimeoutError;
import com.lanvenex.tencent.volley.UnknownHostError;
import com.lanvenex.tencent.volley.UnknownServiceError;
import com.lanvenex.tencent.volley.VolleyError;
import com.tencent.qqlive.constants.APPCacheType;

public abstract class CacheableRequest<T> extends Request<T> {

    public int bizCode; //业务码
    /**
     * A subclass can set this message, and ErrorListener uses it as errMsg for a ParseError.
     */
    public String errorMessage;
    public Response2.Listener<T> responseListener;
    /**
     * Passed unchanged as the flag argument of reportRequest.
     */
    public int reportFlag = 0;


    /**
     * Passes 0, null and 1 as method, url and type, and sets a retry policy; the other constructor
     * sets neither the listener nor the policy.
     */
    public CacheableRequest(Response2.Listener<T> listener, Response2.ErrorListener errorListener) {
        super(0, null, 1, errorListener);
        bizCode = 0;
        errorMessage = "";
        responseListener = listener;
        //重试次数
        setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0F));
        // getCacheKey runs inside the constructor, before a subclass's field initializers and
        // constructor body, so it must not rely on subclass fields.
        setTag(getCacheKey());
    }

    /**
     * responseListener stays null here until setResponseListener is called, and deliverResponse
     * drops results until then.
     */
    public CacheableRequest(int method, String url, int type, Response2.ErrorListener listener) {
        super(method, url, type, listener);
        bizCode = 0;
        errorMessage = "";
        setTag(getCacheKey());
    }

    public abstract String getRequestTag();

    /**
     * 返回缓存key
     */
    public abstract String getCacheKey();

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    public APPCacheType getCacheType() {
        return APPCacheType.CGI;
    }

    public void setResponseListener(Response2.Listener<T> listener) {
        responseListener = listener;
    }

    @Override
    public void setErrorListener(Response2.ErrorListener errorListener) {
        super.setErrorListener(errorListener);
    }

    @Override
    public void setDelayMillis(long delayMillis) {
        super.setDelayMillis(delayMillis);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public void deliverResponse(T result, boolean isSoftCache) {
        // Reading the field once means a concurrent setResponseListener(null), as CacheHitTask
        // does, cannot turn it null between the check and the call. A null listener drops the
        // result.
        Response2.Listener<T> listener = responseListener;
        if (listener != null) {
            listener.onResponse(result, isSoftCache);
        }
    }

    @Override
    public abstract Response2<T> parseNetworkResponse(NetworkResponse response);

    @Override
    public void setResponseAndError(NetworkResponse networkResponse, VolleyError volleyError) {
        // A direct response takes precedence over an error, and when both are null nothing is
        // reported.
        if (networkResponse != null) {
            reportResponse(networkResponse);

        } else if (volleyError != null) {
            // An error that still carries a response is reported as a response, with that
            // response's status code as the result.
            if(volleyError.networkResponse != null) {
                reportResponse(volleyError.networkResponse);

            } else {
                // These codes match the errCode values in ErrorListener, except that there is no
                // ParseError branch here, so such an error falls through to 1.
                if (volleyError instanceof TimeoutError) {
                    reportError(2);

                } else if (volleyError instanceof UnknownHostError) {
                    reportError(5);

                } else if (volleyError instanceof NoConnectionError) {
                    reportError(3);


                }else if ((Object) volleyError instanceof RuntimeException) {
                    reportError(4);

                }else if (volleyError instanceof ConnectError) {
                    reportError(7);

                }else if (volleyError instanceof SocketError) {
                    reportError(6);

                }else if(volleyError instanceof UnknownServiceError) {
                    reportError(8);

                }else if(volleyError instanceof ProtocolError) {
                    reportError(9);

                }else if(volleyError instanceof SSLError) {
                    reportError(10);

                }else {
                    reportError(1);
                }
            }
        }
    }

    public final void reportResponse(NetworkResponse networkResponse) {
        if (networkResponse == null) {
            return;
        }
        // networkType stays 0 when there is no provider, and hasNetwork is 1 only for a type above
        // 0.
        int networkType = 0;
        if (getNetworkTypeProvider() != null) {
            networkType = getNetworkTypeProvider().getNetworkType();
        }
        int hasNetwork = networkType > 0 ? 1 : 0;

        // For example, a 2048-byte body gives outSize 2048 and a null body gives 0. The casts
        // narrow both long times to int.
        int outSize = networkResponse.data != null ? networkResponse.data.length : 0;
        int elapsed = (int) networkResponse.networkTimeMs;
        int totalTime = (int) networkResponse.totalTimeMs;
        // The status code is passed as result and bizCode as retcode, while errMsg, deviceId and
        // reserved are fixed at "", 100 and 0.
        reportRequest(getUrl(), reportName, networkResponse.statusCode, bizCode, outSize, elapsed, totalTime, reportFlag, "", 100, hasNetwork, networkType, 0);
    }

    public final void reportError(int errorCode) {
        int networkType = 0;
        if (getNetworkTypeProvider() != null) {
            networkType = getNetworkTypeProvider().getNetworkType();
        }
        int hasNetwork = networkType > 0 ? 1 : 0;
        // Same call as reportResponse, but with the error code as result and the size and both
        // times set to 0.
        reportRequest(getUrl(), reportName, errorCode, bizCode, 0, 0, 0, reportFlag, "", 100, hasNetwork, networkType, 0);
    }

    public abstract void reportRequest(String useCase, String innerUseCard, int result, int retcode, int outSize, int elapsed, int totalTime, int flag, final String errMsg, int deviceId, final int netavail, final int networkType, int reserved);

}
