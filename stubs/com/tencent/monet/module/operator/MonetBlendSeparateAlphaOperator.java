package com.tencent.monet.module.operator;

import com.tencent.monet.module.operator.common.MonetOperator;

/**
 * Stand-in for Monet's separate-alpha blend operator (a GL program of the native renderer, not in this build): it
 * keeps its inputs and its one output like any operator; nothing is drawn.
 */
public class MonetBlendSeparateAlphaOperator extends MonetOperator {

    public MonetBlendSeparateAlphaOperator() {
        super("BlendSeparateAlpha");
    }
}
