package com.lanvenex.aiagent.base.auth;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.http.dto.BaseDTO;

/**
 * Reply of the auth request: the access token and its time to live in milliseconds.
 */
@Keep
public class AuthDTO extends BaseDTO {
    public Data data;

    @Keep
    public static class Data {
        public String access_token;
        public long ttl;
    }
}
