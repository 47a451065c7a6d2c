/*
 * Router resolver that, before a route continues, makes sure the plugin named by the intent's
 * "plugin_res_id" extra is downloaded, then lets the subclass finish the route in
 * onPluginLoadSuccess. apply validates the intent, skips plugins already in the shared
 * loadingPluginIds set, and hands TNRepluginUtil.downloadPlugin a callback picked by
 * createPluginLoader. When getLoadingType returns -1, that callback is a RouteDownloadCallback
 * showing a cancellable loading dialog. Otherwise it is a listener from PluginDownloadApi whose
 * success, failure and retry lambdas route back into this class. Plugin ids enter loadingPluginIds
 * only on that second path and leave only in its success or failure handlers.
 */
package com.tencent.news.replugin.route;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.qihoo360.replugin.RePlugin;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.log.LogFacade;
import com.tencent.news.plugincommon.plugin_common.api.PluginDownloadApi;
import com.tencent.news.qnrouter.base.ErrorCode;
import com.tencent.news.qnrouter.component.RouterException;
import com.tencent.news.qnrouter.service.Function;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.share.entry.plugin.PluginLoadingDialog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.tndownload.DownloadInfo;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

public abstract class BasePluginRouterResolver extends AbsPluginResolver {
  public static abstract class PluginDownloadListener extends TNRepluginUtil.DownloadCallback {
    /**
     * Set by the dialog's cancel listener and reset to false each time the dialog is shown;
     * RouteDownloadCallback checks it after a successful download so an abandoned route is not
     * resumed.
     */
    public boolean cancelled;
    /**
     * May be replaced with the current activity in showLoadingDialog when it is not an Activity.
     */
    public Context context;
    public PluginLoadingDialog loadingDialog;
    public String loadingText;
    public String pluginName;

