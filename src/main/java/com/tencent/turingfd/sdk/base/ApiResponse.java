package com.tencent.turingfd.sdk.base;

/**
 * The answer of a device-id query: a code (0: success) and, on success, the ids and the token.
 */
public class ApiResponse {

    public int code;
    public String unionId = "";
    public String openIdTicket = "";
    public String token = "";

    public ApiResponse(int code) {
        this.code = code;
    }

    public static ApiResponse fromCode(int code) {
        return new ApiResponse(code);
    }
}
