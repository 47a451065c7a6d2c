package com.tencent.paysdk.vipauth.requestdata;

/**
 * Request side of a pay SDK auth call (the first type of a ResultHolder).
 */
public class BaseRequestData {
}
