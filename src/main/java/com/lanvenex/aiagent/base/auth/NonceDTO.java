package com.lanvenex.aiagent.base.auth;

import androidx.annotation.Keep;

import com.lanvenex.aiagent.base.http.dto.BaseDTO;

/**
 * Reply of the nonce request: the nonce the auth request is signed with.
 */
@Keep
public class NonceDTO extends BaseDTO {
    public Data data;

    @Keep
    public static class Data {
        public String nonce;
    }
}
