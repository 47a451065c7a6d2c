/*
 * Runs the comment input box on an action bar: it picks the box's hint text from comment state,
 * opens the publish dialog when the box is used, and reacts to bus events. Clicks, matching follow
 * events and action type 7 all go through onInputClick, which either opens the publish page or, in
 * the weibo_detail scene, shows a weibo tip. The hint is rebuilt from the inherited
 * hideCommentCount and commentCount fields on view updates, bottom-bar state changes and publish
 * results. The follow-event subscription is held in subscriptionHelper and cleared on unregister.
 */
package com.tencent.news.actionbar.inputbox;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.actionbar.BaseActionBar2;
import com.tencent.news.actionbar.FollowEvent2;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.event.ActionBarRefreshEvent;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.boss.ShareReport;
import com.tencent.news.comment.list.api.CommentListApi;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.helper.EmptyImageChecker;
import com.tencent.news.list.actionbar.ActionBarStrings;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.pubweibo.event.WeiboSendResult;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.WeiBoTipUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.SubscriptionHelper;

import java.util.ArrayList;

import rx.functions.Action1;

public class CommentInputHandler extends BaseActionBar2 {
    /**
     * Starts false and is set only by type 6 refresh events; while false, openPublishPage returns
     * without opening anything.
     */
    public boolean isPublishEnabled;

    @NonNull
    public InputActionButton mInputButton;
    public SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
    /**
     * Replaced as a whole by type 9 events; it is added to the write intent only when it is not
     * null and not empty.
     */
    public ArrayList<TopicItem> topicList = new ArrayList<>();

    public CommentInputHandler(Context context, @NonNull InputActionButton inputActionButton, DataHolder<ActionBarModel> dataHolder, ActionBarHost actionBarHost) {
        super(context, inputActionButton, dataHolder, actionBarHost);
        this.mInputButton = inputActionButton;
        inputActionButton.setId(ResIds.inputBoxId);
        // mInputButton is assigned just above, so the null guard in refreshHintText passes here.
        refreshHintText();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A non-null emoji tag on the clicked view becomes forceShowEmojiPanel=true in the write
        // intent.
        onInputClick(view.getTag(ResIds.emojiClickTag) != null);
    }

    @Override
    public void onDataReadyEvent(ActionBarRefreshEvent actionBarRefreshEvent) {
        super.onDataReadyEvent(actionBarRefreshEvent);
        applyBottomBarState();
    }

    @Override
    public void onRegistEvent() {
        super.onRegistEvent();
        this.subscriptionHelper.subscribeIfAbsent(FollowEvent2.class, new Action1<Object>() {
            @Override
            public void call(Object obj) {
                handleSubscribeEvent((FollowEvent2) obj);
            }

            public void handleSubscribeEvent(FollowEvent2 followEvent2) {
                Item item = CommentInputHandler.this.getModel().getItem();
                // Acts only when the event tag names the current item and the event belongs to
                // this context; the sticky event is then removed so it does not fire again on a
                // later subscription.
                if (ItemClassifier.isSameIdNoLimit(followEvent2.getTag(), ItemStaticMethod.safeGetId(item)) && followEvent2.matchesContext(CommentInputHandler.this.context)) {
                    CommentInputHandler.this.onInputClick(false);
                    RxBus.getDefault().removeStickyEventIfMatch(followEvent2);
                }
            }
        });
    }

    @Override
    public void onUnRegistEvent() {
        super.onUnRegistEvent();
        this.subscriptionHelper.clearSubscription();
    }

    @Override
    public void onUpdateView() {
        refreshHintText();
        registerCommentListListener();
    }

