package com.tencent.ilivesdk.balanceservice_interface;

/**
 * 余额查询的结果
 */
public class BalanceResponse {
    public long balance;
}
