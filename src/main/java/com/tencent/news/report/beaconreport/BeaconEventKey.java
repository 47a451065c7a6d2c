/*
 * Holds the property names that the reporting helpers in this package write under with put2 or
 * PropertiesSafeWrapper.put. Being an element-less annotation, its members are inlined String
 * constants that callers compile in.
 */
package com.tencent.news.report.beaconreport;

/**
 * 上报的常量Key,这里常量可定义
 */
@Deprecated
public @interface BeaconEventKey {
    /**
     * 频道ID
     */
    String CHANNEL_CHLID = "chlid";

    /**
     * reportPubWeiboClick fills this with the weibo item's weibo_source converted to a string.
     */
    String CHL_FROM    = "chl_from";

    /**
     * 来源
     */
    String CLIENT_FROM = "client_from";

    /**
     * 用户V标类型
     */
    String USER_VIP_TYPE  = "user_vip_type";

    /**
     * 评论类型
     */
    String CMT_TYPE = "cmt_type";



    /**
     * 评论ID
     */
    String CMT_PARENT_ID = "cmt_parent_id";
    /**
     * reportPubComment sets this together with CMT_PARENT_ID and CMT_TYPE.
     */
    String CMT_ROOT_ID   = "cmt_root_id";


    /**
     * 评论数
     */
    String COMMENT_NUM = "comment_num";

    /**
     * 推送数量（1:单条推送 2:多条推送）
     */
    String DIFFUSE_TYPE  = "diffuse_type";
    /**
     * Goes together with DIFFUSE_TYPE, whose allowed values are listed in BeaconEventValue.
     */
    String DIFFUSE_NUM   = "diffuse_num";

    /**
     *  操作的用户uin
     */
    String FOCUS_USER_UIN = "focus_user_uin";
    /**
     * reportFocus writes the caller's focusType here and, for a GuestInfo target, also writes
     * USER_VIP_TYPE and FOCUS_USER_UIN.
     */
    String FOCUS_TYPE     = "focus_type";        // 关注的对象
    String IS_FOCUS       = "is_focus";          // 关注取消关注

    /**
     *  是否赞评上报
     */
    String IS_PRAISE     = "is_praise";          // 赞评取消赞评
    String PRAISE_TYPE   = "praise_type";        // 赞评的对象：1：“新闻”，2：评论
    /**
     * reportPraiseContent stores its reportOption argument here as is, including null.
     */
    String PRAISE_BY   = "praise_by";        // 赞评的情形，如 dislike、delete

    /**
     * 分享
     */
    String SHARE_TYPE  = "share_type";
    String SHARE_TO    = "share_to";

    /**
     * 热点参数
     */
    String EVENT_ID    = "eventId";

    /**
     * Log业务功能参数
     */
    String REQUEST_INTERFACE    = "request_interface";

    /**
     * 业务模块服务
     */
    String SERVICE_NAME  = "name";
    /**
     * Together with SERVICE_NAME these are short generic keys ("name", "impl"), so they can
     * collide with other properties of the same event.
     */
    String SERVICE_IMPL  = "impl";

    /**
     * 互动
     */
    String INTERACT_ITEM_ID = "interact_item_id";

    /**
     * 频道参数之子类参数 ...
     */
    String SUB_TYPE = "sub_type";
    /**
     * 用户位置信息
     */
    String LOCATION = "location";

    /**
     * 互动礼物ID
     */
    String GIFTID = "giftID";

    /**
     * 微博内容类型
     */
    String WB_CONTENT_TYPE  = "wb_content_type";

    //话题跳转上报
    String TOPIC_FROM = "topicFrom";        //话题页来源
    String TOPIC_CATE = "topicCate";        //话题子频道
    String TOPICID    = "topicId";          //话题ID

    /******************************* 语音 ********************************/
    String AUDIO_SPLIT_LONG_SENTENCE = "AUDIO_SPLIT_LONG_SENTENCE";

}
