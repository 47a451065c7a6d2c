package com.tencent.qqlive.tvkplayer.report.quality.feitian;

public class ReportParams {
    public int playerType            = 0;
    public String fileName           = "";
    public String guid               = "";
    public String bitrateKbps        = "";
    public String codecName          = "";
    public String cid                = "";
    public String cdnIp              = "";
    public String lid                = "";
    public String ua                 = "";
    public String deviceId           = "";
    public String playerVersion      = "";
    public String systemVersion      = "";
    public String remark             = "";
    public int definitionCode        = -1;
    public int videoType             = -1;
    public String pageUrl            = "";
    public String cdnDomain          = "";
    public String referer            = "";
    public String sessionId          = "";
    public String streamUrl          = "";
    public String fileFormat         = "";
    public String extraInfo          = "";
    public int fps                   = -1;
    public int audioType             = -1;
    public int errorType             = 0;
    public int stallCount            = 0;
    public int retryTimes            = 0;
    public int osType;
    public int screenHeight;
    public int screenWidth;
}
