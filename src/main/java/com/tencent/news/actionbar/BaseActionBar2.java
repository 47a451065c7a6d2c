/*
 * Base for an action-bar button whose subclasses only supply the click action and the report key,
 * while this class keeps the comment count, comment type and publish state in sync with the page.
 * The constructor binds the model, derives the count and type from it, and then sets up exposure
 * reporting. After onRegistEvent, login, publish and refresh events arrive over RxBus; refresh
 * events for the same model may rebind data before handleActionEvent updates the shared fields.
 * onUnRegistEvent ends all three subscriptions, and a later onRegistEvent creates fresh ones.
 */
package com.tencent.news.actionbar;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.PermissionChecker2;
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.bottombar.CommentBlocker;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarExtra;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.oauth.rx.event.LoginEvent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.topic.pubweibo.event.WeiboSendResult;
import com.tencent.news.utils.text.StringUtil;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseActionBar2 implements ActionButtonPresenter {

    /**
     * Replaced on every bindData call, including rebinding from a refresh event that carries its
     * own model.
     */
    @NonNull
    public ActionBarModel model;

    /**
     * Cached from the model at bind time; handleActionEvent and parseCommentNum read
     * model.getItem() directly instead.
     */
    @Nullable
    public Item item;
    public Context context;
    public ActionButtonConfigView buttonConfig;
    public ActionBarHost commentHandler;

    /**
     * Parsed comment count, where -1 marks an item whose comments are blocked; see
     * parseCommentNum.
     */
    public int commentCount;
    public boolean hideCommentCount;
    /**
     * Set to "CONTEXT" or "CMT" by init and by type-4 refresh events; stays null in scenes neither
     * of them matches.
     */
    public String commentType;

    public Subscription loginSubscription, publishSubscription, actionSubscription;

    public boolean hasPublished = false;

    /**
     * The order matters: init and initReport read model, so bindData must run first. initReport
     * calls overridable methods during superclass construction, so subclass fields are not yet
     * initialized when those overrides run.
     */
    public BaseActionBar2(Context context, ActionButtonConfigView buttonConfig,
                          @NonNull DataHolder<ActionBarModel> dataHolder, ActionBarHost commentHandler) {
        this.context = context;
        this.buttonConfig = buttonConfig;
        this.commentHandler = commentHandler;
        bindData(dataHolder);
        init();
        initReport();
    }

    public final void bindData(DataHolder<ActionBarModel> dataHolder) {
        model = dataHolder.getData();
        item = model.getItem();
    }

    @Override
    public void onClick(View v) {
        onButtonClick();
    }

    public abstract void onButtonClick();

    @Override
    public void onRegistEvent() {
        // Each subscription is created only when absent or already unsubscribed, so repeated
        // registration calls never stack duplicate listeners.
        if (loginSubscription == null || loginSubscription.isUnsubscribed()) {
            // Unlike the other two subscriptions, this one has no observeOn, so onLoginEvent runs
            // on whichever thread posts the event.
            loginSubscription = RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Action1<LoginEvent>() {
                @Override
                public void call(LoginEvent event) {
                    onLoginEvent(event);
                }
            });
        }
        if (publishSubscription == null || publishSubscription.isUnsubscribed()) {
            publishSubscription = RxBus.getDefault().toObservable(WeiboSendResult.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<WeiboSendResult>() {
                        @Override
                        public void call(WeiboSendResult event) {
                            onPublishEvent(event);
                        }
                    });
        }
        if (actionSubscription == null || actionSubscription.isUnsubscribed()) {
            actionSubscription = RxBus.getDefault().toObservable(ActionBarRefreshEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ActionBarRefreshEvent>() {
                        @Override
                        public void call(ActionBarRefreshEvent event) {
                            // This hook sees every refresh event, even those for other models,
                            // because it runs before the isSameModel filter.
                            onActionEventReceived(event);
                            if (!event.isSameModel(model)) {
                                return;
                            }
                            if (event.getModel() != null) {
                                bindData(event.getModel());
                            }
                            // Action type 1 gets the extra onDataReadyEvent callback after any
                            // rebinding; every matching event then goes through handleActionEvent.
                            if (1 == event.getActionType()) {
                                onDataReadyEvent(event);
                            }
                            handleActionEvent(event);
                        }
                    });
        }
    }

    @Override
    public void onUnRegistEvent() {
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (publishSubscription != null && !publishSubscription.isUnsubscribed()) {
            publishSubscription.unsubscribe();
        }
        if (actionSubscription != null && !actionSubscription.isUnsubscribed()) {
            actionSubscription.unsubscribe();
        }
    }

    public void onActionEventReceived(ActionBarRefreshEvent event) {

    }

    public void onDataReadyEvent(ActionBarRefreshEvent event) {

    }

    /**
     * The checker is obtained through Services.callMayNull, and only it leads into handlePublish.
     */
    public void onPublishEvent(WeiboSendResult event) {
        Services.callMayNull(PermissionChecker2.class,
                checker -> handlePublish(event, checker));
    }

    public void onLoginEvent(LoginEvent event) {

    }

    @Override
    public void onLongClick(View v) {

    }

    @Override
    public void onReset() {

    }

    public void onCommentCountChanged() {

    }

    @Override
    public void setAlpha(float alphaFlag) {

    }

    @Override
    public void onUpdateView() {
    }

    /**
     * @return 埋点元素id
     */
    public abstract String getReportKey();

    public boolean isVideoDetailPage() {
        return StringUtil.equalsAny(getModel().getScene(),
                "video_detail_comment",
                "long_video_detail",
                "video_detail_bottom");
    }

    public boolean isLongVideoDetail() {
        return StringUtil.isSameOrBothEmpty(getModel().getScene(), "long_video_detail");
    }

    public boolean isCommentVisible() {
        return true;
    }

    public Map<String, Object> getReportParams() {
        return null;
    }

    /**
     * When the checker allows the scene and message, the method returns early and hasPublished
     * keeps its old value; otherwise hasPublished takes the event's success flag. The scene counts
     * as a match only for the two right-comment scenes.
     */
    private void handlePublish(WeiboSendResult event, PermissionChecker2 checker) {
        boolean haveSceneMatch = StringUtil.isSameOrBothEmpty(model.self().getScene(), "news_detail_right_comment")
                || StringUtil.isSameOrBothEmpty(model.self().getScene(), "news_detail_right_comment_v2");
        if(checker.isAllowed(haveSceneMatch , event.getMessage())) {
            return;
        }
        hasPublished = event.isSuccess();
    }

    public void handleActionEvent(ActionBarRefreshEvent event) {
        // Type 2 carries a new count, but a blocked item still forces -1, so the button hides its
        // count whatever the event says.
        if (event.getActionType() == 2) {
            commentCount = event.getCommentNum();
            if (CommentBlocker.isCommentBlocked(model.getItem())) {
                commentCount = -1;
            }
            updateHideCount();
            onCommentCountChanged();
        }
        // Type 4 only switches the comment type in the news and audio detail scenes: scrolling to
        // the top selects "CONTEXT", anything else selects "CMT".
        if (event.getActionType() == 4
                && StringUtil.equalsAny(getModel().getScene(), "news_detail", "news_detail_v2",
                "audio_detail")) {
            if (event.isScrollToTop()) {
                commentType = "CONTEXT";
            } else {
                commentType = "CMT";
            }
        }
        if (5 == event.getActionType()) {
            // Type 5 marks the detail page as shown when the event is not writable; it is skipped
            // when no host is set.
            if (getHandler() != null) {
                getHandler().setDetailPageShown(!event.isWritable());
            }
        }
    }

    public void init() {
        // The count is parsed before updateHideCount runs, because the hide flag depends on it.
        parseCommentNum();
        updateHideCount();
        // The main detail scenes start on "CONTEXT" and the right-comment scenes on "CMT"; other
        // scenes leave commentType unchanged.
        if (StringUtil.equalsAny(model.getScene(), "news_detail", "news_detail_v2",
                "audio_detail")) {
            commentType = "CONTEXT";
        } else if (StringUtil.equalsAny(model.getScene(), "news_detail_right_comment",
                "news_detail_right_comment_v2", "audio_detail_right_comment")) {
            commentType = "CMT";
        }
    }

    public void updateHideCount() {
        // A count of zero still shows; only the negative blocked marker hides it.
        if (commentCount >= 0) {
            hideCommentCount = false;
        } else {
            hideCommentCount = true;
        }
    }

    public final void parseCommentNum() {
        try {
            // A missing count becomes 0 and an unparsable one falls into the catch as 0. For
            // example, "12" gives 12 and "abc" gives 0, while a blocked item ends at -1 either
            // way.
            commentCount = model.getItem().getCommentNum() == null ? 0 : Integer.parseInt(model.getItem().getCommentNum());
        } catch (Exception e) {
            commentCount = 0;
        }
        if (CommentBlocker.isCommentBlocked(model.getItem())) {
            commentCount = -1;
        }
    }

    public boolean isArticleDeleted(ActionBarModel data) {
        Item item = data.getItem();
        return item != null && item.isDeleteArticle();
    }

    public void fillShareData(ShareDialog dialog, DataHolder<ActionBarModel> dataHolder) {
        ActionBarModel data = dataHolder.getData();
        Item item = data.getItem();
        SimpleNewsDetail sNewsDetail = data.getNewsDetail();
        String interruptSubType = data.getSubject();
        data.getScene();
        ActionBarExtra actionBarExtra = data.getExtra();
        final String exIcon, exTitle;

        final String[] hideOption, showOption;
        // With extra data, the labels go to the hidden options and the values to the excluded
        // options. Without it, the icon and title are empty, and the same thumb array is passed to
        // both.
        if (actionBarExtra != null) {
            exIcon = actionBarExtra.iconUrl;
            exTitle = actionBarExtra.title;
            hideOption = actionBarExtra.labels;
            showOption = actionBarExtra.values;
        } else {
            exIcon = "";
            exTitle = "";
            showOption = ShareThumbUtils.buildThumbArray(item, null);
            hideOption = showOption;
        }
        dialog.showShare(exIcon, sNewsDetail, item, exTitle, interruptSubType);
        dialog.setHiddenOptions(hideOption);
        dialog.setExcludedOptions(showOption);
    }

    public final void initReport() {
        // A null key skips reporting entirely, so a subclass can opt out of exposure tracking.
        if (getReportKey() == null) {
            return;
        }
        // getReportParams is passed as a method reference, so the params are computed when a
        // report fires, not now; the base version supplies null.
        new ElementReporter.ElementReporterBuilder()
                // 设置元素id
                .setElementWithId(buttonConfig.getView(), getReportKey())
                // 设置开启多次曝光
                .setEnableExposure(isCommentVisible())
                // 添加动态埋点计算参数
                .setDynamicParams(this::getReportParams)
                .report();
    }

    @NonNull
    public ActionBarModel getModel() {
        return model;
    }

    public ActionBarHost getHandler() {
        return commentHandler;
    }

    public String getCommentType() {
        return commentType;
    }

    @Override
    public String getButtonId() {
        // With no host this yields an empty string, never null.
        return StringUtil.nullToEmpty(commentHandler != null ? commentHandler.getCommentButtonJumpDetailText() : "");
    }
}
