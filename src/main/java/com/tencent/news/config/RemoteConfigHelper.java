/*
 * Keeps one process-wide RemoteConfig and refreshes it from the server. getRemoteConfig lazily
 * fills the static cache from saved config, falling back to RemoteConfigManager.
 * requestRemoteConfig starts a request whose RemoteConfigCallback replaces the cache, persists it
 * on a background task, hands it to ConfigApi, runs refreshCommonConfig and posts a
 * ConfigUpdateEvent. refreshCommonConfig fetches the common config only when the server version is
 * newer than the one saved after the last successful fetch.
 */
package com.tencent.news.config;

import androidx.annotation.NonNull;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.RemoteConfigManager;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.CommonConfig;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.ConfigUpdateEvent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.HashSet;
import java.util.Set;

public class RemoteConfigHelper {
   /**
    * Volatile so the unlocked read in getRemoteConfig sees a config written by another thread,
    * including the direct write from the network callback.
    */
   public static volatile RemoteConfig sRemoteConfig;
   /**
    * Wall-clock milliseconds of the last request start, read only by requestRemoteConfigThrottled.
    */
   public long lastRequestTime;
   public float commonConfigVer;
   public boolean needCommonUpdate;

   public static RemoteConfig cacheRemoteConfig(RemoteConfig config) {
      return sRemoteConfig = config;
   }

   public static void applyRemoteConfig(RemoteConfigHelper helper, RemoteConfig config) {
      helper.refreshCommonConfig(config);
   }

   public static float getCommonConfigVer(RemoteConfigHelper helper) {
      return helper.commonConfigVer;
   }

   public static RemoteConfigHelper getInstance() {
      return RemoteConfigHelper.InstanceHolder.getInstance();
   }

   /**
    * Returns an empty set instead of null when no config is available.
    */
   public static Set<String> getReferSet() {
      RemoteConfig remoteConfig = getInstance().getRemoteConfig();
      return remoteConfig != null ? remoteConfig.getRefer() : new HashSet<>();
   }

   /**
    * Null configs are ignored. For example, a server version of 3.2 against a saved 3.0 triggers a
    * fetch, while 3.0 against 3.0 does not.
    */
   public final void refreshCommonConfig(RemoteConfig remoteConfig) {
      if (remoteConfig != null) {
         this.commonConfigVer = remoteConfig.getCommon_config_ver();
         float localVer = PrefsHelper.getFloatByKey("common_config_ver");
         this.needCommonUpdate = this.commonConfigVer > localVer;
         // debug builds always refetch while the gray switch version is low
         if (AppUtil.isDebugMode() && remoteConfig.getResVersion("android_gray_switch") <= 0.1F) {
            this.needCommonUpdate = true;
         }

         if (this.needCommonUpdate) {
            TNRequest.GetRequest<CommonConfig> mRequest = new TNRequest.GetRequest<>(UrlConstants.readHostUrl + "getCommonConfig");
            mRequest.addUrlParams("res_all", "1")
                    .responseOnMain(false)
                    .jsonParser(new StringParser() {
               @Override
               public Object parse(String value) throws Exception {
                  return parseConfig(value);
               }

               public CommonConfig parseConfig(String value) throws Exception {
                  return GsonProvider.getGsonInstance().fromJson(value, CommonConfig.class);
               }
            })
                    .response(new ResponseCallback<CommonConfig>() {
               public void onError(TNRequest<CommonConfig> request, CommandResult<CommonConfig> commandResult) {
               }

               public void onCanceled(TNRequest<CommonConfig> request, CommandResult<CommonConfig> commandResult) {
               }

               public void onSuccess(TNRequest<CommonConfig> request, CommandResult<CommonConfig> commandResult) {
                  CommonConfig config = commandResult.getData();
                  // The saved version advances only on a response with ret 0 and a non-null
                  // res_list. An error, a cancel or a bad payload leaves the old version, so the
                  // next refresh fetches again.
                  if (config != null && config.ret == 0 && config.res_list != null) {
                     PrefsHelper.saveFloat("common_config_ver", RemoteConfigHelper.this.commonConfigVer);
                     Services.call(ConfigApi.class).updateConfigs(config, remoteConfig);
                  }

               }
            }).build().start();
         }

      }
   }

