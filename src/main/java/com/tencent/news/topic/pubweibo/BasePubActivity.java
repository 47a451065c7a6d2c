/*
 * Serves as the base screen for composing and sending a post. onCreate reads intent data, builds
 * the subclass layout, binds the header, topic and location views, wires one throttled click
 * listener, creates the presenter, reports the page and loads data, in that order. Clicks go
 * through that listener to exit handling, sending, location toggling and picking or clearing a
 * topic. Sending first checks login; when the cookie is not valid a login guard runs, and on
 * success trySend is retried after 300 ms. A chosen topic comes back through onActivityResult with
 * request code 210 and is held in selectedItem, which drives the topic label.
 */
package com.tencent.news.topic.pubweibo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.DrawableResIds;
import com.tencent.news.activitymonitor.ActivityMarker;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.imageupload.ImageUploadHelper;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.location.model.TencentLocationTracker;
import com.tencent.news.login.LoginGuard;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.HotEventItemModelConverter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.R;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.pubweibo.error.ErrorCode;
import com.tencent.news.topic.pubweibo.event.PubWeiBoSendEvent;
import com.tencent.news.topic.pubweibo.mananger.PubLimitProvider;
import com.tencent.news.topic.pubweibo.presenter.Presenter;
import com.tencent.news.topic.pubweibo.utils.PubSideViewHolder;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.user.UserColorRes;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 发动态页的基类
 */
public abstract class BasePubActivity<P extends Presenter> extends BaseActivity implements ActivityMarker {

    /**
     * Pixel size, 25 dp converted at class load, by which the touch areas of the location button
     * and the topic clear icon are enlarged.
     */
    public static final int EXPAND_AREA;

    static {
        // 读取尺寸资源，结果未使用
        AppUtil.getAppContext().getResources().getDimensionPixelOffset(R.dimen.pub_header_height);
        AppUtil.getAppContext().getResources().getDimensionPixelOffset(R.dimen.pub_footer_height);
        EXPAND_AREA = DimenUtils.dp2px(25);
    }

    /**
     * Hidden as soon as it is found in initBottomViews; a click on it still reaches the report
     * call in clickListener.
     */
    public View reportButton;
    public View locationButton;
    public Dialog loadingDialog;
    /**
     * Created by createPresenter only after initView and initListener, so it is null while they
     * run; onDestroy checks for null before tearing it down.
     */
    public P presenter;
    public PubSideViewHolder attachmentHelper;

    /**
     * Built once, on first use in showExitDialog, and then reused; onDestroy dismisses it if it
     * exists.
     */
    public AlertDialog exitDialog;

    /**
     * Stays false unless a subclass sets it; while false, a tap on the topic label does nothing
     * and refreshTopicText keeps the clear icon hidden.
     */
    public boolean topicSelectable;

    public TextView sendButton;
    public TextView cancelButton;
    public TextView topicText;
    public ImageView clearTopicIcon;
    public TextView locationText;
    public TextView wordCountView;
    public View shadowView;
    public ViewGroup attachmentContainer;
    public ViewGroup toolbarContainer;

    /**
     * Never null, because it is created here and reset in place rather than replaced, so
     * refreshLocationView reads it without checks.
     */
    public LocationItem locationItem = new LocationItem();

    /**
     * Set only when the picked label is neither a hot event nor a news tag; getReportPage uses it
     * to choose the report page name.
     */
    public TopicItem selectedTopic;
    public HotEvent hotEvent;
    public String locationKey;
    public String pubFromPosition;
    public String channel;
    public Item operationArticle;
    /**
     * Holds whatever was picked (topic, hot event or tag) as an Item; refreshTopicText takes its
     * display name from it, and it is passed back to the picker as the current choice.
     */
    public Item selectedItem;
    public int maxSelectCount = 1;

    /**
     * The last retry posted after login, kept so that onDestroy can remove it from the dispatcher
     * before it runs on a destroyed screen.
     */
    public Runnable delayedTask;

