/*
 * String keys for user-growth switches: turning off the growth WebView, and two states of the
 * reward animation.
 */
package com.tencent.news.ui.newuser;

public @interface UserGrowthKey {
    //禁用用户增长WebView
    String USER_GROWTH_WEB_VIEW_DISABLE = "userGrowthWebViewDisable";
    //文章详情页-点赞沉浸式动效结束
    String CASH_REWARD_LOTTIE_ROUND_FINISH = "cashRewardLottieRoundFinish";
    //游客状态下展示收益Lottie动画
    String REWARD_LOTTIE_WITHOUT_LOGIN = "rewardLottieWithoutLogin";
}
