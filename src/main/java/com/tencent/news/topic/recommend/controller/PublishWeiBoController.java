/*
 * Drives the publish entry behind a tapped publish button: startTransition records the anchor,
 * location and context, then either shows a popup menu with an arrow pointing at the anchor or
 * opens the text-post editor directly. The popup's text item opens that editor, while its article
 * and video items go through publish. publish checks for a QQ or WeChat cookie, logs in first when
 * needed and retries after 300 ms, then requests the user's state through UserInfoCallback.
 * checkUserState turns the returned action info into registration, one of the editors, an
 * ActionHandler dialog or the long-publish fallback. startTransition must run first, since later
 * steps read the fields it sets, and openCreationWithData stores userData for
 * launchPubArticlePlugin.
 */
package com.tencent.news.topic.recommend.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tencent.news.ActionHandler;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginRuntimeService;
import com.tencent.news.framework.entry.ViewTransitionApi;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.UserInfoModel;
import com.tencent.news.oauth.CreationUserStorage;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.PublishForbidGuard;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.event.CodeEvent;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.plugin.api.PluginRuntimeApi;
import com.tencent.news.pubarticle.impl.PublishLog;
import com.tencent.news.publish.ActionInfoRules;
import com.tencent.news.publish.RegisterAuthHelper;
import com.tencent.news.publish.creation.CreationService;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.pubweibo.PubWeiboReporter;
import com.tencent.news.topic.pubweibo.utils.PubEntryFetcher;
import com.tencent.news.topic.pubweibo.utils.PublishUtil;
import com.tencent.news.topic.recommend.event.SquareTabPubWeiboGuideEvent;
import com.tencent.news.topic.recommend.ui.ArrowOffsetHelper;
import com.tencent.news.topic.recommend.ui.FocusTabPubWeiBoView;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.okhttp3.HttpUrl;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;

import rx.Subscription;

/**
 * Declared as a non-singleton service, so every field below is state of one controller instance,
 * filled in by startTransition and the publish flow.
 */
@Service(singleton = false)
public class PublishWeiBoController implements ViewTransitionApi {

    /**
     * Taken from the anchor view in startTransition; routing, the login request and the creation
     * service all open screens from it, so it is null until startTransition runs with a non-null
     * view.
     */
    public Context context;
    /**
     * Popup menu; null until showFocusView first creates it, then reused and only switched between
     * visible (0), invisible (4) and gone (8).
     */
    public FocusTabPubWeiBoView focusTabPubWeiBoView;
    /**
     * The tapped button: it positions the popup's arrow and, when it is a ViewGroup, also holds
     * the popup as a child.
     */
    public View anchorView;
    /**
     * Report location given by the caller; it is passed to each click report and to the
     * TextPicWeibo item of the text editor.
     */
    public String location;
    /**
     * Reference view against which ArrowOffsetHelper measures the anchor's arrow position.
     */
    public View parentView;
    /**
     * Login-result subscription; non-null from loginThenPublish until a CodeEvent with code 1
     * arrives.
     */
    public Subscription eventSubscription;
    //核身之后回传回来的userData，在拉起writer时做额外的参数传递
    public UserInfoModel.Data userData;

    /**
     * Carries the source ("article", "video" or other) and listener across the asynchronous
     * user-info request so the result can be routed. Cancel, error and a response failing
     * isAuthSuccess all fall back to handleLongPubDefault with the same source.
     */
    public class UserInfoCallback implements ResponseCallback<UserInfoModel> {
        public String source;
        public TNRepluginUtil.DownloadCallback listener;

        public UserInfoCallback(String source, TNRepluginUtil.DownloadCallback listener) {
            this.source = source;
            this.listener = listener;
        }

        @Override
        public void onCanceled(TNRequest<UserInfoModel> tNRequest, CommandResult<UserInfoModel> commandResult) {
            LogUtils.logInfo("PublishWeiBoController", "CheckUserInfoCallback onCanceled");
            onUserInfoFailed(PublishWeiBoController.this, source);
        }

        @Override
        public void onError(TNRequest<UserInfoModel> tNRequest, CommandResult<UserInfoModel> commandResult) {
            LogUtils.logInfo("PublishWeiBoController", "CheckUserInfoCallback onError " + commandResult.getStatusCode());
            onUserInfoFailed(PublishWeiBoController.this, source);
        }

