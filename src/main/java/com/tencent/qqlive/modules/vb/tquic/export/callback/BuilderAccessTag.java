package com.tencent.qqlive.modules.vb.tquic.export.callback;

/**
 * Marks the connection that may build native QUIC requests: the factory takes it as the
 * requests' {@link NetworkCallback}.
 */
public interface BuilderAccessTag extends NetworkCallback {
}
