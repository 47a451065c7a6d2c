package com.tencent.qqlive.modules.vb.tquic.export;

/**
 * Carries no members.
 */
public class QuicStub {
}