        @Override
        public void onSuccess(TNRequest<UserInfoModel> tNRequest, CommandResult<UserInfoModel> commandResult) {
            if (!RegisterAuthHelper.isAuthSuccess(commandResult)) {
                LogUtils.logInfo("PublishWeiBoController",
                        "CheckUserInfoCallback invalid " + GsonProvider.getGsonInstance().toJson(commandResult.getData()));
                onUserInfoFailed(PublishWeiBoController.this, source);
                return;
            }
            // Runs only for an authorised response: the video original status is saved against the
            // current suid before routing.
            CreationUserStorage.saveCreationUser(SuidFetcher.getInstance().getSuid(), commandResult.getData().getData().getVideoOriginalStatus());
            onUserInfoLoaded(PublishWeiBoController.this, commandResult.getData().getData(), source, listener);
        }
    }

    /**
     * Does nothing when the view is null or publishing is forbidden. The show-or-open decision
     * reads the state PubEntryFetcher already holds; fetchEntryConfig runs after that decision, so
     * anything it refreshes can only affect later taps.
     */
    @Override
    public void startTransition(View view, View view2, String str) {
        if (view != null && PublishForbidGuard.checkPublishAllowed()) {
            this.location = str;
            PubWeiboReporter.reportPubBtnClick(this.location, null);
            this.anchorView = view;
            this.parentView = view2;
            this.context = view.getContext();
            // 先判断是否能显示，能再走拉起流程
            if (isPubWeiboEnabled()) {
                showFocusView();
            } else {
                openTextPublish();
            }
            PubEntryFetcher.fetchEntryConfig();
        }
    }

    /**
     * Doubles as dismiss: a visible popup is set gone (8) and true is returned; otherwise false is
     * returned with no change. The routing paths call it to close the menu after opening a screen.
     */
    @Override
    public boolean isActive() {
        if (!ViewUtils.isVisible(this.focusTabPubWeiBoView)) {
            return false;
        }
        ViewUtils.setVisibilityValue(this.focusTabPubWeiBoView, 8);
        return true;
    }

    @Override
    public void endTransition() {
    }

    public final boolean isPubWeiboEnabled() {
        return PubEntryFetcher.isCanShow();
    }

    /**
     * Works as a toggle, so a second tap while the menu shows hides it. Otherwise the popup is
     * made invisible (4), not visible, so it still takes part in layout and is measured;
     * showPubWeiBoView is posted to run after that pass, when the content's measured width is
     * known.
     */
    public final void showFocusView() {
        SquareTabPubWeiboGuideEvent.create(0).post();
        if (ViewUtils.isVisible(this.focusTabPubWeiBoView)) {
            ViewUtils.setVisibilityValue(this.focusTabPubWeiBoView, 8);
        } else {
            if (this.focusTabPubWeiBoView == null) {
                createFocusView();
            }
            this.focusTabPubWeiBoView.setVisibility(4);
            this.focusTabPubWeiBoView.post(() -> showPubWeiBoView());
        }
    }

