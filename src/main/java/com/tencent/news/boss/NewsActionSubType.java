/*
 * Defines the string values used as reported sub-action names, declared as fields of an annotation
 * interface whose retention is SOURCE. Each field is implicitly public, static and final, and
 * because each is set from a string literal it is a compile-time constant that the compiler copies
 * into every class that reads it, so a changed value only takes effect where callers are
 * recompiled. The annotation leaves no record in class files, so reflection cannot find where it
 * is applied. Field names and values sometimes differ, so code that matches incoming text must
 * compare against the value, not the name.
 */
package com.tencent.news.boss;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * BOSS上报子Action
 */
@Retention(RetentionPolicy.SOURCE)
public @interface NewsActionSubType {
    /**
     *
     * dragUp: 从下往上拖动导航部分向上弹动, 该字段不与dragDown并用
     */
    String dragUp = "dragUp";

    /**
     *
     * dragDown: 从上往下拖动导航部分向下弹动并收起, 该字段不与dragUp并用
     */
    String dragDown = "dragDown";

    /**
     *
     * shareBtnClick: 分享按钮
     */
    String shareBtnClick = "shareBtnClick";
    
    /**
     *
     * shareAllClick: 分享给全部好友点击
     */
    String shareAllClick = "shareAllClick";

    /**
     *
     * shareWeixinClick: 群发微信
     */
    String shareWeixinClick = "shareWeixinClick";

    /**
     *
     * shareTuiWeiXinClick: 我的推微信
     */
    String shareTuiWeiXinClick = "shareTuiWeiXinClick";

    /**
     *
     * shareCloseClick: 关闭分享浮层
     */
    String shareCloseClick = "shareCloseClick";

    /**
     *
     * swipeup: 垂直移动列表滚动条
     */
    String swipeup = "swipeup";

    /**
     *
     * article_click: 点击普通文章
     */
    String article_click = "article_click";

    /**
     *
     * videoAreaClick: 视频区域点击
     */
    String videoAreaClick = "videoAreaClick";

    /**
     *
     * topTuiBarClick: 顶部推荐条点击
     */
    String topTuiBarClick = "topTuiBarClick";

    /**
     *
     * bottomTuiBarClick: 底部彩蛋推荐条点击
     */
    String bottomTuiBarClick = "bottomTuiBarClick";

    /**
     *
     * shareDialogBtnClick: 详情页"投个稿"分享按钮
     */
    String shareDialogBtnClick = "shareDialogBtnClick";

    /**
     *
     * shareDialogOutBtnClick:  详情页"投个稿-> 微信"分享点击
     */
    String shareDialogOutBtnClick = "shareDialogOutBtnClick";

    /**
     *
     * logoutExpose:  登出登录态时，浮层曝光
     */
    String logoutExpose = "logoutExpose";
    /**
     *
     * logoutCancelBtnClick:  登出登录态时，取消按钮点击
     */
    String logoutCancelBtnClick = "logoutCancelBtnClick";
    /**
     *
     * logoutConfirmBtnClick:  登出登录态时，确定按钮点击
     */
    String logoutConfirmBtnClick = "logoutConfirmBtnClick";
    /**
     *
     * userHeadClick:  点击头像进入个人中心
     */
    String userHeadClick = "userHeadClick";

    /**
     *
     * userTagClick:  点击勋章进入勋章页
     */
    String userTagClick = "userTagClick";

    /**
     *
     * deleteCardButtonClick:  点击删除评论卡片右侧按钮
     */
    String deleteCardButtonClick = "deleteCardButtonClick";

    /**
     *
     * moreFocusOpenClick:  点击相关聚焦展开按钮
     */
    String moreFocusOpenClick = "moreFocusOpenClick";

    /**
     *
     * moreFocusCloseClick:  点击相关聚焦关闭按钮
     */
    String moreFocusCloseClick = "moreFocusCloseClick";

    /**
     *
     * locBtnClick:  点击定位按钮
     */
    String locBtnClick = "locBtnClick";

    /**
     *
     * locDelBtnClick:  点击定位删除按钮
     */
    String locDelBtnClick = "locDelBtnClick";

    /**
     *
     * weibopublishclick:  发微博按钮点击
     */
    String weibopublishclick = "weibopublishclick";

    /**
     *
     * dislikeButtonClick: 不喜欢
     */
    String dislikeButtonClick = "dislikeButtonClick";

    /**
     *
     * dislikeCancel1: 点击"不喜欢">> "cancel"
     */
    String dislikeCancel1 = "dislikeCancel1";

    /**
     *
     * dislikeCancel2: 点击"不喜欢">> "取消"
     */
    String dislikeCancel2 = "dislikeCancel2";

    /**
     *
     * dislikeCatClick: 频道不喜欢
     */
    String dislikeCatClick = "dislikeCatClick";

    /**
     *
     * dislikeBack: 不喜欢弹窗点击返回
     */
    String dislikeBack = "dislikeBack";

    /**
     *
     * videoBlankSpaceClick:  点击播放器空白处
     */
    String videoBlankSpaceClick = "videoBlankSpaceClick";

    /**
     *
     * writeWeibo: 写微博
     */
    String writeWeibo = "writeWeibo";

    /**
     *
     * visitorButtonClick: 游客点击立即使用
     */
    String visitorButtonClick = "visitorButtonClick";

