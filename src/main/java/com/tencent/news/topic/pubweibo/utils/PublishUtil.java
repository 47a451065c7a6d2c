/*
 * Decides where a publish request (long article, short video or text post) should lead, after
 * checking login and the creator's server-side state. `checkArticleLogin` and `checkVideoLogin`
 * enter `checkLoginState`. With a valid cookie it fetches user info into `CheckUserInfoCallback`;
 * otherwise `requestLogin` starts login and, after authorisation or a phone-bind event, rechecks
 * 300 ms later, looping until the cookie is valid. `checkUserState` then follows the server
 * action: open a registration page, the article editor, the video picker or the text publisher, or
 * hand off to an `ActionHandler`. Every request failure falls back to `handleLongPubDefault`, and
 * the static `loginSubscription` keeps at most one bind listener alive.
 */
package com.tencent.news.topic.pubweibo.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.ActionHandler;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.base.LifeCycleBaseActivity;
import com.tencent.news.dialog.PopDialogItem;
import com.tencent.news.dialog.PopupManager;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.UserInfoModel;
import com.tencent.news.oauth.CreationUserStorage;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.phone.bind.BindLoginParams;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.plugincommon.plugin_common.PluginDownloadListener;
import com.tencent.news.plugincommon.plugin_common.api.PluginDownloadApi;
import com.tencent.news.publish.OmStateBottomDialog;
import com.tencent.news.publish.OmStateBottomDialogV2;
import com.tencent.news.publish.OmStateDialogV2;
import com.tencent.news.publish.RegisterAuthHelper;
import com.tencent.news.publish.creation.CreationService;
import com.tencent.news.publish.ActionInfoRules;
import com.tencent.news.pubarticle.impl.PublishLog;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.plugin.api.PluginRuntimeApi;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.res.R;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.trello.rxlifecycle.android.ActivityEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.Subscription;

/**
 * 用来检查登录
 */
public class PublishUtil {

    /**
     * Every non-success outcome (cancel, network error, failed auth check) ends in `handleLongPub`
     * with the same `pubType`, so the user is still routed somewhere; `callback` is only passed on
     * along the success path.
     */
    public static class CheckUserInfoCallback implements ResponseCallback<UserInfoModel> {

        public String pubType;
        /**
         * Only the "article" branch of `checkUserState` actually uses this callback.
         */
        public TNRepluginUtil.DownloadCallback callback;

        public CheckUserInfoCallback(String type, TNRepluginUtil.DownloadCallback callback) {
            this.pubType = type;
            this.callback = callback;
        }

        @Override
        public void onCanceled(TNRequest<UserInfoModel> tnRequest, CommandResult<UserInfoModel> commandResult) {
            LogUtils.logInfo("PublishUtil", "CheckUserInfoCallback onCanceled");
            handleLongPub(pubType);
        }

        @Override
        public void onError(TNRequest<UserInfoModel> tnRequest, CommandResult<UserInfoModel> commandResult) {
            LogUtils.logInfo("PublishUtil", "CheckUserInfoCallback onError " + commandResult.getStatusCode());
            handleLongPub(pubType);
        }

        @Override
        public void onSuccess(TNRequest<UserInfoModel> tnRequest, CommandResult<UserInfoModel> commandResult) {
            // A response rejected by `RegisterAuthHelper.isAuthSuccess` is logged as JSON and
            // never read further.
            if (!RegisterAuthHelper.isAuthSuccess(commandResult)) {
                LogUtils.logInfo("PublishUtil", "CheckUserInfoCallback invalid " + GsonProvider.getGsonInstance().toJson(commandResult.getData()));
                handleLongPub(pubType);
                return;
            }
            UserInfoModel result = commandResult.getData();
            // The video original status is stored under the current suid before routing, so the
            // stored creation-user state is updated whichever branch `checkUserState` then takes.
            CreationUserStorage.saveCreationUser(SuidFetcher.getInstance().getSuid(), result.getData().getVideoOriginalStatus());
            dispatchUserState(result.getData(), pubType, callback);
        }
    }

    /**
     * Thin delegate kept as the entry point used by `CheckUserInfoCallback.onSuccess`; it passes
     * straight to `checkUserState`.
     */
    public static void dispatchUserState(UserInfoModel.Data result, String pubType, TNRepluginUtil.DownloadCallback callback){
        checkUserState(result, pubType, callback);
    }

