/*
 * Holds the string values that identify delivered command types.
 */
package com.tencent.dcl.eventreport.common;

public class CommandType {

    //命令下发类型—命令
    public static final String CMD_C_HISTORY = "chistory";
    public static final String CMD_FILE = "file";
    public static final String CMD_DIR = "dir";
}
