/*
 * Hosts a Hippy page inside a HippyChannelFragment and returns an inserted link to the caller as
 * the activity result. doBeforeOnCreate reads the intent through pageIntentParser into
 * channelModel, clientMarkPoint and forceNightMode, and finishes at once when no channel model can
 * be built. Otherwise it finishes older single-instance pages of the same article type.
 * doAfterOnCreate then adds the fragment, sets the status bar mode, may start download-status
 * collection, and subscribes to InsertLinkEvent until onDestroy clears the subscription. Every
 * method first asks PatchRedirectCenter for a redirector by class id and method index; when one
 * exists the whole call goes to it and the rest of the body is skipped.
 */
package com.tencent.news.hippy.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.ads.api.AdStreamController;
import com.tencent.news.hippy.HippyResIds;
import com.tencent.news.hippy.framework.utils.HippyUrlUtils;
import com.tencent.news.hippy.impl.InsertLinkEvent;
import com.tencent.news.hippy.list.HippyPageIntentParser;
import com.tencent.news.hippy.list.PageUrlRecorder;
import com.tencent.news.hippy.ui.channel.HippyChannelFragment;
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.HippyDownloadRepository;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pubarticle.model.InsertLinkModel;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.core.ForceModeProvider;
import com.tencent.news.ui.component.ComponentAnims;
import com.tencent.news.ui.emojiinput.controller.ImageResultHandler;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import rx.functions.Action1;

@LandingPage(alias = "548", path = "/hippy/page", renderType = 1)
@AndroidEntryPoint
public class HippyActivity extends HippyBaseActivity implements IArticleProvider, HippyMarker, ForceModeProvider {

    /**
     * Built with a getIntent method reference, so each query reads the intent current at call time
     * rather than one captured in the constructor.
     */
    public HippyPageIntentParser pageIntentParser;
    /**
     * Set in doBeforeOnCreate; a null value makes the activity finish, otherwise it is handed to
     * the fragment through the intent in doAfterOnCreate.
     */
    public IChannelModel channelModel;
    /**
     * Owns the InsertLinkEvent subscription made in doAfterOnCreate; onDestroy clears it.
     */
    public SubscriptionHelper subscriptionHelper;
    // 用于标记是哪个Hippy发送的插入链接事件
    public String clientMarkPoint;

    /**
     * Filled by injectMembers in HippyBaseActivity, which runs from the context-available
     * listener; initReactiveCache uses it.
     */
    @Inject
    public HippyDownloadRepository hippyDownloadRepository;

    /**
     * Copied once from the parser in doBeforeOnCreate, even when the page then finishes, and
     * returned by shouldForceNightMode.
     */
    public volatile boolean forceNightMode;

