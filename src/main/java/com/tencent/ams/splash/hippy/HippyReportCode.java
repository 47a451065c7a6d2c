/*
 * Holds the event codes for Hippy milestones, from 6050 to 6063. Each constant's value matches the
 * number in its name.
 */
package com.tencent.ams.splash.hippy;

/**
 * HippyEventHandler emits most of these codes. RC6060, RC6062 and RC6063 are sent only through
 * HippyReporter's timeout, downgrade and page-data helpers.
 */
public class HippyReportCode {
    /**
     * 发起 里程碑
     */
    public static final int RC6050 = 6050;

    /**
     * 创建引擎成功
     */
    public static final int RC6051 = 6051;


    /**
     * 引擎开始初始化
     */
    public static final int RC6052 = 6052;

    /**
     * 引擎初始化成功
     */
    public static final int RC6053 = 6053;

    /**
     * 引擎初始化失败
     */
    public static final int RC6054 = 6054;

    /**
     * 开始创建view
     */
    public static final int RC6055 = 6055;

    /**
     * view创建成功
     */
    public static final int RC6056 = 6056;

    /**
     * view创建失败
     */
    public static final int RC6057 = 6057;

    /**
     * jsbundle加载成功
     */
    public static final int RC6058 = 6058;

    /**
     * view加载成功
     */
    public static final int RC6059 = 6059;

    /**
     * 引擎初始化超时
     */
    public static final int RC6060 = 6060;


    /**
     * 引擎创建失败
     */
    public static final int RC6061 = 6061;

    /**
     * 引擎降级
     */
    public static final int RC6062 = 6062;

    /**
     * 拉取页面数据上报
     */
    public static final int RC6063 = 6063;
}
