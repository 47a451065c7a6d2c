/*
 * Provides the nonce and auth requests used by AuthRequests, each as an HttpRequest2 adapter over
 * an AuthRequest sent to the tokenmgr endpoint on the OTT host: cmd=21 for the nonce and cmd=22
 * for auth. The adapter's header and retry setters change the same AuthRequest that execute later
 * submits, and return the adapter for chaining. execute sends it through HttpHelper with a
 * callback that maps the projection layer's onError and onSuccess onto the base HttpCallback's
 * onFailure and onSuccess.
 */
package com.lanvenex.projection.auth;

import com.lanvenex.aiagent.base.auth.AuthDTO;
import com.lanvenex.aiagent.base.auth.AuthRequests;
import com.lanvenex.aiagent.base.auth.NonceDTO;
import com.lanvenex.aiagent.base.http.HttpCallback;
import com.lanvenex.aiagent.base.http.HttpRequest2;
import com.lanvenex.icsdk.common.ServerConfig;
import com.lanvenex.projection.wan.https.HttpHelper;
import com.tencent.qqlive.core.RespErrorData;

public class VoiceAuthClient implements AuthRequests.RequestProvider {
    /**
     * Holds no state; each getter call builds a fresh request.
     */
    public static final VoiceAuthClient INSTANCE = new VoiceAuthClient();

    @Override
    public HttpRequest2<NonceDTO> getNonceRequest() {
        // The host is read from ServerConfig on each call, so a host change affects only requests
        // built afterwards.
        final String url = buildNonceUrl();
        // The tag string is passed, but AuthRequest reports its URL as the tag.
        final AuthRequest<NonceDTO> request = new AuthRequest<>(url, "request_voice_nonce", NonceDTO.class);
        HttpRequest2<NonceDTO> httpRequest = new HttpRequest2<NonceDTO>() {
            @Override
            public HttpRequest2<NonceDTO> addHeader(String key, String value) {
                request.addHeader(key, value);
                return this;
            }

            @Override
            public HttpRequest2<NonceDTO> setMaxRetryCount(int maxCount) {
                request.setMaxRetries(maxCount);
                return this;
            }

            @Override
            public HttpRequest2<NonceDTO> setRetryFlag(boolean retryFlag) {
                request.setRetryEnabled(retryFlag);
                return this;
            }

            @Override
            public HttpRequest2<NonceDTO> execute(HttpCallback<NonceDTO> httpCallback) {
                com.lanvenex.projection.wan.https.HttpCallback<NonceDTO> callback =
                        new com.lanvenex.projection.wan.https.HttpCallback<NonceDTO>() {
                    @Override
                    public void onError(RespErrorData respErrorData) {
                        // Copies URL, error code, business code and message. A null error becomes
                        // an empty URL, codes -1 and -1 and a fixed message, so onFailure always
                        // gets a non-null HttpError.
                        if (respErrorData != null) {
                            httpCallback.onFailure(new HttpCallback.HttpError(respErrorData.reqUrl, respErrorData.errCode, respErrorData.bizCode, respErrorData.errMsg));
                        } else {
                            httpCallback.onFailure(new HttpCallback.HttpError("", -1, -1, "RespErrorData is null"));
                        }
                    }

                    @Override
                    public void onSuccess(NonceDTO nonceDTO, boolean cached) {
                        // Passes the cached flag through unchanged.
                        httpCallback.onSuccess(nonceDTO, cached);
                    }
                };
                // Returns the adapter itself once the request is handed to HttpHelper, so execute
                // can be chained.
                HttpHelper.requestWithListener(request, callback);
                return this;
            }
        };
        return httpRequest;
    }

    /**
     * Same shape as getNonceRequest, aimed at cmd=22 and parsing AuthDTO.
     */
    @Override
    public HttpRequest2<AuthDTO> getAuthRequest() {
        final String url = buildAuthUrl();
        final AuthRequest<AuthDTO> request = new AuthRequest<>(url, "request_voice_auth", AuthDTO.class);
        return new HttpRequest2<AuthDTO>() {
            @Override
            public HttpRequest2<AuthDTO> addHeader(String key, String value) {
                request.addHeader(key, value);
                return this;
            }

            @Override
            public HttpRequest2<AuthDTO> setMaxRetryCount(int maxCount) {
                request.setMaxRetries(maxCount);
                return this;
            }

            @Override
            public HttpRequest2<AuthDTO> setRetryFlag(boolean retryFlag) {
                request.setRetryEnabled(retryFlag);
                return this;
            }

            @Override
            public HttpRequest2<AuthDTO> execute(HttpCallback<AuthDTO> httpCallback) {
                com.lanvenex.projection.wan.https.HttpCallback<AuthDTO> callback =
                        new com.lanvenex.projection.wan.https.HttpCallback<AuthDTO>() {
                    @Override
                    public void onError(RespErrorData respErrorData) {
                        // Same error mapping as the nonce request, including the -1 codes when no
                        // error data arrives.
                        if (respErrorData != null) {
                            httpCallback.onFailure(new HttpCallback.HttpError(respErrorData.reqUrl, respErrorData.errCode, respErrorData.bizCode, respErrorData.errMsg));
                        } else {
                            httpCallback.onFailure(new HttpCallback.HttpError("", -1, -1, "RespErrorData is null"));
                        }
                    }

                    @Override
                    public void onSuccess(AuthDTO authDTO, boolean cached) {
                        httpCallback.onSuccess(authDTO, cached);
                    }
                };
                HttpHelper.requestWithListener(request, callback);
                return this;
            }
        };
    }

    public final String buildAuthUrl() {
        return String.format("https://%s/i-tvbin/open/tokenmgr?cmd=22", ServerConfig.getOttHost());
    }

    /**
     * Differs from buildAuthUrl only in cmd=21.
     */
    public final String buildNonceUrl() {
        return String.format("https://%s/i-tvbin/open/tokenmgr?cmd=21", ServerConfig.getOttHost());
    }
}