    /**
     * When a redirector takes the constructor, neither pageIntentParser nor subscriptionHelper is
     * created here.
     */
    public HippyActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        pageIntentParser = new HippyPageIntentParser(this::getIntent);
        subscriptionHelper = new SubscriptionHelper();
    }

    // 供内部的订阅回调读取clientMarkPoint
    public static String getClientMarkPoint(HippyActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, activity);
        }
        return activity.clientMarkPoint;
    }

    @Override
    public void doAfterOnCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, savedInstanceState);
            return;
        }
        // The channel model is put into the intent under the IChannelModel class name before
        // onInitIntent, so the fragment can read it from there; the fragment then goes into
        // FRAGMENT_CONTAINER.
        BaseListFragment fr = new HippyChannelFragment();
        Intent intent = getIntent();
        intent.putExtra("com.tencent.news.list.protocol.IChannelModel", channelModel);
        fr.onInitIntent(this, intent);
        getSupportFragmentManager().beginTransaction().add(ResIds.FRAGMENT_CONTAINER, fr).commit();

        // 根据主题设置状态栏模式
        mIsStatusBarLightMode = themeSettingsHelper.isDayMode();
        // Runs after the fragment transaction is committed and after the status bar mode is
        // chosen.
        initReactiveCache();
        // 录入日志
        PageUrlRecorder.INSTANCE.recordUrl(pageIntentParser.getArticleType());
        // The anonymous Action1 also checks a redirector of its own, under a separate class id, in
        // its instance initializer and in both methods.
        subscriptionHelper.subscribe(InsertLinkEvent.class, new Action1<InsertLinkEvent>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3786, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HippyActivity.this);
                }
            }

            @Override
            public void call(InsertLinkEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3786, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, event);
                    return;
                }
                saveLink(event);
            }

            public void saveLink(InsertLinkEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3786, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // An event without a model is ignored and leaves the result unchanged.
                InsertLinkModel model = event.getModel();
                if (model == null) {
                    return;
                }
                // Events from other Hippy pages also arrive here; only those whose mark point
                // StringUtil.isSameOrBothEmpty reports alike with this activity's clientMarkPoint
                // go on.
                if (!StringUtil.isSameOrBothEmpty(getClientMarkPoint(HippyActivity.this), model.getMarkClientPoint())) {
                    return;
                }
                // 插入链接时，将链接信息作为Result返回
                Intent intent = new Intent();
                // The model is serialized with the shared Gson instance under "linkJson"; a later
                // matching event replaces the earlier result, so the caller sees the last link set
                // before this activity finishes.
                intent.putExtra("linkJson", GsonProvider.getGsonInstance().toJson(event.getModel()));
                setResult(RESULT_OK, intent);
            }
        });
    }

    @Override
    public boolean doBeforeOnCreate(@Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, savedInstanceState);
        }
        // 没有Channel配置，不会有任何展示意义
        channelModel = pageIntentParser.createChannelModel();

        // Optional extra; when absent it stays null and the match in saveLink uses that null.
        clientMarkPoint = getIntent().getStringExtra("clientMarkPoint");

        forceNightMode = pageIntentParser.isForceNightMode();
        // 无法获取配置内容，不支持该Activity承载
        if (channelModel == null) {
            // Returning before super.doBeforeOnCreate skips the base setup and the duplicate
            // check; the finish override also hides the keyboard.
            finish();
            return true;
        }

        // 单例效果保证，减少旧Activity的马甲使用.
        finishDuplicateActivities();

        // finishDuplicateActivities has already run by this point, so any older page of the same
        // article type is finishing before the base setup.
        return super.doBeforeOnCreate(savedInstanceState);
    }

    @Override
    public boolean enableSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // Skin support is chosen per page by the intent parser.
        return pageIntentParser.isSkinAllowed();
    }

    @Override
    public void finish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Runs on every finish path, including the early finish in doBeforeOnCreate and finishes
        // triggered by finishDuplicateActivities in another instance.
        ScreenUtils.hideKeyboard(HippyActivity.this);
        super.finish();
    }

    /**
     * 获取Item实例
     */
    @Nullable
    @Override
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 16);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 16, this);
        }
        // May be null; finishDuplicateActivities treats a null item as not single-instance.
        return pageIntentParser.getDetailItem();
    }

    /**
     * 获取页面资源文件
     *
     * @return 页面资源文件
     */
    @Override
    @LayoutRes
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return HippyResIds.layoutResId;
    }

    @Override
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        // Builds a new channel model from the intent on each call instead of using the field;
        // returns an empty string when none can be built.
        IChannelModel model = pageIntentParser.createChannelModel();
        return model != null ? model.getChannelKey() : "";
    }

    @Override
    public ViewGroup getRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 9);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 9, this);
        }
        return (ViewGroup) findViewById(ResIds.ROOT_VIEW);
    }

    @Override
    public boolean shouldForceDayMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        // Without a redirector day mode is never forced; only the night-mode flag from the intent
        // has an effect.
        return false;
    }

    @Override
    public boolean shouldForceNightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this);
        }
        return forceNightMode;
    }

    @Override
    public boolean isStatusBarLightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // Set in doAfterOnCreate: day mode gives a light status bar, night mode a dark one.
        return mIsStatusBarLightMode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base handling so that image-pick results also reach ImageResultHandler.
        ImageResultHandler.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        super.onDestroy();
        // Runs after the base teardown, so this page stops receiving InsertLinkEvent.
        subscriptionHelper.clearSubscription();
    }

    /**
     * Without a redirector the body writes nothing and super is not called, so no page state goes
     * into outState; the SuppressLint annotation silences the missing-super lint check.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存页面状态
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, outState);
        }
    }

    /**
     * Same as the one-argument overload: no state is written to either bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // 不保存页面状态
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, outState, outPersistentState);
        }
    }

    @Override
    public void setCreatePendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Both opening and closing use the fade pair when the config URL asks for it; otherwise
        // the base animation applies.
        if (isAlphaTransition()) {
            overridePendingTransition(ComponentAnims.fadeIn, ComponentAnims.fadeOut);
        } else {
            super.setCreatePendingTransition();
        }
    }

    @Override
    public void setFinishPendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (isAlphaTransition()) {
            overridePendingTransition(ComponentAnims.fadeIn, ComponentAnims.fadeOut);
        } else {
            super.setFinishPendingTransition();
        }
    }

    /**
     * 动画是否需要变成淡入淡出
     */
    public final boolean isAlphaTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // For a config URL ending in "?anim=alpha" this returns true; "anim=slide" or a missing
        // parameter gives false.
        final String value = StringUtil.getQueryParam(pageIntentParser.getConfigUrl(), "anim");
        return "alpha".equals(value);
    }

    /**
     * 要求单例的Hippy页面不允许存在两个相同articleType的页面，后启动的页面要finish掉之前的页面
     */
    public final void finishDuplicateActivities() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        Item item = getItem();
        // Only items whose context info sets singleActivity take part; a null item makes this a
        // no-op.
        if (item == null || !item.getContextInfo().singleActivity) {
            return;
        }

        // For example, when page B opens with the same non-empty article type as an open page A, A
        // is finished and B stays; this activity itself is skipped.
        for (Activity activity : ActivityMonitor.getPageActivities()) {
            if (activity != this && activity instanceof HippyActivity) {
                Item item1 = ((HippyActivity) activity).getItem();
                if (item1 != null && StringUtil.isEqualNonEmpty(item1.getArticleType(), item.getArticleType())) {
                    activity.finish();
                }
            }
        }
    }

    public final void initReactiveCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // Collection starts when the config URL carries enableReactiveCache=1 or its page id is
        // video_cache_manage; any other value does nothing.
        final String enableReactiveCache = HippyUrlUtils.getQueryParam(pageIntentParser.getConfigUrl(), "enableReactiveCache");
        String pageId = HippyUrlUtils.getPageId(pageIntentParser.getConfigUrl());
        if ("1".equals(enableReactiveCache) || "video_cache_manage".equals(pageId)) {
            // 开始监听
            hippyDownloadRepository.collectLatestTasksStatus(this);

            // The AdStreamController service, when Services provides one, is bound to this
            // activity's lifecycle through bindAdsApi.
            Services.callMayNull(AdStreamController.class, api -> {
                bindAdsApi(api);
            });
        }
    }

    private void bindAdsApi(AdStreamController api) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, api);
            return;
        }
        api.observeLifecycle(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this, event);
        }
        // EventCollector hears about the touch before dispatch with consume false, then after
        // dispatch with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean consume = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, consume, false);
        return consume;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3787, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The collector is told about the new configuration after the base class has applied it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
