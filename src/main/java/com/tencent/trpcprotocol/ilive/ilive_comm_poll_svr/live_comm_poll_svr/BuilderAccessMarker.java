package com.tencent.trpcprotocol.ilive.ilive_comm_poll_svr.live_comm_poll_svr;

/**
 * Marks the Builder constructors that the messages of this package reach from their dynamicMethod
 * (called there with null); it is never instantiated.
 */
public final class BuilderAccessMarker {
    private BuilderAccessMarker() {
    }
}
