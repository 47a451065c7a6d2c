package com.tencent.news.module.comment.event;

/**
 * 评论数据管理器重新拉取评论时在其总线上发出的事件
 */
public class CommentRefreshEvent {

    public CommentRefreshEvent() {
    }
}
