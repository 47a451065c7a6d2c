package com.tencent.now.wns.proxy.proto;

/**
 * Parameter type that marks the Builder constructor used by the message's own factory method.
 */
final class ProxyConstructorMarker {
    private ProxyConstructorMarker() {
    }
}
