/*
 * Handles what a user does with comments in a list: it builds placeholder rows, sends thumb-up and
 * thumb-down requests and redraws their views, shares comments as a poster card or through a link
 * share dialog, and opens an action popup or share-dialog menu. Static helpers work only on their
 * arguments. Instance actions read state that onCommentClick, onCommentLongClick, onItemLongClick,
 * setCommentInfo or setReplyInfo must set first (comments, position, clickView or replyView,
 * item), and most of them act on the last element of comments. A thumb request carries a map under
 * the keys "comment", "clickview" and "position", which handleUpDownResponse reads back when the
 * response arrives. Actions that need login store pendingAction, and LoginCallback replays it once
 * login succeeds. The static lastReplyId is shared by all instances and stops a second request for
 * the same reply while one is still waiting.
 */
package com.tencent.news.module.comment.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.base.RealActivityProvider;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.comment.api.CommentOperationApi;
import com.tencent.news.publish.api.PublishNavigator;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.comment.ThemedCommentHelper;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleRet;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.UpdateAgreeCountEvent;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.module.comment.constant.CommentPageTypes;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.constant.ThumbDownConfig;
import com.tencent.news.module.comment.pojo.CommentItemViewHolder;
import com.tencent.news.module.comment.view.CommentContent;
import com.tencent.news.module.comment.view.ReplyCommentItemView;
import com.tencent.news.module.comment.view.ReplyCommentView;
import com.tencent.news.module.comment.view.UpAndTransBar;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.oauth.CommentPermission;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.ThirdPartyAccountManager;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.oauth.weixin.WxLoginReporter;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IBaseListViewHelper;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.IconFonts;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareActionListener;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.ShareDialogHolder;
import com.tencent.news.share.ShareStateListener;
import com.tencent.news.share.ShareStrings;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.capture.ScreenCaptureHelper2;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.view.poster.PosterCard;
import com.tencent.news.share.view.poster.PosterCardTypes;
import com.tencent.news.share.view.poster.PosterShareContent;
import com.tencent.news.share.view.poster.PosterShareViewFactory;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.topicweibo.SnapShowMethodProvider;
import com.tencent.news.ui.component.ComponentStrings;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.praisedialog.PraiseDialogUtils;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView;
import com.tencent.news.ui.view.LoadAndRetryBar;
import com.tencent.news.ui.view.TextLayoutView;
import com.tencent.news.user.UserStrings;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.WebBrowserIntent;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理评论相关的动作, 如评论的弹层出现, 分享, 回复...
 */
public class CommentActionHelper {
    /**
     * Static, so it is shared by every helper. showCommentShareDialog assigns it when it installs
     * the share dialog's event listener, and the listener clears it on its first state change.
     */
    public static ShareStateListener shareItemClickListener;
    /**
     * Static and shared like shareItemClickListener. shareCommentByLink and showCommentShareDialog
     * assign it, and it is cleared as soon as the user selects any share action.
     */
    public static ShareActionListener shareDialogCallback;
    //当前正在执行异步操作（点赞）的评论id
    public static String lastReplyId = "";

    /**
     * getListTopOnScreen reads a screen position from it only when the helper is also a View.
     * Otherwise the list top counts as 0.
     */
    public IBaseListViewHelper listViewHelper;
    public Item item;
    public SnapshotProvider shareDelegate;
    /**
     * The comments of the row being acted on. Copy, delete, share, thumb and reply all use the
     * last element, so for a reply chain the reply the user touched goes last.
     */
    public Comment[] comments;
    /**
     * clickView and replyView are kept exclusive: the click setters null replyView and
     * setReplyInfo nulls clickView. sendThumb and applyThumbUpLocally use clickView only while
     * replyView is null.
     */
    public View clickView;
    public View replyView;
    public Dialog dialog;
    /**
     * Passed to onThumbUp. There, -1 skips the row animation, and other values must match a tag
     * inside the clicked view before an animation plays.
     */
    public int position;//被点击的位置
    /**
     * When true, showPopup places the popup above the anchor no matter how maxHeight compares.
     * setCommentInfo and setReplyInfo also use it to swap the anchor for the row found by
     * findRefreshParent.
     */
    public boolean isAnchorClick;
    /**
     * Text that copyComment puts on the clipboard. showActionMenu and onReplyViewClick fill it
     * from the visible text. If it is empty, copyComment falls back to the last comment's reply
     * content.
     */
    public String replyContent;//评论的内容
    /**
     * Compared with the anchor's top in showPopup. While it is still 0, any anchor with a positive
     * top sends the popup above the anchor.
     */
    public int maxHeight;
    public UpAndTransBar actionBar;
    public String channel;
    public String vid;
    public String imgUrl;
    /**
     * Overwritten with the target comment's id by sendThumb and reportComment.
     */
    public String commentId = "";
    public ThemeSettingsHelper themeHelper = null;
    /**
     * Created anew by each createPopupWindow call and nulled by dismissPopup and release.
     * dismissPopupDelayed reads the field only when its delayed task runs.
     */
    public PopupWindow popupWindow = null;
    /**
     * Records the last action code passed to onPopupAction.
     */
    public int popupType = 0;
    public TextView tipView = null;
    /**
     * Login replay code read by LoginCallback: 1 replays thumbUp, 2 replays thumbDown and 3
     * replays reportComment. LoginCallback resets it to 0 after it runs.
     */
    public int pendingAction = 0;
    /**
     * Set to true once showAtLocation succeeds and reset by DismissListener. While it is true, the
     * next showPopup call dismisses the popup instead of opening another.
     */
    public boolean popupShowing = false;
    /**
     * Installed on each new popup window in createPopupWindow. It restores the row background when
     * the popup goes away.
     */
    public PopupWindow.OnDismissListener dismissListener = new DismissListener();

    /**
     * 点赞/踩动作请求监听器
     */
    public HttpRecvListener thumbUpCallback = new HttpRecvListener() {
        @Override
        public void onHttpRecvOK(CacheHttpRequest ar, Object res) {
            // A success is routed through handleHttpRecvOk. For thumb responses that path clears
            // lastReplyId only after the login-expired check passes and the extra-info map with
            // its comment is found.
            handleHttpRecvOk(ar, res);
        }

        @Override
        public void onHttpRecvCancelled(CacheHttpRequest arg0) {
        }

        @Override
        public void onHttpRecvError(CacheHttpRequest arg0,
                HttpCode arg1, String arg2) {
            // Clearing lastReplyId lets sendThumb send again for the same reply after a failure. A
            // cancelled request leaves it set.
            lastReplyId = "";
        }
    };

    /**
     * context opens dialogs, toasts and pages. pageType chooses between the share dialog and the
     * popup (canShowShareDialog) and decides what an item tap does. pageName is compared with
     * "commentlist" and "half_replylist".
     */
    public Context context;
    public int pageType;
    public String pageName;

    /**
     * 构造函数
     */
    public CommentActionHelper(Context context, int pageType, String pageName) {
        // themeHelper starts as the shared instance and can be replaced through setThemeHelper.
        this.context = context;
        this.pageType = pageType;
        this.pageName = pageName;
        this.themeHelper = ThemeSettingsHelper.getInstance();
    }

    /**
     * Two rows: the first carries the "load_more_bar" id and the reply id "cantbeup", the second
     * is a default Comment. handleCommentClick and onReplyComment skip any comment with that reply
     * id, so the bar opens no menu and no reply page.
     */
    public static Comment[] createLoadMoreBar() {
        Comment[] items = new Comment[2];
        for (int i = 0; i < 2; i++) {
            items[i] = new Comment();
        }
        items[0].setCommentID("load_more_bar");
        items[0].setReplyId("cantbeup");
        return items;
    }

    /**
     * Builds a single title row whose text depends on count and on whether the list continues.
     * Example: count 0 gives the no-comments title whatever isCommentListContinue is. With count 5
     * and continuation, the title stays empty until the privacy policy is accepted, unless no
     * PrivacyService is registered. The "cantbeup" reply id keeps the row out of menus and
     * replies.
     */
    public static Comment[] createTitleComments(String commentID, int count, boolean isCommentListContinue) {
        Comment tempComment = new Comment();
        tempComment.setReplyId("cantbeup");
        tempComment.setCommentID(commentID);
        String tip = "";
        if (count > 0) {
            if (isCommentListContinue) {
                // A missing PrivacyService is treated like an accepted policy, so the continued
                // title is shown.
                PrivacyService privacyService = Services.get(PrivacyService.class);
                if (privacyService == null || privacyService.isPolicyAccepted()) {
                    tip = AppUtil.getString(CommentListResIds.titleCommentsContinued);
                }
            } else {
                tip = AppUtil.getString(CommentListResIds.titleComments);
            }
        } else {
            tip = AppUtil.getString(CommentListResIds.titleNoComments);
        }
        tempComment.setTitle(tip);
        return new Comment[]{tempComment};
    }

    /**
     * The "comment_state_placeholder" id is what isPlaceholderComment matches, so a tap or long
     * press on this row starts nothing. mStatePlaceHolder is set to 1 on the first row only.
     */
    public static Comment[] createStatePlaceholder() {
        Comment[] items = new Comment[2];
        for (int i = 0; i < 2; i++) {
            items[i] = new Comment();
        }
        items[0].setCommentID("comment_state_placeholder");
        items[0].setReplyId("cantbeup");
        items[0].mStatePlaceHolder = 1;
        return items;
    }

    /**
     * Wraps a list section divider as a Comment so it can sit in the same row arrays as real
     * comments.
     */
    public static Comment[] createFirstItemComments() {
        return new Comment[]{Comment.transItemToComment(ListItemUtils.createSectionDivider(-1, -1))};
    }

    /**
     * Same as createFirstItemComments, but with an empty divider for the end of the list.
     */
    public static Comment[] createLastItemComments() {
        return new Comment[]{Comment.transItemToComment(ListItemUtils.createEmptyDivider())};
    }

    /**
     * The QR code plugin is loaded first, and the poster share runs only in its completion
     * callback.
     */
    public static void shareComments(final Context context, final Comment[] comments, final Item item) {
        QrCodeHelper.loadPluginThen(context, new Runnable() {
            @Override
            public void run() {
                shareWithPoster(context, comments, item);
            }
        });
    }

    /**
     * Shares the last comment as a poster card inside a share dialog. A null or empty array gives
     * a null compareComment, and isShareable rejects it before any dereference. Nothing is shown
     * when the context provides no share dialog or no ScreenCaptureHelper2.
     */
    public static void shareWithPoster(Context context, final Comment[] comments, Item item) {
        Comment compareComment = null;
        if (!CollectionUtils.isEmptyArray(comments)) {
            compareComment = comments[comments.length - 1];
        }
        if (!isShareable(item, compareComment)) {
            return;
        }
        // Copies the target comment's unsafe flag onto the item before the item goes into the
        // share data.
        ItemClassifier.setUnsafeComment(item, compareComment.isUnsafeComment());

        // 这里设置item的title为文章的标题
        if (comments != null && comments.length > 0) {
            // The first comment's non-blank article title replaces the item title, so the poster
            // shows the article title even when the target is a reply further down the chain.
            Comment firstComment = comments[0];
            if (firstComment != null && !StringUtil.isBlank(firstComment.article_title)) {
                item.setTitle(firstComment.article_title);
            }
        }
        // A ProxyActivity is asked for its own dialog first. Otherwise the context must itself be
        // a ShareDialogHolder.
        ShareDialogController shareDialog = null;
        if (context instanceof ProxyActivity) {
            shareDialog = ((ProxyActivity) context).getShareDialog();
        } else if (context instanceof ShareDialogHolder) {
            shareDialog = (ShareDialogController) ((ShareDialogHolder) context).getShareDialog();
        }
        // Looked up before the dialog check. If it is null, the dialog below is configured but
        // never shown.
        ScreenCaptureHelper2 helper = ScreenCaptureHelper2.fromContext(context);

        if (shareDialog != null) {
            shareDialog.setShareItemInfo(item, shareDialog.getPageJumpType());
            shareDialog.setNormalMode(false);
            // The target is the last comment again, and the choice of share view just below
            // depends on whether it has a parent comment.
            shareDialog.shareData.singleShareComment = !CollectionUtils.isEmptyArray(comments)
                    ? comments[comments.length - 1] : null;
            shareDialog.shareData.setShareType("comment");
            ShareData shareData = shareDialog.shareData;
            shareData.doodleTheme = 2;
            Comment singleShareComment = shareData.singleShareComment;
            //回复评论与文章评论使用不同的分享内容
            PosterShareContent content = PosterShareViewFactory.createShareView(context,
                    singleShareComment != null && singleShareComment.getParentComment() != null ? 14 : 12);
            // If createShareView returns null, the card is still built and shown, only without
            // inner content.
            PosterCard card = PosterShareViewFactory.createCardView(context, 12);
            if (content != null) {
                content.adaptDensity();
                content.setData(comments, item);
                card.setInnerView((View) content);
            }
            // The poster card type is written onto the item before card.setData reads the item.
            PosterCardTypes.setPosterCardType(item, 12);
            card.setData(item);
            // The capture helper shows the dialog with the card view and the share data prepared
            // above.
            if (helper != null) {
                helper.showShareDialogOfType(card.getView(), shareDialog.shareData, 11);
                helper.setDialogListener(new ShareActionListener() {
                    @Override
                    public void onActionSelected(int action, String title) {
                        if (comments != null && comments.length > 0) {
                            String replyIdStr = comments[comments.length - 1].getReplyId();
                            String commentCoralUidStr = comments[comments.length - 1].getCoral_uid();
                            GuestInfo guestInfo = UserInfoManager.getGuestInfo();
                            String currentCoralUidStr = guestInfo != null ? guestInfo.getCoral_uid() : "";
                            PropertiesSafeWrapper params = new PropertiesSafeWrapper();
                            params.put("replyId", replyIdStr);
                            params.put("commentCoralUid", commentCoralUidStr);
                            params.put("currentCoralUid", currentCoralUidStr);
                            CommentRequestFactory.addBucketIdToProperties(params);
                        }
                    }
                });
                // Sets the dialog title key to the same action sub-type string used by the link
                // share dialogs.
                helper.updateTitle("commentShareDialogBtnClick");
            }
        }
    }

