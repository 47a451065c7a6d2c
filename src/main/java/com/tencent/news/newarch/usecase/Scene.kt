package com.tencent.news.newarch.usecase

/**
 * 评论操作发生的场景：问答详情页点赞后还要弹出夸赞弹窗，列表里的事件 cell 只提交点赞。
 */
enum class Scene {
    /** 问答详情页 */
    QA_DETAIL,

    /** 列表中的评论 cell 事件 */
    EVENT,
}
