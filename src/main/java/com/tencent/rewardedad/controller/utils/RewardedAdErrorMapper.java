/*
 * Translates a RewardedAdError code into a small numeric code. Codes 101 to 107 map to 1 to 7 in a
 * non-sequential order, for example 103 to 2, and any other code maps to 8. error must be
 * non-null.
 */
package com.tencent.rewardedad.controller.utils;

import com.tencent.ams.xsad.rewarded.RewardedAdError;

public class RewardedAdErrorMapper {
    public static int mapErrorCode(RewardedAdError error) {
        switch (error.getErrorCode()) {
            case 101:
                return 1;
            case 107:
                return 7;
            case 103:
                return 2;
            case 102:
                return 3;
            case 105:
                return 4;
            case 104:
                return 5;
            case 106:
                return 6;
            default:
                return 8;
        }
    }
}
