package com.tencent.news.live.danmu.api;

/**
 * No retention is given, so it defaults to class retention; TEST is the only negative value.
 */
public @interface DanmuSourceType {
    /** 弹幕消息类型，测试 */
    int TEST = -1;
    /** 弹幕消息类型，全部 */
    int ALL = 0;

    /** 弹幕消息类型，情书 */
    int ROSE = 1;

    /** 弹幕消息类型，评论 */
    int NORMAL = 2;

    /** 弹幕消息类型，欢迎语 */
    int WELCOME = 3;

    /** 弹幕消息类型，健康播报 */
    int HEALTH = 4;

    /** 弹幕消息类型，礼物 */
    int GIFT = 5;
}
