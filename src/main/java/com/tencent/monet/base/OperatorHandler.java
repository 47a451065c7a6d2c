package com.tencent.monet.base;

import com.tencent.monet.module.operator.common.MonetOperatorData;

/**
 * Implementations take operator data through process and release their resources in destroy.
 */
public interface OperatorHandler {
    /**
     * process data.
     *
     * @param inputData MonetOperatorData
     */
    void process(MonetOperatorData inputData);

    /**
     * destroy operator handler.
     */
    void destroy();
}
