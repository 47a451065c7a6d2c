/*
 * Single-method callback whose onResult carries no data or result value.
 */
package com.tencent.okhttp3.dns;

public interface DnsCallback {

    void onResult();
}
