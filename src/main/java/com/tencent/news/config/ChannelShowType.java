/*
 * Declares int codes for channel show types, plus a nested class with two static checks on them.
 * Literals mix decimal, hexadecimal and zero-prefixed forms, and Java reads zero-prefixed literals
 * as octal, so read each value in decimal before comparing or adding a code. Codes marked
 * @Deprecated still occupy their values. Each check first asks PatchRedirectCenter for a
 * redirector under id 35427 with its own index, 2 or 3. When one is returned, its result is used
 * in place of the method body.
 */
package com.tencent.news.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 栏目类型
 */
public @interface ChannelShowType {
    /**
     * The only negative code; isValidShowType rejects it along with 0.
     */
    int invalid = -1;

    /**
     * A leading zero makes 01, 02, 04 and 05 octal literals; because their digits are below 8 they
     * equal 1, 2, 4 and 5, but a code written as 08 would not compile.
     */
    int common = 01;
    int video = 02;

    @Deprecated
    int verticalVideo = 3;

    @Deprecated
    int exclusive = 04;

    @Deprecated
    int tingting = 05;
    /**
     * Equals 6; isNewsLimitOrIpChannel matches it together with IP_CHANNEL (56).
     */
    int NEWS_LIMIT = 0x00000006;


    /**
     * 搜索小视频
     */
    int searchMiniVideo = 0x0000002B;

    /**
     * 关注tab
     */
    int attention = 0x00000027;
    /**
     * 广场tab
     */
    @Deprecated
    int square = 0x00000026;

    /**
     * 0x28, 0x29, 0x2C and 0x2D are 40, 41, 44 and 45; together with searchMiniVideo (43),
     * attention (39), square (38) and search (42) they fill 38 to 45, just below focusAlbum (46).
     */
    @Deprecated
    int squareHotList = 0x00000028;
    @Deprecated
    int squareHotRec = 0x00000029;

    @Deprecated
    int squareHotStarTab = 0x0000002C;
    @Deprecated
    int squareHotStar = 0x0000002D;
    /**
     * 我的关注频道
     */
    public static final int focusAlbum = 46;//我的关注的专辑
    /**
     * 专辑分类频道
     */
    public static final int albumCategory = 47;//专辑分类
    /**
     * 音频首页
     */
    public static final int audioEntry = 48;//音频首页

    /**
     * WEB栏目
     */
    public static final int WEB = 49;
    /**
     * 音频排行榜
     */
    public static final int albumRank = 51;//音频排行榜
    /**
     * HIPPY through LIKE_RADIO sit between 52 and 61, while 57, 58 and 59 are taken further down
     * by VIDEO_FULL, hotStarFixChannel (0x3A) and hotStarIndex (0x3B).
     */
    public static final int HIPPY = 52;
    public static final int OLD_USER_CENTER = 53;   // 老版用户中心
    public static final int NEW_USER_CENTER = 54;   // 新版用户中心
    public static final int MINE_TOP_LEVEL = 55;   // 我的
    public static final int IP_CHANNEL = 56;   // ip栏目
    public static final int LONG_VIDEO = 60;   // 长视频
    public static final int LIKE_RADIO = 61;

    @Deprecated
    public static final int mixedChannel = 149;   //混合栏目

    public static final int MIXED_LIST_DETAIL = 143;
    public static final int TV_CATEGORY_CHANNEL = 165;   // 分类栏目
    public static final int liveChoice = 141;   //直播频道严选tab
    public static final int TOP_HOME_CHANNEL = 173;   // 首页底层栏目
    public static final int MIXED_LIST_DETAIL_UP_AND_DOWN = 147;

    public static final int HOT_SPOT_TRACK = 401;//热点追踪
    public static final int HOT_SPOT_EVENT = 402;//事件热点
    public static final int HOT_SPOT_POOL_TAB = 403;//事件池tab
    public static final int DISCUSS_DETAIL = 150; // 讨论详情

    public static final int READ_24_HOURS = 400;

    // Car
    public static final int CAR_POST = 404;           // 车友帖
    public static final int CAR_REAL_TIME = 405;      // 车界实时
    public static final int CAR_PICK = 406;           // 车型精选
    public static final int CAR_RECOMMEND = 407;      // 车型推荐


