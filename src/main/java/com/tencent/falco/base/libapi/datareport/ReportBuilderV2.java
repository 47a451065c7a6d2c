package com.tencent.falco.base.libapi.datareport;

/**
 * 数据上报二次封装 Builder
 */
public interface ReportBuilderV2 {

    /**
     * Same chain as ReportBuilder, with value, extra and source fields added; there is no
     * setPriority.
     */
    ReportBuilderV2 addKeyValue(String key, String value);
    ReportBuilderV2 addKeyValue(String key, long value);
    ReportBuilderV2 addKeyValue(String key, int value);
    ReportBuilderV2 setEventName(String appKey);
    ReportBuilderV2 setCategory(String category);
    ReportBuilderV2 setAction(String action);
    ReportBuilderV2 setLabel(String label);
    ReportBuilderV2 setValue(String value);
    ReportBuilderV2 setExtra(String extra);
    ReportBuilderV2 setSource(String source);

    /** Where the event happened (page, module) and what the user did (act type), each with a readable description. */
    ReportBuilderV2 setPage(String page);
    ReportBuilderV2 setPageDesc(String pageDesc);
    ReportBuilderV2 setModule(String module);
    ReportBuilderV2 setModuleDesc(String moduleDesc);
    ReportBuilderV2 setActType(String actType);
    ReportBuilderV2 setActTypeDesc(String actTypeDesc);
    /** Sends the event at once instead of with the next batch. */
    ReportBuilderV2 setRealTimeUpload(boolean realTimeUpload);

    ReportBuilderV2 setEnabled(boolean enabled);
    void send();
    void sendTo(DataReporter reporter);

}
