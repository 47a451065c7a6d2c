package com.tencent.monet.module.operator.tvmsr;

import com.tencent.monet.module.operator.common.MonetOperator;

/**
 * Stand-in for Monet's TVM rotate-by-270 operator (a GL program of the native renderer, not in this build): it
 * keeps its inputs and its one output like any operator; nothing is drawn.
 */
public class MonetTVMRotation270Operator extends MonetOperator {

    public MonetTVMRotation270Operator() {
        super("TVMRotation270");
    }
}