    /**
     * 0x17 is 23, directly below repluginSports (24) and repluginContent (25).
     */
    int repluginFragment = 0x00000017;
    int repluginSports = 24;
    @Deprecated
    int repluginContent = 25;


    /**
     * 搜索tab页面
     */
    int search = 0x0000002A;


    /**
     * 视频流频道
     */
    public static final int VIDEO_FULL = 57;
    /**
     * 视频专辑
     */
    public static final int VIDEO_ALBUM = 157;
    @Deprecated
    int hotStarIndex = 0x0000003B;

    @Deprecated
    int hotStarFixChannel = 0x0000003A;

    /**
     * 已弃用
     */
    @Deprecated
    int albumAudio = 106;

    @Deprecated
    int liveVideoSubDetail = 139;
    @Deprecated
    int videoMain = 31;

    /**
     * 已弃用
     */
    @Deprecated
    int videoLive = 32;

    /**
     * 已弃用
     */
    @Deprecated
    int videoNormal = 33;

    /**
     * 已弃用
     */
    @Deprecated
    int videoShortVideo = 34;//短视频详情

    /**
     * 已弃用
     */
    @Deprecated
    int visionRecommend = 35;

    /**
     * 已弃用
     */
    @Deprecated
    int visionChallenge = 36;

    /**
     * 已弃用
     */
    @Deprecated
    int searchHotRanking = 140;//搜索热榜

    /**
     * 已弃用
     */
    @Deprecated
    int searchHome = 146;//搜索主页

    @Deprecated
    int negative_screen = 145;

    /**
     * 音频频道 & 已弃用
     */
    @Deprecated
    int audio = 10;
    /**
     * 纪录片频道
     */
    @Deprecated
    int documentary = 11;



    /////// CP
    int cpArticle = 101;
    @Deprecated
    int cpAnswer = 102;
    int cpWeiBo = 103;
    int mediaShortVideo = 104;
    int mediaCommon = 105;
    int cpMiniVideo = 107;
    int cpSelected = 108;
    int omIndex = 109;//om首页
    int cpVip = 110;
    /////  用户频道
    int guestComment = 111;
    @Deprecated
    int guestAnswer = 112;
    int guestWeiBo = 113;
    @Deprecated
    int guestOther = 114;
    ////  (TT)音频频道ID
    int TTAlbumAudio = 115;
    int guestQa = 120;

    /////  微博详情
    int weiBoArticleComment = 121;
    int weiBoTui = 122;
    int weiBoRePost = 123;

    /**
     * 音频栏目下tab栏目
     */
    int TTAlbumTab = 116;
    //////// OM collection
    int omCollection = 119;


    public static final int topicChoice = 131;
    public static final int topicWeiBo = 132;
    public static final int topicArticle = 133;//话题关联新闻
    public static final int topicVideo = 134;//话题二级页短内容(视频)
    public static final int topicCommon = 138;//专题通用频道

    public static final int topicIntro = 137;//专题选题介绍页面

    public static final int topicV8Hot = 135;//话题二级页V8栏目-最热

    public static final int topicV8Last = 136;//话题二级页V8栏目-最新

    /**
     * 0x0000000099 and 0x9A are 153 and 154; leading zeros in a hex literal change nothing.
     */
    int VIDEO_DETAIL_VIDEO_TAB = 0x0000000099; //视频详情页-视频tab
    int VIDEO_DETAIL_COMMENT_TAB = 0x000000009A; //视频详情页-评论tab

    /**
     * 0xA9 is 169, and VERTICAL_TAG_DETAIL's 0x9B below is 155.
     */
    int CHANNEL_CONTAINER = 0x00000000A9;

    int VERTICAL_TAG_DETAIL = 0x0000000009B;

    public static final int CHUPIN_PROGRAM_VIDEO = 0x000000000AA;
    public static final int CHANNEL_ALL_VIDEO_DETAIL = 172;
    @Deprecated
    int PAGE_TOPIC_STAR_CONTRIB = 0x000000009F;
    int PAGE_INNER_GLOBAL_ROOT = 0x00000000A7;


    /**
     * 0x98, 0x8E and 0x90 are 152, 142 and 144, so these hex codes interleave with decimal ones
     * such as MIXED_LIST_DETAIL (143).
     */
    int GLOBAL_LIST_DETAIL_PAGE = 0x000000098; //全局资讯列表

