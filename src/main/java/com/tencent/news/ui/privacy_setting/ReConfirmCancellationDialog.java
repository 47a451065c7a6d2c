/*
 * Shows a second confirmation before the account is cancelled. Cancelling only dismisses the
 * dialog and reports the click. Confirming sends a GET request to the write host's
 * "go/user/logout" path and parses the reply with Gson into a TNBaseModel. A reply whose data is
 * right leads to onLogoutSucceeded; any other reply, or an error, leads to onLogoutFailed. On
 * success the dialog logs the user out, clears backup login data, history and favorites, publishes
 * an EmptyEvent on RxBus and sets the log-off flag.
 */
package com.tencent.news.ui.privacy_setting;

import android.view.View;

import com.tencent.news.cache.favor.FavorItemCache;
import com.tencent.news.commonutils.BaseDialog;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.rx.event.EmptyEvent;
import com.tencent.news.oauth.shareprefrence.LogOffPrefs;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.tad.common.report.AdExposureReporter;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.favorite.history.HistoryDbHelper;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.io.File;

/**
 * 隐私注销二次确认
 */
public class ReConfirmCancellationDialog extends BaseDialog {
  /**
   * Both views are looked up in initView and stay null until then, so initData must run after
   * initView.
   */
  public View cancelView;
  public View confirmView;
  public ReConfirmCancellationDialog() {

  }

  public static ReConfirmCancellationDialog newInstance() {
    return new ReConfirmCancellationDialog();
  }

  @Override public int getLayoutId() {
    return PrivacyDrawableRes.reConfirmCancellationLayout;
  }

  @Override public void initView() {
    cancelView = rootView.findViewById(ResIds.cancelViewId);
    confirmView = rootView.findViewById(ResIds.confirmViewId);
  }

  @Override public void initData() {
    ViewUtils.setOnClickListener(cancelView, new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
        AccountCancelReporter.reportCancelAction("popWindow_cancel_click");
      }
    });
    ViewUtils.setOnClickListener(confirmView, new View.OnClickListener() {
      @Override public void onClick(View v) {
        requestLogout();
      }
    });
  }

  public final void requestLogout() {

    // The request goes to the write host. Its raw body is turned into a TNBaseModel by Gson before
    // the callback sees it.
    new TNRequest.GetRequest<TNBaseModel>(UrlConstants.writeHostUrl + "go/user/logout").jsonParser(new StringParser<TNBaseModel>() {
      @Override public TNBaseModel parse(String result) throws Exception {
        return GsonProvider.getGsonInstance()
                           .fromJson(result, TNBaseModel.class);
      }
    }).response(new ResponseCallback<TNBaseModel>() {
      @Override public void onSuccess(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> response) {
        // A reply that arrives but whose data is not right is still treated as a failed
        // cancellation.
        if (response.getData().isDataRight()) {
          onLogoutSucceeded();
        } else {
          onLogoutFailed(getErrorTip(response));
        }
      }

      @Override public void onError(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> response) {
        onLogoutFailed(getErrorTip(response));
      }

      // A cancelled request shows nothing to the user and does not reach either result handler.
      @Override public void onCanceled(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> response) {
      }
    }).submit();
    // This report runs right after submit, whatever the request's outcome turns out to be.
    AccountCancelReporter.reportCancelAction("cancel_confirm_popwindow_click");
  }

  /**
   * Returns the server's tip only when the reply, its data and errorTips all exist and showType is
   * non-zero. For example, showType 0 gives "", so the caller falls back to its generic text.
   */
  public final String getErrorTip(CommandResult<TNBaseModel> response) {
    if (response != null
        && response.getData() != null
        && response.getData().errorTips != null
        && response.getData().errorTips.showType != 0) {
      return response.getData().errorTips.info;
    }
    return "";
  }


  public final void onLogoutFailed(String errorTip) {
    showToast("注销数据请求失败:" + errorTip);
    // An empty tip is replaced by a fixed message asking the user to check the network and retry.
    ToastHelper2.getInstance().showWithDuration(StringUtil.isEmpty(errorTip) ? "注销失败，请检查网络重试" : errorTip,0);
  }

  public final void onLogoutSucceeded() {
    showToast("注销数据请求成功");
    // Pending ad exposure reports are flushed before the account is logged out, if that service is
    // registered.
    Services.callMayNull(AdExposureReporter.class, AdExposureReporter::flush);
    AccountLogoutManager.logoutCurrent(true, true);
    JumpHelper.jumpToUserCenter(getActivity());
    QQUserInfoCache.getInstance().deleteBackupUserInfo();
    WeixinSpHelper.clearBackupOAuthJson();
    // Stores an empty string as the last login info.
    LastLoginManager.saveLastLoginInfo("");
    ToastHelper2.getInstance().showWithDuration("注销成功",0);
    // History is cleared asynchronously and the in-memory favorites cache right away. The
    // favorites directory is deleted on the background pool.
    HistoryDbHelper.getInstance()
                   .clearAllAsync();
    FavorItemCache.getInstance().clearCache();
    TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("Clean#FavorItemCache") {
      @Override
      public void run() {
        try {
          FileUtil2.deleteRecursively(new File(StoragePaths.favorPath),false);
        } catch (Exception e) {
          // A failed delete is only logged, so the rest of the success path still runs.
          LogFacade.warnMessage("CancelUser","clean FavorItemCache error! " + e.getMessage());
        }
      }
    });

    // 退出登录成功发送RxBus消息通知
    RxBus.getDefault().publish(new EmptyEvent());
    // The log-off flag is set last, after the RxBus event has been published.
    LogOffPrefs.INSTANCE.setLogOff(true);
  }

  public final void showToast(String text) {
  }

  @Override
  public String getFragmentTag() {
    return "ReConfirmCancellationDialog";
  }
}
