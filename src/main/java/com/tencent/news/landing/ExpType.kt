package com.tencent.news.landing

/**
 * 要闻落地跳转实验类型（RemoteValues.getNewsTopJumpType 的取值）
 */
enum class ExpType(val type: Int) {
    NONE(0),
    EXP_VIDEO(1),
    EXP_SHORT_VIDEO(2),
    EXP_NORMAL(3),
    EXP_PERSONALIZED(4)
}
