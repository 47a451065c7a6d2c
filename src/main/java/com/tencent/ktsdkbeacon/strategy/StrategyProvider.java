package com.tencent.ktsdkbeacon.strategy;

/**
 *
 * 策略提供者接口。
 *
 */
public interface StrategyProvider {
}