   @NonNull
   public RemoteConfig getRemoteConfig() {
      RemoteConfigAccessFinder.recordCallerStack();
      // Double-checked locking: the outer test keeps the common path lock-free, and the inner test
      // stops two threads from both loading. Config from NewsVersionUpdate is tried first, and
      // RemoteConfigManager only when that yields null.
      if (sRemoteConfig == null) {
         synchronized(this) {
            if (sRemoteConfig == null) {
               sRemoteConfig = NewsVersionUpdate.getRemoteConfig();
               RemoteConfigAccessFinder.markMainThreadLoad();
               if (sRemoteConfig == null) {
                  sRemoteConfig = RemoteConfigManager.getInstance().getRemoteConfig(AppUtil.getGlobalApplication());
               }
            }
         }
      }

      return sRemoteConfig;
   }

   public final void requestRemoteConfig() {
      ConfigApi configApi = Services.call(ConfigApi.class);
      TNRequest.PostRequest<RemoteConfig> mRequest = new TNRequest.PostRequest<>(UrlConstants.readHostUrl + "getQQNewsRemoteConfigAndroid");
      mRequest.addBodyParams(configApi.getParams())
              .addHeaders("uin", configApi.getConfigUrl())
              .addUrlParams(configApi.getConfigMap())
              .responseOnMain(false)
              .jsonParser(configApi.getRequestCommand()).response(new RemoteConfigHelper.RemoteConfigCallback()).build().start();
      // Set when the request is started, not when it completes, so the throttle counts from
      // dispatch.
      this.lastRequestTime = System.currentTimeMillis();
      LogFacade.warnMessage("NewsRemoteConfigHelper_commentBarShowAvatar", "remote config request success");
   }

   public void requestRemoteConfigThrottled() {
      // Calls within 2000 ms of the last start are dropped. Calls at 0 and 1500 ms send one
      // request, while a call at exactly 2000 ms goes through.
      if (System.currentTimeMillis() - this.lastRequestTime < 2000L) {
         LogFacade.warnMessage("NewsRemoteConfigHelper_commentBarShowAvatar", "<2000 remote config request forbid");
      } else {
         this.requestRemoteConfig();
      }
   }

   public class RemoteConfigCallback implements ResponseCallback {
      public RemoteConfigCallback() {
      }

      public void onError(TNRequest request, CommandResult result) {
         (new PropertiesSafeWrapper()).put("result", "1");
      }

      public void onCanceled(TNRequest request, CommandResult result) {
      }

      /**
       * Caching and the background write happen only for a non-null config. ConfigApi,
       * refreshCommonConfig and the event receive the result either way, and refreshCommonConfig
       * does nothing for null.
       */
      public void onSuccess(TNRequest request, CommandResult result) {
         RemoteConfig remoteConfig = (RemoteConfig)result.getData();
         if (remoteConfig != null) {
            RemoteConfigHelper.cacheRemoteConfig(remoteConfig);
            // Persisting runs as a separate task, after the in-memory cache has already been
            // replaced.
            TaskDispatcher.postToUiPool(new NamedPriorityTask("writeRemoteConfig") {
               public void run() {
                  NewsVersionUpdate.saveNewsVersion(remoteConfig.getNewsVersion());
                  NewsVersionUpdate.saveSharedConfig(remoteConfig);
               }
            });
         }

         Services.call(ConfigApi.class).setRemoteConfig(remoteConfig);
         RemoteConfigHelper.applyRemoteConfig(RemoteConfigHelper.this, remoteConfig);
         RxBus.getDefault().postSticky(new ConfigUpdateEvent(remoteConfig));
      }
   }

   public static class ConfigHolder {
      public RemoteConfig config;
   }

   /**
    * Holder idiom: the JVM creates INSTANCE once and thread-safely on first access to this class,
    * without explicit locking.
    */
   public static class InstanceHolder {
      public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();

      public static RemoteConfigHelper getInstance() {
         return INSTANCE;
      }
   }
}
