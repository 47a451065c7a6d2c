package com.tencent.ilivesdk.roompushservice.impl.proto.roomMsg;

/**
 * Parameter type that marks the Builder constructor used by the message's own factory method.
 */
final class BuilderConstructorMarker {
    private BuilderConstructorMarker() {
    }
}
