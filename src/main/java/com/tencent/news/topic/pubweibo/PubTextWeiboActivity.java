/*
 * Runs the screen for writing and publishing a short post of text with pictures or a GIF, or a
 * video post when the attachment fragment holds a video, and it can also repost an existing
 * article. getIntentData turns the launch extras into a draft `pubWeibo` plus the topic,
 * hot-event, tag, vote and repost state. initView and initListener then wire the editor, the
 * toolbar, the emoji and GIF panels and the event-bus subscriptions. Each text change re-runs
 * validation through the presenter to switch the send button and the remaining count. On send,
 * buildTextPicWeibo fills the same `pubWeibo` instance from a span-bearing copy of the editor and
 * the attachments, and the post is submitted directly, or for video after an optional mobile-data
 * confirmation. Most methods begin by asking PatchRedirectCenter for a redirector under a fixed id
 * and, when one exists, hand it the call and skip their own body.
 */
package com.tencent.news.topic.pubweibo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basic.ability.GuestInfoHolder;
import com.tencent.news.biz.weibo.WeiboDrawableIds;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.login.LoginGuard;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.Relation;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.HotEventItemModelConverter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.model.pojo.vote.RelateVote;
import com.tencent.news.module.comment.commentgif.CommentGifInputPannel;
import com.tencent.news.module.comment.commentgif.model.CommentGifEvent;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.commentgif.model.CommentGifItemEvent;
import com.tencent.news.module.comment.commentgif.utils.CommentGifReporter;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.pubweibo.pojo.PubWeiboItem;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.pubweibo.pojo.VideoWeibo;
import com.tencent.news.pubweibo.spanhelper.WBEventItem;
import com.tencent.news.pubweibo.spanhelper.WBTagItem;
import com.tencent.news.pubweibo.spanhelper.WBTopicItem;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResStrings;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.so.PluginPackageResolver;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.api.TopicInfoProvider;
import com.tencent.news.topic.pubweibo.controller.PubVideoWeiboController;
import com.tencent.news.topic.pubweibo.error.ErrorCode;
import com.tencent.news.topic.pubweibo.mananger.PubLimitProvider;
import com.tencent.news.topic.pubweibo.mananger.VideoPubManager;
import com.tencent.news.topic.pubweibo.presenter.ImageSaveCallback;
import com.tencent.news.topic.pubweibo.presenter.Presenter;
import com.tencent.news.topic.pubweibo.presenter.PubWeiboPresenter;
import com.tencent.news.topic.pubweibo.presenter.WeiboImageCache;
import com.tencent.news.topic.pubweibo.spanhelper.WBSpanHelper;
import com.tencent.news.topic.pubweibo.utils.WeiboPublishUtils;
import com.tencent.news.topic.pubweibo.view.IconFontWrapperView;
import com.tencent.news.topic.pubweibo.view.PhotoAttachmentFragment;
import com.tencent.news.topic.pubweibo.view.TopicEditText;
import com.tencent.news.topic.weibo.detail.graphic.view.WeiBoArticleLinkViewForRT;
import com.tencent.news.ui.component.AnimIds;
import com.tencent.news.ui.emojiinput.controller.EmojiPanelController;
import com.tencent.news.ui.emojiinput.controller.PubEmojiPanelController;
import com.tencent.news.ui.view.LoadingAnimView;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.voiceinput.VoiceInputBaseController;
import com.tencent.news.ui.voiceinput.VoiceInputUtils;
import com.tencent.news.user.UserColorRes;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileSizeUtil;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

@LandingPage(path = "/topic/pubweibo/text")
public class PubTextWeiboActivity extends BasePubActivity implements PhotoAttachmentFragment.ImagePathListener, TopicEditText.TopicDeletedListener, PublishPanelListener {
    /**
     * Public constant of 50; the keyboard-wait retries in gotoSelectTopicActivity and
     * gotoSelectTopicWithRetry use the same 50 ms delay as a literal rather than reading this
     * field.
     */
    public static final int DELAY = 50;
    public static final String TAG = "pub_weibo";
    public View bottomDivider;
    public LinearLayout bottomBarLayout;
    /**
     * Read from the KEY_HIDE_ATTACH_FRAGMENT extra; isAttachFragmentShown returns its negation,
     * which picks the value initView passes to the photo fragment's setGridColumns.
     */
    public boolean hideAttachFragment;
    /**
     * Read from the KEY_HIDE_BOTTOM extra; isSlideEnabled returns its negation, so launching with
     * this set turns off slide handling for the page.
     */
    public boolean hideBottom;
    public View moreToolsView;
    public View navBarView;
    public TopicEditText contentEditText;
    /**
     * Created lazily by buildVideoWeibo and reused for every later video send; the dialog's
     * confirm button publishes this field, not the object handed to showVideoPublishDialog.
     */
    public VideoWeibo videoWeibo;
    /**
     * Looked up in initView; validateContent, isVideoWeibo, hasUnsavedContent, buildTextPicWeibo
     * and the path getters dereference it directly, so they rely on initView having found the
     * fragment.
     */
    public PhotoAttachmentFragment photoFragment;
    public IconFontWrapperView hashtagIcon;
    public IconFontWrapperView gifIcon;
    public IconFontWrapperView keyboardIcon;
    public IconFontWrapperView emojiIcon;
    public IconFontWrapperView keyboardIconAlt;
    public IconFontView locationIcon;
    public CommentGifInputPannel gifInputPannel;
    /**
     * Created at most once in initListener because of the null check there, and unsubscribed in
     * onDestroy.
     */
    public Subscription commentGifSubscription;
    public PubEmojiPanelController emojiPannelController;
    /**
     * Overlay that setSendEnabled shows only while sending is disabled, so a tap on a disabled
     * send button lands on this view and gets a hint toast instead of doing nothing.
     */
    public View sendButton2;
    /**
     * Read from KEY_DEFAULT_SHOW_SELECT_VIDEO; when true, initListener makes the fragment's add
     * button visible and resets its adapter.
     */
    public boolean showSelectVideo;
    /**
     * Set by the editor's @ action callback and cleared when the @ toolbar icon is tapped;
     * insertAtUser passes it to WBSpanHelper as 1 or 0.
     */
    public boolean atModeOn;
    /**
     * Set by the editor's # action only while ClientExpHelper.isSharpTopicEnabled() is true;
     * refreshTopicText passes it to setText as 1 or 0 and the topic entry click resets it.
     */
    public boolean sharpModeOn;
    public PubWeiboPresenter weiboPresenter;
    /**
     * Draft being edited: taken from the key_item extra or created empty, then filled in place by
     * buildTextPicWeibo, so each send attempt overwrites fields on this same instance.
     */
    public TextPicWeibo pubWeibo;
    /**
     * From KEY_WEIBO_SOURCE; getActionLabel picks its label from this code and buildTextPicWeibo
     * copies it to weibo_source.
     */
    public int weiboSource;
    public String weiboCallFrom;
    public String fromSource;
    public View topBarDivider;
    public View topicDivider;
    public LoadingAnimView loadingView;
    public PubLoadingHelper loadingHelper;
    /**
     * From KEY_IS_WEIBO_RT; turns on repost handling: relation lookup, the relation view, the
     * prefilled draft, parent and origin ids, and single-photo replace mode.
     */
    public boolean isWeiboRt;
    /**
     * Set only in repost mode with an operation article; when the article's own relation is null
     * or has an empty id, a new Relation is built from the article.
     */
    public Relation relation;
    public WeiBoArticleLinkViewForRT relationLinkView;
    /**
     * Copied from RemoteValues in initVoiceEntry; when false, atUserIcon is never looked up and a
     * typed @ does not open the user search.
     */
    public boolean atEntryEnabled;
    /**
     * Assigned only when atEntryEnabled is true, otherwise it stays null.
     */
    public IconFontWrapperView atUserIcon;
    /**
     * Both limits are read once per instance at construction, so the open page keeps the values it
     * started with.
     */
    public int maxTextLength;
    public int maxPhotoCount;
    /**
     * From PUBLISH_TYPE; a value of 1 limits the photo fragment to a single item in replace mode.
     */
    public int publishType;
    /**
     * Topic from the intent draft; buildTextPicWeibo adds it, even when null, as the only entry of
     * outerTopicItem.
     */
    public TopicItem selectedTopic2;
    /**
     * Topics gathered by refreshTopicText and removed by tpid in onTopicDeleted; its size and Gson
     * JSON go into the publish report properties.
     */
    public List<TopicItem> topicItems;
    /**
     * voteId and voteInfo must both be non-empty for canShowBottomBar to show the vote and for
     * attachVote to add a RelateVote.
     */
    public String voteId;
    public String voteInfo;
    /**
     * Shared by gotoSelectTopicActivity and gotoSelectTopicWithRetry; counts keyboard-wait reposts
     * and is reset to 0 whenever navigation goes ahead.
     */
    public int gotoTopicRetryCount;
    /**
     * Holds the GuestInfoHolder subscription made by registerGuestInfoReceiver; cleared in
     * onDestroy.
     */
    public SubscriptionHelper subscriptionHelper;
    /**
     * Millisecond timestamp set by buildInvokeUrl; onAtGuestSelected accepts a returned guest only
     * when the holder's guest id equals this value.
     */
    public String invokeSeq;