    /**
     *
     * shareDialogBtnExposure: 新分享弹窗按钮曝光
     */
    String shareDialogBtnExposure = "shareDialogBtnExposure";

    /**
     *
     * detailTimeShareExposure: 详情页右侧分享按钮曝光
     */
    String detailTimeShareExposure = "detailTimeShareExpose";

    /**
     *
     * praiseButtonClick: 点赞
     */
    String praiseButtonClick = "praiseButtonClick";
    /**
     *
     * commentPraise: 评论详情页评论点赞
     */
    String commentPraise = "commentPraise";
    /**
     *
     * msgPraise: 消息中心-回复页评论点赞
     */
    String msgPraise = "msgPraise";
    /**
     *
     * relatePhotoButtonClick: 相册图点赞
     */
    String relatePhotoButtonClick = "relatePhotoButtonClick";
    /**
     *
     * commentInfoClick: 评论信息点击
     */
    String commentInfoClick = "commentInfoClick";

    /**
     *
     * sendButtonClick: 发送评论
     */
    String sendButtonClick = "sendButtonClick";

    /**
     *
     * searchSpecialClick: 专辑推荐词条点击
     */
    String searchSpecialClick = "searchSpecialClick";

    /**
     *
     * searchSpecialExposure: 专辑推荐词条曝光
     */
    String searchSpecialExposure = "searchSpecialExposure";

    /**
     *
     * privateChatButtonClick: 点击私聊按钮
     */
    String privateChatButtonClick = "privateChatButtonClick";

    /**
     *
     * hideMsgBtnClick: 点击关闭对方消息按钮
     */
    String hideMsgBtnClick = "hideMsgBtnClick";

    /**
     *
     * fansButtonClick: 点击粉丝按钮
     */
    String fansButtonClick = "fansButtonClick";

    /**
     *
     * msgPageExposure: 消息页面曝光
     */
    String msgPageExposure = "msgPageExposure";

    /**
     *
     * shareGiftPageExposure: 【分享领节操】流程中的分享页曝光
     */
    String shareGiftPageExposure = "shareGiftPageExposure";

    /**
     *
     * videoItemModuleExposure: 视频tab卡片曝光打点
     */
    String videoItemModuleExposure = "videoItemModuleExposure";

    /**
     *
     * relateVideoModuleExposure: 详情页视频相关卡片曝光打点
     */
    String relateVideoModuleExposure = "relateVideoModuleExposure";

    /**
     *
     * detailVoteModuleExposure: 投票卡片曝光
     */
    String detailVoteModuleExposure = "voteModuleExposure";

    /**
     *
     * detailVoteChoose: 投票结果
     */
    String detailVoteChoose = "voteChoose";

    /**
     *
     * detailVoteTopicChoose: 点击投票的话题按钮
     */
    String detailVoteTopicChoose = "voteTopicClick";

    /**
     *
     * detailVoteResultExposure: 投票结果弹窗曝光
     */
    String detailVoteResultExposure = "voteResultExposure";

    /**
     *
     * voteMoreClick: 投票结果弹窗点击打开详情
     */
    String voteMoreClick = "voteMoreClick";

    /**
     *
     * voteNextClick: 投票结果弹窗点击推下一个
     */
    String voteNextClick = "voteNextClick";

    /**
     *
     * shareArticleEndExp:  右上角分享文章结束页曝光
     */
    String shareArticleEndExp = "shareArticleEndExp";

    /**
     *
     * shareArticleEndClick: 右上角分享文章结束页点击
     */
    String shareArticleEndClick = "shareArticleEndClick";

    /**
     *
     * previousShowClick: 关注列表，上次展示点击
     */
    String previousShowClick = "previousShowClick";
    /**
     *
     * updateGuideLayerExp: 自动升级引导浮层曝光
     */
    String updateGuideLayerExp = "updateGuideLayerExp";

    /**
     *
     * updateGuideLayerOpenClick:  自动升级引导浮层打开点击
     */
    String updateGuideLayerOpenClick = "updateGuideLayerOpenClick";

    /**
     *
     * updateGuideLayerClose: 自动升级引导浮层关闭点击
     */
    String updateGuideLayerClose = "updateGuideLayerClose";

    /**
     *
     * indexNumberChangeClick: 起始位置个数设置
     */
    String indexNumberChangeClick = "indexNumberChangeClick";

    /**
     *
     * subscribeExp:  首页订阅引导浮层曝光
     */
    String subscribeExp = "subscribeExp";

    /**
     *
     * tabChangeClick: 双击刷新点击包括新闻，视频，热点等tab上的双击选中刷新
     */
    String tabChangeClick = "tabChangeClick";

    /**
     *
     * weiboRelateEventClick: 微博事件话题按钮点击量
     */
    String weiboRelateEventClick = "weiboRelateEventClick";

    /**
     *
     * weiboRelateEventExp: 微博事件话题按钮曝光量
     */
    String weiboRelateEventExp = "weiboRelateEventExp";

    /**
     *
     * videoTitleClick:  视频标题区域点击打点
     */
    String videoTitleClick = "videoTitleClick";

    /**
     *
     * videoFloatingLayerClick:  视频结束页浮层按钮点击
     */
    String videoFloatingLayerClick = "videoFloatingLayerClick";

