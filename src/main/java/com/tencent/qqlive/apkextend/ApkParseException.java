/*
 * Checked exception that carries only a detail message.
 */
package com.tencent.qqlive.apkextend;

public class ApkParseException extends Exception {
	public ApkParseException(String detailMessage) {
        super(detailMessage);
    }
}
