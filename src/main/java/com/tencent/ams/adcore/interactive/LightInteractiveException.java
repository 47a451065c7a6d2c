/*
 * Checked exception declared by setRuleDesc, carrying a numeric errorCode beside the message;
 * ERROR_CODE_PARAMS is the only code defined here.
 */
package com.tencent.ams.adcore.interactive;

public class LightInteractiveException extends Exception {

    public static final int ERROR_CODE_PARAMS = 1;

    public int errorCode;

    public LightInteractiveException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }
}
