/*
 * Unchecked exception that carries an ErrorCode. toString gives that code's text, or an empty
 * string when the code is null.
 */
package com.tencent.ads.service;

import com.tencent.ads.view.ErrorCode;

public class AdException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private ErrorCode eCode;
    public AdException(ErrorCode code) {
        eCode = code;
    }

    public ErrorCode getErrorCode() {
        return eCode;
    }

    @Override
    public String toString() {
        return eCode == null ? "" : eCode.toString();
    }
}