    public final void onInputClick(boolean z) {
        ActionBarHost actionBarHost = this.commentHandler;
        // The host can take over the click; returning true skips publishing, reporting and the
        // weibo tip.
        if (actionBarHost != null && actionBarHost.onInterceptInputClick()) {
            return;
        }
        if (!this.hideCommentCount && !isSpecialItem()) {
            openPublishPage(z);
            boolean isSameOrBothEmpty = StringUtil.isSameOrBothEmpty(this.model.getScene(), "news_detail_right_comment");
            boolean isSameOrBothEmpty2 = StringUtil.isSameOrBothEmpty(this.model.getScene(), "news_detail_right_comment_v2");
            // Scene "news_detail_right_comment" or its "_v2" form gives report type 1; any other
            // scene, including a null one, gives 0.
            int reportType = (isSameOrBothEmpty || isSameOrBothEmpty2) ? 1 : 0;
            ShareReport.reportCount(reportType);
            if (this.model.getItem() == null || !this.model.getItem().isWeiBo()) {
                return;
            }
            ShareReport.reportPageShow(this.model.getItem().getId());
            return;
        }
        // Reached only when comments are hidden or the item is special.
        if (StringUtil.isSameOrBothEmpty(getModel().getScene(), "weibo_detail")) {
            WeiBoTipUtils.showWeiBoTipIfBlocked(this.model.getItem());
        }
    }

    public final void registerCommentListListener() {
        Services.callMayNull(CommentListApi.class, commentListApi -> onCommentListChanged(commentListApi));
    }

    private void onCommentListChanged(CommentListApi commentListApi) {
        // The emoji control is told true when comments are hidden or the comment list has comments
        // for this item, false otherwise.
        this.mInputButton.refreshEmojiVisibility(this.hideCommentCount || commentListApi.hasComments(this.model.getItem()));
    }

    public final void refreshHintText() {
        if (this.mInputButton == null) {
            return;
        }
        String str = "";
        // Three cases: hidden comments get the forbid theme and an empty hint; zero comments use
        // the cached no-comment hint with fallbacks; otherwise the cached hint or the button's
        // default.
        if (this.hideCommentCount) {
            this.mInputButton.changeToForbidTheme();
            this.mInputButton.updateHintText("");
        } else if (this.commentCount == 0) {
            if (this.model != null && this.model.getItem() != null) {
                str = CommentHintCache.INSTANCE.getHint(this.model.getItem().getId(), false, this.model.getSubject());
            }
            if (StringUtil.isEmpty(str)) {
                // Example: count 0, nothing cached and an empty remote placeholder gives the
                // emptyCommentHint string resource; a non-empty remote placeholder is used
                // instead.
                if (TextUtils.isEmpty(RemoteConfigValues.getPlaceholderNoComment())) {
                    str = this.context.getString(ActionBarStrings.emptyCommentHint);
                } else {
                    str = RemoteConfigValues.getPlaceholderNoComment();
                }
            }
            this.mInputButton.updateHintText(str);
        } else {
            if (this.model != null && this.model.getItem() != null) {
                str = CommentHintCache.INSTANCE.getHint(this.model.getItem().getId(), true, this.model.getSubject());
            }
            if (StringUtil.isEmpty(str)) {
                // With comments present and no cached hint, the button reverts to its default hint
                // rather than the empty-comment text.
                this.mInputButton.resetHint();
            } else {
                this.mInputButton.updateHintText(str);
            }
        }
    }

    public final void openPublishPage(final boolean z) {
        if (!this.isPublishEnabled || this.model.getItem() == null) {
            return;
        }
        // The intent is built before the service lookup, and only its extras bundle reaches the
        // publish dialog.
        final Intent buildWriteIntent = buildWriteIntent(z);
        Services.callMayNull(PublishNavigator.class, publishNavigator -> onPublishReady(buildWriteIntent, publishNavigator));
    }

    private void onPublishReady(Intent intent, PublishNavigator publishNavigator) {
        publishNavigator.openPublishDialog(this.context, intent.getExtras());
    }

    @Override
    public void onPublishEvent(WeiboSendResult weiboSendResult) {
        super.onPublishEvent(weiboSendResult);
        // After a publish with comments visible, the published hint replaces the normal one, and
        // an empty-image message also reopens the input box; any other case recomputes the hint.
        if (this.hasPublished && !this.hideCommentCount) {
            this.mInputButton.updateHintText(this.context.getResources().getString(ActionBarStrings.diffusionPublishedHint));
            if (EmptyImageChecker.isEmptyImageTag(weiboSendResult.getMessage())) {
                onInputClick(false);
                return;
            }
            return;
        }
        refreshHintText();
    }