    /**
     *
     * videoFloatingLayerExposure:  视频结束页浮层按钮曝光
     */
    String videoFloatingLayerExposure = "videoFloatingLayerExposure";

    /**
     *
     * hotPushTipClickTopic: 点击热点tab上角提示
     */
    String hotPushTipClickTopic = "hotPushTipClickTopic";
    /**
     * Shares the hotPushTip prefix with the documented constant above. The three values in this
     * group differ only after that prefix, so a prefix test on the value selects all of them.
     */
    String hotPushTipClickClose = "hotPushTipClickClose";
    /**
     * Exposure-style member of the hotPushTip group. It ends in Show rather than the Exp or
     * Exposure used by most exposure values here, so a filter on those suffixes would skip it.
     */
    String hotPushTipShow = "hotPushTipShow";

    /**
     *
     * likeTipsShow: 摇一摇引导点赞
     */
    String likeTipsShow = "likeTipsShow";
    /**
     *
     * nextTipShow: 摇一摇引导上滑看新闻
     */
    String nextTipShow = "nextTipShow";
    /**
     *
     * shakeTipShow: 摇一摇引导
     */
    String shakeTipShow = "shakeTipShow";


    //----------------->新闻专题tab<-----------------------
    /**
     *
     * tipClick: 提示条点击打点
     */
    String tipClick = "tipClick";
    /**
     *
     * tipExp: 提示条曝光打点
     */
    String tipExp = "tipExp";

    /**
     *
     * partClick: 解读部分点击打点
     */
    String partClick = "partClick";
    
    /**
     *
     * partExp: 解读部分曝光打点
     */
    String partExp = "partExp";

    //----------------->视频 新闻tab<-----------------------

    /**
     *
     * comment_click: 视频评论
     */
    String comment_click = "comment_click";

    /**
     *
     * comment_reply_click: 评论回复点击
     */
    String comment_reply_click = "comment_reply_click";

    /**
     *
     * fullScreenClick: 全屏
     */
    String fullScreenClick = "fullScreenClick";

    /**
     *
     * fullScreenVideoTipsClick: 全屏播放器右下角刷新按钮点击
     */
    String fullScreenVideoTipsClick = "fullScreenVideoTipsClick";

    /**
     *
     * fullScreenVideoTipsExposure: 全屏播放器右下角刷新按钮曝光
     */
    String fullScreenVideoTipsExposure = "fullScreenVideoTipsExposure";

    /**
     *
     * autoFullScreen: 自动全屏点击
     */
    String autoFullScreen = "autoFullScreen";

    /**
     *
     * pauseVideo: 暂停
     */
    String pauseVideo = "pauseVideo";

    /**
     *
     * commentAreaEntry: 评论区进入
     */
    String commentAreaEntry = "commentAreaEntry";

    /**
     *
     * recommendMoreClick：查看更多推荐
     */
    String recommendMoreClick = "recommendMoreClick";

    /**
     *
     * hotCmtClick: 热点评论评论点击,回复。
     */
    String hotCmtClick = "hotCmtClick";
    
    /**
     *
     * hotCmtBillboardBarClick: 热评榜单条点击
     */
    String hotCmtBillboardBarClick = "hotCmtBillboardBarClick";

    /**
     *
     * hotCmtBillboardBarExposure: 热评榜单条曝光
     */
    String hotCmtBillboardBarExposure = "hotCmtBillboardBarExposure";

    /**
     *
     * moreCommentBtnClick: 飘层:点击更多评论
     */
    String moreCommentBtnClick = "moreCommentBtnClick";

    /**
     *
     * detailTopMoreClick: 详情页顶部"更多"按钮点击
     *
     * @deprecated 按钮被删除了
     */
    @Deprecated
    String detailTopMoreClick = "detailTopMoreClick";

    /**
     *
     * detailBottomMoreClick: 底部“更多”按钮点击
     *
     * @deprecated 按钮被删除了
     */
    @Deprecated
    String detailBottomMoreClick = "detailBottomMoreClick";

    /**
     *
     * emojiClick: 表情点击
     */
    String emojiClick = "emojiClick";
    /**
     *
     * emojiModuleExp: 表情模块曝光
     */
    String emojiModuleExp = "emojiModuleExp";
    /**
     *
     * cmtEmojiClick: 评论框表情按钮
     */
    String cmtEmojiClick = "cmtEmojiClick";
    /**
     *
     * cmtPageClose: 退出页点击x
     */
    String cmtPageClose = "cmtPageClose";

    /**
     *
     * cmtWriteBoxClick: 评论框点击
     */
    String cmtWriteBoxClick = "cmtWriteBoxClick";

    /**
     *
     * detailFocusBarClose: 关闭相关推荐时
     */
    String detailFocusBarClose = "detailFocusBarClose";
    
    /**
     *
     * detailFocusBarExposure: 相关推荐显示曝光打点
     */
    String detailFocusBarExposure = "detailFocusBarExposure";

    /**
     *
     * detailPickClick: 相关事件点击
     */
    String detailPickClick = "pickClick";
    /**
     *
     * detailPickExposure: 相关事件曝光
     */
    String detailPickExposure = "pickExposure";

    /**
     *
     * detailTimeModuleExposure: 相关推荐曝光打点
     */
    String detailTimeModuleExposure = "detailTimeModuleExposure";

    /**
     * 相关推荐折叠, 点击折叠或底部收起按钮
     */
    String detailTimeFoldClick = "detailTimeFoldClick";

