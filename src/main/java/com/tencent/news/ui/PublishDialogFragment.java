/*
 * Shows a bottom-anchored dialog for writing a comment or reply on an article item, with text, one
 * photo or GIF, emoji and voice input, topic tags and an optional sync checkbox. The static entry
 * points pack an Item and optional Comment into argument Bundle keys. onActivityCreated turns
 * those keys into fields, binds views, wires the emoji, voice and GIF panels and the listeners,
 * and dismisses at once when there is no item or commenting is closed. Text, attachment and
 * selected topic drive refreshSendState; on send, buildPublishObj hands a CommentPublishObj to
 * CommentController. Unsent input is saved as a draft on dismiss and restored by
 * restoreDraftFromJson. selectedTopic, syncWeiboCheckBox and btnStateController are kept
 * consistent by the topic and checkbox helpers, which are called together after every change.
 */
package com.tencent.news.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.news.ResourceIdBlockC;
import com.tencent.news.album.api.AlbumApi;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.share.ShareDrawables;
import com.tencent.news.biz.weibo.WeiboDrawableIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.biz.weibo.api.CommentPublishListener;
import com.tencent.news.button.TextViewButton;
import com.tencent.news.button.api.ButtonSize;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.dialog.BasePopDialogFragment;
import com.tencent.news.dialog.PopDialogClickHelper;
import com.tencent.news.dialog.PopDialogUtilsKt;
import com.tencent.news.dialog.model.CommentEnvTipRepository;
import com.tencent.news.dialog.model.PopDialogListenerViewModel;
import com.tencent.news.framework.Disposable;
import com.tencent.news.gallery.api.GalleryNavigationApi;
import com.tencent.news.gallery.api.GalleryPhotoApi;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.log.LogFacade;
import com.tencent.news.medal.api.MedalApi;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Draft;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.RoseComment;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.commentgif.CommentGifInputPannel;
import com.tencent.news.module.comment.commentgif.CommentGifRelateView;
import com.tencent.news.module.comment.commentgif.model.CommentGifEvent;
import com.tencent.news.module.comment.commentgif.model.CommentGifItem;
import com.tencent.news.module.comment.commentgif.model.CommentGifItemEvent;
import com.tencent.news.module.comment.commentgif.utils.CommentGifReporter;
import com.tencent.news.module.comment.commentgif.utils.CommentGifUtils;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPublishObj;
import com.tencent.news.module.comment.pojo.EmoticonCommentUtils;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.view.NickSettingBar;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.oem.OemLoginHelper;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.publish.PublishIconIds;
import com.tencent.news.publish.PublishLayoutIds;
import com.tencent.news.publish.PublishStringIds;
import com.tencent.news.publish.PublishViewIds;
import com.tencent.news.publish.api.PublishDialogHolder;
import com.tencent.news.publish.api.PublishHelper;
import com.tencent.news.publish.api.PublishTextSpanProvider;
import com.tencent.news.qnrouter.component.DefaultRouterComponent;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.ForbiddenCommentStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.storage.RecentlyUseEmojiSp;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topic.pubweibo.mananger.WeiboSwitchManager;
import com.tencent.news.topic.pubweibo.spanhelper.WBSpanHelper;
import com.tencent.news.topic.pubweibo.utils.WeiboPublishUtils;
import com.tencent.news.topic.pubweibo.view.TopicEditText;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.dialog.CommentEnvTipDialog;
import com.tencent.news.ui.emojiinput.EmojiDimens;
import com.tencent.news.ui.emojiinput.EmojiInputListener;
import com.tencent.news.ui.emojiinput.EmojiSyncManager;
import com.tencent.news.ui.emojiinput.adapter.RecommendEmojiAdapter;
import com.tencent.news.ui.emojiinput.controller.EmojiInputController;
import com.tencent.news.ui.emojiinput.controller.EmojiPanelController;
import com.tencent.news.ui.emojiinput.model.EmojiItem;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil2;
import com.tencent.news.ui.emojiinput.view.AssociationEmojiView;
import com.tencent.news.ui.listitem.view.MeasureBackRelativeLayout;
import com.tencent.news.ui.listitem.view.SizeChangeCallback;
import com.tencent.news.ui.publishdialog.PublishGuideState;
import com.tencent.news.ui.view.ImmersiveHelper;
import com.tencent.news.ui.view.PublishEditText;
import com.tencent.news.ui.voiceinput.CommentVoiceInputController;
import com.tencent.news.ui.voiceinput.VoiceInputUtils;
import com.tencent.news.user.UserColorRes;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.PublishCommentDialogUtilsKt;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.VoteViewHelper;
import com.tencent.news.utils.folddevice.FoldDeviceUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.platform.ScreenUtils2;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.vip.api.interfaces.DetailNavigationApi;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportDialogFragment;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 用户发表普通评论的弹窗
 */
public class PublishDialogFragment extends ReportDialogFragment implements View.OnClickListener, TopicEditText.TopicDeletedListener, PublishDialogHolder {

    /**
     * Content layout set on the dialog in onCreateDialog; DIALOG_HEIGHT is a pixel size that
     * EditHeightWatcher subtracts when it works out how tall the edit text may grow.
     */
    public static final int LAYOUT_RES_ID = PublishStringIds.stringIdSlot22;
    public static final int DIALOG_HEIGHT = DimenUtils.getDimens(ResourceIds.resId069);

    /**
     * Topic tag sizes: margin and paddings are dp values converted with dp2px, the text size is
     * applied in sp, and TOPIC_TAG_MAX_LENGTH is the character count after which formatTopicName
     * truncates a name.
     */
    private static final int TOPIC_TAG_MARGIN = 5;
    private static final int TOPIC_TAG_TEXT_SIZE = 14;
    private static final int TOPIC_TAG_LEFT_PADDING = 12;
    private static final int TOPIC_TAG_RIGHT_PADDING = 11;
    private static final int TOPIC_TAG_BOTTOM_PADDING = 5;
    private static final int TOPIC_TAG_TOP_PADDING = 5;
    private static final int TOPIC_TAG_MAX_LENGTH = 15;

    /**
     * Router path that openCamera resolves to an activity class; the three keys are the extras
     * sent with that launch.
     */
    private static final String PATH_COMMENT_IMAGE_PREVIEW = "/comment/newsdetail/image/preview";
    private static final String KEY_ACTION = "action";
    private static final String KEY_TAKE_PHOTO = "take_photo";
    private static final String KEY_PATH = "path";

    /**
     * Photo path as it stood when the draft was restored; with draftText it forms the baseline
     * that isContentChanged compares against.
     */
    public String savedPhotoPath;
    public ViewGroup rootContainer;
    public ViewGroup bottomContainer;
    public RelativeLayout mainInputLayout;
    public NickSettingBar nickSettingBar;
    public View headerBackgroundView;
    public View roseHintView;
    public View dividerView;
    public View atButtonView;
    public View emojiButtonView;
    public View closeButtonView;
    public View bottomDividerView;
    public TextView titleTextView;
    public TextView subtitleTextView;
    public AssociationEmojiView associationEmojiView;
    public ViewGroup emojiPanelContainer;
    public IconFontView voiceIconView;
    public IconFontView emojiIconView;
    public IconFontView photoIconView;
    public CheckBox syncWeiboCheckBox;
    public TextView syncWeiboTextView;
    /**
     * Last object built for sending; submitComment publishes whatever is here, so buildPublishObj
     * must run before it, as LoginResultSubscriber does.
     */
    public CommentPublishObj publishObj;
    public IconFontView imageIconView;
    public View toolbarView;
    public IconFontView topicIconView;
    public View emojiToolbarView;
    public IconFontView voiceBtnIconView;
    public String draftText;
    public Comment originComment;
    public LinearLayout topicContainer;
    /**
     * Optional listener given the same CommentPublishObj after each publish, both on the direct
     * path and after login.
     */
    public CommentPublishListener weiboPublisher;
    public CommentVoiceInputController voiceInputPanel;
    public EmojiInputController emojiInputController;
    /**
     * Created once each in bindListeners (guarded by null checks) and unsubscribed in onDestroy.
     */
    public Subscription commentGifSubscription;
    public Subscription gifStateSubscription;
    public RecyclerView recommendEmojiList;
    public EmojiInputListener keyboardListener;
    public ImageView gifEntryView;
    public IconFontView gifIconFontView;
    public View gifContainerView;
    public CommentGifInputPannel gifInputPanel;
    public CommentGifRelateView gifRelateView;
    public String quickPublishFrom;
    public String replyId;
    public HorizontalScrollView topicScrollView;
    public LinearLayout topicTagLayout;
    /**
     * Topics passed in the arguments; shown as selectable tags after the draft has been restored,
     * so a topic saved in the draft can be preselected.
     */
    public List<TopicItem> bindTopicList;
    /**
     * Chooses which of the item's two topic-exposure flags showTopicTags sets.
     */
    public boolean writeCommentRight;
    /**
     * Topic chosen by tapping a tag; while non-null the sync checkbox is forced to checked and the
     * topic is attached to the generated post.
     */
    public TopicItem selectedTopic;
    /**
     * Topic read from the saved draft; only its tpid is used, to find the matching item in the tag
     * list.
     */
    public TopicItem draftTopic;
    /**
     * Built at the end of parseArguments from the diffusion-tab flag and the initial checkbox
     * flag; decides whether the sync checkbox is enabled, checked and how it is skinned.
     */
    public PublishGuideState btnStateController;
    @Nullable
    public Disposable textDisposable;
    public String inputText;
    public String articleId;
    public boolean onlyTextMode;
    /**
     * When non-empty, restoreDraftFromJson shows this text instead of the draft text.
     */
    public String defaultText;
    /**
     * A GIF and a photo never stay selected together: showGifPreview clears both photo paths and
     * onPhotoSelected clears the GIF.
     */
    public CommentGifItem selectedGif;
    public String photoPath;
    public String srcPhotoPath;
    public Bitmap previewBitmap;
    /**
     * Set by showGifPreview and cleared when the attachment layout is tapped; refreshSendState and
     * publishComment let an attachment stand in for empty text.
     */
    public boolean hasAttachment = false;
    public boolean isDraftImage = false;
    public String draftTextMirror = "";
    /**
     * Non-null means a reply, which makes getPublishType return 2; buildPublishObj clears it when
     * its cattr is "w_tx".
     */
    public Comment replyComment = null;
    public String imageUrl = "";
    public String videoId = "";
    public String extraText = "";
    public String graphicLiveId = "";
    public String graphicLiveChannel = "";
    public String writeChannel = "";
    /**
     * Reply comment's id when it has one, otherwise the item's comment id; see the end of
     * parseArguments.
     */
    public String commentId = "";
    public Item writeItem = null;
    public String quoteText = "";
    public String publishExtra = "";
    /**
     * Quoted reply text built in parseArguments; whether it is empty also picks the report source
     * in requireLogin.
     */
    public String replyQuote = "";
    public String shareAppendText = "";
    public String commentContent = "";
    /**
     * Reassigned on every updatePublishType call; passed into CommentPublishObj.
     */
    public String publishSource = "qqcomment";
    public String shareSource = "";
    public String replyNameText = "";
    /**
     * Kept across sends while the content still matches the draft, so a resend of unchanged draft
     * content carries the same id; buildPublishObj makes a new one otherwise.
     */
    public String requestId = "";
    /**
     * Item URL length minus 12, set in parseShareText; parseArguments uses it plus 30 as the
     * length cap for replyQuote.
     */
    public int shareTextLimit = 0;
    public TextViewButton publishButton = null;
    public RelativeLayout emojiBarLayout = null;
    public PublishEditText editText = null;
    /**
     * Set in parseShareText when the item's comment id is "-1" or the article is in
     * ForbiddenCommentStore; onActivityCreated then dismisses the dialog, and refreshSendState
     * treats it as an enabled state.
     */
    public boolean isCommentSynced = false;
    public String commentCattr = "";
    public RoseComment roseComment = null;
    public boolean fromSlideShow = false;
    public AsyncImageView photoPreview = null;
    public MeasureBackRelativeLayout measureLayout = null;
    public boolean isBlackTheme = false;
    public String hintText = "";
    public boolean isRoseDetail = false;
    /**
     * True for items with rose flag "2" when not replying; the text input is hidden and only an
     * attachment can enable sending.
     */
    public boolean isRoseSlide = false;
    public LocationItem locationItem = new LocationItem();
    /**
     * Registered on the edit text in bindListeners and removed in onDismiss.
     */
    public EditHeightWatcher textWatcher = new EditHeightWatcher(this);
    /**
     * Cached from dimension resources the first time bindViews needs them; 0 means not yet read.
     */
    public int paddingTop = 0;
    public int paddingSide = 0;
    /**
     * Debounce state for onClick: lastClickTime holds the time until which repeat taps on
     * lastClickedViewId are ignored.
     */
    public long lastClickTime = 0L;
    public int lastClickedViewId = 0;
    /**
     * Can be turned off by the ENABLE_GIF_INPUT_ENTRY argument and is forced off for article type
     * "334".
     */
    public boolean isGifEnabled = true;
    public boolean isFromCommentDetail = false;
    public boolean isPhotoFrom = false;
    public boolean isAtDiffusionTab = false;

