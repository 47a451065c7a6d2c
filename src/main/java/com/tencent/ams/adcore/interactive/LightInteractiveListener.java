/*
 * Callback contract through which an interactive control reports its lifecycle to its host:
 * readiness, start, progress, success, failure, stop, clicks and free-form events. Each int
 * parameter is constrained by one of the nested IntDef annotations declared here. Failures and
 * other events carry an optional string map for extra detail. LongPressInteractiveView is one
 * producer of these callbacks.
 */
package com.tencent.ams.adcore.interactive;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * LongPressInteractiveView shows the expected order. onInteractiveReady comes on start, and
 * onInteractiveStart comes once at the first press. onInteractiveProgress then reports 0 to 100
 * while pressing, followed by onInteractiveSuccess. If the press is not complete,
 * onInteractiveFail comes on release instead, and onInteractiveStop comes when stopped. That view
 * passes a null eventParams map with failures, so implementations receive null there.
 */
public interface LightInteractiveListener {

    /**
     * SOURCE retention keeps these annotations out of compiled classes. They only let lint check
     * that onInteractiveOtherEvent receives one of the listed codes, 1 to 15. Codes 5 to 8 cover
     * shake and head-tilt directions, 9 to 11 the end animation, and 12 to 14 a card interaction.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({InteractiveEvent.ICON_NOT_EXIST, InteractiveEvent.ANIMATOR_START,
            InteractiveEvent.ANIMATOR_COMPLETE, InteractiveEvent.ANIMATOR_FAIL,
            InteractiveEvent.SHAKE_SCROLL_LEFT, InteractiveEvent.SHAKE_SCROLL_RIGHT,
            InteractiveEvent.SHAKE_SCROLL_TWIST_LEFT_MAX, InteractiveEvent.SHAKE_SCROLL_TWIST_RIGHT_MAX,
            InteractiveEvent.END_ANIMATION_START, InteractiveEvent.END_ANIMATION_FINISH,
            InteractiveEvent.END_ANIMATION_FINISH_JUMP, InteractiveEvent.OLYMPIC24_CARD_INTERACTIVE_REPORT,
            InteractiveEvent.OLYMPIC24_CARD_PLAY_REPORT, InteractiveEvent.OLYMPIC24_CARD_VIDEO_NOT_CACHED,
            InteractiveEvent.REVERS_PROGRESS})
    @interface InteractiveEvent {

        /**
         * 找不到AnimatorView的view和Image
         */
        int ICON_NOT_EXIST = 1;
        /**
         * 开始交互转化动画
         */
        int ANIMATOR_START = 2;
        /**
         * 交互转化动画完成
         */
        int ANIMATOR_COMPLETE = 3;
        /**
         * 动画执行失败
         */
        int ANIMATOR_FAIL = 4;
        /**
         * 摇一摇：左摇操作，歪头场景只传这个
         */
        int SHAKE_SCROLL_LEFT = 5;
        /**
         * 摇一摇：右摇操作，歪头场景只传这个
         */
        int SHAKE_SCROLL_RIGHT = 6;
        /**
         * 摇一摇：右摇歪头场景：已经到达90度最大值位置
         */
        int SHAKE_SCROLL_TWIST_LEFT_MAX = 7;
        /**
         * 摇一摇：左摇歪头场景：已经到达90度最大值位置
         */
        int SHAKE_SCROLL_TWIST_RIGHT_MAX = 8;
        /**
         * 动画片尾开始执行
         */
        int END_ANIMATION_START = 9;
        /**
         * 动画片尾完整执行结束后的回调
         */
        int END_ANIMATION_FINISH = 10;
        /**
         * 动画片尾执行结束后跳转
         */
        int END_ANIMATION_FINISH_JUMP = 11;
        /**
         * olympic24 卡片插卡互动汇报
         */
        int OLYMPIC24_CARD_INTERACTIVE_REPORT = 12;
        /**
         * olympic24 卡片插卡播放汇报
         */
        int OLYMPIC24_CARD_PLAY_REPORT = 13;
        /**
         * olympic24 卡片插卡视频未缓存
         */
        int OLYMPIC24_CARD_VIDEO_NOT_CACHED = 14;
        /**
         * 倒退进度
         */
        int REVERS_PROGRESS = 15;
    }


    /**
     * Reasons 1 to 5 describe why an ANIMATOR_FAIL animation failed. Like the other nested
     * annotations, this one only constrains ints at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AnimatorFailReason.ANIMATOR_TYPE_ERROR, AnimatorFailReason.ANIMATOR_PARAMS_ERROR,
            AnimatorFailReason.IMAGE_NOT_EXITS, AnimatorFailReason.PHYSICAL_PARAMS_ERROR,
            AnimatorFailReason.OTHER})
    @interface AnimatorFailReason {

        /**
         * {@link InteractiveEvent#ANIMATOR_FAIL} 传递的reason, 动画类型错误
         */
        int ANIMATOR_TYPE_ERROR = 1;
        /**
         * {@link InteractiveEvent#ANIMATOR_FAIL} 传递的reason, 动画参数不正确
         */
        int ANIMATOR_PARAMS_ERROR = 2;
        /**
         * {@link InteractiveEvent#ANIMATOR_FAIL} 传递的reason, 找不到图片
         */
        int IMAGE_NOT_EXITS = 3;
        /**
         * {@link InteractiveEvent#ANIMATOR_FAIL} 传递的reason, 参数错误
         */
        int PHYSICAL_PARAMS_ERROR = 4;
        /**
         * {@link InteractiveEvent#ANIMATOR_FAIL} 传递的reason, 其他错误
         */
        int OTHER = 5;
    }


    /**
     * Values 0 to 3 identify which gesture drove onInteractiveStart and onInteractiveSuccess; the
     * long-press view reports NORMAL for both.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({InteractiveType.NORMAL, InteractiveType.CLICK, InteractiveType.SLIDE, InteractiveType.SLOPE})
    @interface InteractiveType {

        /**
         * 通常的交互
         */
        int NORMAL = 0;
        /**
         * 点击交互
         */
        int CLICK = 1;
        /**
         * 上下滑动
         */
        int SLIDE = 2;
        /**
         * 落板
         */
        int SLOPE = 3;
    }

    /**
     * Codes 1 to 16 are passed to onInteractiveFail. The first four answer two questions: whether
     * the gesture had begun and whether the user left the ad. For example, a release with isSkip
     * true after the press began gives SKIP_NOT_FINISH (4), while a plain teardown before any
     * press gives NOT_START (1).
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FailReason.NOT_START, FailReason.NOT_FINISH, FailReason.SKIP_NOT_START, FailReason.SKIP_NOT_FINISH,
            FailReason.OTHER, FailReason.CLICK_ON_BANNER, FailReason.CLICK_ON_BLANK,
            FailReason.SKIP_CLICK_ON_BLANK, FailReason.BANNER_CLICK_ON_BLANK, FailReason.CLICK_ON_NON_CLICKABLE,
            FailReason.SKIP_CLICK_ON_NON_CLICKABLE, FailReason.BANNER_CLICK_ON_NON_CLICKABLE,
            FailReason.WORLD_CUP_SLIDE_NOT_SUCCESS, FailReason.OUTSIDE_HOT_AREA,
            FailReason.SLOPE_DO_NOT_REACH_THRESHOLD_WITHOUT_SLIDE, FailReason.SLOPE_DO_NOT_REACH_THRESHOLD_WITH_SLIDE})
    @interface FailReason {

        /**
         * 错误原因 - 没有进入交互：页面销毁
         */
        int NOT_START = 1;
        /**
         * 错误原因 - 交互进行中，页面销毁
         */
        int NOT_FINISH = 2;
        /**
         * 错误原因 - 没有进入交互：退出广告
         */
        int SKIP_NOT_START = 3;
        /**
         * 错误原因 - 交互进行中：退出广告
         */
        int SKIP_NOT_FINISH = 4;
        /**
         * 错误原因 - 其他原因
         */
        int OTHER = 5;
        /**
         * 错误原因 - 在Banner面板上点击
         */
        int CLICK_ON_BANNER = 6;
        /**
         * 错误原因 - 在空白处点击
         */
        int CLICK_ON_BLANK = 7;
        /**
         * 错误原因 - 退出广告过程中的空白处点击
         */
        int SKIP_CLICK_ON_BLANK = 8;
        /**
         * 错误原因 - 在广告Banner区域的空白区域点击
         */
        int BANNER_CLICK_ON_BLANK = 9;
        /**
         * 错误原因 - 在不可点击的控件上点击
         */
        int CLICK_ON_NON_CLICKABLE = 10;
        /**
         * 错误原因 - 在不可点击的控件上点击：退出广告
         */
        int SKIP_CLICK_ON_NON_CLICKABLE = 11;
        /**
         * 错误原因 - 在不可点击的控件上点击：Banner上
         */
        int BANNER_CLICK_ON_NON_CLICKABLE = 12;
        /**
         * 错误原因 - world cup 滑动未成功
         */
        int WORLD_CUP_SLIDE_NOT_SUCCESS = 13;
        /**
         * 错误原因 - 点击不在热区
         */
        int OUTSIDE_HOT_AREA = 14;
        /**
         * 错误原因 - 在没有上下滑动为交互条件的情况下，落板未触达阈值
         */
        int SLOPE_DO_NOT_REACH_THRESHOLD_WITHOUT_SLIDE = 15;
        /**
         * 错误原因 - 在上下滑动为交互条件的情况下，落板未触达阈值
         */
        int SLOPE_DO_NOT_REACH_THRESHOLD_WITH_SLIDE = 16;
    }

    /**
     * 交互准备完成
     */
    void onInteractiveReady();

    /**
     * 开始交互
     */
    void onInteractiveStart(@InteractiveType int interactiveType);

    /**
     * 交互成功
     */
    void onInteractiveSuccess(@InteractiveType int interactiveType);

    /**
     * 停止监听
     */
    void onInteractiveStop();

    /**
     * 其他操作事件
     */
    void onInteractiveOtherEvent(@InteractiveEvent int event, Map<String, String> eventParams);

    /**
     * 交互失败
     *
     * @param reason 错误原因
     * @param eventParams 错误原因参数
     */
    void onInteractiveFail(@FailReason int reason, Map<String, String> eventParams);

    /**
     * 点击广告
     */
    void onClick();

    /**
     * 交互过程，progress为0-100
     */
    void onInteractiveProgress(int progress);

}
