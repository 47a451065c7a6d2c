/*
 * Compares the scene string exactly against four detail or comment scene names; any other value,
 * including near matches, returns false.
 */
@file:JvmName("ShareSceneChecker")

package com.tencent.news.share

import com.tencent.news.actionbar.ActionBarScenes

/**
 * 判断当前场景是否为评论或详情页场景。
 */
fun isCommentOrDetailScene(@ActionBarScenes scene: String): Boolean {
    var isCommentOrDetailScene = scene == "news_detail_right_comment"
            || scene == "news_detail_right_comment_v2"
            || scene == "news_detail"
            || scene == "news_detail_v2"
    return isCommentOrDetailScene
}