    /**
     * Resolves a share dialog holder either directly or through RealActivityProvider's real
     * activity. Returns null when neither applies.
     */
    @Nullable
    public static ShareDialogHolder getShareDialogHolder(Context context) {
        ShareDialogHolder holder = null;
        // Checks the context itself first, then the activity behind a RealActivityProvider.
        if (context instanceof ShareDialogHolder) {
            holder = (ShareDialogHolder) context;
        } else if (context instanceof RealActivityProvider) {
            RealActivityProvider activityHolder = (RealActivityProvider) context;
            if (activityHolder.getRealActivity() instanceof ShareDialogHolder) {
                holder = (ShareDialogHolder) activityHolder.getRealActivity();
            }
        }
        return holder;
    }

    /**
     * A missing key returns null. A null map or a value of another type throws inside the try and
     * also ends in null.
     */
    @Nullable
    public static View getClickView(Map<String, Object> map) {
        try {
            return (View) map.get("clickview");
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Behaves like getClickView: a missing entry, a null map or a value that is not a Comment all
     * give null.
     */
    @Nullable
    public static Comment getComment(Map<String, Object> map) {
        try {
            return (Comment) map.get("comment");
        } catch (Exception exception) {
        }
        return null;
    }

    /**
     * Only the factory method differs between up and down. The url, comment id, comment and cattr
     * are passed through unchanged.
     */
    public static CacheHttpRequest createThumbRequest(Comment comment, boolean up, String url,
                                                      String commentId, String cattr) {
        CacheHttpRequest req = null;
        if (up) {
            req = CommentRequestFactory.upComment(url, commentId, comment, cattr);
        } else {
            req = CommentRequestFactory.downComment(url, commentId, comment, cattr);
        }
        return req;
    }

    /**
     * sendThumbRequest stores "position" only when it is 0 or more. When the key is missing,
     * unboxing null throws, the exception is caught and -1 is returned, and onThumbUp treats -1 as
     * no row to animate.
     */
    public static int getPosition(Map<String, Object> map) {
        try {
            return (Integer) map.get("position");
        } catch (Exception exception) {
        }
        return -1;
    }

    /**
     * Returns true once the request, its body and the result are all non-null, including for
     * bodies that are not thumb requests, which it leaves alone. Only a thumb-down response
     * changes local state here (onThumbDown). Thumb-up state was already applied before the
     * request was sent.
     */
    public static boolean handleUpDownResponse(CacheHttpRequest b, Object res,
                                               CommentOperationApi.CommentOperationCallback callback) {
        if (b != null && res != null && b.getBody() != null) {
            // Bodies other than the two thumb tags are reported as handled without being
            // processed. The instance path, handleHttpRecvOk, sorts them out before it calls this
            // method.
            if (!(b.getBody().equals(HttpTagDispatch.HttpTag.UP_ONE_COMMENT)
                    || b.getBody().equals(HttpTagDispatch.HttpTag.DWON_ONE_COMMENT))) {
                return true;
            }
            // The cast below expects a TNBaseModel. A result of another type throws
            // ClassCastException out of the network callback.
            boolean isThumbUp = b.getBody().equals(HttpTagDispatch.HttpTag.UP_ONE_COMMENT);
            TNBaseModel r = (TNBaseModel) res;
            LogFacade.warnMessage("sampleuser_thumbup_spupcomment", "-> handleUpDownHttpRecvOk() r=" + r);
            // The callback receives only thumb-up results, and it receives them before the login
            // check, so it also sees expired-login replies.
            if (isThumbUp && callback != null) {
                callback.onResult(r);
            }
            // isLoginExpired is true only for ret -3. In that case lastReplyId stays set.
            if (isLoginExpired(r)) {
                return true;
            }
            // This is the map that sendThumb or sendThumbRequest attached. Without it, or without
            // its comment, nothing more is done.
            Map map = (Map) b.getExtraInfo();
            if (map == null) return true;

            View clickView = getClickView(map);
            int position = getPosition(map);
            Comment comment = getComment(map);

            LogFacade.warnMessage("sampleuser_thumbup", "-> location:" + position);
            if (comment == null) {
                return true;
            }
            // A thumb-down is saved and counted only after the server replies, so the down count
            // is never raised for a request that failed.
            if (!isThumbUp) {
                onThumbDown(clickView, comment);
            }
            // Reached only with a comment in hand. Clearing the id ends the duplicate-request
            // block that sendThumb set up.
            lastReplyId = "";
            return true;
        }
        return false;
    }

    /**
     * Null lists are ignored. Otherwise the footer bar gets the remotely configured completion
     * tip.
     */
    public static void updateFootTips(PullRefreshListView listView) {
        if (listView != null) {
            updateLoadBarTips(listView.getFootView());
        }
    }

    public static void updateFootTips(PullRefreshRecyclerView recyclerView) {
        if (recyclerView != null) {
            updateLoadBarTips(recyclerView.getFootView());
        }
    }

    /**
     * The text comes from remote config on every call, so a footer redrawn later picks up a
     * changed value.
     */
    public static void updateLoadBarTips(LoadAndRetryBar footer) {
        if (footer != null) {
            footer.setShortCompleteTips(RemoteValueConfig.getCommentCompleteTips());
        }
    }

    /**
     * Shows the poke count as the down counter on paid items. The text view is made visible in
     * both branches. When the count is empty or "0", it shows "1" if the user has pressed down and
     * blank otherwise. Example: a poke count of "0" with isDown true shows "1".
     */
    public static void updatePokeCountView(Comment comment, TextView agreeTextView, View thumbUpIconView, boolean isDown) {
        if (agreeTextView != null) {
            if (!TextUtils.isEmpty(comment.getPokeCount()) && !comment.getPokeCount().trim().equals("0")) {
                agreeTextView.setVisibility(View.VISIBLE);
                agreeTextView.setText(comment.getPokeCount());
            } else {
                // Covers an empty or zero count: "1" reflects the user's own down press until the
                // server count arrives.
                agreeTextView.setVisibility(View.VISIBLE);
                agreeTextView.setText(isDown ? "1" : "");
            }
        }
        if (thumbUpIconView != null) {
            thumbUpIconView.setVisibility(View.VISIBLE);
            // An ImageView always gets the thumb-down drawable whatever isDown is. Only an
            // IconFontView switches between selected and normal glyph and colour.
            if (thumbUpIconView instanceof ImageView) {
                SkinUtil.setImageViewRes((ImageView) thumbUpIconView, CommentLikeAnimations.thumbDownDrawable);
            } else if (thumbUpIconView instanceof IconFontView) {
                IconFontView downView = (IconFontView) thumbUpIconView;
                SkinUtil.setTextColorRes(downView, isDown ? ResColors.highlightText : ResColors.normalText);
                downView.setText(isDown ? IconFonts.thumbDownSelected() : IconFonts.thumbDown());
            }
        }
    }

    /**
     * Reads the persisted up and down flags for the current user's cache key and writes them onto
     * the comment, so later guards on isHadUp and isHadDown agree with the store. It then redraws
     * either the down counter (paid items in down mode) or the like counter and icon.
     */
    public static void updateThumbViews(Comment comment, TextView agreeTextView, View thumbUpIconView,
                                        int currentTheme, Item item, boolean isDownMode) {
        if (comment == null) return;
        // getUserInfo is dereferenced directly, so this method expects a user info object to
        // exist.
        String userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey();
        boolean isUp = CommentUpDownStore.isUpForUser(comment.getCommentID(), comment.getReplyId(), userCacheKey);
        boolean isDown = CommentUpDownStore.isDownForUser(comment.getCommentID(), comment.getReplyId(), userCacheKey);

        comment.setHadUp(isUp);
        comment.setHadDown(isDown);

        // Under currentTheme 11 the count colour is left alone. updateThumbIcon skips that theme
        // in the same way.
        if (currentTheme != 11) {
            if ((isUp && !isDownMode) || (isDown && isDownMode)) {
                //点赞或点踩
                SkinUtil.setTextColorRes(agreeTextView, ResColors.highlightText);
            } else {
                SkinUtil.setTextColorRes(agreeTextView, ResColors.normalText);
            }
        }

        // Down mode uses the poke-count view only for items that require payment. Every other
        // case, down mode included, falls through to the like counter.
        if (isDownMode && CommentPaymentUtil.isPaymentRequired(item)) {
            updatePokeCountView(comment, agreeTextView, thumbUpIconView, isDown);
        } else {
            updateAgreeCountView(comment, agreeTextView, thumbUpIconView, isUp);
            updateThumbIcon(thumbUpIconView, currentTheme, isUp);
        }
    }

    /**
     * context and themeHelper are not used here. It always binds in like mode (isDownMode false).
     */
    public static void bindThumbViews(Context context, Comment comment, TextView agreeTextView, View thumbUpIconView,
                                      int currentTheme, Item item, ThemeSettingsHelper themeHelper) {
        updateThumbViews(comment, agreeTextView, thumbUpIconView, currentTheme, item, false);
    }

    public static void bindThumbViewsHolder(Context context, Comment comment, CommentItemViewHolder holder,
                                            int currentTheme, Item item, ThemeSettingsHelper themeHelper) {
        if (holder == null) return;
        // The holder's timestampText is passed as the count view and its headerView as the icon
        // view.
        bindThumbViews(context, comment, holder.timestampText, holder.headerView, currentTheme, item, themeHelper);
    }

    public static void bindThumbViewsFromParent(Context context, Comment comment, View parent, int currentTheme,
                                                Item item, ThemeSettingsHelper themeHelper) {
        TextView agreeTextView = null;
        // The count view is a sibling of the icon, so the search starts from the icon's parent.
        // When the parent is not a ViewGroup, the count view stays null and only the icon is
        // updated.
        if (parent != null && parent.getParent() != null && parent.getParent() instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) parent.getParent();
            // The primary id is tried first and the fallback id second. The view must be a
            // TextView to be used.
            View countview = parentView.findViewById(CommentListIds.commentCountId);
            if (countview != null && countview instanceof TextView) {
                agreeTextView = (TextView) countview;
            } else {
                countview = parentView.findViewById(ResIds.commentCountFallbackId);
                if (countview != null && countview instanceof TextView) {
                    agreeTextView = (TextView) countview;
                }
            }
        }
        // The icon view passed in (parent) is itself bound as the thumb icon.
        bindThumbViews(context, comment, agreeTextView, parent, currentTheme, item, themeHelper);
    }

    /**
     * Redraws the like icon according to the view's type. Nothing changes under theme 11 or for a
     * view type that is not handled.
     */
    public static void updateThumbIcon(View thumbUpIconView, int currentTheme, boolean isUp) {
        if (thumbUpIconView == null) return;
        if (currentTheme != 11) {
            // For Lottie, an un-liked comment cancels the animation and rewinds it to frame 0. A
            // liked comment jumps to the last frame only when no animation is playing, so a like
            // animation that has just started is not cut short by a rebind.
            if (thumbUpIconView instanceof LottieAnimationView) {
                LottieAnimationView lottieAnimationView = ((LottieAnimationView) thumbUpIconView);
                if (!isUp) {
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setProgress(0f);
                } else if (!lottieAnimationView.isAnimating()) {
                    // Progress 1 shows the finished liked state without playing the animation.
                    lottieAnimationView.setProgress(1f);
                }
            } else if (thumbUpIconView instanceof ImageView) {
                SkinUtil.setImageViewRes((ImageView) thumbUpIconView,
                        isUp ? CommentLikeAnimations.thumbUpSelectedDrawable : CommentLikeAnimations.thumbUpDrawable);
            } else if (thumbUpIconView instanceof IconFontView) {
                IconFontView upView = (IconFontView) thumbUpIconView;
                SkinUtil.setTextColorRes(upView, isUp ? ResColors.highlightText : ResColors.normalText);
                upView.setText(isUp ? IconFonts.thumbUpSelected() : IconFonts.thumbUp());
            }
        }
    }

    public static boolean isArticleCommentPage(int pageType) {
        return CommentPageTypes.isArticleCommentPage(pageType);
    }

    /**
     * Persists the down press, adds one to the poke count, marks the comment as disliked and
     * broadcasts the new count. A count that is empty or not a number counts as 0. Example: "4"
     * becomes "5", and "abc" becomes "1".
     */
    public static void onThumbDown(View clickview, Comment comment) {
        // Saved without a user key. The comment gets the user cache key instead, a few lines
        // below.
        CommentUpDownStore.saveDown(comment.getCommentID(), comment.getReplyId());
        int agreeCount = 0;
        if (!TextUtils.isEmpty(comment.getPokeCount())) {
            try {
                agreeCount = Integer.parseInt(comment.getPokeCount());
            } catch (Exception e) {
                agreeCount = 0;
            }
        }
        agreeCount++;
        comment.setPokeCount(String.valueOf(agreeCount));
        comment.setHadDown(true);
        comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());

        // The final true marks this count event as a down-count update, unlike the thumb-up event
        // in onThumbUp.
        RxBus.getDefault().publish(new UpdateAgreeCountEvent(comment.getReplyId(), comment.getPokeCount(), true));
        // The icon is looked up by the shared thumb id first and then by the alternate down-icon
        // id.
        View thumb = null;
        if (clickview != null) {
            thumb = clickview.findViewById(ResIds.thumbIcon);
            if (thumb == null) thumb = clickview.findViewById(CommentListIds.thumbDownIconAltId);
        }

        // Re-parses the count written above, so it equals agreeCount unless parsing fails, in
        // which case it is 0.
        int paramConvertInt = 0;
        try {
            paramConvertInt = Integer.parseInt(comment.getPokeCount());
        } catch (Exception e) {
        }
        // Without an icon view, the report is submitted straight away. With an icon, the animation
        // helpers receive the comment id, reply id and count instead.
        if (thumb == null) {
            CommentController.getInstance().submitReport(comment.getCommentID(), comment.getReplyId(),
                    String.valueOf(paramConvertInt));
        } else {
            // The IconFontView switches to the selected glyph before its animation plays. The
            // ImageView branch passes the down drawable to its animation.
            if (thumb instanceof IconFontView) {
                IconFontView downView = (IconFontView) thumb;
                downView.setText(AppUtil.getGlobalApplication().getResources().getText(
                        IconFonts.thumbDownSelected()));
                CommentLikeAnimations.playThumbDownIconAnimation(downView, AppUtil.getGlobalApplication(),
                        ResColors.highlightText, 12, comment.getCommentID(),
                        comment.getReplyId(), String.valueOf(paramConvertInt));
            } else if (thumb instanceof ImageView) {
                CommentLikeAnimations.playThumbDownAnimation((ImageView) thumb, AppUtil.getGlobalApplication(),
                        CommentLikeAnimations.thumbDownDrawable, 12, comment.getCommentID(),
                        comment.getReplyId(), String.valueOf(paramConvertInt));
            }
        }
    }