    /**
     * Builds reply extras: the comment goes under both the "tran" key (making this a reply) and
     * the "orig" key. When no item is given, an Item is assembled from the comment's article
     * title, id, comment id and URL so parseArguments still finds a write item; with a null
     * comment that Item stays empty.
     */
    public static Intent buildReplyIntent(Comment comment, String channel, Item item) {
        Intent intent = new Intent();
        intent.putExtra("com.tencent.write.is.black", false);
        intent.putExtra("com.tencent.news.write.channel", channel);
        intent.putExtra("com.tencent.news.write.tran", (Parcelable) comment);
        if (item != null) {
            intent.putExtra("com.tencent.news.write", (Parcelable) item);
        } else {
            Item replyItem = new Item();
            if (comment != null) {
                replyItem.setTitle(comment.getArticleTitle());
                replyItem.setId(comment.getArticleID());
                replyItem.setCommentid(comment.getCommentID());
                replyItem.setUrl(comment.getUrl());
            }
            intent.putExtra("com.tencent.news.write", (Parcelable) replyItem);
        }
        intent.putExtra("com.tencent.news.write.orig", (Parcelable) comment);
        return intent;
    }

    /**
     * Built each time the exposure report asks for params, so it carries the checkbox state at
     * report time rather than at binding time.
     */
    private Map buildWeiboCheckExtra() {
        return new MapBuilder()
                .put("ischecked", syncWeiboCheckBox.isChecked())
                .getParams();
    }

    /**
     * Registers buildWeiboCheckExtra as a dynamic supplier on the report builder instead of a
     * fixed value, so later checkbox changes are reflected.
     */
    private Unit bindAutoReportParams(ElementReporter.ElementReporterBuilder autoReportParams) {
        autoReportParams.setDynamicParams(() -> buildWeiboCheckExtra());
        return null;
    }

    /**
     * 关闭软键盘，dialog消失
     */
    private boolean onBackPressedDismiss() {
        if (!isRemoving()) {
            dismissAllowingStateLoss();
        }
        return true;
    }

    /**
     * Looks the edit text up again under rootContainer. Only normal emoji items are inserted; the
     * span comes from the PublishTextSpanProvider service, and nothing happens if that service or
     * the span is missing.
     */
    private void insertEmoji(View v, EmojiItem item) {
        EditText editText = (EditText) rootContainer.findViewById(ResIds.publishEditText);
        if (editText == null) {
            return;
        }

        if (item.isNormal()) {
            int startPos = editText.getSelectionStart();
            PublishTextSpanProvider provider = Services.get(PublishTextSpanProvider.class);
            if (null == provider) {
                return;
            }
            SpannableString emoji = provider.createSpannable(editText, item.getFormatName());
            if (emoji != null) {
                // getSelectionStart returns -1 when the text has no selection, so the position is
                // clamped to 0, which inserts at the start. The recent-emoji list is updated only
                // after a successful insert.
                editText.getText().insert(Math.max(startPos, 0), emoji);
                RecentlyUseEmojiSp.INSTANCE.saveToEmojiList(item);
            }
        }
    }

    /**
     * Fallback preview for the attached local photo, used by onClick when the new-gallery remote
     * switch is off.
     */
    private void showImagePicker(ArrayList pathList, GalleryPhotoApi api) {
        api.openPhotoGallery(getActivity(), 1, pathList, 0);
    }

    private void openGallery(GalleryNavigationApi api) {
        api.selectPhotoFromFragment(this);
    }

    /**
     * Predicate handed to showSelectDialog in showPublishPanel; it returns false for every list.
     */
    public static Boolean returnFalse(ArrayList arrayList) {
        return Boolean.FALSE;
    }

    /**
     * The cast is safe to rely on only because showPublishPanel checks for FragmentActivity before
     * it hands this supplier over.
     */
    private FragmentActivity getFragmentActivity() {
        return (FragmentActivity) getActivity();
    }

    /**
     * 图集选择器回调：选择拍照图片
     */
    private Unit onPublishFlowSuccess() {
        // Camera branch of the picker; afterwards the soft input is set back to adjust-resize so
        // the dialog shrinks above the keyboard again.
        openCamera();
        setSoftInputResize();
        return null;
    }

    /**
     * 图集选择器回调： 选择本地图片
     */
    private Unit onPublishFlowFailure() {
        // Local-gallery branch of the picker; like the camera branch it restores adjust-resize
        // afterwards.
        openGalleryPicker();
        setSoftInputResize();
        return null;
    }

    /**
     * The Bundle becomes the fragment's arguments, read later by onCreateDialog and
     * parseArguments.
     */
    public static PublishDialogFragment newInstance(Bundle bundle) {
        PublishDialogFragment publishDialogFragment = new PublishDialogFragment();
        publishDialogFragment.setArguments(bundle);
        return publishDialogFragment;
    }

    /**
     * 先显示评论环境提示浮层，浮层显示或关闭后再添加评论弹窗
     */
    public static void showCommentEnvTip(FragmentManager fragmentManager, PublishDialogFragment publishDialogFragment, Context context) {
        // Clears the tip state before creating a new tip dialog; the publish fragment is added
        // from the tip's listener, not here.
        CommentEnvTipDialog.clearTip();
        PopDialogUtilsKt.showDialog(CommentEnvTipDialog.create(new PopDialogListenerViewModel(new CommentEnvTipRepository(), new BasePopDialogFragment.DialogClickListener() {
            // Per-listener flag; each tip dialog gets its own anonymous listener, so each call to
            // this method can add the publish fragment at most once.
            private boolean added;

            @Override
            public void onDialogShow(BasePopDialogFragment dialog) {
                addPublishDialogOnce();
            }

            @Override
            public void onDialogDismiss(BasePopDialogFragment dialog) {
                addPublishDialogOnce();
            }

            // The publish dialog may be added when the tip shows or when it is dismissed. If
            // both callbacks fire for one tip, only the first one adds the fragment.
            private void addPublishDialogOnce() {
                if (!added) {
                    added = true;
                    fragmentManager.beginTransaction().add(publishDialogFragment, "publish_dialog").commitAllowingStateLoss();
                }
            }

            @Override
            public void onDialogAction(BasePopDialogFragment dialog) {
                // Action clicks on the tip are forwarded to the shared click helper; they do not
                // add the publish dialog.
                PopDialogClickHelper.notifyClick(this, dialog);
            }
        })), context, 720);
    }

