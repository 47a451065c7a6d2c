package com.tencent.renews.network.base.command;

/**
 * The outcome of a request. Each code carries the number that logs, reports and the plugin
 * interface (INetworkRequest, which lists the same numbers) hand on.
 */
public enum HttpCode {
    STATUS_OK(1),
    ERROR_NO_CONNECT(2),
    ERROR_NET_ACCESS(4),
    ERROR_NET_TIMEOUT(5),
    USER_CANCELLED(6),
    SYSTEM_CANCELLED(7),
    ERROR_UNKNOWN_HOST(9),
    ERROR_NOT_FOUND(10),
    ERROR_RESOLVE_ERROR(11),
    ERROR_SELECTOR_ERROR(12),
    ERROR_UNKNOWN_ERROR(13),
    ERROR_RESPONSE_ERROR(14),
    ERROR_NET_PROTOCOL(15),
    ERROR_ILLEGAL_URL(16),
    ERROR_SOCKET_ERROR(17);

    private final int nativeInt;

    HttpCode(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    public int getNativeInt() {
        return nativeInt;
    }
}