    /**
     * Copies a location fix into the shared locationItem and redraws the location row, which in
     * turn lets the subclass recompute send state.
     */
    public void whenGetLocation(double latitude, double longitude, String locationName, String address) {
        locationItem.setAddress(address);
        locationItem.setLocationname(locationName);
        locationItem.setLatitude(latitude);
        locationItem.setLongitude(longitude);
        refreshLocationView();
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    @NonNull
    public String getReportPage() {
        // Chooses the login guard's report page: "report_topic" when a plain topic is picked, else
        // "report_weibo".
        return selectedTopic == null ? "report_weibo" : "report_topic";
    }

    @Override
    public Item getOperationArticle() {
        return operationArticle;
    }

    /**
     * Null fields become empty strings, so pubFromPosition and locationKey are non-null
     * afterwards; pubItem itself must not be null.
     */
    public void applyPubItem(PubWeiboItem pubItem) {
        pubFromPosition = StringUtil.emptyIfNull(pubItem.pubFromPosition);
        locationKey = StringUtil.emptyIfNull(pubItem.location);
    }

    /**
     * Must run after initView, because the bottom and top bindings call setOnClickListener on
     * views found there, and only the clear icon is null-checked.
     */
    public void initListener() {
        ViewUtils.setClickListenerSafe(cancelButton, clickListener);
        ViewUtils.setClickListenerSafe(sendButton, clickListener);
        bindBottomListeners();
        bindTopListeners();
    }

    public void bindBottomListeners() {
        reportButton.setOnClickListener(clickListener);
        locationButton.setOnClickListener(clickListener);
    }

    public void initBottomViews() {
        reportButton = findViewById(R.id.pub_back_report);
        ViewUtils.setVisibleOrGone(reportButton, false);

        locationText = (TextView) findViewById(R.id.pub_location_tip);
        locationButton = findViewById(R.id.pub_back_location);
        TouchAreaUtils.expandTouchAreaBy(locationButton, EXPAND_AREA);
    }

    public void bindTopListeners() {
        topicText.setOnClickListener(clickListener);
        if (clearTopicIcon != null) {
            clearTopicIcon.setOnClickListener(clickListener);
        }
    }

    public void initTopViews() {
        topicText = (TextView) findViewById(R.id.pub_topic_tip);
        clearTopicIcon = (ImageView) findViewById(R.id.pub_topic_clear);
    }

    public boolean canShowBottomBar() {
        return false;
    }

    public boolean isSlideEnabled() {
        return true;
    }

    public abstract int getLayoutId();

    public String getPageId() {
        return "pg_pub_weibo";
    }

    /**
     * Order matters: the layout must be set before any lookup, and the bottom and top views must
     * be found before the touch-area expansion and the refresh calls that read them.
     */
    public void initView() {
        setContentView(getLayoutId());

        cancelButton = (TextView) findViewById(R.id.pub_back_cancel);
        sendButton = (TextView) findViewById(R.id.pub_back_send);
        wordCountView = (TextView) findViewById(R.id.pub_word_count);
        if (wordCountView != null) {
            wordCountView.setVisibility(View.INVISIBLE);
            // Only the text-post screen gets the limit text; for example, a limit of 140 gives
            // "可输入140字". The view starts invisible in every case.
            if (this instanceof PubTextWeiboActivity) {
                wordCountView.setText(String.format("可输入%s字", PubLimitProvider.getMaxTextCount()));
            }
        }
        attachmentContainer = (ViewGroup) findViewById(R.id.pub_indicator_container);
        attachmentHelper = new PubSideViewHolder(attachmentContainer);
        initBottomViews();

        toolbarContainer = (ViewGroup) findViewById(R.id.email_pub_activity_top_toolbar_container);
        initTopViews();

        ScrollView scrollView = (ScrollView) findViewById(R.id.rl_scroll);
        shadowView = findViewById(com.tencent.news.R.id.pub_back_shadow_stub);

        // 扩大隐藏按钮的区域
        TouchAreaUtils.expandTouchAreaBy(clearTopicIcon, EXPAND_AREA);
        // Subclass state is set before the refreshes, so the location and topic rows are drawn
        // with it.
        initViewStates();
        refreshLocationView();
        refreshTopicText();
        // The attachment row shows only if the subclass allows it (false here); the toolbar shows
        // only while sliding is enabled (true here).
        ViewUtils.setVisibleOrGone(attachmentContainer, canShowBottomBar());
        ViewUtils.setVisibleOrGone(toolbarContainer, isSlideEnabled());
    }

    public void initViewStates() {
        // 子类实现
    }

    @Override
    public void setPageInfo() {
        // Reports the page exposure with the operation article's id and report params plus the
        // channel.
        new PageReport.PageReportBuilder()
                .setPage(this, getPageId())
                .contentId(ItemStaticMethod.safeGetId(getOperationArticle()))
                .addParams(ItemReportParams.getReportMap(getOperationArticle()))
                .addParam("chl_id", channel)
                .reportNow();
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor obj) {
        SlideInterceptorRegistry.addSlideInterceptor(this, obj);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor obj) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, obj);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableSlide(true);
        // Intent data is read first, so subclass fields are filled before initView and the
        // refreshes read them.
        getIntentData();
        initView();
        initListener();
        presenter = createPresenter();
        PubWeiboReporter.markPubStart();
        setPageInfo();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Tears down the presenter, removes the pending login retry and dismisses both dialogs, so
        // none of them outlives the window.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestory();
        }
        if (delayedTask != null) {
            TaskBridge.getDispatcher().removeCallbacks(delayedTask);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // handleExit returns true only when the exit dialog was shown, and then default back
        // handling is skipped; otherwise quitActivity has already run and super is called as well.
        if (!handleExit()) {
            super.onBackPressed();
        }
    }

    public void loadData() {
    }

    public abstract P createPresenter();

    public abstract P getPresenter();

    public abstract void getIntentData();

    public void notifyDatasetChanged() {
    }

    public boolean hasUnsavedContent() {
        return false;
    }

    /**
     * Returns whether the exit was intercepted: unsaved content shows the confirm dialog and
     * returns true; otherwise the screen quits at once and returns false.
     */
    public boolean handleExit() {
        if (hasUnsavedContent()) {
            showExitDialog();
            return true;
        }
        quitActivity();
        return false;
    }

    /**
     * The keyboard is hidden first; without a valid login the send stops here and is retried by
     * the login callback.
     */
    public void trySend() {
        hideInputMethod();
        if (!ensureLoggedIn()) {
            return;
        }
        sendContent();
    }

    public void onError(ErrorCode errorCode) {
        // 子类实现
    }

    public void updateSendState() {
        // 子类实现
    }

    public abstract void sendContent();

    public boolean ensureLoggedIn() {

        // With no valid QQ or WeChat cookie a login guard starts, and its success listener
        // schedules trySend again, so sending resumes after login without a second tap.
        if (!UserInfoManager.isQqOrWxCookieValid()) {
            LoginGuard.SuccessListener runnable = this::postSelectTopicDelayed;

            LoginGuard loginGuard = new LoginGuard(UserColorRes.loginGuardColor, getReportPage(), runnable);
            loginGuard.checkLoginForAccount(this, true);
            return false;
        }
        return true;
    }

    public void setSendEnabled(boolean enabled) {
        // Only the text-post screen toggles the send button; on other subclasses this call does
        // nothing.
        if (this instanceof PubTextWeiboActivity) {
            sendButton.setEnabled(enabled);
        }
    }

    public void hideInputMethod() {
        // 子类实现
    }

    private void postSelectTopicDelayed() {
        // 登录完成后延迟重新发送
        delayedTask = this::trySend;
        // Runs trySend 300 ms later through the shared dispatcher, and the handle is kept in
        // delayedTask for cancellation.
        TaskBridge.getDispatcher().postDelayed(delayedTask, 300L);
    }

    public void gotoSelectTopicActivity() {
        // Opens the topic picker with request code 210, passing the current selection, location
        // key, operation article and channel; the answer arrives in onActivityResult.
        RouterFacade.requestFromString(this, "/topic/select")
                .withExtra("topicItem", selectedItem)
                .withString("topic_type", "pictext")
                .withString("key_location", locationKey)
                .withExtra("com.tencent.news.write", operationArticle)
                .withString("com.tencent.news.write.channel", channel)
                .withInt("request_code", 210)
                .setRequestCode(210).navigate();
    }

    public void showCommonToast(String msg) {
        showToast(msg);
    }

    public void onImagePicked(String filename, String url) {
        // 子类实现
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; code 130 is an image pick and 210 is the topic
        // picker opened by gotoSelectTopicActivity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 130) {
                String src = data.getStringExtra("src_path");
                // The source image is prepared for upload, and onImagePicked gets both the
                // prepared and the original path only when the prepared path is non-empty.
                String resultPath = ImageUploadHelper.prepareImageForUpload(src, null);
                if (!StringUtil.isEmpty(resultPath)) {
                    onImagePicked(resultPath, src);
                }
            }
            // 返回结果带有 com.tencent.news.detail 时直接使用该 item，否则按标签类型构造
            if (requestCode == 210) {
                if (data.hasExtra("com.tencent.news.detail")) {
                    Bundle extras = data.getExtras();
                    // An Item sent back directly replaces the selection unless it is null, and
                    // selectedTopic is left as it was.
                    Item tempItem = (Item) extras.get("com.tencent.news.detail");
                    if (tempItem != null) {
                        selectedItem = tempItem;
                    }
                } else {
                    String labelId = data.getStringExtra("REQUEST_LABEL_ID");
                    String labelName = data.getStringExtra("REQUEST_LABEL_NAME");
                    String topicType = data.getStringExtra("REQUEST_TOPIC_TYPE");
                    String labelType = data.getStringExtra("REQUEST_LABEL_TYPE");

                    // Hot events and news tags are turned into an Item directly and leave
                    // selectedTopic unchanged; any other label type, including a missing one,
                    // becomes a TopicItem that carries the returned topic type.
                    if ("LABEL_HOT_EVENT".equals(labelType)) {
                        HotEvent hotEvent = new HotEvent();
                        hotEvent.setCmsId(labelId);
                        hotEvent.title = labelName;
                        selectedItem = HotEventItemModelConverter.hotEventItem2Item(hotEvent);
                    } else if ("LABEL_NEWS_TAG".equals(labelType)) {
                        TagInfoItem tag = new TagInfoItem(labelId, labelName);
                        selectedItem = ItemClassifier.tagInfoToItem(tag);
                    } else {
                        selectedTopic = new TopicItem(labelId, labelName);
                        selectedTopic.topicType = topicType;
                        selectedItem = TopicItemModelConverter.topicItem2Item(selectedTopic);
                    }
                }
                // The display is refreshed only when some selection exists, either the new one or
                // the one held before.
                if (selectedItem != null) {
                    refreshTopicDisplay();
                }
            }
        }
    }

    public void refreshTopicDisplay() {
        refreshTopicText();
        // The clear icon is forced visible only for a plain topic on a screen that allows
        // selection, and then the subclass redraws its selection state.
        if (selectedTopic != null && clearTopicIcon != null && topicSelectable) {
            clearTopicIcon.setVisibility(View.VISIBLE);
            refreshSelectionState();
        }
    }

    public void refreshSelectionState() {
        // 子类实现
    }

    public void refreshLocationView() {
        Resources resources = getResources();
        // Three states: position disallowed shows the disallowed text with a normal touch area; a
        // usable place shows its name with a 25 dp touch margin on each side; otherwise the button
        // is hidden.
        if (locationItem.not_allow_position) {
            locationText.setText(resources.getString(WeiboStyleIds.locationDisallowedText));
            locationButton.setVisibility(View.VISIBLE);
            TouchAreaUtils.resetTouchArea(locationButton);
        } else if (locationItem.isAvailable()) {
            int dp25 = resources.getDimensionPixelSize(DrawableResIds.locationTouchExpand);
            // The place name is cut to 9 characters for the button label.
            locationText.setText(StringUtil.ellipsize(locationItem.getLocationname(), 9));
            locationButton.setVisibility(View.VISIBLE);
            TouchAreaUtils.expandTouchDelegate(locationButton, dp25, dp25, dp25, dp25);
        } else {
            locationText.setText(resources.getString(WeiboStyleIds.locationDefaultText));
            locationButton.setVisibility(View.GONE);
            TouchAreaUtils.resetTouchArea(locationButton);
        }
        // Every redraw ends by letting the subclass recompute whether sending is possible.
        updateSendState();
    }

    public void refreshTopicText() {
        // A blank name, including no selection, shows the placeholder and hides the clear icon;
        // otherwise the name is wrapped in # marks, so "旅行" becomes "#旅行#".
        String topicName = ItemClassifier.getRelatedName(selectedItem);
        if (StringUtil.isBlank(topicName)) {
            topicText.setText("#选择话题#");
            if (clearTopicIcon != null) {
                clearTopicIcon.setVisibility(View.GONE);
            }
        } else {
            topicText.setText(String.format("#%s#", topicName));
            if (clearTopicIcon != null) {
                clearTopicIcon.setVisibility(topicSelectable ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void onExitCleanup() {
        // 子类实现
    }

    public void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this, ResIds.THEME_WHITE_DIALOG)
                    .setTitle("提示")
                    .setMessage("退出后已编辑的内容将不会被保存")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming runs the subclass cleanup before the screen quits;
                            // cancelling only closes the dialog.
                            dialog.dismiss();
                            onExitCleanup();
                            quitActivity();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(true).create();
        }
        exitDialog.show();
    }

    public void postSendEvent(String taskId, TopicItem dynamicTopicItem, String msgTip, @PubWeiBoSendEvent.SendStatus int sendStatus) {
        // A null topic is sent as an empty topic id; the event goes out on the shared RxBus to
        // listeners elsewhere.
        String topicId = dynamicTopicItem != null ? dynamicTopicItem.getTpid() : "";
        RxBus.getDefault().publish(new PubWeiBoSendEvent(taskId, topicId, msgTip, sendStatus));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector sees each touch twice: once before dispatch with no result, then after
        // dispatch with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;

    }

    /**
     * One throttled listener is shared by every button here, and it dispatches on the view id.
     */
    public View.OnClickListener clickListener = new ClickThrottleUtils.ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            int id = v.getId();
            if (id == R.id.pub_back_cancel) {
                handleExit();
            } else if (id == R.id.pub_back_send) {
                trySend();
            } else if (id == R.id.pub_back_report) {
                com.tencent.news.topic.pubweibo.report.PubWeiboReporter.reportAddGps(operationArticle, channel, locationKey);
            } else if (id == R.id.pub_back_location) {
                // A tap while a place is shown or position is disallowed clears the location and
                // turns tracking off; in every case the row is then redrawn.
                if (locationItem.isAvailable() || locationItem.not_allow_position) {
                    locationItem.reset();
                    TencentLocationTracker.getInstance().setLocationEnabled(false);
                }
                refreshLocationView();
            }

            if (id == R.id.pub_topic_tip) {
                if (!topicSelectable) return;
                // Marks the end of the pub flow before leaving for the picker.
                PubWeiboReporter.markPubEnd();
                gotoSelectTopicActivity();
            }

            if (id == R.id.pub_topic_clear) {
                // Clearing drops both the topic and the selected item, so refreshTopicText shows
                // the placeholder again.
                PubWeiboReporter.clearPubState();
                selectedTopic = null;
                selectedItem = null;
                refreshTopicText();
                refreshSelectionState();
            }
        }
    };
}
