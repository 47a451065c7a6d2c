package com.tencent.news.ui.page.component;

public @interface ListPresenterType {
    /**
     * Codes are not in numeric order (6 comes before 5), and 1 and 4 are unused, so check for
     * clashes before adding a new one.
     */
    int DEFAULT = 0;//普通列表页

    int TAG_DETAIL_PAGE = 2;//专题tag(频道)

    int DISCUSS_DETAIL_PAGE = 3;// 课公开社区详情

    int FOLLOWING_TAG_PAGE = 6;//已订阅的标签

    int TAB_VERTICAL_TAG_DETAIL = 5;//垂直tab页(频道)

    int BRIEF_PAGE = 7;//新闻简报

    int VIDEO_ALBUM_PAGE = 8;//视频合集
    int QA_DETAIL_PAGE = 9;//问答详情页

    int LIVE_PLAYBACK_DETAIL = 10;//直播回放

    int LIVE_RELATE_ARTICLE = 11;//直播回放关联文章

    int HOT_TRACK_PAGE = 12; //专题聚合二级页

    int HOT_SPOT_PAGE = 13;//热点专题列表页

    //关联合集
    int LIVE_RELATE_COLLECTION = 14;

    int LIKE_RADIO_LIST = 15; //猜你喜欢
}