    /**
     * Applies a like locally before the server answers: it saves it, adds one to the agree count
     * and broadcasts the change. It then animates the icon only if the clicked view still shows
     * this position, and submits feedback directly when no animation took place. Example: an agree
     * count of "9" becomes "10", and a non-numeric count becomes "1".
     */
    public static void onThumbUp(final View clickview, final int position, Comment comment, String uin) {
        // 更新点赞的状态和数值
        CommentUpDownStore.saveUp(comment.getCommentID(), comment.getReplyId());
        // Parse failures keep agree at 0, so an empty count becomes "1".
        int agree = 0;
        try {
            agree = Integer.parseInt(comment.getAgreeCount());
        } catch (Exception e) {
        }
        comment.setAgreeCount("" + (agree + 1));
        comment.setHadUp(true);
        comment.setUserCacheKey(UserInfoManager.getUserInfo().getUserCacheKey());

        // A title event is dispatched with the comment wrapped as a list item, before the count
        // broadcast.
        ListItemUtils.dispatchTitleEvent(ListItemUtils.createCommentWeiboItem(comment));

        // Unlike the down event, this one carries no third argument.
        RxBus.getDefault().publish(new UpdateAgreeCountEvent(comment.getReplyId(), comment.getAgreeCount()));
        int paramConvertInt = 0;
        try {
            paramConvertInt = Integer.parseInt(comment.getAgreeCount());
        } catch (Exception e) {
        }
        // Stays true unless the ImageView or IconFontView branch below handles the icon. In the
        // Lottie branch it stays true, so the final submitFeedback also runs there.
        boolean viewNotFound = true;
        // With position -1 (for example from sendThumbRequest's short overload) or no view, no
        // animation is tried.
        if (position != -1 && clickview != null) {
            View thumb = clickview.findViewById(ResIds.thumbIcon);
            if (thumb == null) thumb = clickview.findViewById(CommentListIds.thumbUpIconAltId);

            LogFacade.warnMessage("sampleuser_thumbup", "-> thumb is null?" + (thumb == null) + "/ id:"
                    + (thumb != null ? thumb.getId() : ""));

            // findViewWithTag boxes position to an Integer and compares tags with equals. A null
            // here means the row has been reused for another position, so no animation plays on
            // it.
            if (clickview.findViewWithTag(position) == null) {
                LogFacade.warnMessage("sampleuser_thumbup", "-> find == null");
                LogFacade.warnMessage("sampleuser_thumbup", "recycled");
                if (thumb != null) {
                    LogFacade.warnMessage("sampleuser_thumbup", "thumb is not null");
                }
            } else {
                LogFacade.warnMessage("sampleuser_thumbup", "-> find != null, execute thumbUpAnimation()");
                if (thumb != null) {
                    // The Lottie path plays the animation and reports through playLottieAndReport.
                    if (thumb instanceof LottieAnimationView) {
                        CommentLikeAnimations.playLottieAndReport((LottieAnimationView) thumb, comment.getCommentID(),
                                comment.getReplyId(), String.valueOf(paramConvertInt));
                    } else if (thumb instanceof ImageView) {
                        CommentLikeAnimations.playThumbUpAnimation((ImageView) thumb, AppUtil.getGlobalApplication(),
                                CommentLikeAnimations.thumbUpSelectedDrawable, 12, comment.getCommentID(),
                                comment.getReplyId(), String.valueOf(paramConvertInt));
                        viewNotFound = false;
                    } else if (thumb instanceof IconFontView) {
                        ((IconFontView) thumb).setText(AppUtil.getGlobalApplication().getResources().getText(
                                IconFonts.thumbUpSelected()));
                        SkinUtil.setTextColorRes((TextView) thumb, ResColors.highlightText);
                        String commentID = comment.getCommentID();
                        String replyId = comment.getReplyId();
                        String count = String.valueOf(paramConvertInt);
                        // Feedback is sent here only when the ids and the count are all non-empty.
                        // Empty ids skip the submit entirely.
                        if (!TextUtils.isEmpty(commentID) && !TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(count)) {
                            CommentController.getInstance().submitFeedback(commentID, replyId, count);
                        }
                        viewNotFound = false;
                    }
                }
            }
        }

        // Runs in every case, with the comment author's uin that the caller passed.
        Services.call(IntegralTaskApi.class).showMessage(uin);
        // When no view took part, the feedback submit runs here instead of inside an animation
        // helper.
        if (viewNotFound) {
            CommentController.getInstance().submitFeedback(comment.getCommentID(), comment.getReplyId(),
                    String.valueOf(paramConvertInt));
        } else if (!StringUtil.isBlank(comment.getCommentID())) {
            // After an animated like, a write-back event keyed by reply id carries the new count
            // to list data. It is skipped when the comment id is blank.
            ListWriteBackEvent.create(16).putLong(comment.getReplyId(), paramConvertInt).post();
        }
    }

    /**
     * shareContent is false, so this route never takes the link share and always ends in
     * shareComments.
     */
    public static void shareCommentsWithType(Context context, Item item, Comment[] comments, int shareType) {
        shareComment(context, item, comments, false, shareType);
    }

    /**
     * Takes the link share dialog only when the target has a non-blank shareURL, the remote
     * comment-share switch is on and shareContent is true. Any other case uses the poster.
     */
    public static void shareComment(Context context, Item item, Comment[] comments, boolean shareContent, int shareType) {
        if (comments == null || comments.length <= 0) {
            return;
        }
        // A comment whose publish failed cannot be shared. The debug toast appears only in offline
        // mode.
        if (Comment.isErrorPublish(comments[0])) {
            if (ListItemUtils.isOfflineModeEnabled()) {
                ToastHelper2.getInstance().showTip("debug：发表失败，无法分享");
            }
            return;
        }
        // The share target is the last comment, but the failed-publish check above looks at the
        // first one.
        Comment mComment = comments[comments.length - 1];
        // A null item is replaced with an empty one so the URL checks below can run.
        if (item == null) {
            item = new Item();
        }
        // An item without a URL is replaced by a new one taken from the comment's article title
        // and link. shareURL wins over the plain URL when it is not blank.
        if (TextUtils.isEmpty(item.getUrl()) && hasTitleAndUrl(mComment)) {
            item = new Item();
            item.setTitle(mComment.getArticleTitle());
            if (!StringUtil.isBlank(mComment.shareURL)) {
                item.setUrl(mComment.shareURL);
            } else {
                item.setUrl(mComment.getUrl());
            }
        }

        boolean isCommentShareSwitchOn = RemoteConfigValues.isCommentShareSwitchOn();

        // All three conditions must hold for the link dialog. Missing any one falls back to the
        // poster card.
        if (!StringUtil.isBlank(mComment.shareURL)
                && isCommentShareSwitchOn && shareContent) {
            shareCommentByLink(context, item, comments, shareType);
        } else {
            shareComments(context, comments, item);
        }
    }

    /**
     * Shows the share dialog for the comment's own share link, filled from the comment's shareURL,
     * shareSubTitle, shareMainTitle and sharePic fields. It falls back to the poster when no
     * dialog holder activity is reachable or the last comment is null.
     */
    public static void shareCommentByLink(final Context context, final Item item, final Comment[] comments, int shareType) {
        if (context == null || item == null || comments == null || comments.length == 0) {
            return;
        }

        Activity shareActivity = null;

        // A context that implements ShareDialogHolder is cast to Activity, so such a context must
        // be an Activity. A ProxyActivity counts only when its real activity is a holder.
        if (context instanceof ShareDialogHolder) {
            shareActivity = (Activity) context;
        } else if (context instanceof ProxyActivity) {
            ProxyActivity proxyActivity = (ProxyActivity) context;
            if (proxyActivity.getRealActivity() instanceof ShareDialogHolder) {
                shareActivity = proxyActivity.getRealActivity();
            }
        }

        // Both fallbacks below go to the poster share, so a share request always leads somewhere.
        if (shareActivity == null) {
            shareComments(context, comments, item);
            return;
        }
        Comment mComment = comments[comments.length - 1];
        if (mComment == null) {
            shareComments(context, comments, item);
            return;
        }
        if (shareActivity instanceof ShareDialogHolder) {
            final ShareDialogHolder holder = (ShareDialogHolder) shareActivity;
            if (holder.getShareDialog() != null) {
                Item shareItem = new Item();
                shareItem.setUrl(mComment.shareURL);
                shareItem.setAbstract(mComment.shareSubTitle);
                shareItem.setTitle(mComment.shareMainTitle);
                shareItem.setShareImg(mComment.sharePic);
                final ShareDialogController shareDialog = (ShareDialogController) holder.getShareDialog();
                shareDialog.setShareItemInfo(shareItem, "");
                ShareData shareData = shareDialog.shareData;
                if (shareData != null) {
                    shareData.singleShareComment = mComment;
                }
                // The dialog is shown before the sub-type, hidden options and callback are set on
                // it.
                shareDialog.showAt(context, 102, null, 1001, mComment.getCommentID());
                shareDialog.setActionSubType("commentShareDialogBtnClick");
                // The option matching the comment's own shareURL is both hidden and excluded from
                // the dialog.
                String[] excludedOptions = new String[]{mComment.shareURL};
                shareDialog.setHiddenOptions(excludedOptions);
                shareDialog.setExcludedOptions(excludedOptions);
                shareDialog.setShareCallback(shareDialogCallback = new ShareActionListener() {
                    @Override
                    public void onActionSelected(int selectedIcon, String selectedName) {
                        // Picking "card" (case-insensitive) switches to the poster share. Any
                        // selection clears the static callback reference.
                        if ("card".equalsIgnoreCase(selectedName)) {
                            shareComments(context, comments, item);
                        }
                        shareDialogCallback = null;
                    }
                });
            }
        }
    }

