package com.tencent.qimei.ba;

/**
 * Stands in for the outside device-id SDK's callback for its risk-check result. The stand-in SDK
 * never runs the check, so nothing calls it.
 */
public interface a_2 {
}
