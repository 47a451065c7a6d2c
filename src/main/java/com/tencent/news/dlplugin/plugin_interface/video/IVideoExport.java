package com.tencent.news.dlplugin.plugin_interface.video;

/**
 * 视频导出
 */
public interface IVideoExport {

    /**
     * 移除导出对象
     */
    String M_remove_exporter = "remove_exporter";

    /**
     * 开始导出
     */
    String M_doExport = "doExport";

    /**
     * 开始重新导出
     */
    String M_redoExport = "redoExport";

    /**
     * 导出开始
     */
    String M_onExportStart = "onExportStart";

    /**
     * 导出中
     */
    String M_onExporting = "onExporting";

    /**
     * 导出完成
     */
    String M_onExportCompleted = "onExportCompleted";

    /**
     * 导出错误
     */
    String M_onExportError = "onExportError";

    /**
     * 导出已取消
     */
    String M_onExportCancel = "onExportCancel";

    /**
     * 取消导出
     */
    String M_cancelExport = "cancelExport";

    /**
     * 导出执行者的id
     */
    String K_exporter_id = "exporter_id";

    /**
     * 导出进度 Number
     */
    String K_float_progress = "progress";

    /**
     * 导出的错误码 Number
     */
    String K_int_errorCode = "errorCode";

    /**
     * 导出文件的最终路径 String
     */
    String K_String_exportPath = "exportPath";

}