    /**
     *
     * detailTimeFoldExposure: 相关推荐收起后底部显示"相关推荐"
     */
    String detailTimeFoldExposure = "detailTimeFoldExposure";

    /**
     *
     * detailTimeShareClick: 用户点击相关推荐分享按钮时上报
     */
    String detailTimeShareClick = "detailTimeShareClick";

    /**
     *
     * detailMoreButtonClick: 详情页"更多"按钮点击
     */
    String detailMoreButtonClick = "detailMoreButtonClick";

    /**
     *
     * detailMoreButtonExposure: 详情页"更多"按钮曝光
     */
    String detailMoreButtonExposure ="detailMoreButtonExposure";

    /**
     *
     * commentDetailSourceArticleClick: 如果评论详情类型是文章, 表示点击了原文区域跳转到文章详情页
     */
    String commentDetailSourceArticleClick = "commentArticleClick";

    /**
     *
     * getHonorLookClick: 点击获得勋章查看按钮
     */
    String getHonorLookClick = "getHonorLookClick";
    /**
     * Exposure partner of getHonorLookClick above. Both values keep the getHonor prefix, unlike
     * the honor-prefixed values on the next lines.
     */
    String getHonorExposure = "getHonorExposure";
    /**
     * Begins with honor, not getHonor, so it never equals any value of the getHonor pair even
     * where the action word matches.
     */
    String honorManageClick = "honorManageClick";
    String honorEntryClick = "honorEntryClick";
    /**
     * Differs from getHonorLookClick only by the leading get. The two strings are distinct and
     * compare unequal.
     */
    String honorLookClick = "honorLookClick";

    /**
     *
     * detailOutWeixinShareClick: 点击"微信"分享按钮时上报
     */
    @Deprecated
    String detailOutWeixinShareClick = "detailOutWeixinShareClick";
    /**
     *
     * detailVideoAlbumClick: 详情页视频专辑点击打点
     */
    String detailVideoAlbumClick = "detailVideoAlbumClick";
    /**
     *
     * detailVideoAlbumVideoClick: 详情页视频专辑,点击视频打点
     */
    String detailVideoAlbumVideoClick = "detailVideoAlbumVideoClick";
    /**
     *
     * detailVideoAlbumUnfoldClick: 详情页视频专辑,点击展开按钮打点
     */
    String detailVideoAlbumUnfoldClick = "detailVideoAlbumUnfoldClick";
    /**
     *
     * detailVideoAlbumAutoUnfold: 详情页视频专辑,视频自动展开
     */
    String detailVideoAlbumAutoUnfold = "detailVideoAlbumAutoUnfold";
    /**
     * Extends the detailVideoAlbum family above with a More click; its value repeats the field
     * name exactly.
     */
    String detailVideoAlbumMoreClick = "detailVideoAlbumMoreClick";
    String liveTabClick = "liveTabClick";
    /**
     * Ends in PhotoClick like detailPhotoClick further down, but the prefixes differ, so the two
     * values never compare equal.
     */
    String newsPhotoClick = "newsPhotoClick";
    /**
     * Click and Exposure pair for videoHotTraceBar; the two values are identical up to the suffix.
     */
    String videoHotTraceBarClick = "videoHotTraceBarClick";
    String videoHotTraceBarExposure = "videoHotTraceBarExposure";

    /**
     * The smallvideobox prefix is entirely lowercase. String.equals is case-sensitive, so a
     * camel-cased spelling such as smallVideoBox would not match either value of this pair.
     */
    String smallvideoboxClick = "smallvideoboxClick";
    String smallvideoboxExposure = "smallvideoboxExposure";
    /**
     *
     * detailArticleClick: 详情页文章点击打点
     */
    String detailArticleClick = "detailArticleClick";
    /**
     *
     * 热点小视频点击
     */
    String ipVideoKanDianClick = "ipVideoKanDianClick";
    /**
     *
     * 热点小视频更多点击
     */
    String ipVideoKanDianMoreClick = "ipVideoKanDianMoreClick";
    /**
     * Sibling of ipVideoKanDianMoreClick above, with Past in place of KanDian; the rest of the
     * value is the same.
     */
    String ipVideoPastMoreClick = "ipVideoPastMoreClick";

    /**
     *
     * detailPhotoClick: "图集详情页"点击
     */
    String detailPhotoClick = "detailPhotoClick";
    /**
     *
     * detailPhotoZoom: "图集详情页"缩放
     */
    String detailPhotoZoom = "detailPhotoZoom";

    /**
     *
     * 点击墙纸header切换墙纸
     */
    String bannerClick = "bannerClick";

    /**
     *
     * 点赞墙纸
     */
    String barragePraise = "barragePraise";

    /**
     * Every value in this out-prefixed group separates its last word with an underscore and a
     * lowercase word. A check for a camel-cased suffix such as Click or Exposure therefore misses
     * all of them.
     */
    String outvirtualcomment_click = "outvirtualcomment_click";
    /**
     * outcomment_send, outcomment_praise and outcomment_click share the outcomment prefix. The two
     * box values below use outcombox, which is a different prefix.
     */
    String outcomment_send = "outcomment_send";
    String outcomment_praise = "outcomment_praise";
    String outcomment_click = "outcomment_click";
    /**
     * Exposure and click pair under the outcombox prefix, using the same underscore style as the
     * outcomment values above.
     */
    String outcombox_exposure = "outcombox_exposure";
    String outcombox_click = "outcombox_click";

