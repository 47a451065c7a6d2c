/*
 * Fetches the H5 dialog config from the server and keeps the last good copy on a shared singleton.
 * requestConfig parses the reply through createJsonParser and parseConfig. It stores the config
 * only when the reply is present and isOK, then publishes an H5DialogEvent on RxBus. loadConfig
 * gives callers the stored config at once, or waits for that event when nothing is stored yet.
 */
package com.tencent.news.ui.newuser.h5dialog;

import androidx.annotation.NonNull;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.newuser.h5dialog.event.H5DialogEvent;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.android.ActivityEvent;

import javax.annotation.Nullable;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class H5DialogManager {

    public static final H5DialogManager INSTANCE = new H5DialogManager();

    /**
     * Null until the first good response. A later good response overwrites it, and a failed or
     * rejected one leaves the old value in place.
     */
    public H5DialogConfig config;

    public H5DialogManager() {
    }

    public static H5DialogManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public H5DialogConfig getConfig() {
        return config;
    }

    public void requestConfig() {
        TNRequest<H5DialogConfig> request = new TNRequest.GetRequest<H5DialogConfig>(UrlConstants.apiHttpsUrl + "activity/v1/user/activity/get")
                .responseOnMain(true)
                .jsonParser(createJsonParser())
                .response(new ResponseCallback<H5DialogConfig>() {
                    @Override
                    public void onSuccess(TNRequest<H5DialogConfig> request, CommandResult<H5DialogConfig> response) {
                        if (response == null || response.getData() == null) {
                            logError("Server response nothing");
                            return;
                        }
                        H5DialogConfig config = response.getData();
                        // A body that fails isOK is logged with its ret code and info and then
                        // dropped, so a bad reply never replaces a stored config.
                        if (!config.isOK()) {
                            logError("Server response error, code:" + config.ret + ", message:" + StringUtil.nullToEmpty(config.info));
                            return;
                        }
                        // The config is stored before the event is published, so a listener that
                        // reads getConfig when the event arrives sees the new value.
                        H5DialogManager.this.config = config;
                        RxBus.getDefault().publish(new H5DialogEvent());
                        logInfo("ActivityConfig update successfully. Content:" + GsonProvider.getGsonInstance().toJson(H5DialogManager.this.config));
                    }

                    @Override
                    public void onError(TNRequest<H5DialogConfig> request, CommandResult<H5DialogConfig> response) {
                        // On a network error no event is published, so loadConfig waiters keep
                        // waiting until a later success or until their activity is destroyed.
                        logError("Server response error: " + response.getMessage());
                    }

                    @Override
                    public void onCanceled(TNRequest<H5DialogConfig> request, CommandResult<H5DialogConfig> response) {
                    }
                }).build();
        request.start();
    }

    public void loadConfig(LifecycleProvider<ActivityEvent> lifecycle, final Action1<H5DialogConfig> callback) {
        H5DialogConfig config = H5DialogManager.getInstance().getConfig();
        if (config != null ) {
            callback.call(config);
            return;
        }
        // The bindUntilEvent(DESTROY) binding ends the wait when the activity is destroyed, so the
        // callback is not called after that.
        RxBus.getDefault().toObservableSticky(H5DialogEvent.class)
                .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The event carries no data; the callback reads the current config from
                        // the singleton instead.
                        onEvent((H5DialogEvent) o);
                    }

                    public void onEvent(H5DialogEvent event) {
                        callback.call(H5DialogManager.getInstance().getConfig());
                        // Unsubscribing after the first event means this subscription calls the
                        // callback at most once.
                        if (!isUnsubscribed()) {
                            unsubscribe();
                        }
                    }

                });
    }

    @NonNull
    public final StringParser<H5DialogConfig> createJsonParser() {
        return s -> parseConfig(s);
    }

    public static H5DialogConfig parseConfig(String json) throws Exception {
        // In debug builds with the "enable_debug_h5_dialog" preference on, a bundled asset
        // replaces the server body. If that asset reads as empty, the real json is parsed instead.
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("enable_debug_h5_dialog", false)) {
            String fake = FileUtil2.readAssetUtf8("h5dialog/activity_v1_user_activity_get.json");
            if (!StringUtil.isEmpty(fake)) {
                json = fake;
            }
        }
        return GsonProvider.getGsonInstance().fromJson(json, H5DialogConfig.class);
    }

    public static void logError(String message) {
    }

    public static void logInfo(String message) {
    }

}
