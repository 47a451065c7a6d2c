package com.tencent.qqlive.modules.vb.tquic.impl;

/**
 * Where a QUIC request stands: created, being carried out, or canceled.
 */
public enum VBTQUICRequestState {
    Init,
    Running,
    Canceled
}
