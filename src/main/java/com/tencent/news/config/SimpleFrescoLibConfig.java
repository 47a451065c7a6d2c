/*
 * Backs an image disk-cache contract by reading cached-resource state from the app's local config
 * and fetching missing resources through the res hub. getCacheVersion, isCached and getCachePath
 * read a LocalConfigKey value synchronously, passing their arguments in a Bundle where needed. A
 * download runs requestCacheFile, then the scheduled boot task "download_sharpp", doDownload,
 * loadResHub, the res hub completion callback, loadResource and finally notifyResult. notifyResult
 * posts callback.onCacheResult to the UI task pool. Every method and anonymous-class member first
 * hands the call to a redirector from PatchRedirectCenter when one is registered.
 */
package com.tencent.news.config;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.fresco.ImageDiskCache;
import com.tencent.news.fresco.ImageDownloadCallback;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.reshub.api.NewsResHubKt;
import com.tencent.news.startup.boot.BootTaskApi;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.interfaces.LocalConfigKey;

import kotlin.Unit;

public class SimpleFrescoLibConfig implements ImageDiskCache {

    /**
     * Holds no state; the constructor only notifies a registered redirector.
     */
    public SimpleFrescoLibConfig() {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(32695, (short) 1);
        if (redirectorProxy != null) {
            redirectorProxy.redirect((short) 1, this);
        }
    }

    /**
     * 获取当前已缓存的资源版本号
     *
     * @see LocalConfigKey#soBit
     */
    @Override
    public int getCacheVersion() {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(32695, (short) 4);
        if (redirectorProxy != null) return ((Integer) redirectorProxy.redirect((short) 4, (Object) this)).intValue();

        // Reads the local int for LocalConfigKey.soBit with a null argument bundle.
        return AppEnv.getConfig().getLocalInt(LocalConfigKey.soBit, null);
    }

