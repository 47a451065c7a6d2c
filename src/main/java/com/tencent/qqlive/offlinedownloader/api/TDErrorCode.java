/*
 * Defines integer error codes as constants grouped into numeric ranges. Task errors fall between
 * 10000 and 10099, and data and storage errors fall between 10100 and 10199; each range is bounded
 * by MIN and MAX marker constants. Each constant carries a TDEnumConfig annotation whose string is
 * either a marker name or a human-readable description of the error. The value 0 means success.
 */
package com.tencent.qqlive.offlinedownloader.api;

import com.tencent.qqlive.offlinedownloader.annotation.TDEnumConfig;

/**
 * 错误码定义
 */
public class TDErrorCode
{

    /**
     * Equal to the default int value, so an error code that was never set reads as success.
     */
    @TDEnumConfig("ERROR_CODE_OK")
    public static final int ERROR_CODE_OK                    = 0;

    // 下载任务
    // 任务错误码范围
    @TDEnumConfig("TASK_ERROR_CODE_MIN")
    public static final int ERROR_CODE_OFFLINE_TASK_ERROR_CODE_MIN            = 10000;
    /**
     * The first real task error sits one above the range's MIN marker.
     */
    @TDEnumConfig("未知任务管理器错误")
    public static final int ERROR_CODE_OFFLINE_TASK_UNKNOWN_ERROR             = 10001;
    @TDEnumConfig("任务开始失败")
    public static final int ERROR_CODE_OFFLINE_TASK_START_FAILED              = 10002;
    @TDEnumConfig("任务移除失败")
    public static final int ERROR_CODE_OFFLINE_TASK_REMOVE_FAILED             = 10003;
    @TDEnumConfig("视频源数据出错，md5校验失败")
    public static final int ERROR_CODE_OFFLINE_TASK_FILE_VERIFY_FAILED        = 10004;
    @TDEnumConfig("文件清晰度校验失败")
    public static final int ERROR_CODE_OFFLINE_TASK_NOT_MATCH_DEFINITION      = 10005;
    @TDEnumConfig("文件md5校验不一致")
    public static final int ERROR_CODE_OFFLINE_TASK_FILE_MD5_NOT_MATCH        = 10006;
    @TDEnumConfig("获取播放调度vinfo接口失败")
    public static final int ERROR_CODE_OFFLINE_TASK_VINFO_FAILED              = 10007;
    /**
     * The MIN and MAX markers bound the range rather than name an error; new task codes go between
     * them, the next free one being 10008.
     */
    @TDEnumConfig("TASK_ERROR_CODE_MAX")
    public static final int ERROR_CODE_OFFLINE_TASK_ERROR_CODE_MAX            = 10099;

    // 存储
    // 数据库处理的错误码范围
    @TDEnumConfig("DATA_ERROR_CODE_MIN")
    public static final int ERROR_CODE_DATA_ERROR_CODE_MIN                    = 10100;
    @TDEnumConfig("未知数据库错误")
    public static final int ERROR_CODE_DATA_DB_INIT_UNKNOWN_ERROR             = 10101;
    @TDEnumConfig("数据库创建文件夹/文件失败")
    public static final int ERROR_CODE_DATA_DB_INIT_CREATE_DIRECTORY_FAILED   = 10102;
    @TDEnumConfig("数据库db文件创建失败")
    public static final int ERROR_CODE_DATA_DB_INIT_CREATE_FAILED             = 10103;
    @TDEnumConfig("数据库创建表失败")
    public static final int ERROR_CODE_DATA_DB_INIT_CREATE_TABLE_FAILED       = 10104;
    @TDEnumConfig("数据库操作参数错误")
    public static final int ERROR_CODE_DATA_DB_INVALID_ARGUMENT               = 10105;
    @TDEnumConfig("数据库表操作错误")
    public static final int ERROR_CODE_DATA_DB_UTILS_OPERATION_FAILED         = 10106;
    @TDEnumConfig("数据库查询结果为空")
    public static final int ERROR_CODE_DATA_DB_QUERY_NOT_FOUND_CURSOR         = 10107;
    @TDEnumConfig("内存缓存中当前storage id未初始化")
    public static final int ERROR_CODE_DATA_MEMORY_STORAGE_NOT_EXIST          = 10108;
    @TDEnumConfig("内存缓存中当前任务id不存在")
    public static final int ERROR_CODE_DATA_MEMORY_RECORD_NOT_EXIST           = 10109;
    @TDEnumConfig("本地缓存文件校验失败")
    public static final int ERROR_CODE_DATA_FILE_VERIFY_FAILED                = 10110;
    /**
     * Numbering jumps from 10110 to 10114, so 10111 through 10113 are not assigned in this class.
     */
    @TDEnumConfig("数据库中当前record id不存在，找不到相应下载任务")
    public static final int ERROR_CODE_DATA_DB_RECORD_NOT_EXIST               = 10114;
    @TDEnumConfig("数据信息类型非法，非offline video和record")
    public static final int ERROR_CODE_DATA_INFO_TYPE_INVALID                 = 10115;
    /**
     * Closes the data range; a new data code takes an unused value below 10199, such as 10116.
     */
    @TDEnumConfig("DATA_ERROR_CODE_MAX")
    public static final int ERROR_CODE_DATA_ERROR_CODE_MAX                    = 10199;

}
