package com.tencent.ktsdk.qmsp.oaid2;

/**
 * The ids a vendor's id service answered with.
 */
public interface OaidResultData {

    String getOaid();

    String getVaid();

    boolean isSupported();
}