    /**
     * Fills its parent and is attached only when the anchor is a ViewGroup; otherwise it is never
     * added to a view tree. The three item listeners map to text publishing, publish("article")
     * and publish("video"), and a tap on the popup's own area dismisses it.
     */
    public final void createFocusView() {
        this.focusTabPubWeiBoView = new FocusTabPubWeiBoView(this.context);
        this.focusTabPubWeiBoView.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        View view = this.anchorView;
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(this.focusTabPubWeiBoView);
        }
        // The content view's success callback leads to launchPubArticlePlugin.
        bindSuccessCallback();
        this.focusTabPubWeiBoView.getContentView().setOnItemClickListener(this::onPublishClicked, new TopicRecommendClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                publish("article", listener);
                EventCollector.getInstance().onViewClicked(view);
            }
        }, new TopicRecommendClickListener() {
            @Override
            public void onClick(@NonNull View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                publish("video", listener);
                EventCollector.getInstance().onViewClicked(view);
            }

        });
        this.focusTabPubWeiBoView.setOnClickListener(this::onFocusViewClicked);
    }

    private void showPubWeiBoView() {
        // The arrow is placed from the content's measured width: a width of 600 px and an arrow X
        // of 100 gives an arrow position of 500. The width is only valid after the layout pass
        // that showFocusView waits for.
        this.focusTabPubWeiBoView.setContentArrowPosition(this.focusTabPubWeiBoView.getContentView().getMeasuredWidth() - ArrowOffsetHelper.getArrowX(this.anchorView, this.parentView));
        this.focusTabPubWeiBoView.setContentY(ArrowOffsetHelper.getArrowY(this.anchorView, this.parentView));
        this.focusTabPubWeiBoView.getContentView().initPubWeiBoBtnViewKt();
        this.focusTabPubWeiBoView.setVisibility(0);
        // Traversal runs after the popup becomes visible so page reporting sees the shown view.
        PageReport.traversePage(this.focusTabPubWeiBoView);
    }

    private void onPublishClicked(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        openTextPublish();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onFocusViewClicked(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // A tap on the overlay around the content closes the popup through isActive.
        isActive();
        EventCollector.getInstance().onViewClicked(view);
    }

    public final void bindSuccessCallback() {
        this.focusTabPubWeiBoView.getContentView().setSuccessCallBack(() -> launchPubArticlePlugin());
    }

    /**
     * Acts only while the popup is visible, so a success callback arriving after dismissal is
     * dropped, and it hides the popup before launching. Extras come from userData, which stays
     * null until openCreationWithData stores one; has_origin_ability is then false. Plugin success
     * and failure are only logged.
     */
    public final void launchPubArticlePlugin() {
        if (!ViewUtils.isVisible(this.focusTabPubWeiBoView)) {
            logWarn("mFocusTabPubWeiBoView !visible, return");
            return;
        }
        ViewUtils.setVisibleOrGone(this.focusTabPubWeiBoView, false);
        PluginRuntimeApi pluginRuntimeApi = Services.get(PluginRuntimeApi.class);

        // Without a plugin runtime the popup is already hidden and nothing opens.
        if (pluginRuntimeApi == null) {
            LogUtils.logWarn("PublishWeiBoController", "IPluginService == null, return");
            return;
        }
        pluginRuntimeApi.invokePluginRuntime(PluginPackageResolver.resolvePackage("com.tencent.news.pubarticleplugin"),
                "pubArticle", "action_pub_article", buildExtras(userData), new IPluginRuntimeService.IReflectPluginRuntimeResponse() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        onPubArticleSuccess(PublishWeiBoController.this, "call pubArticle onSuccess:");
                    }

                    @Override
                    public void onFail(String str, Throwable th) {
                        onPubArticleFail(PublishWeiBoController.this, "call pubArticle onFail:" + str);
                    }

                    @Override
                    public void onRawResponse(String str) {
                    }
                });
    }

    /**
     * With a valid QQ or WeChat cookie the user-info request starts at once; otherwise login runs
     * first and, after the delay, calls this method again, so the cookie check repeats.
     */
    public void publish(String source, TNRepluginUtil.DownloadCallback listener) {
        if (UserInfoManager.isQqOrWxCookieValid()) {
            RegisterAuthHelper.requestUserInfo(createUserInfoCallback(source, listener));
        } else {
            loginThenPublish(source, listener);
        }
    }

    public void loginThenPublish(String source, TNRepluginUtil.DownloadCallback listener) {
        // Each call replaces any earlier subscription, so a login event publishes with the source
        // and listener of the latest call. The subscription is released once login succeeds.
        if (this.eventSubscription != null) {
            //防止多次订阅
            this.eventSubscription.unsubscribe();
        }
        this.eventSubscription = RxBus.getDefault().toObservable(CodeEvent.class)
                .subscribe(codeEvent -> handleLoginEvent(source, listener, codeEvent));

        //登录浮层文案
        Bundle bundle = new Bundle();
        // Guide text shown on the login overlay, passed as request extras.
        bundle.putString("login_guide_word", PublishUtil.getLoginGuideWord());

        // onLoginSuccess is empty here; after login, publishing is started only by
        // onLoginSuccessWithNoBind or by the CodeEvent subscription above, each through the 300 ms
        // delay.
        LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new AbsLoginSubscriber() {

            @Override
            public void onLoginSuccessWithNoBind(String loginType) {
                publishWithDelay(PublishWeiBoController.this, source, listener);
            }

            @Override
            public void onLoginSuccess(String loginType) {
            }
        })
                .setContext(this.context)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setLoginFrom(96)
                .setBossFrom("report_weibo")
                .putExtras(bundle));
    }

    private void handleLoginEvent(String source, TNRepluginUtil.DownloadCallback listener, CodeEvent codeEvent) {
        // Only code 1 acts; other codes leave the subscription waiting. It is released before
        // publishing, so one event triggers one publish.
        if (codeEvent.getCode() == 1) {
            if (this.eventSubscription != null) {
                this.eventSubscription.unsubscribe();
                this.eventSubscription = null;
            }
            publishDelayed(source, listener);
        }
    }

    //延时300ms再发布
    public final void publishDelayed(String source, TNRepluginUtil.DownloadCallback listener) {
        // Runs publish again on the TaskBridge dispatcher after 300 ms, including the cookie
        // check.
        TaskBridge.getDispatcher().postDelayed(() -> publishNow(source, listener), 300L);
    }

    private void publishNow(String source, TNRepluginUtil.DownloadCallback listener) {
        publish(source, listener);
    }

    /**
     * A new callback per request keeps each request's source and listener apart.
     */
    public UserInfoCallback createUserInfoCallback(String source, TNRepluginUtil.DownloadCallback listener) {
        return new UserInfoCallback(source, listener);
    }

    /**
     * Routes on the server's action info; when it is not valid per ActionInfoRules,
     * handleLongPubDefault decides instead.
     */
    public final void checkUserState(@NonNull UserInfoModel.Data data, String source, TNRepluginUtil.DownloadCallback listener) {
        LogUtils.logInfo("PublishWeiBoController", "checkUserState " + GsonProvider.getGsonInstance().toJson(data));
        if (ActionInfoRules.INSTANCE.isContentValid(data.getActionInfo())) {
            String action = data.getActionInfo().getAction();
            switch (action) {
                // Registration opens the server URL, with a type parameter from the source, then
                // closes the popup.
                case "register":
                    logInfo("actionInfoValid 注册");
                    RouterFacade.requestFromString(AppUtil.getGlobalApplication(), appendPubType(data.getActionInfo().getUrl(), source)).open();
                    isActive();
                    break;
                // Continue picks the editor by source: "article" opens the article editor, "video"
                // the album picker, and any other source the text editor.
                case "continue":
                    if (StringUtil.isSameOrBothEmpty("article", source)) {
                        LogUtils.logInfo("PublishWeiBoController", "actionInfoValid 发文章");
                        openArticlePublish(data, listener);
                    } else if (StringUtil.isSameOrBothEmpty("video", source)) {
                        logInfo("actionInfoValid 发视频");
                        openVideoPublish();
                    } else {
                        logInfo("actionInfoValid 发动态");
                        openTextPublish();
                    }
                    break;
                // Both dialog actions pass the action info to ActionHandler when that service
                // exists, and close the popup either way.
                case "toast":
                    logInfo("actionInfoValid 弹框");
                    Services.callMayNull(ActionHandler.class, actionHandler -> handleToastAction(data, actionHandler));
                    isActive();
                    break;
                case "double_toast":
                    logInfo("actionInfoValid 二次弹框");
                    Services.callMayNull(ActionHandler.class, actionHandler -> handleDoubleToastAction(data, actionHandler));
                    isActive();
                    break;
                default:
                    // An action outside the four cases throws from inside the user-info callback.
                    throw new IllegalArgumentException("actionInfo type invalid when checkUserState called");
            }
        } else {
            logInfo("actionInfoInvalid handleLongPubDefault");
            handleLongPubDefault(source);
        }
    }

    /**
     * userData is stored here so a later launchPubArticlePlugin builds the same extras.
     */
    private void openCreationWithData(UserInfoModel.Data data, TNRepluginUtil.DownloadCallback listener, CreationService service) {
        this.userData = data;
        Bundle bundle = buildExtras(userData);
        service.openArticleEditor(this.context, listener, bundle);
    }

    /**
     * The video path opens the album picker with an empty bundle; no user data is passed.
     */
    private void openCreationPage(CreationService service) {
        service.openAlbumPicker(this.context, new Bundle());
    }

    /**
     * The editor opens only when CreationService is available, but both reports are sent either
     * way; the beacon event carries contentType "4".
     */
    public void openArticlePublish(UserInfoModel.Data data, TNRepluginUtil.DownloadCallback listener) {
        Services.callMayNull(CreationService.class, creationService -> openCreationWithData(data, listener, creationService));
        PubWeiboReporter.reportTypeVideoClick(this.location);
        new BeaconEventBuilder("publish_btn_click")
                .put2("location", this.location)
                .put2("contentType", "4")
                .report();
    }

    /**
     * has_origin_ability is true only for non-null data whose original status is 1;
     * should_show_clue comes from remote config and the day/night flag from the current skin.
     */
    public final Bundle buildExtras(UserInfoModel.Data data) {
        Bundle extras = new Bundle();
        extras.putBoolean("has_origin_ability", data != null && data.getOriginalStatus() == 1);
        extras.putBoolean("should_show_clue", RemoteConfigValues.isHotClueInPublishShown());
        extras.putBoolean("key_plugin_day_night_mode", SkinHelper.isNightMode());
        return extras;
    }

    /**
     * "article" adds type=0 and "video" type=1; any other source returns the url unchanged without
     * parsing. A url whose query is a=1 with source "video" becomes one ending a=1&type=1. Any
     * exception while parsing or building is logged and the original url is returned.
     */
    public final String appendPubType(String url, String source) {
        try {
            String type;
            if ("article".equals(source)) {
                type = "0";
            } else if ("video".equals(source)) {
                type = "1";
            } else {
                return url;
            }
            HttpUrl parsedUrl = HttpUrl.parse(url);
            String newUrl = parsedUrl.newBuilder()
                    .addQueryParameter("type", type)
                    .build()
                    .toString();
            return newUrl;
        } catch (Exception e) {
            logInfo("addPubType error url=" + url + " msg=" + e.getMessage());
        }
        return url;
    }

    /**
     * The popup is hidden by setting it gone directly, and only if it was ever created.
     */
    public void openVideoPublish() {
        Services.callMayNull(CreationService.class, creationService -> openCreationPage(creationService));
        if (this.focusTabPubWeiBoView != null) {
            this.focusTabPubWeiBoView.setVisibility(8);
        }
    }

    /**
     * Posts the same guide event as showFocusView, then opens the text editor with fixed publish
     * type, channel and source values plus an item built from location, and hides the popup if it
     * exists.
     */
    public final void openTextPublish() {
        SquareTabPubWeiboGuideEvent.create(0).post();
        RouterFacade.requestFromString(this.context, "/topic/pubweibo/text")
                .withParam("key_item", new TextPicWeibo("focus_page", this.location))
                .withInt("PUBLISH_TYPE", 0)
                .withString("com.tencent.news.write.channel", "news_recommend")
                .withInt("KEY_WEIBO_SOURCE", 0).open();
        PubWeiboReporter.reportTypePicClick(this.location);
        if (this.focusTabPubWeiBoView != null) {
            this.focusTabPubWeiBoView.setVisibility(8);
        }
    }

    public final void handleLongPubDefault(final String source) {
        // Compares the app's version code with a remote minimum: version 7100 against a minimum of
        // 7000 opens the creator home URL with a type parameter, while 6900 opens the text editor.
        // isActive afterwards closes the popup if it is still visible.
        if (AppEnv.getVersionCode() >= RemoteValueConfig.getForceEnableLongPubMinVersion()) {
            logWarn("enter handleLongPubDefault 创作者之家");
            RouterFacade.requestFromString(AppUtil.getGlobalApplication(), appendPubType(RemoteConfigValues.getPublishCreatorHomeUrl(), source)).open();
        } else {
            logInfo("enter handleLongPubDefault 发微博");
            openTextPublish();
        }
        isActive();
    }

    /**
     * logInfo writes through PublishLog.logError and logWarn through PublishLog.logInfo, both
     * under the controller's tag.
     */
    public final void logInfo(String msg) {
        PublishLog.logError("PublishWeiBoController", msg);
    }

    public final void logWarn(String msg) {
        PublishLog.logInfo("PublishWeiBoController", msg);
    }

    /**
     * Both dialog handlers pass the action info to ActionHandler with a null second argument.
     */
    public static void handleToastAction(UserInfoModel.Data data, ActionHandler handler) {
        handler.performAction(data.getActionInfo(), null);
    }

    /**
     * User-info failure uses the same fallback as invalid action info.
     */
    public static void onUserInfoFailed(PublishWeiBoController controller, String source) {
        controller.handleLongPubDefault(source);
    }

    public static void handleDoubleToastAction(UserInfoModel.Data data, ActionHandler handler) {
        handler.performAction(data.getActionInfo(), null);
    }

    /**
     * Bridges from the inner callback to checkUserState on the given controller.
     */
    public static void onUserInfoLoaded(PublishWeiBoController controller, UserInfoModel.Data data, String source, TNRepluginUtil.DownloadCallback listener) {
        controller.checkUserState(data, source, listener);
    }

    /**
     * Called after login without binding; publishes through the same 300 ms delay as the CodeEvent
     * path.
     */
    public static void publishWithDelay(PublishWeiBoController controller, String source, TNRepluginUtil.DownloadCallback listener) {
        controller.publishDelayed(source, listener);
    }

    /**
     * Plugin results are only logged, the success message via logInfo and the failure message via
     * logWarn.
     */
    public static void onPubArticleSuccess(PublishWeiBoController controller, String message) {
        controller.logInfo(message);
    }

    public static void onPubArticleFail(PublishWeiBoController controller, String message) {
        controller.logWarn(message);
    }
}
