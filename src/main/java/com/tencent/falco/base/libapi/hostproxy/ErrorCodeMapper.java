/*
 * Static tables that turn error codes in the 1001 to 1006 range into small result codes.
 */
package com.tencent.falco.base.libapi.hostproxy;

public class ErrorCodeMapper {
    /**
     * 1001 to 1006 map to 1 to 6 (for example 1003 gives 3); any other value, including 0 and
     * negatives, gives 7.
     */
    public static int mapErrorCode(int errorCode) {
        switch (errorCode) {
            case 1005: return 5;
            case 1006: return 6;
            case 1004: return 4;
            case 1001: return 1;
            case 1003: return 3;
            case 1002: return 2;
            default: return 7;
        }
    }

    /**
     * Only 1004 and 1006 are singled out, giving 1 and 2; every other code, such as 1001, gives 3.
     */
    public static int mapResultType(int errorCode) {
        switch (errorCode) {
            case 1004: return 1;
            case 1006: return 2;
            default: return 3;
        }
    }
}
