/*
 * Decides when the WeChat and QQ login indicators on the avatar are shown, remembers the day each
 * one was dismissed, and turns an intent aimed at LoginActivity into a login-expired dialog. The
 * static flags and lastPageName are shared state. updateWxAnimation and updateQqAnimation set the
 * flags from shouldShow*. Leaving the "user_center" page in updateLastPage clears any shown
 * indicator, which stores today's date and publishes a RedirectAwareHolder event. That date hides
 * the indicator for the rest of the day. handleLoginIntent checks the intent, picks the WeChat or
 * QQ type and shows a dialog whose login button calls the callback.
 */
package com.tencent.news.login.module.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.chain.ChainContext;
import com.tencent.news.chain.Chain;
import com.tencent.news.login.LoginGuard;
import com.tencent.news.login.module.LoginActivity;
import com.tencent.news.login.module.api.LoginApi2;
import com.tencent.news.oauth.LoginFrom;
import com.tencent.news.oauth.LoginStatus;
import com.tencent.news.oauth.phone.bind.PhoneBindGuide;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.navigation.msgtip.MsgTipPlaceholder;
import com.tencent.news.submenu.navigation.msgtip.Tab4LoginTipPrefs;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.my.LoginExpiredBottomDialog;
import com.tencent.news.ui.my.LoginExpiredDialogHelper;
import com.tencent.news.ui.my.model.RedirectAwareHolder;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 登录指示器和弹窗管理助手类
 * 负责管理QQ、微信登录指示器的显示逻辑和相关状态
 * 主要功能：
 * 1. 管理QQ、微信登录指示器的显示和隐藏
 * 2. 处理登录过期弹窗的显示逻辑
 * 3. 管理手机号绑定引导
 * 4. 处理登录状态变化和动画效果
 * 5. 管理页面切换时的状态更新
 */
public class LoginIndicatorHelper {

    // 上次访问的页面名称
    public static String lastPageName = "";

    // 微信指示器是否已显示
    public static boolean wxIndicatorShown = false;
    
    // QQ指示器是否已显示
    public static boolean qqIndicatorShown = false;

    /**
     * 判断是否是登录相关的Intent
     *
     * @param brandNewIntent 新的Intent对象
     * @return 如果是登录相关的Intent返回true, 否则返回false
     */
    public static boolean isLoginRelatedIntent(Intent brandNewIntent) {
        // The && chain runs left to right, so a null intent fails in isLoginActivityIntent before
        // it is passed to LoginUtils. All three conditions must hold, including a second activity
        // on the stack, which later becomes the dialog host.
        return isLoginActivityIntent(brandNewIntent) && ActivityMonitor.getActivityFromTop(2) != null && isLoginExpiredIntent(brandNewIntent);
    }

    /**
     * 判断是否应显示微信登录指示器
     *
     * @param isWxLoginAllowed 微信登录是否允许
     * @return 如果应显示微信指示器，返回true；否则返回false
     */
    public static boolean shouldShowWxIndicator(boolean isWxLoginAllowed) {
        // 特定环境下开关打开时直接显示
        if (AppUtil.isDebugMode()) {
            // In debug builds this preference forces the indicator on, skipping the login state
            // and today's-date checks.
            SharedPreferences pref = AppEnv.getDefaultPrefs();
            if (pref.getBoolean("key_Wx_login_indicator", false)) {
                return true;
            }
        }
        // Outside the override, the indicator needs login allowed, a current WeChat login and no
        // dismissal date matching today's formatted date.
        boolean wxIndicatorToday = isWxIndicatorToday();
        return isWxLoginAllowed && isWxLoggedIn() && !wxIndicatorToday;
    }

    /**
     * 清除所有登录指示器状态
     * 隐藏微信和QQ登录指示器
     */
    public static void clearLoginIndicators() {
        // Each hide method acts only when its flag is true, so calling this with nothing shown
        // writes no date and publishes nothing.
        hideWxIndicator();
        hideQqIndicator();
    }

    /**
     * 判断是否应显示QQ指示器
     * 根据QQ登录状态和当日是否已显示过来决定
     *
     * @param isQqLoginAllowed QQ登录是否允许
     * @return 是否应显示QQ指示器
     */
    public static boolean shouldShowQqIndicator(boolean isQqLoginAllowed) {
        // 特定环境下开关打开时直接显示
        if (AppUtil.isDebugMode()) {
            SharedPreferences pref = AppEnv.getDefaultPrefs();
            if (pref.getBoolean("key_QQ_login_indicator", false)) {
                return true;
            }
        }
        boolean qqIndicatorToday = isQqIndicatorToday();
        return isQqLoginAllowed && isQqLoggedIn() && !qqIndicatorToday;
    }

