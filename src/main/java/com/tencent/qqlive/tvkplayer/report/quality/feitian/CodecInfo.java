/*
 * Plain holder of codec details as public mutable fields; name starts empty, level at 1 and
 * decodeMode at "0".
 */
package com.tencent.qqlive.tvkplayer.report.quality.feitian;

public class CodecInfo {
    public String name  = "";
    public int profile  = 0;
    public int level    = 1;
    public boolean hardware = false;
    public String decodeMode = "0";
    public int fastOpen;
    public boolean hdmiPlugged;
    public int realUserPlay;
}
