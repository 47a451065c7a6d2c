/*
 * Receives WeChat SDK intents and routes the requests and responses they carry to login, share,
 * card and mini-program code. A lazily created singleton hands each intent to the SDK with an
 * inner event handler, keeping the caller's context until clearContext is called. Its constructor
 * subscribes to RxBus login events and broadcasts success for WeChat logins. Share responses reach
 * weakly held LoginCallbacks and the share helper, auth responses go to WxAuthHandler, and card
 * responses go to a one-shot callback. Mini-program results are republished on RxBus, and returned
 * jump links are opened with their from parameter set to weixin.
 */
package com.tencent.news.wxapi.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.oauth.weixin.WeixinLoginHelper;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.oauth.wxapi.WeixinReqUtils;
import com.tencent.news.oauth.wxapi.impl.WxAuthHandler;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.utils.ShareUtil;
import com.tencent.news.share.weixin.WeixinShareHelper;
import com.tencent.news.tencentdoc.DocAuthMsgEvent;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;
import rx.functions.Func1;

public class WeChatLoginHandler {

  /**
   * Guards iteration of callbacks in dispatchLoginResult, so every callback is invoked while this
   * lock is held.
   */
  static final Object lock = new Object();
  /**
   * Weak references let registered callbacks be collected with their owners; dispatch skips null
   * entries and cleared referents.
   */
  static List<WeakReference<LoginCallback>> callbacks = new ArrayList<>();
  private static volatile WeChatLoginHandler instance;
  /**
   * Set by handleIntent and needed by handleAppExtendMessage to start and finish an Activity;
   * clearContext drops it.
   */
  private Context context;
  private final WxEventHandler eventHandler;
  private final IWXAPI api;
  private final WeixinLoginHelper authManager;

