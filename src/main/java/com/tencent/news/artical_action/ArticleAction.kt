package com.tencent.news.artical_action

/**
 * 文章操作接口
 */
interface ArticleAction {

    /**
     * 处理对应操作
     */
    fun perform()
}