    /**
     * Draws the like counter and icon. An isSupport value of "2" makes both invisible. Otherwise a
     * zero count is shown only as the user's own "1", and a missing count stays hidden. Example: a
     * count of "0" with isUp false leaves the text GONE and resets its format, while isUp true
     * shows "1".
     */
    public static void updateAgreeCountView(Comment comment, TextView agreeTextView, View thumbUpIconView, boolean isUp) {
        // "2" means likes are switched off for this comment. handleCommentClick also refuses to
        // open a menu for it.
        if ("2".equals(comment.getIsSupport())) {
            setViewsVisible(agreeTextView, thumbUpIconView, false);
            return;
        }

        // The count is trimmed before the length check, so a count of only spaces falls through to
        // the branches below.
        if (agreeTextView != null
                && comment.getAgreeCount().trim().length() > 0
        ) {
            setViewsVisible(agreeTextView, thumbUpIconView, true);
            // The check below looks at the formatted text, so a count that formats to empty or "0"
            // still counts as zero.
            String str = StringUtil.formatCount(comment.getAgreeCount());
            //设置点赞数(默认)
            if (StringUtil.isEmpty(str) || "0".equals(str)) {
                // GONE rather than INVISIBLE removes the space the "0" would have taken.
                if (!isUp) {
                    agreeTextView.setVisibility(View.GONE);//设置隐藏，为了不显示0
                    CommentCountHelper.INSTANCE.resetCommentCount(agreeTextView);
                    return;
                } else {
                    agreeTextView.setText("1");
                }
            } else {
                String text = StringUtil.formatCount(comment.getAgreeCount());
                agreeTextView.setText(text);//设置点赞数
                //设置点赞数字格式
                CommentCountHelper.INSTANCE.setCommentCountText(agreeTextView, isUp, text);
            }
        } else if (agreeTextView != null && isUp) {
            //当前评论没有点赞数，用户点赞后会出现点赞数"1"
            setViewsVisible(agreeTextView, thumbUpIconView, true);
            // An empty count with isUp true shows the user's own like as "1".
            agreeTextView.setText("1");
        } else {
            setViewsVisible(agreeTextView, thumbUpIconView, false);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the hidden views keep their layout space.
     */
    public static void setViewsVisible(View agreeTextView, View thumbUpIconView, boolean visible) {
        if (!visible) {
            if (agreeTextView != null) {
                agreeTextView.setVisibility(View.INVISIBLE);
            }
            if (thumbUpIconView != null) {
                thumbUpIconView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (agreeTextView != null) {
                agreeTextView.setVisibility(View.VISIBLE);
            }
            if (thumbUpIconView != null) {
                thumbUpIconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A static thumb path for callers that have no helper instance. A missing login ends the call
     * silently, where sendThumb starts a login. Likes are applied locally before the request, and
     * downs only when handleUpDownResponse sees the reply. Network errors and cancellations are
     * ignored.
     */
    public static void sendThumbRequest(final Comment comment, boolean up, View clickview, int position,
                                        final CommentOperationApi.CommentOperationCallback callback) {
        if (comment == null) {
            return;
        }
        // The guard reads the comment's own flags, which updateThumbViews syncs from the store,
        // not the store itself.
        if ((up && comment.isHadUp) || (!up && comment.isHadDown)) {
            return;
        }
        // Offline calls show the network error tip and send nothing.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showTip(AppUtil.getGlobalApplication().getResources()
                    .getString(ResourceIdTable.networkErrorTip));
            return;
        }
        // Liking needs login only when needLoginToUp says so. Disliking without login is allowed
        // only when canDownWithoutLogin allows it.
        if ((up && CommentViewHelper.needLoginToUp()) || (!up && !CommentViewHelper.canDownWithoutLogin())) {
            return;
        }
        // The URL, comment id and cattr all come from the comment itself, unlike sendThumb, which
        // uses the item's surl on article pages.
        CacheHttpRequest req = createThumbRequest(comment, up, comment.getUrl(),
                comment.getCommentID(), comment.getCattr());
        Map<String, Object> extraInfo = new HashMap<String, Object>();
        extraInfo.put("comment", comment);
        if (clickview != null) {
            extraInfo.put("clickview", clickview);
        }
        // A negative position is left out of the map, so getPosition later returns -1 for it.
        if (position >= 0) {
            extraInfo.put("position", position);
        }
        req.setExtraInfo(extraInfo);
        // The local like is applied before the network call, so the count moves at once whatever
        // the outcome.
        if (up) {
            onThumbUp(clickview, position, comment, comment.getUin());
        }
        // The listener is anonymous, so thumbUpCallback and its lastReplyId reset on error play no
        // part here.
        NetworkCommandHelper.executeCommand(req, new HttpRecvListener() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest b, Object res) {
                handleUpDownResponse(b, res, callback);
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest b) {
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest b, HttpCode code, String msg) {
            }
        });
    }

    /**
     * No view and position -1: onThumbUp skips animation and submits feedback directly.
     */
    public static void sendThumbRequest(final Comment comment, boolean up,
                                        final CommentOperationApi.CommentOperationCallback callback) {
        sendThumbRequest(comment, up, null, -1, callback);
    }

    /**
     * A comment can be shared when both objects exist, its type is not 5, the comment has article
     * title and URL or the item has a URL, a weibo item (isWeiBo) has a share URL, and
     * CommentHelper allows sharing. Any failed condition gives false.
     */
    public static boolean isShareable(Item item, Comment comment) {
        if (comment != null && item != null
                && comment.getCommentType() != 5
                && (hasTitleAndUrl(comment) || !TextUtils.isEmpty(item.getUrl()))
                && (!item.isWeiBo() || !TextUtils.isEmpty(item.getShareUrl()))) {
            if (!CommentHelper.canShareComment(comment)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Resizes the icon in place through its existing layout params, which must not be null. A null
     * icon is ignored.
     */
    public static void setMenuIconSize(View icon, boolean isLarge) {
        if (icon != null) {
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            if (isLarge) {
                int iconSizeResId = CommentListDrawables.menuIconSizeLarge;
                layoutParams.width = DimenUtils.resToPx(iconSizeResId);
                layoutParams.height = DimenUtils.resToPx(iconSizeResId);
            } else {
                int iconSizeResId = CommentListDrawables.menuIconSizeSmall;
                layoutParams.width = DimenUtils.resToPx(iconSizeResId);
                layoutParams.height = DimenUtils.resToPx(iconSizeResId);
            }
        }
    }

    /**
     * Resets both dimensions to the default width and height resources.
     */
    public static void setMenuIconSizeDefault(View icon) {
        if (icon != null) {
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.width = DimenUtils.resToPx(CommentListDrawables.menuIconDefaultWidth);
            layoutParams.height = DimenUtils.resToPx(CommentListDrawables.menuIconDefaultHeight);
        }
    }

    /**
     * replyComment calls this and passes the negated result as the fromList flag of
     * startWriteComment.
     */
    public static boolean isTopicWeiboPage(Context context) {
        if (context == null) {
            return false;
        }
        // A ProxyActivity is unwrapped to its real activity first. A null real activity gives
        // false.
        if (context instanceof ProxyActivity) {
            context = ((ProxyActivity) context).getRealActivity();
            if (context == null) {
                return false;
            }
        }
        return context instanceof SnapShowMethodProvider;
    }

    /**
     * Only ret -3 returns true. For ret -100 the third-party account is logged out and the lost
     * login status is reported, yet the method still returns false, as it does for -1, -2 and
     * every other code.
     */
    public static boolean isLoginExpired(TNBaseModel r) {
        int code = r.ret;
        if (code == -100) {
            ThirdPartyAccountManager.logoutQq();
            WxLoginReporter.reportLoginStatusLost(8);
        } else if (code == -1 || code == -2) {
            //login failure
        } else if (code == -3) {
            return true;
        }
        return false;
    }

    /**
     * Both the article title and the URL must be non-empty.
     */
    public static boolean hasTitleAndUrl(Comment comment) {
        return !TextUtils.isEmpty(comment.getArticleTitle()) && !TextUtils.isEmpty(comment.getUrl());
    }

    public void showBlockCommentDialog() {
        // The confirm label sits on the negative button and the cancel label on the positive one.
        // Only the negative button starts blockComment.
        DialogBuilder.createDialogBuilder(context)
                .setMessage("确定屏蔽该评论？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        blockComment();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    public void showDeleteCommentDialog() {
        // Same button layout as the block dialog: the negative button confirms and calls
        // deleteComment.
        DialogBuilder.createDialogBuilder(context)
                .setMessage("确定删除该评论？")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteComment();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create().show();
    }

    /**
     * replyContent is used when it is set. Otherwise the last comment's content is copied, which
     * needs comments to be non-null and non-empty.
     */
    public final void copyComment() {
        if (StringUtil.isEmpty(replyContent) && comments != null)
            replyContent = comments[comments.length - 1].getReplyContent();
        // A success toast is shown after the copy whatever replyContent holds.
        DeviceInfo2.copyToClipboard(replyContent);
        ToastHelper2.getInstance().showDefault(context.getResources().getString(ComponentStrings.copySuccess));
    }

    /**
     * Passes the last comment with the context and the helper's item to
     * CommentController.replyToComment. An empty array does nothing.
     */
    public final void deleteComment() {
        if (comments != null && comments.length > 0) {
            CommentController.getInstance().replyToComment(
                    comments[comments.length - 1],
                    context,
                    this.item);
        }
    }

    /**
     * Opens the comment menu share dialog for singleShareComment. holder and singleShareComment
     * must be non-null because both are dereferenced. It also reads clickView, replyView,
     * shareDelegate and this.context from the helper.
     */
    public final void showCommentShareDialog(final Context context, final Item item, final Comment[] comments,
                                             int position, String type, ShareDialogHolder holder,
                                             Comment singleShareComment) {
        if (holder.getShareDialog() != null) {
            final ShareDialogController shareDialog = (ShareDialogController) holder.getShareDialog();
            Item shareItem = new Item();
            // Empty parent and root ids still add their keys. Example: shareURL "S", parentid "p"
            // and an empty rootid give "S&parent_id=p&root_id=".
            String shareUrl = singleShareComment.shareURL
                    + "&parent_id=" + (StringUtil.isEmpty(singleShareComment.parentid) ? "" : singleShareComment.parentid)
                    + "&root_id=" + (StringUtil.isEmpty(singleShareComment.rootid) ? "" : singleShareComment.rootid);
            ItemClassifier.setUnsafeComment(shareItem, singleShareComment.isUnsafeComment());
            shareItem.setUrl(shareUrl);
            shareItem.setShareContent(singleShareComment.shareSubTitle);
            shareItem.setTitle(singleShareComment.shareMainTitle);
            shareItem.setShareImg(singleShareComment.sharePic);
            shareDialog.setShareItemInfo(shareItem, "");
            shareDialog.shareData.singleShareComment = singleShareComment;
            // Fills the comment's shareDialogIds list, from which the dialog's menu entries are
            // built.
            setupShareDialogIds(singleShareComment, item, position, type);
            // Each id handled below matches one that setupShareDialogIds can add: 80 copy, 81
            // report, 83 delete, 86 block and 87 recommend. The dialog is dismissed before each
            // action runs.
            shareDialog.setEventListener(shareItemClickListener = new ShareStateListener() {
                @Override
                public void onStateChanged(int id) {
                    // The static reference is dropped on the first event, before the switch runs.
                    shareItemClickListener = null;
                    switch (id) {
                        case 80:
                            shareDialog.dismiss();
                            copyComment();
                            break;
                        case 81:
                            shareDialog.dismiss();
                            reportComment();
                            break;
                        case 83:
                            shareDialog.dismiss();
                            deleteComment();
                            break;
                        case 86:
                            shareDialog.dismiss();
                            blockComment();
                            break;
                        case 87:
                            shareDialog.dismiss();
                            recommendComment();
                            break;
                        // Ids with no case here only close the dialog.
                        default:
                            shareDialog.dismiss();
                            break;
                    }
                }
            });
            // A ProxyActivity's real activity is used to show the dialog. The other contexts are
            // used as they are.
            Context showContext = context instanceof ProxyActivity ? ((ProxyActivity) context).getRealActivity() : context;
            // The dialog type depends on whether the item and comment pass isShareable.
            int shareType = isShareable(item, singleShareComment) ? 101 : 105;
            // With a clickView, the anchor is its first child. Otherwise replyView is the anchor.
            View view = clickView;
            shareDialog.showAt(showContext, shareType, view != null ? ViewUtils.getChildAtIndex(view, 0) : replyView, 1006,
                    singleShareComment.getCommentID());
            // Only a ThemedCommentHelper subclass passes its snapshot provider. An owner context
            // that is a SnapShowMethodProvider then passes its snap method in a second
            // setShareParams call.
            if (this instanceof ThemedCommentHelper) {
                shareDialog.setShareParams(shareDelegate);
            }
            Context ownerContext = this.context;
            if (ownerContext instanceof SnapShowMethodProvider) {
                shareDialog.setShareParams(((SnapShowMethodProvider) ownerContext).getSnapShowMethod());
            }
            shareDialog.setActionSubType("commentShareDialogBtnClick");
            // As in shareCommentByLink, the comment's own share URL is hidden and excluded from
            // the options.
            String[] excludedOptions = new String[]{singleShareComment.shareURL};
            shareDialog.setHiddenOptions(excludedOptions);
            shareDialog.setExcludedOptions(excludedOptions);
            // Choosing "card" switches to the poster share. Any selection clears the static
            // callback.
            shareDialog.setShareCallback(shareDialogCallback = new ShareActionListener() {
                @Override
                public void onActionSelected(int selectedIcon, String selectedName) {
                    if ("card".equalsIgnoreCase(selectedName)) {
                        shareComments(context, comments, item);
                    }
                    shareDialogCallback = null;
                }
            });
        }
    }

    /**
     * The same path as thumbUp, including login replay and duplicate blocking, with up set to
     * false.
     */
    public void thumbDown() {
        sendThumb(false);
    }

    // 返回true表示没有可定位的视图
    public final boolean fillAnchorLocation(int[] location) {
        // replyView takes priority. Without it, a visible CommentContent block of clickView wins,
        // then a visible picture layout. When neither is visible, location keeps its current
        // values and the result is still false.
        View view = replyView;
        if (view == null) {
            View itemView = clickView;
            if (itemView != null) {
                LinearLayout layout = (CommentContent) itemView.findViewById(ResIds.commentContent);
                // The CommentContent cast throws if the view with this id is of another type.
                if (layout != null && layout.getVisibility() == View.VISIBLE) {
                    layout.getLocationOnScreen(location);
                    layout.getHeight();
                    return false;
                }
                View picLayout = clickView.findViewById(ResIds.picLayout);
                if (picLayout != null && picLayout.getVisibility() == View.VISIBLE) {
                    picLayout.getLocationOnScreen(location);
                }
                // Having a clickView is enough to report an anchor, even when no child position
                // was written.
                return false;
            }
        }
        // Only the case with neither replyView nor clickView reports that there is no anchor.
        if (view == null) {
            return true;
        }
        // replyView's position is written only if it contains a ReplyCommentView under that id.
        // Otherwise location keeps its current values.
        if ((ReplyCommentView) view.findViewById(CommentListIds.replyCommentView) != null) {
            replyView.getLocationOnScreen(location);
            replyView.getHeight();
        }
        return false;
    }

    /**
     * Rebuilds the comment's menu id list in place, in a fixed order. A disliked comment (with
     * thumb-down enabled) gets only 76. A deletable comment gets 83 first, and for comment type 5
     * the list stops there. The other entries follow only if their checks pass.
     */
    public void setupShareDialogIds(Comment comment, Item item, int position, String type) {
        if (comment == null) {
            return;
        }
        List<Integer> shareDialogIds = comment.getShareDialogIds();
        // The list is cleared first so repeated calls on the same comment never duplicate entries.
        shareDialogIds.clear();
        if (ThumbDownConfig.INSTANCE.isThumbDownEnabled() && comment.isDisliked()) {
            shareDialogIds.add(76);
            return;
        }
        // type "cmtEnd" blocks deletion inside canDelete, so the same comment can get a different
        // list depending on where the menu was opened.
        if (canDelete(comment, position, type)) {
            shareDialogIds.add(83);
            if (comment.getCommentType() == 5) {
                return;
            }
        }
        if (CommentHelper.canShareComment(comment)) {
            shareDialogIds.add(55);
        }
        // Picture-only comments have no copy entry (80).
        if (!comment.isHasPicOnly()) {
            shareDialogIds.add(80);
        }
        // The pick entry appears only when the pick check passes. Then canPick chooses between 105
        // and 106.
        if (shouldShowPick(comment, item)) {
            if (canPick(comment)) {
                shareDialogIds.add(105);
            } else {
                shareDialogIds.add(106);
            }
        }
        if (ThumbDownConfig.INSTANCE.isThumbDownEnabled() && !comment.isDisliked()) {
            shareDialogIds.add(75);
        }
        if (canReport(comment)) {
            shareDialogIds.add(81);
        }
        // 86, which the share dialog handles as block, needs manage permission. 56 is added on top
        // only for comments that are not already managed.
        if (hasManagePermission(item)) {
            shareDialogIds.add(86);
            if (!CommentPermission.isManagedComment(comment)) {
                shareDialogIds.add(56);
            }
        }
        if (canRecommend(comment)) {
            shareDialogIds.add(87);
        }
    }

    /**
     * Returns the list's y position on screen, or 0 when the list helper is missing or not a View.
     * showPopup uses it as the lowest allowed top outside page type 0.
     */
    public final int getListTopOnScreen() {
        int top = 0;
        IBaseListViewHelper helper = listViewHelper;
        // The array is filled by getLocationOnScreen, and index 1 holds y.
        if (helper != null && helper instanceof View) {
            int[] location = new int[2];
            ((View) helper).getLocationOnScreen(location);
            top = location[1];
        }
        return top;
    }

    public String getPageName() {
        return pageName;
    }

    public ThemeSettingsHelper getThemeHelper() {
        return themeHelper;
    }

    /**
     * Only the first comment is checked. Rows that the service's canDeleteComment accepts are
     * ignored by the click and long-press handlers.
     */
    public boolean isInterceptedComment(Comment[] comments) {
        if (comments != null && comments.length != 0) {
            Comment comment = comments[0];
            // Services.call is dereferenced at once, so this expects the service to be registered.
            if (Services.call(CommentListService2.class).canDeleteComment(context, comment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The reply row is highlighted when there is one. Otherwise the clicked item is.
     */
    public final void highlightSelectedView() {
        View view = replyView;
        if (view != null) {
            setReplyBackground(view, true);
        } else {
            setItemBackground(true);
        }
    }

    /**
     * Opens the menu for the last comment unless likes are switched off ("2") or the comment is a
     * placeholder with the "cantbeup" reply id. getReplyId must not be null here.
     */
    public void handleCommentClick(boolean isLongClick) {
        Comment[] comments = this.comments;
        if (comments != null && comments.length > 0) {
            Comment comment = comments[comments.length - 1];
            if (comment == null) {
                return;
            }
            // Uses the same "cantbeup" marker that the load-more and title rows carry.
            if (!"2".equals(comment.getIsSupport()) && !comment.getReplyId().equals("cantbeup")) {
                showActionMenu(isLongClick, comment);
            }
        }
    }

    /**
     * Opens the write page for the current comments unless the last one is a "cantbeup"
     * placeholder. isReplyType is not read.
     */
    public void onReplyComment(boolean isReplyType) {
        Comment[] comments = this.comments;
        if (comments != null && comments.length > 0) {
            if (comments.length < 1) {
                return;
            }
            Comment comment = comments[comments.length - 1];
            // Checks the reply_id field directly, where handleCommentClick uses getReplyId.
            if (comment != null && "cantbeup".equals(comment.reply_id)) {
                return;
            }
            replyComment();
        }
    }

    /**
     * Picks up the text to copy and then opens either the share-dialog menu or the popup,
     * depending on the page type. The string passed on ("cmtLongclick" or "cell") ends up in
     * canDelete's type check.
     */
    public final void showActionMenu(boolean isLongClick, Comment comment) {
        View view = clickView;
        // Without a clickView, for example on a reply row, replyContent keeps the value set
        // earlier.
        if (view != null) {
            View contentView = view.findViewById(ResIds.commentContent);
            if (contentView != null && contentView instanceof CommentContent) {
                replyContent = ((CommentContent) contentView).getTextViewContent();
            } else {
                replyContent = comment.getReplyContent();
            }
        }
        // Article comment pages, reply pages and page type 8 get the share dialog. Every other
        // page type gets the popup.
        if (canShowShareDialog()) {
            shareSelectedComment(isLongClick ? "cmtLongclick" : "cell");
        } else {
            showPopup();
        }
    }

    /**
     * Dismisses and nulls the popup and unlinks the action bar from this helper. popupShowing is
     * reset by DismissListener through the window's dismiss callback, not here.
     */
    public final void dismissPopup() {
        PopupWindow window = popupWindow;
        if (window != null) {
            window.dismiss();
            popupWindow = null;
        }
        // setCommentListView(null) drops the bar's link to this helper before the field is
        // cleared.
        UpAndTransBar bar = actionBar;
        if (bar != null) {
            bar.setCommentListView(null);
            actionBar = null;
        }
    }

    /**
     * Builds a fresh action bar and popup for each showPopup call. The bar is linked back to this
     * helper, which dismissPopup and release undo.
     */
    public final void createPopupWindow() {
        actionBar = new UpAndTransBar(context);
        actionBar.setCommentListView(this);
        // 90% of the screen width. Example: a 1080 px wide screen gives 972 px.
        int width = ScreenUtils.getScreenWidth() * 9 / 10;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the action bar's
        // content.
        popupWindow = new PopupWindow(actionBar, width, -2);
        // An empty bitmap drawable gives the window a background, which PopupWindow uses to
        // dismiss on outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        // Each new window gets the shared dismiss listener, which restores the row background.
        popupWindow.setOnDismissListener(dismissListener);
    }

    /**
     * Only a signed-in main account can manage, and then CommentPermission decides for the item.
     */
    public final boolean hasManagePermission(Item item) {
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            return false;
        }
        return CommentPermission.canManage(item);
    }

    /**
     * The owner check needs a signed-in main account with a non-empty media id equal to the item's
     * channel id, both trimmed. Example: " 123" and "123 " match.
     */
    public final boolean isItemOwner(UserInfo info) {
        boolean isOwner = false;
        if (item != null && info != null && info.isMainAvailable() && item.getChlid() != null) {
            String mediaId = info.getQQMediaID() == null ? "" : info.getQQMediaID().trim();
            String chlid = item.getChlid() == null ? "" : item.getChlid().trim();
            if (!mediaId.equals("") && !chlid.equals("") && mediaId.equals(chlid)) {
                isOwner = true;
            }
        }
        return isOwner;
    }

    /**
     * Only the first comment's content type is checked, against "firstReply" and "secondReply".
     */
    public final boolean isReplyTypeComment(Comment[] comments) {
        return !CollectionUtils.isEmptyArray(comments)
                && StringUtil.equalsAny(comments[0].commentContentType, "firstReply", "secondReply");
    }

    /**
     * Matches the first comment's id against "_section_title" and the id set by
     * createStatePlaceholder. Title rows are skipped only when they were created with the
     * "_section_title" id.
     */
    public boolean isPlaceholderComment(Comment[] comments) {
        if (comments != null && comments.length != 0) {
            Comment comment = comments[0];
            if (comment != null && ("_section_title".equals(comment.getCommentID())
                    || "comment_state_placeholder".equals(comment.getCommentID()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The arguments are not read: everything comes from clickView or replyView. With a clickView
     * this is a plain tap. Otherwise the reply view supplies position and comment, and the menu
     * opens.
     */
    public void onReplyViewClick(int position, Comment[] comments, View view) {
        // handleCommentClick(false) ends in showActionMenu with type "cell", as a normal tap does.
        if (clickView != null) {
            handleCommentClick(false);
        } else {
            View reply = replyView;
            if (reply != null && reply instanceof ReplyCommentView) {
                try {
                    this.position = ((ReplyCommentView) reply).getPosition();
                    Object forOnClickData = ((ReplyCommentView) replyView).getForOnClickData();
                    this.comments = new Comment[]{(Comment) forOnClickData};
                    String text = ((ReplyCommentView) replyView).getText().toString();
                    Comment comment = (Comment) forOnClickData;
                    // Only a prefix at index 0 is removed. Example: prefix "A: " and text "A: hi"
                    // give "hi". A prefix found elsewhere in the text keeps the full text.
                    if (comment != null && !TextUtils.isEmpty(comment.getPreAddStr()) && !TextUtils.isEmpty(text)
                            && text.indexOf(comment.getPreAddStr()) == 0) {
                        // Only the leading prefix is removed.
                        replyContent = text.substring(comment.getPreAddStr().length());
                    } else {
                        replyContent = ((ReplyCommentView) replyView).getText().toString();
                    }
                    // Chooses the share dialog or the popup the same way showActionMenu does.
                    if (canShowShareDialog()) {
                        shareSelectedComment("cell");
                    } else {
                        showPopup();
                    }
                } catch (Exception e) {
                    // Bad click data, such as a non-Comment object, is logged and the tap is
                    // dropped.
                    SLog.logException(e);
                }
            }
        }
    }

    /**
     * position is not read. Comments with cattr "w_tx" are never deletable. An own comment is
     * deletable unless the menu came from "cmtEnd". getCattr must not be null.
     */
    public final boolean canDelete(Comment comment, int position, String type) {
        return !comment.getCattr().equals("w_tx")
                && CommentViewHelper.isOwnComment(comment, UserInfoManager.getUserInfo())
                && !StringUtil.isEqual(type, "cmtEnd");
    }

    /**
     * Needs a signed-in main account, a guest marked as comment recommender, and a comment that
     * does not disable recommendation.
     */
    public boolean canRecommend(Comment comment) {
        if (!UserInfoManager.getUserInfo().isMainAvailable()) {
            return false;
        }
        GuestInfo info = UserInfoManager.getGuestInfo();
        return info != null && info.isCommentRecommender() && !comment.disableRecommend();
    }

    /**
     * The user's own comments and "w_tx" comments cannot be reported.
     */
    public final boolean canReport(Comment comment) {
        if (CommentViewHelper.isOwnComment(comment, UserInfoManager.getUserInfo())) {
            return false;
        }
        return !comment.getCattr().equals("w_tx");
    }

    /**
     * Handles responses that come in through thumbUpCallback. Set-top and set-normal results go to
     * their handlers and return true. Other non-thumb bodies return false. Thumb bodies go to
     * handleUpDownResponse without a callback.
     */
    public boolean handleHttpRecvOk(CacheHttpRequest b, Object res) {
        if (b != null && res != null && b.getBody() != null) {
            if (!b.getBody().equals(HttpTagDispatch.HttpTag.UP_ONE_COMMENT)
                    && !b.getBody().equals(HttpTagDispatch.HttpTag.DWON_ONE_COMMENT)) {
                // These casts expect SimpleRet results for the set-top and set-normal tags.
                if (b.getBody().equals(HttpTagDispatch.HttpTag.SET_ONE_TOP)) {
                    onSetTopResult((SimpleRet) res);
                } else {
                    // Any unknown tag returns false, so it is not counted as handled.
                    if (!b.getBody().equals(HttpTagDispatch.HttpTag.SET_ONE_NORMAL)) {
                        return false;
                    }
                    onSetNormalResult((SimpleRet) res);
                }
                return true;
            }
            // The null callback means thumb-up results here reach no CommentOperationCallback.
            return handleUpDownResponse(b, res, null);
        }
        return false;
    }

    /**
     * A tap on a comment row goes to the reply (write) flow, not to the menu. Intercepted and
     * placeholder rows are ignored. isAnchorClick keeps its earlier value.
     */
    public void onCommentClick(int position, Comment[] comments, View view) {
        // Both checks look only at the first comment of the array.
        if (!isInterceptedComment(comments) && !isPlaceholderComment(comments)) {
            this.position = position;
            this.comments = comments;
            clickView = view;
            replyView = null;
            // onReplyComment ignores the flag it gets here.
            onReplyComment(isReplyTypeComment(comments));
        }
    }

    /**
     * A tap that opens the action menu of the comments (the comment detail's header, the first row
     * of a reply list): onCommentLongClick's steps, as a tap.
     */
    public void bindReplyMenu(int position, Comment[] comments, View view) {
        // Same state setup as onCommentLongClick, but the menu gets the tap type "cell".
        if (!isInterceptedComment(comments) && !isPlaceholderComment(comments)) {
            this.position = position;
            this.comments = comments;
            clickView = view;
            replyView = null;
            isAnchorClick = false;
            handleCommentClick(false);
        }
    }

    /**
     * isAnchorClick is cleared, so the popup is placed by position only. The menu type is
     * "cmtLongclick".
     */
    public void onCommentLongClick(int position, Comment[] comments, View view) {
        if (!isInterceptedComment(comments) && !isPlaceholderComment(comments)) {
            this.position = position;
            this.comments = comments;
            clickView = view;
            replyView = null;
            isAnchorClick = false;
            handleCommentClick(true);
        }
    }

    /**
     * Opens the last comment's getWeibo_surl address in the in-app browser, with refresh and
     * sharing turned off. Nothing opens unless isOpenMb is true.
     */
    public final void openWeibo() {
        Comment[] comments = this.comments;
        if (comments != null && comments.length > 0) {
            Comment comment = comments[comments.length - 1];
            if (comment != null && comment.isOpenMb()) {
                WebBrowserIntent intent = new WebBrowserIntent.Builder(context).url(comment.getWeibo_surl())
                        .titleBarTitle("示例微博").needRefresh(false).shareSupported(false).build();
                context.startActivity(intent);
            }
        }
    }

    /**
     * Outside topic weibo pages the write page is opened with fromList true.
     */
    public void replyComment() {
        startWriteComment(!isTopicWeiboPage(context));
    }

    /**
     * 以正常写评论的方式跳转到写评论页
     */
    public void startWriteComment(boolean fromList) {
        // Builds the publish dialog extras. The write target is the helper's item when it matches
        // the comment's article, and a new item made from the comment otherwise. The original
        // comment and, when allowed, the forwarded comment are attached. On article pages with a
        // matching item, the comment's article fields are overwritten from the item.
        Comment[] comments = this.comments;
        if (comments == null) {
            return;
        }
        if (comments.length < 1) {
            return;
        }
        Comment comment = comments[comments.length - 1];
        Intent intent = new Intent();
        // The helper's item is used only when its id contains the comment's article id. A null or
        // empty item id also leads to the new item.
        if (comment != null && (item == null || TextUtils.isEmpty(item.getId())
                || !item.getId().contains(comment.getArticleID()))) {
            Item writeItem = new Item();
            writeItem.setTitle(comment.getArticleTitle());
            writeItem.setId(comment.getArticleID());
            writeItem.setCommentid(comment.getCommentID());
            writeItem.setUrl(comment.getUrl());
            intent.putExtra("com.tencent.news.write", (Parcelable) writeItem);
            intent.putExtra("com.tencent.news.write.img", comment.getArticle_imgurl());
        } else {
            // Channel, vid and image URL are sent only with the helper's own item. The
            // comment-based item sends just its article image.
            intent.putExtra("com.tencent.news.write", (Parcelable) item);
            intent.putExtra("com.tencent.news.write.channel", channel);
            intent.putExtra("com.tencent.news.write.vid", vid);
            intent.putExtra("com.tencent.news.write.img", imgUrl);
        }
        // The comment is attached as forwarded only when msgType is not "3" and isSupportMsg is
        // not "1". Both getters must be non-null.
        if (comment != null && !comment.getMsgType().equals("3") && !comment.getIsSupportMsg().equals("1")) {
            intent.putExtra("com.tencent.news.write.tran", (Parcelable) comment);
        }
        if (comment != null) {
            // This changes the shared comment object itself, not a copy, before it is put in the
            // intent. The exact id comparison needs item.getId to be non-null.
            if (isArticleCommentPage(pageType)) {
                if (item != null && item.getId().equals(comment.getArticleID())) {
                    comment.setArticleTitle(item.getTitle());
                    comment.setArticleID(item.getId());
                    comment.setArticle_imgurl(item.getSingleImageUrl());
                    comment.setUrl(item.getUrl());
                }
            }
            intent.putExtra("com.tencent.news.write.orig", (Parcelable) comment);
        }
        // Subclass hook. It runs before the two fixed extras below, so those two keys cannot be
        // changed by it.
        putWriteExtras(intent);
        intent.putExtra("com.tencent.write.is.black", false);
        intent.putExtra("is_from_comment_detail", pageType == 6);
        // Only the extras bundle is handed to the publish navigator. The Intent is never started.
        Services.call(PublishNavigator.class).openPublishDialog(context, intent.getExtras());
    }

    /**
     * Only likes are applied before the request. Downs wait for the server reply in
     * handleUpDownResponse.
     */
    public final void applyThumbUpLocally(boolean up, Comment comment) {
        if (up) {
            View view = null;
            // The view passed is clickView when it is the only one, replyView when that is set,
            // and null otherwise.
            if (clickView != null && replyView == null) {
                view = clickView;
            } else if (replyView != null) {
                view = replyView;
            }
            onThumbUp(view, position, comment, comment.getUin());
        }
    }

    /**
     * Offline calls show a toast. Online, the last comment's non-empty request id is passed to
     * CommentController.removeComment. getRequestId must not be null.
     */
    public final void resendComment() {
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault(context.getResources().getString(ResourceIdTable.networkErrorTip));
        } else {
            Comment[] comments = this.comments;
            if (comments != null && comments.length > 0 && comments[comments.length - 1] != null) {
                String requestId = comments[comments.length - 1].getRequestId();
                if (requestId.length() > 0) {
                    CommentController.getInstance().removeComment(requestId, context);
                }
            }
        }
    }

    /**
     * checkCanOperate already checked network, login and a non-null last comment, so the indexing
     * below cannot fail.
     */
    public void recommendComment() {
        if (!checkCanOperate()) {
            return;
        }
        // The recommend request is built from the helper's item and the last comment, and it
        // starts at once.
        Comment comment = comments[comments.length - 1];
        CommentRequestFactory.recommendComment(item, comment).response(new ResponseCallback<TNBaseModel>() {
            @Override
            public void onError(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> result) {
                showErrorTip(result, context.getResources().getString(CommentListResIds.recommendFailed));
            }

            @Override
            public void onSuccess(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> result) {
                // Only a result with data that passes isDataRight counts as success. Anything else
                // shows the server's error text or the default failure text.
                if (result != null && result.getData() != null && result.getData().isDataRight()) {
                    ToastHelper2.getInstance().showWithDuration(
                            context.getResources().getString(CommentListResIds.recommendSuccess), 0);
                } else {
                    showErrorTip(result, context.getResources().getString(CommentListResIds.recommendFailed));
                }
            }

            @Override
            public void onCanceled(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> result) {
            }
        }).build().start();
    }

    /**
     * Closes the dialog and the popup and unlinks the action bar. Popup dismiss errors are logged,
     * not thrown, so release can run while the window is already detached.
     */
    public void release() {
        Dialog currentDialog = dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
            dialog = null;
        }
        // The bar is unlinked before the popup is dismissed, so its back-reference is gone by the
        // time the dismiss callback runs.
        UpAndTransBar bar = actionBar;
        if (bar != null) {
            bar.setCommentListView(null);
            actionBar = null;
        }
        PopupWindow window = popupWindow;
        if (window != null) {
            // popupShowing is reset only if the dismiss callback runs.
            try {
                window.dismiss();
            } catch (Exception e) {
                SLog.logException(e);
            }
            popupWindow = null;
        }
    }

    /**
     * Finds the comments from the row's data holder or from a reply item view, then either opens
     * the write page or opens comment detail, depending on pageType. clickView and replyView are
     * left unchanged.
     */
    public void onItemClick(View view) {
        Comment[] comments = null;
        ListItemHolder dataHolder = ListItemHolder.getItemFromView(view);
        // A CommentDataHolder supplies the whole comment array. A reply item view supplies a
        // single comment.
        if (dataHolder instanceof CommentDataHolder) {
            CommentDataHolder commentHolder = (CommentDataHolder) dataHolder;
            comments = commentHolder.getCommentItem().getComments();
            position = commentHolder.getPosition();
        } else if (view instanceof ReplyCommentItemView) {
            ReplyCommentItemView itemView = (ReplyCommentItemView) view;
            position = itemView.getReplycommentView().getPosition();
            comments = new Comment[]{(Comment) itemView.getReplycommentView().getForOnClickData()};
        }
        // Rows with no comments change no state and start nothing.
        if (CollectionUtils.isEmptyArray(comments)) {
            return;
        }
        this.comments = comments;
        int type = pageType;
        // Page types other than 0 and 10 go straight to the write page. Types 0 and 10 open
        // comment detail.
        if (type != 0 && type != 10) {
            replyContent = comments[0].getReplyContent();
            replyComment();
        } else {
            // Detail opens with the comment read from the view, not from the array, and with a
            // half-reply-list flag when pageName is "half_replylist".
            Comment comment = CommentHelper.getCommentFromView(view);
            CommentActionHandler.openCommentDetail(context, comment, item, channel,
                    "half_replylist".equals(pageName), false);
        }
    }

    /**
     * Returns true only when a menu was started. On page type 0, with no comments or when an
     * exception is thrown, it returns false so the long press is not consumed.
     */
    public boolean onItemLongClick(View view) {
        if (pageType == 0) {
            return false;
        }
        // A long press on the anchor view places the popup above it later in showPopup.
        isAnchorClick = view.getId() == CommentListIds.commentAnchor;
        try {
            ListItemHolder dataHolder = ListItemHolder.getItemFromView(view);
            boolean isCommentHolder = dataHolder instanceof CommentDataHolder;
            Comment[] comments = null;
            // Data-holder rows set clickView, reply item views set replyView, and each clears the
            // other, so the menu and highlight target the right row.
            if (isCommentHolder) {
                comments = ((CommentDataHolder) dataHolder).getCommentItem().getComments();
                position = ((CommentDataHolder) dataHolder).getPosition();
                clickView = view;
                replyView = null;
            } else if (view instanceof ReplyCommentItemView) {
                position = ((ReplyCommentItemView) view).getReplycommentView().getPosition();
                comments = new Comment[]{(Comment) ((ReplyCommentItemView) view).getReplycommentView()
                        .getForOnClickData()};
                replyView = view;
                clickView = null;
            }
            // A view that is neither kind leaves comments null, and the method returns here.
            if (CollectionUtils.isEmptyArray(comments)) {
                return false;
            }
            this.comments = comments;
            replyContent = comments[0].getReplyContent();
            // Chooses the share dialog or the popup as showActionMenu does, with type
            // "cmtLongclick".
            if (canShowShareDialog()) {
                shareSelectedComment("cmtLongclick");
            } else {
                showPopup();
            }
            return true;
        } catch (Exception e) {
            // Any failure while reading the row is treated as not handled.
            return false;
        }
    }

    /**
     * A signed-in main account opens the reply page for the last comment through the service.
     * Without login, pendingAction 3 is stored, so LoginCallback calls this method again after
     * login.
     */
    public void reportComment() {
        if (UserInfoManager.getUserInfo() != null && UserInfoManager.getUserInfo().isMainAvailable()) {
            Comment[] comments = this.comments;
            if (comments != null && comments.length > 0) {
                if (isArticleCommentPage(pageType)) {
                    commentId = this.comments[this.comments.length - 1].getCommentID();
                } else {
                    commentId = this.comments[this.comments.length - 1].getCommentID();
                }
                CommentListService2 service = Services.call(CommentListService2.class);
                service.openCommentReply(context, this.comments[this.comments.length - 1]);
            }
            return;
        }
        // Set before startLogin, which reads it to choose the report guide text.
        pendingAction = 3;
        startLogin();
    }

    /**
     * Offline calls show a toast. Online, the message page opens only for a last comment with a
     * non-empty uin and nick.
     */
    public final void sendPrivateMessage() {
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault(context.getResources().getString(ResourceIdTable.networkErrorTip));
        } else {
            Comment[] comments = this.comments;
            if (comments != null && comments.length > 0) {
                Comment comment = comments[comments.length - 1];
                // Display name order: getMb_nick_name when it is non-empty, then nick, then uin.
                String nick = comment.getMb_nick_name() != null && comment.getMb_nick_name().length() > 0
                        ? comment.getMb_nick_name()
                        : comment.getNick() != null && comment.getNick().length() > 0 ? comment.getNick()
                        : comment.getUin();
                // This check needs a non-empty nick, so the name above comes from the first two
                // choices.
                if (comment.getUin() != null && comment.getUin().length() > 0 && comment.getNick() != null
                        && comment.getNick().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("uin", comment.getUin());
                    intent.putExtra("suid", comment.getSuid());
                    intent.putExtra("nick", nick);
                    intent.putExtra("mediaHeadUrl", comment.getHeadUrl());
                    // A missing, blank or "0" media id is sent as "0".
                    if (comment.getMediaID() != null && !comment.getMediaID().trim().equals("")
                            && !comment.getMediaID().trim().equals("0")) {
                        intent.putExtra("mediaId", comment.getMediaID());
                    } else {
                        intent.putExtra("mediaId", "0");
                    }
                    // The extras bundle goes through the router to the send-message page.
                    QNRouter.build(context, "/user/my/send_msg").setExtras(intent.getExtras()).navigate();
                }
            }
        }
    }

    /**
     * Action codes 1 to 9 map in order to up, down, reply, share, copy, report, delete, block and
     * weibo. Any other code does nothing.
     */
    public final void dispatchPopupAction(int action) {
        switch (action) {
            case 1:
                onPopupUp();
                break;
            case 2:
                onPopupDown();
                break;
            case 3:
                onPopupReply();
                break;
            case 4:
                onPopupShare();
                break;
            case 5:
                onPopupCopy();
                break;
            case 6:
                onPopupReport();
                break;
            case 7:
                onPopupDelete();
                break;
            case 8:
                onPopupBlock();
                break;
            case 9:
                onPopupWeibo();
                break;
            default:
                break;
        }
    }

    /**
     * Read by startWriteComment and onItemClick.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** Whether a comment's location (map) background takes clicks; set by the comment list presenter. */
    public boolean locationMapBgClickAble;

    /**
     * Plain setter for the field above.
     */
    public void setLocationMapBgClickAble(boolean clickable) {
        this.locationMapBgClickAble = clickable;
    }

    /**
     * Stores the row the user acted on. For an anchor click, clickView becomes the row found by
     * findRefreshParent, so content lookups and highlight work on the whole row. replyView is
     * cleared.
     */
    public void setCommentInfo(int position, Comment[] comments, View view) {
        this.position = position;
        this.comments = comments;
        // A null view keeps the previous isAnchorClick.
        if (view != null) {
            isAnchorClick = view.getId() == CommentListIds.commentAnchor;
        }
        clickView = view;
        // findRefreshParent may return null, which leaves no clickView.
        if (isAnchorClick) {
            clickView = CommentHelper.findRefreshParent(view);
        }
        replyView = null;
    }

    /**
     * For anchor clicks the reply view is looked up under the row root. findRefreshParent must then
     * return a non-null view.
     */
    public void setReplyInfo(int position, Comment comment, View view) {
        // The single comment becomes the whole array, so last-element lookups return it.
        this.comments = new Comment[]{comment};
        this.position = position;
        if (view != null) {
            isAnchorClick = view.getId() == CommentListIds.commentAnchor;
        }
        // clickView is cleared first, so sendThumb and applyThumbUpLocally use replyView.
        clickView = null;
        replyView = view;
        if (isAnchorClick) {
            replyView = CommentHelper.findRefreshParent(view).findViewById(CommentListIds.replyCommentView);
        }
    }

    /**
     * Paints the comment content background as selected or normal. The picture and address layouts
     * are painted too, but only when the picture layout is visible and the address layout exists.
     */
    public final void setItemBackground(boolean selected) {
        View view = clickView;
        if (view == null) {
            return;
        }
        View contentView = view.findViewById(ResIds.commentContent);
        if (contentView != null) {
            if (selected) {
                SkinUtil.setBackgroundColorRes(contentView, ResColors.selectedBackground);
            } else {
                SkinUtil.setBackgroundColorRes(contentView, ResColors.normalBackground);
            }
        }
        // These casts throw if the views with these ids are not RelativeLayouts.
        RelativeLayout picLayout = (RelativeLayout) clickView.findViewById(ResIds.picLayout);
        RelativeLayout addressLayout = (RelativeLayout) clickView.findViewById(ResIds.addressLayout);
        // A hidden picture layout, or a missing address layout, keeps both at their current
        // colour.
        if (picLayout != null && picLayout.getVisibility() == View.VISIBLE && addressLayout != null) {
            if (selected) {
                int colorRes = ResColors.selectedBackground;
                SkinUtil.setBackgroundColorRes(picLayout, colorRes);
                SkinUtil.setBackgroundColorRes(addressLayout, colorRes);
            } else {
                int colorRes = ResColors.normalBackground;
                SkinUtil.setBackgroundColorRes(picLayout, colorRes);
                SkinUtil.setBackgroundColorRes(addressLayout, colorRes);
            }
        }
    }

    /**
     * Used by showCommentShareDialog only when this helper is a ThemedCommentHelper.
     */
    public void setShareDelegate(SnapshotProvider shareDelegate) {
        this.shareDelegate = shareDelegate;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * A popup bar that is already open gets the new item at once. Bars created later get it in
     * showPopup.
     */
    public void setItem(Item item) {
        this.item = item;
        UpAndTransBar bar = actionBar;
        if (bar != null) {
            bar.setItem(item);
        }
    }

    /**
     * Plain setter. getListTopOnScreen reads it.
     */
    public void setListViewHelper(IBaseListViewHelper helper) {
        listViewHelper = helper;
    }

    /**
     * Records the action and runs it, then closes the popup after a short delay, not at once.
     */
    public void onPopupAction(int action) {
        popupType = action;
        dispatchPopupAction(action);
        // The dismiss is posted through TaskBridge, so it happens after the action call returns.
        dismissPopupDelayed();
    }

    /**
     * Sets which popup buttons show for the comment. Reply rows use the reduced
     * setupReplyActionBar. Article comment rows then set share, article, delete, full-screen,
     * own-comment, like, report and first-comment states, in that order. The picture-only copy
     * hide and the divider filter come last, after every other visibility call.
     */
    public final void setupActionBar(Comment comment) {
        if (comment == null) {
            return;
        }
        UserInfo userInfo = UserInfoManager.getUserInfo();
        boolean isMine = CommentViewHelper.isOwnComment(comment, userInfo);
        // The own-comment check runs before this bar check, but its result is used only after the
        // check passes.
        if (actionBar == null) {
            return;
        }
        // A reply row gets the reply layout and skips every step below.
        if (replyView != null) {
            setupReplyActionBar(comment, userInfo, isMine);
            return;
        }
        updateShareIcon(comment);
        if (isArticleCommentPage(pageType)) {
            updateArticleCommentIcons(comment, userInfo, isMine);
        }
        updateDeleteIcon(comment, userInfo, isMine);
        // The full-screen button shows only when the row's text layout exists and is visible.
        View view = clickView;
        if (view != null) {
            View textLayout = (TextLayoutView) view.findViewById(ResIds.textLayout);
            if (textLayout != null && textLayout.getVisibility() == View.VISIBLE) {
                actionBar.showFullScreen(true);
            } else {
                actionBar.showFullScreen(false);
            }
        }
        if (isMine) {
            // Comment type 5 hides forward, copy and most dividers. The delete divider stays only
            // when the publish status is errorPublish.
            if (comment.getCommentType() == 5) {
                actionBar.showTranOne(false);
                actionBar.showCopy(false);
                actionBar.showDividing(false);
                actionBar.showResendDividing(false);
                if (PublishErrorConstants.errorPublish.equals(comment.getStatus())) {
                    actionBar.showDelDividing(true);
                } else {
                    actionBar.showDelDividing(false);
                }
            } else {
                actionBar.showTranOne(true);
                actionBar.showCopy(true);
                actionBar.showDividing(true);
                actionBar.showDelDividing(true);
            }
        } else {
            actionBar.showCopy(true);
            actionBar.showTranOne(true);
            actionBar.showDividing(true);
        }
        // The stored like and dislike flags set the up and down buttons' states.
        actionBar.setUpState(comment.isHadUp());
        actionBar.setDownState(comment.isHadDown());
        // Type 5 comments also lose the source-article, up and down buttons, whoever wrote them.
        if (comment.getCommentType() == 5) {
            actionBar.showViewSourceArticleIcon(false);
            actionBar.showUpIcon(false);
            actionBar.showDownIcon(false);
        }
        // The report state is read from the store, not from the comment.
        actionBar.setReportState(CommentUpDownStore.isReported(comment.getCommentID(), comment.getReplyId()));
        // Run late so its first-comment hides are not undone by the show calls above.
        updateFirstCommentIcons(comment);
        // Comes after the showCopy(true) calls above, so it is the last call to showCopy for
        // picture-only comments.
        if (comment.isHasPicOnly()) {
            actionBar.showCopy(false);
        }
        // Dividers are filtered only after every button's visibility is settled, then the bar is
        // laid out and redrawn.
        actionBar.filterShowDividingLine();
        actionBar.requestLayout();
        actionBar.invalidate();
    }

    public void setThemeHelper(ThemeSettingsHelper helper) {
        themeHelper = helper;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * ReplyCommentItemView rows paint their inner reply view, plus the picture and address layouts
     * when the picture layout is visible and the address layout exists. Any other view is painted
     * whole.
     */
    public final void setReplyBackground(View view, boolean selected) {
        if (view != null) {
            // Only these rows split the background across their child layouts.
            if (view instanceof ReplyCommentItemView) {
                ReplyCommentItemView itemView = (ReplyCommentItemView) view;
                ReplyCommentView replycommentView = itemView.getReplycommentView();
                if (replycommentView != null) {
                    SkinUtil.setBackgroundColorRes(replycommentView,
                            selected ? ResColors.selectedBackground : ResColors.normalBackground);
                }
                FrameLayout detailPicLayout = itemView.getDetailPicLayout();
                RelativeLayout replyAddressLayout = itemView.getReplyAddressLayout();
                if (detailPicLayout != null && detailPicLayout.getVisibility() == View.VISIBLE
                        && replyAddressLayout != null) {
                    SkinUtil.setBackgroundColorRes(detailPicLayout,
                            selected ? ResColors.selectedBackground : ResColors.normalBackground);
                    SkinUtil.setBackgroundColorRes(replyAddressLayout,
                            selected ? ResColors.selectedBackground : ResColors.normalBackground);
                }
            } else {
                // Other views, including a plain reply view, take the colour themselves.
                SkinUtil.setBackgroundColorRes(view, selected ? ResColors.selectedBackground : ResColors.normalBackground);
            }
        }
    }

    /**
     * "w_tx" comments never show delete. Others show it when they are the user's own or when
     * canDeleteOthers allows it.
     */
    public final void updateDeleteIcon(Comment comment, UserInfo info, boolean isMine) {
        if (!comment.getCattr().equals("w_tx") && (canDeleteOthers(comment, info) || isMine)) {
            actionBar.showDelIcon(true);
        } else {
            actionBar.showDelIcon(false);
        }
    }

    /**
     * The forward icon is hidden first in every case. On page type 6, a first comment also hides
     * up and share, plus report on "commentlist" pages.
     */
    public final void updateFirstCommentIcons(Comment comment) {
        actionBar.showTranIcon(false);
        // Other pageName values on page type 6 keep these buttons.
        if (comment.isFirst() && pageType == 6) {
            if ("commentlist".equals(pageName)) {
                actionBar.showReportAndUpIcon(false);
                actionBar.showUpIcon(false);
                actionBar.showShareOne(false);
            } else if ("half_replylist".equals(pageName)) {
                actionBar.showUpIcon(false);
                actionBar.showShareOne(false);
            }
        }
    }

    /**
     * Only for other users' comments: the report icon is shown and its state read from the store.
     */
    public final void updateReportIcon(Comment comment, boolean isMine) {
        if (!isMine) {
            actionBar.setReportState(CommentUpDownStore.isReported(comment.getCommentID(), comment.getReplyId()));
            actionBar.showReportIcon(true);
        }
    }

    /**
     * Article page button rules. The item owner gets the media view. Own comments hide report and
     * up, and show the weibo button (showBlogIcon) only for "w_tx" comments with a non-empty
     * getWeibo_surl. Other users' "w_tx" comments relabel the forward button. All other comments
     * show report and up. Source-article is hidden at the end.
     */
    public final void updateArticleCommentIcons(Comment comment, UserInfo info, boolean isMine) {
        // The owner check compares the account's media id with the item's channel id.
        if (isItemOwner(info)) {
            actionBar.showMediaView(0);
        }
        if (isMine) {
            actionBar.showReportAndUpIcon(false);
            if (comment.getCattr().equals("w_tx") && !"".equals(comment.getWeibo_surl())) {
                actionBar.showBlogIcon(true);
            } else {
                actionBar.showBlogIcon(false);
            }
        } else if (comment.getCattr().equals("w_tx")) {
            // For "w_tx" comments the forward button is relabelled with this fixed text.
            actionBar.setTranIconText("评论");
            if (!"".equals(comment.getWeibo_surl())) {
                actionBar.showBlogIcon(true);
            }
            actionBar.showReportAndUpIcon(false);
        } else {
            // Other users' ordinary comments show the reply label from resources.
            actionBar.setTranIconText(context.getResources().getString(CommentListResIds.replyLabel));
            actionBar.showBlogIcon(false);
            actionBar.showReportAndUpIcon(true);
        }
        // A failed type-5 publish swaps forward for resend.
        if (comment.getCommentType() == 5 && PublishErrorConstants.errorPublish.equals(comment.getStatus())) {
            // Resend stays hidden while this comment's request id matches the publisher's current
            // key. Example: a failed comment whose request id equals getPublisherKey shows neither
            // forward nor resend.
            if (!TextUtils.isEmpty(comment.getRequestId())
                    && comment.getRequestId().equals(CommentController.getInstance().getPublisherKey())) {
                actionBar.showTranIcon(false);
                actionBar.showReSendIcon(false);
            } else {
                actionBar.showTranIcon(false);
                actionBar.showReSendIcon(true);
            }
        } else {
            actionBar.showTranIcon(true);
            actionBar.showReSendIcon(false);
        }
        actionBar.showViewSourceArticleIcon(false);
    }

    /**
     * Reply rows start from an empty bar and switch buttons on one by one, so a button stays
     * hidden unless a step below shows it.
     */
    public final void setupReplyActionBar(Comment comment, UserInfo info, boolean isMine) {
        // Must come first. Every later show call builds on the cleared bar.
        actionBar.hideAllButtons();
        updateShareIcon(comment);
        // On "commentlist" pages, reply rows get no up or down buttons and no forward divider.
        // Other pages show the stored like and dislike states.
        if ("commentlist".equals(pageName)) {
            actionBar.showUpIcon(false);
            actionBar.showDownIcon(false);
            actionBar.showTranDividing(false);
        } else {
            actionBar.setUpState(comment.isHadUp());
            actionBar.setDownState(comment.isHadDown());
        }
        // Forward is offered for every comment type except 5.
        if (comment.getCommentType() != 5) {
            actionBar.showTranOne(true);
        }
        // Report is offered only for other users' replies.
        updateReportIcon(comment, isMine);
        actionBar.showCopy(true);
        updateDeleteIcon(comment, info, isMine);
        if (comment.getCommentType() == 5) {
            actionBar.showUpIcon(false);
            actionBar.showDownIcon(false);
        }
        // Same first-comment rule as the article layout, applied after the show calls above.
        updateFirstCommentIcons(comment);
        if (comment.isHasPicOnly()) {
            actionBar.showCopy(false);
        }
        // Divider filtering and layout come last, as in setupActionBar.
        actionBar.filterShowDividingLine();
        actionBar.requestLayout();
        actionBar.invalidate();
    }

    /**
     * Plain setter for maxHeight, which showPopup compares with the anchor top.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * pageType is passed as the share type. shareContent false means the poster path.
     */
    public void shareCurrentComment() {
        shareComment(context, item, comments, false, pageType);
    }

    /**
     * With shareContent true the link share becomes possible, subject to shareURL and the remote
     * switch.
     */
    public void shareCurrentComment(boolean shareContent) {
        shareComment(context, item, comments, shareContent, pageType);
    }

    /**
     * Shares the last comment from a menu. Failed publishes are refused. A missing item or item
     * URL is filled from the comment. Pending type-5 comments get made-up share fields. The link
     * dialog is used when shareURL is non-blank and the remote switch is on, and the poster
     * otherwise.
     */
    public void shareSelectedComment(String type) {
        Comment[] comments = this.comments;
        if (comments != null && comments.length > 0) {
            // Like shareComment, this refuses when the first comment failed to publish. The debug
            // toast appears only in offline mode.
            if (Comment.isErrorPublish(comments[0])) {
                if (ListItemUtils.isOfflineModeEnabled()) {
                    ToastHelper2.getInstance().showTip("debug：发表失败，无法分享");
                }
                return;
            }
            // this.comments is read again, which is the same array as the local copy.
            Comment comment = this.comments[this.comments.length - 1];
            if (item == null) {
                item = new Item();
            }
            // Unlike shareComment, the new item always takes the plain comment URL, never
            // shareURL.
            if (TextUtils.isEmpty(item.getUrl()) && hasTitleAndUrl(comment)) {
                item = new Item();
                item.setTitle(comment.getArticleTitle());
                item.setUrl(comment.getUrl());
            }
            // Type-5 comments have their share fields overwritten on the comment object itself, so
            // the link dialog can show them before review ends.
            if (comment.getCommentType() == 5) {
                // The URL joins a fixed base, an optional article id path and the comment_id and
                // orig_id query values. Empty ids leave their values blank.
                comment.shareURL = "https://view.news.example/a"
                        + (StringUtil.isEmpty(comment.getArticleID()) ? "" : "/" + comment.getArticleID())
                        + "?comment_id="
                        + (StringUtil.isEmpty(comment.getCommentID()) ? "" : comment.getCommentID())
                        + "&orig_id=" + (!StringUtil.isEmpty(comment.getReplyId()) ? comment.getReplyId() : "");
                comment.shareSubTitle = "评论内容审核中";
                GuestInfo info = UserInfoManager.getGuestInfo();
                comment.shareMainTitle = info != null ? info.getNonEmptyNick()
                        : "示例网友发表了一条热评";
                comment.sharePic = info != null ? info.getHead_url() : "";
            }
            // The remote switch is read on every share, so changing it takes effect on the next
            // menu share.
            boolean isCommentShareSwitchOn = RemoteConfigValues.isCommentShareSwitchOn();
            // pageType is passed as the position argument of shareCommentWithDialog.
            if (!StringUtil.isBlank(comment.shareURL) && isCommentShareSwitchOn) {
                shareCommentWithDialog(context, item, this.comments, pageType, type);
            } else {
                shareComments(context, this.comments, item);
            }
        }
    }

    /**
     * A missing holder or a null last comment falls back to the poster share. Any null or empty
     * argument does nothing.
     */
    public void shareCommentWithDialog(Context context, Item item, Comment[] comments, int position, String type) {
        if (context != null && item != null && comments != null && comments.length != 0) {
            // The holder comes from the context or from its real activity.
            ShareDialogHolder holder = getShareDialogHolder(context);
            if (holder == null) {
                shareComments(context, comments, item);
                return;
            }
            // The last comment becomes singleShareComment, whose share fields fill the dialog.
            Comment comment = comments[comments.length - 1];
            if (comment == null) {
                shareComments(context, comments, item);
                return;
            }
            showCommentShareDialog(context, item, comments, position, type, holder, comment);
        }
    }

    /**
     * Article comment pages, reply pages and page type 8 use the share-dialog menu. All other page
     * types use the popup bar.
     */
    public final boolean canShowShareDialog() {
        return CommentPageTypes.isArticleCommentPage(pageType) || CommentPageTypes.isReplyPage(pageType)
                || pageType == 8;
    }

    /**
     * Opens the action popup for the last comment, or closes it if it is already open. A new
     * window and bar are built first. No popup appears for comments that cannot be acted on, for
     * an empty bar, without an anchor, or when the computed y is below the minimum.
     */
    public void showPopup() {
        // Calling this while the popup is open closes it, so a second tap toggles it off.
        if (popupShowing) {
            dismissPopup();
            return;
        }
        // The window exists from here on even when an early return below leaves it unshown. The
        // next call replaces it.
        createPopupWindow();
        Item currentItem = item;
        if (currentItem != null) {
            actionBar.setItem(currentItem);
        }
        // comments must be non-null and non-empty here. The last element is indexed without a
        // length check.
        Comment[] comments = this.comments;
        int lastIndex = comments.length - 1;
        Comment comment = comments[lastIndex];
        if (comment == null) {
            return;
        }
        // In a chain of more than one comment, a missing base reply id is filled with the root id.
        if (TextUtils.isEmpty(comment.getBaseReplyId()) && lastIndex > 0 && !TextUtils.isEmpty(comment.getRootId())) {
            comment.setBaseReplyId(comment.getRootId());
        }
        // isSupport values "1", "2" and "5", deleted comments and system messages get no popup.
        if (!"1".equals(comment.issupport) && !"2".equals(comment.issupport) && 1 != comment.is_delete
                && !"5".equals(comment.issupport) && !comment.isSysMsg()) {
            setupActionBar(comment);
            // When setupActionBar leaves nothing visible, the popup is not shown.
            if (actionBar.isContentEmpty()) {
                return;
            }
            // Read before the anchor lookup. It is the lowest top allowed on pages other than type
            // 0.
            int listTop = getListTopOnScreen();
            int[] location = new int[2];
            // A true result means neither a reply view nor a click view exists, so the popup
            // cannot be placed.
            if (fillAnchorLocation(location)) {
                return;
            }
            // Page type 0 uses the fixed bar offset resource as the lowest top. Other pages use
            // the list's screen top.
            int minTop = pageType == 0 ? DimenUtils.resToPx(ResourceIds.actionBarOffset) : listTop;
            // The anchor top is raised to the minimum, so a row scrolled above the list still
            // places the popup inside it.
            int top = Math.max(location[1], minTop);
            int y;
            // Above-anchor placement is used when the anchor sits below maxHeight, or on anchor
            // clicks. Example: top 800, maxHeight 600, offset 100 and minimum 50 give y 700. With
            // maxHeight 0, any positive top goes this way.
            if (top > 0 && maxHeight < top || isAnchorClick) {
                y = Math.max(top - DimenUtils.resToPx(ResourceIds.actionBarOffset),
                        DimenUtils.resToPx(ResourceIds.actionBarMinTop));
            } else {
                // Otherwise the popup sits near the bottom, at maxHeight minus the bar offset and
                // 12 dp.
                y = maxHeight - DimenUtils.resToPx(ResourceIds.actionBarOffset) - DimenUtils.dpToPx(12);
            }
            // A y above the minimum-y resource abandons the popup, so it is never drawn off the
            // top.
            if (y < DimenUtils.resToPx(ResourceIds.actionBarMinY)) {
                return;
            }
            // The row is highlighted before the popup appears. DismissListener undoes it.
            highlightSelectedView();
            // x centres the popup horizontally using the width set in createPopupWindow.
            int x = ScreenUtils.getScreenWidth() / 2 - popupWindow.getWidth() / 2;
            try {
                // The anchor only provides the window token. Gravity 0 with x and y places the
                // popup at absolute screen coordinates.
                View anchor = replyView != null ? replyView : clickView;
                // If showAtLocation throws, popupShowing stays false, so the next call tries again
                // instead of toggling.
                popupWindow.showAtLocation(anchor, 0, x, y);
                popupShowing = true;
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * Ignored when there is no tip view or the text is null.
     */
    public void setTipText(String text) {
        TextView view = tipView;
        if (view != null && text != null) {
            view.setText(text);
        }
    }

    /**
     * The server's errorTips info is shown when present. Otherwise the default text is shown.
     */
    public final void showErrorTip(CommandResult<TNBaseModel> result, String defaultTip) {
        String tip = result != null && result.getData() != null && result.getData().errorTips != null
                ? result.getData().errorTips.info : defaultTip;
        ToastHelper2.getInstance().showWithDuration(tip, 0);
    }

    /**
     * Starts login with a guide word chosen from pendingAction: praise text for 1, report text for
     * 3, and empty otherwise, including 2. The callback holds this helper only weakly.
     */
    public final void startLogin() {
        int action = pendingAction;
        String guideWord = action == 1
                ? AppUtil.getGlobalApplication().getResources().getString(UserStrings.loginToPraise)
                : action == 3 ? AppUtil.getGlobalApplication().getResources().getString(ShareStrings.loginToReport) : "";
        Bundle bundle = new Bundle();
        bundle.putString("login_guide_word", guideWord);
        // Login source 12 and the flags are fixed. The caller's context is used to start the
        // login.
        LoginHelper.LoginRequest2 builder = new LoginHelper.LoginRequest2(new LoginCallback(this)).setFlags(67108864)
                .setLoginFrom(12).setContext(context).putExtras(bundle);
        // Only a pending like adds the boss-from source, taken from the overridable
        // getLoginSource.
        if (pendingAction == 1) {
            builder.setBossFrom(getLoginSource());
        }
        LoginHelper.startLoginRequest(builder);
    }

    /**
     * Only likes show the praise dialog.
     */
    public final void showPraiseDialog(boolean up) {
        if (!up) {
            return;
        }
        PraiseDialogUtils.showPraiseDialog(context, false, "1");
    }

    /**
     * Entry point for likes from the popup and from LoginCallback's replay.
     */
    public void thumbUp() {
        sendThumb(true);
    }

    /**
     * Sends a like or dislike for the last comment. A comment that already has either one in the
     * store is skipped. Offline calls show a toast. Missing login is stored for replay. A second
     * request for the same reply is blocked while one is waiting. Likes are applied locally, and
     * the request then goes out with thumbUpCallback.
     */
    public void sendThumb(boolean up) {
        Comment[] comments = this.comments;
        if (comments != null && comments.length != 0) {
            Comment comment = comments[comments.length - 1];
            if (comment == null) {
                return;
            }
            // Either stored state blocks both directions. Example: after a like, a dislike tap
            // does nothing.
            if (!CommentUpDownStore.isUp(comment.getCommentID(), comment.getReplyId())
                    && !CommentUpDownStore.isDown(comment.getCommentID(), comment.getReplyId())) {
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showDefault(
                            context.getResources().getString(ResourceIdTable.networkErrorTip));
                    return;
                }
                // The pending code (1 or 2) is stored before login, so LoginCallback can call
                // thumbUp or thumbDown afterwards.
                if (up) {
                    if (CommentViewHelper.needLoginToUp()) {
                        pendingAction = 1;
                        startLogin();
                        return;
                    }
                } else if (!CommentViewHelper.canDownWithoutLogin()) {
                    pendingAction = 2;
                    startLogin();
                    return;
                }
                // Article pages send the item's surl, which needs item to be non-null. Other pages
                // send an empty url.
                String url = isArticleCommentPage(pageType) ? item.getSurl() : "";
                commentId = comment.getCommentID();
                // 当前评论的点赞请求尚未返回时不再重复发送
                if (!"".equals(lastReplyId) && lastReplyId.equals(comment.getReplyId())) {
                    // Returns while the previous request for this reply is still waiting. Example:
                    // a second dislike tap before the reply arrives stops here, because the
                    // dislike is saved only when the response comes back.
                    return;
                }
                // Set before the request. It is cleared on error or by handleUpDownResponse.
                lastReplyId = comment.getReplyId();
                String cattr = comment.getCattr();
                CacheHttpRequest req = createThumbRequest(comment, up, url, commentId, cattr);
                // Position is always stored here, so handleUpDownResponse reads the real position,
                // not -1.
                Map<String, Object> extraInfo = new HashMap<>();
                extraInfo.put("position", position);
                // Mirrors applyThumbUpLocally's view choice, so the response handler finds the
                // same view.
                if (clickView != null && replyView == null) {
                    extraInfo.put("clickview", clickView);
                } else if (replyView != null) {
                    extraInfo.put("clickview", replyView);
                }
                extraInfo.put("comment", comment);
                req.setExtraInfo(extraInfo);
                // A like is saved to the store here, before the request, so a fast second like tap
                // is already blocked by the store check above.
                applyThumbUpLocally(up, comment);
                // The shared instance listener routes the response through handleHttpRecvOk.
                NetworkCommandHelper.executeCommand(req, thumbUpCallback);
                // The praise dialog opens right after sending. It does not wait for the result.
                showPraiseDialog(up);
            }
        }
    }

    /**
     * Returns true only when online, signed in with a main account, and the last comment is
     * non-null. Only the offline case shows a toast.
     */
    public boolean checkCanOperate() {
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showDefault(context.getResources().getString(ResourceIdTable.networkErrorTip));
            return false;
        }
        // getUserInfo is called twice. A null result simply gives false.
        if (UserInfoManager.getUserInfo() != null && UserInfoManager.getUserInfo().isMainAvailable()) {
            Comment[] comments = this.comments;
            if (comments != null && comments.length >= 1 && comments[comments.length - 1] != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any disablePick value other than "1", null included, allows picking.
     */
    public boolean canPick(Comment comment) {
        return !TextUtils.equals(comment.disablePick, "1");
    }

    /**
     * Pick entries need a remote config that allows them, manage permission, a matching comment
     * and a matching item. item is dereferenced, so it must be non-null.
     */
    public final boolean shouldShowPick(@NonNull Comment comment, Item item) {
        // A top comment always matches. An "origin" content-type comment matches only on special
        // articles.
        boolean commentMatched = comment.isTopComment
                || (StringUtil.isEqual(comment.commentContentType, "origin") && ItemClassifier.isSpecialArticle(item));
        // Normal news, weibo items (isWeiBo) and special articles qualify.
        boolean itemMatched = item.isNormalNewsItem() || item.isWeiBo() || ItemClassifier.isSpecialArticle(item);
        // The cheap remote flag is checked first. hasManagePermission runs only if it passes.
        return !RemoteValueConfig.isCommentPickDisabled() && hasManagePermission(item) && commentMatched && itemMatched;
    }

    /**
     * Offline calls show a toast. Online, the last comment goes to
     * CommentController.dispatchComment only for a signed-in main account. Without login nothing
     * happens, and no login is started.
     */
    public void blockComment() {
        Comment[] comments = this.comments;
        if (comments != null && comments.length >= 1 && comments[comments.length - 1] != null) {
            if (!NetStatusHelper.isConnected()) {
                ToastHelper2.getInstance().showDefault(
                        context.getResources().getString(ResourceIdTable.networkErrorTip));
                return;
            }
            // Unlike reportComment, a missing login here stores no pending action.
            if (UserInfoManager.getUserInfo() != null && UserInfoManager.getUserInfo().isMainAvailable()) {
                CommentController.getInstance().dispatchComment(this.comments[this.comments.length - 1], context, item);
            }
        }
    }

    /**
     * The share button follows isShareable for the helper's item. Without an open bar nothing
     * happens.
     */
    public final void updateShareIcon(Comment comment) {
        boolean shareable = isShareable(item, comment);
        UpAndTransBar bar = actionBar;
        if (bar != null) {
            bar.showShareOne(shareable);
        }
    }

    /**
     * Closes the popup 20 ms later through TaskBridge. Any error during dismiss is swallowed.
     */
    public void dismissPopupDelayed() {
        TaskBridge.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is read when the task runs, so it closes whatever window is stored
                    // then, if one is showing.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        }, 20L);
    }

    public final void onPopupReport() {
    }

    /**
     * Subclass hook for extra intent values, called by startWriteComment before its fixed extras.
     */
    public void putWriteExtras(Intent intent) {
    }

    /**
     * Login source sent when a pending like starts login. Subclasses can override it.
     */
    public String getLoginSource() {
        return "praise_comment";
    }

    public final void onPopupWeibo() {
    }

    public final void onSetNormalResult(SimpleRet ret) {
    }

    public final void onSetTopResult(SimpleRet ret) {
    }

    public final void onPopupDelete() {
    }

    public final boolean canDeleteOthers(Comment comment, UserInfo info) {
        return false;
    }

    public final void onPopupShare() {
    }

    public void setActionCallback(ActionCallback cb) {
    }

    public void setLoading(boolean b) {
    }

    public final void onPopupBlock() {
    }

    public final void onPopupUp() {
    }

    public final void onPopupDown() {
    }

    public final void onPopupReply() {
    }

    public final void onPopupCopy() {
    }

    /**
     * Replays the action that needed login once login succeeds. The helper is held through a weak
     * reference, so a pending login does not keep it alive. A helper that has been collected is
     * skipped.
     */
    public static class LoginCallback extends AbsLoginSubscriber {
        /**
         * Set once in the constructor. The null check in onLoginSuccess guards the reference
         * itself.
         */
        public WeakReference<CommentActionHelper> helperRef;

        public LoginCallback(CommentActionHelper helper) {
            helperRef = new WeakReference<>(helper);
        }

        /**
         * Checks pendingAction against 1, 2 and 3 in turn, then resets it to 0, so a replay runs
         * at most once per login.
         */
        @Override
        public void onLoginSuccess(String s) {
            WeakReference<CommentActionHelper> reference = helperRef;
            if (reference == null) {
                return;
            }
            CommentActionHelper helper = reference.get();
            if (helper == null) {
                return;
            }
            if (helper.pendingAction == 1) {
                helper.thumbUp();
            }
            if (helper.pendingAction == 2) {
                helper.thumbDown();
            }
            if (helper.pendingAction == 3) {
                helper.reportComment();
            }
            // The reset comes after the replay call, so a code stored again during the replay is
            // cleared as well.
            helper.pendingAction = 0;
        }
    }

    /**
     * Accessors the popup's dismiss listener (DismissListener) runs the pending action through.
     */
    public static int getPopupType(CommentActionHelper helper) {
        return helper.popupType;
    }

    /**
     * Writes the popup type directly, without running the action.
     */
    public static void setPopupType(CommentActionHelper helper, int popupType) {
        helper.popupType = popupType;
    }

    /**
     * Returns the current clickView, which is null while a reply row is the target.
     */
    public static View getClickViewOf(CommentActionHelper helper) {
        return helper.clickView;
    }

    /**
     * Static wrappers that run the instance actions on the given helper.
     */
    public static void callCopyComment(CommentActionHelper helper) {
        helper.copyComment();
    }

    public static void callOpenWeibo(CommentActionHelper helper) {
        helper.openWeibo();
    }

    public static void callSendPrivateMessage(CommentActionHelper helper) {
        helper.sendPrivateMessage();
    }

    public static void callResendComment(CommentActionHelper helper) {
        helper.resendComment();
    }

    /**
     * No methods. setActionCallback accepts it but does not store it.
     */
    public interface ActionCallback {
    }

    /**
     * Inner class, so it reads and writes the outer helper's replyView and popupShowing.
     */
    public class DismissListener implements PopupWindow.OnDismissListener {

        public DismissListener() {
        }

        /**
         * Clears whichever highlight highlightSelectedView applied: the reply row when replyView
         * is set, the clicked item otherwise.
         */
        @Override
        public void onDismiss() {
            if (replyView != null) {
                setReplyBackground(replyView, false);
            } else {
                setItemBackground(false);
            }
            // Resetting the flag lets the next showPopup open a new popup instead of toggling.
            popupShowing = false;
        }
    }
}
