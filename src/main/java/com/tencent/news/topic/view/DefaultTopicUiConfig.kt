package com.tencent.news.topic.view

/**
 * 话题列表默认的 UI 配置类
 */
class DefaultTopicUiConfig : TopicUiConfig
