/*
 * Turns touches on comment-list views into actions. onTouch sends a down event to onTouchDown,
 * which records where the press started and may tint or mark the pressed view. A move past the
 * scaled touch slop, or any other action that is not an up, clears that tint, and an up event goes
 * to onItemClick, which picks up, down, user, reply, write, share, more or fold handling by view
 * id. List-level work goes to a CommentActionListener, and static helpers build comment-detail
 * intents that are either started or published on RxBus inside an IntentHolder. Reply lists are
 * cached per comment id in a map that child handlers share by forwarding to their parentHandler,
 * and each method body first asks PatchRedirectCenter for a redirector and hands the call to it
 * when one exists.
 */
package com.tencent.news.module.comment.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.IntentHolder;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.constant.CommentUtils;
import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ReplyCommentList;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconInteractReport;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.CommentUpDownStore;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.GuestUrlHelper;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.webview.utils.WebBrowserIntent;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CommentActionHandler {

    /**
     * Pixel distance, scaled for the display, that a finger must move before onTouch stops
     * treating the gesture as a press; one value is shared by every handler.
     */
    public static float touchSlop;
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44);
        } else {
            // Read from the global application context, so it does not depend on the context a
            // handler is built with.
            touchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        }
    }
    public Context context;
    /**
     * Time in milliseconds before which further head clicks are swallowed; onItemClick sets it to
     * now plus 400, and the starting value 0 lets the first click through.
     */
    public long lastHeadClickTime;
    /**
     * Page label; onReplyClick compares it to half_replylist to choose RxBus delivery instead of
     * startActivity.
     */
    public String pageType;
    /**
     * Receiver of list-level actions; most callers skip it when null, but onUpClick and
     * onDownClick call it directly and expect it to be set.
     */
    public CommentActionListener listener;
    /**
     * Position of the last ACTION_DOWN in the touched view's coordinates; onTouch measures later
     * moves against touchSlop from here.
     */
    public float downX;
    public float downY;
    /**
     * Article and channel from setItemAndChannel, used in praise reports, reply-detail launches
     * and thumb updates; they stay null until that setter runs.
     */
    public Item item;
    public String channel;
    /**
     * List kind passed to reports and thumb helpers; reportPraise flags the value 6 as a reply
     * page.
     */
    public int commentListType;
    /**
     * Reply lists keyed by comment id; the put, remove and get methods use this map only while
     * parentHandler is null.
     */
    public Map<String, ReplyCommentList> replyCommentMap;
    /**
     * When set, reply-list calls are forwarded up to this handler, so a chain of handlers ends at
     * one root map.
     */
    public CommentActionHandler parentHandler;

    /**
     * Starts with no listener, item or parent, an empty reply map and a head-click guard of 0.
     */
    public CommentActionHandler(Context context2, int commentListType2, String pageType2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, context2, Integer.valueOf(commentListType2), pageType2});
            return;
        }
        this.lastHeadClickTime = 0L;
        this.replyCommentMap = new HashMap<>();
        this.context = context2;
        this.commentListType = commentListType2;
        this.pageType = pageType2;
    }

    /**
     * Fills the bundle from the item's first comment so a comment page can open on it. The reply
     * count is the larger of the count the comment shows and the size of its loaded reply list:
     * shown 12 with 3 loaded gives 12, and shown 0 with 3 loaded gives 3. A null item, a null
     * bundle or an item without a first comment returns the bundle unchanged, possibly null.
     */
    public static Bundle putCommentExtras(Bundle bundle, Item item2, boolean isHalfScreen) {
        int replyNum;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 28);
        if (redirector != null) {
            return (Bundle) redirector.redirect((short) 28, new Object[]{bundle, item2, Boolean.valueOf(isHalfScreen)});
        }
        if (item2 == null) {
            return bundle;
        }
        Comment _comment = item2.getFirstComment();
        if (bundle == null || _comment == null) {
            return bundle;
        }
        if (_comment.showreplyNum() > _comment.getReplyList().size()) {
            replyNum = _comment.showreplyNum();
        } else {
            replyNum = _comment.getReplyList().size();
        }
        // Both orig_id and reply_id carry the comment's reply_id here, unlike buildCommentIntent,
        // which may use rootid.
        bundle.putParcelable("com.tencent.news.write", item2);
        bundle.putString("article_id", _comment.article_id);
        bundle.putString("comment_id", _comment.commentid);
        bundle.putString("orig_id", _comment.reply_id);
        bundle.putInt("reply_num", replyNum);
        bundle.putString("reply_id", _comment.reply_id);
        return bundle;
    }

    /**
     * Opens the comment view class from CommentListService2 instead of the detail activity chosen
     * by buildCommentIntent, always built as a handwritten entry, so reply_id becomes orig_id.
     * When isRx is true, the intent is wrapped in an IntentHolder and published on RxBus for a
     * subscriber to start; otherwise it starts here. Exceptions from either path are swallowed.
     */
    public static void openCommentDetail(Context context2, Comment targetComment, Item targetItem, String channel2, boolean isRx, boolean fromInput) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, context2, targetComment, targetItem, channel2, Boolean.valueOf(isRx), Boolean.valueOf(fromInput));
            return;
        }
        Intent intent = buildCommentIntent(context2, targetComment, targetItem, channel2, true, false, fromInput, false);
        if (intent != null) {
            // Replaces the activity class set when buildCommentIntent created the intent.
            intent.setClass(context2, Services.call(CommentListService2.class).getCommentViewClass());
            if (fromInput) {
                // Adds the comment under a second key only when the writing UI is to open.
                intent.putExtra("com.tencent.news.write.tran", (Parcelable) targetComment);
            }
            // buildCommentIntent sets comment_key whenever the comment is non-null, so this
            // replaces the stored value with targetComment itself.
            if (intent.hasExtra("comment_key")) {
                intent.putExtra("comment_key", (Parcelable) targetComment);
            }
        }
        try {
            if (isRx) {
                IntentHolder ih = new IntentHolder();
                ih.intent = intent;
                RxBus.getDefault().publish(ih);
            } else {
                context2.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Compares the comment with the logged-in user's info through CommentViewHelper.
     */
    public static boolean isOwnComment(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, comment);
        }
        return CommentViewHelper.isOwnComment(comment, UserInfoManager.getUserInfo());
    }

    /**
     * Like openCommentDetail, but keeps buildCommentIntent's detail activity and passes every flag
     * through. Here the RxBus publish sits outside the try, so only startActivity failures are
     * swallowed.
     */
    public static void launchCommentPage(Context context2, Comment _comment, Item item2, String channel2, boolean bHandWrite, boolean hasOrgCmt, boolean fromInput, boolean isRx, boolean canOriginal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, context2, _comment, item2, channel2, Boolean.valueOf(bHandWrite), Boolean.valueOf(hasOrgCmt), Boolean.valueOf(fromInput), Boolean.valueOf(isRx), Boolean.valueOf(canOriginal));
            return;
        }
        Intent intent = buildCommentIntent(context2, _comment, item2, channel2, bHandWrite, hasOrgCmt, fromInput, canOriginal);
        if (isRx) {
            IntentHolder ih = new IntentHolder();
            ih.intent = intent;
            RxBus.getDefault().publish(ih);
            return;
        }
        try {
            context2.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Forwards the original reply to the listener; does nothing without one.
     */
    public void insertOrigReply(String parentId, int position, Object origReplyCommentWrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, new Object[]{this, parentId, Integer.valueOf(position), origReplyCommentWrapper});
        } else if (this.listener != null) {
            this.listener.insertOrigReplyToComment(parentId, position, origReplyCommentWrapper);
        }
    }

    public static void forwardComment(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, comment);
        } else {
            Services.call(CommentListService2.class).deleteComment(comment);
        }
    }

    /**
     * Changes only the label that onReplyClick checks.
     */
    public void setPageType(String pageType2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, pageType2);
            return;
        }
        this.pageType = pageType2;
    }

    /**
     * Needed before praise reports or detail launches, which otherwise receive a null item and
     * channel.
     */
    public void setItemAndChannel(Item item2, String channel2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item2, channel2);
            return;
        }
        this.item = item2;
        this.channel = channel2;
    }

    /**
     * Opens the media page when the comment has a media id other than empty or "0", or a non-empty
     * sys-info media id. Otherwise it opens the user home built from the comment's guest info. For
     * example, media id "0" with an empty sys-info id goes to the user home. A null context or
     * comment does nothing.
     */
    public static void openUserProfile(Context context2, Comment comment, String pageType2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context2, comment, pageType2);
        } else if (context2 != null) {
            if (comment == null) {
                return;
            }
            // The && terms bind before ||, so a non-empty sys-info media id alone is enough to
            // choose the media page.
            if (comment.getMediaID() != null && !comment.getMediaID().equals("") && !comment.getMediaID().equals("0") || !TextUtils.isEmpty(comment.getSysInfoMediaId())) {
                openMediaPage(context2, comment, pageType2);
            } else {
                Services.call(CommentListService2.class).openUserHome(context2, ItemHelper.Helper.getGuestInfoFromComment(comment), "", pageType2, null);
            }
        }
    }

    /**
     * Returns an intent aimed at the detail activity; with a null comment it carries no extras.
     * The reply count follows the same larger-of rule as putCommentExtras. With no item given, a
     * minimal Item is built from the comment's article title, article id, comment id, url and
     * up/down flag, so the detail page still gets an article.
     */
    public static Intent buildCommentIntent(Context context2, Comment _comment, Item item2, String channel2, boolean bHandWrite, boolean hasOrgCmt, boolean fromInput, boolean canOriginal) {
        int replyNum;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 27);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 27, context2, _comment, item2, channel2, Boolean.valueOf(bHandWrite), Boolean.valueOf(hasOrgCmt), Boolean.valueOf(fromInput), Boolean.valueOf(canOriginal));
        }
        Intent intent = new Intent(context2, Services.call(CommentListService2.class).getDetailActivityClass());
        if (_comment == null) {
            return intent;
        }
        if (_comment.showreplyNum() > _comment.getReplyList().size()) {
            replyNum = _comment.showreplyNum();
        } else {
            replyNum = _comment.getReplyList().size();
        }
        intent.putExtra("article_id", _comment.article_id);
        intent.putExtra("comment_id", _comment.commentid);
        intent.putExtra("orig_id", _comment.reply_id);
        intent.putExtra("reply_num", replyNum);
        // This later orig_id replaces the one put two lines up: handwritten entries use reply_id,
        // and others use rootid.
        String orig_id = bHandWrite ? _comment.reply_id : _comment.rootid;
        intent.putExtra("orig_id", orig_id);
        intent.putExtra("first_cmt_show_org_link", hasOrgCmt);
        intent.putExtra("show_comment_writing_ui", fromInput);
        intent.putExtra("shouldShowOriginalArticle", canOriginal);
        // The channel goes under the detail channel key and may be an empty string, as from
        // startCommentActivity.
        intent.putExtra("com.tencent_news_detail_chlid", channel2);
        if (item2 == null) {
            item2 = new Item();
            item2.setTitle(_comment.getArticleTitle());
            item2.setId(_comment.getArticleID());
            item2.setCommentid(_comment.getCommentID());
            item2.setUrl(_comment.getUrl());
            item2.setForbidCommentUpDown(_comment.forbidCommentUpDown);
        }
        // Handwritten entries pass the comment itself. All others pass its wrapper comment,
        // copied by CommentUtils.copyComment.
        intent.putExtra("comment_key", (Parcelable) CommentUtils.copyComment(bHandWrite ? _comment : _comment.getWrapperComment()));
        intent.putExtra("com.tencent.news.write", (Parcelable) item2);
        return intent;
    }

    /**
     * Builds guest info from the comment and opens the guest page with an extra marking it as
     * opened from another tab. The channel argument becomes the guest page's channel, and callers
     * here pass a page type name. A null context does nothing.
     */
    public static void openMediaPage(Context context2, Comment comment, String channel2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, context2, comment, channel2);
        } else if (context2 != null) {
            GuestInfo guestInfo = ItemHelper.Helper.getGuestInfoFromComment(comment);
            Bundle extra = new Bundle();
            extra.putString("RSS_MEDIA_OPEN_FROM", "otherTab");
            Services.call(CommentListService2.class).openGuestPage(context2, guestInfo, "", channel2, extra);
        }
    }

    /**
     * Same as openCommentPageWithFlag with the flag false.
     */
    public static void openCommentPage(Context context2, Comment targetComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, context2, targetComment);
        } else {
            openCommentPageWithFlag(context2, targetComment, false);
        }
    }

    /**
     * canOriginal arrives as bHandWrite and needShohwOR is false. The flag therefore picks
     * reply_id or rootid and the comment or its wrapper, while shouldShowOriginalArticle stays
     * false either way.
     */
    public static void openCommentPageWithFlag(Context context2, Comment comment, boolean canOriginal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, new Object[]{context2, comment, Boolean.valueOf(canOriginal)});
        } else {
            startCommentActivity(context2, comment, canOriginal, false);
        }
    }

    /**
     * Starts the detail activity directly with no item and an empty channel, so buildCommentIntent
     * builds the item from the comment. A null comment does nothing, and startActivity here is not
     * wrapped in a try.
     */
    public static void startCommentActivity(Context context2, Comment targetComment, boolean bHandWrite, boolean needShohwOR) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, new Object[]{context2, targetComment, Boolean.valueOf(bHandWrite), Boolean.valueOf(needShohwOR)});
        } else if (targetComment != null) {
            context2.startActivity(buildCommentIntent(context2, targetComment, null, "", bHandWrite, false, false, needShohwOR));
        }
    }

    /**
     * Forwards the reset to the listener; does nothing without one.
     */
    public void resetOrigReply(String parentId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, parentId, position);
        } else if (this.listener != null) {
            this.listener.resetOrigReplyToComment(parentId, position);
        }
    }

    /**
     * Asks the listener to load deeper replies for the given article comment; does nothing without
     * one.
     */
    public void requestThirdComment(String articleId, String articleCommentId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, new Object[]{this, articleId, articleCommentId, Integer.valueOf(position)});
        } else if (this.listener != null) {
            this.listener.getQQNewsCommentThird(articleId, articleCommentId, position);
        }
    }

    /**
     * Passing null turns the forwarding methods into no-ops.
     */
    public void setActionListener(CommentActionListener actionListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, actionListener);
            return;
        }
        this.listener = actionListener;
    }

    /**
     * Forwards the clicked reply position and view to the listener; does nothing without one.
     */
    public void setClickedReplyItem(int position, Comment comment, View target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, new Object[]{this, Integer.valueOf(position), comment, target});
        } else if (this.listener != null) {
            this.listener.setClickedReplyItemData(position, comment, target);
        }
    }

    /**
     * Collects the list type, the comment source, a reply-page flag (1 when commentListType is 6,
     * else 0) and, when an event is given, its type and count. It then reports the praise with
     * this handler's item and channel. The comment must be non-null because its source is read.
     */
    public final void reportPraise(boolean isUp, Comment comment, PraiseAnimator.ClickEvent clickEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, new Object[]{this, Boolean.valueOf(isUp), comment, clickEvent});
            return;
        }
        PropertiesSafeWrapper extraProperties = new PropertiesSafeWrapper();
        extraProperties.put("commentListType", Integer.valueOf(this.commentListType));
        extraProperties.put("source", comment.getSource());
        extraProperties.put("isReplyPage", Integer.valueOf(6 == this.commentListType ? 1 : 0));
        if (clickEvent != null) {
            extraProperties.put("action_type", clickEvent.getType());
            extraProperties.put("praiseNum", clickEvent.getCount());
        }
        BeaconInteractReport.reportPraiseComment(this.item, this.channel, comment, isUp, extraProperties);
    }

    /**
     * Only reports: praise with isUp false, an em_up log, and a click with is_up 1 plus the event
     * type, or an empty type when there is no event. The stored up state is not touched here.
     */
    public void handleUpClick(Context context2, View clickedView, Comment data, PraiseAnimator.ClickEvent clickEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, context2, clickedView, data, clickEvent);
            return;
        }
        reportPraise(false, data, clickEvent);
        Services.call(CommentListService2.class).logEvent(new Object[]{clickedView}, "em_up");
        ElementReporter.reportClick(clickedView, new MapBuilder().put("is_up", 1).put("up_type", clickEvent != null ? clickEvent.getType() : "").getParams());
    }

    /**
     * Gives onTouchDown a three-way answer. FALSE when isSupport is "1", "2" or "5", so the press
     * is not taken. Otherwise it marks an AsyncImageBroderView target as clicked and returns null,
     * and the caller goes on to return true.
     */
    @Nullable
    public final Boolean checkUpClickable(View target, Comment data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this, target, data);
        } else if (TextUtils.equals("1", data.getIsSupport()) || TextUtils.equals("2", data.getIsSupport()) || TextUtils.equals("5", data.getIsSupport())) {
            return Boolean.FALSE;
        } else {
            if (target instanceof AsyncImageBroderView) {
                ((AsyncImageBroderView) target).setClicked(true);
            }
            return null;
        }
    }

    /**
     * Dispatches on the action code: 1 is ACTION_UP, 0 is ACTION_DOWN and 2 is ACTION_MOVE. Only
     * up and down can return true. Any other action, such as cancel, clears the press state at
     * once and returns false.
     */
    public boolean onTouch(int position, View target, MotionEvent event, Comment data, ThemeSettingsHelper settingsHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, Integer.valueOf(position), target, event, data, settingsHelper);
        }
        int id = target.getId();
        if (event.getAction() == 1) {
            return onItemClick(position, target, data, settingsHelper, id);
        }
        if (event.getAction() == 0) {
            return onTouchDown(target, event, data, id);
        }
        if (event.getAction() == 2) {
            // Moving past the touch slop cancels the pressed state
            if (Math.abs(event.getX() - this.downX) > touchSlop || Math.abs(event.getY() - this.downY) > touchSlop) {
                clearBackgroundDelayed(target, id, 0L);
            }
            return false;
        }
        clearBackgroundDelayed(target, id, 0L);
        return false;
    }

    /**
     * Records the down position, then decides whether to take the gesture. Head ids defer to
     * checkUpClickable. The reply id and the user-name ids get the pressed tint unless the comment
     * is refused. The listed action ids are taken without a tint, and any other id returns false.
     * For example, a down on more_btn returns true, while a down on an unlisted view returns
     * false.
     */
    public boolean onTouchDown(View target, MotionEvent event, Comment data, int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, target, event, data, Integer.valueOf(id));
        }
        this.downX = event.getX();
        this.downY = event.getY();
        if (id == ResIds.comment_head || id == ResIds.v_click) {
            Boolean checkResult = checkUpClickable(target, data);
            if (checkResult != null) {
                return checkResult.booleanValue();
            }
        } else if (id == ResIds.comment_reply) {
            // The tint is applied inside markUnsupportedBackground; a true result means the
            // comment was refused and nothing was tinted.
            if (markUnsupportedBackground(target, data)) {
                return false;
            }
        } else if (id == CommentListIds.user_nick || id == CommentListIds.user_nick_area || id == ResIds.left_comment_time_like_comment_text || id == CommentListIds.user_info_area) {
            // Unlike the reply id, this check also refuses the press on the user's own comment.
            if (applyUnsupportedBackground(target, data)) {
                return false;
            }
        } else if (!(id == ResIds.comment_up_image || id == ResIds.comment_up_animation || id == CommentListIds.up_area || id == ResIds.image_up_animation || id == ResIds.image || id == CommentListIds.comment_content_area || id == CommentListIds.reply_btn || id == CommentListIds.reply_list_entry || id == ResIds.btn_write_comment || id == ResIds.view_write_comment || id == CommentListIds.more_btn || id == CommentListIds.down_area || id == ResIds.comment_down_image || id == ResIds.comment_down_animation || id == ResIds.comment_text_fold)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true without touching the view when isSupport is "1", "2" or "5", or when the
     * comment is the current user's. Otherwise it paints the attrGroup5 color and returns false.
     * clearBackgroundDelayed later resets that background for these ids.
     */
    public final boolean applyUnsupportedBackground(View target, Comment data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this, target, data);
        } else if (TextUtils.equals("1", data.getIsSupport()) || TextUtils.equals("2", data.getIsSupport()) || isOwnComment(data) || TextUtils.equals("5", data.getIsSupport())) {
            return true;
        } else {
            target.setBackgroundColor(this.context.getResources().getColor(AttrRes2.attrGroup5));
            return false;
        }
    }

    /**
     * Handles the up event by view id and returns true when the id is one it handles. Up, down,
     * reply, list-entry, write, share, more and fold ids return true even when no listener exists
     * and nothing runs. Head and name ids return false for refused comments, and unknown ids
     * return false.
     */
    public boolean onItemClick(int position, View target, Comment data, ThemeSettingsHelper settingsHelper, int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, Integer.valueOf(position), target, data, settingsHelper, Integer.valueOf(id));
        }
        if (id == ResIds.comment_up_image || id == ResIds.comment_up_animation || id == CommentListIds.up_area) {
            // The up click is dropped when the reply id is the literal cantbeup, when isSupport is
            // "2", or when no listener is set.
            if (!data.getReplyId().equals("cantbeup") && !"2".equals(data.getIsSupport()) && this.listener != null) {
                onUpClick(target, data, settingsHelper);
            }
        } else if (id == ResIds.comment_down_image || id == ResIds.comment_down_animation || id == CommentListIds.down_area) {
            onDownClick(target, data);
        } else if (id == ResIds.comment_head || id == ResIds.v_click) {
            if (TextUtils.equals("1", data.getIsSupport()) || TextUtils.equals("2", data.getIsSupport()) || TextUtils.equals("5", data.getIsSupport())) {
                return false;
            }
            // Ignore repeated head clicks within 400 ms
            if (this.lastHeadClickTime >= System.currentTimeMillis()) {
                return true;
            }
            // Example: a click at time t sets the guard to t+400. A second click at t+250 or at
            // t+400 returns true without opening anything, and one at t+401 goes through.
            this.lastHeadClickTime = System.currentTimeMillis() + 400L;
            AutoReportKt.reportView(target, "em_user_head");
            onUserClick(target, data, id);
        } else if (id == CommentListIds.user_nick || id == CommentListIds.user_nick_area || id == ResIds.left_comment_time_like_comment_text || id == CommentListIds.user_info_area || id == ResIds.comment_reply) {
            if (TextUtils.equals("1", data.getIsSupport()) || TextUtils.equals("2", data.getIsSupport()) || TextUtils.equals("5", data.getIsSupport())) {
                return false;
            }
            resetClickState();
            AutoReportKt.reportView(target, "em_user_nick");
            onUserClick(target, data, id);
        } else if (id == CommentListIds.reply_btn) {
            onReplyClick(data, target);
        } else if (id == CommentListIds.reply_list_entry) {
            // Uses this handler's context and channel; the intent comes from the service, not from
            // the static buildCommentIntent here.
            this.context.startActivity(Services.call(CommentListService2.class).buildCommentIntent(this.context, data, this.channel, false));
        } else if (id == ResIds.btn_write_comment) {
            if (this.listener != null) {
                this.listener.popWritingCommentWindow();
            }
        } else if (id == ResIds.view_write_comment) {
            if (this.listener != null) {
                this.listener.shareComment();
            }
        } else if (id == CommentListIds.more_btn) {
            if (this.listener != null) {
                // The click is reported only when a listener exists.
                this.listener.moreClick(position, new Comment[]{data}, target);
                ElementReporter.reportClick(target, data.getAutoReportData());
            }
        } else if (id != ResIds.comment_text_fold) {
            return false;
        } else {
            if (this.listener != null) {
                this.listener.commentTextFold();
                new ElementReporter.ElementReporterBuilder().setElementWithId(target, "em_cmt_fold").report();
                ElementReporter.reportClick(target, data.getAutoReportData());
            }
        }
        return true;
    }

    /**
     * In reply-detail mode with at least one shown reply, opens the comment detail, through RxBus
     * when pageType is half_replylist. Otherwise it asks the listener for the writing window. Both
     * paths log em_cmt_reply and report the click, and nothing happens without a listener.
     */
    public void onReplyClick(Comment comment, View target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, comment, target);
        } else if (this.listener != null) {
            if (!comment.isReplyDetailMode || comment.showreplyNum() <= 0) {
                this.listener.popWritingCommentWindow();
            } else {
                openCommentDetail(this.context, comment, this.item, this.channel, "half_replylist".equals(this.pageType), false);
            }
            Services.call(CommentListService2.class).logEvent(new Object[]{target}, "em_cmt_reply");
            ElementReporter.reportClick(target, null);
        }
    }

    /**
     * If the current user already marked this comment down, cancels the poke animation, reports
     * is_down 0 and refreshes the down thumb through the comment_down_animation child of target.
     * Otherwise it reports is_down 1 and asks the listener to record the down, which needs the
     * listener to be set.
     */
    public void onDownClick(View target, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, target, comment);
        } else if (CommentUpDownStore.isDownForUser(comment.getCommentID(), comment.getReplyId(), UserInfoManager.getUserInfo().getUserCacheKey())) {
            CommentLikeAnimations.cancelPoke(comment);
            Services.call(CommentListService2.class).logEvent(new Object[]{target}, "em_down");
            ElementReporter.reportClick(target, new MapBuilder().put("is_down", 0).getParams());
            CommentActionHelper.updateThumbViews(comment, null, target.findViewById(ResIds.comment_down_animation), this.commentListType, this.item, true);
        } else {
            Services.call(CommentListService2.class).logEvent(new Object[]{target}, "em_down");
            ElementReporter.reportClick(target, new MapBuilder().put("is_down", 1).getParams());
            this.listener.downComment();
        }
    }

    /**
     * Comments whose cattr is w_tx go to openMicroBlog, and all others go to openUserProfile with
     * the page type name. Either way the click is reported and the pressed look is cleared after
     * 120 ms. getCattr is compared without a null check.
     */
    public void onUserClick(View target, Comment comment, int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, target, comment, Integer.valueOf(id)});
            return;
        }
        if (comment.getCattr().equals("w_tx")) {
            openMicroBlog(comment);
        } else {
            openUserProfile(this.context, comment, getPageTypeName(this.commentListType));
        }
        ElementReporter.reportClick(target, null);
        clearBackgroundDelayed(target, id, 120L);
    }

    /**
     * canThump is true only when the comment is already up and the like animation is enabled. In
     * that case the praise is reported with isUp true, the agree animation is cancelled, thumb
     * views are rebound, and em_up with is_up 0 is reported. A comment that is not up is passed to
     * the listener to record the up. A comment that is up while animations are off gets no action.
     */
    public void onUpClick(View target, Comment comment, ThemeSettingsHelper settingsHelper) {
        boolean canThump;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, target, comment, settingsHelper);
            return;
        }
        boolean isUp = CommentUpDownStore.isUp(comment.getCommentID(), comment.getReplyId());
        if (isUp && CommentLikeAnimations.isLikeAnimEnabled()) {
            canThump = true;
        } else {
            canThump = false;
        }
        if (canThump) {
            reportPraise(isUp && canThump, comment, null);
            CommentLikeAnimations.cancelAgree(comment);
            CommentActionHelper.bindThumbViewsFromParent(this.context, comment, target, this.commentListType, this.item, settingsHelper);
        } else if (!isUp) {
            this.listener.upComment();
        }
        if (canThump) {
            Services.call(CommentListService2.class).logEvent(new Object[]{target}, "em_up");
            ElementReporter.reportClick(target, new MapBuilder().put("is_up", 0).getParams());
        }
    }

    /**
     * Does nothing when isSupport trims to "1". Otherwise a media id other than empty or "0" opens
     * the media page. Failing that, if the comment allows the microblog, a browser opens on the
     * comment's user page, or on a guest URL built from the character name when that page is
     * empty, with refresh and share off. In the remaining case a toast is shown. Unlike
     * openUserProfile, the sys-info media id is not checked.
     */
    public final void openMicroBlog(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, comment);
        } else if (comment.getIsSupport() == null || !comment.getIsSupport().trim().equals("1")) {
            if (comment.getMediaID() != null && !comment.getMediaID().equals("") && !comment.getMediaID().equals("0")) {
                openMediaPage(this.context, comment, getPageTypeName(this.commentListType));
            } else if (comment.isOpenMb()) {
                String url;
                if (!TextUtils.isEmpty(comment.getMb_usr_page())) {
                    url = comment.getMb_usr_page();
                } else {
                    url = GuestUrlHelper.buildGuestUrl(comment.getChar_name());
                }
                this.context.startActivity(new WebBrowserIntent.Builder(this.context).url(url).titleBarTitle("腾讯微博").needRefresh(false).shareSupported(false).build());
            } else {
                ToastHelper2.getInstance().showSafe("该用户尚未开通微博");
            }
        }
    }

    public String getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 34);
        return redirector != null ? (String) redirector.redirect((short) 34, this) : this.pageType;
    }

    /**
     * Returns "comment" whatever commentType is passed.
     */
    public static String getPageTypeName(int commentType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 41);
        if (redirector != null) {
            return (String) redirector.redirect((short) 41, new Object[]{Integer.valueOf(commentType)});
        }
        return "comment";
    }

    /**
     * Posts a task on the TaskBridge dispatcher that undoes the pressed look after delayMills. For
     * v_click it clears the AsyncImageBroderView clicked flag. For the user-name ids and the reply
     * id it sets the background to 0, which is transparent. Other ids are left alone. onTouch
     * passes 0 and onUserClick passes 120.
     */
    public final void clearBackgroundDelayed(final View target, final int clickId, long delayMills) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, target, Integer.valueOf(clickId), Long.valueOf(delayMills)});
        } else {
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(18591, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, new Object[]{this, CommentActionHandler.this, Integer.valueOf(clickId), target});
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(18591, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                    } else if (clickId == ResIds.v_click) {
                        View view = target;
                        if (view instanceof AsyncImageBroderView) {
                            ((AsyncImageBroderView) view).setClicked(false);
                        }
                    } else if (clickId == CommentListIds.user_nick || clickId == CommentListIds.user_nick_area || clickId == ResIds.left_comment_time_like_comment_text || clickId == CommentListIds.user_info_area) {
                        target.setBackgroundColor(0);
                    } else if (clickId == ResIds.comment_reply) {
                        target.setBackgroundColor(0);
                    }
                }
            }, delayMills);
        }
    }

    /**
     * Forwards up to the root handler, so every handler in a chain writes into one map; a repeated
     * id replaces the earlier list.
     */
    public void putReplyList(String cId, ReplyCommentList replyCommentWrapper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, cId, replyCommentWrapper);
        } else if (this.parentHandler != null) {
            this.parentHandler.putReplyList(cId, replyCommentWrapper);
        } else {
            this.replyCommentMap.put(cId, replyCommentWrapper);
        }
    }

    /**
     * Forwards like putReplyList; an id that is not stored is ignored.
     */
    public void removeReplyList(String cId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, cId);
        } else if (this.parentHandler != null) {
            this.parentHandler.removeReplyList(cId);
        } else if (this.replyCommentMap.containsKey(cId)) {
            this.replyCommentMap.remove(cId);
        }
    }

    /**
     * Once set, this handler's own replyCommentMap is no longer used by the put, remove and get
     * methods.
     */
    public void setParentHandler(CommentActionHandler parentHandler2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, parentHandler2);
            return;
        }
        this.parentHandler = parentHandler2;
    }

    /**
     * Returns null when the root handler holds no list for the id.
     */
    public ReplyCommentList getReplyList(String cId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 39);
        if (redirector != null) {
            return (ReplyCommentList) redirector.redirect((short) 39, this, cId);
        }
        if (this.parentHandler != null) {
            return this.parentHandler.getReplyList(cId);
        }
        return this.replyCommentMap.get(cId);
    }

    /**
     * Clears only this handler's own map without forwarding, so calling it on a child leaves the
     * shared lists in the parent.
     */
    public void clearReplyMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
        } else {
            this.replyCommentMap.clear();
        }
    }

    /**
     * Implemented by the list owner. Four callbacks are reached only through the matching
     * forwarding methods: the third-level reply request, original-reply insert and reset, and
     * clicked reply item. The other six are called from click handling.
     */
    public static interface CommentActionListener {
        void commentTextFold();

        void downComment();

        void getQQNewsCommentThird(String articleId, String commentId, int position);

        void insertOrigReplyToComment(String parentId, int position, Object origReply);

        void moreClick(int position, Comment[] comments, View view);

        void popWritingCommentWindow();

        void resetOrigReplyToComment(String parentId, int position);

        void setClickedReplyItemData(int position, Comment comment, View view);

        void shareComment();

        void upComment();
    }

    /**
     * Same check as applyUnsupportedBackground without the own-comment test; it is used for the
     * reply id, so the user's own comment can still be pressed there.
     */
    public final boolean markUnsupportedBackground(View target, Comment data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this, target, data);
        } else if (TextUtils.equals("1", data.getIsSupport()) || TextUtils.equals("2", data.getIsSupport()) || TextUtils.equals("5", data.getIsSupport())) {
            return true;
        } else {
            target.setBackgroundColor(this.context.getResources().getColor(AttrRes2.attrGroup5));
            return false;
        }
    }

    public final void resetClickState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18593, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        }
    }
}
