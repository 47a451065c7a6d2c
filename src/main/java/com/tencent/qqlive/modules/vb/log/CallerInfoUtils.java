/*
 * Supplies the three-element string array that the caller-aware methods of VBLogImpl unpack into
 * the logger's first three arguments.
 */
package com.tencent.qqlive.modules.vb.log;

public class CallerInfoUtils {

    /**
     * 获取调用方信息
     * @param callerInfo 调用方打印日志时传递进来的调用方信息
     * @return 长度为3的字符串数组，目前各项均未填充
     */
    public static String[] getCallerInfo(CallerInfo callerInfo) {
        String[] callerInfoArray = new String[3];
        return callerInfoArray;
    }
}
