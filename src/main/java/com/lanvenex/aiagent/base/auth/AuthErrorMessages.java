/*
 * Maps numeric authorization error codes to fixed English labels, and lets callers supply their
 * own text for codes the table does not know.
 */
package com.lanvenex.aiagent.base.auth;

/**
 * 授权错误码文案。
 */
public class AuthErrorMessages {

    public static String messageOrDefault(int errorCode, String defaultMessage) {
        String message = messageFor(errorCode);
        // The fallback works by matching the default label, so code 99999 returns defaultMessage,
        // while a known code such as 10003 returns "No Network".
        if ("Unknown".equals(message)) {
            return defaultMessage;
        }
        return message;
    }

    public static String messageFor(int errorCode) {
        switch (errorCode) {
            case 0:
                return "Success";
            case 10001:
                return "Init Params Error";
            case 10002:
                return "Init Too Frequent";
            case 10003:
                return "No Network";
            case -1001:
                return "Access Token Invalid";
            case -1002:
                return "Access Token Expired";
            case 12001:
                return "Request Params Error";
            case 12002:
                return "Params Signature Invalid";
            case 12003:
                return "Params Nonce Invalid";
            case 12004:
                return "Params Timestamp Invalid";
            case 12005:
                return "Server Generate Token Error";
            case 10101:
                return "Parse Nonce Data Error";
            case 10102:
                return "Parse Auth Data Error";
            // Any unlisted code, including other negative values, ends here and triggers the
            // fallback in messageOrDefault.
            default:
                return "Unknown";
        }
    }
}