    public PluginDownloadListener(Context context, String pluginName, String loadingText) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25179, (short) 1);
      if (redirector != null) {
        redirector.redirect((short) 1, this, context, pluginName, loadingText);
        return;
      }
      this.context = context;
      this.pluginName = pluginName;
      this.loadingText = loadingText;
    }

    private void onDialogCancel(DialogInterface dialog) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25179, (short) 8);
      if (redirector != null) {
        redirector.redirect((short) 8, this, dialog);
        return;
      }
      // Only records the cancel; nothing here stops the download itself, so onSuccess may still
      // run later.
      cancelled = true;
    }

    @Override
    public void onDownloadStart(DownloadInfo downloadInfo) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25179, (short) 2);
      if (redirector != null) {
        redirector.redirect((short) 2, this, downloadInfo);
        return;
      }
      // The base callback's start handling runs before the dialog appears.
      super.onDownloadStart(downloadInfo);
      showLoadingDialog();
    }

    @Override
    public void onFail(String msg) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25179, (short) 3);
      if (redirector != null) {
        redirector.redirect((short) 3, this, msg);
        return;
      }
      LogFacade.errorFormatted("AbsPluginRouterResolver", "download plugin '%s' failed: %s", pluginName, msg);
      dismissLoadingDialog();
    }

    @Override
    public void onSuccess() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25179, (short) 4);
      if (redirector != null) {
        redirector.redirect((short) 4, this);
        return;
      }
      LogFacade.warnFormatted("AbsPluginRouterResolver", "download plugin '%s' success", pluginName);
      // Preloads the downloaded plugin by name before the dialog is dismissed.
      RePlugin.preload(pluginName);
      dismissLoadingDialog();
    }

    public final void dismissLoadingDialog() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25179, (short) 7);
      if (redirector != null) {
        redirector.redirect((short) 7, this);
        return;
      }
      // Dismisses only a dialog that is still showing; any exception from dismiss is swallowed so
      // the download callback always completes.
      if (loadingDialog != null && loadingDialog.isShowing()) {
        try {
          loadingDialog.dismiss();
        } catch (Exception expt) {
        }
      }
    }

    public boolean isCancelled() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25179, (short) 5);
      if (redirector != null) {
        return (Boolean) redirector.redirect((short) 5, this);
      }
      return cancelled;
    }

    public final void showLoadingDialog() {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25179, (short) 6);
      if (redirector != null) {
        redirector.redirect((short) 6, this);
        return;
      }
      // Falls back to the current activity; if there is none, no dialog is created and cancelled
      // keeps its old value.
      if (!(context instanceof Activity)) {
        context = ActivityMonitor.getCurrentActivity();
      }

      if (context != null) {
        Context context = this.context;
        loadingDialog = PluginLoadingDialog.create(context);
        loadingDialog.setMessage(loadingText);
        // Clearing the flag here keeps a cancel from an earlier dialog from affecting this
        // download.
        cancelled = false;
        // Cancelling the dialog marks this listener as cancelled through onDialogCancel.
        loadingDialog.setOnCancelListener(dialog -> onDialogCancel(dialog));
        try {
          // A failure to show, for example on a finishing activity, is swallowed so the download
          // continues without a dialog.
          loadingDialog.show();
        } catch (Exception expt) {
        }
      }
    }
  }

  /**
   * Static and synchronized, so one set is shared by every resolver instance and callback thread;
   * it holds plugin ids whose PluginDownloadApi load is in flight.
   */
  public static Set<String> loadingPluginIds;

  static {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 12);
    if (redirector != null) {
      redirector.redirect((short) 12);
    } else {
      // Only this branch creates the set.
      loadingPluginIds = Collections.synchronizedSet(new HashSet<>());
    }
  }

  public BasePluginRouterResolver() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  @Override
  public void apply(@NonNull Context activityContext, int requestCode, @NonNull Intent response,
                    @NonNull ChainCallback<Intent> chainIntent) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 2);
    if (redirector != null) {
      redirector.redirect((short) 2, this, activityContext, Integer.valueOf(requestCode), response, chainIntent);
      return;
    }
    // An intent without a data URI fails the chain with code 400 before any plugin work.
    if (response.getData() == null) {
      chainIntent.onError(new RouterException(400, ErrorCode.describeCode(400), null));
      return;
    }

    String pluginName = response.getStringExtra("plugin_res_id");
    // A missing or empty plugin id returns without notifying chainIntent.
    if (StringUtil.isEmpty(pluginName)) {
      return;
    }

    // While the same plugin is already loading, this route is dropped and its chainIntent gets no
    // callback.
    if (loadingPluginIds.contains(pluginName)) {
      return;
    }

    boolean result;
    // Downloads need an Activity for their UI, so a non-activity context is swapped for the
    // current activity, which may be null.
    if (activityContext instanceof Activity) {
      result = TNRepluginUtil.downloadPlugin(pluginName, createPluginLoader(activityContext, requestCode, response, chainIntent, pluginName));
    } else {
      result = TNRepluginUtil.downloadPlugin(pluginName, createPluginLoader(ActivityMonitor.getCurrentActivity(), requestCode, response, chainIntent, pluginName));
    }
    dispatchLoad(result, response, chainIntent);
  }

  public abstract void onPluginLoadSuccess(Context activityContext, int requestCode, Intent response, ChainCallback<Intent> chainIntent);

  public void onPluginLoadFailed() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, this);
      return;
    }
    // Shows a toast saying the page failed to open and to retry later.
    ToastHelper2.getInstance().showWithDuration("页面打开失败，请稍后重试", 0);
  }

  public TNRepluginUtil.DownloadCallback createPluginLoader(Context activityContext,
                                                            int requestCode,
                                                            Intent response,
                                                            ChainCallback<Intent> chainIntent,
                                                            String pluginName) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 4);
    if (redirector != null) {
      return (TNRepluginUtil.DownloadCallback) redirector.redirect((short) 4, this, activityContext,
                                                                   Integer.valueOf(requestCode), response, chainIntent, pluginName);
    }
    int type;
    type = getLoadingType();
    // -1 is the default here, so a resolver that does not override getLoadingType gets a
    // RouteDownloadCallback, with activityContext used both for the dialog and for resuming the
    // route.
    if (type == -1) {
      return new RouteDownloadCallback(this, activityContext, pluginName, getLoadingMessage(), activityContext, requestCode, response, chainIntent);
    }

    // Marked before the listener exists so that repeated apply calls for this plugin are skipped
    // until handleLoadSuccess or handleLoadFailure removes it.
    loadingPluginIds.add(pluginName);

    Function<PluginDownloadApi, TNRepluginUtil.DownloadCallback> callbackFunction = (api) -> invokeResolver(
      activityContext,
      type,
      pluginName,
      requestCode,
      response,
      chainIntent,
      api
    );
    // The callback comes from the API's getDownloadListener, reached through invokeResolver with
    // the values captured above.
    return Services.getMayNull(PluginDownloadApi.class, callbackFunction);
  }

  public String getLoadingMessage() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 7);
    if (redirector != null) {
      return (String) redirector.redirect((short) 7, this);
    }
    return "正在努力打开页面，请稍等";
  }

  public int getLoadingType() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 5);
    if (redirector != null) {
      return (Integer) redirector.redirect((short) 5, this);
    }
    return -1;
  }

  /**
   * Beyond the patch hook this has no behaviour, so the downloadPlugin result from apply is not
   * acted on unless a subclass overrides it.
   */
  public void dispatchLoad(boolean downloaded, Intent response, ChainCallback<Intent> chainIntent) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 3);
    if (redirector != null) {
      redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(downloaded), response, chainIntent});
    }
  }

  private TNRepluginUtil.DownloadCallback invokeResolver(Context activityContext, int type, final String pluginName,
                                                         final int requestCode, final Intent intent,
                                                         final ChainCallback<Intent> chainIntent, PluginDownloadApi api) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 8);
    if (redirector != null) {
      return (TNRepluginUtil.DownloadCallback) redirector.redirect((short) 8, this, activityContext, Integer.valueOf(type),
                                                                   pluginName, Integer.valueOf(requestCode), intent, chainIntent, api);
    }
    // Passes three callbacks (load success, load failure, and a request to start the download)
    // plus a trailing null.
    return api.getDownloadListener(
      activityContext,
      type,
      (resolverResult) -> handleLoadSuccess(pluginName, activityContext, requestCode, intent, chainIntent, resolverResult),
      (errInfo) -> handleLoadFailure(pluginName, activityContext, errInfo),
      () -> handleDownloadRequest(activityContext, pluginName, requestCode, intent, chainIntent),
      null
    );
  }

  private Unit handleLoadSuccess(String pluginName, Context activityContext,
                                 int requestCode, Intent intent,
                                 ChainCallback chainIntent, Object resolverResult) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 11);
    if (redirector != null) {
      return (Unit) redirector.redirect((short) 11, this, pluginName, activityContext, Integer.valueOf(requestCode),
                                        intent, chainIntent, resolverResult);
    }
    // The id is released before the subclass hook so a later apply for the same plugin is not
    // blocked.
    loadingPluginIds.remove(pluginName);
    onPluginLoadSuccess(activityContext, requestCode, intent, chainIntent);
    return Unit.INSTANCE;
  }

  private Unit handleLoadFailure(String pluginName, Context activityContext, String errInfo) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 10);
    if (redirector != null) {
      return (Unit) redirector.redirect((short) 10, this, pluginName, activityContext, errInfo);
    }
    loadingPluginIds.remove(pluginName);

    // The host screen quits on any failure; only a failure other than "DOWNLOAD_CANCEL" also shows
    // the toast, so for errInfo "DOWNLOAD_CANCEL" the activity quits silently.
    if (activityContext instanceof QuitCapable) {
      ((QuitCapable) activityContext).quitActivity();
    }

    if ("DOWNLOAD_CANCEL".equals(errInfo)) {
      return Unit.INSTANCE;
    }

    onPluginLoadFailed();
    return Unit.INSTANCE;
  }

  private Unit handleDownloadRequest(Context activityContext, String pluginName, int requestCode, Intent intent, ChainCallback chainIntent) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25180, (short) 9);
    if (redirector != null) {
      return (Unit) redirector.redirect((short) 9, this, activityContext, pluginName, Integer.valueOf(requestCode),
                                        intent, chainIntent);
    }
    // Retries only from an Activity context; createPluginLoader runs again and re-adds the plugin
    // id to loadingPluginIds.
    if (activityContext instanceof Activity) {
      TNRepluginUtil.downloadPlugin(pluginName, createPluginLoader(activityContext, requestCode, intent, chainIntent, pluginName));
    }

    return Unit.INSTANCE;
  }
}