    int LIVE_COMMENT = 0x00000008E;

    int MIXED_LIST_DETAIL_ONLYONE = 0x000000090;

    /**
     * 0xA0 to 0xA2 are 160 to 162, and PAGE_CHANNEL_724's 0xA8 is 168, alongside the decimal 163
     * and 166 codes.
     */
    public static final int PAGE_TOPIC_WELFARE = 0xA0;
    public static final int PAGE_TOPIC_NEWS_VIDEO = 0xA1;
    public static final int PAGE_TOPIC_NEWS_NEWS = 0xA2;
    public static final int CATEGORY_CONTENT_PAGE = 163;
    public static final int PAGE_TOPIC_NEWS_MIXED = 166;

    public static final int PAGE_CHANNEL_724 = 0xA8;
    /**
     * 问答栏目
     */
    public static final int QA_CHANNEL = 0xBE;
    /**
     * OM直播
     */
    public static final int omLive = 0xC3;
    /**
     * 达人严选
     */
    public static final int STAFF_PICK = 0xBF;
    /**
     * 子列表
     */
    public static final int QA_EVENT_SUB_LIST = 0xC2;
    /**
     * 0xBE to 0xC3 cover 190 to 195: QA_CHANNEL 190, STAFF_PICK 191, STRUCT_EVENT 192, Column 193,
     * QA_EVENT_SUB_LIST 194 and omLive 195.
     */
    public static final int STRUCT_EVENT = 0xC0;
    /**
     * 首页栏目下 categories 栏目类型
     */
    public static final int Column = 0xC1;
    /**
     * 本地tab
     */
    public static final int LOCAL_CHANNEL = 0x3E9;

    public static final int FLEXIBLE = 999;

    /**
     * 直播页-直播日历
     */
    public static final int LIVE_PROGRAM_CALENDAR = 0xB6;
    /**
     * 直播页-直播合集
     */
    public static final int LIVE_COLLECTION_TAB = 0xB7;
    /**
     * 直播页-关联文章
     */
    public static final int LIVE_RELATED_ARTICLE_TAB = 0xB5;
    /**
     * 直播页-点播
     */
    public static final int LIVE_PLAYBACK_DETAIL_TAB = 0xB4;
    /**
     * 直播页-H5 tab
     */
    public static final int LIVE_H5_TAB = 0xB3;
    /**
     * 直播页-主播大厅
     */
    public static final int LIVE_ANCHOR_HALL = 0xB2;
    /**
     * 直播页-直播间介绍
     */
    public static final int LIVE_INTRODUCTION = 0xB1;
    /**
     * 直播页-聊天页
     */
    public static final int LIVE_CHAT = 0xB0;
    /**
     * IP视频评论
     */
    public static final int IP_VIDEO_COMMENT_CHANNEL = 0xAF;
    /**
     * IP视频详情
     */
    public static final int IP_VIDEO_DETAIL_CHANNEL = 0xAE;

    /**
     * Methods with bodies cannot be declared in an annotation type, so the checks live in this
     * nested class, which is implicitly public and static as a member of an annotation type.
     */
    public static class ChannelShowTypeChecks {


        /**
         * 是否是有效的栏目类型
         */
        public static boolean isValidShowType(@ChannelShowType int showType) {
            // A non-null redirector for id 35427, index 2 answers instead, with showType boxed
            // into the argument array and the result unboxed from a Boolean.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35427, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, new Object[]{Integer.valueOf(showType)});
            }
            // Because invalid is -1, this equals showType > 0: invalid and 0 give false, while
            // common (1) and LOCAL_CHANNEL (1001) give true.
            return showType != ChannelShowType.invalid  && showType > 0;
        }


        /**
         * 是否是 NEWS_LIMIT 或 IP 栏目
         */
        public static boolean isNewsLimitOrIpChannel(@ChannelShowType int channelShowType) {
            // Same redirector lookup as in isValidShowType, under index 3.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35427, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, new Object[]{Integer.valueOf(channelShowType)});
            }
            // When no redirector answers, only 6 and 56 yield true; any other code, including
            // invalid, yields false.
            return channelShowType == ChannelShowType.NEWS_LIMIT
                    || channelShowType == ChannelShowType.IP_CHANNEL;

        }
    }

}
