package com.tencent.monet.module.operator.tvmsr;

import com.tencent.monet.module.operator.common.MonetOperator;

/**
 * Stand-in for Monet's TVM super resolution (neural network) operator (a GL program of the native renderer, not in this build): it
 * keeps its inputs and its one output like any operator; nothing is drawn.
 */
public class MonetTVMSuperResolutionOperator extends MonetOperator {

    public MonetTVMSuperResolutionOperator() {
        super("TVMSuperResolution");
    }

    /**
     * Would start the TVM engine with the model; the engine is not in this build, so no session
     * is made (0).
     */
    public long setup(String modelFilePath, String cacheDirectory, String engineConfig) {
        return 0L;
    }
}