    @Override
    public void handleActionEvent(ActionBarRefreshEvent actionBarRefreshEvent) {
        super.handleActionEvent(actionBarRefreshEvent);
        // The three action types are tested separately, so each event applies at most the one
        // branch matching its type.
        if (actionBarRefreshEvent.getActionType() == 6) {
            this.isPublishEnabled = actionBarRefreshEvent.isCollectShown();
        }
        if (actionBarRefreshEvent.getActionType() == 7) {
            onInputClick(false);
        }
        if (actionBarRefreshEvent.getActionType() == 9) {
            this.topicList = actionBarRefreshEvent.getTopics();
        }
    }

    /**
     * Requires a non-null model item, since the Comment below reads its fields; openPublishPage
     * checks this before calling.
     */
    public Intent buildWriteIntent(boolean z) {
        Intent intent = new Intent();
        intent.putExtra("com.tencent.write.is.black", this.mInputButton.isDarkMode());
        intent.putExtra("com.tencent.news.write.channel", this.model.getSubject());
        intent.putExtra("com.tencent.news.write", (Parcelable) this.model.getItem());
        if (this.model.getExtra() != null) {
            // The vid extra is filled from the extra's iconUrl.
            intent.putExtra("com.tencent.news.write.vid", this.model.getExtra().iconUrl);
        }
        if (this.topicList != null && this.topicList.size() > 0) {
            intent.putParcelableArrayListExtra("write_comment_bind_topic_list", this.topicList);
        }
        // Uses the same two right-comment scenes as the report type in onInputClick.
        intent.putExtra("write_comment_is_right", StringUtil.isSameOrBothEmpty(this.model.getScene(), "news_detail_right_comment") || StringUtil.isSameOrBothEmpty(this.model.getScene(), "news_detail_right_comment_v2"));
        intent.putExtra("com.tencent.news.write.img", getModel().getUrl());
        intent.putExtra("forceShowEmojiPanel", z);
        intent.putExtra("com.tencent.news.write.isRoseDetail", StringUtil.isSameOrBothEmpty(this.model.getScene(), "rose_live_detail"));
        // The Comment carries the article's image, id, title and url as the original the new
        // comment refers to.
        Comment comment = new Comment();
        comment.setArticle_imgurl(this.model.getItem().getSingleImageUrl());
        comment.setArticleID(this.model.getItem().getId());
        comment.setArticleTitle(this.model.getItem().getTitle());
        comment.setUrl(this.model.getItem().getUrl());
        intent.putExtra("com.tencent.news.write.orig", (Parcelable) comment);
        // Tells the write page whether this handler has already seen a publish.
        intent.putExtra("is_at_diffusion_tab", this.hasPublished);
        return intent;
    }

    public final boolean isSpecialItem() {
        // Weibo items without interaction and virtual-comment weibo items count as special: clicks
        // on them do not open the publish page, and the button is drawn with disabled alpha.
        return ListItemUtils.isWeiboNonInteraction(getModel().getItem()) || ListItemUtils.isVirtualCommentWeibo(getModel().getItem());
    }

    public final void applyBottomBarState() {
        // Sets hideCommentCount but never clears it here, so a blocked item keeps the forbid theme
        // until something else resets the flag.
        if (com.tencent.news.actionbar.bottombar.CommentBlocker.isCommentBlocked(this.model.getItem())) {
            this.hideCommentCount = true;
            refreshHintText();
        }
        if (isSpecialItem()) {
            this.mInputButton.setDisableAlpha();
        }
    }

    // Long press is not handled by the input box.
    @Override
    public void onLongClick(View view) {
    }

    @Override
    public String getReportKey() {
        // Report key for this input box's element.
        return "em_cmt_say";
    }

    // Clicks are handled in onClick.
    @Override
    public void onButtonClick() {
    }
}
