/*
 * Contract a host implements to supply report parameters: start state, channel ids, call source,
 * account and device ids, plus three parameter maps. Only getSessionParams and getOptionalParams
 * are marked @Nullable, so callers must null-check those two; no other method declares
 * nullability.
 */
package com.tencent.news.autoreport.api;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 上报所需数据接口
 */
public interface IGlobalParamsProvider {
    /**
     * 是否冷启动
     */
    boolean isColdStart();

    /**
     * 启动类型
     */
    int getStartType();

    /**
     * 渠道号
     */
    String getFactoryChannelId();


    /**
     * 改渠道号
     */
    String getModifyChannelId();

    /**
     * 从哪调用的新闻客户端
     */
    String getCallFrom();

    /**
     * 调用新闻客户端所携带的scheme
     */
    String getCallScheme();

    /**
     * 获取guid
     */
    String getGuid();

    /**
     * tid
     */
    String getTid();

    /**
     * 主登录态
     */
    String getMainLogin();

    /**
     * qq
     */
    String getQQ();

    /**
     * 获取wx openId
     */
    String getWxOpenID();

    String getQQOpenID();

    String getWbOpenID();

    /**
     * wx union id
     */
    String getWxUnionID();

    /**
     * 返回sim卡类型
     */
    String getSIMType();

    /**
     * OAID
     */
    String getOaid();

    /**
     * 投放id
     */
    String getAdCode();

    /**
     * 组装公参数
     */
    Map<String, Object> getCommonParams();


    @Nullable
    Map<String, Object> getSessionParams();

    @Nullable
    Map<String, Object> getOptionalParams();


    /**
     * 冷热启动 相关全局属性
     */
    @IntDef({
            // With @IntDef, lint accepts only these three constants where QnDtStartType marks an
            // int; NONE is -1, apart from the ICON and PUSH values.
            QnDtStartType.NONE,
            QnDtStartType.ICON,
            QnDtStartType.PUSH,
    })
    @interface QnDtStartType {
        int NONE = -1;
        int ICON = 0;
        int PUSH = 1;
    }
}