    /**
     * Its value repeats the field name and has no page prefix, unlike most click values around it.
     */
    String processBarClick = "processBarClick";

    /**
     * Ends in Percent, not in a Click or exposure suffix, so suffix-based grouping does not place
     * it with either kind.
     */
    String photoReadPercent = "photoReadPercent";

    /**
     *
     * relateVideoReplayClick: 相关视频重播点击
     */
    String relateVideoReplayClick = "relateVideoReplayClick";

    /**
     * Exposure, click and close triple for operationLayer, with the same shape as the
     * updateGuideLayer and focusGuideLayer triples. Of those three groups, only updateGuideLayer
     * shortens the exposure suffix to Exp.
     */
    String operationLayerExposure = "operationLayerExposure";
    String operationLayerClick = "operationLayerClick";
    String operationLayerClose = "operationLayerClose";


    /**
     * The left and right channel pairs use the short Exp suffix for exposure, as does noticeChl
     * below, while the clicks use Click.
     */
    String leftChannelExp = "leftChannelExp";
    String leftChannelClick = "leftChannelClick";
    String rightChannelExp = "rightChannelExp";
    String rightChannelClick = "rightChannelClick";
    /**
     * noticeChl pair. Chl is kept as written in both values and both names.
     */
    String noticeChlExp = "noticeChlExp";
    String noticeChlClick = "noticeChlClick";
    /**
     * The pinyin xiaoshipin also forms part of the event ID boss_news_xiaoshipin_action in
     * NewsBossId. The two strings are separate and neither contains the other.
     */
    String xiaoshipinClick = "xiaoshipinClick";
    /**
     * The exposure value contains Dot and the click value on the next line does not, so only the
     * msgEntry prefix ties the two together.
     */
    String msgEntryDotExp = "msgEntryDotExp";
    String msgEntryClick = "msgEntryClick";
    /**
     * Exp and Click pair sharing the mustGoTopic prefix.
     */
    String mustGoTopicExp = "mustGoTopicExp";
    String mustGoTopicClick = "mustGoTopicClick";

    /**
     * Declared without a matching click value in this interface.
     */
    String jiabingExp = "jiabingExp";

    /**
     * Exposure-only value; no other survey-prefixed value is declared here.
     */
    String surveyExp = "surveyExp";

    /**
     * Exp and Click pair for tlH5epidemic. The mixed-case H5 is part of the value and must be
     * matched exactly.
     */
    String tlH5epidemicExp = "tlH5epidemicExp";
    String tlH5epidemicClick = "tlH5epidemicClick";

    /**
     * The appDownload group holds exposure, click, success, market-click and confirm-click values.
     * The success value is neither a click nor an exposure; it is a separate outcome value.
     */
    String appDownloadExposure = "appDownloadExposure";
    String appDownloadClick = "appDownloadClick";
    String appDownloadSuccess = "appDownloadSuccess";
    String appDownloadByMarketClick = "appDownloadByMarketClick";
    String appDownloadSureClick = "appDownloadSureClick";
    /**
     * Separate exposure and click pair under the appOpen prefix. It shares no prefix with the
     * appDownload values above.
     */
    String appOpenExposure = "appOpenExposure";
    String appOpenClick = "appOpenClick";

    /**
     * Exposure and click for billboardEntry. billboardCellClick and searchTopicBillboardEntryClick
     * further down are separate values and do not start the same way.
     */
    String billboardEntryClick = "billboardEntryClick";
    String billboardEntryExposure = "billboardEntryExposure";

    /**
     * Click and Exposure pair for radioBtn, identical up to the suffix.
     */
    String radioBtnClick = "radioBtnClick";
    String radioBtnExposure = "radioBtnExposure";

    /**
     * Ends in Expose, a third exposure spelling besides Exp and Exposure. It shares only the
     * banner prefix with bannerClick above.
     */
    String bannerExpose = "bannerExpose";

    /**
     * Message-page clicks. msgReplyBoxClick and msgDialogueReplyBoxClick further down differ by
     * the Dialogue infix, so they are distinct values.
     */
    String msgArticleClick = "msgArticleClick";
    String msgReplyClick = "msgReplyClick";
    String msgReplyBoxClick = "msgReplyBoxClick";

    /**
     * The msgDialogue group below holds reply, page-exposure, praise, all-reply and reply-box
     * values. Each must be compared with its exact value as written.
     */
    String msgDialogueReplyClick = "msgDialogueReplyClick";
    String msgDialoguePageExpsoure = "msgDialoguePageExpsoure";
    String msgDialoguePraise = "msgDialoguePraise";
    String msgDialogueAllReplyClick = "msgDialogueAllReplyClick";
    String msgDialogueReplyBoxClick = "msgDialogueReplyBoxClick";
    /**
     * mediaPage pair. Roll is its own action word, not a click or exposure suffix.
     */
    String mediaPageExposure = "mediaPageExposure";
    String mediaPageRoll = "mediaPageRoll";
    /**
     * Exposure and click pair for wangkaToast, identical up to the suffix.
     */
    String wangkaToastExposure = "wangkaToastExposure";
    String wangkaToastClick = "wangkaToastClick";

