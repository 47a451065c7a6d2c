package com.tencent.monet.module.operator.tvmsr;

import com.tencent.monet.module.operator.common.MonetOperator;

/**
 * Stand-in for Monet's TVM RGB 2x scaling operator (a GL program of the native renderer, not in this build): it
 * keeps its inputs and its one output like any operator; nothing is drawn.
 */
public class MonetTVMRGB2XOperator extends MonetOperator {

    public MonetTVMRGB2XOperator() {
        super("TVMRGB2X");
    }
}
