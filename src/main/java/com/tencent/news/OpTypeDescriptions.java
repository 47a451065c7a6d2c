package com.tencent.news;

import com.tencent.news.actionbar.OpType;

/**
 * The spoken description (content description) of an action button, by its {@link OpType}; the
 * words are those the op types are documented with. An unknown type has none ("").
 */
public final class OpTypeDescriptions {

    private OpTypeDescriptions() {
    }

    public static String getDescription(@OpType int opType) {
        switch (opType) {
            case OpType.COMMENT:
            case OpType.TITLE_COMMENT:
                return "评论";
            case OpType.PUSH:
                return "推送";
            case OpType.WEIXIN_SHARE:
                return "微信分享";
            case OpType.SIMPLE_SHARE:
            case OpType.ALL_SHARE:
            case OpType.TAG_724_SHARE:
                return "分享";
            case OpType.AUDIO:
                return "音频";
            case OpType.HEART:
                return "爱心";
            case OpType.ZAN:
            case OpType.COMMENT_ZAN:
            case OpType.HOT_ZAN:
                return "点赞";
            case OpType.INPUT:
                return "输入框";
            case OpType.COLLECT:
                return "收藏";
            case OpType.POSTER_SHARE:
                return "海报分享";
            case OpType.AUDIO_TIMER:
                return "倒计时";
            case OpType.COMMENT_REPLY:
                return "回复";
            case OpType.WEIXIN_MOMENT:
                return "微信朋友圈";
            case OpType.SEARCH:
                return "搜索";
            case OpType.FONT:
                return "字体";
            case OpType.EXPAND_COLLAPSE:
                return "展开收起";
            case OpType.NEXT:
                return "下一个";
            case OpType.COLUMN_PAY:
            case OpType.COLUMN_ARTICLE:
                return "付费专栏";
            case OpType.TAG_FAVOURITE:
                return "话题收藏";
            case OpType.TAG_SHARE:
                return "话题分享";
            case OpType.ASK:
                return "问";
            default:
                return "";
        }
    }
}