  private WeChatLoginHandler() {
    this.api = WxApiHolder.getApi();
    this.eventHandler = new WxEventHandler();
    this.authManager = WeixinLoginHelper.getInstance();

    // Creates the WxAuthHandler singleton with the same api instance that later auth delegations
    // pass in.
    WxAuthHandler.getInstance(api);
    RxBus.getDefault()
        .toObservable(LoginEvent.class)
        .filter(new Func1<LoginEvent, Boolean>() {
          @Override
          public Boolean call(LoginEvent loginEvent) {
            // Only successful-type events (eventType 0) for the "WX" account trigger the
            // broadcasts below.
            return "WX".equals(loginEvent.account) && loginEvent.eventType == 0;
          }
        })
        .subscribe(new Action1<LoginEvent>() {
          @Override
          public void call(LoginEvent loginEvent) {
            Intent intent = new Intent();
            intent.setAction("wx_auth_success_action");
            BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), intent);
            BroadcastUtil.sendBroadcastSafely(AppUtil.getGlobalApplication(), new Intent("tecent.news.login.success.action"));
            int doWhat = WeixinSpHelper.getDoWhat();
            // For any stored doWhat other than 32, the share content saved under
            // "share_data_login_wx" is reloaded and shared again with the stored type.
            if (32 != doWhat) {
              // 微信分享唤起登录成功需要重新分享
              int loginType = WeixinSpHelper.getDoWhat();
              ShareContentObj contentObj = ShareUtil.loadShareContentObj("share_data_login_wx");
              WeixinShareHelper.getInstance().share(loginType, contentObj);
            }
          }
        });
  }

  /**
   * Double-checked locking: the volatile field makes the fully constructed instance visible to
   * threads that skip the synchronized block.
   */
  public static WeChatLoginHandler getInstance() {
    if (null == instance) {
      synchronized (WxAuthHandler.class) {
        if (null == instance) {
          instance = new WeChatLoginHandler();
        }
      }
    }
    return instance;
  }

  /**
   * An errCode of 0 calls onSuccess; any other value is passed unchanged to onError, for example
   * -2 gives onError(-2).
   */
  private static void dispatchLoginResult(int errCode) {
    synchronized (lock) {
      if (callbacks != null && !callbacks.isEmpty()) {
        for (WeakReference<LoginCallback> reference : callbacks) {
          if (reference == null) {
            continue;
          }
          LoginCallback callback = reference.get();
          if (callback == null) {
            continue;
          }
          if (errCode != 0) {
            callback.onError(errCode);
          } else {
            callback.onSuccess();
          }
        }
      }
    }
  }

  /**
   * 把微信返回码转换为错误码
   */
  public String mapRespCode(int respCode) {
    // Maps SDK codes to string codes, for example 0 to "0", -2 to "1", -4 to "2" and any other
    // value such as -5 to "3" with a warning log.
    final String errCode;
    switch (respCode) {
      case 0:
        errCode = "0";
        break;
      case -2:
        // 取消授权
        errCode = "1";
        break;
      case -4:
        // 拒绝授权
        errCode = "2";
        LogFacade.warnMessage("login_tag", "WX onResp 授权拒绝");
        break;
      default:
        errCode = "3";
        LogFacade.warnMessage("login_tag", "WX onResp 未知错误 code:" + respCode);
        break;
    }
    return errCode;
  }

  /**
   * These methods only delegate to WxAuthHandler or WeixinShareHelper and keep no state of their
   * own.
   */
  public void requestToken(String appId) {
    WxAuthHandler.getInstance(api).sendAuthRequest(appId);
  }

  public void requestUserInfo(String code) {
    WxAuthHandler.getInstance(api).loginWithAuthCode(code);
  }

  public void requestRefresh() {
    WxAuthHandler.getInstance(api).quickLogin();
  }

  public void sendShareResult(int type, ShareContentObj shareObj) {
    WeixinShareHelper.getInstance().share(type, shareObj);
  }

  /**
   * 打开微信消息 extInfo 中带回的跳转链接，并统一 from 参数
   */
  private void handleAppExtendMessage(final ShowMessageFromWX.Req req) {
    // The context must be an Activity because the method finishes it after launching the link.
    if (!(context instanceof Activity) || req == null || req.message == null || req.message.mediaObject == null) {
      return;
    }
    WXMediaMessage.IMediaObject mediaObject = req.message.mediaObject;
    if (!(mediaObject instanceof WXAppExtendObject)) {
      return;
    }
    WXAppExtendObject appObject = (WXAppExtendObject) mediaObject;
    if (appObject != null && !TextUtils.isEmpty(appObject.extInfo)) {
      String schemeUrl = appObject.extInfo;
      Uri uri = Uri.parse(schemeUrl);
      // getQueryParameter returns null when from is absent and an empty string for "from=" with no
      // value, so the two cases take different branches.
      String from = uri.getQueryParameter("from");
      if (from == null) {
        // 来源不存在，补上微信来源
        schemeUrl = uri.buildUpon().appendQueryParameter("from", "weixin").toString();
        new ReportBuilder("boss_weixin_scheme_from_err").put2("from", "empty").report();
      } else if ("".equals(from)) {
        // from=空值的时候，补上微信来源
        schemeUrl = schemeUrl.replaceAll("from=[^&]*", "from=weixin");
        new ReportBuilder("boss_weixin_scheme_from_err").put2("from", "empty").report();
      } else if (!"weixin".equals(from)) {
        // 其他情况
        if (RemoteValueConfig.isWeiXinSchemeFromFixEnabled()) {
          // 替换from参数
          schemeUrl = schemeUrl.replaceAll("from=[^&]*", "from=weixin");
        }
        new ReportBuilder("boss_weixin_scheme_from_err").put2("from", StringUtil.nullToEmpty(from)).report();
      }
      Intent intent = new Intent();
      intent.setData(Uri.parse(schemeUrl));
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      // Clearing component and selector leaves resolution to the data URI and the browsable
      // category.
      intent.setComponent(null);
      intent.setSelector(null);
      context.startActivity(intent);
      ((Activity) context).finish();
    }
  }

  /**
   * The context is stored before the SDK receives the intent, so handler callbacks can use it.
   */
  public void handleIntent(Context context, Intent intent) {
    this.context = context;
    this.api.handleIntent(intent, eventHandler);
  }

  public void clearContext() {
    this.context = null;
  }

  private void onLaunch() {
  }

  /**
   * onSuccess is called when the SDK code is 0; otherwise onError receives the raw SDK code.
   */
  public interface LoginCallback {

    void onSuccess();

    void onError(int code);
  }

  private class WxEventHandler implements IWXAPIEventHandler {

    WxEventHandler() {
    }

    @Override
    public void onReq(BaseReq baseReq) {
      // Any failure, including the cast below or startActivity, is logged instead of propagating
      // out of the SDK callback.
      try {
        int type = baseReq.getType();
        if (type == 3) {
          onLaunch();
        } else if (type == 4) {
          // 处理微信带回的跳转消息
          handleAppExtendMessage((ShowMessageFromWX.Req) baseReq);
        }
      } catch (Throwable th) {
        SLog.logError(th);
      }
    }

    @Override
    public void onResp(BaseResp baseResp) {
      if (baseResp == null) {
        return;
      }
      LogFacade.warnMessage("login_tag", "onResp type= " + baseResp.getType() + " errCode= " + baseResp.errCode);

      // The mini-program's extMsg is republished as a DocAuthMsgEvent for subscribers elsewhere.
      if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
        WXLaunchMiniProgram.Resp launchResp = (WXLaunchMiniProgram.Resp) baseResp;
        String extMsg = launchResp.extMsg;
        RxBus.getDefault().publish(new DocAuthMsgEvent(extMsg));
      }

      // Share responses reach the login callbacks first, then continue to the share helper below.
      if (baseResp instanceof SendMessageToWX.Resp) {
        dispatchLoginResult(baseResp.errCode);
      }
      // A cancelled auth is reported and ended here, so it never reaches mapRespCode or
      // WxAuthHandler.onAuthResp.
      if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
        authManager.setReportType(302);
        authManager.onLoginCancel2(1);
        return;
      }
      // The mapped code is computed for every remaining response but is passed only to
      // WeixinShareHelper.onResp.
      String errCode = mapRespCode(baseResp.errCode);
      if (baseResp instanceof SendAuth.Resp) {
        WxAuthHandler.getInstance(api).onAuthResp((SendAuth.Resp) baseResp);
      } else if (baseResp instanceof AddCardToWXCardPackage.Resp) {
        // 微信卡券
        if (WeixinReqUtils.getInstance().cardCallback != null) {
          WeixinReqUtils.getInstance().cardCallback.onResult(baseResp);
          // Cleared after one use so a later card response cannot reach the same callback.
          WeixinReqUtils.getInstance().cardCallback = null;
        }
      } else {
        if (baseResp instanceof SendMessageToWX.Resp) {
          WeixinShareHelper.getInstance().onResp(baseResp, errCode);
        }
        // Type 26 responses also go to showBusinessError, which casts them to
        // WXOpenBusinessView.Resp.
        if (baseResp.getType() == 26) {
          WeixinShareHelper.getInstance().onResp(baseResp, errCode);
          showBusinessError(baseResp);
        }
        if (baseResp.transaction != null) {
          baseResp.transaction.contains("log");
        }
      }
    }

    private void showBusinessError(BaseResp resp) {
      // The toast appears only in debug builds and only for a non-zero errCode.
      if (!AppUtil.isDebugMode() || resp.errCode == 0) {
        return;
      }
      WXOpenBusinessView.Resp ui = (WXOpenBusinessView.Resp) resp;
      String text = String
          .format(Locale.US, "openid=%s\nextMsg=%s\nerrCode=%d\nerrStr=%s\nbusinessType=%s", ui.openId, ui.extMsg,
              ui.errCode, ui.errStr, ui.businessType);
      // The 8000 duration keeps the multi-line diagnostic on screen long enough to read.
      ToastHelper2.getInstance().showToast(AppUtil.getGlobalApplication(), text, 8000);
    }
  }
}
