package com.tencent.monet.module.operator.dolbyvision;

import com.tencent.monet.module.operator.common.MonetOperator;

/**
 * Stand-in for Monet's Dolby Vision colour management operator (a GL program of the native renderer, not in this build): it
 * keeps its inputs and its one output like any operator; nothing is drawn.
 */
public class MonetDolbyVisionColorManagementOperator extends MonetOperator {

    public MonetDolbyVisionColorManagementOperator() {
        super("DolbyVisionColorManagement");
    }
}
