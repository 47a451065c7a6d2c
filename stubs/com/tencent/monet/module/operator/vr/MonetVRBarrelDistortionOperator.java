package com.tencent.monet.module.operator.vr;

import com.tencent.monet.module.operator.common.MonetOperator;

/**
 * Stand-in for Monet's VR barrel distortion operator (a GL program of the native renderer, not in this build): it
 * keeps its inputs and its one output like any operator; nothing is drawn.
 */
public class MonetVRBarrelDistortionOperator extends MonetOperator {

    public MonetVRBarrelDistortionOperator() {
        super("VRBarrelDistortion");
    }
}
