/*
 * Opens the login page through the router and keeps a single pending login subscriber in a static
 * field. The login entry points each build a LoginRequest2 through its chained setters and hand it
 * to startLoginRequest, or to launchLoginUrl for a caller-chosen route. Each launch stores the
 * request's subscriber, turns the request fields into route parameters, and resets the shared
 * expiry records. Login events travel on RxBus, and the subscribe methods attach subscribers to
 * that stream. clearLoginState publishes an event and later drops the pending subscriber.
 * getLoginHandler maps a login type code to a platform helper.
 */
package com.tencent.news.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.oauth.common.BaseLoginHelper;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.oem.OemLoginManager;
import com.tencent.news.oauth.phone.PhoneLoginManager;
import com.tencent.news.oauth.qq.QqLoginHelper;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.oauth.weixin.WeixinLoginHelper;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.component.request.ComponentRequest;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.sp.SpUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 登录入口辅助类，调起登录页并收集登录回调。
 */
public class LoginHelper {
  /**
   * Reminder count store whose limit comes from remote config, defaulting to 3. It is read and
   * cleared only under the key "tryLoginWhenExpire", together with expireTimerSp.
   */
  public static final SpUtils.CountLimitStore expireRemindSp =
      new SpUtils.CountLimitStore(RDConfig.getInt("tencent_video_account_expire_remind_timer", 3));
  /**
   * Frequency record built with a one-hour unit and a count of 1. It shares the
   * "tryLoginWhenExpire" key with expireRemindSp and is cleared with it.
   */
  public static final SpUtils.DayFrequency expireTimerSp =
      new SpUtils.DayFrequency(1L, TimeUnit.HOURS, 1);
  /**
   * Only one pending subscriber is held. Each launch overwrites it, so an earlier caller's
   * subscriber is no longer returned by the getters.
   */
  public static Subscriber<LoginEvent> loginSubscriber;
  public static Func1<UserInfo, Observable<Object>> userInfoMapper;

  public static void setUserInfoMapper(Func1<UserInfo, Observable<Object>> userInfoMapper) {
    LoginHelper.userInfoMapper = userInfoMapper;
  }

  @Nullable
  public static Subscriber<LoginEvent> getPendingSubscriber() {
    return loginSubscriber;
  }

  /**
   * FLAG_ACTIVITY_NEW_TASK is needed because the request's default context is the application
   * context, and Android requires that flag to start an activity from a non-activity context.
   */
  public static void loginWithType(int loginType, Subscriber<LoginEvent> subscriber) {
    startLoginRequest(new LoginRequest2(subscriber)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .setLoginFrom(loginType));
  }

  public static void loginWithSource(int source, int loginType, Subscriber<LoginEvent> subscriber) {
    startLoginRequest(new LoginRequest2(subscriber)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .setSupportType(source).setLoginFrom(loginType));
  }

  // Raw: the raw AbsLoginSubscriber is passed here as well as typed subscribers.
  @SuppressWarnings({"rawtypes", "unchecked"})
  public static void loginWithHint(int source, String bossFrom, Subscriber subscriber) {
    // The string is sent as the boss-from value, not as a guide word. The main account is never
    // logged out first here.
    launchLoginWithSource(source, false, bossFrom, subscriber);
  }

  public static void loginWithTypeAndHint(final int loginType, final Subscriber<LoginEvent> subscriber, final String hint) {
    // The hint reaches the login page as the "login_guide_word" extra, merged into the request's
    // own extras bundle.
    Bundle bundle = new Bundle();
    bundle.putString("login_guide_word", hint);
    startLoginRequest(new LoginRequest2(subscriber)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .setLoginFrom(loginType)
        .putExtras(bundle));
  }

  public static void loginWithSourceAndHint(final int source, final int loginType, final Subscriber<LoginEvent> subscriber, final String hint) {
    Bundle bundle = new Bundle();
    bundle.putString("login_guide_word", hint);
    startLoginRequest(new LoginRequest2(subscriber)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .setSupportType(source)
        .setLoginFrom(loginType)
        .putExtras(bundle));
  }

  public static void launchLoginWithSource(
      final int source,
      final boolean isLogoutMainAccountBeforeLogin,
      final String bossFrom,
      Subscriber<LoginEvent> subscriber) {
    startLoginRequest(new LoginRequest2(subscriber)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .setSupportType(source)
        .setLogoutMainAccountBeforeLogin(isLogoutMainAccountBeforeLogin)
        .setBossFrom(bossFrom));
  }