    static {
        // When the class loads, unless a redirector takes over, the two pub bar height dimensions
        // are resolved against the global application's resources.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 123);
        if (redirector != null) {
            redirector.redirect((short) 123);
        } else {
            AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResDimens.pubTopHeight);
            AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResDimens.pubBottomHeight);
        }
    }

    /**
     * Sets defaults that getIntentData later overrides; empty vote strings mean canShowBottomBar
     * is false unless the intent supplies both vote extras.
     */
    public PubTextWeiboActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 1);
        if (redirector != null) {
            // If a redirector is registered for this id it receives the call and the whole body is
            // skipped, including every field default below, so the limits, list and helper stay
            // unset.
            redirector.redirect((short) 1, this);
            return;
        }
        this.maxTextLength = PubLimitProvider.getMaxTextLength();
        this.maxPhotoCount = PubLimitProvider.getMaxPhotoCount();
        this.publishType = 0;
        this.topicItems = new ArrayList<>();
        this.showSelectVideo = false;
        this.atModeOn = false;
        this.atEntryEnabled = false;
        this.sharpModeOn = false;
        this.hideBottom = false;
        this.hideAttachFragment = false;
        this.voteId = "";
        this.voteInfo = "";
        this.gotoTopicRetryCount = 0;
        this.subscriptionHelper = new SubscriptionHelper();
        this.invokeSeq = "";
    }

    /**
     * Used as the LoginGuard success callback; it stores trySend as the base class delayedTask and
     * posts it 300 ms later, so a successful login re-runs the whole send check.
     */
    private void postPublishDelayed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 109);
        if (redirector != null) {
            redirector.redirect((short) 109, this);
            return;
        }
        this.delayedTask = this::trySend;
        TaskBridge.getDispatcher().postDelayed(this.delayedTask, 300L);
    }

    /**
     * The GIF item bus is shared; only items whose clientTag is 2, the tag initView gives
     * gifInputPannel, are handled here, and a null event or item is ignored.
     */
    private void onCommentGifSelected(CommentGifItemEvent commentGifItemEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 111);
        if (redirector != null) {
            redirector.redirect((short) 111, this, commentGifItemEvent);
            return;
        }
        if (commentGifItemEvent != null) {
            CommentGifItem commentGifItem = commentGifItemEvent.item;
            if (commentGifItem != null && commentGifItem.clientTag == 2) {
                onGifItemSelected(commentGifItem);
            }
        }
    }

    /**
     * Results arrive on a shared bus; a holder whose guest id differs from the latest invokeSeq
     * belongs to another or older request and is dropped.
     */
    private void onAtGuestSelected(GuestInfoHolder guestInfoHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, guestInfoHolder);
            return;
        }
        if (StringUtil.isEqual(this.invokeSeq, guestInfoHolder.getGuestId())) {
            insertAtUser(guestInfoHolder.getGuestInfo());
        }
    }

    /**
     * Hides the GIF search panel (visibility GONE) once a GIF has been chosen; a null panel is
     * skipped.
     */
    @Override
    public void afterSelectedGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 98);
        if (redirector != null) {
            redirector.redirect((short) 98, this);
            return;
        }
        CommentGifInputPannel commentGifInputPannel = this.gifInputPannel;
        if (commentGifInputPannel != null) {
            commentGifInputPannel.setVisibility(8);
        }
    }

    /**
     * Re-applies skin colours after the base theme; calling initViewStates first resets location
     * and topic colours before the page-specific backgrounds below are set.
     */
    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this);
            return;
        }
        super.applyTheme();
        initViewStates();
        SkinHelper.setViewBackgroundRes(this.navBarView, AttrRes2.bg_page);
        SkinHelper.setTextColorRes(this.cancelButton, AttrRes2.textPrimary);
        SkinHelper.setViewBackgroundRes(this.topBarDivider, AttrRes2.line_divider);
        SkinHelper.setViewBackgroundRes(this.bottomDivider, AttrRes2.line_divider);
        SkinHelper.setViewBackgroundRes(this.contentEditText, AttrRes2.bg_page);
        SkinHelper.setTextColorRes(this.contentEditText, AttrRes2.textPrimary);
        // Send state is recomputed here too, which reads photoFragment and contentEditText, so the
        // theme must not be applied before initView has found them.
        setSendEnabled(validateContent());
        CommentGifInputPannel commentGifInputPannel = this.gifInputPannel;
        if (commentGifInputPannel != null) {
            SkinHelper.setViewBackgroundRes(commentGifInputPannel, AttrRes2.bg_page);
            this.gifInputPannel.applyTheme(false);
        }
        // Each toolbar icon gets two colour attributes; the hashtag icon is the only one whose
        // first colour is the accent rather than the primary text colour.
        this.hashtagIcon.setTextColor(AttrRes2.textAccent, AttrRes2.textPrimary);
        this.emojiIcon.setTextColor(AttrRes2.textPrimary, AttrRes2.textPrimary);
        this.keyboardIconAlt.setTextColor(AttrRes2.textPrimary, AttrRes2.textPrimary);
        this.gifIcon.setTextColor(AttrRes2.textPrimary, AttrRes2.textPrimary);
        this.keyboardIcon.setTextColor(AttrRes2.textPrimary, AttrRes2.textPrimary);
    }

    /**
     * Returns a fresh presenter on each call through createPubPresenter; it does not set
     * weiboPresenter, which getPubPresenter creates and caches separately.
     */
    @Override
    public Presenter createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 108);
        if (redirector != null) {
            return (Presenter) redirector.redirect((short) 108, this);
        }
        return createPubPresenter();
    }

    /**
     * Editable.Factory copies the text together with its spans, so span edits made while building
     * a post, such as removing topic spans, leave the visible editor untouched.
     */
    public Editable getEditTextCopy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 67);
        if (redirector != null) {
            return (Editable) redirector.redirect((short) 67, this);
        }
        return Editable.Factory.getInstance().newEditable(this.contentEditText.getText());
    }

    /**
     * Turns launch extras into page state; the whole body sits in a try so an exception is logged
     * and any extras after it keep their constructor defaults. With no intent, pubWeibo stays
     * null.
     */
    @Override
    public void getIntentData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        try {
            Intent intent = getIntent();
            if (intent == null) {
                return;
            }
            this.showSelectVideo = intent.getBooleanExtra("KEY_DEFAULT_SHOW_SELECT_VIDEO", false);
            this.publishType = intent.getIntExtra("PUBLISH_TYPE", 0);
            this.isWeiboRt = intent.getBooleanExtra("KEY_IS_WEIBO_RT", false);
            this.fromSource = intent.getStringExtra("KEY_FROM");
            this.operationArticle = (Item) intent.getParcelableExtra("com.tencent.news.write");
            this.channel = intent.getStringExtra("com.tencent.news.write.channel");
            this.weiboSource = intent.getIntExtra("KEY_WEIBO_SOURCE", 0);
            this.weiboCallFrom = intent.getStringExtra("KEY_WEIBO_CALL_FROM");
            String stringExtra = intent.getStringExtra("KEY_LOCATION");
            this.hideBottom = intent.getBooleanExtra("KEY_HIDE_BOTTOM", false);
            this.hideAttachFragment = intent.getBooleanExtra("KEY_HIDE_ATTACH_FRAGMENT", false);
            this.voteId = intent.getStringExtra("key_weibo_vote_id");
            this.voteInfo = intent.getStringExtra("key_weibo_vote_info");
            // Repost setup needs the operation article; without one the relation stays null.
            if (isWeiboRt() && this.operationArticle != null) {
                this.relation = this.operationArticle.getRelation();
                Relation relation = this.relation;
                if (relation == null || TextUtils.isEmpty(relation.getId())) {
                    this.relation = new Relation(this.operationArticle);
                }
            }
            // A serialized draft restores its topic: selectedTopic is converted into selectedItem,
            // and selectedTopic2 keeps the original for outerTopicItem.
            TextPicWeibo textPicWeibo = (TextPicWeibo) intent.getSerializableExtra("key_item");
            this.pubWeibo = textPicWeibo;
            if (textPicWeibo != null) {
                this.selectedTopic = textPicWeibo.topicItem;
                convertTopicItem();
                this.selectedTopic2 = this.pubWeibo.topicItem;
                Item item = this.operationArticle;
                // Topic selection is switched off only when the operation article's type string is
                // "116"; in that case its hot event replaces the topic as selectedItem. With no
                // article it stays selectable.
                if (item != null && StringUtil.isEqual("116", item.getArticleType())) {
                    this.topicSelectable = false;
                } else {
                    this.topicSelectable = true;
                }
                if (!this.topicSelectable) {
                    this.hotEvent = this.operationArticle.getHotEvent();
                    convertHotEvent();
                }
            } else {
                this.pubWeibo = new TextPicWeibo();
            }
            // The tag extra is always written to the draft, even when null; convertTagItem
            // replaces selectedItem only for a non-null tag, so a tag wins over a hot event, which
            // wins over a topic.
            TagInfoItem tagInfoItem = (TagInfoItem) intent.getParcelableExtra("KEY_TAG_ITEM");
            this.pubWeibo.tagInfoItem = tagInfoItem;
            convertTagItem(tagInfoItem);
            WeiboPublishUtils.fillUserInfo(this.pubWeibo);
            // An empty KEY_LOCATION keeps the base class locationKey; either way the draft's
            // location is set to the resulting key before the permission tip and the exposure
            // report.
            if (!StringUtil.isEmpty(stringExtra)) {
                this.locationKey = stringExtra;
            }
            this.pubWeibo.location = this.locationKey;
            checkLocationPermission();
            PubWeiboReporter.reportEditPicExposure(this.locationKey);
        } catch (Exception e) {
            SLog.printException(e);
        }
    }

    @Override
    public Item getOperationArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 106);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 106, this);
        }
        PubWeiboItem pubWeiboItem = this.pubWeibo;
        // Whenever pubWeibo carries tag info, the article is derived from it rather than taken
        // from the base class.
        return pubWeiboItem != null && pubWeiboItem.tagInfoItem != null ? ItemClassifier.tagInfoToItem(pubWeiboItem.tagInfoItem) : super.getOperationArticle();
    }

    /**
     * Returns the cached presenter, creating it on first use.
     */
    @Override
    public Presenter getPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 107);
        if (redirector != null) {
            return (Presenter) redirector.redirect((short) 107, this);
        }
        return getPubPresenter();
    }

    /**
     * In QA mode the hint comes from the TopicInfoProvider service, which may give null when the
     * service is missing; otherwise a remote config value is used with a built-in default.
     */
    public String getTextContentHint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 102);
        if (redirector != null) {
            return (String) redirector.redirect((short) 102, this);
        }
        if (isQaMode()) {
            return Services.getMayNull(TopicInfoProvider.class, TopicInfoProvider::getTopicIcon);
        }
        return RemoteConfigValues.getString("pub_txt_wb_default_hint", "来都来了，不说点啥吗？万一红了呢...");
    }

    /**
     * Opens topic selection unless the editor already holds the maximum number of topic spans, in
     * which case a toast with that maximum is shown and nothing else happens.
     */
    @Override
    public void gotoSelectTopicActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 89);
        if (redirector != null) {
            redirector.redirect((short) 89, this);
            return;
        }
        if (hasTopicAtLimit()) {
            ToastHelper2.getInstance().showIfEnabled(getString(WeiboStyleIds.topicLimitTip, Integer.valueOf(RemoteConfigValues.getWeiboContentMaxTopic())));
            return;
        }
        // Emoji panels are hidden before waiting so the keyboard check below is not thrown off by
        // them.
        PubEmojiPanelController emojiPanelController = this.emojiPannelController;
        if (emojiPanelController != null) {
            emojiPanelController.hideAll();
        }
        // Wait (up to three times) for the soft keyboard to close before leaving the page
        if (VoiceInputUtils.getKeyboardHeight(this) >= VoiceInputBaseController.MIN_KEYBOARD_HEIGHT && this.gotoTopicRetryCount < 3) {
            // Re-enters this method after 50 ms, which repeats the limit check. Example with the
            // keyboard staying open: the count goes 0, 1, 2, 3, and the fourth entry sees 3,
            // resets it to 0 and navigates about 150 ms after the first tap.
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5073, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5073, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    PubTextWeiboActivity.this.gotoSelectTopicActivity();
                }
            }, 50L);
            this.gotoTopicRetryCount++;
        } else {
            // Navigation goes ahead once the keyboard is below MIN_KEYBOARD_HEIGHT or after three
            // waits, and the shared counter is reset for the next attempt.
            this.gotoTopicRetryCount = 0;
            super.gotoSelectTopicActivity();
        }
    }

    /**
     * Hides the emoji panel and marks the emoji entry active again; the GIF group exposure report
     * is sent even when the controller is null.
     */
    @Override
    public void hideEmojiPannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this);
            return;
        }
        PubEmojiPanelController emojiPanelController = this.emojiPannelController;
        if (emojiPanelController != null) {
            emojiPanelController.hidePanel();
            this.emojiPannelController.setEmojiEntryState(true);
        }
        CommentGifReporter.reportGifGroupExposure("pubweibo");
    }

    /**
     * Must run after initView, since it calls methods on contentEditText and moreToolsView without
     * checking for null.
     */
    @Override
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        super.initListener();
        bindTopListeners();
        // The topic entry is hidden (GONE) here but still gets its click listener below, so it
        // works if something makes it visible later.
        ViewUtils.setVisibilityValue(this.moreToolsView, 8);
        // Click on the overlay shown while sending is disabled: it never sends, and only explains
        // the block when the editor holds topic or event spans with no plain text.
        ViewUtils.setClickListenerSafe(this.sendButton2, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5076, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5076, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                if (!PubTextWeiboActivity.this.sendButton.isEnabled() && PubTextWeiboActivity.this.isOnlyTopicContent()) {
                    TopicEditText topicEditText = PubTextWeiboActivity.this.contentEditText;
                    // An event span at the start selects the event-only message; otherwise the
                    // topic-only message is shown.
                    if (topicEditText != null && topicEditText.getText() != null
                            && WBSpanHelper.getFirstEventLength(PubTextWeiboActivity.this.contentEditText.getText()) > 0) {
                        ToastHelper2.getInstance().showIfEnabled(PubTextWeiboActivity.this.getString(WeiboStyleIds.eventOnlyTip));
                    } else {
                        ToastHelper2.getInstance().showIfEnabled(PubTextWeiboActivity.this.getString(WeiboStyleIds.topicOnlyTip));
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.moreToolsView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5077, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5077, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                PubTextWeiboActivity pubTextWeiboActivity = PubTextWeiboActivity.this;
                // The topic entry does nothing when topic selection was switched off in
                // getIntentData; otherwise # mode is cleared so the selection is not treated as a
                // typed # before the page opens.
                if (pubTextWeiboActivity.topicSelectable) {
                    pubTextWeiboActivity.sharpModeOn = false;
                    com.tencent.news.topic.pubweibo.report.PubWeiboReporter.reportAddTopic(pubTextWeiboActivity.operationArticle, pubTextWeiboActivity.channel, pubTextWeiboActivity.locationKey);
                    PubWeiboReporter.markPubEnd();
                    PubTextWeiboActivity.this.gotoSelectTopicActivity();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Tapping the @ icon clears atModeOn, so insertAtUser later passes 0, then opens the user
        // search after the keyboard has closed.
        ViewUtils.setClickListenerSafe(this.atUserIcon, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5078, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5078, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                PubTextWeiboActivity.this.atModeOn = false;
                PubTextWeiboActivity.this.gotoSelectTopicWithRetry();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        PhotoAttachmentFragment photoAttachmentFragment = this.photoFragment;
        if (photoAttachmentFragment != null) {
            // The fragment calls this action on a tap on an empty picture slot, and it is only
            // reported.
            photoAttachmentFragment.registerAdapterAction(new Action0() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5079, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                    }
                }

                @Override
                public void call() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5079, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    com.tencent.news.topic.pubweibo.report.PubWeiboReporter.reportEmptyPictureClick(PubTextWeiboActivity.this.operationArticle, PubTextWeiboActivity.this.channel, PubTextWeiboActivity.this.locationKey);
                }
            });
        }
        // Guarded by the null check so repeated initListener calls keep one subscription;
        // CommentGifEvent is delivered on the main thread to PubProgressDismissAction.
        if (this.commentGifSubscription == null) {
            this.commentGifSubscription = RxBus.getDefault().toObservable(CommentGifEvent.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new PubProgressDismissAction(this));
        }
        // Bound to the DESTROY lifecycle event, so this subscription ends with the activity
        // without being stored in a field.
        RxBus.getDefault().toObservable(CommentGifItemEvent.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(commentGifItemEvent -> onCommentGifSelected(commentGifItemEvent));
        if (this.showSelectVideo) {
            PhotoAttachmentFragment photoAttachmentFragment2 = this.photoFragment;
            if (photoAttachmentFragment2 != null) {
                photoAttachmentFragment2.setAddButtonVisible(true);
                this.photoFragment.resetAdapter();
            }
        }
        TopicEditText topicEditText = this.contentEditText;
        if (topicEditText != null) {
            // The editor reports @ mode on and off; only an on state with the remote @ entry
            // enabled opens the user search.
            topicEditText.setAtUserAction(new Action1() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5082, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                    }
                }

                @Override
                public void call(Object obj) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5082, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, obj);
                        return;
                    }
                    handleAtUserChanged((Boolean) obj);
                }

                public void handleAtUserChanged(Boolean bool) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5082, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, bool);
                        return;
                    }
                    PubTextWeiboActivity.this.atModeOn = bool;
                    if (bool && PubTextWeiboActivity.this.atEntryEnabled) {
                        PubTextWeiboActivity.this.gotoSelectTopicWithRetry();
                    }
                }
            });
            // # mode is honoured only under the sharp-topic experiment and only opens topic
            // selection when topics are selectable; with the experiment off the flag is forced to
            // false.
            this.contentEditText.setSharpUserAction(new Action1() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5083, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                    }
                }

                @Override
                public void call(Object obj) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5083, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, obj);
                        return;
                    }
                    handleSharpUserChanged((Boolean) obj);
                }

                public void handleSharpUserChanged(Boolean bool) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5083, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, bool);
                        return;
                    }
                    if (ClientExpHelper.isSharpTopicEnabled()) {
                        PubTextWeiboActivity.this.sharpModeOn = bool;
                        if (bool) {
                            PubTextWeiboActivity pubTextWeiboActivity = PubTextWeiboActivity.this;
                            if (pubTextWeiboActivity.topicSelectable) {
                                pubTextWeiboActivity.gotoSelectTopicActivity();
                            }
                        }
                    } else {
                        PubTextWeiboActivity.this.sharpModeOn = false;
                    }
                }
            });
        }
    }

    /**
     * Order matters: super builds the base views first, contentEditText must exist before its hint
     * and listener are set, bottomBarLayout before initVoiceEntry sizes it, and navBarView before
     * initEmojiPannel uses it.
     */
    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.initView();
        // In repost mode the word-count view shows the action label from getActionLabel instead of
        // a count.
        if (isWeiboRt()) {
            this.wordCountView.setText(getActionLabel());
            SkinHelper.setTextColorRes(this.wordCountView, AttrRes2.textPrimary);
            this.wordCountView.setVisibility(0);
        }
        // The vote card is shown only when both vote id and vote info came in the intent.
        if (canShowBottomBar()) {
            this.attachmentHelper.showVote(this.voteInfo);
        }
        this.topBarDivider = findViewById(WeiboViewIds.topDivider);
        this.topicDivider = findViewById(WeiboViewIds.topicDivider);
        this.loadingView = (LoadingAnimView) findViewById(ResIds.loadingAnimView);
        this.loadingHelper = new PubLoadingHelper(this.loadingView);
        this.sendButton2 = findViewById(WeiboViewIds.sendMask);
        this.contentEditText = (TopicEditText) findViewById(ResIds.contentInput);
        this.contentEditText.setHint(getTextContentHint());
        this.contentEditText.setOnTopicDeletedListener(this);
        refreshTopicDisplay();
        this.photoFragment = (PhotoAttachmentFragment) getSupportFragmentManager().findFragmentById(ResIds.photoAttachment);
        if (this.photoFragment != null) {
            showPhotoSection();
            this.photoFragment.setTitle(AppUtil.getString(WeiboStyleIds.photoSectionTitle));
            this.photoFragment.setMaxSelectCount(this.maxPhotoCount);
            // publishType 1 and repost mode both cap the fragment at one item and turn on replace
            // mode, overriding maxPhotoCount set just above.
            if (this.publishType == 1) {
                this.photoFragment.setMaxSelectCount(1);
                this.photoFragment.setReplaceMode(true);
            }
            if (isWeiboRt()) {
                this.photoFragment.setMaxSelectCount(1);
                this.photoFragment.setReplaceMode(true);
            }
            // Passes 0 when the attachment fragment is shown and 8 when hideAttachFragment was
            // set.
            this.photoFragment.setGridColumns(isAttachFragmentShown() ? 0 : 8);
        }
        ViewGroup toolbarGroup = (ViewGroup) findViewById(ResIds.bottomToolbar);
        this.bottomBarLayout = (LinearLayout) findViewById(WeiboViewIds.bottomBar);
        this.moreToolsView = findViewById(WeiboViewIds.topicEntry);
        this.hashtagIcon = (IconFontWrapperView) findViewById(WeiboViewIds.hashtagEntry);
        // Each toolbar icon gets an icon-font glyph name plus a fixed caption; the hashtag caption
        // comes from getTopicLabel, which differs in QA mode.
        this.hashtagIcon.setText("hashtag_bold", getTopicLabel());
        this.gifIcon = (IconFontWrapperView) findViewById(ResIds.gifEntry);
        this.gifIcon.setText("xwgif_2", "动图");
        this.keyboardIcon = (IconFontWrapperView) findViewById(ResIds.gifKeyboard);
        this.keyboardIcon.setText("xwkeyboard_2", "键盘");
        this.emojiIcon = (IconFontWrapperView) findViewById(ResIds.emojiEntry);
        this.emojiIcon.setText("xwemoji_2", "表情");
        this.keyboardIconAlt = (IconFontWrapperView) findViewById(ResIds.emojiKeyboard);
        this.keyboardIconAlt.setText("xwkeyboard_2", "键盘");
        this.locationIcon = (IconFontView) findViewById(ResIds.locationIcon);
        this.gifInputPannel = (CommentGifInputPannel) findViewById(WeiboViewIds.gifInputPanel);
        // Tag 2 marks this panel's GIF items, so onCommentGifSelected can tell them apart from
        // other panels' events on the shared bus.
        this.gifInputPannel.setClientTag(2);
        this.gifInputPannel.setScene("weibo");
        initVoiceEntry();
        this.bottomBarLayout.setVisibility(0);
        this.navBarView = findViewById(ResIds.rootContainer);
        ImmersiveHelper.applyPaddingOnce(this.navBarView, this, 1);
        // Sending starts disabled and is re-enabled only after onContentChanged or an image change
        // finds content valid.
        setSendEnabled(false);
        View view = this.locationButton;
        if (view != null) {
            // The location button's touch area is widened by 25 dp on each side.
            TouchAreaUtils.expandTouchAreaBy(view, DimenUtils.dp2px(25));
        }
        this.bottomDivider = findViewById(ResIds.bottomDivider);
        initEmojiPannel();
        // For a repost of something other than the origin itself, the editor is prefilled from the
        // article; onContentChanged is then called directly so the send state and count match the
        // prefilled text.
        if (isWeiboRt()) {
            showRelationView();
            if (!isSameRelation()) {
                Editable buildDraftFromItem = buildDraftFromItem();
                if (buildDraftFromItem != null) {
                    this.contentEditText.setText(null, null, null, buildDraftFromItem);
                }
            }
            onContentChanged(this.contentEditText.getText());
        }
    }

    /**
     * Variant of isOnlyTopicContent that is always false in repost mode.
     */
    public boolean isOnlyTopicContentForOriginWb() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 80);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 80, this);
        }
        return !isWeiboRt() && isOnlyTopicContent();
    }

    /**
     * A post counts as a video post whenever the photo fragment holds at least one video; a null
     * list counts as zero.
     */
    public boolean isVideoWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 55);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 55, this);
        }
        return CollectionUtils.sizeOrZero(this.photoFragment.getVideoList()) > 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        // The audio mini-bar flag is set before super.onCreate so it is already in place while the
        // base creation runs.
        setValue(DataKey.NOT_SHOW_AUDIO_MINI_BAR, Boolean.TRUE);
        super.onCreate(bundle);
        // Requests the upload and video recording plugin packages, resolved by name, when the page
        // is created.
        TNRepluginUtil.downloadPlugin(PluginPackageResolver.resolve("com.tencent.qqlive.uploadsdk"));
        TNRepluginUtil.downloadPlugin(PluginPackageResolver.resolve("com.tencent.news.videorecordplugin"));
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 96);
        if (redirector != null) {
            redirector.redirect((short) 96, this);
            return;
        }
        // After the base teardown, releases the emoji controller and both bus subscriptions; the
        // fragment's onFirstShow is also called here, the same call quitActivity makes.
        super.onDestroy();
        PhotoAttachmentFragment photoAttachmentFragment = this.photoFragment;
        if (photoAttachmentFragment != null) {
            photoAttachmentFragment.onFirstShow();
        }
        PubEmojiPanelController emojiPanelController = this.emojiPannelController;
        if (emojiPanelController != null) {
            emojiPanelController.release();
        }
        Subscription subscription = this.commentGifSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.subscriptionHelper.clearSubscription();
    }

    /**
     * Any image added or removed re-runs full validation, since a picture alone can make an empty
     * text valid.
     */
    @Override
    public void onImagePathAdd(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, str, str2);
            return;
        }
        setSendEnabled(validateContent());
    }

    @Override
    public void onImagePathRemove(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, str);
            return;
        }
        setSendEnabled(validateContent());
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 95);
        if (redirector != null) {
            redirector.redirect((short) 95, this);
            return;
        }
        // Forwards the pause to the emoji controller so its panel state follows the activity.
        super.onPause();
        PubEmojiPanelController emojiPanelController = this.emojiPannelController;
        if (emojiPanelController != null) {
            emojiPanelController.onPause();
        }
    }

    /**
     * Removes only the first stored topic with the same tpid, compared ignoring case. Example:
     * with [A, B, A] and A deleted, one A is removed and [B, A] remains. A null topic or empty
     * list is ignored.
     */
    @Override
    public void onTopicDeleted(TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, topicItem);
            return;
        }
        if (topicItem == null || CollectionUtils.isEmpty(this.topicItems)) {
            return;
        }
        Iterator<TopicItem> it = this.topicItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TopicItem next = it.next();
            if (StringUtil.isSameIgnoreCase(topicItem.getTpid(), next.getTpid())) {
                it.remove();
                break;
            }
        }
    }

    /**
     * A non-zero maxSelectCount posts a send event carrying that count; onPublished sets it to 0
     * first, so a publish emits a single event with count 0 rather than two.
     */
    @Override
    public void quitActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 97);
        if (redirector != null) {
            redirector.redirect((short) 97, this);
            return;
        }
        int i = this.maxSelectCount;
        if (i != 0) {
            postSendEvent(this.pubFromPosition, this.selectedTopic, "image_text_weibo", i);
        }
        super.quitActivity();
        PhotoAttachmentFragment photoAttachmentFragment = this.photoFragment;
        if (photoAttachmentFragment != null) {
            photoAttachmentFragment.onFirstShow();
        }
    }

    /**
     * The page slides in from the bottom over a held previous screen and, in
     * setFinishPendingTransition, slides back out the same way.
     */
    @Override
    public void setCreatePendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 83);
        if (redirector != null) {
            redirector.redirect((short) 83, this);
            return;
        }
        overridePendingTransition(AnimIds.slideInBottom, AnimIds.hold);
    }

    @Override
    public void setFinishPendingTransition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 84);
        if (redirector != null) {
            redirector.redirect((short) 84, this);
            return;
        }
        overridePendingTransition(AnimIds.hold, AnimIds.slideOutBottom);
    }

    /**
     * The hot search list loads only when the panel goes from hidden to visible; focus moves to
     * its search box on every call.
     */
    public void showGifSearchPannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 99);
        if (redirector != null) {
            redirector.redirect((short) 99, this);
            return;
        }
        CommentGifInputPannel commentGifInputPannel = this.gifInputPannel;
        if (commentGifInputPannel != null) {
            if (commentGifInputPannel.getVisibility() != 0) {
                this.gifInputPannel.setVisibility(0);
                this.gifInputPannel.startLoadHotSearch();
            }
            this.gifInputPannel.getSearchEditText().requestFocus();
        }
    }

    /**
     * Both vote fields must be non-empty. Example: id "12" with empty info returns false, and so
     * does an empty id with info present.
     */
    @Override
    public boolean canShowBottomBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        return (TextUtils.isEmpty(this.voteId) || TextUtils.isEmpty(this.voteInfo)) ? false : true;
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 40);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 40, this);
        }
        return WeiboLayoutIds.pubTextWeiboLayout;
    }

    /**
     * Counts text from getAllInput, or the photo fragment reporting anything beyond at most one
     * image, as unsaved.
     */
    @Override
    public boolean hasUnsavedContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 82);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 82, this);
        }
        return !TextUtils.isEmpty(this.contentEditText.getAllInput()) || !this.photoFragment.hasAtMostOneImage();
    }

    /**
     * Loads the draft text before the single draft image.
     */
    @Override
    public void loadData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        loadDraftText();
        loadDraftCover();
    }

    /**
     * Colours only the location row: available location uses primary text and accent icon,
     * unavailable uses the disabled colour, and a null location item leaves the colours set by
     * initViewStates.
     */
    @Override
    public void updateSendState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
            return;
        }
        LocationItem locationItem = this.locationItem;
        if (locationItem == null) {
            return;
        }
        if (locationItem.isAvailable()) {
            SkinHelper.setTextColorRes(this.locationText, AttrRes2.textPrimary);
            SkinHelper.setTextColorRes(this.locationIcon, AttrRes2.textAccent);
            return;
        }
        SkinHelper.setTextColorRes(this.locationText, AttrRes2.textDisabled);
        SkinHelper.setTextColorRes(this.locationIcon, AttrRes2.textDisabled);
    }

    /**
     * Video posts take the base class send path; text posts need checkLoginForPublish to pass, and
     * when it fails the login callback re-runs this method later.
     */
    @Override
    public void trySend() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 104);
        if (redirector != null) {
            redirector.redirect((short) 104, this);
            return;
        }
        if (isVideoWeibo()) {
            super.trySend();
        } else if (!checkLoginForPublish()) {
        } else {
            hideInputMethod();
            sendContent();
        }
    }

    /**
     * A picked image clears the fragment's current selection and adds the new image in its place.
     */
    @Override
    public void onImagePicked(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, this, str, str2);
            return;
        }
        super.onImagePicked(str, str2);
        PhotoAttachmentFragment photoAttachmentFragment = this.photoFragment;
        if (photoAttachmentFragment != null) {
            photoAttachmentFragment.resetAndAddImage(str, str2, true);
        }
    }

    /**
     * buildTextPicWeibo fills pubWeibo even when validation then fails. A validation error shows
     * its message quietly, a post the presenter already has shows the duplicate tip, and only then
     * is the post published by type.
     */
    @Override
    public void sendContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this);
            return;
        }
        TextPicWeibo buildTextPicWeibo = buildTextPicWeibo();
        ErrorCode validate = getPubPresenter().validate(buildTextPicWeibo);
        if (validate != ErrorCode.SUCCESS) {
            ToastHelper2.getInstance().showQuiet(validate.getErrorMsg());
        } else if (getPubPresenter().hasContent(buildTextPicWeibo)) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getString(WeiboStyleIds.duplicateContentTip));
        } else {
            if (isVideoWeibo()) {
                publishVideoWeibo(buildTextPicWeibo);
            } else {
                publishTextWeibo(buildTextPicWeibo);
            }
        }
    }

    /**
     * The overlay is visible exactly when sending is disabled, so it covers the send button only
     * in that state.
     */
    @Override
    public void setSendEnabled(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, z);
            return;
        }
        super.setSendEnabled(z);
        ViewUtils.setVisibleOrGone(this.sendButton2, !z);
    }

    /**
     * Each call with a named selectedTopic appends it to topicItems, so refreshing the same topic
     * twice stores it twice. QA topics stop here and are not inserted as a span.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void refreshTopicText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this);
            return;
        }
        super.refreshTopicText();
        TopicEditText topicEditText = this.contentEditText;
        if (topicEditText != null) {
            Editable text = topicEditText.getText();
            TopicItem topicItem = this.selectedTopic;
            if (topicItem != null && topicItem.getTpname() != null) {
                this.topicItems.add(this.selectedTopic);
                if (this.selectedTopic.isQAType()) {
                    return;
                }
            }
            // The chosen topic, hot event or tag item is written into the existing text through
            // setText, with # mode passed as 1 or 0.
            BaseItem baseItem = this.selectedItem;
            if (baseItem != null) {
                this.contentEditText.setText(baseItem.getTopic(), this.selectedItem.getHotEvent(), this.selectedItem.getTagInfoItem(), text, this.sharpModeOn ? 1 : 0, true);
            }
        }
    }

    /**
     * The topic chip uses the selected background while the clear icon is visible (visibility 0)
     * and the default background otherwise.
     */
    @Override
    public void refreshSelectionState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this);
            return;
        }
        if (this.clearTopicIcon.getVisibility() == 0) {
            SkinHelper.setViewBackgroundRes(this.topicText, WeiboDrawableIds.topicSelectedBg);
        } else {
            SkinHelper.setViewBackgroundRes(this.topicText, ResIdsPrimary.topicBackground);
        }
    }

    /**
     * Rebuilds eventItems from the WBEventItem values of the span map; when the map is null or
     * empty the previous eventItems are left unchanged.
     */
    public final void collectEventItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, this);
            return;
        }
        PubWeiboItem pubWeiboItem = this.pubWeibo;
        if (pubWeiboItem != null && !CollectionUtils.isEmptyMap(pubWeiboItem.weibo_tag_ext_obj)) {
            this.pubWeibo.eventItems = new ArrayList<>();
            for (Object obj : this.pubWeibo.weibo_tag_ext_obj.values()) {
                if (obj instanceof WBEventItem) {
                    this.pubWeibo.eventItems.add((WBEventItem) obj);
                }
            }
        }
    }

    /**
     * The hot event is attached to the post only while the editor still contains a span for it;
     * otherwise eventItem is cleared.
     */
    public final void updateEventItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 69);
        if (redirector != null) {
            redirector.redirect((short) 69, this);
            return;
        }
        if (isEventMatched()) {
            this.pubWeibo.eventItem = this.hotEvent;
        } else {
            this.pubWeibo.eventItem = null;
        }
    }

    /**
     * Ignores empty paths and paths whose file is missing; the path is passed as both the source
     * and the local path, and any GIF selection is cleared.
     */
    public final void addLocalImage(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        if (!StringUtil.isEmpty(str) && FileUtil2.fileExists(str)) {
            this.photoFragment.addImageAndClearGif(str, str, true);
        }
    }

    /**
     * Same rebuild as collectEventItems but for WBTagItem values; an empty or null map leaves
     * tagItems unchanged.
     */
    public final void collectTagItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 71);
        if (redirector != null) {
            redirector.redirect((short) 71, this);
            return;
        }
        PubWeiboItem pubWeiboItem = this.pubWeibo;
        if (pubWeiboItem != null && !CollectionUtils.isEmptyMap(pubWeiboItem.weibo_tag_ext_obj)) {
            this.pubWeibo.tagItems = new ArrayList<>();
            for (Object obj : this.pubWeibo.weibo_tag_ext_obj.values()) {
                if (obj instanceof WBTagItem) {
                    this.pubWeibo.tagItems.add((WBTagItem) obj);
                }
            }
        }
    }

    /**
     * Must run after weibo_tag_ext_obj is set, since isTopicMatched reads it. Example: selected
     * tpid "a" with first topic span "b" posts topic "b"; first span "A" still posts the selected
     * topic because the compare ignores case.
     */
    public void updatePubTopicItem(WBSpanHelper.TagAndExt tagAndExt) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 72);
        if (redirector != null) {
            redirector.redirect((short) 72, this, tagAndExt);
            return;
        }
        if (isTopicMatched()) {
            if (!this.selectedTopic.isQAType() && tagAndExt != null && !CollectionUtils.isEmpty(tagAndExt.listTopic)) {
                WBTopicItem wBTopicItem = CollectionUtils.first(tagAndExt.listTopic);
                if (wBTopicItem != null && !StringUtil.isSameIgnoreCase(wBTopicItem.tpid, this.selectedTopic.getTpid())) {
                    this.pubWeibo.topicItem = WBTopicItem.toTopicItem(wBTopicItem);
                } else {
                    this.pubWeibo.topicItem = this.selectedTopic;
                }
            } else {
                this.pubWeibo.topicItem = this.selectedTopic;
            }
        } else {
            // With no matching span left in the text the post carries no topic, even if one was
            // selected earlier.
            this.pubWeibo.topicItem = null;
        }
    }

    /**
     * Only the search icon item opens the GIF search panel and closes the emoji panel; other items
     * and null are ignored here.
     */
    public final void onGifItemSelected(CommentGifItem commentGifItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, commentGifItem);
            return;
        }
        if (commentGifItem == null) {
            return;
        }
        if (commentGifItem.isSearchIcon) {
            showGifSearchPannel();
            hideEmojiPannel();
            CommentGifReporter.reportGifDelete();
        }
    }

    /**
     * Only afterTextChanged does work, sending each edit through onContentChanged; the other two
     * callbacks just offer the redirector the call.
     */
    public final void bindTopListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this);
            return;
        }
        this.contentEditText.addTextChangedListener(new TextWatcher() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5070, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5070, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, editable);
                    return;
                }
                PubTextWeiboActivity.this.onContentChanged(editable);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5070, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, charSequence, Integer.valueOf(i), Integer.valueOf(i2),
                            Integer.valueOf(i3));
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5070, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, charSequence, Integer.valueOf(i), Integer.valueOf(i2),
                            Integer.valueOf(i3));
                }
            }
        });
    }

    // The sequence lets the returned guest info be matched to this request
    @NonNull
    public final String buildInvokeUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 92);
        if (redirector != null) {
            return (String) redirector.redirect((short) 92, this);
        }
        // Each call replaces invokeSeq, so only the result for the most recent search request
        // passes the check in onAtGuestSelected.
        this.invokeSeq = String.valueOf(System.currentTimeMillis());
        return "qqnews://article_9527?nm=NEWSJUMP_91027&invoke_seq=" + this.invokeSeq;
    }

    /**
     * Returns true only when the main account is available and isFullyLoggedIn is false; in every
     * other case it starts a strict LoginGuard check and returns false so the caller stops.
     */
    public boolean checkLoginForPublish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 105);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 105, this);
        }
        if (UserInfoManager.getUserInfo().isMainAvailable() && !UserInfoManager.isFullyLoggedIn()) {
            return true;
        }
        new LoginGuard(UserColorRes.pubLoginTip, this.selectedTopic == null ? "report_weibo" : "report_topic",
                () -> postPublishDelayed()).checkLoginStrict(this);
        return false;
    }

    /**
     * buildVideoWeibo copies the post text into this.videoWeibo.mTitle, so an empty text stops a
     * video post with a toast. On a mobile network the user confirms the size first; otherwise it
     * publishes at once.
     */
    public final void publishVideoWeibo(TextPicWeibo textPicWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, textPicWeibo);
            return;
        }
        VideoWeibo buildVideoWeibo = buildVideoWeibo(textPicWeibo);
        if (StringUtil.isEmpty(this.videoWeibo.mTitle)) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getGlobalApplication().getString(WeiboStyleIds.videoTitleEmptyTip));
        } else if (NetStatusHelper.isMobile()) {
            showVideoPublishDialog(this, buildVideoWeibo);
        } else {
            publishVideoDirect(buildVideoWeibo);
        }
    }

    public final void onContentChanged(Editable editable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, editable);
            return;
        }
        // A null editable only refreshes the send state and leaves the remaining count as it was.
        if (editable == null) {
            setSendEnabled(validateContent());
            return;
        }
        int safeLength = StringUtil.safeLength(this.contentEditText.getAllInput());
        // The limit check uses the full input from getAllInput(), not the editable passed in.
        // Only exceeding the limit counts as over it. For example, with maxTextLength 140, a
        // length of 141 disables sending, while 140 is allowed and shows 0 remaining.
        if (safeLength > this.maxTextLength) {
            ToastHelper2.getInstance().showQuiet(getString(WeiboStyleIds.textLimitTip, Integer.valueOf(this.maxTextLength)));
            setSendEnabled(false);
            updateRemainCount(0);
            // When over the limit the cursor is moved to the end of the text; any exception while
            // doing so is only logged.
            try {
                TopicEditText topicEditText = this.contentEditText;
                topicEditText.setSelection(topicEditText.getText().toString().length());
            } catch (Exception e) {
                SLog.printException(e);
            }
        } else {
            setSendEnabled(validateContent());
            // The remaining count is the limit minus the full input length, e.g. 140 − 100 = 40.
            updateRemainCount(this.maxTextLength - safeLength);
        }
    }

    /**
     * Validates a throwaway post built from empty text, the fragment's image paths and the full
     * input only, so spans, GIFs and topics do not affect whether send is enabled.
     */
    public final boolean validateContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 81);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 81, this);
        }
        List<String> imagePaths = this.photoFragment.getImagePaths();
        TextPicWeibo textPicWeibo = new TextPicWeibo("", imagePaths);
        textPicWeibo.mAllInput = this.contentEditText.getAllInput();
        return getPubPresenter().validate(textPicWeibo) == ErrorCode.SUCCESS;
    }

    public void showPhotoSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // Lets the photo section accept videos as well as pictures.
        this.photoFragment.setVideoEnabled(true);
    }

    /**
     * Fills and returns the shared pubWeibo rather than a copy; each step reads fields set by
     * earlier ones, so the order of the calls below matters.
     */
    public final TextPicWeibo buildTextPicWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 66);
        if (redirector != null) {
            return (TextPicWeibo) redirector.redirect((short) 66, this);
        }
        Editable editTextCopy = getEditTextCopy();
        // Remote images, those whose path starts with http, are dropped; only local paths are
        // uploaded.
        List<String> filterLocalPaths = filterLocalPaths(this.photoFragment.getImagePaths());
        // In repost mode for a non-video post, topic spans are removed from the copy, once for
        // each local image; with no local images the spans stay.
        appendImageSpans(editTextCopy, filterLocalPaths);
        this.pubWeibo.mAllInput = this.contentEditText.getAllInput();
        // A repost records the article as its parent along with its current share count.
        if (this.operationArticle != null && isWeiboRt()) {
            this.pubWeibo.weibo_parent_id = this.operationArticle.getId();
            this.pubWeibo.weibo_parent_share_count = this.operationArticle.getShareCountForInt();
        }
        // Records the origin id and bumps the relation item's share count by one; each build does
        // this again, so two send attempts turn "5" into "7".
        if (this.relation != null && isWeiboRt()) {
            this.pubWeibo.weibo_origin_id = this.relation.getId();
            updateRelationShareCount();
        }
        TextPicWeibo textPicWeibo = this.pubWeibo;
        textPicWeibo.weibo_source = this.weiboSource;
        textPicWeibo.weiboCallFrom = this.weiboCallFrom;
        String str = "";
        // Splits the copy into plain text and span data; when this returns null the span fields
        // from any earlier build are kept and the text becomes empty.
        WBSpanHelper.TagAndExt buildTagAndExt = WBSpanHelper.buildTagAndExt(editTextCopy);
        if (buildTagAndExt != null) {
            str = buildTagAndExt.inputContentStr;
            this.pubWeibo.weibo_tag = buildTagAndExt.fakeTagStr;
            this.pubWeibo.weibo_tag_ext_str = GsonProvider.getGsonInstance().toJson(buildTagAndExt.fakeTagExt);
            this.pubWeibo.weibo_tag_ext_obj = buildTagAndExt.fakeTagExt;
            this.pubWeibo.tpids = WBSpanHelper.joinTopicIds(buildTagAndExt.listTopic);
            this.pubWeibo.publishItems = buildTagAndExt.publishItems;
        }
        // A repost with no text of its own is given a fixed default label as its text.
        if (isWeiboRt() && TextUtils.isEmpty(str)) {
            str = "转发";
        }
        WeiboPublishUtils.fillUserInfo(this.pubWeibo);
        TextPicWeibo textPicWeibo2 = this.pubWeibo;
        textPicWeibo2.mText = str;
        textPicWeibo2.putLocalPath(filterLocalPaths);
        CommentGifItem gifItem = this.photoFragment.getGifItem();
        // A GIF is carried only by its img200 field, replacing any earlier list with one entry.
        if (gifItem != null && gifItem.img200 != null) {
            this.pubWeibo.gifs = new ArrayList<>();
            this.pubWeibo.gifs.add(gifItem.img200);
        }
        this.pubWeibo.checkPathsAndUrlsDiff();
        // Publish time is stored in whole seconds.
        this.pubWeibo.mPubTime = System.currentTimeMillis() / 1000L;
        PubWeiboItem pubWeiboItem = this.pubWeibo;
        pubWeiboItem.mLetMoveOn = false;
        pubWeiboItem.mLocationItem = this.locationItem;
        // Topic, event, event list and tag list are derived from weibo_tag_ext_obj, which must be
        // filled above first.
        updatePubTopicItem(buildTagAndExt);
        updateEventItem();
        collectEventItems();
        collectTagItems();
        PubWeiboItem pubWeiboItem2 = this.pubWeibo;
        pubWeiboItem2.pubFromItem = this.operationArticle;
        pubWeiboItem2.pubFromChannelId = this.channel;
        // outerTopicItem is rebuilt on each call with the intent topic as its only entry.
        pubWeiboItem2.outerTopicItem = new ArrayList<>();
        this.pubWeibo.outerTopicItem.add(this.selectedTopic2);
        this.pubWeibo.pubFromScene = 1;
        this.pubWeibo.mExtraInfo.put("STAR_ORIGIN_ITEM", this.operationArticle);
        // Runs before thing_id is read from mExtraInfo, so anything it adds to the extras is seen
        // by the check below.
        addMoreWeiboInfo();
        // A non-empty thing_id replaces the event chosen by updateEventItem with a new HotEvent
        // carrying only that cms id.
        String str2 = (String) this.pubWeibo.mExtraInfo.get("thing_id");
        if (!StringUtil.isEmpty(str2)) {
            this.pubWeibo.eventItem = new HotEvent();
            this.pubWeibo.eventItem.setCmsId(str2);
        }
        return this.pubWeibo;
    }

    /**
     * Reuses one VideoWeibo across sends, copying the text post's fields into it, then taking the
     * title from the text and the video and cover paths from the first video in the fragment.
     */
    public final VideoWeibo buildVideoWeibo(TextPicWeibo textPicWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 63);
        if (redirector != null) {
            return (VideoWeibo) redirector.redirect((short) 63, this, textPicWeibo);
        }
        if (this.videoWeibo == null) {
            this.videoWeibo = new VideoWeibo();
        }
        WeiboPublishUtils.copyWeiboFields(this.videoWeibo, textPicWeibo);
        VideoWeibo videoWeibo2 = this.videoWeibo;
        videoWeibo2.mLetMoveOn = false;
        videoWeibo2.setClickLocation(textPicWeibo.location);
        this.videoWeibo.mVideoLocalPath = getVideoPath2();
        this.videoWeibo.mTitle = textPicWeibo.mText;
        this.videoWeibo.mThumbnailLocalPath = getCoverPath2();
        VideoWeibo videoWeibo3 = this.videoWeibo;
        videoWeibo3.weiboTitle = textPicWeibo.weiboTitle;
        videoWeibo3.poetryDerivativeOriginId = textPicWeibo.poetryDerivativeOriginId;
        videoWeibo3.mLocationItem = this.locationItem;
        videoWeibo3.weibo_knowledge_id = textPicWeibo.weibo_knowledge_id;
        return videoWeibo3;
    }

    /**
     * Source 7 and source 17 each get their own label; every other source gets a third, default
     * label.
     */
    public final String getActionLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        int i = this.weiboSource;
        if (i == 7) {
            return "转发";
        }
        return i == 17 ? "回答" : "转发动态";
    }

    /**
     * Only a click on the emoji tab is reported.
     */
    public void onEmojiViewClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, view);
            return;
        }
        if (view.getId() == ResIds.emojiTab) {
            com.tencent.news.topic.pubweibo.report.PubWeiboReporter.reportAddEmoji(this.operationArticle, this.channel, this.locationKey);
        }
    }

    public boolean isAttachFragmentShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        return !this.hideAttachFragment;
    }

    /**
     * Keeps entries that do not start with http. Example: a local path such as /a.jpg is kept,
     * while an entry starting with http or https is dropped; an empty list gives a new empty list.
     */
    @NotNull
    public final List<String> filterLocalPaths(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 73);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 73, this, list);
        }
        List<String> arrayList = new ArrayList<>();
        if (list.size() > 0) {
            for (String str : list) {
                if (!str.startsWith("http")) {
                    arrayList.add(str);
                }
            }
        }
        return arrayList;
    }

    /**
     * Plain text with topic, event, tag and @ spans removed, built from a copy of the editor; a
     * null editor, null text or null split result gives "".
     */
    public final String getPlainInputText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 79);
        if (redirector != null) {
            return (String) redirector.redirect((short) 79, this);
        }
        TopicEditText topicEditText = this.contentEditText;
        if (topicEditText != null && topicEditText.getText() != null) {
            WBSpanHelper.TagAndExt buildTagAndExt = WBSpanHelper.buildTagAndExt(Editable.Factory.getInstance().newEditable(this.contentEditText.getText()));
            return buildTagAndExt != null ? buildTagAndExt.inputContentStr : "";
        }
        return "";
    }

    /**
     * Cover path of the first video, or "" when there is none.
     */
    public String getCoverPath2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 64);
        if (redirector != null) {
            return (String) redirector.redirect((short) 64, this);
        }
        return CollectionUtils.sizeOrZero(this.photoFragment.getVideoList()) > 0 ? this.photoFragment.getVideoList().get(0).getCoverPath() : "";
    }

    /**
     * Drawable applied to the clear-topic icon in initViewStates.
     */
    public int getSkinColorRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 37);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 37, this);
        }
        return WeiboDrawableIds.clearTopicIcon;
    }

    /**
     * Needs a non-null operation article. When the article has tag text, that text and its tag
     * data are rebuilt into spans; otherwise its title gets a topic head and its first image. Its
     * author is then inserted as an @ at the start.
     */
    public final Editable buildDraftFromItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 24);
        if (redirector != null) {
            return (Editable) redirector.redirect((short) 24, this);
        }
        Editable editable;
        if (!TextUtils.isEmpty(this.operationArticle.getWeibo_tag())) {
            Item item = this.operationArticle;
            editable = WBSpanHelper.createEditable(this, item, this.channel, false, item.getWeibo_tag(), this.operationArticle.getWeibo_tag_ext());
        } else {
            editable = Editable.Factory.getInstance().newEditable(this.operationArticle.getTitle());
            WBSpanHelper.insertTopicHead(editable, this.operationArticle.getTopic());
            if (!CollectionUtils.isEmpty(this.operationArticle.getImgurlList())) {
                WBSpanHelper.insertImage(editable, this.operationArticle.getImgurlList().get(0));
            }
        }
        WBSpanHelper.insertUserAtHead(editable, ItemHelper.Helper.getGuestInfo(this.operationArticle));
        return editable;
    }

    /**
     * In QA mode the caption comes from TopicInfoProvider, which can yield null; otherwise a fixed
     * label is used.
     */
    public final String getTopicLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 101);
        if (redirector != null) {
            return (String) redirector.redirect((short) 101, this);
        }
        return isQaMode() ? Services.getMayNull(TopicInfoProvider.class, TopicInfoProvider::getTopicDesc) : "话题";
    }

    /**
     * Local path of the first video, or "" when there is none.
     */
    public final String getVideoPath2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 65);
        if (redirector != null) {
            return (String) redirector.redirect((short) 65, this);
        }
        return CollectionUtils.sizeOrZero(this.photoFragment.getVideoList()) > 0 ? this.photoFragment.getVideoList().get(0).getVideoPath() : "";
    }

    /**
     * Unlike gotoSelectTopicActivity there is no topic-limit check here; it waits at most three
     * times 50 ms for the keyboard, then opens the user search route and resets the shared
     * counter.
     */
    public final void gotoSelectTopicWithRetry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 90);
        if (redirector != null) {
            redirector.redirect((short) 90, this);
            return;
        }
        // Wait (up to three times) for the soft keyboard to close before leaving the page
        if (VoiceInputUtils.getKeyboardHeight(this) >= VoiceInputBaseController.MIN_KEYBOARD_HEIGHT && this.gotoTopicRetryCount < 3) {
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5074, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5074, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    PubTextWeiboActivity.this.gotoSelectTopicWithRetry();
                }
            }, 50L);
            this.gotoTopicRetryCount++;
        } else {
            this.gotoTopicRetryCount = 0;
            openTopicSearchRoute();
        }
    }

    /**
     * True when any WBEventItem in the span map has a non-empty event id equal to the hot event's
     * cms id, ignoring case; a null draft, hot event or map gives false.
     */
    public boolean isEventMatched() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 76);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 76, this);
        }
        PubWeiboItem pubWeiboItem = this.pubWeibo;
        if (pubWeiboItem != null && this.hotEvent != null) {
            if (CollectionUtils.isEmptyMap(pubWeiboItem.weibo_tag_ext_obj)) {
                return false;
            }
            for (Object obj : this.pubWeibo.weibo_tag_ext_obj.values()) {
                if (obj instanceof WBEventItem) {
                    String str = ((WBEventItem) obj).eventId;
                    String cmsId = this.hotEvent.getCmsId();
                    if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase(cmsId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A QA topic counts as matched without looking at spans; otherwise a WBTopicItem with the same
     * tpid, ignoring case, must be in the span map.
     */
    public final boolean isTopicMatched() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 75);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 75, this);
        }
        if (this.pubWeibo != null) {
            TopicItem topicItem = this.selectedTopic;
            if (topicItem != null) {
                if (topicItem.isQAType()) {
                    return true;
                }
                if (CollectionUtils.isEmptyMap(this.pubWeibo.weibo_tag_ext_obj)) {
                    return false;
                }
                for (Object obj : this.pubWeibo.weibo_tag_ext_obj.values()) {
                    if (obj instanceof WBTopicItem) {
                        String str = ((WBTopicItem) obj).tpid;
                        String tpid = this.selectedTopic.getTpid();
                        if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase(tpid)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows the link view only when a relation was resolved in getIntentData.
     */
    public final void showRelationView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        if (this.relation != null) {
            this.relationLinkView = (WeiBoArticleLinkViewForRT) findViewById(WeiboViewIds.relationLinkView);
            this.relationLinkView.setRelationData(this.relation, "");
            this.relationLinkView.setVisibility(0);
        }
    }

    /**
     * The controller is attached to navBarView, so initView must find that view first; the emoji
     * entry's visibility comes from isEmojiEntryVisible.
     */
    public final void initEmojiPannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        this.emojiPannelController = new PubEmojiPanelController(getActivity(), (ViewGroup) this.navBarView);
        this.emojiPannelController.setOnEmojiClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5075, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5075, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                PubTextWeiboActivity.this.onEmojiViewClick(view);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.emojiPannelController.setEmojiEntryVisible(isEmojiEntryVisible());
        this.emojiPannelController.init();
    }

    /**
     * Compares the operation article id with the relation id, so it needs both to be non-null
     * whenever repost mode is on.
     */
    public final boolean isSameRelation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        return this.isWeiboRt && StringUtil.isEqual(this.operationArticle.getId(), this.relation.id);
    }

    /**
     * Counts topic spans, or the length of the first event span when there are none. Example: text
     * holding only one topic span gives a count of 1 and empty plain text, so this returns true.
     */
    public final boolean isOnlyTopicContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 78);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 78, this);
        }
        TopicEditText topicEditText = this.contentEditText;
        boolean z = false;
        if (topicEditText != null && topicEditText.getText() != null) {
            this.contentEditText.getText().length();
            int countTopicSpans = WBSpanHelper.countTopicSpans(this.contentEditText.getText());
            if ((countTopicSpans == 0 ? WBSpanHelper.getFirstEventLength(this.contentEditText.getText()) : countTopicSpans) > 0
                    && StringUtil.isEmpty(getPlainInputText())) {
                z = true;
            }
        }
        return z;
    }

    /**
     * True only when a topic is selected and it is a QA topic.
     */
    public final boolean isQaMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 103);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 103, this);
        }
        TopicItem topicItem = this.selectedTopic;
        return topicItem != null && topicItem.isQAType();
    }

    public final boolean isWeiboRt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22, this);
        }
        return this.isWeiboRt;
    }

    /**
     * Adds a single draft image: the first local path when any exists, otherwise the first URL
     * once it is cached locally. Load errors are ignored and a result that arrives after
     * destruction is dropped.
     */
    public void loadDraftCover() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        TextPicWeibo textPicWeibo = this.pubWeibo;
        if (textPicWeibo == null) {
            return;
        }
        List<String> textPubImageLocalPaths = TextPicWeibo.getTextPubImageLocalPaths(textPicWeibo);
        if (!CollectionUtils.isEmpty(textPubImageLocalPaths)) {
            addLocalImage(textPubImageLocalPaths.get(0));
            return;
        }
        List<String> textPubImageUrlList = TextPicWeibo.getTextPubImageUrlList(this.pubWeibo);
        if (!CollectionUtils.isEmpty(textPubImageUrlList)) {
            WeiboImageCache.INSTANCE.loadImage(textPubImageUrlList.get(0), new ImageSaveCallback() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5068, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                    }
                }

                @Override
                public void onSuccess(@Nullable String str) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5068, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, str);
                        return;
                    }
                    if (!PubTextWeiboActivity.this.isDestroyed()) {
                        PubTextWeiboActivity.this.addLocalImage(str);
                    }
                }

                @Override
                public void onError() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5068, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this);
                    }
                }
            });
        }
    }

    /**
     * Sends the report properties prepared on the video post.
     */
    public void reportVideoExtras(VideoWeibo videoWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 60);
        if (redirector != null) {
            redirector.redirect((short) 60, this, videoWeibo);
            return;
        }
        PubWeiboReporter.reportPubVideoClick(videoWeibo.reportExtras);
    }

    /**
     * The receiver is registered before navigating so the returned guest is not missed, and
     * buildInvokeUrl sets the invokeSeq that the receiver matches.
     */
    public final void openTopicSearchRoute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 91);
        if (redirector != null) {
            redirector.redirect((short) 91, this);
            return;
        }
        registerGuestInfoReceiver();
        String url = buildInvokeUrl();
        RouterFacade.build(getActivity(), url).navigate();
        com.tencent.news.topic.pubweibo.report.PubWeiboReporter.reportAtUser(this.operationArticle, this.channel, this.locationKey);
    }

    /**
     * Shows a tip about an empty location only in debug builds with the location tip enabled.
     */
    public void checkLocationPermission() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (AppUtil.isDebug() && AppEnv.isLocationTipEnabled() && StringUtil.isEmpty(this.locationKey)) {
            ToastHelper2.getInstance().showIfEnabled(getString(WeiboStyleIds.locationEmptyTip));
        }
    }

    /**
     * Location starts in the disabled colour; updateSendState then recolours it when an available
     * location item exists.
     */
    @Override
    public void initViewStates() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, this);
            return;
        }
        ViewGroup viewGroup = (ViewGroup) this.navBarView;
        if (viewGroup != null) {
            SkinHelper.setViewBackgroundRes(viewGroup, AttrRes2.bg_page);
        }
        SkinHelper.setTextColorRes(this.locationIcon, AttrRes2.textDisabled);
        TextView textView = this.locationText;
        if (textView != null) {
            SkinHelper.setTextColorRes(textView, AttrRes2.textDisabled);
        }
        TextView textView2 = this.topicText;
        if (textView2 != null) {
            SkinHelper.setTextColorRes(textView2, AttrRes2.textPrimary);
        }
        ImageView imageView = this.clearTopicIcon;
        if (imageView != null) {
            SkinHelper.setImageViewRes(imageView, getSkinColorRes());
        }
        View view = this.topicDivider;
        if (view != null) {
            // The topic divider uses half alpha and a fixed colour that does not follow the skin.
            view.setAlpha(0.5F);
            this.topicDivider.setBackgroundColor(Color.parseColor("#e3e3e3"));
        }
        updateSendState();
        refreshSelectionState();
        SkinHelper.setViewBackgroundRes(this.clearTopicIcon, WeiboDrawableIds.clearTopicBg);
    }

    /**
     * Sets up the @ user entry: with the remote switch on, it shows the icon, sets the bottom bar
     * height and shifts the anchor by a dimension margin.
     */
    public final void initVoiceEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        this.atEntryEnabled = RemoteValues.isAtEntryEnabled();
        if (!this.atEntryEnabled) {
            return;
        }
        this.atUserIcon = (IconFontWrapperView) findViewById(WeiboViewIds.atEntry);
        this.atUserIcon.setText(AppUtil.getString(ResStrings.atIconFont), "");
        ViewUtils.setHeightRes(this.bottomBarLayout, ResDimens.bottomBarHeight);
        ViewUtils.setVisibleOrGone(this.atUserIcon, true);
        ViewUtils.setLeftMarginFromDimen(findViewById(WeiboViewIds.atEntryAnchor), ResDimens.atEntryMargin);
    }

    /**
     * A post that fails its own checkValid is stopped with a toast. Otherwise report properties
     * and launch parameters are attached, the vote is added, the presenter submits the post and
     * onPublished closes the page.
     */
    public final void publishTextWeibo(TextPicWeibo textPicWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this, textPicWeibo);
            return;
        }
        if (!textPicWeibo.checkValid()) {
            ToastHelper2.getInstance().showQuiet(getString(WeiboStyleIds.contentInvalidTip));
            return;
        }
        Properties properties = new Properties();
        // hasImage is "1" when any local picture path is present and "0" otherwise.
        properties.put("hasImage", CollectionUtils.isEmpty(textPicWeibo.mPicLocalPaths) ? "0" : "1");
        properties.put("topic_number", CollectionUtils.sizeOrZero(this.topicItems));
        properties.put("topic_extinfo", new Gson().toJson(this.topicItems));
        properties.put("location", this.locationKey);
        textPicWeibo.reportExtras = properties;
        PubWeiboReporter.reportPubTextClick(properties);
        PubWeiboItem.ActivityParam activityParam = new PubWeiboItem.ActivityParam();
        activityParam.mFrom = this.fromSource;
        activityParam.mPublishType = this.publishType;
        activityParam.mIsWeiboRt = this.isWeiboRt;
        textPicWeibo.mActivityParam = activityParam;
        attachVote(textPicWeibo);
        getPubPresenter().submit(textPicWeibo);
        onPublished("image_text_weibo", textPicWeibo);
    }

    /**
     * Registers the key with the upload manager, adds the vote, starts publishing and closes the
     * page through onPublished; topic count and topic JSON go into reportExtras only when the post
     * has a topic.
     */
    public void publishVideoDirect(VideoWeibo videoWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, videoWeibo);
            return;
        }
        VideoPubManager.getInstance().onPublish(videoWeibo.getKey());
        attachVote(videoWeibo);
        PubVideoWeiboController.getInstance().publishVideoWeibo(videoWeibo, false);
        onPublished("video_weibo", videoWeibo);
        HashMap<String, Object> map = new HashMap<>();
        map.put("location", videoWeibo.mClickLocation);
        map.put("contentType", "4");
        TopicItem topicItem = videoWeibo.topicItem;
        if (topicItem != null) {
            map.put("topicID", topicItem.getTpid());
            map.put("topicType", videoWeibo.topicItem.getTopicType());
            videoWeibo.reportExtras.put("topic_number", CollectionUtils.sizeOrZero(this.topicItems));
            videoWeibo.reportExtras.put("topic_extinfo", new Gson().toJson(this.topicItems));
        }
        reportVideoExtras(videoWeibo);
    }

    /**
     * Each returned GuestInfoHolder on the bus is passed to onAtGuestSelected, which filters it by
     * invokeSeq.
     */
    public final void registerGuestInfoReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 93);
        if (redirector != null) {
            redirector.redirect((short) 93, this);
            return;
        }
        this.subscriptionHelper.subscribe(GuestInfoHolder.class, guestInfoHolder -> onAtGuestSelected(guestInfoHolder));
    }

    /**
     * Inserts the mention at the cursor start, with @ mode passed as 1 or 0, and moves the
     * selection to the index the helper returns.
     */
    public final void insertAtUser(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 94);
        if (redirector != null) {
            redirector.redirect((short) 94, this, guestInfo);
            return;
        }
        TopicEditText topicEditText = this.contentEditText;
        if (topicEditText == null) {
            return;
        }
        int selectionStart = topicEditText.getSelectionStart();
        int selectionIndex = WBSpanHelper.insertAtUser(this.contentEditText.getText(), guestInfo, selectionStart, this.atModeOn ? 1 : 0, true);
        this.contentEditText.updateSelectionIndex(selectionIndex);
    }

    /**
     * Sets maxSelectCount to 0 before quitting so quitActivity does not post a second send event.
     */
    public final void onPublished(String str, PubWeiboItem pubWeiboItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, str, pubWeiboItem);
            return;
        }
        this.maxSelectCount = 0;
        postSendEvent(this.pubFromPosition, this.selectedTopic, str, 0);
        quitActivity();
    }

    /**
     * Appends the draft text to what the editor already holds and writes the result back through
     * setText with no topic, event or tag; it needs a non-null pubWeibo.
     */
    public void loadDraftText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this);
            return;
        }
        if (this.contentEditText != null && !StringUtil.isEmpty(this.pubWeibo.mText)) {
            Editable text = this.contentEditText.getText();
            text.append(this.pubWeibo.mText);
            this.contentEditText.setText(null, null, null, text);
        }
    }

    /**
     * Links the relation to the post and adds one to the related item's share count, stored as a
     * string, e.g. 9 becomes "10"; a null relation or item is left alone.
     */
    public final void updateRelationShareCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this);
            return;
        }
        Relation relation = this.relation;
        if (relation != null) {
            this.pubWeibo.relation = relation;
            Item item = relation.item;
            if (item != null) {
                item.setShareCount("" + (item.getShareCountForInt() + 1));
            }
        }
    }

    public final void showVideoPublishDialog(Activity activity, VideoWeibo videoWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, activity, videoWeibo);
            return;
        }
        // Size of the video file from FileSizeUtil with mode 3; when the controller will compress
        // the video the shown figure is halved, e.g. 40 becomes 20.
        double fileSize = FileSizeUtil.getPathSize(videoWeibo.mVideoLocalPath, 3);
        if (PubVideoWeiboController.getInstance().needsCompress(videoWeibo)) {
            fileSize *= 0.5;
        }
        // Back cancels the dialog but a touch outside does not; confirming dismisses it and
        // publishes this.videoWeibo.
        if (activity != null) {
            AlertDialog dialog = new AlertDialog.Builder(activity, ResourceIdSubset.pubDialogTheme)
                    .setTitle("确认发表视频？")
                    .setMessage(AppUtil.getGlobalApplication().getString(WeiboStyleIds.videoSizeConfirmMessage, String.valueOf(fileSize)))
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5072, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                    }
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5072, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, dialogInterface, i);
                        return;
                    }
                    dialogInterface.dismiss();
                }
            }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5071, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, PubTextWeiboActivity.this);
                    }
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5071, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, dialogInterface, i);
                        return;
                    }
                    dialogInterface.dismiss();
                    PubTextWeiboActivity pubTextWeiboActivity = PubTextWeiboActivity.this;
                    pubTextWeiboActivity.publishVideoDirect(pubTextWeiboActivity.videoWeibo);
                }
            }).setCancelable(true).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * A limit of zero or less means no limit; otherwise the limit is reached when the topic span
     * count equals or exceeds it, e.g. a limit of 3 with 3 spans returns true.
     */
    public boolean hasTopicAtLimit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 77);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 77, this);
        }
        int maxTopic = RemoteConfigValues.getWeiboContentMaxTopic();
        if (maxTopic <= 0) {
            return false;
        }
        return RemoteConfigValues.getWeiboContentMaxTopic() <= WBSpanHelper.countTopicSpans(this.contentEditText.getText());
    }

    /**
     * The hot event, when present, is converted into selectedItem so refreshTopicText can insert
     * it like a topic.
     */
    public final void convertHotEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        HotEvent hotEvent = this.hotEvent;
        if (hotEvent != null) {
            this.selectedItem = HotEventItemModelConverter.hotEventItem2Item(hotEvent);
        }
    }

    /**
     * A non-null tag replaces selectedItem with its converted Item; null leaves it unchanged.
     */
    public final void convertTagItem(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, tagInfoItem);
            return;
        }
        if (tagInfoItem != null) {
            this.selectedItem = ItemClassifier.tagInfoToItem(tagInfoItem);
        }
    }

    /**
     * A selected topic is converted into selectedItem; null leaves it unchanged.
     */
    public final void convertTopicItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        TopicItem topicItem = this.selectedTopic;
        if (topicItem != null) {
            this.selectedItem = TopicItemModelConverter.topicItem2Item(topicItem);
        }
    }

    /**
     * The loop runs once per path, and each pass removes topic spans for a non-video repost; an
     * empty list leaves the editable untouched.
     */
    public final void appendImageSpans(Editable editable, @NonNull List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 74);
        if (redirector != null) {
            redirector.redirect((short) 74, this, editable, list);
            return;
        }
        for (String str : list) {
            if (isWeiboRt() && !isVideoWeibo()) {
                WBSpanHelper.removeTopicSpans(editable);
            }
        }
    }

    /**
     * A vote is attached only when the attachment helper reports it attached and both vote strings
     * are non-empty.
     */
    public final void attachVote(PubWeiboItem pubWeiboItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this, pubWeiboItem);
            return;
        }
        if (this.attachmentHelper.isVoteAttached() && !StringUtil.isEmpty(this.voteId) && !StringUtil.isEmpty(this.voteInfo)) {
            pubWeiboItem.relateVote = new RelateVote(this.voteId, this.voteInfo);
        }
    }

    /**
     * Reports the send button element with hasImg and hasVideo flags of 1 or 0; trySend calls it
     * just before sendContent.
     */
    @Override
    public void hideInputMethod() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this);
            return;
        }
        new ElementReporter.ElementReporterBuilder().setElementWithId(this.sendButton, "em_weibo_pub_btn")
                .putParam("hasImg", this.photoFragment.getImageCount() > 0 ? 1 : 0)
                .putParam("hasVideo", isVideoWeibo() ? 1 : 0).report();
    }

    @Override
    public boolean isSlideEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        return !this.hideBottom;
    }

    /**
     * Builds a new presenter bound to this activity on each call.
     */
    public PubWeiboPresenter createPubPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 41);
        if (redirector != null) {
            return (PubWeiboPresenter) redirector.redirect((short) 41, this);
        }
        return new PubWeiboPresenter(this);
    }
    /**
     * Static accessors that return the activity's loading view and loading helper.
     */
    public static View getLoadingView(PubTextWeiboActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 126);
        if (redirector != null) {
            return (View) redirector.redirect((short) 126, (Object) activity);
        }
        return activity.loadingView;
    }

    public static PubLoadingHelper getLoadingHelper(PubTextWeiboActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 127);
        if (redirector != null) {
            return (PubLoadingHelper) redirector.redirect((short) 127, (Object) activity);
        }
        return activity.loadingHelper;
    }


    /**
     * Lazily creates and caches the presenter, so validate, hasContent and submit all use one
     * instance.
     */
    public PubWeiboPresenter getPubPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 42);
        if (redirector != null) {
            return (PubWeiboPresenter) redirector.redirect((short) 42, this);
        }
        if (this.weiboPresenter == null) {
            this.weiboPresenter = createPubPresenter();
        }
        return this.weiboPresenter;
    }

    /**
     * Called in buildTextPicWeibo before thing_id is read from mExtraInfo; as a public non-final
     * method, an override can add extras at that point.
     */
    public void addMoreWeiboInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this);
        }
    }

    /**
     * Slide interceptors are registered and removed through SlideInterceptorRegistry against this
     * activity.
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    /**
     * Returns the immersive-allowed result from ImmersiveChecker for this activity.
     */
    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 125);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 125, this, motionEvent);
        }
        // The event collector sees each touch before dispatch and again afterwards with the
        // dispatch result, and that result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(motionEvent);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, motionEvent, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public int getStatusBarColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 39);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 39, this);
        }
        // Returns 0 as the status bar colour, and isFullScreenMode below returns true.
        return 0;
    }

    @Override
    public boolean isFullScreenMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 38);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 38, this);
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 124);
        if (redirector != null) {
            redirector.redirect((short) 124, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        // Configuration changes are passed to the event collector after the base handling.
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    public boolean isEmojiEntryVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        // Always false, so initEmojiPannel hides the emoji entry.
        return false;
    }

    /**
     * Receives the remaining character count from onContentChanged; it can be 0 when over the
     * limit and never goes negative from that caller.
     */
    public final void updateRemainCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5084, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this, i);
        }
    }
}
