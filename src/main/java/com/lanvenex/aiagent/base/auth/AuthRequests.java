/*
 * Holds one process-wide RequestProvider that supplies the nonce and auth HTTP requests for
 * AuthManager. setProvider must run before either getter, which rejects a missing provider or a
 * null request through Preconditions2.
 */
package com.lanvenex.aiagent.base.auth;

import com.lanvenex.aiagent.base.http.HttpRequest2;
import com.lanvenex.aiagent.base.utils.Preconditions2;

public class AuthRequests {
    /**
     * Static and unsynchronized; a later setProvider replaces it for every caller.
     */
    private static RequestProvider provider;

    public interface RequestProvider {
        HttpRequest2<AuthDTO> getAuthRequest();
        HttpRequest2<NonceDTO> getNonceRequest();
    }

    public static HttpRequest2<AuthDTO> getAuthRequest() {
        Preconditions2.checkNotNull(provider, "sProvider");

        HttpRequest2<AuthDTO> request = provider.getAuthRequest();
        Preconditions2.checkNotNull(request, "provideAuthDTORequest");
        return request;
    }

    public static HttpRequest2<NonceDTO> getNonceRequest() {
        Preconditions2.checkNotNull(provider, "sProvider");

        HttpRequest2<NonceDTO> request = provider.getNonceRequest();
        Preconditions2.checkNotNull(request, "provideNonceDTORequest");
        return request;
    }

    public static void setProvider(RequestProvider requestProvider) {
        provider = requestProvider;
    }
}
