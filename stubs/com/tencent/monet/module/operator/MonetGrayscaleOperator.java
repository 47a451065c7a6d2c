package com.tencent.monet.module.operator;

import com.tencent.monet.module.operator.common.MonetOperator;

/**
 * Stand-in for Monet's grayscale operator (a GL program of the native renderer, not in this build): it
 * keeps its inputs and its one output like any operator; nothing is drawn.
 */
public class MonetGrayscaleOperator extends MonetOperator {

    public MonetGrayscaleOperator() {
        super("Grayscale");
    }
}
