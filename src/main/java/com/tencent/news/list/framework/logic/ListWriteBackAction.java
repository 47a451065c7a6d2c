package com.tencent.news.list.framework.logic;

/**
 * 在列表与外界的通信中，定义类型
 */
public @interface ListWriteBackAction {

    /**
     * Codes in this interface are plain int constants; the annotation does not check them, so a
     * new code must not reuse an existing value or listeners will confuse the two actions.
     */
    int newsClick = 1;

    int purchaseCount = 2;

    /**
     * 点关注数据
     */
    int focusMedia = 3;

    /**
     * 加入话题爆点数量
     */
    int joinCount = 4;

    int replyCount = 5;

    /**
     * 评论数量更新
     */
    int commentNum = 6;

    /**
     * 阅读数
     */
    int readCount = 7;

    /**
     * 播放按钮样式
     */
    int playButtonStyle = 8;

    /**
     * 刷新播放列表
     */
    int refreshAudioPlayList = 9;

    /**
     * 音频播放量
     */
    int audioPlayCount = 10;

    /**
     * 分享
     */
    int shareCount = 11;

    /**
     * 热议
     */
    int addHotScore = 12;

    /**
     * 更新热议
     */
    int updateHotScore = 13;

    /**
     * 专题阅读数
     */
    int topicReadNum = 14;

    /**
     * 专题tp参与数
     */
    int topicTpJoinCount = 15;

    /**
     * 点赞状态
     */
    int thumbUpState = 16;

    /**
     * 视频播放量
     */
    int videoPlayCount = 17;

    /**
     * 删除
     */
    int delete = 18;

    /**
     * 热推
     */
    int hotPush = 19;

    /**
     * 网络状态
     */
    int netStatus = 20;

    /**
     * 转发数
     */
    int repostCount = 21;

    /**
     * 隐藏TextView文本选中功能
     */
    int hideTextSelection = 22;

    /**
     * 音频信息
     */
    int audioInfo = 23;

    /**
     * 音频播报模式 完整 摘要
     */
    int audioSummaryMode = 24;

    /**
     * 合辑收听数
     */
    int albumRadioCount = 25;

    /**
     * 大V推送结束
     */
    int bigVPushOver = 35;

    /**
     * 微博状态更新
     */
    int weiboStatusUpdate = 34;

    /**
     * 详情页推荐信息修改
     */
    int detailTuiModify = 36;

    /**
     * 投票
     */
    int vote = 37;

    /**
     * 爆料强连接数量
     */
    int hotTraceProgressCount = 38;

    /**
     * 爆料强连接订阅态
     */
    int hotTraceSub = 39;

    /**
     * 直播在线人数
     */
    int liveOnlineTotal = 40;

    /**
     * 视频合集曝光回调
     */
    int videoCollectionExp = 41;

    /**
     * 关闭视频合集回调
     */
    int videoCollectionDismiss = 42;

    /**
     * 直播状态
     */
    int liveStatus = 43;

    /**
     * 视频合集展开
     */
    int videoCollectionExpand = 46;

    /**
     * 播放状态
     */
    int playStatus = 45;

    /**
     * 冷启动选择变更
     */
    int coldStartSelectChange = 47;

    /**
     * 子频道热点 新样式嵌入 Vp 选中index 改变
     */
    int subNewsSelectedIndex = 48;

    /**
     * hippy 新 cell 嵌入 engine 绑定
     */
    int hippyCellEngineReady = 49;

    /**
     * Values are not contiguous: 26 to 33, 44, 53, 55 and 57 are unused here, and 56 is declared
     * last as dislikeAd, so scan the whole list before picking a new number.
     */
    int newsPick = 50;

    /**
     * 选择城市
     */
    int select_city = 51;

    /**
     * 不喜欢操作
     */
    int dislike = 52;

    /**
     * 早报变更
     */
    int morningPostChanged = 54;

    /**
     * 用户更新封面图
     */
    int userSpaceUpdateCover = 58;

    /**
     * 用户保存封面图
     */
    int userSpaceSaveCover = 59;
    int newLiveStatus = 60;
    int QAFake = 61;

    /**
     * 大事件热点句假数据加
     */
    int eventHotSpotFakeAdd = 62;

    /**
     * 大事件热点句假数据删除
     */
    int eventHotSpotFakeDel = 63;

    /**
     * 大事件 qa 同意状态
     */
    int qaAgreeState = 64;
    int goToVideoDetail = 65;
    int liveSubscription = 66;
    int joinCpVip = 67;
    int channelSubState = 68;
    /**
     * Declared out of numeric order; its value 56 sits between morningPostChanged and
     * userSpaceUpdateCover.
     */
    int dislikeAd = 56;
}
