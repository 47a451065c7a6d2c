/*
 * Fixed string values for report parameters, each set nested in its own annotation type: booleans,
 * list refresh result, post type, title area, sub-tab, detail click position, dialog button and
 * like gesture. Types nested in an annotation are implicitly public and static, so they are
 * referenced as BizEventValues.Bool and so on.
 */
package com.tencent.news.autoreport.kv;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BizEventValues {

    /**
     * 定义bool 的常量
     */
    @interface Bool {
        /**
         * Booleans are encoded as the strings "0" and "1", not as true or false.
         */
        String FALSE = "0";
        String TRUE = "1";
    }


    /**
     * 列表刷新成功失败
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ListRefreshEvent {
        //请求成功
        String ERR_CODE_SUCCESS = "0";
        /**
         * Success is "0", so "1" for an error and "2" for an empty result let a failed request be
         * told apart from one that returned nothing.
         */
        String ERR_CODE_ERROR = "1";
        String ERR_CODE_EMPTY = "2";

    }

    /**
     * 发表微博类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PubWeiboType {
        String LIVE = "live";
        String IMG = "img";
        String VIDEO = "video";
        String ARTICLE = "article";
    }

    /**
     * 标题区域
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ArticleTitleArea {
        /**
         * Values are mostly lowercase single words, but HOT_EVENT is camelCase hotEvent, so
         * compare values exactly.
         */
        String CONTENT = "content";
        String IMAGE = "image";
        String USER = "user";
        String HOT_EVENT = "hotEvent";
        String TOPIC = "topic";

        String ORIGIN = "origin";

        String EXPAND = "expand";

        String COLLAPSE = "collapse";
    }

    /**
     * 子Tab
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SubTabId {
        //一级正文
        String NORMAL_DETAIL_COMMENT = "detail_comment";
        //二级转发
        String NORMAL_DETAIL_FORWARD = "detail_forward";
        //二级回复
        String COMMENT_REPLY = "cmt_reply";
        //二级点赞
        String COMMENT_UP = "cmt_up";


    }

    /**
     * 详情页点击位置 top bottom drag
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DetailClickPosition {
        String TOP = "top";
        String BOTTOM = "bottom";
        String DRAG = "drag";
    }


    /**
     * 3dt dialog popDialogButtonContent
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PopDialogButtonContent {
        String YES = "yes";
        String NO = "no";
    }

    /**
     * 点赞交互类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface UpClickType {
        /**
         * Values are camelCase and name the gesture: single, double or long click.
         */
        String SINGLE = "singleClick";
        String DOUBLE = "doubleClick";
        String LONG = "longClick";
    }

}
