package com.tencent.monet.api.capbility;

/**
 * Stand-in for Monet's list of chips its TVM super resolution engine runs on (the engine is not
 * in this build): no chip is listed.
 */
public final class MonetTVMSuperResolutionCapbility {

    private MonetTVMSuperResolutionCapbility() {
    }

    public static boolean isChipSupported(String chipModel) {
        return false;
    }
}