    /**
     * 判断某个资源是否已经缓存
     *
     * @param resId   资源ID
     * @param version 资源版本
     * @see LocalConfigKey#sharpPNeedForceUpgrade
     */
    @Override
    public boolean isCached(String resId, int version, int arch) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(32695, (short) 2);
        if (redirectorProxy != null) {
            return ((Boolean) redirectorProxy.redirect((short) 2, new Object[]{this,
                resId,Integer.valueOf(version),Integer.valueOf(arch)})).booleanValue();
        }
        // The answer is the sharpPNeedForceUpgrade config value, given res_id,
        // res_installed_version and res_installed_arch in a Bundle. How that value relates to
        // being cached is decided by the config provider.
        Bundle bundle = new Bundle();
        bundle.putString("res_id", resId);
        bundle.putInt("res_installed_version", version);
        bundle.putInt("res_installed_arch", arch);
        return AppEnv.getConfig().getLocalBoolean(LocalConfigKey.sharpPNeedForceUpgrade, bundle);
    }

    /**
     * 异步下载资源
     *
     * @param resId    资源ID
     * @param callback 回调
     */
    @Override
    public void requestCacheFile(String resId, ImageDownloadCallback callback) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(32695, (short) 5);
        if (redirectorProxy != null) {
            redirectorProxy.redirect((short) 5, this, resId, callback);
            return;
        }
        // Without a BootTaskApi service the request is dropped and the callback is never called.
        BootTaskApi bootTaskApi = Services.get(BootTaskApi.class);
        if (bootTaskApi != null) {
            // The download starts when the boot task scheduler runs "download_sharpp", not during
            // this call.
            bootTaskApi.schedule("download_sharpp", () -> doDownload(resId, callback));
        }
    }

    /**
     * Returns a Unit so it can serve as the body of the scheduled lambda; the value returned is
     * null.
     */
    private Unit doDownload(final String resId, final ImageDownloadCallback callback) {
        IPatchRedirector redirectorProxy2 = PatchRedirectCenter.getRedirector(32695, (short) 8);
        if (redirectorProxy2 != null) {
            return (Unit) redirectorProxy2.redirect((short) 8, this, resId, callback);
        }
        loadResHub(resId, callback);
        return null;
    }


    /**
     * 从缓存获取对应的文件路径
     *
     * @param resId 资源ID
     */
    @Override
    public String getCachePath(String resId) {
        IPatchRedirector redirectorProxy = PatchRedirectCenter.getRedirector(32695, (short) 3);
        if (redirectorProxy != null) {
            return (String) redirectorProxy.redirect((short) 3, this, resId);
        }
        Bundle bundle = new Bundle();
        bundle.putString("res_id", resId);
        // The path is the mapSharpPResId config value for the res_id passed in the Bundle.
        return AppEnv.getConfig().getLocalString(LocalConfigKey.mapSharpPResId, bundle);
    }

    public final void loadResHub(String resId, ImageDownloadCallback callback) {
        IPatchRedirector redirectorProxy2 = PatchRedirectCenter.getRedirector(32695, (short) 6);
        if (redirectorProxy2 != null) {
            redirectorProxy2.redirect((short) 6, this, resId, callback);
            return;
        }
        NewsResHubKt.resolveHub().updateResource(resId, new com.tencent.rdelivery.reshub.api.LoadCallback() {
            {
                IPatchRedirector redirectorProxy3 = PatchRedirectCenter.getRedirector(32693, (short) 1);
                if (redirectorProxy3 != null) {
                    redirectorProxy3.redirect((short) 1, this, SimpleFrescoLibConfig.this, callback);
                }
            }

            @Override
            public void onProgress(float v) {
                IPatchRedirector redirectorProxy3 = PatchRedirectCenter.getRedirector(32693, (short) 2);
                if (redirectorProxy3 != null) {
                    redirectorProxy3.redirect((short) 2, this, Float.valueOf(v));
                }
            }

            @Override
            public void onComplete(boolean isSuccess, @Nullable com.tencent.rdelivery.reshub.api.ResHubItem resHubItem,
                    @NonNull com.tencent.rdelivery.reshub.api.ResLoadError loadError) {
                IPatchRedirector redirectorProxy3 = PatchRedirectCenter.getRedirector(32693, (short) 3);
                if (redirectorProxy3 != null) {
                    redirectorProxy3.redirect((short) 3, new Object[]{this,
                        Boolean.valueOf(isSuccess),resHubItem,loadError});
                    return;
                }
                // A failed load is only logged and processing continues, so a failure that still
                // supplies an item is reported to the callback.
                if (!isSuccess) {
                    LogFacade.error("SimpleFrescoLibConfig",
                            "Load Res Fail. Error: " + loadError.code() + ", " +
                                    loadError.message());
                }
                // With no item the callback is never invoked, so a caller waiting on onCacheResult
                // gets no answer.
                if (null == resHubItem) {
                    return;
                }
                // The value forwarded as resId is the item's local path, not the id that was
                // requested. The item's version is cast to int.
                String resId = resHubItem.getResPath();
                int version = (int) resHubItem.getVersion();
                loadResource(SimpleFrescoLibConfig.this, resId, version, callback);
            }
        }, false);
    }

    /**
     * A static hop that forwards to the given instance's notifyResult.
     */
    public static void loadResource(SimpleFrescoLibConfig instance, String resId, int version,
            ImageDownloadCallback callback) {
        IPatchRedirector redirectorProxy2 = PatchRedirectCenter.getRedirector(32695, (short) 9);
        if (redirectorProxy2 != null) {
            redirectorProxy2.redirect((short) 9, new Object[]{instance,
                resId,Integer.valueOf(version),callback});
            return;
        }
        instance.notifyResult(resId, version, callback);
    }

    public final void notifyResult(final String resId, final int version, final ImageDownloadCallback callback) {
        IPatchRedirector redirectorProxy2 = PatchRedirectCenter.getRedirector(32695, (short) 7);
        if (redirectorProxy2 != null) {
            redirectorProxy2.redirect((short) 7, new Object[]{this,
                resId,Integer.valueOf(version),callback});
            return;
        }
        // Delivery is asynchronous: onCacheResult runs later as a NamedPriorityTask on
        // TaskDispatcher's UI pool, not inside the res hub callback.
        TaskDispatcher.postToUiPool(new NamedPriorityTask() {
            {
                IPatchRedirector redirectorProxy3 = PatchRedirectCenter.getRedirector(32694, (short) 1);
                if (redirectorProxy3 != null) {
                    redirectorProxy3.redirect((short) 1, this, SimpleFrescoLibConfig.this, callback, resId,
                            Integer.valueOf(version));
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirectorProxy3 = PatchRedirectCenter.getRedirector(32694, (short) 2);
                if (redirectorProxy3 != null) {
                    redirectorProxy3.redirect((short) 2, this);
                    return;
                }
                callback.onCacheResult(resId, version);
            }
        });
    }
}
