package com.tencent.qqlive.modules.vb.log;

import com.tencent.raft.raftannotation.RService;

/**
 * VBLog服务接口
 * 
 * 提供v(详细)、i(信息)、d(调试)、w(警告)、e(错误)五个日志级别，
 * 默认情况下会显示 i及以上的日志，即 i、w、e三部分日志
 */
@RService(
        process = "ALL",
        scope = "Singleton")
public interface IVBLogService {
    
    // ========== d (调试) ========== //
    
    /**
     * 输出调试日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value 日志内容
     */
    void d(String key, String value);
    
    /**
     * 格式化输出调试日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param format 日志模板
     * @param objects 日志参数
     */
    void df(String key, String format, Object... objects);

    /**
     * 带调用方信息输出调试日志
     * @param caller 调用者信息
     * @param message 日志内容
     */
    void d(CallerInfo caller, String message);

    // ========== v (详细) ========== //
    
    /**
     * 输出详细日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value 日志内容
     */
    void v(String key, String value);
    
    /**
     * 格式化输出详细日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param format 日志模板
     * @param objects 日志参数
     */
    void vf(String key, String format, Object... objects);

    /**
     * 带调用方信息输出详细日志
     * @param caller 调用者信息
     * @param message 日志内容
     */
    void v(CallerInfo caller, String message);


    // ========== i (信息) ========== //
    
    /**
     * 输出信息日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value 日志内容
     */
    void i(String key, String value);
    
    /**
     * 格式化输出信息日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param format 日志模板
     * @param objects 日志参数
     */
    void iff(String key, String format, Object... objects);

    /**
     * 带调用方信息输出信息日志
     * @param caller 调用者信息
     * @param message 日志内容
     */
    void i(CallerInfo caller, String message);


    // ========== w (警告) ========== //
    
    /**
     * 输出警告日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value 日志内容
     */
    void w(String key, String value);
    
    /**
     * 格式化输出警告日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param format 日志模板
     * @param objects 日志参数
     */
    void wf(String key, String format, Object... objects);

    /**
     * 带调用方信息输出警告日志
     * @param caller 调用者信息
     * @param message 日志内容
     */
    void w(CallerInfo caller, String message);


    // ========== e (错误) ========== //
    
    /**
     * 输出错误日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param value 日志内容
     */
    void e(String key, String value);
    
    /**
     * 格式化输出错误日志
     * @param key 日志标识，通常使用Class名/EventId/ProcessId等信息
     * @param format 日志模板
     * @param objects 日志参数
     */
    void ef(String key, String format, Object... objects);

    /**
     * 输出错误日志
     * @param key 日志标识
     * @param value 日志内容
     * @param throwable 异常堆栈
     */
    void e(String key, String value, Throwable throwable);

    /**
     * 输出错误日志
     * @param key 日志标识
     * @param throwable 异常堆栈
     */
    void e(String key, Throwable throwable);

    /**
     * 带调用方信息输出错误日志
     * @param caller 调用者信息
     * @param message 日志内容
     */
    void e(CallerInfo caller, String message);

    
    // ========== 控制类方法 ========== //
    
    /**
     * 刷新日志，将缓存中的日志写入磁盘文件
     * @param timeoutTime 超时时间
     * @return 是否flush成功
     */
    boolean syncFlush(long timeoutTime);
    
    /**
     * 获取日志文件夹路径
     * @return 日志文件夹路径
     */
    String getLogFolderPath();
    
    /**
     * 获取压缩后的日志文件路径
     * @return 压缩包路径，打包失败时返回null
     */
    String syncGetLogZipFilePath();
    
    /**
     * 清理所有日志
     */
    void clear();
    
    /**
     * 终止日志服务
     */
    void quit();
}