  public static void login(Subscriber<LoginEvent> subscriber) {
    startLoginRequest(new LoginRequest2(subscriber)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  /**
   * 如果未登录, 弹出登录框。登录成功后会继续执行runnable。
   */
  public static void requireLogin(final Context context, final Runnable runnable) {
    requireLoginStrict(context, runnable, false);
  }

  /**
   * 如果未登录, 弹出登录框。登录成功后会继续执行runnable。
   */
  public static void requireLoginStrict(final Context context, final Runnable runnable, boolean isMainAccount) {
    requireLoginWithCallbacks(context, runnable, null, isMainAccount);
  }

  /**
   * 如果未登录, 弹出登录框
   * onLoginSuccess 登录成功后的回调
   * onLoginFail 登录取消 或 登录失败 后的回调
   */
  public static void requireLoginWithCallbacks(Context context, @Nullable Runnable onLoginSuccess,
                                               @Nullable Runnable onLoginFail, boolean isMainAccount) {
    // In normal mode, an available main account counts as logged in. When isMainAccount is true,
    // the stricter isMainLogin check replaces it.
    boolean isLogin = UserInfoManager.getUserInfo().isMainAvailable();
    boolean v = isMainAccount ? UserInfoManager.getUserInfo().isMainLogin() : isLogin;
    if (v) {
      if (onLoginSuccess != null) {
        onLoginSuccess.run();
      }
    } else {
      Bundle bundle = new Bundle();
      // Turns off the login-page tips for this guarded flow.
      bundle.putBoolean("com.tencent.news.login_is_show_tips", false);
      // Success runs onLoginSuccess. Cancel, failure and cancel-without-login all run onLoginFail,
      // so callers cannot tell those three apart. This launch uses the caller's context with
      // FLAG_ACTIVITY_CLEAR_TOP instead of the NEW_TASK flag the other entry points use.
      startLoginRequest(new LoginRequest2(new AbsLoginSubscriber() {
        @Override
        public void onLoginSuccess(String type) {
          if (onLoginSuccess != null) {
            onLoginSuccess.run();
          }
        }

        @Override
        public void onLoginCancel() {
          if (onLoginFail != null) {
            onLoginFail.run();
          }
        }

        @Override
        public void onLoginFailure(String message) {
          if (onLoginFail != null) {
            onLoginFail.run();
          }
        }

        @Override
        public void onLoginCancelWithoutLogin() {
          if (onLoginFail != null) {
            onLoginFail.run();
          }
        }
      }).putExtras(bundle).setContext(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
  }

  /**
   * Raw-typed twin of getPendingSubscriber, returning the same field.
   */
  public static Subscriber getLoginSubscriber() {
    return loginSubscriber;
  }

  /**
   * 调起登录页。
   */
  public static void loginWithGuideWord(Subscriber<LoginEvent> subscriber, String guideWord) {
    Bundle bundle = new Bundle();
    bundle.putString("login_guide_word", guideWord);
    startLoginRequest(new LoginRequest2(subscriber)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtras(bundle));
  }

  public static void startLoginRequest(@Nullable LoginRequest2 request) {
    // A null request returns without touching the pending subscriber or the expiry records.
    if (request == null) {
      return;
    }
    // The subscriber is stored before navigation, so it is already pending when the login page
    // starts.
    loginSubscriber = request.subscriber;
    // An explicitly set activity takes precedence over the context, which defaults to the
    // application.
    Context context = request.activity != null ? request.activity : request.context;
    Bundle loginPageExtras = request.extras;
    // The "login_page_with_bg" extra selects the background variant of the route. When the extra
    // is missing, the plain route is used.
    String url = loginPageExtras != null && loginPageExtras.getBoolean("login_page_with_bg", false) ?
        "/user/login/withbg" : "/user/login";
    // Sentinels are normalised here. A loginFrom, pageType or tabIndex of -1 becomes 0, an empty
    // bossFrom or channel id becomes null, and a null or empty source becomes "". For example, a
    // request built only with setFlags(NEW_TASK) sends login_from 0 and request code 0, and adds
    // the NEW_TASK flag.
    RouterFacade.requestFromString(context, url)
        .putInt("com.tencent.news.login_from", request.loginFrom == -1 ? 0 : request.loginFrom)
        .putInt("login_support_type", request.supportType)
        .putBoolean("logout_main_account_before_login_in", request.logoutMainAccount)
        .putString("login_boss_from", TextUtils.isEmpty(request.bossFrom) ? null : request.bossFrom)
        .putString("login_from", request.loginFromSource != null && !request.loginFromSource.isEmpty() ? request.loginFromSource : "")
        .putBoolean("login_privacy_allowed", request.privacyAllowed)
        .putString("com.tencent_news_detail_chlid", TextUtils.isEmpty(LoginRequest2.getChannelId(request)) ? null : LoginRequest2.getChannelId(request))
        .putExtras(request.extras).setRequestCode(request.pageType == -1 ? 0 : request.pageType)
        .addFlags(request.tabIndex == -1 ? 0 : request.tabIndex)
        .putString("forbidSkin", SkinHelper.isSkinDisabled(context) ? "1" : "0")
        .go();
    // Every successful launch resets both expiry records under the shared key.
    clearTryLoginWhenExpire();
  }

  /**
   * 调起登录页。
   */
  public static void launchLoginUrl(@Nullable LoginRequest2 request, String url, String pageTitle) {
    // Builds the same parameters as startLoginRequest, with three differences. The route comes
    // from the caller, the background extra is not consulted, and login_privacy_allowed is not
    // sent.
    if (request == null) {
      return;
    }
    loginSubscriber = request.subscriber;
    Context context = request.activity != null ? request.activity : request.context;
    RouterFacade.requestFromString(context, url)
        .putInt("com.tencent.news.login_from", request.loginFrom == -1 ? 0 : request.loginFrom)
        .putInt("login_support_type", request.supportType)
        .putBoolean("logout_main_account_before_login_in", request.logoutMainAccount)
        .putString("login_boss_from", TextUtils.isEmpty(request.bossFrom) ? null : request.bossFrom)
        .putString("login_from", request.loginFromSource != null && !request.loginFromSource.isEmpty() ? request.loginFromSource : "")
        .putString("com.tencent_news_detail_chlid", TextUtils.isEmpty(LoginRequest2.getChannelId(request)) ? null : LoginRequest2.getChannelId(request))
        .putExtras(request.extras).setRequestCode(request.pageType == -1 ? 0 : request.pageType)
        .addFlags(request.tabIndex == -1 ? 0 : request.tabIndex)
        .putString("forbidSkin", SkinHelper.isSkinDisabled(context) ? "1" : "0")
        .go();
    clearTryLoginWhenExpire();
  }

  /**
   * 清除登录状态
   */
  public static void clearLoginState() {
    RxBus.getDefault().publish(new LoginEvent(3));
    // Captures the subscriber pending at call time, so the delayed task acts on this one and not
    // on a later one.
    final Subscriber pending = getLoginSubscriber();
    // After 500 ms on the main thread, the captured subscriber is unsubscribed.
    AppUtil.postToMainThreadDelayed(new Runnable() {
      @Override
      public void run() {
        if (pending != null && !pending.isUnsubscribed()) {
          pending.unsubscribe();
        }
        // The field is cleared only if it still holds the captured subscriber. A login launched
        // within the 500 ms keeps its new subscriber.
        if (getLoginSubscriber() == pending) {
          setLoginSubscriber(null);
        }
      }
    }, 500L);
  }

  /**
   * Returns its argument so the call can be used inline.
   */
  public static Subscriber setLoginSubscriber(Subscriber loginSubscriber) {
    LoginHelper.loginSubscriber = loginSubscriber;
    return loginSubscriber;
  }

  public static void clearTryLoginWhenExpire() {
    expireRemindSp.clear("tryLoginWhenExpire");
    expireTimerSp.clear("tryLoginWhenExpire");
  }

  public static boolean isTryLoginWhenExpire() {
    // True while either record is not yet exceeded. False only when both are exceeded.
    return !expireRemindSp.isExceeded("tryLoginWhenExpire") || !expireTimerSp.isExceeded("tryLoginWhenExpire");
  }

  public static void subscribeLoginEvent(final Subscriber<LoginEvent> subscriber) {
    // Receives every LoginEvent on the bus with no end condition, so the caller owns
    // unsubscribing.
    RxBus.getDefault().toObservable(LoginEvent.class).subscribe(subscriber);
  }

  public static <T> void subscribeLoginEventUntil(final Subscriber<LoginEvent> subscriber, Observable<T> shouldStop) {
    // The subscription completes as soon as shouldStop emits its first item.
    RxBus.getDefault().toObservable(LoginEvent.class).takeUntil(shouldStop).subscribe(subscriber);
  }

  public static void resubscribeLoginEvent() {
    // Re-attaches the pending login subscriber to the bus. Does nothing when none is pending.
    if (loginSubscriber != null) {
      subscribeLoginEvent(loginSubscriber);
    }
  }

  public static BaseLoginHelper getLoginHandler(int loginType) {
    // Codes 0, 1, 6 and 4 map to QQ, Weixin, phone and OEM helpers; the OEM lookup receives the
    // code itself. Any other code returns null, so callers must check for it.
    switch (loginType) {
      case 0: return QqLoginHelper.getInstance();
      case 1: return WeixinLoginHelper.getInstance();
      case 6: return PhoneLoginManager.Companion.getInstance();
      case 4: return OemLoginManager.getOemAccount(loginType);
      default: return null;
    }
  }

  /**
   * Mutable request whose setters return this for chaining. The launchers read its public fields
   * directly.
   */
  public static class LoginRequest2 {
    public Activity activity;
    public Context context;
    public Bundle extras;
    public int loginFrom;
    public String loginFromSource;
    public boolean logoutMainAccount;
    public int supportType;
    public String bossFrom;
    public String channelId;
    // Intent flags for the login page
    public int tabIndex;
    public int pageType;
    public Subscriber<LoginEvent> subscriber;
    public boolean privacyAllowed;

    /**
     * loginFrom, pageType and tabIndex start at -1 as "unset", and the launchers map that to 0.
     * Extras starts as an empty bundle, so putExtras can merge without a null check.
     */
    public LoginRequest2(Subscriber<LoginEvent> subscriber) {
      this.context = AppUtil.getGlobalApplication();
      this.loginFrom = -1;
      this.pageType = -1;
      this.tabIndex = -1;
      this.supportType = 0;
      this.privacyAllowed = false;
      this.extras = new Bundle();
      this.subscriber = subscriber;
    }

    public static String getChannelId(LoginRequest2 request) {
      return request.channelId;
    }

    public LoginRequest2 setActivity(Activity activity) {
      // A null activity throws NullPointerException with the given message instead of being
      // stored.
      this.activity = Objects.requireNonNull(activity, "cannot set null activity");
      return this;
    }

    public LoginRequest2 setLoginFrom(int loginFrom) {
      this.loginFrom = loginFrom;
      return this;
    }

    public LoginRequest2 setBossFrom(String bossFrom) {
      this.bossFrom = bossFrom;
      return this;
    }

    public LoginRequest2 setLoginFromSource(String loginFromSource) {
      this.loginFromSource = loginFromSource;
      return this;
    }

    public LoginRequest2 setLoginPrivacyAllowed(boolean privacyAllowed) {
      this.privacyAllowed = privacyAllowed;
      return this;
    }

    /**
     * Null is ignored. Keys already present are overwritten by the incoming bundle, so the last
     * call wins for a shared key.
     */
    public LoginRequest2 putExtras(@Nullable Bundle extras) {
      if (extras != null) {
        this.extras.putAll(extras);
      }
      return this;
    }

    public LoginRequest2 setChannelId(String channelId) {
      this.channelId = channelId;
      return this;
    }

    public LoginRequest2 setContext(Context context) {
      // Replaces the application-context default. Null throws NullPointerException with the given
      // message.
      this.context = Objects.requireNonNull(context, "cannot set null context");
      return this;
    }

    public LoginRequest2 setFlags(int flags) {
      // Replaces rather than combines earlier flags. The launchers pass the stored value to
      // addFlags.
      this.tabIndex = flags;
      return this;
    }

    public LoginRequest2 setPageType(int pageType) {
      // Sent as the route request code, with -1 sent as 0.
      this.pageType = pageType;
      return this;
    }

    public LoginRequest2 setSupportType(int supportType) {
      // Sent as login_support_type. The constructor default is 0.
      this.supportType = supportType;
      return this;
    }

    public LoginRequest2 setLogoutMainAccountBeforeLogin(boolean logoutMainAccount) {
      this.logoutMainAccount = logoutMainAccount;
      return this;
    }
  }
}