    /**
     * 隐藏QQ登录指示器
     */
    public static void hideQqIndicator() {
        // The flag guard makes the date write and the event happen once per shown indicator; the
        // flag is reset last. The QQ path publishes 2, the WeChat path 1.
        if (qqIndicatorShown) {
            markQqIndicatorShown();
            RxBus.getDefault().publish(new RedirectAwareHolder(2));
            qqIndicatorShown = false;
        }
    }

    /**
     * 判断用户是否已登录QQ
     *
     * @return 是否已登录QQ
     */
    public static boolean isQqLoggedIn() {
        return LoginStatus.isQqLogin();
    }

    /**
     * 隐藏微信登录指示器
     */
    public static void hideWxIndicator() {
        if (wxIndicatorShown) {
            markWxIndicatorShown();
            RxBus.getDefault().publish(new RedirectAwareHolder(1));
            wxIndicatorShown = false;
        }
    }

    /**
     * 更新上一个访问的页面名称
     * 同时处理页面切换时的状态更新
     *
     * @param pageName 当前页面名称
     * @param context 上下文对象
     */
    public static void updateLastPage(String pageName, Context context) {
        // 检查是否离开了 user_center 页面
        if ("user_center".equalsIgnoreCase(lastPageName) &&
                !"user_center".equalsIgnoreCase(pageName)) {
            // Clears only on the move away from user_center, compared case-insensitively;
            // lastPageName starts empty, so the first call never clears.
            clearLoginIndicators();
        }

        // 处理用户中心页面的特殊逻辑
        if ("user_center".equalsIgnoreCase(pageName)) {
            // Runs on every visit to user_center; the message tip limits itself through its
            // preference flags.
            showMsgTipLoginTips(context);
            showPhoneBindGuide(context);
        }
        // Must be stored after both checks, because the leave test above reads the previous page
        // name.
        lastPageName = pageName;
    }

    /**
     * 获取登录类型
     *
     * @param brandNewIntent 包含登录信息的新Intent
     * @return 登录类型的整数表示
     */
    public static int getLoginType(Intent brandNewIntent) {
        // 默认设为微信类型登录过期
        int loginType = LoginExpiredBottomDialog.LoginExpiredType.WX.getLoginType();
        // WeChat is checked first, so when both the WeChat and QQ conditions hold the result is
        // WeChat; a null intent, or one matching neither, also keeps the WeChat default.
        if (brandNewIntent != null && isWxExpiredIntent(brandNewIntent)) {
            loginType = LoginExpiredBottomDialog.LoginExpiredType.WX.getLoginType();
        } else if (brandNewIntent != null && isQqExpiredIntent(brandNewIntent)) {
            loginType = LoginExpiredBottomDialog.LoginExpiredType.QQ.getLoginType();
        }
        return loginType;
    }

    /**
     * 标记微信指示器已显示
     * 记录今日日期
     */
    public static void markWxIndicatorShown() {
        // isWxIndicatorToday compares against this date, so a WeChat indicator hidden now stays
        // off until the formatted date changes.
        PrefsHelper.saveWxLoginExpiredTipsDate(getTodayDate());
    }

    /**
     * 标记QQ指示器已显示
     * 记录今日日期
     */
    public static void markQqIndicatorShown() {
        PrefsHelper.saveQqLoginExpiredTipsDate(getTodayDate());
    }

    /**
     * 获取当前日期字符串
     *
     * @return 以"yyyy-MM-dd"格式表示的当前日期
     */
    public static String getTodayDate() {
        Date date = new Date();
        // A fresh formatter is made per call, using the default time zone; Locale.US keeps the
        // digits ASCII so saved and current strings compare equal.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dateFormat.format(date);
    }

    /**
     * 显示手机号绑定引导
     *
     * @param context 上下文对象
     */
    public static void showPhoneBindGuide(Context context) {
        PhoneBindGuide.INSTANCE.showPhoneBindGuide(context);
    }

