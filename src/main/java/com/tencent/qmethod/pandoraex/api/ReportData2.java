package com.tencent.qmethod.pandoraex.api;

/** One report of the privacy monitor, handed to the report listener. */
public class ReportData2 {
    /** The scene the report was made in. */
    public String ʾ;
}
