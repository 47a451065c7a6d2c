package com.tencent.ilivesdk.balanceservice_interface;

/**
 * 查询当前用户余额的请求
 */
public class BalanceRequest {
}
