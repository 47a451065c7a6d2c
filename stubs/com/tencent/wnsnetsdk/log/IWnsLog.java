package com.tencent.wnsnetsdk.log;

/**
 * Stands in for the WNS network SDK's log sink type (outside code). The SDK is not present, so
 * nothing is ever written to a sink; the type only lets the app hand one over.
 */
public interface IWnsLog {
}
