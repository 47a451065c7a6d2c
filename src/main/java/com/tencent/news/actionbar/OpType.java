/*
 * Lists integer codes for action-bar button operations as a source-retained IntDef annotation, so
 * lint can check that values annotated with it are one of these constants, and the annotation
 * itself is discarded at compile time. The codes are not contiguous: 18, 19, 22 and 26 to 29 are
 * skipped, STRUCT_BUTTON is 100, and HOT_ZAN (30) is declared last even though APPROVE and NEXT
 * follow it in value.
 */
package com.tencent.news.actionbar;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 根据事件类型来触发操作
 * 不在这里处理功能逻辑
 */

@IntDef(flag = true, value = {
        OpType.COMMENT,
        OpType.PUSH,
        OpType.WEIXIN_SHARE,
        OpType.SIMPLE_SHARE,
        OpType.ALL_SHARE,
        OpType.AUDIO,
        OpType.HEART,
        OpType.ZAN,
        OpType.INPUT,
        OpType.SCHEME,
        OpType.COLLECT,
        OpType.POSTER_SHARE,
        OpType.AUDIO_TIMER,
        OpType.COMMENT_REPLY,
        OpType.COMMENT_ZAN,
        OpType.TAG_724_SHARE,
        OpType.WEIXIN_MOMENT,
        OpType.SEARCH,
        OpType.FONT,
        OpType.STRUCT_BUTTON,
        OpType.EMOJI_BUBBLE,
        OpType.TITLE_COMMENT,
        OpType.APPROVE,
        OpType.HOT_ZAN,
        OpType.NEXT,
        OpType.COLUMN_ARTICLE,
        OpType.COLUMN_PAY,
        OpType.TAG_FAVOURITE,
        OpType.TAG_SHARE,
        OpType.ASK,
        OpType.EXPAND_COLLAPSE
})
@Retention(RetentionPolicy.SOURCE)
public @interface OpType {

    // 评论
    int COMMENT = 1;

    //推送
    int PUSH = 2;

    //微信分享
    int WEIXIN_SHARE = 3;

    //quick_share
    int SIMPLE_SHARE = 4;

    //全部分享，打开分享面板
    int ALL_SHARE = 5;

    //音频控件
    int AUDIO = 6;

    //爱心
    int HEART = 7;

    //点赞
    int ZAN = 8;

    //输入框
    int INPUT = 9;

    //通用scheme跳转
    int SCHEME = 10;

    //收藏
    int COLLECT = 11;

    //海报分享
    int POSTER_SHARE = 12;

    //倒计时
    int AUDIO_TIMER = 13;

    //评论列表页的回复按钮
    int COMMENT_REPLY = 14;

    //评论列表页的点赞按钮
    int COMMENT_ZAN = 15;

    //724，热点分享按钮
    int TAG_724_SHARE = 16;

    //微信朋友圈
    int WEIXIN_MOMENT = 17;

    // 字体按钮
    int FONT = 21;

    //小图标搜索按钮
    int SEARCH = 20;

    //自动填充按钮
    int STRUCT_BUTTON = 100;

    // Interface fields are implicitly public static final constants, so callers inline these
    // numbers. Changing one means recompiling every user, and each must stay distinct so the
    // operations can be told apart.
    int EMOJI_BUBBLE = 24;

    int TITLE_COMMENT = 23;

    int EXPAND_COLLAPSE = 25;

    int APPROVE = 31;

    int NEXT = 32;

    // 付费专栏
    int COLUMN_PAY = 33;

    // 付费专栏标题栏（注意和COLUMN_PAY的不同）
    int COLUMN_ARTICLE = 34;

    // 话题收藏(含订阅）
    int TAG_FAVOURITE = 35;

    // 话题分享
    int TAG_SHARE = 36;

    // 问
    int ASK = 37;

    /*************** 特殊类型 ****************/
    int HOT_ZAN = 30;

}
