package com.tencent.qqlive.tvkplayer.report.quality.feitian;

public class CodecInfo {
    public String name  = "";
    public int profile  = 0;
    public int level    = 1;
    public boolean hardware = false;
}
