package com.tencent.qqlive.tvkplayer.report.quality.feitian;

/**
 * Public-field holder for play details. Strings start empty and numbers at zero, except
 * deviceCapCode and tvmsrMediaReason, which start at -1 and so differ from an unset zero.
 */
public class PlayInfo2 {
    public String title   = "";
    public String format  = "";
    public int width      = 0;
    public int height     = 0;
    public int bitrate    = 0;
    public int fps        = 0;
    public String appEnabled = "";
    public String definition = "";
    public int deviceCapCode = -1;
    public int deviceSupported;
    public int mediaSupported;
    public int tvmsrMediaReason = -1;
}
