package com.tencent.news.perf.api

/**
 * 性能监控的业务场景；sceneName 是上报与按名查找（findBizScene）用的名字
 */
enum class BizScene(val sceneName: String) {
    Unknown("unknown"),
    AppStart("appStart"),
    NormalChannel("normalChannel"),
    FocusChannel("focusChannel"),
    VideoChannel("videoChannel"),
    PluginChannel("pluginChannel"),
    HotSpotPage("hotSpotPage"),
    CommentList("commentList"),
    ImageTextDetailPage("imageTextDetailPage"),
    ImageTextPushPage("imageTextPushPage"),
    SearchDetailPage("searchDetailPage"),
    StructEventPage("structEventPage"),
    TopicDetailPage("topicDetailPage"),
    UserDetailPage("userDetailPage"),
    VerticalVideoDetail("verticalVideoDetail"),
    VideoDetailPage("videoDetailPage"),
    WeiboDetailPage("weiboDetailPage"),
}
