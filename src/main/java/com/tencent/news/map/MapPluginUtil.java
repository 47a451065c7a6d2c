/*
 * Downloads the base plugin when needed and then calls into its runtime to open either a page that
 * shows a location or a page that picks one. Both public entry points pass an anonymous
 * MapPluginLoadCallback to TNRepluginUtil.downloadPlugin. That callback shows a cancellable
 * loading dialog when a download starts. On success it preloads the plugin and hides the dialog,
 * and on failure it shows a retry toast. Each override of onSuccess calls super first, so the
 * dialog is gone before the page opens. It then checks the shared cancelled flag, so a user who
 * backed out of the dialog is not taken to the page anyway.
 */
package com.tencent.news.map;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qihoo360.replugin.RePlugin;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.extension.DialogExtKt;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.log.LogFacade;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.replugin.view.vertical.FragmentCache;
import com.tencent.news.share.entry.plugin.PluginLoadingDialog;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.tndownload.DownloadInfo;

import kotlin.Unit;

/**
 * 访问地图插件窗体的通用逻辑
 */
public class MapPluginUtil {

    /**
     * Holds the loading dialog and the cancelled flag for a single plugin request; both entry
     * points create a new instance per call, so neither value is shared between requests.
     */
    public static abstract class MapPluginLoadCallback extends TNRepluginUtil.DownloadCallback {
        public PluginLoadingDialog loadingDialog;
        /**
         * May be replaced by the foreground activity in showLoadingDialog when the caller passed a
         * context that is not an Activity.
         */
        public Context context;
        /**
         * Set true only by the dialog's cancel listener and reset to false whenever a dialog is
         * shown; the subclass onSuccess methods read it to decide whether to open the page.
         */
        public boolean cancelled;

        public MapPluginLoadCallback(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(DownloadInfo downloadInfo) {
            super.onDownloadStart(downloadInfo);
            // The dialog is tied to the download-start event, not to the request itself.
            showLoadingDialog();
        }

        @Override
        public void onSuccess() {
            LogFacade.warnMessage("MapPluginLoadUtil", "download tmap success: ");
            // Preloads the plugin before the subclass's runtime call, which runs right after this
            // method returns.
            RePlugin.preload(getPluginName());
            dismissLoadingDialog();
        }

        @Override
        public void onFail(String failInfo) {
            LogFacade.error("MapPluginLoadUtil", "download tmap fail: " + failInfo);
            dismissLoadingDialog();
            // The toast is shown whether or not the user had cancelled the dialog, since cancelled
            // is not checked here.
            ToastHelper2.getInstance().showWithDuration("页面打开失败，请重试", Toast.LENGTH_SHORT);
        }

        public final void showLoadingDialog() {
            // A non-Activity context cannot host this dialog, so fall back to the current
            // foreground activity, which may be null.
            if (!(context instanceof Activity)) {
                context = ActivityMonitor.getCurrentActivity();
            }
            // With no usable activity, or one that is finishing, nothing is shown and
            // loadingDialog keeps its previous value.
            if (context != null && !((Activity) context).isFinishing()) {
                loadingDialog = PluginLoadingDialog.create(context);
                // Reset before showing, so each newly shown dialog starts out uncancelled.
                cancelled = false;
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelled = true;
                    }
                });
                loadingDialog.show();
            }
        }

        public final void dismissLoadingDialog() {
            // The lambda receives the error that dismissSafely reports and only logs it; it
            // returns Unit because the extension is written in Kotlin.
            DialogExtKt.dismissSafely(loadingDialog, e -> {
                LogFacade.error("MapPluginLoadUtil", "dialog dismiss without window attached.");
                return Unit.INSTANCE;
            });
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    /**
     * Returns the base plugin's resolved package, so preloads and runtime calls target the same
     * plugin that was downloaded.
     */
    public static String getPluginName() {
        return getBasePluginName();
    }

    public static String getBasePluginName() {
        // Downloads, preloads and runtime calls all use the name returned by the resolver, not
        // this literal.
        return PluginPackageResolver.resolvePackage("com.tencent.news.baseplugin");
    }

    /**
     * 启动地图查看位置页面
     */
    public static void showLocationOnMap(Context context, LocationItem item) {
        TNRepluginUtil.downloadPlugin(getBasePluginName(), new MapPluginLoadCallback(context) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // A null item still triggers the download and the dialog, but then opens nothing.
                if (item != null && !isCancelled()) {
                    // The show_loc_on_map call receives these four poiitem_* values, and the
                    // trailing null means it gets no response callback.
                    Bundle bundle = new Bundle();
                    bundle.putString("poiitem_name", item.getLocationname());
                    bundle.putString("poiitem_address", item.getAddress());
                    bundle.putDouble("poiitem_longitude", item.getLongitude());
                    bundle.putDouble("poiitem_latitude", item.getLatitude());
                    FragmentCache.invokePluginRuntime(getPluginName(),
                            "TNCommunicate_baseplugin", "show_loc_on_map", bundle, null);
                }
            }
        });
    }

    /**
     * 启动地图选择位置页面
     */
    public static void chooseLocation(Context context, @NonNull Intent intent,
                                      IPluginRuntimeService.IReflectPluginRuntimeResponse response) {
        TNRepluginUtil.downloadPlugin(getBasePluginName(), new MapPluginLoadCallback(context) {
            @Override
            public void onSuccess() {
                super.onSuccess();
                // Unlike showLocationOnMap, there is no null check here: intent is @NonNull, and
                // its extras, which may be null, are forwarded unchanged together with the
                // caller's response.
                if (!isCancelled()) {
                    FragmentCache.invokePluginRuntime(getPluginName(), "TNCommunicate_baseplugin",
                            "choose_location", intent.getExtras(), response
                    );
                }
            }
        });
    }
}