    public static void handleLongPub(String pubType) {
        handleLongPubDefault(pubType);
    }

    /**
     * 默认跳转逻辑，创作者之家
     */
    public static void handleLongPubDefault(String pubType) {
        // Version gate: at or above the remote minimum, the creator home URL is opened with a type
        // parameter; below it, the text publisher opens with no channel or text. Example: minimum
        // 7000, installed 6900 takes the else branch.
        if (AppEnv.getVersionCode() >= RemoteValueConfig.getForceEnableLongPubMinVersion()) {
            logInfo("enter handleLongPubDefault 创作者之家");
            RouterFacade.requestFromString(AppUtil.getGlobalApplication(),
                    appendPubType(RemoteConfigValues.getPublishCreatorHomeUrl(), pubType))
                    .navigate();
        } else {
            logDebug("enter handleLongPubDefault 发微博");
            openWeiboPublish(null, null);
        }
    }

    /**
     * Holds the latest bind-event subscription; `requestLogin` replaces it each time so repeated
     * prompts do not leave several listeners that would each schedule a recheck.
     */
    public static Subscription loginSubscription;

    /**
     * 拉起登录，并在绑定手机号结束后重新检验登录
     *
     * @param pubType   发布类型
     * @param callback  动态化回调，在用户去绑定手机号结束后触发
     */
    public static void requestLogin(final String pubType, TNRepluginUtil.DownloadCallback callback) {

        // Drop the previous bind listener before subscribing a new one.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }

        Observable<BindLoginParams> observable = RxBus.getDefault().toObservable(BindLoginParams.class);
        final Activity activity = ActivityMonitor.getCurrentAliveActivity();
        // Inside a `LifeCycleBaseActivity` the subscription ends automatically at `DESTROY`; in
        // any other activity it lives until the next `requestLogin` unsubscribes it.
        if (activity instanceof LifeCycleBaseActivity) {
            observable = observable.compose(((LifeCycleBaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY));
        }
        // Subscribing before `startLoginRequest` means a bind event emitted during the login flow
        // is already observed.
        loginSubscription = observable.subscribe((bindParams) -> checkLoginOnBind(pubType, callback, bindParams));

        Bundle bundle = new Bundle();
        // The guide word depends on the last login type; see `getLoginGuideWord`.
        bundle.putString("login_guide_word", getLoginGuideWord());
        // `onLoginSuccessWithNoBind` schedules the delayed recheck, while `onLoginSuccess` does
        // nothing here; the only other recheck path is the `BindLoginParams` subscription above.
        LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new AbsLoginSubscriber() {

            @Override
            public void onLoginSuccessWithNoBind(String oauthToken) {
                checkLoginAfterAuth(pubType, callback);
            }

            @Override
            public void onLoginSuccess(String account){

            }

        }).setContext(ActivityMonitor.getCurrentAliveActivity())
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setLoginFrom(101)
                .setBossFrom("report_weibo")
                .putExtras(bundle)
        );
    }

    public static void checkLoginAfterAuth(String pubType, TNRepluginUtil.DownloadCallback callback){
        // 登录成功但未绑定时，延迟重新检验登录
        checkLoginDelayed(pubType, callback);
    }

    /**
     * Only bind events that show tips and carry support type 101, the same value passed to
     * `setLoginFrom` above, trigger a recheck; other bind events are ignored.
     */
    public static void checkLoginOnBind(String pubType, TNRepluginUtil.DownloadCallback callback, BindLoginParams bindParams) {
        // 绑定手机号结束的事件回来后重新检验登录
        if (bindParams.getShowTips() && bindParams.getSupportType() == 101) {
            checkLoginDelayed(pubType, callback);
        }
    }

    /**
     * 300毫秒后重新检验登录状态
     */
    public static void checkLoginDelayed(String pubType, TNRepluginUtil.DownloadCallback callback) {
        // Runs the recheck on the `TaskBridge` dispatcher 300 ms later instead of immediately.
        TaskBridge.getDispatcher().postDelayed(() -> checkLoginDispatch(pubType, callback), 300L);
    }

    public static void checkLoginDispatch(String pubType, TNRepluginUtil.DownloadCallback callback){
        checkLoginState(pubType, callback);
    }

    /**
     * Core of the retry loop: with an invalid cookie this calls `requestLogin`, whose callbacks
     * come back here through `checkLoginDelayed`, so the cycle repeats until the cookie is valid
     * or no further login or bind event arrives.
     */
    public static void checkLoginState(String pubType, TNRepluginUtil.DownloadCallback callback) {
        if (UserInfoManager.isQqOrWxCookieValid()) {
            RegisterAuthHelper.requestUserInfo(new PublishUtil.CheckUserInfoCallback(pubType, callback));
        } else {
            requestLogin(pubType, callback);
        }
    }

    public static void checkUserState(@NonNull UserInfoModel.Data userInfo, String pubType, TNRepluginUtil.DownloadCallback callback) {
        LogUtils.logInfo("PublishUtil", "checkUserState " + GsonProvider.getGsonInstance().toJson(userInfo));

        // A valid action switches on its action string; an invalid one uses the default
        // creator-home or text-post route.
        if (ActionInfoRules.INSTANCE.isContentValid(userInfo.getActionInfo())) {
            switch (userInfo.getActionInfo().getAction()) {
                // Opens the server-provided URL with the publish type appended by `appendPubType`.
                case "register":
                    logDebug("actionInfoValid 注册");
                    RouterFacade.requestFromString(AppUtil.getGlobalApplication(), appendPubType(userInfo.getActionInfo().getUrl(), pubType))
                            .navigate();
                    break;
                case "continue":
                    // Chooses the destination by `pubType`: "article" opens the editor with the
                    // user data and callback, "video" opens the album picker, and any other value
                    // opens the text publisher.
                    if(StringUtil.isEqual("article", pubType)){
                        LogUtils.logInfo("PublishUtil", "actionInfoValid 发文章");
                        openCreationForData(userInfo, callback);
                    }else if(StringUtil.isEqual("video", pubType)){
                        logDebug("actionInfoValid 发视频");
                        openVideoCreation();
                    }else{
                        logDebug("actionInfoValid 发动态");
                        openWeiboPublish(null, null);
                    }
                    break;
                // "toast" and "double_toast" both call `performAction` with the action info; they
                // run only when `Services.callMayNull` supplies an `ActionHandler`.
                case "toast":
                    logDebug("actionInfoValid 弹框");
                    Services.callMayNull(ActionHandler.class, b -> showToastAction(userInfo, b));
                    break;
                case "double_toast":
                    logDebug("actionInfoValid 二次弹框");
                    Services.callMayNull(ActionHandler.class, b -> showDoubleToastAction(userInfo, b));
                    break;
                default:
                    // Any action string not listed above throws; when reached from
                    // `CheckUserInfoCallback.onSuccess`, the exception leaves the response
                    // callback.
                    throw new IllegalArgumentException("actionInfo type invalid when checkUserState called");
            }
        } else {
            logDebug("actionInfoInvalid handleLongPubDefault");
            handleLongPubDefault(pubType);
        }
    }

    /**
     * 生成传给发文插件的参数
     */
    public static Bundle buildPublishBundle(UserInfoModel.Data data) {
        Bundle bundle = new Bundle();

        // True only for non-null data with `originalStatus` 1; null data, as sent by
        // `callPubArticlePlugin` for a non-Data argument, gives false.
        bundle.putBoolean("has_origin_ability", data != null && data.getOriginalStatus() == 1);
        bundle.putBoolean("should_show_clue", RemoteConfigValues.isHotClueInPublishShown());
        // 透传夜间模式信息
        bundle.putBoolean("key_plugin_day_night_mode", SkinHelper.isNightMode());

        return bundle;
    }

    /**
     * 根据授权类型，返回不同的引导词
     */
    @NonNull
    public static String getLoginGuideWord() {
        // Login type 6 selects the QQ guide word; every other type, including unknown ones, gets
        // the WeChat word.
        final boolean isQQGuide = 6 == MainAccountHelper.getLoginType();
        return isQQGuide ? AppUtil.getString5(R.string.login_guide_word) : AppUtil.getString5(R.string.wx_login_guide_word);
    }

    /**
     * 具体调用动态化的实现函数
     */
    public static void callPubArticlePlugin(final Object data) {
        // Without a plugin runtime service, nothing is invoked and only a log line remains.
        PluginRuntimeApi plugService = Services.get(PluginRuntimeApi.class);
        if (plugService == null){
            logInfo("IPluginService == null, return");
            return;
        }

        UserInfoModel.Data article = null;

        // Any argument that is not a `UserInfoModel.Data`, null included, leaves `article` null,
        // so the bundle reports no original ability.
        if (data instanceof UserInfoModel.Data) {
            article = (UserInfoModel.Data) data;
        }

        // Invokes the resolved article plugin's "pubArticle" entry with action
        // "action_pub_article"; success and failure are only logged, and raw responses are
        // ignored.
        plugService.invokePluginRuntime(PluginPackageResolver.resolve("com.tencent.news.pubarticleplugin"),
                "pubArticle", "action_pub_article", buildPublishBundle(article),
                new IPluginRuntimeService.IReflectPluginRuntimeResponse() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        logDebugMessage("call pubArticle onSuccess:");
                    }

                    @Override
                    public void onRawResponse(String s) {

                    }

                    @Override
                    public void onFail(String msg, Throwable t) {
                        logInfoMessage("call pubArticle onFail:" + msg);
                    }
                }
        );
    }

    public static void openCreation(CreationService service){
        service.openAlbumPicker(ActivityMonitor.getCurrentAliveActivity(), new Bundle());
    }

    public static void openCreationWithData(TNRepluginUtil.DownloadCallback callback, UserInfoModel.Data data, CreationService service){
        // Storing the data on a `PluginDownloadListener` gives it the user data before the editor
        // opens; `createPluginCallback` builds such listeners with `handlePluginData`, which
        // forwards an `Object` to `callPubArticlePlugin`.
        if (callback instanceof PluginDownloadListener) {
            ((PluginDownloadListener) callback).setResult(data);
        }
        Bundle bundle = buildPublishBundle(data);
        service.openArticleEditor(ActivityMonitor.getCurrentAliveActivity(), callback, bundle);
    }

    public static void openCreationForData(UserInfoModel.Data data, TNRepluginUtil.DownloadCallback callback) {
        Services.callMayNull(CreationService.class, service -> openCreationWithData(callback, data, service));
    }

    public static void openTopicSelect() {
        RouterFacade.requestFromString(ActivityMonitor.getCurrentAliveActivity(), "/topic/pub/select")
                .navigate();
    }

    public static void openVideoCreation() {
        Services.callMayNull(CreationService.class, service -> openCreation(service));
    }

    public static void showToastAction(UserInfoModel.Data data, ActionHandler handler) {
        handler.performAction(data.getActionInfo(), null);
    }

    public static void showDoubleToastAction(UserInfoModel.Data data, ActionHandler handler) {
        handler.performAction(data.getActionInfo(), null);
    }

    /**
     * Shows through `PopupManager` at priority 601, then binds the action info and result callback
     * to the dialog that was queued.
     */
    public static void showOmStateBottomDialog(@NonNull UserInfoModel.Data.ActionInfo actionInfo, Function1<Boolean, Unit> callback) {
        OmStateBottomDialog dialog = new OmStateBottomDialog();
        PopDialogItem item = new PopDialogItem.Builder(ActivityMonitor.getCurrentAliveActivity())
                .setPopUpView(dialog).setPriority(601).build();
        PopupManager.getOrCreate(ActivityMonitor.getCurrentAliveActivity()).showWithPriority(item);
        dialog.bindData(actionInfo, callback);
    }

    public static void showOmStateBottomDialogV2(@NonNull UserInfoModel.Data.ActionInfo actionInfo, Function1<Boolean, Unit> callback) {
        // Same flow as `showOmStateBottomDialog` with the V2 subclass held in the base type.
        OmStateBottomDialog dialog = new OmStateBottomDialogV2();
        PopDialogItem item = new PopDialogItem.Builder(ActivityMonitor.getCurrentAliveActivity())
                .setPopUpView(dialog).setPriority(601).build();
        PopupManager.getOrCreate(ActivityMonitor.getCurrentAliveActivity()).showWithPriority(item);
        dialog.bindData(actionInfo, callback);
    }

    public static void showOmStateDialogV2(@NonNull UserInfoModel.Data.ActionInfo actionInfo) {
        OmStateDialogV2 dialog = new OmStateDialogV2();
        // Uses priority 599, lower than the 601 of the bottom dialogs.
        PopDialogItem item = new PopDialogItem.Builder(ActivityMonitor.getCurrentAliveActivity()).setPopUpView(dialog)
                .setPriority(599).build();
        PopupManager.getOrCreate(ActivityMonitor.getCurrentAliveActivity()).showWithPriority(item);
        dialog.bindInfo(actionInfo);
    }

    /**
     * `text` fills both constructor arguments of `TextPicWeibo`; `PUBLISH_TYPE` and
     * `KEY_WEIBO_SOURCE` are fixed at 0, and `channel` may be null.
     */
    public static void openWeiboPublish(@Nullable String channel, @Nullable String text) {
        RouterFacade.requestFromString(ActivityMonitor.getCurrentAliveActivity(), "/topic/pubweibo/text")
                .withObject("key_item", new TextPicWeibo(text, text))
                .withInt("PUBLISH_TYPE", 0)
                .withString("com.tencent.news.write.channel", channel)
                .withInt("KEY_WEIBO_SOURCE", 0)
                .navigate();
    }

    /**
     * Builds the download callback through `createPluginCallback` when `Services.getMayNull` finds
     * a `PluginDownloadApi`.
     */
    public static TNRepluginUtil.DownloadCallback getPluginCallback() {
        return Services.getMayNull(PluginDownloadApi.class, PublishUtil::createPluginCallback);
    }

    /**
     * 检查用户的登录状态
     */
    public static void checkVideoLogin() {
        // The "video" string selects the video branches in `checkUserState` and type 1 in
        // `appendPubType`.
        checkLoginState("video", getPluginCallback());
    }

    /**
     * 检查用户的登录状态
     */
    public static void checkArticleLogin() {
        checkLoginState("article", getPluginCallback());
    }

    /**
     * Adapter for the Kotlin `Function1` handler: forwards the downloaded result to
     * `callPubArticlePlugin` and returns `Unit`.
     */
    public static Unit handlePluginData(Object t) {
        callPubArticlePlugin(t);
        return Unit.INSTANCE;
    }

    /**
     * Plugin errors and cancellations are accepted and ignored.
     */
    public static Unit onPluginError(String errMsg) {
        return Unit.INSTANCE;
    }


    public static Unit onPluginCancel() {
        return Unit.INSTANCE;
    }

    public static TNRepluginUtil.DownloadCallback createPluginCallback(PluginDownloadApi api) {
        // Passes the current activity, the three handlers above and a trailing null to the
        // download API.
        return api.getDownloadListener(ActivityMonitor.getCurrentAliveActivity(), 1005, PublishUtil::handlePluginData, PublishUtil::onPluginError, PublishUtil::onPluginCancel, null);
    }

    /**
     * Despite its name, this writes through `PublishLog.logError`; `logInfo` below uses
     * `PublishLog.logInfo`.
     */
    public static void logDebug(String msg) {
        PublishLog.logError("PublishUtil", msg);
    }

    public static void logDebugMessage(String msg) {
        logDebug(msg);
    }

    public static void logInfo(String msg) {
        PublishLog.logInfo("PublishUtil", msg);
    }

    public static void logInfoMessage(String msg) {
        logInfo(msg);
    }

    /**
     * Maps "article" to type 0 and "video" to type 1; any other type, including null, returns
     * `url` untouched. Example: an "article" URL with no query becomes the same URL plus
     * "?type=0".
     */
    public static String appendPubType(String url, String type) {
        String pubType;
        if ("article".equals(type)) {
            // 长发
            pubType = "0";
        } else if ("video".equals(type)) {
            // 短视频
            pubType = "1";
        } else {
            return url;
        }
        try {
            // Any exception thrown while parsing or adding the parameter is logged, and the
            // unchanged url is returned, so navigation always gets a usable string.
            HttpUrl parsedUrl = HttpUrl.parse(url);
            // `addQueryParameter` appends, so a URL that already has a type parameter ends up with
            // two; an unparsable URL makes `parse` return null, and the resulting exception lands
            // in the catch below.
            HttpUrl newUrl = parsedUrl.newBuilder()
                    .addQueryParameter("type", pubType)
                    .build();
            return newUrl.toString();
        } catch (Exception e) {
            logDebug("addPubType error url=" + url + " msg=" + e.getMessage());
        }
        return url;
    }
}
