package com.tencent.ilivesdk.newsfloatheartserviceinterface;

import com.tencent.ilivesdk.floatheartservice_interface.FloatHeartService;

/**
 * 新闻直播间(已订阅房间)的点赞服务: 用房间给的爱心图标, 以房间下发的点赞数为基数
 */
public interface NewsFloatHeartHandler extends FloatHeartService {

    /** 使用给定的爱心图标(为空时用默认图标), 完成后给出爱心id */
    void showFloatAnimation(String iconUrl, FloatHeartService.AnimationCallback callback);

    /** 房间当前的点赞总数, 之后推送的总数减去它才是新增的点赞 */
    void setHeartTime(long likeCount);
}
