package com.tencent.monet.module.operator.tvmsr;

import com.tencent.monet.module.operator.common.MonetOperator;

/**
 * Stand-in for Monet's TVM crop operator (a GL program of the native renderer, not in this build): it
 * keeps its inputs and its one output like any operator; nothing is drawn.
 */
public class MonetTVMCropOperator extends MonetOperator {

    public MonetTVMCropOperator() {
        super("TVMCrop");
    }
}