    /**
     * 小程序跳转
     */
    String smallappLaunch = "smallappLaunch";

    /**
     * These two values are the only ones in this interface that begin with an uppercase letter.
     * Because comparison is case-sensitive, hotListMoreClick would not match.
     */
    String HotListMoreClick = "HotListMoreClick";
    String HotListShowMoreClick = "HotListShowMoreClick";
    /**
     * Ends in ButtonClick, with no matching exposure value in this interface.
     */
    String beDiffusedButtonClick = "beDiffusedButtonClick";
    String billboardCellClick = "billboardCellClick";
    /**
     * The catDetailPage group covers a page exposure, item click, item exposure and switch click.
     * The two item values pair up through ItemClick and ItemExp.
     */
    String catDetailPageExp = "catDetailPageExp";
    String catDetailPageItemClick = "catDetailPageItemClick";
    String catDetailPageItemExp = "catDetailPageItemExp";
    String catDetailPageSwitchClick = "catDetailPageSwitchClick";
    /**
     * The two cellCard values share a prefix but name different actions: complain and more-button.
     */
    String cellCardComplainClick = "cellCardComplainClick";
    String cellCardMoreButtonClick = "cellCardMoreButtonClick";
    /**
     * Adds a click prefix in front of showMoreComment, declared further down, so the two values
     * never compare equal.
     */
    String clickShowMoreComment = "clickShowMoreComment";
    /**
     * Uses the underscore style, like comment_click and talk_click.
     */
    String comdetail_click = "comdetail_click";
    /**
     * The field names say commentBindTopic, but the values start with cmtTopic. Code that parses
     * the text must look for cmtTopicClick and cmtTopicExposure.
     */
    String commentBindTopicClick = "cmtTopicClick";
    String commentBindTopicExposure = "cmtTopicExposure";
    /**
     * Its value is the bare word sendCmt, which shares no text with the field name beyond Cmt. It
     * is also distinct from sendButtonClick above.
     */
    String commentBindTopicSendCmt = "sendCmt";
    /**
     * The comment-prefixed values below cover a collect click, a landing-page exposure, a panel
     * exposure, two share clicks and a tab exposure. Their values repeat their field names.
     */
    String commentBoxcollectClick = "commentBoxcollectClick";
    String commentLandPageExposure = "commentLandPageExposure";
    String commentPanelExp = "commentPanelExp";
    String commentShareBtnClick = "commentShareBtnClick";
    String commentShareDialogBtnClick = "commentShareDialogBtnClick";
    String commentTabExposure = "commentTabExposure";
    String dateNewsExp = "dateNewsExp";
    /**
     * Joins the dislike values declared above; dislikeReason carries no Click or exposure suffix.
     */
    String dislikeReason = "dislikeReason";
    String dislikeToastClick = "dislikeToastClick";
    /**
     * FullVersion click and exposure pair under the dujia prefix.
     */
    String dujiaFullVersionClick = "dujiaFullVersionClick";
    String dujiaFullVersionExposure = "dujiaFullVersionExposure";
    /**
     * The button value keeps the editInfo prefix. The next field is named editProfile but its
     * value is editInfoPageExposure, so the value, not the name, links it to the button.
     */
    String editInfoButtonClick = "editInfoButtonClick";
    String editProfile = "editInfoPageExposure";
    String eventDetailSearchClick = "eventDetailSearchClick";
    /**
     * Three expandModel values for div click, head click and scroll, distinguished only by the
     * word after the prefix.
     */
    String expandModelDivClick = "expandModelDivClick";
    String expandModelHeadClick = "expandModelHeadClick";
    String expandModelScroll = "expandModelScroll";
    /**
     * Not part of the expandModel group; its value begins expandReply.
     */
    String expandReplyClick = "expandReplyClick";
    String fastPlayClick = "fastPlayClick";
    /**
     * Praise and switch values for floatComment. Neither has a click or exposure suffix.
     */
    String floatCommentPraise = "floatCommentPraise";
    String floatCommentSwitch = "floatCommentSwitch";
    String focusButtonClick = "focusButtonClick";
    /**
     * Click, close and exposure triple for focusGuideLayer, declared in that order.
     */
    String focusGuideLayerClick = "focusGuideLayerClick";
    String focusGuideLayerClose = "focusGuideLayerClose";
    String focusGuideLayerExposure = "focusGuideLayerExposure";
    String focusModuleScroll = "focusModuleScroll";
    /**
     * foldClick and unFoldClick, further down, differ by the un prefix and a capital F, and
     * compare unequal.
     */
    String foldClick = "foldClick";
    /**
     * The foldPushTip triple uses Expose for exposure, like bannerExpose and unFoldExpose.
     */
    String foldPushTipClick = "foldPushTipClick";
    String foldPushTipClose = "foldPushTipClose";
    String foldPushTipExpose = "foldPushTipExpose";
    String forwardListExposure = "forwardListExposure";
    String homeRecommendEntriesClick = "homeRecommendEntriesClick";
    /**
     * Begins with honor, while myHonorBtnClick further down adds a my prefix, so the two are
     * different values.
     */
    String honorBtnClick = "honorBtnClick";
    String honorCenterExposure = "honorCenterExposure";
    String honorShareClick = "honorShareClick";
    /**
     * Shares the HotMoreClick ending with localHotMoreClick below but not its prefix.
     */
    String interactiveHotMoreClick = "interactiveHotMoreClick";
    /**
     * The interest albums are numbered 1 to 3 inside the value itself. Each index has its own
     * click and exposure constants, and nothing builds these strings from a number.
     */
    String interestAlbum1Click = "interestAlbum1Click";
    String interestAlbum1Exp = "interestAlbum1Exp";
    String interestAlbum2Click = "interestAlbum2Click";
    String interestAlbum2Exp = "interestAlbum2Exp";
    String interestAlbum3Click = "interestAlbum3Click";
    String interestAlbum3Exp = "interestAlbum3Exp";
    String interestContextClick = "interestContextClick";
    /**
     * Spelled intext, lowercase t, as one word.
     */
    String intextLinkClick = "intextLinkClick";
    /**
     * Click and exposure pair for joinTopicBtn.
     */
    String joinTopicBtnClick = "joinTopicBtnClick";
    String joinTopicBtnExposure = "joinTopicBtnExposure";
    /**
     * Written landPage with a capital P, while the three values after it use lowercase landpage.
     * Case-sensitive matching keeps the two spellings apart.
     */
    String landPageUpExposure = "landPageUpExposure";
    String landpageBackBtnClick = "landpageBackBtnClick";
    String landpageTopicClick = "landpageTopicClick";
    String landpageTopicExposure = "landpageTopicExposure";
    /**
     * Uses the Show suffix, like likeTipsShow above; the two share only the like prefix.
     */
    String likeGuideShow = "likeGuideShow";
    String litigantOnlyTitleClick = "litigantOnlyTitleClick";
    String localHotMoreClick = "localHotMoreClick";
    /**
     * Click and exposure pair for longClickBar. The Click inside the prefix is part of the name
     * and not the action suffix.
     */
    String longClickBarClick = "longClickBarClick";
    String longClickBarExposure = "longClickBarExposure";
    /**
     * Ends in ID and has no action suffix, unlike the values around it.
     */
    String menuID = "menuID";
    /**
     * Two exposure values under the moreFocus prefix, matching the Open and Close clicks declared
     * above.
     */
    String moreFocusCardExposure = "moreFocusCardExposure";
    String moreFocusHoverExposure = "moreFocusHoverExposure";
    /**
     * The value has a lowercase h in morehotChatTopicClick while the field name has a capital H.
     * Matching must use the lowercase form.
     */
    String moreHotChatTopicClick = "morehotChatTopicClick";
    /**
     * Click and Exp pair for msgTips.
     */
    String msgTipsClick = "msgTipsClick";
    String msgTipsExp = "msgTipsExp";
    /**
     * Its value has no Click or exposure suffix.
     */
    String myFocusModule = "myFocusModule";
    /**
     * Begins with my, which keeps it distinct from honorBtnClick above.
     */
    String myHonorBtnClick = "myHonorBtnClick";
    /**
     * The myJoin values below cover a click, a more click, a topic click and exposure, and
     * myJoinrightClick, whose value has a lowercase r after Join.
     */
    String myJoinClick = "myJoinClick";
    String myJoinMoreClick = "myJoinMoreClick";
    String myJoinedTopicClick = "myJoinedTopicClick";
    String myJoinedTopicExp = "myJoinedTopicExp";
    String myJoinrightClick = "myJoinrightClick";
    /**
     * Click and exposure pair for navBar.
     */
    String navBarClick = "navBarClick";
    String navBarExposure = "navBarExposure";
    /**
     * Click, close and exposure values for novelChannelTip, using the short Exp suffix.
     */
    String novelChannelTipClick = "novelChannelTipClick";
    String novelChannelTipClose = "novelChannelTipClose";
    String novelChannelTipExp = "novelChannelTipExp";
    /**
     * Tab exposure value, alongside commentTabExposure and tuiTabExposure elsewhere in this
     * interface.
     */
    String praiseTabExposure = "praiseTabExposure";
    /**
     * Click and exposure pair for redPoint.
     */
    String redPointClick = "redPointClick";
    String redPointExposure = "redPointExposure";
    /**
     * relateMatch uses relate, while the relatedNovel pair below uses related with a d. The
     * prefixes are different strings.
     */
    String relateMatchClick = "relateMatchClick";
    String relateMatchExposure = "relateMatchExposure";
    String relatedNovelClick = "relatedNovelClick";
    String relatedNovelExp = "relatedNovelExp";
    /**
     * Click and Exp pair for rollComment.
     */
    String rollCommentClick = "rollCommentClick";
    String rollCommentExp = "rollCommentExp";
    String searchTopicBillboardEntryClick = "searchTopicBillboardEntryClick";
    /**
     * Underscore-style pair, unlike the camel-case search values declared above.
     */
    String search_big_card_icon_click = "search_big_card_icon_click";
    String search_big_card_icon_exposure = "search_big_card_icon_exposure";
    String selfPageMsgClick = "selfPageMsgClick";
    String shareAsMiniprogram = "shareAsMiniprogram";
    String sharePreLooksScroll = "sharePreLooksScroll";
    /**
     * Keeps the capital X of shareTuiWeiXinClick above, so the two pair up exactly.
     */
    String shareTuiWeiXinExposure = "shareTuiWeiXinExposure";
    /**
     * The field name writes WeiXin with a capital X, but the value is shareWeixinGlanceClick with
     * a lowercase x.
     */
    String shareWeiXinGlanceClick = "shareWeixinGlanceClick";
    /**
     * Exposure partner of shareWeixinClick above, using the lowercase-x Weixin spelling.
     */
    String shareWeixinExposure = "shareWeixinExposure";
    String shareWeixinMomentClick = "shareWeixinMomentClick";
    /**
     * Has no click prefix, which separates it from clickShowMoreComment above.
     */
    String showMoreComment = "showMoreComment";
    /**
     * Same shape as topicDetailFocusPageExposure further down, with star in place of topic.
     */
    String starDetailFocusPageExposure = "starDetailFocusPageExposure";
    String starIndexOpenClick = "starIndexOpenClick";
    String starIndexRuleClick = "starIndexRuleClick";
    /**
     * Ends in Show, one more exposure-like suffix in this interface.
     */
    String subColdShow = "subColdShow";
    String tab4DotExp = "tab4DotExp";
    String talk_click = "talk_click";
    /**
     * The field name uses underscores, but the value is camel-case themeCellAllClick.
     */
    String theme_cell_all_click = "themeCellAllClick";
    /**
     * Deprecated fields still compile and hold their values. Using them only produces a compiler
     * warning, so existing callers keep sending this text.
     */
    @Deprecated
    String timelineShareButtonClick = "timelineShareButtonClick";
    @Deprecated
    String timelineShareToClick = "timelineShareToClick";
    @Deprecated
    String timelineTitleBarShareToClick = "timelineTitleBarShareToClick";
    /**
     * The todayHotNews values cover entry click, entry close, entry exposure and a module close,
     * so two different close values exist.
     */
    String todayHotNewsEntryClick = "todayHotNewsEntryClick";
    String todayHotNewsEntryClose = "todayHotNewsEntryClose";
    String todayHotNewsEntryExposure = "todayHotNewsEntryExposure";
    String todayHotNewsModuleClose = "todayHotNewsModuleClose";
    /**
     * The topicDetail values hold a focus-page exposure and a ToSquare click and exposure pair.
     */
    String topicDetailFocusPageExposure = "topicDetailFocusPageExposure";
    String topicDetailToSquareClick = "topicDetailToSquareClick";
    String topicDetailToSquareExposure = "topicDetailToSquareExposure";
    /**
     * The topicStar values below spell pinyin words such as Dabang, Daoju and Jifen inside
     * camel-case names. The two entry clicks differ only by a trailing digit, 1 or 2.
     */
    String topicStarDabangClick = "topicStarDabangClick";
    String topicStarDabangDaojuClick = "topicStarDabangDaojuClick";
    String topicStarDabangPageExposure = "topicStarDabangPageExposure";
    String topicStarDabangRuleClick = "topicStarDabangRuleClick";
    String topicStarEntryClick1 = "topicStarEntryClick1";
    String topicStarEntryClick2 = "topicStarEntryClick2";
    String topicStarGetDaojuFlash = "topicStarGetDaojuFlash";
    String topicStarJifenClick = "topicStarJifenClick";
    String topicStarTaskClick = "topicStarTaskClick";
    String topicStarTaskPageExposure = "topicStarTaskPageExposure";
    /**
     * The exposure value here ends in Expsoe and must be matched exactly as written, not as
     * Expose.
     */
    String tuiAfterToastClick = "tuiAfterToastClick";
    String tuiAfterToastExpsoe = "tuiAfterToastExpsoe";
    String tuiTabExposure = "tuiTabExposure";
    /**
     * The ugcTopic values below split into SignSuccessToast, Task, TaskEntry, TaskPage and
     * TaskToast groups. Each value repeats its field name.
     */
    String ugcTopicSignSuccessToastClick = "ugcTopicSignSuccessToastClick";
    String ugcTopicSignSuccessToastExposure = "ugcTopicSignSuccessToastExposure";
    String ugcTopicTaskClick = "ugcTopicTaskClick";
    String ugcTopicTaskEntryClick = "ugcTopicTaskEntryClick";
    String ugcTopicTaskEntryExposure = "ugcTopicTaskEntryExposure";
    String ugcTopicTaskEntryTipExposure = "ugcTopicTaskEntryTipExposure";
    String ugcTopicTaskPageExposure = "ugcTopicTaskPageExposure";
    String ugcTopicTaskToastClick = "ugcTopicTaskToastClick";
    String ugcTopicTaskToastCloseClick = "ugcTopicTaskToastCloseClick";
    /**
     * unFold uses a capital F in both values, so it does not match a plain unfold spelling.
     */
    String unFoldClick = "unFoldClick";
    String unFoldExpose = "unFoldExpose";
    /**
     * The value is videoAlbumDetailCellClick even though the field is named videoAlbumPageClick.
     */
    String videoAlbumPageClick = "videoAlbumDetailCellClick";
    /**
     * Click and Exp pair for videoDetailRelatedSubject.
     */
    String videoDetailRelatedSubjectClick = "videoDetailRelatedSubjectClick";
    String videoDetailRelatedSubjectExp = "videoDetailRelatedSubjectExp";
    /**
     * Holds the same text as detailVoteTopicChoose above, so a report made with either constant
     * cannot be told apart by its value.
     */
    String voteTopicClick = "voteTopicClick";
    String voteUnfoldClick = "voteUnfoldClick";
}