    /**
     * 更新微信指示器动画
     *
     * @param avatarLoginGuideView 头像上的微信登录指示器动画视图
     * @param isWxLoginAllowed 微信登录是否允许
     */
    public static void updateWxAnimation(LottieAnimationView avatarLoginGuideView, boolean isWxLoginAllowed) {
        // With no view nothing changes, including wxIndicatorShown.
        if (avatarLoginGuideView == null) {
            return;
        }

        boolean shouldShowWxIndicator = shouldShowWxIndicator(isWxLoginAllowed);
        avatarLoginGuideView.setVisibility(shouldShowWxIndicator ? View.VISIBLE : View.GONE);

        if (shouldShowWxIndicator) {
            // The animation starts 500 ms after the view is made visible; the runnable keeps a
            // reference to the view until then.
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    avatarLoginGuideView.playAnimation();
                }
            }, 500);
        }
        // The flag mirrors the decision, so a later hide records the date only if the indicator
        // was actually shown, including one forced by the debug override.
        wxIndicatorShown = shouldShowWxIndicator;
    }

    /**
     * 显示登录过期弹窗
     * 根据登录类型显示微信或QQ的登录过期提示
     *
     * @param context 上下文对象
     * @param callback 登录回调
     * @param loginType 登录类型
     * @param chainContext 链上下文对象
     * @param chain 责任链对象
     * @param obj 额外数据
     */
    public static void showLoginExpiredDialog(Context context,
                                              LoginApi2.LoginCallback callback, int loginType,
                                              ChainContext chainContext, Chain chain, Object obj) {
        // Context is only a null gate here; it is not passed to the dialog helper.
        if (context == null) {
            return;
        }
        // The click lambda sends the button press to onLoginClick; the trailing false is passed
        // through unchanged.
        LoginExpiredDialogHelper.showLoginExpiredDialog(loginType,v -> onLoginClick(callback, v), chainContext, chain, obj, false);
    }

    /**
     * 处理登录意图，判断是否需要显示登录弹窗
     *
     * @param intent 包含登录信息的Intent
     * @param chainContext 链上下文对象
     * @param chain 处理链对象
     * @param obj 额外参数
     * @param callback 登录回调接口
     */
    public static void handleLoginIntent(Intent intent,ChainContext chainContext, Chain chain,Object obj,LoginApi2.LoginCallback callback) {
        // Intents that are null, not aimed at LoginActivity, or without a second stacked activity
        // return without a dialog.
        if (isLoginRelatedIntent(intent)) {
            // The dialog is shown on ActivityMonitor.getActivityFromTop(2), the activity that
            // isLoginRelatedIntent just found non-null, not on the activity that raised the
            // intent.
            showLoginExpiredDialog(ActivityMonitor.getActivityFromTop(2),callback, getLoginType(intent),chainContext,chain,obj);
        }
    }

    public static boolean isWxLoggedIn() {
        return LoginStatus.isWeixinLogin();
    }

    /**
     * 处理登录意图（不带链参数）
     *
     * @param brandNewIntent 包含登录信息的Intent
     * @param loginCallback 登录回调
     */
    public static void handleLoginIntentSimple(Intent brandNewIntent, LoginApi2.LoginCallback loginCallback) {
        // Passes null for the chain context, chain and extra data; these reach the dialog helper
        // as they are.
        handleLoginIntent(brandNewIntent,null,null,null,loginCallback);
    }

    /**
     * 显示消息框提示登录
     *
     * @param context 上下文对象
     */
    public static void showMsgTipLoginTips(Context context) {
        // Continues only while a tip is pending and not yet clicked.
        boolean needToShowLoginTips = Tab4LoginTipPrefs.isLoginTipShowing();
        boolean alreadyShownLoginTips = Tab4LoginTipPrefs.isLoginTipClicked();
        if (!needToShowLoginTips || alreadyShownLoginTips) {
            return;
        }

        // 更新状态，标记已显示登录提示
        Tab4LoginTipPrefs.setLoginTipClicked(true);
        // These writes make later user_center visits return early at the check above, so the login
        // guide launches once.
        Tab4LoginTipPrefs.setLoginTipShowing(false);
        Tab4LoginTipPrefs.setReportTypeNeeded(true);

        // 通知UI更新
        RxBus.getDefault().publish(new MsgTipPlaceholder());

        // 显示登录引导
        LoginGuard guard = new LoginGuard(LoginFrom.LOGIN_TIPS, "login_tips", () -> onLoginTipsClosed());
        // Request code 98 and the 17 argument are passed as they are; when the guide finishes it
        // calls onLoginTipsClosed, which does nothing.
        guard.setRequestCode(98);
        guard.launchLogin(context, 17);
    }

    /**
     * 登录引导的回调，无额外处理
     */
    public static void onLoginTipsClosed() {
    }

    /**
     * 登录按钮点击处理
     *
     * @param callback 登录回调
     * @param v 点击的视图
     */
    public static void onLoginClick(LoginApi2.LoginCallback callback, View v) {
        // The collector hooks run before and after the callback whether or not a callback is
        // present; onSuccess fires on the button press, not on a finished login.
        EventCollector.getInstance().onViewClickedBefore(v);
        if (callback != null) {
            callback.onSuccess();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * 更新QQ指示器动画
     *
     * @param avatarLoginGuideView 头像上的QQ登录指示器动画视图
     * @param isQqLoginAllowed QQ登录是否允许
     */
    public static void updateQqAnimation(LottieAnimationView avatarLoginGuideView, boolean isQqLoginAllowed) {
        // With no view nothing changes, including qqIndicatorShown.
        if (avatarLoginGuideView == null) {
            return;
        }

        // Same rules as the WeChat path: hidden as GONE, animation 500 ms after showing, and the
        // flag records whether it was shown.
        boolean shouldShowQqIndicator = shouldShowQqIndicator(isQqLoginAllowed);
        avatarLoginGuideView.setVisibility(shouldShowQqIndicator ? View.VISIBLE : View.GONE);
        if (shouldShowQqIndicator) {
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    avatarLoginGuideView.playAnimation();
                }
            }, 500);
        }
        qqIndicatorShown = shouldShowQqIndicator;
    }

    /**
     * 检查今日是否已显示QQ指示器
     *
     * @return 是否已显示QQ指示器
     */
    public static boolean isQqIndicatorToday() {
        // A missing or empty date means the QQ indicator was never dismissed, so this returns
        // false.
        String lastQqIndicatorDate = PrefsHelper.getQqLoginExpiredTipsDate();
        String todayDate = getTodayDate();
        return !TextUtils.isEmpty(lastQqIndicatorDate) && lastQqIndicatorDate.equalsIgnoreCase(todayDate);
    }

    /**
     * 检查今日是否已显示微信指示器
     *
     * @return 是否已显示微信指示器
     */
    public static boolean isWxIndicatorToday() {
        String lastWxIndicatrorDate = PrefsHelper.getWxLoginExpiredTipsDate();
        String todayDate = getTodayDate();
        // An empty saved date returns false; otherwise the saved date must match today's formatted
        // string.
        return !TextUtils.isEmpty(lastWxIndicatrorDate) && lastWxIndicatrorDate.equalsIgnoreCase(todayDate);
    }


    /**
     * 判断Intent是否包含登录Activity
     *
     * @param brandNewIntent 要判断的Intent
     * @return 是否包含登录Activity
     */
    public static boolean isLoginActivityIntent(Intent brandNewIntent) {
        // Only intents with an explicit component qualify; an implicit intent with no component
        // returns false. Class names are compared case-insensitively.
        return brandNewIntent != null && brandNewIntent.getComponent() != null
                && LoginActivity.class.getName().equalsIgnoreCase(brandNewIntent.getComponent().getClassName());
    }

    /**
     * 判断Intent是否包含登录过期信息
     *
     * @param intent 要判断的Intent
     * @return 是否包含登录过期信息
     */
    public static boolean isLoginExpiredIntent(Intent intent) {
        // The WeChat check runs first, and the QQ check is evaluated only if it fails.
        return isWxExpiredIntent(intent) || isQqExpiredIntent(intent);
    }

    /**
     * 判断Intent是否包含QQ登录过期信息
     *
     * @param intent 要判断的Intent
     * @return 是否包含QQ登录过期信息
     */
    public static boolean isQqExpiredIntent(Intent intent) {
        // The QQ case needs QQ login allowed for the intent's login source, queried with 0, and a
        // current QQ login.
        return LoginUtils.isQqLoginAllowed(LoginUtils.getLoginFrom(intent), 0) && LoginStatus.isQqLogin();
    }

    /**
     * 判断Intent是否包含微信登录过期信息
     *
     * @param intent 要判断的Intent
     * @return 是否包含微信登录过期信息
     */
    public static boolean isWxExpiredIntent(Intent intent) {
        // The WeChat case uses the intent's forbid-login state and supported login type, and needs
        // a current WeChat login.
        boolean isForbidLogin = LoginUtils.isForbidLoginState(intent);
        return LoginUtils.isLoginAllowed(LoginUtils.getLoginFrom(intent), isForbidLogin, LoginUtils.getLoginSupportType(intent)) && LoginStatus.isWeixinLogin();
    }
}