    /**
     * Returns null without a dialog when DetailNavigationApi handles the bundle itself. Otherwise
     * needs an Activity, because it uses the platform FragmentManager; any other context logs an
     * error (plus a toast in debug builds) and returns null. The fragment is added with
     * commitAllowingStateLoss, so adding still works after the activity has saved its state.
     */
    public static PublishDialogFragment show(Context context, Bundle bundle) {
        if (Services.call(DetailNavigationApi.class).openDetailWithBundle(context, bundle)) {
            return null;
        }
        if (context instanceof Activity) {
            try {
                FragmentManager fragmentManager = ((Activity) context).getFragmentManager();
                if (fragmentManager != null) {
                    PublishDialogFragment publishDialogFragment = newInstance(bundle);
                    // When the environment tip is due, the fragment is returned at once but only
                    // added once the tip shows or is dismissed.
                    if (CommentEnvTipDialog.shouldShowTip()) {
                        showCommentEnvTip(fragmentManager, publishDialogFragment, context);
                    } else {
                        fragmentManager.beginTransaction().add(publishDialogFragment, "publish_dialog").commitAllowingStateLoss();
                    }

                    return publishDialogFragment;
                }
            } catch (Exception e) {
                SLog.logException(e);
            }
        } else {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showSafe("未能成功打开评论输入框 - context不是Activity的子类");
            }
            LogFacade.error("PublishDialog", "未能成功打开评论输入框 - context不是Activity的子类");
        }
        return null;
    }

    /**
     * Returns null for a null item, items rejected by CommentViewHelper.checkItem, answers and
     * questions; otherwise builds extras and goes through show. The Intent only serves as an
     * extras container; its Bundle is what show receives.
     */
    public static PublishDialogFragment showForItem(Context context,
                                                    @NonNull Item item,
                                                    @NonNull String source,
                                                    boolean isBlack,
                                                    String hintText,
                                                    String defaultText) {
        if (item == null || CommentViewHelper.checkItem(item) || item.isAnswer() || item.isQuestion()) {
            return null;
        }

        Intent i = new Intent();
        i.putExtra("com.tencent.news.write.channel", source);
        i.putExtra("com.tencent.news.write", (Parcelable) item);
        i.putExtra("com.tencent.news.write.isRoseDetail", false);
        i.putExtra("com.tencent.write.is.black", isBlack);
        i.putExtra("com.tencent.write.hint", hintText);
        i.putExtra("com.tencent.write.default_text", defaultText);

        if (item.isAnswer()) {
            Comment comment = item.getAnswerComment();
            comment.isAnswerReplyComment = true;
            i.putExtra("com.tencent.news.write.tran", (Parcelable) comment);
            i.putExtra("com.tencent.news.write.orig", (Parcelable) comment);
        } else if (item.isCommentWeiBo()) {
            final Comment comment = item.getFirstComment();
            if (comment != null && !comment.getMsgType().equals("3") && !comment.getIsSupportMsg().equals("1")) {
                i.putExtra("com.tencent.news.write.tran", (Parcelable) comment);
            }
            i.putExtra("com.tencent.news.write.orig", (Parcelable) comment);
        } else {
            // 普通新闻的评论
            Comment comment = new Comment();
            comment.setArticle_imgurl(item.getSingleImageUrl());
            comment.setArticleID(item.getId());
            comment.setArticleTitle(item.getTitle());
            comment.setUrl(item.getUrl());
            i.putExtra("com.tencent.news.write.orig", (Parcelable) comment);
        }
        return show(context, i.getExtras());
    }

    /**
     * Order matters: parseArguments fills the fields the views depend on, and any exception from
     * it dismisses the dialog. bindViews must run before setupEmojiPanels, whose controllers take
     * rootContainer; bindListeners and handleQuickPublish both use emojiInputController.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            parseArguments();
        } catch (Exception e) {
            dismissAllowingStateLoss();
            return;
        }
        setDialogStatusBarColor(Color.parseColor("#80000000"), getDialog());
        if (writeItem != null) {
            bindViews(getDialog());
            setupEmojiPanels();
            bindListeners();
            handleQuickPublish();
            editText.setOnTopicDeletedListener(this);
        }

        // Runs even after binding: closed or forbidden comments and a missing item still end in
        // dismissal.
        if (isCommentSynced || writeItem == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the result code is switched on here: a successful result goes to onLoginResult,
        // which also handles photo request codes; a cancelled one goes to onCameraResult to
        // restore focus.
        switch (resultCode) {
            case Activity.RESULT_OK:
                onLoginResult(requestCode, intent);
                break;
            case Activity.RESULT_CANCELED:
                onCameraResult(requestCode);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);

        // 防止短时间内多次触发点击
        long d = System.currentTimeMillis();
        if (lastClickTime < d || lastClickedViewId != v.getId()) {
            lastClickTime = d + 850;
            lastClickedViewId = v.getId();

            int id = v.getId();
            // Tapping the root container hides the keyboard before dismissing.
            if (id == PublishViewIds.viewIdSlot100) {
                if (emojiInputController != null) {
                    emojiInputController.hideKeyboard();
                }
                dismissAllowingStateLoss();
            } else if (id == ResIds.publishInputArea || id == PublishViewIds.viewIdSlot91) {
                // 点击输入区域不处理
            } else if (id == PublishViewIds.viewIdSlot45 || id == WeiboViewIds.viewN1) {
                openCamera();
            } else if (id == PublishViewIds.viewIdSlot48 || id == ResIds.imageEntry) {
                showPublishPanel();
            } else if (id == ResIds.attachmentLayout) {
                measureLayout.setVisibility(View.GONE);
                hasAttachment = false;
                selectedGif = null;
                resetEditHeight();
                refreshSendState();
            } else if (id == ResIds.attachmentImage) {
                // A local photo is previewed either through AlbumApi or through the gallery API,
                // chosen by a remote switch; without a photo, the GIF's original URL is opened
                // when present.
                if (!TextUtils.isEmpty(srcPhotoPath)) {
                    ArrayList<String> pathList = new ArrayList<String>();
                    pathList.add(srcPhotoPath);
                    if (RemoteConfigValues.isCommentPreviewUseNewGallery()) {
                        AlbumApi albumApi = Services.get(AlbumApi.class);
                        if (albumApi != null) {
                            albumApi.pickImages(getActivity(), pathList, 0);
                        }
                    } else {
                        Services.callMayNull(GalleryPhotoApi.class, api -> showImagePicker(pathList, api));
                    }
                } else if (selectedGif != null) {
                    ArrayList<String> pathList = new ArrayList<String>();
                    if (selectedGif.imgOrig != null && !StringUtil.isEmpty(selectedGif.imgOrig.url)) {
                        pathList.add(selectedGif.imgOrig.url);
                    }
                    CommentViewHelper.openGifGallery(getActivity(), pathList);
                }
            } else if (id == ResIds.closeButton) {
                dismissAllowingStateLoss();
            } else if (id == PublishViewIds.viewIdSlot83) {
                publishComment();
            } else if (id == PublishViewIds.viewIdSlot97) {
                if (hasSelectedTopic()) {
                    ToastHelper2.getInstance().showDefault("选择话题后将自动同步转发");
                    syncWeiboCheckBox.setChecked(true);
                } else if (syncWeiboCheckBox.isEnabled()) {
                    syncWeiboCheckBox.setChecked(!syncWeiboCheckBox.isChecked());
                }
            } else if (id == PublishViewIds.viewIdSlot96) {
                // The box toggles itself on a tap; this branch only forces it back on when a topic
                // is selected.
                if (hasSelectedTopic()) {
                    ToastHelper2.getInstance().showDefault("选择话题后将自动同步转发");
                    syncWeiboCheckBox.setChecked(true);
                }
            } else if (id == PublishViewIds.viewIdSlot78) {
                // Posts a search-icon GIF item tagged clientTag 1 on RxBus; this fragment's own
                // subscription in bindListeners picks it up and onGifItemSelected opens the GIF
                // search.
                CommentGifItem gifItem = new CommentGifItem();
                gifItem.isSearchIcon = true;
                gifItem.clientTag = 1;
                RxBus.getDefault().publish(new CommentGifItemEvent(gifItem));
            }
        }

        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The window is made full size (-1 is MATCH_PARENT) with a transparent background and
        // bottom gravity, so the layout itself decides what is visible.
        Dialog dialog = new ReportDialog(getActivity(), ResourceIdBlockC.resIdB001);
        dialog.setContentView(LAYOUT_RES_ID);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(ResourceIdSubset.resId2131820809);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);

            // parseArguments has not run yet at this point, so the reply comment and item are read
            // from the arguments again only to attach report params; comment data is preferred
            // over item data.
            Bundle args = getArguments();
            Comment comment = null;
            if (args != null) {
                comment = (Comment) args.getParcelable("com.tencent.news.write.tran");
            }

            Item item = null;
            if (args != null) {
                item = (Item) args.getParcelable("com.tencent.news.write");
            }

            new ElementReporter.ElementReporterBuilder()
                    .setElementWithId(dialog.getWindow().getDecorView(), "em_cmt_pub_panel")
                    .setEnableExposure(true)
                    .setClickReportAll(false)
                    .putParams(comment != null ? comment.getAutoReportData() : (item != null ? item.getAutoReportData() : null))
                    .putParams(item != null ? item.getExtraReportParam() : null)
                    .report();
            // 以window根节点作为后续点击事件的逻辑父节点
            ElementReporter.setDefaultLogicParent(dialog.getWindow().getDecorView());
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every release is null-checked because the views and controllers are only created when a
        // write item was present.
        if (emojiInputController != null) {
            emojiInputController.resetKeyboardMonitor();
        }
        if (voiceInputPanel != null) {
            voiceInputPanel.release();
        }

        if (commentGifSubscription != null) {
            commentGifSubscription.unsubscribe();
        }

        if (gifStateSubscription != null) {
            gifStateSubscription.unsubscribe();
        }

        // The input layout's listener is cleared and the layout is taken out of its parent during
        // teardown.
        if (mainInputLayout != null) {
            mainInputLayout.setOnClickListener(null);
            ViewUtils.removeViewSafely(mainInputLayout);
        }

        Disposable disposable = textDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (voiceInputPanel != null) {
            voiceInputPanel.onDestroy();
        }

        if (emojiInputController != null) {
            emojiInputController.onDetached();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null editText means the views were never bound, so there is no draft to save.
        if (editText == null) {
            return;
        }
        // The draft is saved before the watcher is removed; resetMaxHeight makes the next text
        // change compute a new height limit.
        saveDraft();
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
            textWatcher.resetMaxHeight();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts the voice and emoji inputs back to their default modes, then calls
        // onEmojiTabSelected, which schedules the recommended-emoji row to show again.
        if (voiceInputPanel != null) {
            voiceInputPanel.resetInputMode();
        }
        if (emojiInputController != null) {
            emojiInputController.resetPanel();
        }

        if (keyboardListener != null) {
            keyboardListener.onEmojiTabSelected();
        }
    }

    @Override
    public void onTopicDeleted(TopicItem item) {
        // Called when a topic span is deleted from the text. The selection is cleared only when
        // the deleted topic's tpid matches it ignoring case; then the tags and checkbox are
        // refreshed either way.
        if (item != null
                && selectedTopic != null
                && !TextUtils.isEmpty(item.getTpid())
                && item.getTpid().equalsIgnoreCase(selectedTopic.getTpid())) {
            selectedTopic = null;
        }
        highlightTopicTag();
        updateWeiboCheckBox();
        applyWeiboCheckBoxSkin();
    }

    public void setSoftInputResize() {
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Parses the saved draft JSON. On success, result is replaced by the draft text so the code
     * below shows it; if parsing throws, the raw string itself is used as the text.
     */
    public final void restoreDraftFromJson(String result) {
        try {
            Draft draft = new Gson().fromJson(result, Draft.class);
            if (draft != null) {
                String text = draftText = draft.getText();
                photoPath = draft.getPhotoPath();
                srcPhotoPath = draft.getSrcPhotoPath();
                // Photo path and text are recorded as the baseline for isContentChanged, and the
                // draft's request id is reused unless the content changes.
                savedPhotoPath = photoPath;
                selectedGif = draft.gif;
                requestId = draft.getSendRequestID();
                draftTopic = draft.topic;

                // A saved photo takes precedence; the GIF preview is shown only when there is no
                // photo path and the GIF has a 200-size URL.
                if (!TextUtils.isEmpty(photoPath)) {
                    loadSelectedImage(photoPath);
                } else if (draft.gif != null
                        && draft.gif.img200 != null
                        && draft.gif.img200.url != null) {
                    showGifPreview(draft.gif);
                }
                result = text;
            }
        } catch (Exception e) {
            SLog.logException(e);
        }

        // 默认文本优先
        if (TextUtils.isEmpty(defaultText)) {
            editText.setText(result);
            EmojiUtil.setTextWithSelection(editText, result.length());
        } else {
            editText.setText(defaultText);
            EmojiUtil.setTextWithSelection(editText, defaultText.length());
        }

        // Tags are shown after draftTopic is set, so showTopicTags can preselect the draft's
        // topic.
        if (bindTopicList != null && bindTopicList.size() > 0) {
            showTopicTags(bindTopicList);
        }
    }

    public final void loadSelectedImage(String path) {
        // Image decoding is posted to the background pool rather than done on the caller's thread.
        TaskDispatcher.postToBackgroundPool(new PublishDialogFragment$LoadBitmapTask(this, "PublishDialogFragment#getSelectedImage", path));
    }

    public final void onGifItemSelected(CommentGifItem gif) {
        if (gif == null) {
            return;
        }

        // The search icon opens the GIF search panel; a real GIF needs a network connection, then
        // the search panel closes and the preview replaces any current attachment.
        if (gif.isSearchIcon) {
            showGifSearch();
            CommentGifReporter.reportGifDelete();
        } else {
            if (!NetStatusHelper.isConnected()) {
                ToastHelper2.getInstance().showDefault("无法连接到网络\n请稍后再试");
                return;
            }
            // clientTag 3 marks a pick from the related-GIF strip. A tap there while the strip is
            // already hidden is ignored; while the strip is still fading in (alpha below 1)
            // the tap is ignored too.
            if (gif.clientTag == 3) {
                if (gifRelateView != null) {
                    if (gifRelateView.isHide()) {
                        return;
                    }

                    if (gifRelateView.getAlpha() < 1.0f) {
                        return;
                    }
                    gifRelateView.hide();
                }
            }
            hideGifInput();
            showGifPreview(gif);
        }
    }

    /**
     * 样式应用更新
     */
    public final void applyTheme() {
        // Called at the end of bindViews once all themed views are found; nickSettingBar and
        // gifInputPanel are used without null checks, so the layout must contain them.
        SkinHelper.setViewBackgroundRes(roseHintView, ShareDrawables.roseHintBackground);
        SkinHelper.setViewBackgroundRes(dividerView, AttrRes2.attrGroup3Sub7);
        SkinHelper.setViewBackgroundRes(bottomDividerView, AttrRes2.attrGroup2Sub8);
        SkinHelper.setTextColorRes(titleTextView, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(subtitleTextView, AttrRes2.attrGroup4Sub6);
        SkinHelper.setViewBackgroundRes(atButtonView, ResIdsPrimary.resId2130903382);
        SkinHelper.setViewBackgroundRes(emojiButtonView, ResIdsPrimary.resId2130903382);
        SkinHelper.setViewBackgroundRes(closeButtonView, ResIdsPrimary.resId2130903382);
        //头像选择框
        nickSettingBar.applyTheme(isBlackTheme);
        // Two palettes: the black theme swaps backgrounds, text colors and the GIF entry image;
        // the day branch uses the regular attributes.
        if (isBlackTheme) {
            SkinHelper.setImageViewRes(gifEntryView, LayoutIds.LAYOUT_35);
            SkinHelper.setViewBackgroundRes(headerBackgroundView, PublishLayoutIds.layoutIdSlot02);
            SkinHelper.setViewBackgroundRes(mainInputLayout, AttrRes2.attrGroup13Sub1);
            SkinHelper.setViewBackgroundRes(gifInputPanel, AttrRes2.attrGroup13Sub1);
            SkinHelper.setTextColorRes(editText, AttrRes2.attrGroup1Sub5);

            SkinHelper.setTextColorRes(imageIconView, AttrRes2.attrGroup4Sub8);
            SkinHelper.setTextColorRes(topicIconView, AttrRes2.attrGroup4Sub8);
            SkinHelper.setTextColorRes(voiceBtnIconView, AttrRes2.attrGroup3Sub18);
            SkinHelper.setTextColorRes(voiceIconView, AttrRes2.attrGroup4Sub8);
            SkinHelper.setTextColorRes(emojiIconView, AttrRes2.attrGroup1Sub5);
            SkinHelper.setTextColorRes(gifIconFontView, AttrRes2.attrGroup4Sub8);
            SkinHelper.setTextColorRes(photoIconView, AttrRes2.attrGroup4Sub8);
            SkinHelper.setTextColors(syncWeiboTextView, Color.parseColor("#bcbdc2"), Color.parseColor("#bcbdc2"));
            SkinHelper.setViewBackgroundRes(emojiBarLayout, ResIdsPrimary.resId2130904414);
            editText.setHintTextColor(getResources().getColor(AttrRes2.attrGroup1Sub7));
        } else {
            SkinHelper.setImageViewRes(gifEntryView, LayoutIds.LAYOUT_04);
            SkinHelper.setViewBackgroundRes(headerBackgroundView, PublishLayoutIds.layoutIdSlot07);
            SkinHelper.setViewBackgroundRes(mainInputLayout, AttrRes2.attrGroup10);
            SkinHelper.setTextColorRes(editText, AttrRes2.attrGroup4Sub6);
            SkinHelper.setViewBackgroundRes(gifInputPanel, AttrRes2.attrGroup13);

            SkinHelper.setTextColorRes(imageIconView, AttrRes2.attrGroup4Sub6);
            SkinHelper.setTextColorRes(topicIconView, AttrRes2.attrGroup4Sub6);
            SkinHelper.setTextColorRes(voiceBtnIconView, AttrRes2.attrGroup4Sub6);
            SkinHelper.setTextColorRes(voiceIconView, AttrRes2.attrGroup4Sub6);
            SkinHelper.setTextColorRes(emojiIconView, AttrRes2.attrGroup4Sub6);
            SkinHelper.setTextColorRes(gifIconFontView, AttrRes2.attrGroup4Sub6);
            SkinHelper.setTextColorRes(photoIconView, AttrRes2.attrGroup4Sub6);
            SkinHelper.setTextColorRes(syncWeiboTextView, AttrRes2.attrGroup4Sub6);
            SkinHelper.setViewBackgroundRes(emojiBarLayout, ResIdsPrimary.inputBarDayBackground);
            editText.setHintTextColor(getResources().getColor(AttrRes2.attrGroup4Sub11));
        }
        // gif 搜索
        gifInputPanel.applyTheme(isBlackTheme);
        if (gifRelateView != null) {
            gifRelateView.applyTheme(isBlackTheme);
        }
        //表情面板
        if (emojiInputController != null) {
            emojiInputController.applyTheme(isBlackTheme);
        }

        // Checkbox and topic tag skins are reapplied last, because their looks depend on state as
        // well as theme.
        applyWeiboCheckBoxSkin();

        applyTopicTagsTheme();
    }

    public final void applyTopicTagsTheme() {
        if (topicTagLayout != null) {
            // Only TextView children are themed; the row holds tags created by createTopicTagView.
            int count = topicTagLayout.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View child = topicTagLayout.getChildAt(i);
                    if (child instanceof TextView) {
                        applyTopicTagTheme((TextView) child);
                    }
                }
            }
        }
    }

    public final void applyTopicTagTheme(TextView tv) {
        if (tv == null) {
            return;
        }
        // Resets a tag to the unselected background and standard text color.
        SkinHelper.setViewBackgroundRes(tv, ResIdsPrimary.resId2130905618);
        SkinHelper.setTextColorRes(tv, AttrRes2.attrGroup4Sub13);
    }

    public final void updatePublishButton() {
        refreshSendState();
    }

    /**
     * Used by createTopicTagView and highlightTopicTag to switch a tag between the selected and
     * unselected backgrounds.
     */
    public final void applyTopicTagSelected(TextView tv, boolean selected) {
        if (tv == null) {
            return;
        }

        if (selected) {
            SkinHelper.setViewBackgroundRes(tv, ResIdsPrimary.resId2130903145);
        } else {
            SkinHelper.setViewBackgroundRes(tv, ResIdsPrimary.resId2130905618);
        }
    }

    /**
     * 是否显示同步到微博入口
     */
    public final void updateWeiboEntryVisibility() {
        // The checkbox and its label are shown only when all six checks pass. For example a reply
        // has publish type 2, so they are hidden, and buildPublishObj then never asks for a
        // generated post because it requires the box to be visible.
        boolean isOpenWeibo = RDConfig.getLegacySwitch("enable_show_weibo_entrance", false);
        boolean isSyncWeibo = WeiboSwitchManager.isWeiboEnabled();
        boolean isTypeOK = writeItem != null && writeItem.isCommentSyncWeibo();
        boolean isCommentType = getPublishType() == 1;
        // isFullyLoggedIn() is true only for an OEM (Huawei) account login; as in LoginGuard,
        // every other state counts as ok here.
        boolean isLoginOk = !UserInfoManager.isFullyLoggedIn();

        // The log line names four of the flags so a hidden entry can be traced.
        boolean visibility = isOpenWeibo && isCommentType && isTypeOK && isSyncWeibo && isLoginOk && !AppEnv.isPlusVersion();
        syncWeiboCheckBox.setVisibility(visibility ? View.VISIBLE : View.GONE);
        syncWeiboTextView.setVisibility(visibility ? View.VISIBLE : View.GONE);

        if (!visibility) {
            LogFacade.error("PublishDialogFragment", String.format("can not create weibo, isRemoteOk:%s, isItemOk:%s, isWriteComment:%s, isLoginOk:%s,", isSyncWeibo, isTypeOK, isCommentType, isLoginOk));
        }
    }

    /**
     * 在一组话题里查找与草稿话题匹配的话题
     */
    public final void findSelectedTopicIn(final List<TopicItem> topicList) {
        // Does nothing without a draft topic id. Matching ignores case and the first match wins;
        // when nothing matches, selectedTopic keeps its current value.
        if (draftTopic == null) {
            return;
        }
        String tpid = draftTopic.getTpid();
        if (TextUtils.isEmpty(tpid)) {
            return;
        }

        if (!CollectionUtils.isEmpty(topicList)) {
            for (TopicItem item : topicList) {
                if (item != null && tpid.equalsIgnoreCase(item.getTpid())) {
                    selectedTopic = item;
                    break;
                }
            }
        }
    }

    public final void updateEditHeight() {
        // With an image or GIF present, the edit text gets bottom padding equal to the attachment
        // layout's measured height; without one the padding goes back to 0. Called from the
        // attachment layout's layout callback.
        if (!hasAttachment && selectedGif == null) {
            resetEditHeight();
        } else {
            setEditHeightToMeasured();
        }
    }

    public void updateGifRelate(String text) {
        if (gifRelateView == null) {
            return;
        }

        // Related GIFs are fetched only when GIF input is enabled, the item supports related GIFs
        // and the dialog is not text-only; blank text hides the strip instead.
        if (!isGifEnabled) {
            return;
        }

        if (CommentGifUtils.isCommentGifRelated(writeItem) && !onlyTextMode) {
            if (StringUtil.isBlank(text)) {
                gifRelateView.hide();
            }
            if (!StringUtil.isBlank(text)) {
                gifRelateView.startFetch(text);
            }
        }
    }

    public final CommentPublishObj buildPublishObj() {
        // A new id is made when there is none or the text plus photo path no longer matches the
        // draft baseline; otherwise the id restored from the draft is kept.
        if (TextUtils.isEmpty(requestId) || isContentChanged()) {
            requestId = "request_publish" + System.currentTimeMillis();
        }

        // Clearing the field here also makes getPublishType return 1 for the object built below
        // and for any later call.
        if (replyComment != null && "w_tx".equals(replyComment.getCattr())) {
            replyComment = null;
        }

        CommentPublishObj cmt = new CommentPublishObj(requestId, getPublishType(), 0, false,
                isCommentSynced, hasAttachment, isDraftImage, false, shareSource, writeChannel,
                publishSource, commentContent, publishExtra, shareAppendText, commentId, imageUrl,
                videoId, graphicLiveId, graphicLiveChannel, extraText, commentCattr, photoPath, draftTextMirror, replyQuote,
                quoteText, articleId, replyId, "", "", "", locationItem, replyComment,
                writeItem, "");

        // Marked as slide show when the item's rose flag is "2"; the origin comment, GIF list,
        // theme and source flags are copied onto the object.
        cmt.setIsSlideShow(writeItem != null && "2".equals(writeItem.getRoseFlag()));
        cmt.mOrigComment = originComment;

        cmt.gifs = CommentGifUtils.getGifList(selectedGif);
        cmt.isBlackOrNight = isBlackTheme;
        cmt.setFromDetail(isFromCommentDetail);
        cmt.setPhotoFrom(isPhotoFrom);

        // A generated post is requested only when the sync box is both visible and checked; it
        // then gets a new random relate_post_id and, if selected, the topic.
        cmt.isGenerateWeiBo = syncWeiboCheckBox.getVisibility() == View.VISIBLE && syncWeiboCheckBox.isChecked();
        if (cmt.isGenerateWeiBo) {
            cmt.relate_post_id = UUID.randomUUID().toString();
            if (hasSelectedTopic()) {
                cmt.generateWeiBoAttachedTopicItem = selectedTopic;
            }
            if (editText != null && editText.getText() != null) {
                // Tags are built from a copy of the text, so removing topic spans for posts with a
                // photo or GIF never changes what the user sees.
                Editable editable = Editable.Factory.getInstance().newEditable(editText.getText());
                // 存在图片或者gif时对话题文本做处理
                if (!StringUtil.isEmpty(cmt.attachedLocalPhotoPath) || !CollectionUtils.isEmpty(cmt.gifs)) {
                    WBSpanHelper.removeTopicSpans(editable);
                }
                WBSpanHelper.TagAndExt tagAndExt = WBSpanHelper.buildTagAndExt(editable);
                if (tagAndExt != null) {
                    cmt.weibo_tag = tagAndExt.fakeTagStr;
                    cmt.weibo_tag_ext_str = GsonProvider.getGsonInstance().toJson(tagAndExt.fakeTagExt);
                    cmt.weibo_tag_ext_obj = tagAndExt.fakeTagExt;
                }
            }
        }
        return cmt;
    }

    public void reportCommentAction(String articleId, String replyId, boolean isDelete) {
        // Removes the stored draft for this publish type, article and reply; used by saveDraft
        // when there is nothing worth keeping.
        CommentViewHelper.removeDraft(getPublishType(), articleId, replyId);
    }

    public final void setPublishEnabled(boolean isEnabled) {
        // The enabled flag is always applied; skin changes are skipped once the activity is gone
        // or finishing.
        publishButton.setEnabled(isEnabled);
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (isBlackTheme) {
                publishButton.setBackgroundResource(ResIdsPrimary.resId2130904413);
                publishButton.setTextColor(Color.parseColor("#ced1d5"));
            } else {
                SkinHelper.setViewBackgroundRes(publishButton, ResIdsPrimary.resId2130903109);
                SkinHelper.setTextColorRes(publishButton, AttrRes2.attrGroup4Sub10);
            }
        }
    }

    public final void setEditHeightToMeasured() {
        // Bottom padding equal to the attachment layout's measured height; a GONE layout measures
        // 0.
        ViewUtils.setPaddingBottom(editText, measureLayout.getMeasuredHeight());
    }

    public final void resetEditHeight() {
        ViewUtils.setPaddingBottom(editText, 0);
    }

    public final TextView createTopicTagView(TopicItem topic, boolean selected) {
        // Returns null for a null topic, an empty name, or when the fragment has no activity;
        // callers skip null views.
        TextView tv = null;
        if (topic == null) {
            return null;
        }

        String tpname = topic.getTpname();
        if (StringUtil.isEmpty(tpname)) {
            return null;
        }

        final Activity activity = getActivity();
        if (activity != null) {
            tv = new TextView(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.rightMargin = getTopicTagMargin();
            tv.setLayoutParams(layoutParams);
            tv.setText(formatTopicName(tpname));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TOPIC_TAG_TEXT_SIZE);
            // The TopicItem is stored as the view tag; onTopicTagClick and highlightTopicTag read
            // the topic back from it.
            tv.setTag(topic);
            tv.setOnClickListener(getTopicTagClickListener(tv));
            tv.setPadding(DimenUtils.dp2px(TOPIC_TAG_LEFT_PADDING), DimenUtils.dp2px(TOPIC_TAG_TOP_PADDING),
                    DimenUtils.dp2px(TOPIC_TAG_RIGHT_PADDING), DimenUtils.dp2px(TOPIC_TAG_BOTTOM_PADDING));
            SkinHelper.setTextColorRes(tv, AttrRes2.attrGroup4Sub13);
            applyTopicTagSelected(tv, selected);
        }
        return tv;
    }

    private View.OnClickListener getTopicTagClickListener(final TextView tagView) {
        // Wraps onTopicTagClick with the same before/after click reporting that onClick uses.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onTopicTagClick(tagView);
                EventCollector.getInstance().onViewClicked(v);
            }
        };
    }

    public final int getTopicTagMargin() {
        return DimenUtils.dp2px(TOPIC_TAG_MARGIN);
    }

    public final String formatTopicName(String tpname) {
        // Names up to 15 characters become "#name#". Longer ones keep the first 15 characters
        // after a leading "#" and end with "..." with no closing "#"; for example a 20-character
        // name becomes "#" plus 15 characters plus "...". Empty or null input gives "".
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isEmpty(tpname)) {
            if (tpname.length() > TOPIC_TAG_MAX_LENGTH) {
                sb.append("#");
                sb.append(tpname.substring(0, TOPIC_TAG_MAX_LENGTH));
                sb.append("...");
                return sb.toString();
            }
            return String.format("#%s#", tpname);
        }
        return "";
    }

    public final void parseArguments() {
        // Most keys are read only when present, so missing keys leave the field defaults in place;
        // a null Bundle only sets the initial checkbox flag to false.
        Bundle args = getArguments();
        boolean isWeiboChecked;
        if (args != null) {
            isWeiboChecked = args.containsKey("is_checked_weibo_check_box")
                    ? args.getBoolean("is_checked_weibo_check_box", false) : false;
            if (args.containsKey("is_at_diffusion_tab")) {
                isAtDiffusionTab = args.getBoolean("is_at_diffusion_tab", false);
            }
            if (args.containsKey("is_from_comment_detail")) {
                isFromCommentDetail = args.getBoolean("is_from_comment_detail");
            }
            if (args.containsKey("is_photofrom")) {
                isPhotoFrom = args.getBoolean("is_photofrom");
            }
            // The write item is read and parseShareText runs before the reply block below, because
            // the reply quote cap uses shareTextLimit set there.
            if (args.containsKey("com.tencent.news.write")) {
                writeItem = (Item) args.getParcelable("com.tencent.news.write");
                parseShareText();
            }

            onlyTextMode = args.getBoolean("com.tencent.write.only.text", false);
            if (args.containsKey("com.tencent.news.write.channel")) {
                writeChannel = args.getString("com.tencent.news.write.channel");
            }
            if (args.containsKey("com.tencent.news.write.img")) {
                imageUrl = args.getString("com.tencent.news.write.img");
            }
            if (args.containsKey("com.tencent.news.write.vid")) {
                videoId = args.getString("com.tencent.news.write.vid");
            }

            // 读取关联的话题列表
            if (args.containsKey("write_comment_bind_topic_list")) {
                bindTopicList = args.getParcelableArrayList("write_comment_bind_topic_list");
                if (!CollectionUtils.isEmpty(bindTopicList)) {
                    WeiboPublishUtils.logBindTopicKey("[@PublishDialogFragment#getIntentData] get mBindTopicList not empty");
                }
            }

            // 评论转发按钮的位置
            if (args.containsKey("write_comment_is_right")) {
                writeCommentRight = args.getBoolean("write_comment_is_right");
            }

            if (args.containsKey("com.tencent.news.write.graphiclivechlid")) {
                graphicLiveChannel = args.getString("com.tencent.news.write.graphiclivechlid");
            }

            if (args.containsKey("com.tencent.news.write.isRoseDetail")) {
                isRoseDetail = args.getBoolean("com.tencent.news.write.isRoseDetail", false);
            }

            if (args.containsKey("ENABLE_GIF_INPUT_ENTRY")) {
                isGifEnabled = args.getBoolean("ENABLE_GIF_INPUT_ENTRY");
            }

            // Checked after the GIF flag argument, so article type "334" disables GIF input
            // whatever that argument says.
            if (writeItem != null && "334".equalsIgnoreCase(writeItem.getArticletype())) {
                isGifEnabled = false;
            }

            if (args.containsKey("com.tencent.news.write.tran")) {
                replyComment = (Comment) args.getParcelable("com.tencent.news.write.tran");
                if (replyComment != null) {
                    replyId = replyComment.getReplyId();
                    commentCattr = replyComment.getCattr();
                    String name = replyNameText = PublishCommentDialogUtilsKt.getCommentNickname(replyComment);
                    // Quote format is " || @name:content", using the comment's char name when
                    // isOpenMb is true and the char name is non-empty, otherwise the nickname.
                    replyQuote = " || @"
                            + (replyComment.isOpenMb()
                            && !TextUtils.isEmpty(replyComment.getChar_name())
                            && replyComment.getChar_name().length() > 0
                            ? replyComment.getChar_name()
                            : name)
                            + ":"
                            + replyComment.getReplyContent();
                    // For replies the quote is capped at L = shareTextLimit + 30: longer quotes
                    // keep L - 3 characters plus "...". Example: URL length 40 gives
                    // shareTextLimit 28 and L = 58, so a 70-character quote becomes 55 characters
                    // plus "...".
                    if (getPublishType() == 2
                            && replyQuote.length() > shareTextLimit + 30) {
                        replyQuote = replyQuote.substring(0, (shareTextLimit + 30 - 3)) + "...";
                    }
                }
            }
            // An explicit theme argument wins; without it, article type "1" turns on the black
            // theme only for new comments, not replies.
            if (args.containsKey("com.tencent.write.is.black")) {
                isBlackTheme = args.getBoolean("com.tencent.write.is.black", false);
            } else if (writeItem != null && "1".equalsIgnoreCase(writeItem.getArticletype()) && replyComment == null) {
                isBlackTheme = true;
            }

            hintText = args.getString("com.tencent.write.hint");
            defaultText = args.getString("com.tencent.write.default_text");
            if (args.containsKey("com.tencent.news.write.tran.rosecomment")) {
                roseComment = (RoseComment) args.getParcelable("com.tencent.news.write.tran.rosecomment");
            }
            if (args.containsKey("com.tencent.write.from.slideshow.listcell")) {
                fromSlideShow = args.getBoolean("com.tencent.write.from.slideshow.listcell", false);
            }

            args.getString("video_detail_page_algo");

            if (args.containsKey("com.tencent.news.write.orig")) {
                originComment = (Comment) args.getParcelable("com.tencent.news.write.orig");
            }

            if (args.containsKey("key_quick_publish_from")) {
                quickPublishFrom = args.getString("key_quick_publish_from");
            }
        } else {
            isWeiboChecked = false;
        }

        // Built after all arguments so both the diffusion-tab flag and the initial checkbox flag
        // are known.
        btnStateController = new PublishGuideState(isAtDiffusionTab, isWeiboChecked);

        // The reply comment's id is preferred; the item's comment id is the fallback, and
        // commentId stays "" when neither is non-empty.
        if (replyComment != null && replyComment.getCommentID() != null && replyComment.getCommentID().length() > 0) {
            commentId = replyComment.getCommentID();
        } else if (writeItem != null && writeItem.getCommentid() != null && writeItem.getCommentid().length() > 0) {
            commentId = writeItem.getCommentid();
        }

        // Depends on replyComment, so it must be computed after the reply block above.
        isRoseSlide = writeItem != null
                && "2".equals(writeItem.getRoseFlag())
                && replyComment == null;
    }

    public final boolean hasSelectedTopic() {
        return selectedTopic != null;
    }

    public final int getPublishType() {
        // 2 when replying, otherwise 1.
        if (replyComment != null) {
            return 2;
        }
        return 1;
    }

    /**
     * 显示话题标签
     */
    public final void showTopicTags(final List<TopicItem> topicList) {
        // Rebuilds the whole tag row. findSelectedTopicIn runs first so the draft's topic, found
        // in this same list, is marked by reference equality while the tags are created.
        if (topicTagLayout == null) {
            return;
        }

        if (!CollectionUtils.isEmpty(topicList)) {
            findSelectedTopicIn(topicList);
            topicTagLayout.removeAllViews();
            TextView topicTagView;
            for (TopicItem topic : topicList) {
                if (topic == null) {
                    continue;
                }
                topicTagView = createTopicTagView(topic, topic == selectedTopic);
                if (topicTagView != null) {
                    topicTagLayout.addView(topicTagView);
                }
            }

            if (hasSelectedTopic()) {
                // With a selection, the topic is written into the text at once.
                refreshTopicTags();
                // Highlighting is posted to the layout's main-thread queue so it runs after layout,
                // when tag positions are available for scrolling.
                topicTagLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        highlightTopicTag();
                    }
                });
            }

            ViewUtils.setVisibilityValue(topicScrollView, View.VISIBLE);
            refreshTopicTagsAsync();

            // The exposure flag for the side given by writeCommentRight is set once and never
            // cleared here.
            if (writeItem != null) {
                if (!writeCommentRight) {
                    if (!writeItem.isClientIsCommentBindTopicExposeLeft()) {
                        writeItem.setClientIsCommentBindTopicExposeLeft(true);
                    }
                } else {
                    if (!writeItem.isClientIsCommentBindTopicExposeRight()) {
                        writeItem.setClientIsCommentBindTopicExposeRight(true);
                    }
                }
            }
        } else {
            // An empty or null list hides the row and drops any selection.
            selectedTopic = null;
            ViewUtils.setVisibilityValue(topicScrollView, View.GONE);
        }

        // Checkbox state and skin are refreshed on both paths because selectedTopic may have
        // changed.
        updateWeiboCheckBox();
        applyWeiboCheckBoxSkin();
    }

    public final void setupEmojiPanels() {
        // The keyboard listener must exist first, since both listener lists below include it.
        createKeyboardListener();
        voiceInputPanel = new CommentVoiceInputController(getActivity(), rootContainer, this, isBlackTheme);
        voiceInputPanel.initialize();
        emojiInputController = new EmojiInputController(getActivity(), rootContainer, this,
                writeItem, isBlackTheme, !isGifEnabled);
        // The emoji quick-publish entry selects position 1 before initialize so the panel starts
        // there.
        if (!TextUtils.isEmpty(quickPublishFrom) && quickPublishFrom.equals("quick_publish_from_emoji")) {
            emojiInputController.setSelectedPosition(1);
        }
        emojiInputController.initialize();
        // Cross-wiring: the voice panel is given the emoji controller plus the keyboard listener,
        // and the emoji controller is given the voice panel plus the keyboard listener, so
        // switching one input notifies the other.
        List<EmojiInputListener> emojiListenerList = new ArrayList<>();
        emojiListenerList.add(emojiInputController);
        emojiListenerList.add(keyboardListener);

        List<EmojiInputListener> voiceListenerList = new ArrayList<>();
        voiceListenerList.add(voiceInputPanel);
        voiceListenerList.add(keyboardListener);
        voiceInputPanel.setEmojiListeners(emojiListenerList);
        emojiInputController.setListeners(voiceListenerList);
        // A forced emoji panel from the arguments is shown only after everything is wired.
        showEmojiPanelIfForced(emojiInputController);
    }

    public final void createKeyboardListener() {
        keyboardListener = new EmojiInputListener() {

            private void showRecommendList() {
                ViewUtils.setVisibleOrGone(recommendEmojiList, true);
                ViewUtils.setClickableValue(recommendEmojiList, true);
            }

            @Override
            public void onEmojiTabSelected() {
                // 当前已显示，无需再显示
                if (ViewUtils.isVisible(recommendEmojiList)) {
                    return;
                }
                if (isCommentHidden(writeItem)) {
                    ViewUtils.setVisibleOrGone(recommendEmojiList, false);
                    return;
                }
                // The row appears 400 ms later, on the main thread.
                AppUtil.postToMainThreadDelayed(() -> showRecommendList(), 400L);
            }

            @Override
            public void onGifTabSelected() {
                if (isCommentHidden(writeItem)) {
                    ViewUtils.setVisibleOrGone(recommendEmojiList, false);
                    return;
                }
                // INVISIBLE keeps the row's space in the layout while the GIF tab is shown; it is
                // also made unclickable.
                ViewUtils.setVisibilityValue(recommendEmojiList, View.INVISIBLE);
                ViewUtils.setClickableValue(recommendEmojiList, false);
            }
        };
    }

    public final void bindListeners() {
        // Most views share onClick, which switches on the view id; the root container's handler is
        // the one that dismisses.
        rootContainer.setOnClickListener(this);
        mainInputLayout.setOnClickListener(this);
        atButtonView.setOnClickListener(this);
        emojiButtonView.setOnClickListener(this);
        closeButtonView.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        photoPreview.setOnClickListener(this);
        measureLayout.setOnClickListener(this);
        // 布局变化时更新输入框高度
        measureLayout.setMeasureBack(new SizeChangeCallback() {
            @Override
            public void onLayoutChanged(boolean changed, int left, int top, int right, int bottom) {
                updateEditHeight();
            }

            @Override
            public void onSizeChanged(int w, int h) {
            }
        });
        imageIconView.setOnClickListener(this);
        gifInputPanel.setOnClickListener(this);
        gifEntryView.setOnClickListener(this);
        syncWeiboTextView.setOnClickListener(this);
        gifRelateView.setOnClickListener(this);
        syncWeiboCheckBox.setOnClickListener(this);
        // Exposure reporting for the checkbox reads its checked state through the dynamic params
        // supplier.
        AutoReportKt.reportExposure(syncWeiboCheckBox, "em_forward_checkbox", params -> bindAutoReportParams(params));

        editText.addTextChangedListener(textWatcher);
        // The back key reaches the edit text before the IME, and onBackPressedDismiss closes the
        // dialog.
        editText.setOnBackPreImeListener(() -> onBackPressedDismiss());

        // 监听GIF选择事件
        if (commentGifSubscription == null) {
            commentGifSubscription = RxBus.getDefault().toObservable(CommentGifItemEvent.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommentGifItemEvent>() {
                @Override
                public void call(CommentGifItemEvent gifItemEvent) {
                    if (gifItemEvent != null && gifItemEvent.item != null) {
                        CommentGifItem commentGifItem = gifItemEvent.item;
                        // Only GIF events tagged clientTag 1 or 3 are handled; 1 is the tag set on
                        // gifInputPanel in bindViews and on the search icon posted by onClick.
                        if (commentGifItem.clientTag == 1 || commentGifItem.clientTag == 3) {
                            onGifItemSelected(commentGifItem);
                        }
                    }
                }
            });
        }

        // 监听gif面板选择
        if (gifStateSubscription == null) {
            gifStateSubscription = RxBus.getDefault().toObservable(CommentGifEvent.class)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommentGifEvent>() {
                @Override
                public void call(CommentGifEvent commentGifEvent) {
                    // A GIF panel event closes the GIF panel and shows the emoji panel.
                    hideGifInput();
                    emojiInputController.showEmojiPanel();
                }
            });
        }
        syncWeiboCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, isChecked);
                // With a topic selected, any uncheck is undone; setChecked only calls the listener
                // again when the state actually changes, so this does not loop. Without a topic,
                // the user's choice is recorded through notifySyncWeibo.
                if (hasSelectedTopic()) {
                    syncWeiboCheckBox.setChecked(true);
                } else {
                    notifySyncWeibo();
                }
                EventCollector.getInstance().onCompoundButtonChecked(compoundButton, isChecked);
            }
        });
    }

    /**
     * 初始化推荐表情
     */
    public final void setupRecommendEmoji(Dialog writePublishDialog) {
        recommendEmojiList = (RecyclerView) writePublishDialog.findViewById(PublishViewIds.viewIdSlot50);
        // The column count is computed from the dialog's context; taps on an item go to
        // insertEmoji.
        recommendEmojiList.setLayoutManager(new PublishDialogFragment$NoVerticalScrollLayoutManager(
                this, writePublishDialog.getContext(), EmojiUtil2.calcEmojiColumns(writePublishDialog.getContext())));
        RecommendEmojiAdapter adapter = new RecommendEmojiAdapter(EmojiDimens.emojiSpacing, EmoticonCommentUtils.isEmoticonCommentMode(writeItem));
        recommendEmojiList.setAdapter(adapter);
        adapter.setClickListener((view, item) -> insertEmoji(view, item));
    }

    public final void parseShareText() {
        // Builds the share text " || #tag# " plus title and URL, with the item's attached info
        // added for article type "102". The URL must be non-null here because its length is read
        // for shareTextLimit.
        if (writeItem != null) {
            if ("102".equals(writeItem.getArticletype())) {
                shareAppendText = " || #我在看直播# " + writeItem.getNewsAppExAttachedInfo()
                        + writeItem.getTitle() + writeItem.getUrl();
            } else {
                shareAppendText = " || #我在看新闻# " + writeItem.getTitle() + writeItem.getUrl();
            }

            shareTextLimit = writeItem.getUrl().length() - 12;
            articleId = writeItem.getId();
            // isCommentSynced is only changed when the item has a non-empty comment id.
            if (writeItem.getCommentid() != null && writeItem.getCommentid().length() > 0) {
                // 评论已关闭或已被封禁
                isCommentSynced = writeItem.getCommentid().equals("-1") || ForbiddenCommentStore.isForbidden(writeItem.getId());
            }
            graphicLiveId = writeItem.getGraphicLiveID();

            // RSS items set the share source to "dingyue"; other items keep "".
            if (writeItem.getIsRss()) {
                shareSource = "dingyue";
            }
        }
    }

    public final void bindViews(Dialog writePublishDialog) {
        // Views are looked up once; setupRecommendEmoji runs right after the edit text is found,
        // before most toolbar views.
        rootContainer = writePublishDialog.findViewById(PublishViewIds.viewIdSlot100);
        bottomContainer = writePublishDialog.findViewById(ResIds.bottomContainer);
        roseHintView = writePublishDialog.findViewById(ResIds.roseHint);
        dividerView = writePublishDialog.findViewById(ResIds.divider);
        atButtonView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot45);
        emojiButtonView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot48);
        closeButtonView = writePublishDialog.findViewById(ResIds.closeButton);
        bottomDividerView = writePublishDialog.findViewById(ResIds.bottomDivider);
        titleTextView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot46);
        subtitleTextView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot49);

        mainInputLayout = writePublishDialog.findViewById(ResIds.publishInputArea);

        nickSettingBar = writePublishDialog.findViewById(PublishViewIds.viewIdSlot13);

        headerBackgroundView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot14);
        publishButton = writePublishDialog.findViewById(PublishViewIds.viewIdSlot83);
        AutoReportKt.setElementId(publishButton, "em_cmt_pub_btn");
        emojiBarLayout = writePublishDialog.findViewById(ResIds.inputBar);
        measureLayout = writePublishDialog.findViewById(ResIds.attachmentLayout);
        photoPreview = writePublishDialog.findViewById(ResIds.attachmentImage);
        editText = writePublishDialog.findViewById(ResIds.publishEditText);
        topicContainer = writePublishDialog.findViewById(ResIds.topicContainer);
        setupRecommendEmoji(writePublishDialog);

        if (onlyTextMode) {
            topicContainer.setVisibility(View.GONE);
        }
        imageIconView = writePublishDialog.findViewById(ResIds.imageEntry);
        toolbarView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot87);
        topicIconView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot61);
        emojiToolbarView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot63);
        voiceBtnIconView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot88);
        voiceIconView = writePublishDialog.findViewById(ResIds.voiceIcon);
        emojiIconView = writePublishDialog.findViewById(ResIds.emojiIcon);
        photoIconView = writePublishDialog.findViewById(ResIds.photoIcon);
        syncWeiboCheckBox = writePublishDialog.findViewById(PublishViewIds.viewIdSlot96);
        VoteViewHelper.INSTANCE.setRepostDescription(syncWeiboCheckBox);
        // Enlarges the checkbox's touch area by 8 dp and 2 dp on two sides without changing its
        // drawn size.
        TouchAreaUtils.expandTouchAreas(DimenUtils.dp2px(8), 0, 0, DimenUtils.dp2px(2), syncWeiboCheckBox);
        syncWeiboTextView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot97);

        if (AppEnv.isPlusVersion()) {
            if (publishButton != null) {
                publishButton.setButtonSize(ButtonSize.PLUS);
            }
            ViewUtils.setVisibleOrGone(toolbarView, true);
            ViewUtils.setVisibleOrGone(emojiToolbarView, true);
        }

        if (editText != null) {
            // Hint order: an explicit hint wins; otherwise rose-detail replies get a short reply
            // prompt, other replies name the replied user, and new comments get a default prompt.
            // isAtDiffusionTab then overrides all of these.
            if (!TextUtils.isEmpty(hintText)) {
                editText.setHint(hintText);
            } else if (isRoseDetail) {
                if (replyNameText.length() > 0) {
                    textDisposable = PublishCommentDialogUtilsKt.tryExecuteRemoteCloseOrder(replyComment, this);
                    editText.setHint("回复:");
                } else {
                    editText.setHint("");
                }
            } else {
                if (replyNameText.length() > 0) {
                    textDisposable = PublishCommentDialogUtilsKt.tryExecuteRemoteCloseOrder(replyComment, this);
                    editText.setHint("回复" + replyNameText + ":");
                } else {
                    editText.setHint("优质评论将会被优先展示");
                }
            }

            if (isAtDiffusionTab) {
                editText.setHint("转发文章，留下精彩想法");
            }

            // The draft load starts only after the hint is set; the draft text is set on the edit
            // text later.
            loadDraft();

            SkinHelper.setTextColorRes(editText, AttrRes2.attrGroup4Sub6);

            if (emojiBarLayout != null) {
                SkinHelper.setViewBackgroundRes(emojiBarLayout, AttrRes2.inputBarBackground);
                if (paddingTop == 0) {
                    paddingTop = getResources().getDimensionPixelSize(PublishIconIds.iconIdSlot02);
                }

                if (paddingSide == 0) {
                    paddingSide = getResources().getDimensionPixelSize(PublishIconIds.iconIdSlot01);
                }
                emojiBarLayout.setPadding(paddingSide, paddingTop, paddingSide, paddingTop);
            }
        }

        // Sending starts disabled; the text watcher and attachment handlers turn it on.
        setPublishEnabled(false);
        updatePublishType();
        updateWeiboCheckBox();
        applyWeiboCheckBoxSkin();

        // Rose slide items hide the text input and show the hint view; otherwise the keyboard is
        // forced visible and the window resizes above it.
        if (isRoseSlide) {
            mainInputLayout.setVisibility(View.GONE);
            roseHintView.setVisibility(View.VISIBLE);
        } else {
            mainInputLayout.setVisibility(View.VISIBLE);
            roseHintView.setVisibility(View.GONE);
            writePublishDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        associationEmojiView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot81);
        associationEmojiView.setIsBlack(isBlackTheme);
        emojiPanelContainer = writePublishDialog.findViewById(ResIds.emojiPanelContainer);
        EmojiSyncManager.getInstance().loadLocalEmojiData(getActivity());

        updateWeiboEntryVisibility();
        gifIconFontView = writePublishDialog.findViewById(ResIds.gifIcon);
        gifContainerView = writePublishDialog.findViewById(ResIds.gifContainer);
        //gif
        gifInputPanel = writePublishDialog.findViewById(PublishViewIds.viewIdSlot91);
        gifInputPanel.setClientTag(1);
        gifInputPanel.setScene("comment");
        gifRelateView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot93);
        // The related-GIF strip is removed for items without related GIFs and in text-only mode,
        // matching the checks in updateGifRelate.
        if (!CommentGifUtils.isCommentGifRelated(writeItem) || onlyTextMode) {
            gifRelateView.setVisibility(View.GONE);
        }
        gifEntryView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot78);

        topicScrollView = writePublishDialog.findViewById(PublishViewIds.viewIdSlot42);
        topicTagLayout = writePublishDialog.findViewById(PublishViewIds.viewIdSlot10);
        // applyTheme runs only after every view it touches has been found above.
        applyTheme();
        FoldDeviceUtils.hideView(writePublishDialog.findViewById(ResIds.foldHideArea));
        FoldDeviceUtils.hideView(writePublishDialog.findViewById(ResIds.emojiPanelContainer));
        // Emoji panel, GIF entry and recommended row follow the item's emoticon-comment rules; the
        // GIF entry is hidden in emoticon-comment mode as well as when comments are hidden.
        ViewUtils.setVisibleOrGone(emojiPanelContainer, !EmoticonCommentUtils.isEmoticonCommentDisabled(writeItem));
        ViewUtils.setVisibleOrGone(gifContainerView, !EmoticonCommentUtils.isEmoticonCommentMode(writeItem) && !isCommentHidden(writeItem));

        ViewUtils.setVisibleOrGone(recommendEmojiList, !isCommentHidden(writeItem));
    }

    public final void loadDraft() {
        // The draft read runs as a background task.
        TaskDispatcher.postToBackgroundPool(new PublishDialogFragment$CommentHintTask(this, "PublishDialogFrg.loadDraft"));
    }

    public final void handleQuickPublish() {
        Dialog dialog = getDialog();
        // Needs both a window and a quick-publish source. The emoji source hides the keyboard and
        // opens the emoji panel; the gallery source attaches the photo paths passed in the
        // arguments.
        if (dialog != null && dialog.getWindow() != null && !TextUtils.isEmpty(quickPublishFrom)) {
            if (quickPublishFrom.equals("quick_publish_from_emoji")) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                emojiInputController.showEmojiPanel();
            } else if (quickPublishFrom.equals("quick_publish_from_gallery")) {
                onPhotoSelected(getArguments().getString("key_photo_path"), getArguments().getString("key_photo_src_path"));
            }
        }
    }

    /**
     * 判断输入内容或图片是否相对草稿被修改过
     */
    public final boolean isContentChanged() {
        // Compares concatenated strings, so a null becomes "null". Example: draft text "ab" with
        // no photo gives "abnull"; publishing "ab" with no photo also gives "abnull", so the
        // content counts as unchanged and the request id is kept.
        return !(commentContent + photoPath).equals(draftText + savedPhotoPath);
    }

    public final boolean isCommentHidden(Item item) {
        return EmoticonCommentUtils.shouldHideEmoticonComment(item);
    }

    public final void openGalleryPicker() {
        Services.callMayNull(GalleryNavigationApi.class, b -> openGallery(b));
    }

    /**
     * 拍照
     */
    public final void openCamera() {
        // If permission is not yet granted the request returns false and this method exits; the
        // callback calls openCamera again once permission is granted.
        PermissionRequest2.PermissionCallback permissionCallback = new PermissionRequest2.PermissionCallback() {
            @Override
            public void onPermissionGrant(Context context, int requestedCode) {
                openCamera();
            }
        };
        if (!PermissionHelper.requestPermissionsWithListener(getActivity(), PermissionConfig.commentPublishTakePhoto, permissionCallback)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(getActivity(), DefaultRouterComponent.getInstance().getTarget(PATH_COMMENT_IMAGE_PREVIEW));
        intent.putExtra(KEY_ACTION, KEY_TAKE_PHOTO);
        // The current photo path goes along only when an attachment already exists.
        if (hasAttachment) {
            intent.putExtra(KEY_PATH, photoPath);
        }
        // Request code 130 comes back through onActivityResult: onLoginResult reads the photo
        // paths from a successful result, onCameraResult restores focus on a cancelled one.
        startActivityForResult(intent, 130);
    }

    public final void onPhotoSelected(final String photoPath, final String originPhotoPath) {
        // Both paths must be non-empty. The input is shown again, even for rose slide items, and
        // any GIF is dropped in favor of the photo.
        if (!TextUtils.isEmpty(photoPath) && !TextUtils.isEmpty(originPhotoPath)) {
            roseHintView.setVisibility(View.GONE);
            mainInputLayout.setVisibility(View.VISIBLE);
            editText.requestFocus();
            this.photoPath = photoPath;
            this.srcPhotoPath = originPhotoPath;
            loadSelectedImage(photoPath);
            selectedGif = null;

            // The soft input mode is reapplied from a task on the net pool; rose slide items also
            // get resize and a forced keyboard.
            TaskBridge.getDispatcher().postToNetPool(new Runnable() {
                @Override
                public void run() {
                    if (isRoseSlide) {
                        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    applyEmojiInputMode();
                }
            });
        }
    }

    public final void onCameraResult(int requestCode) {
        // Only the photo request codes 130 and 134 are handled; other cancelled results are
        // ignored.
        switch (requestCode) {
            case 130:
            case 134:
                editText.requestFocus();
                applyEmojiInputMode();
                break;
        }
    }

    public final void onLoginResult(int requestCode, Intent intent) {
        // The login-back block applies only to request 101 results that carry the user key. When
        // the returned flag is 1, the publish type is refreshed if isQQOpenMBlog is true;
        // otherwise empty input shows a toast and disables sending.
        if (requestCode == 101 && intent.hasExtra("login_success_back_user_key")) {
            UserInfo userInfo = (UserInfo) intent.getSerializableExtra("login_success_back_user_key");
            if (intent.hasExtra("com.tencent.news.login_back")
                    && 1 == intent.getIntExtra("com.tencent.news.login_back", 2)) {
                if (userInfo.isQQOpenMBlog()) {
                    updatePublishType();
                } else {
                    TopicEditText topicEditText = editText;
                    if (topicEditText != null && topicEditText.getUserInput().length() <= 0) {
                        ToastHelper2.getInstance().showSafe("对不起\n您没有开通腾讯微博\n请输入评论内容");
                        setPublishEnabled(false);
                        return;
                    }
                }
            }
        }
        // Photo results use the "path" and "src_path" extras set by the picker activity.
        switch (requestCode) {
            case 130:
            case 134:
                onPhotoSelected(intent.getStringExtra("path"), intent.getStringExtra("src_path"));
                break;
        }
    }

    /**
     * 记录用户对同步转发勾选框的操作
     */
    public final void notifySyncWeibo() {
        // Stores the current checked state in btnStateController, which decides later enabling and
        // skinning of the box.
        btnStateController.saveDismissed(syncWeiboCheckBox.isChecked());
    }

    public final void applyEmojiInputMode() {
        // Only for the emoji quick-publish entry is the keyboard forced visible again.
        if (!TextUtils.isEmpty(quickPublishFrom) && quickPublishFrom.equals("quick_publish_from_emoji") && getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }

    public final String getSelectedTopicId() {
        // Returns "" rather than null when no topic or no tpid exists, so string comparisons in
        // highlightTopicTag are null-free.
        return selectedTopic == null ? "" : StringUtil.emptyIfNull(selectedTopic.getTpid());
    }

    public void reportCommentSubmit(String articleId, String replyId, String text, String photoPath,
                                    String srcPhotoPath, TopicItem selectedTopic) {
        // Stores the draft with the current request id, attachment flag, GIF and topic, so a later
        // restore can reuse the same id.
        CommentViewHelper.saveDraft(requestId, getPublishType(), articleId, replyId, text,
                hasAttachment, photoPath, srcPhotoPath, selectedGif, selectedTopic);
    }

    public final void saveDraft() {
        if (editText != null) {
            // With no text, no attachment and no topic the stored draft is removed; any one of
            // them makes the draft be saved.
            if (editText.getUserInput().length() <= 0 && !hasAttachment && !hasSelectedTopic()) {
                reportCommentAction(articleId, replyId, true);
            } else {
                reportCommentSubmit(articleId, replyId, editText.getUserInput(), photoPath, srcPhotoPath, selectedTopic);
            }
        }
    }

    /**
     * 登录后直接发表评论
     */
    public final void submitComment(Context context) {
        // Rejects empty text without an attachment; otherwise publishes publishObj, which the
        // caller must have built.
        if (editText != null && editText.getUserInput().length() <= 0 && !hasAttachment) {
            ToastHelper2.getInstance().showSafe("请输入评论内容");
            setPublishEnabled(false);
            return;
        }

        CommentController.getInstance().publishComment(publishObj, context);
        if (weiboPublisher != null) {
            weiboPublisher.onCommentPublished(publishObj);
        }
    }

    public void broadcastRoseRefresh() {
        if (fromSlideShow && roseComment != null) {
            // The reply count is incremented as a string; a missing or non-numeric value counts as
            // 0 and becomes "1". The broadcast carries the item and the updated rose comment.
            roseComment.setReply_num(String.valueOf(StringUtil.parseIntOrDefault(roseComment.getReply_num(), 0) + 1));

            Intent intent = new Intent("refresh.rose.slide_show.data");
            intent.putExtra("com.tencent.news.detail", (Parcelable) writeItem);
            intent.putExtra("com.tencent.comment.rosecomment", (Parcelable) roseComment);
            getActivity().sendBroadcast(intent);
        }
    }

    public void setWeiboPublisher(CommentPublishListener u) {
        weiboPublisher = u;
    }

    public final void refreshSendState() {
        // Rose slide: only an attachment enables sending.
        if (isRoseSlide) {
            setPublishEnabled(hasAttachment);
            return;
        }
        // For main login type 3, isCommentSynced enables sending only when isQQOpenMBlog is true;
        // otherwise text or an attachment is needed. For other login types isCommentSynced enables
        // sending directly, and otherwise text or an attachment is needed. Example: other login
        // type, flag false, empty text and no attachment gives disabled; typing one character
        // enables it through the text watcher.
        if (UserInfoManager.isMainLoginType(3)) {
            if (!UserInfoManager.getUserInfo().isQQOpenMBlog()) {
                if (editText != null && editText.getUserInput().length() > 0 || hasAttachment) {
                    setPublishEnabled(true);
                } else {
                    setPublishEnabled(false);
                }
            } else if (isCommentSynced) {
                setPublishEnabled(true);
            } else {
                if (editText != null && editText.getUserInput().length() > 0 || hasAttachment) {
                    setPublishEnabled(true);
                } else {
                    setPublishEnabled(false);
                }
            }
        } else {
            if (!isCommentSynced) {
                if ((editText == null || editText.getUserInput().length() <= 0) && !hasAttachment) {
                    setPublishEnabled(false);
                    return;
                }
            }
            setPublishEnabled(true);
        }
    }

    public final void updatePublishType() {
        // The alternative source "qqweibo" is used only when the content is empty and the item is
        // missing or forbidden; in every other case "qqcomment" stays. The send button is
        // refreshed at the end.
        publishSource = "qqcomment";
        if (commentContent.length() > 0) {
            publishSource = publishSource;
        } else if (getPublishType() != 0) {
            if (writeItem != null && !ForbiddenCommentStore.isForbidden(writeItem.getId())) {
                publishSource = publishSource;
            } else {
                publishSource = "qqweibo";
            }
        } else {
            publishSource = "qqweibo";
        }
        updatePublishButton();
    }

    public final void refreshTopicTags() {
        if (editText != null) {
            // Passes the selected topic (or null) and the current content to the edit text's
            // four-argument setText.
            Editable content = editText.getText();
            editText.setText(selectedTopic, null, null, content);
        }
    }

    public void setDialogStatusBarColor(int color, Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = dialog.getWindow();
            window.setStatusBarColor(color);
            // Clearing the translucent flag and adding the system-bar-background flag is what lets
            // setStatusBarColor take effect; the bar ends transparent with visible system UI.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public final void showGifSearch() {
        if (gifInputPanel != null) {
            // Resize mode keeps the GIF search panel above the keyboard; both input controllers
            // are told the emoji tab was selected.
            setSoftInputResize();
            gifInputPanel.startLoadHotSearch();
            if (emojiInputController != null) {
                emojiInputController.onEmojiTabSelected();
            }
            if (voiceInputPanel != null) {
                voiceInputPanel.onEmojiTabSelected();
            }
            // 键盘高度不足时主动弹出键盘
            if (VoiceInputUtils.getKeyboardHeight(getActivity()) < DimenUtils.dp2px(100)) {
                ScreenUtils.requestFocusAndShowKeyboard(getActivity(), gifInputPanel.getSearchEditText());
            }
            gifInputPanel.getSearchEditText().requestFocus();
            showGifInput();
            CommentGifReporter.reportGifPanelOpen();
        }
    }

    public final void refreshTopicTagsAsync() {
        // Posted through the task dispatcher rather than run inline.
        TaskBridge.getDispatcher().post(new PublishDialogFragment$HintAnimationTask(this));
    }

    public final void showPublishPanel() {
        // The picker needs a FragmentActivity; other hosts get no picker. Its two callbacks lead
        // to openCamera or openGalleryPicker.
        if (!(getActivity() instanceof FragmentActivity)) {
            return;
        }
        Services.call(PublishHelper.class)
                .showSelectDialog(ArrayList::new, 1, arrayList -> returnFalse(arrayList), false,
                        () -> getFragmentActivity(), true, () -> onPublishFlowSuccess(), () -> onPublishFlowFailure());
    }

    public final void publishComment() {
        if (editText != null) {
            commentContent = editText.getUserInput();
        } else {
            commentContent = "";
        }
        // Type 1 needs non-blank text or an attachment; the type 0 check needs non-blank text.
        if (getPublishType() == 1 && commentContent.trim().length() <= 0 && !hasAttachment) {
            ToastHelper2.getInstance().showSafe("请输入内容");
            return;
        }
        if (getPublishType() == 0 && commentContent.trim().length() <= 0) {
            ToastHelper2.getInstance().showSafe("请输入内容");
            return;
        }
        // With a logged-in main account, sending also needs a network connection; the button is
        // disabled first so a second tap cannot send again. The first-comment medal check runs
        // when the item's comment count parses to 0.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            if (!NetStatusHelper.isConnected()) {
                ToastHelper2.getInstance().showSafe("无网络连接\n请启用数据网络");
            } else {
                setPublishEnabled(false);
                publishObj = buildPublishObj();
                CommentController.getInstance().publishComment(publishObj, getActivity());
                broadcastRoseRefresh();
                if (weiboPublisher != null) {
                    weiboPublisher.onCommentPublished(publishObj);
                }
                if (StringUtil.parseIntOrZero(writeItem.getCommentNum()) == 0) {
                    Services.call(MedalApi.class).checkFirstComment(writeChannel, getActivity());
                }
            }
        } else {
            // Without a login the login flow starts; LoginResultSubscriber builds and publishes
            // after a successful login.
            requireLogin(getActivity());
        }
        // Reached in every case past the empty-content checks, including no network: the keyboard
        // is hidden and the dialog dismissed, and onDismiss then saves the draft.
        if (emojiInputController != null) {
            emojiInputController.hideKeyboard();
        }
        ScreenUtils.hideKeyboard(getActivity());
        dismissAllowingStateLoss();
    }

    public void showGifInput() {
        ViewUtils.setVisibilityValue(gifInputPanel, View.VISIBLE);
        // INVISIBLE keeps the main input's space while the GIF panel is showing.
        ViewUtils.setVisibilityValue(mainInputLayout, View.INVISIBLE);
        gifInputPanel.requestLayout();
    }

    public void hideGifInput() {
        ViewUtils.setVisibilityValue(gifInputPanel, View.GONE);
        ViewUtils.setVisibilityValue(mainInputLayout, View.VISIBLE);
    }

    public final void requireLogin(Activity context) {
        // The login source is 82 when the sync box is visible and checked, otherwise 2; the report
        // source depends on whether replyQuote is empty.
        int fromType = syncWeiboCheckBox != null && syncWeiboCheckBox.getVisibility() == View.VISIBLE && syncWeiboCheckBox.isChecked() ? 82 : 2;

        Bundle bundle = new Bundle();
        bundle.putBoolean("com.tencent.news.login_with_forbid_state", isCommentSynced);
        bundle.putString("login_guide_word", AppUtil.getGlobalApplication().getResources().getString(UserColorRes.userColorId09));

        LoginHelper.startLoginRequest(
                new LoginHelper.LoginRequest2(new LoginResultSubscriber())
                        .setActivity(context)
                        .setLoginFrom(fromType)
                        .setPageType(101)
                        .putExtras(bundle)
                        .setBossFrom(TextUtils.isEmpty(replyQuote) ? "report_comment" : "report_reply"));
    }

    public final void showEmojiPanelIfForced(@NonNull EmojiInputController controller) {
        Bundle arguments = getArguments();
        // Only a Boolean true under this key opens the panel; any other value type is ignored.
        if (arguments != null && arguments.containsKey("forceShowEmojiPanel")) {
            Object forceShow = arguments.get("forceShowEmojiPanel");
            if (forceShow instanceof Boolean && (Boolean) forceShow) {
                controller.showEmojiPanel();
            }
        }
    }

    /**
     * 高亮选中的话题标签，并滚动使其可见
     */
    public final void highlightTopicTag() {
        if (topicTagLayout == null) {
            return;
        }

        int currentMatchedIndex = -1; // 负值代表未找到
        int leftTopicLeft = 0;
        int currentMatchRight = 0;

        final int count = topicTagLayout.getChildCount();
        if (count > 0) {
            // Every tag is reset first, then tags whose tpid matches the selection ignoring case
            // are highlighted; if several match, the last one decides the scroll.
            for (int i = 0; i < count; i++) {
                View child = topicTagLayout.getChildAt(i);
                if (child instanceof TextView) {
                    applyTopicTagSelected((TextView) child, false);
                    if (child.getTag() != null && child.getTag() instanceof TopicItem) {
                        String tpid = ((TopicItem) child.getTag()).getTpid();
                        if (!StringUtil.isEmpty(tpid) && tpid.equalsIgnoreCase(getSelectedTopicId())) {
                            applyTopicTagSelected((TextView) child, true);
                            leftTopicLeft = child.getLeft();
                            currentMatchRight = child.getRight();
                            child.getWidth();
                            currentMatchedIndex = i;
                        }
                    }
                }
            }
        }

        // Scrolls only when a match exists. Its left edge past the visible start scrolls left; its
        // right edge beyond usable width minus 15 dp scrolls right. Example: scrollX 100 and left
        // 60 give scrollBy(-40); scrollX 0, width 1080, 15 dp = 45 px and right 1200 give
        // scrollBy(165).
        if (topicScrollView != null && currentMatchedIndex >= 0) {
            int scrollX = topicScrollView.getScrollX();
            int leftTopicScrollX = leftTopicLeft - scrollX;
            int currentMatchedScrollX = currentMatchRight - (ScreenUtils.getUsableWidth() - DimenUtils.dp2px(15)) - scrollX;

            boolean needToLeft = leftTopicScrollX < 0;
            boolean needToRight = currentMatchedScrollX > 0;
            if (needToLeft) {
                topicScrollView.scrollBy(leftTopicScrollX, 0);
            } else if (needToRight) {
                topicScrollView.scrollBy(currentMatchedScrollX, 0);
            }
        }

        applyWeiboCheckBoxSkin();
    }

    public final void applyWeiboCheckBoxSkin() {
        // The enabled look is used when a topic is selected or the guide state reports it was
        // dismissed.
        boolean isEnable = hasSelectedTopic() || !btnStateController.isNotDismissed();

        if (isBlackTheme) {
            SkinHelper.setViewBackgroundRes(syncWeiboCheckBox, isEnable ? WeiboDrawableIds.drawableIdFour : WeiboDrawableIds.drawableIdThree);
        } else {
            SkinHelper.setViewBackgroundRes(syncWeiboCheckBox, isEnable ? WeiboDrawableIds.drawableIdOne : PublishLayoutIds.layoutIdSlot04);
        }
    }

    public final void updateWeiboCheckBox() {
        if (syncWeiboCheckBox == null) {
            return;
        }

        // Checked whenever a topic is selected or the guide state is enabled; the box can only be
        // toggled while the guide state is not dismissed.
        boolean isMarked = hasSelectedTopic() || btnStateController.isEnabled();
        syncWeiboCheckBox.setEnabled(btnStateController.isNotDismissed());
        syncWeiboCheckBox.setChecked(isMarked);
    }

    /**
     * 显示gif预览
     */
    public final void showGifPreview(CommentGifItem gif) {
        // Requires the 200-size image. Replaces any photo, shows the GIF, reserves edit-text space
        // and saves the draft at once with no photo paths.
        if (gif.img200 != null) {
            ViewUtils.setVisibilityValue(measureLayout, View.VISIBLE);

            if (photoPreview != null) {
                photoPreview.setUrl(gif.img200.url, ImageType.SMALL_IMAGE, null);
            }

            hasAttachment = true;
            selectedGif = gif;

            photoPath = null;
            srcPhotoPath = null;

            setEditHeightToMeasured();
            reportCommentSubmit(articleId, replyId, editText != null ? editText.getUserInput() : "", photoPath, srcPhotoPath, selectedTopic);
            refreshSendState();
        }
    }

    public final void onTopicTagClick(TextView tv) {
        // Tapping the selected tag again (same tpid, ignoring case) clears the selection; tapping
        // any other tag selects it.
        if (tv != null && tv.getTag() instanceof TopicItem) {
            TopicItem topic = (TopicItem) tv.getTag();
            if (topic != null) {
                if (topic.getTpid() != null
                        && hasSelectedTopic()
                        && topic.getTpid().equalsIgnoreCase(selectedTopic.getTpid())) {
                    selectedTopic = null;
                } else {
                    selectedTopic = topic;
                }
            }
        }

        // The highlight, the text and the checkbox are refreshed on every tap, including taps with
        // no readable topic.
        highlightTopicTag();
        refreshTopicTags();
        updateWeiboCheckBox();
        applyWeiboCheckBoxSkin();
    }

    /**
     * 限制输入框最大高度
     */
    public static class EditHeightWatcher implements TextWatcher {

        /**
         * Cached limit in pixels; 0 means not yet computed, and resetMaxHeight from onDismiss
         * clears it.
         */
        public int maxHeight;
        public WeakReference<PublishDialogFragment> activityRef;

        public EditHeightWatcher(PublishDialogFragment activity) {
            maxHeight = 0;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each change refreshes the send button, stores the text, updates related GIFs, and
            // applies the height cap once the text has more than three lines.
            PublishDialogFragment activity = activityRef.get();
            if (activity != null) {
                activity.updatePublishButton();
                activity.inputText = s.toString();
                activity.updateGifRelate(s.toString());
                if (activity.editText.getLineCount() > 3) {
                    updateMaxHeight(activity);
                }
            }
        }

        public final void updateMaxHeight(PublishDialogFragment activity) {
            // After the first computation the cached value is applied again without remeasuring.
            if (maxHeight > 0) {
                activity.editText.setEditTextMaxHeight(maxHeight);
                return;
            }
            // False when the controller is null or its panel is showing; in both cases the emoji
            // panel height is subtracted below.
            boolean isKeyboardShowing = activity.emojiInputController != null ? !activity.emojiInputController.isPanelShowing() : false;
            int editHeight = activity.editText.getMeasuredHeight();
            // Screen height minus status bar height (two sources), the dialog height and the
            // bottom container, plus the edit text's current height. Example: 2000 - 60 - 60 - 300
            // - 400 + 150 = 1330, and with the panel height 600 subtracted the cap is 730.
            int availableHeight = ScreenUtils2.getScreenHeight() - ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication()) - ImmersiveHelper.statusBarHeight - DIALOG_HEIGHT - activity.bottomContainer.getMeasuredHeight() + editHeight;
            if (!isKeyboardShowing) {
                availableHeight -= EmojiPanelController.panelHeight;
            }
            maxHeight = availableHeight;
            activity.editText.setEditTextMaxHeight(availableHeight);
        }

        public void resetMaxHeight() {
            maxHeight = 0;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Runs after a successful login started by requireLogin; by then publishComment has usually
     * dismissed the dialog, so the context falls back to the publish button's context and the
     * method gives up when neither exists.
     */
    public class LoginResultSubscriber extends AbsLoginSubscriber {

        @Override
        public void onLoginSuccess(String loginType) {
            // publishObj is rebuilt first because submitComment and the direct publish both send
            // it.
            publishObj = buildPublishObj();
            Context activity = getActivity();
            if (activity == null) {
                TextView view = publishButton;
                if (view != null) {
                    activity = view.getContext();
                }
            }
            if (activity == null) {
                return;
            }
            // For the first login type with isQQOpenMBlog true the object is published directly,
            // skipping the empty-content check; all other handled types go through submitComment.
            // Unknown types publish nothing, but the checkbox is still refreshed.
            if ("QQ".equalsIgnoreCase(loginType)) {
                if (UserInfoManager.getUserInfo().isQQOpenMBlog()) {
                    CommentController.getInstance().publishComment(publishObj, activity);
                } else {
                    submitComment(activity);
                }
            } else if ("WX".equalsIgnoreCase(loginType)) {
                submitComment(activity);
            } else if (OemLoginHelper.isHuawei(loginType)) {
                submitComment(activity);
            } else if ("PHONE".equalsIgnoreCase(loginType)) {
                submitComment(activity);
            }
            updateWeiboCheckBox();
        }
    }
}
