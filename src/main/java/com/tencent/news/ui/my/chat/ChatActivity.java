/*
 * Runs a one-to-one private message screen. It reads the peer's identity from the launching
 * intent, asks a ChatPresenterImpl for the first and older pages, and shows the results through
 * ChatMsgAdapter, merged with messages stored in a per-conversation ChatMsgCache. After a first
 * page is shown, msgHandler repeats an incremental request every 20 seconds, anchored on lastMsg,
 * while the screen is not paused. Text and a picked photo form a draft that DraftRunnable restores
 * when the keyboard opens and saves when it closes, keyed by peer uin plus the user's cache key.
 * In lock mode the input is hidden and the selected messages go back as JSON through
 * ChatCallbackHolder. Every method first asks PatchRedirectCenter for a redirector and, when one
 * is returned, hands it the whole call instead of running its own body.
 */
package com.tencent.news.ui.my.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.api.JsonArrayParser;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.cache.ChatMsgCache;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Draft;
import com.tencent.news.model.pojo.ChatMsg;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.NewsMsgList;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.rx.event.StringEvent;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.DraftPrefs;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.NavActivity;
import com.tencent.news.ui.adapter.BaseListAdapter;
import com.tencent.news.ui.adapter.ChatMsgAdapter;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.my.chat.utils.ChatBlacklistOperationHelper;
import com.tencent.news.ui.my.view.ChatTitleBar;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.ChatInputView;
import com.tencent.news.ui.view.ChatListView;
import com.tencent.news.ui.view.InputMethodEventView;
import com.tencent.news.ui.view.RecommendTipsBar;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.rdelivery.data.RDeliveryData;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import rx.Subscription;

/**
 * The activity is opened through the router alias and path in LandingPage. It passes itself to
 * ChatPresenterImpl as a ChatPageView and registers itself as ChatInputView's keyboard listener,
 * so the page-load and onInputMethod callbacks below are entry points called from outside rather
 * than internal steps.
 */
@LandingPage(alias = "90041", path = "/native/user/my/send_msg")
@SuppressLint("HandlerLeak")
public class ChatActivity extends NavActivity implements InputMethodEventView.InputMethodChangeListener, ChatPageView {
    public static final String IS_OFFICIAL = "is_official";
    /**
     * These are keys of launching-intent extras read by getIntentData. SUBMIT_LIST holds a JSON
     * array whose objects' msgId values become submitMsgIds. TRY_SHOW_STRANGER_INDICATOR allows
     * the stranger row in onFirstPageSuccess.
     */
    public static final String SUBMIT_LIST = "SUBMIT_LIST";
    public static final String TRY_SHOW_STRANGER_INDICATOR = "TRY_SHOW_STRANGER_INDICATOR";
    public AsyncImageView emptyImageView;
    public boolean isMedia;
    public boolean isOfficial;
    public boolean tryShowStrangerIndicator;
    /**
     * Holds the message ids preselected in lock mode. parseSubmitList rebuilds it as a new set on
     * every call, so it is non-null once getIntentData has read an intent. The lock-mode confirm
     * button starts enabled only when this set holds at least one id.
     */
    public HashSet<String> submitMsgIds;
    public RecommendTipsBar recommendTipsBar;
    public ChatMsgAdapter.SelectionListener selectCallback;
    /**
     * Holds the last incremental poll request, which onPause passes to
     * NetworkCommandHelper.markNoCache. It is reassigned on every poll sent and never cleared.
     */
    public CacheHttpRequest incrementalRequest;
    /**
     * Set in onPause and cleared in onResume. A 1024 message handled while it is true is dropped
     * without being rescheduled, which ends the polling chain until a later first-page result
     * schedules 1024 again.
     */
    public boolean isPaused;
    /**
     * Holds the most recently posted DraftRunnable, so onActivityResult can remove it from
     * msgHandler. Runnables posted earlier are not tracked and still run.
     */
    public Runnable draftRunnable;
    public Subscription eventSubscription;
    public String reportSuid;
    public ChatCallback chatCallback;
    public View focusHolderView;
    public String qqMediaId;
    /**
     * Local copy of the conversation. loadChatMsgCache fills it from ChatMsgCache, saveMsgCache
     * rebuilds its data from the adapter items, and mergeWithCache, onFirstPageFromCache and
     * handler message 256 read it.
     */
    public NewsMsgList cachedMsgList;
    /**
     * Per-user key taken from UserInfo. It is the suffix of every draft key (guest uin + this
     * value; a null key adds the text "null" through Java string concatenation) and the second
     * argument of ChatMsgCache.
     */
    public String userCacheKey;
    public ChatMsgCache msgCache;
    public boolean isSenderOm;
    public String myHeadUrl;
    public ChatTitleBar titleBar;
    public RelativeLayout loadingLayout;
    public RelativeLayout emptyLayout;
    public String draftText;
    public ChatInputView chatInputView;
    public Bitmap draftBitmap;
    public ChatListView chatListView;
    public boolean receiverIsOm;
    public ChatMsgAdapter adapter;
    public EditText inputBox;
    public View inputMaskView;
    public ImageView decorImageView;
    public String imagePath;
    /**
     * Guard read by canRequest. It is set before a first-page or poll request and cleared by the
     * page callbacks and HTTP results. onHttpRecvCancelled clears it only for the
     * sub_news_msglist_back tag.
     */
    public boolean isLoading;
    public String mediaHeadUrl;
    /**
     * Anchor for incremental polling. It is set to the last entry of a first-page or poll result,
     * its time is sent with each poll, and trimAfterLastMsg stops at it. While it is null,
     * pollNewMessages sends nothing and only reschedules.
     */
    public ChatMsg lastMsg;
    /**
     * Blacklist state taken from the intent. isMyBlackFromServer holds the value from the first
     * page's user info; blacklistHelper holds whichever of the two was set last.
     */
    public boolean isMyBlackFromIntent;
    public boolean isMyBlackFromServer;
    public boolean isFromGuest;
    /**
     * Lock mode from the intent. The adapter starts in selection mode, and after the first page
     * the input is hidden and the confirm button takes the place of share.
     */
    public boolean isLock;
    /**
     * Computed once in getIntentData by computeNeedShowTips. It is true only when the guest uin is
     * non-null and absent from the stored list of tipped uids.
     */
    public boolean needShowTips;
    public GuestInfo guestInfo;
    public ChatBlacklistOperationHelper blacklistHelper;
    /**
     * Carries the three what codes listed in handleMessage. onPause removes 512 and 1024 but
     * leaves 256; onDestroy removes all three.
     */
    public Handler msgHandler;

    public ChatActivity() {
        // Like every method here, the constructor first asks PatchRedirectCenter for a redirector.
        // When one exists it receives the call, and all the field setup below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        isLoading = false;
        mediaHeadUrl = null;
        lastMsg = null;
        isMyBlackFromIntent = false;
        isMyBlackFromServer = false;
        isFromGuest = false;
        isLock = false;
        needShowTips = false;
        // guestInfo and blacklistHelper are created here rather than in onCreate because
        // getIntentData writes into guestInfo and calls blacklistHelper before any view exists.
        guestInfo = new GuestInfo();
        blacklistHelper = new ChatBlacklistOperationHelper(this);
        // The handler is created on the thread that constructs the activity. Lifecycle methods,
        // HTTP callbacks and pollNewMessages post messages to it, mostly with a 20-second delay.
        msgHandler = new Handler() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(177, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            // 256: show the cached list, 512: load the first page, 1024: poll for new messages
            @Override
            public void handleMessage(Message message) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(177, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, message);
                    return;
                }
                super.handleMessage(message);
                if (message != null) {
                    int what = message.what;
                    // The branches test 256, then 512, then 1024. Any other what value, or a null
                    // message, does nothing.
                    if (what != 256) {
                        if (what != 512) {
                            // This is the one place where the pause stops polling. pollNewMessages
                            // is what reschedules 1024, so skipping it here leaves no poll
                            // pending.
                            if (what == 1024 && !ChatActivity.accessIsPaused(ChatActivity.this)) {
                                ChatActivity.accessPollNewMessages(ChatActivity.this);
                            }
                        } else {
                            ChatActivity.accessRequestFirstPage(ChatActivity.this);
                        }
                    } else {
                        // Message 256 is sent after a back-page request fails and loadChatMsgCache
                        // has refilled cachedMsgList. Without cached data it still refreshes the
                        // current items. It then scrolls to the bottom (selection equals the item
                        // count), hides the load-more header and hides the loading layout (8 is
                        // View.GONE).
                        if (ChatActivity.accessCachedMsgList(ChatActivity.this) != null
                                && ChatActivity.accessCachedMsgList(ChatActivity.this).getData() != null) {
                            ChatActivity.accessAdapter(ChatActivity.this)
                                    .replaceItems(ChatActivity.accessCachedMsgList(ChatActivity.this).getData());
                        }
                        ChatActivity.accessAdapter(ChatActivity.this).notifyDataSetChanged();
                        ChatActivity.accessChatListView(ChatActivity.this)
                                .setSelection(ChatActivity.accessAdapter(ChatActivity.this).getCount());
                        ChatActivity.accessChatListView(ChatActivity.this).setHeadViewAddMore(false);
                        ChatActivity.accessLoadingLayout(ChatActivity.this).setVisibility(8);
                    }
                }
            }
        };
    }

    /**
     * Static bridges used by the anonymous listeners, runnables and the handler. Each one reads or
     * writes a single field, or calls a single method, of the given activity after the same
     * redirector check. The setter bridges return the value they store.
     */
    public static GuestInfo accessGuestInfo(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 77);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 77, activity);
        }
        return activity.guestInfo;
    }

    public static String accessUserCacheKey(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 78);
        if (redirector != null) {
            return (String) redirector.redirect((short) 78, activity);
        }
        return activity.userCacheKey;
    }

    public static String accessImagePath(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 79);
        if (redirector != null) {
            return (String) redirector.redirect((short) 79, activity);
        }
        return activity.imagePath;
    }

    /**
     * Both "" and null are stored as given. Callers treat them alike when deciding whether an
     * image is attached, except for the text branch of buildSendMsg, which only tests for null.
     */
    public static String accessSetImagePath(ChatActivity activity, String path) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 85);
        if (redirector != null) {
            return (String) redirector.redirect((short) 85, activity, path);
        }
        activity.imagePath = path;
        return path;
    }

    public static void accessRequestMorePage(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 80);
        if (redirector != null) {
            redirector.redirect((short) 80, activity);
            return;
        }
        activity.requestMorePage();
    }

    public static View accessFocusHolderView(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 81);
        if (redirector != null) {
            return (View) redirector.redirect((short) 81, activity);
        }
        return activity.focusHolderView;
    }

    public static void accessTakePhoto(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 82);
        if (redirector != null) {
            redirector.redirect((short) 82, activity);
            return;
        }
        activity.takePhoto();
    }

    public static void accessSelectPhoto(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 83);
        if (redirector != null) {
            redirector.redirect((short) 83, activity);
            return;
        }
        activity.selectPhoto();
    }

    public static void accessPreviewPhoto(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 84);
        if (redirector != null) {
            redirector.redirect((short) 84, activity);
            return;
        }
        activity.previewPhoto();
    }

    public static void accessRecycleDraftBitmap(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, activity);
            return;
        }
        activity.recycleDraftBitmap();
    }

    public static HashSet accessSubmitMsgIds(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 68);
        if (redirector != null) {
            return (HashSet) redirector.redirect((short) 68, activity);
        }
        return activity.submitMsgIds;
    }

    public static void accessUpdateInputBox(ChatActivity activity, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, activity, flags);
            return;
        }
        activity.updateInputBox(flags);
    }

    public static void accessSendMessage(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, activity);
            return;
        }
        activity.sendMessage();
    }

    public static String accessSetDraftText(ChatActivity activity, String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 89);
        if (redirector != null) {
            return (String) redirector.redirect((short) 89, activity, text);
        }
        activity.draftText = text;
        return text;
    }

    public static ChatInputView accessChatInputView(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 90);
        if (redirector != null) {
            return (ChatInputView) redirector.redirect((short) 90, activity);
        }
        return activity.chatInputView;
    }

    public static Runnable accessDraftRunnable(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 91);
        if (redirector != null) {
            return (Runnable) redirector.redirect((short) 91, activity);
        }
        return activity.draftRunnable;
    }

    public static Handler accessMsgHandler(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 92);
        if (redirector != null) {
            return (Handler) redirector.redirect((short) 92, activity);
        }
        return activity.msgHandler;
    }

    /**
     * The bitmap is also stored in draftBitmap by loadDraftBitmap. The delayed photo runnable
     * ignores the returned value and reads draftBitmap through updateInputBox instead.
     */
    public static Bitmap accessLoadDraftBitmap(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 93);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 93, activity);
        }
        return activity.loadDraftBitmap();
    }

    public static NewsMsgList accessCachedMsgList(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 69);
        if (redirector != null) {
            return (NewsMsgList) redirector.redirect((short) 69, activity);
        }
        return activity.cachedMsgList;
    }

    public static ChatMsgAdapter accessAdapter(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 70);
        if (redirector != null) {
            return (ChatMsgAdapter) redirector.redirect((short) 70, activity);
        }
        return activity.adapter;
    }

    public static ChatListView accessChatListView(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 71);
        if (redirector != null) {
            return (ChatListView) redirector.redirect((short) 71, activity);
        }
        return activity.chatListView;
    }

    public static RelativeLayout accessLoadingLayout(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 72);
        if (redirector != null) {
            return (RelativeLayout) redirector.redirect((short) 72, activity);
        }
        return activity.loadingLayout;
    }

    public static void accessRequestFirstPage(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73, activity);
            return;
        }
        activity.requestFirstPage();
    }

    /**
     * The handler reads this before each 1024 poll.
     */
    public static boolean accessIsPaused(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 74);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 74, activity);
        }
        return activity.isPaused;
    }

    public static void accessPollNewMessages(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 75);
        if (redirector != null) {
            redirector.redirect((short) 75, activity);
            return;
        }
        activity.pollNewMessages();
    }

    /**
     * Any StringEvent on the RxBus makes blacklistHelper report the user; the event's content is
     * not inspected. The subscription is made in initListener and released in onDestroy.
     */
    private void onOauthEvent(StringEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this, event);
            return;
        }
        blacklistHelper.reportUser();
    }

    /**
     * Handler for the share button, registered in initListener. It opens the blacklist dialog
     * between EventCollector's before-click and after-click calls, so the click is reported around
     * the dialog.
     */
    private void onShareClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 64);
        if (redirector != null) {
            redirector.redirect((short) 64, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        blacklistHelper.showDialog();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * z is passed unchanged to saveMsgCache and from there to ChatMsgCache.setMsgList.
     */
    public static void accessSaveMsgCache(ChatActivity activity, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, activity, z);
            return;
        }
        activity.saveMsgCache(z);
    }

    public static ChatTitleBar accessTitleBar(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 67);
        if (redirector != null) {
            return (ChatTitleBar) redirector.redirect((short) 67, activity);
        }
        return activity.titleBar;
    }

    public static EditText accessInputBox(ChatActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 76);
        if (redirector != null) {
            return (EditText) redirector.redirect((short) 76, activity);
        }
        return activity.inputBox;
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this);
            return;
        }
        // Reapplies skin attributes to the list, the loading layout and the decor image. It
        // depends on the views that initView assigns.
        SkinHelper.setViewBackgroundRes(chatListView, AttrRes2.listItemBackground);
        SkinHelper.setViewBackgroundRes(loadingLayout, AttrRes2.pageBackground);
        SkinHelper.setImageViewRes(decorImageView, ResIdsPrimary.decorImage);
    }

    @Override
    public void finish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this);
            return;
        }
        // When the screen was opened from a guest page, the current blacklist state goes back
        // under "isMyBlack" with result code -1 (Activity.RESULT_OK), so the opener sees changes
        // made here.
        if (isFromGuest) {
            Intent intent = getIntent();
            intent.putExtra("isMyBlack", blacklistHelper.getIsBlacklisted());
            setResult(-1, intent);
        }
        // The adapter's chat is stopped and the final state is logged before super.finish. The log
        // text joins the guest suid, the nickname and the blacklist flag.
        adapter.stopChat();
        blacklistHelper.logAddedToBlacklist("chat quit\uff0csuid=" + guestInfo.suid + "\uff0c\u6635\u79f0\uff1a" + guestInfo.getNick()
                + "\uff0cisMyBlack:" + blacklistHelper.getIsBlacklisted());
        super.finish();
    }

    /**
     * Copies the peer's identity and mode flags from the intent into guestInfo and the fields,
     * then computes needShowTips, informs chatCallback and logs. chatCallback must already exist,
     * which is why onCreate runs initChatCallback first. With a null intent nothing changes.
     */
    public final void getIntentData(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, intent);
            return;
        }
        if (intent != null) {
            guestInfo.uin = intent.getStringExtra("uin");
            guestInfo.nick = intent.getStringExtra("nick");
            mediaHeadUrl = intent.getStringExtra("mediaHeadUrl");
            guestInfo.mediaid = intent.getStringExtra("mediaId");
            boolean z = false;
            receiverIsOm = intent.getBooleanExtra("isOm", false);
            guestInfo.coral_uid = intent.getStringExtra("uid");
            guestInfo.suid = intent.getStringExtra("suid");
            isFromGuest = intent.getBooleanExtra("isFormGuest", false);
            // The intent value seeds blacklistHelper. onFirstPageDataLoad may later overwrite it
            // with the server's value.
            boolean isMyBlack = isMyBlackFromIntent = intent.getBooleanExtra("isMyBlack", false);
            blacklistHelper.setBlacklisted(isMyBlack);
            isMedia = intent.getBooleanExtra("isMedia", false);
            isOfficial = intent.getBooleanExtra(IS_OFFICIAL, false);
            tryShowStrangerIndicator = intent.getBooleanExtra(TRY_SHOW_STRANGER_INDICATOR, false);
            parseSubmitList(intent.getStringExtra(SUBMIT_LIST));
            isLock = intent.getBooleanExtra("isLock", false);
            // A missing mediaId becomes "". This keeps the later mediaid.equals("0") calls in
            // buildMediaWelcomeMsg and onFirstPageFromCache from meeting a null whenever an intent
            // was read.
            GuestInfo info = guestInfo;
            if (info.mediaid == null) {
                info.mediaid = "";
            }
            String uin = info.uin;
            if (uin != null) {
                sendRefreshBroadcast(uin, "");
            }
            needShowTips = computeNeedShowTips();
            ChatCallback callback = chatCallback;
            boolean official = isOfficial;
            GuestInfo info1 = guestInfo;
            callback.onResult(official, info1.uin, info1);
            ChatBlacklistOperationHelper helper = blacklistHelper;
            Object[] args = new Object[8];
            GuestInfo info2 = guestInfo;
            args[0] = info2;
            args[1] = info2.getNick();
            GuestInfo info3 = guestInfo;
            args[2] = info3.uin;
            args[3] = info3.mediaid;
            args[4] = blacklistHelper.getIsBlacklisted();
            // Index 5 combines isMedia and receiverIsOm. The eight values fill the log format's
            // placeholders in order, and the last one is the current suid from SuidFetcher.
            args[5] = isMedia || receiverIsOm ? true : z;
            args[6] = isOfficial;
            args[7] = SuidFetcher.getInstance().getSuid();
            helper.logAddedToBlacklist(String.format("\u5f53\u524d\u804a\u7684\u7528\u6237\u4fe1\u606f\uff1asuid=%s,nick%s,uin=%s,mediaId=%s,isMyBlackFromGuest=%b,isMedia=%b,isOfficialLetter=%b\n\u6211\u7684\u4fe1\u606f\uff1asuid=%s",
                    args));
            blacklistHelper.setGuestInfo(guestInfo);
        }
    }

    @Override
    public Context getPageContext() {
        return this;
    }

    @Override
    public int getStatusBarColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return SkinHelper.getColorFromId(AttrRes2.pageBackground);
    }

    /**
     * With a logged-in main account, the sender head, OM flag, cache key and QQ media id come from
     * that account. Otherwise all four are cleared, so loadChatMsgCache creates no new cache and
     * buildSendMsg sets isvip to "0".
     */
    public void getUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        UserInfo info = UserInfoManager.getUserInfo();
        if (info != null && info.isMainAvailable()) {
            initSenderInfo(info);
            userCacheKey = info.getUserCacheKey();
            qqMediaId = info.getQQMediaID();
        } else {
            myHeadUrl = null;
            userCacheKey = null;
            qqMediaId = null;
            isSenderOm = false;
        }
    }

    /**
     * Registers the input handlers on views created by initView, so it must run after initView.
     * Each anonymous class repeats the redirector check both in its initializer and in its method.
     */
    public final void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        ChatActivity activity = this;
        eventSubscription = RxBus.getInstance().toObservable(StringEvent.class)
                .subscribe(event -> activity.onOauthEvent(event));
        titleBar.setBackBtnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(178, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(178, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // The draft is saved on this path only when the text is non-empty; an attached
                // image path is saved along with it, but an image with no text is not saved here.
                // The message cache is then written with true before quitActivity.
                String text = ChatActivity.accessInputBox(ChatActivity.this).getText().toString();
                if (text != null && !"".equals(text)) {
                    ChatActivity.this.saveDraft(ChatActivity.accessGuestInfo(ChatActivity.this).uin
                            + ChatActivity.accessUserCacheKey(ChatActivity.this), text,
                            ChatActivity.accessImagePath(ChatActivity.this));
                }
                ChatActivity.accessSaveMsgCache(ChatActivity.this, true);
                ChatActivity.this.quitActivity();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        chatListView.setOnLoadDateListener(new ChatListView.LoadDateListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(179, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onLoadDate() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(179, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                ChatActivity.accessRequestMorePage(ChatActivity.this);
            }
        });
        // Tapping the mask, which onInputMethodOpen shows and onInputMethodClose hides, moves
        // focus to focusHolderView and hides the keyboard for whichever view had focus.
        inputMaskView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(180, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(180, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                ChatActivity.accessFocusHolderView(ChatActivity.this).requestFocus();
                View currentFocus = ChatActivity.this.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) ChatActivity.this.getSystemService("input_method"))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        chatInputView.setBtnCameraListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(181, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(181, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                ChatActivity.accessTakePhoto(ChatActivity.this);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        chatInputView.setBtnLocalListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(182, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(182, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                ChatActivity.accessSelectPhoto(ChatActivity.this);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        chatInputView.setThumnailClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(183, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(183, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                ChatActivity.accessPreviewPhoto(ChatActivity.this);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Removing the attached photo empties imagePath, recycles the bitmap and applies flag
        // 0x80, which clears the image in the input.
        chatInputView.setCancelClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(184, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(184, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                ChatActivity.accessSetImagePath(ChatActivity.this, "");
                ChatActivity.accessRecycleDraftBitmap(ChatActivity.this);
                ChatActivity.accessUpdateInputBox(ChatActivity.this, 128);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Tapping the text box scrolls the list to its end by selecting the position equal to the
        // item count.
        chatInputView.setEditTextClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(167, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(167, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                ChatActivity.accessChatListView(ChatActivity.this)
                        .setSelection(ChatActivity.accessAdapter(ChatActivity.this).getCount());
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        chatInputView.setBtnSendClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(168, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(168, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // sendMessage reads the input before anything is cleared. Afterwards the draft
                // text and image path are set to null, and 160 = 0x80 | 0x20 clears both the image
                // and the text.
                ChatActivity.accessSendMessage(ChatActivity.this);
                ChatActivity.accessSetDraftText(ChatActivity.this, null);
                ChatActivity.accessSetImagePath(ChatActivity.this, null);
                ChatActivity.accessUpdateInputBox(ChatActivity.this, 160);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        chatInputView.setInputMethodChangeLinstener(this);
        titleBar.setShareClickListener(null, "", view -> activity.onShareClick(view));
    }

    /**
     * Looks up the views, then builds the adapter and attaches it, in selection mode when isLock
     * is set. It needs guestInfo filled by getIntentData and selectCallback from
     * initSelectCallback, both earlier in onCreate. The share button starts hidden (8 is
     * View.GONE); onFirstPageDataLoad shows it outside lock and official modes.
     */
    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        focusHolderView = findViewById(MsgViewIds.focusHolder);
        inputMaskView = findViewById(MsgViewIds.inputMask);
        loadingLayout = (RelativeLayout) findViewById(MsgViewIds.loadingLayout);
        emptyLayout = (RelativeLayout) findViewById(MsgViewIds.emptyLayout);
        inputBox = (chatInputView = (ChatInputView) findViewById(MsgViewIds.chatInputView)).getInputBox();
        chatInputView.setIfShowBanner(false);
        chatListView = (ChatListView) findViewById(MsgViewIds.chatListView);
        decorImageView = (ImageView) findViewById(ResIds.decorImageView);
        (titleBar = (ChatTitleBar) findViewById(MsgViewIds.titleBar)).setTitleText(ResourceIdBlockB.chatTitle);
        if (guestInfo.getNick() != null) {
            titleBar.showNewsBar(guestInfo.getNick());
        }
        titleBar.getShareBtn().setVisibility(8);
        titleBar.getShareBtn().setEnabled(true);
        (adapter = new ChatMsgAdapter(this, guestInfo, chatListView, selectCallback)).setSelectMode(isLock);
        chatListView.setAdapter(adapter);
        (recommendTipsBar = (RecommendTipsBar) findViewById(MsgViewIds.recommendTipsBar)).initChatTipBar(getWarningText());
        recommendTipsBar.bringToFront();
        emptyImageView = (AsyncImageView) findViewById(ResIds.chatBgImage);
    }

    /**
     * Refreshes the user info first so the cache key is current. A new ChatMsgCache is built only
     * for a non-empty key. With an empty or null key any previous msgCache stays in use, and
     * cachedMsgList becomes null only when no cache exists at all.
     */
    public void loadChatMsgCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        getUserInfo();
        String key = userCacheKey;
        if (key != null && key.length() > 0) {
            msgCache = new ChatMsgCache(guestInfo.uin, userCacheKey);
        }
        ChatMsgCache cache = msgCache;
        if (cache != null) {
            cachedMsgList = cache.getOrLoadMsgList();
        } else {
            cachedMsgList = null;
        }
    }

    /**
     * Reads the draft stored as JSON under key in the msg_draft prefs and restores the text, image
     * path and bitmap. Any exception while parsing or reading falls back to treating the stored
     * string as plain text with no image. Then 80 = 0x10 | 0x40 puts the text and draftBitmap into
     * the input.
     */
    public void loadDraft(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, key);
            return;
        }
        new Draft();
        String json = DraftPrefs.getDraft(key, "msg_draft");
        try {
            Draft draft = new Gson().fromJson(json, Draft.class);
            draftText = draft.getText();
            imagePath = draft.getPhotoPath();
            draftBitmap = loadDraftBitmap();
        } catch (Exception e) {
            // drafts saved as plain text are not JSON
            draftText = json;
            imagePath = "";
            recycleDraftBitmap();
        }
        updateInputBox(80);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        // Codes 130 and 134 are the request codes that takePhoto and selectPhoto use. Code 138
        // only reopens the keyboard, and other codes go straight to super. A picked photo is
        // applied only when the result is -1 (RESULT_OK).
        if (requestCode != 130 && requestCode != 134) {
            if (requestCode == 138) {
                showSoftInput();
            }
        } else if (resultCode == -1) {
            showSoftInput();
            // The photo is applied 600 ms later. Removing the pending draftRunnable stops a queued
            // draft restore from replacing the picked path with the stored one. A restore that
            // already ran is overwritten, because the path is assigned after it.
            msgHandler.postDelayed(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(173, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, ChatActivity.this, data);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(173, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this);
                        return;
                    }
                    ChatActivity.accessSetImagePath(ChatActivity.this, "");
                    ChatActivity.accessSetImagePath(ChatActivity.this, data.getStringExtra("path"));
                    ChatActivity.accessMsgHandler(ChatActivity.this).removeCallbacks(ChatActivity.accessDraftRunnable(ChatActivity.this));
                    // Flag 0x40 is applied only for a non-empty path. If decoding fails,
                    // loadDraftBitmap clears imagePath and the input gets a null image.
                    if (ChatActivity.accessImagePath(ChatActivity.this) != null
                            && !"".equals(ChatActivity.accessImagePath(ChatActivity.this))) {
                        ChatActivity.accessLoadDraftBitmap(ChatActivity.this);
                        ChatActivity.accessUpdateInputBox(ChatActivity.this, 64);
                    }
                }
            }, 600L);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        // The order matters. chatCallback must exist before getIntentData calls onResult;
        // guestInfo and selectCallback must be ready before initView builds the adapter; the views
        // must exist before initListener; and requestFirstPage needs the adapter for canRequest.
        super.onCreate(bundle);
        setContentView(MsgStyleIds.chatActivityLayout);
        initChatCallback();
        getIntentData(getIntent());
        getUserInfo();
        initSelectCallback();
        initView();
        initListener();
        requestFirstPage();
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onDestroy();
        ChatCallbackHolder.INSTANCE.setCallback(null);
        // saveMsgCache runs before cancelPendingSend, so pending entries are still in the adapter
        // when the cache is written. Only entries with an id, or with error type -3, -4 or -5,
        // pass its filter.
        saveMsgCache(true);
        ChatMsgAdapter chatMsgAdapter = adapter;
        if (chatMsgAdapter != null) {
            chatMsgAdapter.cancelPendingSend();
        }
        Handler handler = msgHandler;
        if (handler != null) {
            handler.removeMessages(512);
            msgHandler.removeMessages(1024);
            msgHandler.removeMessages(256);
        }
        blacklistHelper.dismissDialog();
        ChatMsgAdapter chatMsgAdapter1 = adapter;
        if (chatMsgAdapter1 != null) {
            chatMsgAdapter1.reportReadMessages();
        }
        Subscription subscription = eventSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
            eventSubscription = null;
        }
        chatInputView.setInputMethodChangeLinstener(null);
    }

    /**
     * Handles the first-page result. When the list carries valid user info, the server's blacklist
     * flag, coral uid, suid and OM flag replace the intent values. Ret "0" with at least one
     * message goes to onFirstPageSuccess, ret "1" goes to onFirstPageFromCache, and anything else
     * (a null list, another ret, or ret "0" with no messages) may show the tips bar and empty view
     * and hides the load-more header.
     */
    @Override
    public void onFirstPageDataLoad(NewsMsgList list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, list);
            return;
        }
        isLoading = false;
        if (hasValidUserInfo(list)) {
            boolean isMyBlack = isMyBlackFromServer = list.getUserInfo()[0].isMyBlack();
            blacklistHelper.setBlacklisted(isMyBlack);
            guestInfo.coral_uid = list.getUserInfo()[0].getCoral_uid();
            guestInfo.suid = list.getUserInfo()[0].getSuid();
            receiverIsOm = list.getUserInfo()[0].isOM();
        }
        if (list != null && "0".equals(list.getRet()) && list.getData() != null && list.getData().size() > 0) {
            onFirstPageSuccess(list);
        } else if (list != null && "1".equals(list.getRet())) {
            onFirstPageFromCache(list);
        } else {
            if (needShowTips) {
                recommendTipsBar.show(guestInfo.uin);
                showEmptyView(true);
            }
            chatListView.setHeadViewAddMore(false);
        }
        loadingLayout.setVisibility(8);
        // Lock mode shows only a confirm button, enabled when submitMsgIds is non-empty; the
        // selection listener later enables it whenever the selected count is not zero. Outside
        // lock mode the share button appears unless the chat is official, in which case both
        // buttons stay as initView left them.
        if (isLock) {
            chatInputView.hideView();
            titleBar.getShareBtn().setVisibility(8);
            titleBar.getConfirm().setVisibility(0);
            titleBar.getConfirm().setEnabled(!CollectionUtils.isEmpty(submitMsgIds));
            titleBar.getConfirm().setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(171, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, ChatActivity.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(171, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, view);
                        return;
                    }
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // The selected messages go back as JSON under "chatHistory" through
                    // ChatCallbackHolder before the screen finishes.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("chatHistory", ChatActivity.accessAdapter(ChatActivity.this).getSelectedMsgsJson());
                    ChatCallbackHolder.INSTANCE.notifyResult(map);
                    ChatActivity.this.finish();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        } else if (!isOfficial) {
            titleBar.getShareBtn().setVisibility(0);
            titleBar.getConfirm().setVisibility(8);
        }
        // Official chats report the list's boxSuid instead of the guest suid whenever a list
        // exists. setPageInfo reads reportSuid, so this assignment must come before that call.
        reportSuid = guestInfo.suid;
        if (isOfficial && list != null) {
            reportSuid = list.boxSuid;
        }
        setPageInfo();
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, request);
            return;
        }
        // Only a cancelled sub_news_msglist_back request clears isLoading. Any other tag leaves
        // the flag unchanged.
        if (request.getTag().equals("sub_news_msglist_back")) {
            isLoading = false;
        } else {
            request.getTag().equals("sub_news_msglist_front");
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode code, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, request, code, msg);
            return;
        }
        // Every failure clears isLoading and hides the loading layout. A failed back page falls
        // back to the cache, shown through message 256. A failed incremental poll schedules the
        // next poll in 20 s, so polling continues. A failed front page hides the load-more header,
        // and a failed photo upload shows a fixed toast.
        isLoading = false;
        if (request.getTag().equals("sub_news_msglist_back")) {
            loadChatMsgCache();
            msgHandler.sendEmptyMessage(256);
        } else if (!request.getTag().equals("sub_news_msglist_back_incrementaL")) {
            if (request.getTag().equals("sub_news_msglist_front")) {
                adapter.notifyDataSetChanged();
                chatListView.setHeadViewAddMore(false);
            } else if (request.getTag().equals(HttpTagDispatch.HttpTag.UPLOAD_PHOTO)) {
                ToastHelper2.getInstance().showLegacy("\u4e0a\u4f20\u5931\u8d25\uff01");
            }
        } else {
            msgHandler.sendEmptyMessageDelayed(1024, 20000L);
        }
        loadingLayout.setVisibility(8);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this, request, result);
            return;
        }
        isLoading = false;
        // A successful poll with messages drops the local entries after lastMsg (see
        // trimAfterLastMsg), appends the new ones and moves lastMsg to the newest one returned.
        // Example: with items [m1 (lastMsg), s1], where s1 has no -3/-4/-5 error, and a server
        // result [m2, m3], s1 is removed, the list becomes [m1, m2, m3] and lastMsg becomes m3.
        // The next poll is scheduled for 20 s later whether or not messages arrived.
        if (request.getTag().equals("sub_news_msglist_back_incrementaL")) {
            NewsMsgList list = (NewsMsgList) result;
            if (list != null && "0".equals(list.getRet()) && list.getData() != null && list.getData().size() > 0) {
                List<ChatMsg> items = adapter.copyItems();
                trimAfterLastMsg(items);
                items.addAll(list.getData());
                adapter.replaceItems(items);
                lastMsg = list.getData().get(list.getData().size() - 1);
                adapter.notifyDataSetChanged();
                // Two broadcasts go out. The first has empty content and is sent only when the uin
                // is known; the second carries the newest message text and is sent even when the
                // uin is null.
                String uin = guestInfo.uin;
                if (uin != null) {
                    sendRefreshBroadcast(uin, "");
                }
                sendRefreshBroadcast(guestInfo.uin, lastMsg.getMsg());
                showEmptyView(false);
            }
            msgHandler.sendEmptyMessageDelayed(1024, 20000L);
        } else if (request.getTag().equals(HttpTagDispatch.HttpTag.UPLOAD_PHOTO)) {
            // The upload result only picks a toast: ret "0" shows one fixed text and any other ret
            // a different one. The message list does not change.
            if ("0".equals(((UploadPicResult) result).getRet())) {
                ToastHelper2.getInstance().showLegacy("\u4e0a\u4f20\u6210\u529f\uff01");
            } else {
                ToastHelper2.getInstance().showLegacy("\u8bf7\u6c42\u6210\u529f\uff0c\u4e0a\u4f20\u5931\u8d25\uff01");
            }
        }
    }

    @Override
    public void onInputMethodClose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this);
            return;
        }
        inputMaskView.setVisibility(8);
        postDraftTask(false);
    }

    @Override
    public void onInputMethodOpen(int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 60);
        if (redirector != null) {
            redirector.redirect((short) 60, this, height);
            return;
        }
        // Opening the keyboard shows the mask and posts a restore of the saved draft 100 ms later;
        // closing it hides the mask and posts a save. Each post replaces draftRunnable without
        // removing the earlier runnable.
        inputMaskView.setVisibility(0);
        postDraftTask(true);
    }

    @Override
    public void onMorePageDataLoad(NewsMsgList list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, list);
            return;
        }
        // On success, older messages are put in front of the current ones. Selecting data.size() +
        // 1 (21 for a page of 20) moves the view past the added rows instead of leaving it at the
        // top. The load-more header stays while anymore is not "0". A null or failed result hides
        // it.
        isLoading = false;
        if (list != null && "0".equals(list.getRet()) && list.getData() != null) {
            List<ChatMsg> items = adapter.copyItems();
            items.addAll(0, list.getData());
            adapter.replaceItems(items);
            adapter.notifyDataSetChanged();
            chatListView.setSelection(list.getData().size() + 1);
            chatListView.setHeadViewAddMore(!"0".equals(list.getAnymore()));
            showEmptyView(false);
        } else {
            chatListView.setHeadViewAddMore(false);
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Removes the pending first-page and poll messages (512 and 1024) and marks the
        // outstanding poll request with markNoCache. isPaused also blocks any 1024 that a late
        // response reschedules.
        super.onPause();
        Handler handler = msgHandler;
        if (handler != null) {
            handler.removeMessages(512);
            msgHandler.removeMessages(1024);
        }
        CacheHttpRequest request = incrementalRequest;
        if (request != null) {
            NetworkCommandHelper.markNoCache(request);
        }
        isPaused = true;
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onResume();
        // Resuming schedules a first-page request 20 s later, but only when canRequest passes.
        // Polling starts again only when a later first-page success or cached result schedules
        // 1024.
        if (canRequest()) {
            msgHandler.sendEmptyMessageDelayed(512, 20000L);
        }
        isPaused = false;
    }

    /**
     * Writes on the background pool. A Draft with id key, the text and the photo path is stored in
     * the msg_draft prefs. The arguments are captured at call time, so later edits to the input do
     * not change a pending write. sendMessage passes "" for both values to wipe the draft.
     */
    public void saveDraft(String key, String text, String path) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this, key, text, path);
            return;
        }
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("ChatActivity#saveDraft") {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(176, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this, "ChatActivity#saveDraft", key, text, path);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(176, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                Draft draft = new Draft();
                draft.setId(key);
                draft.setText(text);
                draft.setPhotoPath(path);
                DraftPrefs.saveDraft(draft, "msg_draft");
            }
        });
    }

    @Override
    public void setPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this);
            return;
        }
        super.setPageInfo();
        // Reports the page as pg_msg_detail with user_suid taken from reportSuid, which
        // onFirstPageDataLoad fills just before calling this.
        new PageReport.PageReportBuilder().setPage(this, "pg_msg_detail").addParam("user_suid", reportSuid).reportNow();
    }

    // drops trailing messages after the last confirmed one, keeping failed ones
    public final void trimAfterLastMsg(List<ChatMsg> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, list);
            return;
        }
        // Walks back from the end and removes entries until it meets one equal to lastMsg or one
        // with error type -3, -4 or -5. Example: [m1 (lastMsg), a, b (-4), c] loses only c,
        // because b stops the walk and a survives behind it. When lastMsg is null and no such
        // error entry exists, every entry is removed; a null or empty list is left alone.
        if (list != null && !list.isEmpty()) {
            for (int i = list.size() - 1; i >= 0 && !list.get(i).equals(lastMsg) && list.get(i).getErrorType() != -3
                    && list.get(i).getErrorType() != -4 && list.get(i).getErrorType() != -5; i--) {
                list.remove(i);
            }
        }
    }

    public final ChatMsg buildSendMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 42);
        if (redirector != null) {
            return (ChatMsg) redirector.redirect((short) 42, this);
        }
        // The receiver uid comes from getReceiverUid, so it is "" outside official chats. The
        // message is always returned with status 1 and the official flag copied from isOfficial.
        ChatMsg msg = new ChatMsg();
        msg.ruid = getReceiverUid();
        msg.uin = UserInfoManager.getEncodedUinOrOpenid();
        msg.suid = guestInfo.suid;
        msg.receiverIsOm = receiverIsOm;
        msg.senderIsOm = isSenderOm;
        String text = inputBox.getText().toString().trim();
        // This block runs when the trimmed text is non-empty or imagePath is not null, so an empty
        // path "" still fills the text, the time (seconds since the epoch, as a string), the head
        // and isvip. isvip is "1" only for a qqMediaId that is non-empty and not "0".
        if (text.length() > 0 || imagePath != null) {
            msg.setMsg(text);
            msg.setTime("" + System.currentTimeMillis() / 1000L);
            String mediaId = qqMediaId;
            if (mediaId != null && mediaId.length() > 0 && !qqMediaId.equals("0")) {
                msg.setIsvip("1");
            } else {
                msg.setIsvip("0");
            }
            msg.setSenderHead(myHeadUrl);
        }
        String path = imagePath;
        // A non-empty path makes the message type "999", with the local path used as both the
        // image URL and the path.
        if (path != null && !"".equals(path)) {
            msg.setMsgType("999");
            msg.setImgUrl(imagePath);
            msg.setPath(imagePath);
        }
        msg.setMsgStatus(1);
        msg.isOfficialLetter = isOfficial;
        return msg;
    }

    public final void sendMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
            return;
        }
        // The new message is appended to a copy of the adapter's items and the copy installed.
        // Then the attached image is cleared (flag 0x80) and an empty draft is saved under the
        // same key the draft runnable uses. The send button's listener clears the text box
        // afterwards.
        ChatMsg msg = buildSendMsg();
        if (msg != null) {
            List<ChatMsg> items = adapter.copyItems();
            items.add(msg);
            adapter.replaceItems(items);
            adapter.notifyDataSetChanged();
            showEmptyView(false);
            imagePath = "";
            recycleDraftBitmap();
            updateInputBox(128);
            saveDraft(guestInfo.uin + userCacheKey, "", "");
        }
    }

    // merges the server list with cached messages newer than its first message
    public final List<ChatMsg> mergeWithCache(List<ChatMsg> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 48);
        if (redirector != null) {
            return (List) redirector.redirect((short) 48, this, list);
        }
        // Times are strings of seconds, made comparable by appending "000" before Long.parseLong,
        // so "12" becomes 12000. Example: with server [t=10, t=12] and cache [t=9, t=11 with id x,
        // t=13 with no id and error type 1], the cutoff is 10000. t=9 is dropped, x is added if no
        // equal message is present, the error entry is added, and the sorted result is [10, 11,
        // 12, 13]. A time that is not a decimal number makes Long.parseLong throw
        // NumberFormatException.
        NewsMsgList cached = cachedMsgList;
        if (cached != null && cached.getData() != null && cachedMsgList.getData().size() > 0) {
            List merged = new ArrayList<>();
            String firstTime = "0";
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        firstTime = list.get(i).getTime();
                    }
                    merged.add(list.get(i));
                }
            }
            long parseLong = Long.parseLong(firstTime + "000");
            for (ChatMsg msg : cachedMsgList.getData()) {
                if (Long.parseLong(msg.getTime() + "000") > parseLong && shouldAddCachedMsg(merged, msg)) {
                    merged.add(msg);
                }
            }
            // Sorting happens only when the server list is non-empty; otherwise the cached entries
            // keep cache order. Collections.sort is stable, so entries with equal times keep
            // server entries before cache entries.
            if (list != null && list.size() > 0) {
                Collections.sort(merged, new Comparator() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(174, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ChatActivity.this);
                        }
                    }

                    @Override
                    public int compare(Object o1, Object o2) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(174, (short) 3);
                        if (redirector != null) {
                            return (Integer) redirector.redirect((short) 3, this, o1, o2);
                        }
                        return compareByTime((ChatMsg) o1, (ChatMsg) o2);
                    }

                    public int compareByTime(ChatMsg msg, ChatMsg msg1) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(174, (short) 2);
                        if (redirector != null) {
                            return (Integer) redirector.redirect((short) 2, this, msg, msg1);
                        }
                        if (Long.parseLong(msg.getTime() + "000") - Long.parseLong(msg1.getTime() + "000") > 0L) {
                            return 1;
                        }
                        if (Long.parseLong(msg.getTime() + "000") - Long.parseLong(msg1.getTime() + "000") < 0L) {
                            return -1;
                        }
                        return 0;
                    }
                });
            }
            return merged;
        }
        // Without cached data, the server list is sorted in place by the same time rule and the
        // same object is returned.
        Collections.sort(list, new Comparator() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(175, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public int compare(Object o1, Object o2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(175, (short) 3);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 3, this, o1, o2);
                }
                return compareByTime((ChatMsg) o1, (ChatMsg) o2);
            }

            public int compareByTime(ChatMsg msg, ChatMsg msg1) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(175, (short) 2);
                if (redirector != null) {
                    return (Integer) redirector.redirect((short) 2, this, msg, msg1);
                }
                if (Long.parseLong(msg.getTime() + "000") - Long.parseLong(msg1.getTime() + "000") > 0L) {
                    return 1;
                }
                if (Long.parseLong(msg.getTime() + "000") - Long.parseLong(msg1.getTime() + "000") < 0L) {
                    return -1;
                }
                return 0;
            }
        });
        return list;
    }

    public final void requestFirstPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        // Sets isLoading and hands the request to chatCallback. Because canRequest is checked
        // first, nothing is requested while a load is running or after the adapter reports no more
        // data.
        if (canRequest()) {
            isLoading = true;
            chatCallback.loadFirstPage();
        }
    }

    public final void pollNewMessages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this);
            return;
        }
        // Official chats never poll, and returning here does not reschedule, so 1024 stops.
        // Otherwise a request is sent only when canRequest passes and lastMsg exists; in every
        // other case the next attempt is scheduled 20 s later. After a request, the response
        // handlers schedule the following poll.
        if (isOfficial) {
            return;
        }
        if (canRequest()) {
            ChatMsg msg = lastMsg;
            if (msg != null) {
                isLoading = true;
                // The request is kept in incrementalRequest so onPause can mark it. It is built
                // from the guest uin, lastMsg's time and guestInfo.
                NetworkCommandHelper.executeCommand(incrementalRequest = SubNewsMsgRequests.buildBackSubNewsMsgListRequest(guestInfo.uin, msg.getTime(), guestInfo), this);
                return;
            }
        }
        msgHandler.sendEmptyMessageDelayed(1024, 20000L);
    }

    public final void requestMorePage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this);
            return;
        }
        // Triggered by the list's load-more listener. Unlike requestFirstPage, it does not set
        // isLoading.
        if (canRequest()) {
            chatCallback.loadMorePage();
        }
    }

    public final String getReceiverUid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 41);
        if (redirector != null) {
            return (String) redirector.redirect((short) 41, this);
        }
        // Only official chats get a receiver uid. The adapter's items are scanned from newest to
        // oldest for one whose uin matches the current user's encoded uin or openid, and that
        // message's uid or suid is returned depending on GuestInfoUtils.isForceReturnUid. With no
        // items or no match the result is "".
        if (!isOfficial) {
            return "";
        }
        String myUin = UserInfoManager.getEncodedUinOrOpenid();
        List<ChatMsg> items = adapter.copyItems();
        if (CollectionUtils.isEmpty(items)) {
            return "";
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            ChatMsg msg = items.get(i);
            if (StringUtil.isEqual(msg.uin, myUin)) {
                return GuestInfoUtils.isForceReturnUid() ? msg.uid : msg.suid;
            }
        }
        return "";
    }

    public final boolean shouldShowTipsAfterChat(boolean hasGuestMsg, boolean hasMyMsg, NewsMsgList list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 35);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 35,
                    new Object[]{this, Boolean.valueOf(hasGuestMsg), Boolean.valueOf(hasMyMsg), list});
        }
        // Returns true only when the first flag is false, the second is true, the list has
        // messages and its anymore value is "0". Example: (false, true, 3 messages, anymore "0")
        // gives true; any anymore value other than "0" gives false.
        if (hasGuestMsg) {
            return false;
        }
        if (!hasMyMsg) {
            return false;
        }
        if (CollectionUtils.isEmpty(list.getData())) {
            return false;
        }
        if (!"0".equals(list.getAnymore())) {
            return false;
        }
        return true;
    }

    public final void initSelectCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The listener lets the adapter read preselection from submitMsgIds, writes the cache
        // whenever the selection changes, and enables the lock-mode confirm button while at least
        // one message is selected. It must be built before initView passes it to the adapter.
        selectCallback = new ChatMsgAdapter.SelectionListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(166, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public boolean isSelected(String msgId) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(166, (short) 4);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 4, this, msgId);
                }
                if (CollectionUtils.isEmpty(ChatActivity.accessSubmitMsgIds(ChatActivity.this))) {
                    return false;
                }
                return ChatActivity.accessSubmitMsgIds(ChatActivity.this).contains(msgId);
            }

            @Override
            public void onSelectionChanged() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(166, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                ChatActivity.accessSaveMsgCache(ChatActivity.this, true);
            }

            @Override
            public void onSelectedCountChanged(int count) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(166, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, count);
                    return;
                }
                ChatActivity.accessTitleBar(ChatActivity.this).getConfirm().setEnabled(count != 0);
            }
        };
    }

    public final Bitmap loadDraftBitmap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 40);
        if (redirector != null) {
            return (Bitmap) redirector.redirect((short) 40, this);
        }
        // Recycles the previous draft bitmap before decoding imagePath with sample argument 50. A
        // failed decode (null) also empties imagePath, so later checks see no image.
        recycleDraftBitmap();
        Bitmap bitmap = ImageUtil.decodeSampledFromFile(imagePath, 50);
        draftBitmap = bitmap;
        if (bitmap == null) {
            imagePath = "";
        }
        return bitmap;
    }

    public final void initChatCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The presenter is given this activity as its ChatPageView.
        chatCallback = new ChatPresenterImpl(this);
    }

    public final boolean shouldAddCachedMsg(List<ChatMsg> list, ChatMsg msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 49);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 49, this, list, msg);
        }
        // A cached message with a non-empty id is added only if merged holds no equal message. One
        // with a null or empty id is kept only for error types -3, -4, -5, 1 or 2; any other
        // id-less entry is dropped.
        return msg.getMsgId() != null && !"".equals(msg.getMsgId()) ? !list.contains(msg)
                : msg.getErrorType() == -3 || msg.getErrorType() == -4 || msg.getErrorType() == -5
                || msg.getErrorType() == 1 || msg.getErrorType() == 2;
    }

    public final boolean hasValidUserInfo(NewsMsgList list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 29);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 29, this, list);
        }
        boolean z = false;
        if (list == null) {
            return false;
        }
        // Requires a non-null list, ret "0" or "1" (through isRetValid) and a non-null first
        // user-info entry.
        return isRetValid(list) && CollectionUtils.safeGet(list.getUserInfo(), 0) != null ? true : z;
    }

    public final boolean isRetValid(NewsMsgList list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this, list);
        }
        return "0".equals(list.getRet()) || "1".equals(list.getRet());
    }

    public final boolean canRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, this);
        }
        // Refuses while a request is in flight and once the adapter reports no more data. It reads
        // the adapter, so it cannot run before initView.
        return !isLoading && adapter.hasMore();
    }

    // tips are shown only to guests that were not tipped before
    public final boolean computeNeedShowTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // The stored value is a comma-separated list of uins. Example: a stored "a,b" gives true
        // for uin "c" and false for uin "b". A null uin or a null stored value gives false.
        if (guestInfo.uin != null) {
            String tipedUids = PrefsHelper.getChatTipedUids();
            if (tipedUids != null) {
                String[] uids = tipedUids.split(",");
                if (uids != null) {
                    return !Arrays.asList(uids).contains(guestInfo.uin);
                }
            }
        }
        return false;
    }

    public final ChatMsg buildMediaWelcomeMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 47);
        if (redirector != null) {
            return (ChatMsg) redirector.redirect((short) 47, this);
        }
        // Builds a local welcome message attributed to the guest uin, with mediaHeadUrl as its
        // head. isvip is "0" only for mediaid "0". getIntentData's "" default keeps mediaid
        // non-null here whenever an intent was read.
        new ChatMsg();
        ChatMsg msg = new ChatMsg();
        msg.setMsg(getResources().getString(ResourceIdBlockB.mediaWelcomeMsg));
        msg.setTime("" + System.currentTimeMillis() / 1000L);
        if (guestInfo.mediaid.equals("0")) {
            msg.setIsvip("0");
        } else {
            msg.setIsvip("1");
        }
        msg.setUin(guestInfo.uin);
        msg.setSenderHead(mediaHeadUrl);
        return msg;
    }

    public final void showTipsIfStranger(NewsMsgList list, boolean showEmpty) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, new Object[]{this, list, Boolean.valueOf(showEmpty)});
            return;
        }
        // Uses the first user-info entry. When neither its follow flag nor its fans flag is "1",
        // the tips bar is shown for the guest uin, and with showEmpty so is the empty view, which
        // appears only while the adapter is empty. An empty array or a null first entry does
        // nothing.
        if (!CollectionUtils.isEmptyArray(list.getUserInfo())) {
            GuestInfo info = list.getUserInfo()[0];
            if (info == null) {
                return;
            }
            boolean isMyFollow = "1".equals(info.getIsMyFollow());
            boolean isMyFans = "1".equals(info.getIsMyFans());
            if (!isMyFollow && !isMyFans) {
                recommendTipsBar.show(guestInfo.uin);
                if (showEmpty) {
                    showEmptyView(true);
                }
            }
        }
    }

    public final void onFirstPageSuccess(NewsMsgList list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, list);
            return;
        }
        // Reloads the cache, merges it with the server page and installs the result along with the
        // page's user infos.
        List<ChatMsg> data = list.getData();
        loadChatMsgCache();
        new ArrayList<>();
        List<ChatMsg> merged = mergeWithCache(data);
        adapter.setGuestInfos(list.getUserInfo());
        // A stranger-indicator row goes first only for a non-official, non-blacklisted chat
        // launched with TRY_SHOW_STRANGER_INDICATOR, and only when
        // ChatTextFormatter.shouldShowStrangerIndicator agrees. The scroll to position 0 is posted
        // through TaskBridge instead of being done inline.
        if (!isOfficial && tryShowStrangerIndicator && !blacklistHelper.getIsBlacklisted()
                && ChatTextFormatter.shouldShowStrangerIndicator(list, merged)) {
            ChatMsg msg = new ChatMsg();
            msg.isStrangerIndicator = true;
            GuestInfo info = guestInfo;
            msg.uin = info.uin;
            msg.uid = info.coral_uid;
            msg.suid = info.suid;
            merged.add(0, msg);
            adapter.replaceItems(merged);
            adapter.notifyDataSetChanged();
            TaskBridge.getInstance().post(new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(172, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, ChatActivity.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(172, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    ChatActivity.accessChatListView(ChatActivity.this).setSelection(0);
                }
            });
        } else {
            adapter.replaceItems(merged);
            adapter.notifyDataSetChanged();
        }
        // lastMsg is taken from the server data, not the merged list. When the cache was empty,
        // mergeWithCache sorted this same list, so it is then the latest by time; otherwise it is
        // the server's last entry in the order received.
        lastMsg = list.getData().get(list.getData().size() - 1);
        chatListView.setHeadViewAddMore(!"0".equals(list.getAnymore()));
        msgHandler.sendEmptyMessageDelayed(1024, 20000L);
        // With needShowTips set, checkTipsForMessages chooses between the tips bar and the empty
        // view; otherwise the empty view is hidden.
        if (needShowTips) {
            checkTipsForMessages(list, merged);
        } else {
            showEmptyView(false);
        }
    }

    public final void onFirstPageFromCache(NewsMsgList list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, list);
            return;
        }
        // Handles ret "1". Cached messages are shown when present, and polling is scheduled.
        // Otherwise a media chat gets a welcome message, but only while the list is still empty
        // and mediaid is not "0". Otherwise a guest eligible for tips gets the tips bar and empty
        // view. The load-more header is always hidden, and the welcome and tips paths do not
        // schedule polling.
        loadChatMsgCache();
        NewsMsgList cached = cachedMsgList;
        if (cached != null && cached.getData() != null && cachedMsgList.getData().size() > 0) {
            adapter.replaceItems(cachedMsgList.getData());
            adapter.setGuestInfos(list.getUserInfo());
            adapter.notifyDataSetChanged();
            msgHandler.sendEmptyMessageDelayed(1024, 20000L);
        } else if (isMedia) {
            ChatMsg msg = buildMediaWelcomeMsg();
            if (adapter.getCount() == 0 && msg != null && !guestInfo.mediaid.equals("0")) {
                List<ChatMsg> items = adapter.copyItems();
                items.add(msg);
                adapter.replaceItems(items);
                adapter.notifyDataSetChanged();
            }
        } else if (needShowTips) {
            recommendTipsBar.show(guestInfo.uin);
            showEmptyView(true);
        }
        chatListView.setHeadViewAddMore(false);
    }

    public final void selectPhoto() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this);
            return;
        }
        // When requestPermissionsWithListener returns false the method stops, and the grant
        // callback later calls selectPhoto again. Otherwise the image page opens with action
        // select_photo, the current path and request code 134, which onActivityResult handles.
        PermissionRequest2.PermissionCallback callback = new PermissionRequest2.PermissionCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(170, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onPermissionGrant(Context context, int requestCode) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(170, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, context, requestCode);
                    return;
                }
                ChatActivity.accessSelectPhoto(ChatActivity.this);
            }
        };
        if (!PermissionHelper.requestPermissionsWithListener(this, PermissionConfig.commentPublishTakePhotoGallery, callback)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("action", "select_photo");
        intent.putExtra("path", imagePath);
        RouterFacade.build(this, "/comment/newsdetail/image/preview").withExtras(intent.getExtras()).withRequestCode(134)
                .start();
    }

    public final void takePhoto() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this);
            return;
        }
        // Same flow as selectPhoto, but with action take_photo, the camera permission config and
        // request code 130.
        PermissionRequest2.PermissionCallback callback = new PermissionRequest2.PermissionCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(169, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatActivity.this);
                }
            }

            @Override
            public void onPermissionGrant(Context context, int requestCode) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(169, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, context, requestCode);
                    return;
                }
                ChatActivity.accessTakePhoto(ChatActivity.this);
            }
        };
        if (!PermissionHelper.requestPermissionsWithListener(this, PermissionConfig.commentPublishTakePhoto, callback)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("action", "take_photo");
        intent.putExtra("path", imagePath);
        RouterFacade.build(this, "/comment/newsdetail/image/preview").withExtras(intent.getExtras()).withRequestCode(130)
                .start();
    }

    public final void parseSubmitList(String json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, json);
            return;
        }
        // submitMsgIds is reset before parsing, so ids never carry over from an earlier call.
        // Example: [{"msgId":"a"},{"msgId":""},{}] yields {"a"}, because optString gives "" for a
        // missing key and empty ids are skipped. A parse error ends the loop silently and keeps
        // the ids added before it.
        submitMsgIds = new HashSet<>();
        if (StringUtil.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = JsonArrayParser.parseJsonArray(json);
            for (int i = 0; i < array.length(); i++) {
                String msgId = array.getJSONObject(i).optString("msgId");
                if (!TextUtils.isEmpty(msgId)) {
                    submitMsgIds.add(msgId);
                }
            }
        } catch (Exception e) {}
    }

    public final String getWarningText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // Uses the remote private_message_warning value when it is non-empty, otherwise the
        // bundled resource string.
        RDConfig config = RDConfig.INSTANCE;
        RDeliveryData data = RDConfig.getData("private_message_warning", false);
        String text;
        if (data != null) {
            text = data.getStringValue();
        } else {
            text = "";
        }
        return TextUtils.isEmpty(text) ? getResources().getString(ResourceIdBlockB.privateMessageWarning) : text;
    }

    public final void recycleDraftBitmap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, this);
            return;
        }
        // Setting draftBitmap to null after recycling keeps a second call from recycling the same
        // bitmap again.
        Bitmap bitmap = draftBitmap;
        if (bitmap != null) {
            ImageUtil.recycleBitmap(bitmap);
            draftBitmap = null;
        }
    }

    // flags: 0x10 set draft text, 0x20 clear text, 0x40 set draft image, 0x80 clear image
    public final void updateInputBox(int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, flags);
            return;
        }
        // The checks run in the order text-set, text-clear, image-set, image-clear, so when 0x10
        // and 0x20 are both set the text ends up cleared. Values used here: 80 = 0x10 | 0x40
        // restores text and image, 64 sets the image, 128 clears the image, and 160 = 0x80 | 0x20
        // clears both. Any applied flag switches the input view mode to true; 0 changes nothing.
        int changed = 0;
        if ((flags & 0x10) != 0) {
            chatInputView.setInputBoxText(draftText);
            changed = 1;
        }
        if ((flags & 0x20) != 0) {
            chatInputView.setInputBoxText(null);
            changed = 1;
        }
        if ((flags & 0x40) != 0) {
            chatInputView.setInputBoxImage(draftBitmap);
            changed = 1;
        }
        if ((flags & 0x80) != 0) {
            chatInputView.setInputBoxImage(null);
            changed = 1;
        }
        if (changed != 0) {
            chatInputView.setInputViewMode(true);
        }
    }

    public final void saveMsgCache(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, z);
            return;
        }
        // Creates the cache from the guest uin when needed; userCacheKey may be null at that
        // point. cachedMsgList's data is replaced by the adapter items that have a non-null id
        // (even an empty one) or error type -3, -4 or -5. The write goes to ChatMsgCache with z
        // unchanged. With no uin and no existing cache, nothing is written.
        if (msgCache == null) {
            String uin = guestInfo.uin;
            if (uin != null) {
                msgCache = new ChatMsgCache(uin, userCacheKey);
            }
        }
        if (cachedMsgList == null) {
            cachedMsgList = new NewsMsgList();
        }
        BaseListAdapter baseAdapter = adapter;
        if (baseAdapter != null && baseAdapter.getCount() >= 0) {
            ArrayList<ChatMsg> list = new ArrayList<>();
            IteratorReadOnly<ChatMsg> iterator = adapter.iterator();
            while (iterator.hasNext()) {
                ChatMsg msg = iterator.next();
                if (msg.getMsgId() != null) {
                    list.add(msg);
                    continue;
                }
                if (msg.getErrorType() != -3 && msg.getErrorType() != -4 && msg.getErrorType() != -5) {
                    continue;
                }
                list.add(msg);
            }
            cachedMsgList.setData(list);
        }
        ChatMsgCache cache = msgCache;
        if (cache != null) {
            cache.setMsgList(cachedMsgList, z);
        }
    }

    public final void sendRefreshBroadcast(String uin, String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, uin, content);
            return;
        }
        // Sends a refresh_msg_list broadcast carrying the peer uin, a content string and the
        // current time in seconds. getIntentData and successful polls send it.
        Intent intent = new Intent();
        intent.setAction("refresh_msg_list");
        intent.putExtra("com.tencent_news_list_item_uin", uin);
        intent.putExtra("content", content);
        intent.putExtra("time", "" + System.currentTimeMillis() / 1000L);
        BroadcastUtil.sendBroadcastSafely(this, intent);
    }

    public final void postDraftTask(boolean restore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, restore);
            return;
        }
        // Posts a DraftRunnable 100 ms later and remembers it in draftRunnable. With restore true
        // it reloads the draft; with false it saves the input.
        DraftRunnable task = (DraftRunnable) (draftRunnable = new DraftRunnable(restore));
        msgHandler.postDelayed(task, 100L);
    }

    public final void showEmptyView(boolean show) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, show);
            return;
        }
        // The empty layout appears only when show is true and the adapter exists with zero items;
        // its image then gets the day and night placeholder URLs from remote config. Every other
        // case hides it, so show true with messages present still hides it.
        if (show) {
            BaseListAdapter baseAdapter = adapter;
            if (baseAdapter != null && baseAdapter.getCount() == 0) {
                emptyLayout.setVisibility(0);
                BackgroundImageUtils.setImageWithPlaceholder(getContext(), emptyImageView, CommentListLayouts.layoutEmpty,
                        RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().message_day,
                        RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().message_night);
                return;
            }
        }
        emptyLayout.setVisibility(8);
    }

    public final void initSenderInfo(UserInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, info);
            return;
        }
        // The sender head comes from the guest-info record when enableRealHeadUrl is on and that
        // record exists, otherwise from the UserInfo's show-out URL. isSenderOm is true only when
        // the record exists and is OM.
        GuestInfo myInfo = UserInfoManager.getGuestInfo();
        if (RemoteValueConfig.enableRealHeadUrl() && myInfo != null) {
            myHeadUrl = myInfo.getHead_url();
        } else {
            myHeadUrl = info.getShowOutHeadUrl();
        }
        isSenderOm = myInfo != null && myInfo.isOM();
    }

    public final void checkTipsForMessages(NewsMsgList list, List<ChatMsg> messages) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, list, messages);
            return;
        }
        // Messages with a null or empty uin are skipped. A uin that differs from the guest's sets
        // hasGuestMsg, and one equal to it sets hasMyMsg. guestInfo.uin is non-null here, because
        // needShowTips is true only for a non-null uin.
        boolean hasGuestMsg = false;
        boolean hasMyMsg = false;
        for (ChatMsg msg : messages) {
            if (msg != null && msg.getUin() != null && msg.getUin().length() > 0) {
                if (!guestInfo.uin.equals(msg.getUin())) {
                    hasGuestMsg = true;
                    continue;
                }
                hasMyMsg = true;
            }
        }
        // With neither flag set and anymore "0", the tips bar is shown with the empty view. With
        // only hasMyMsg set, messages present and anymore "0", the tips bar is shown without the
        // empty view. Anything else hides the empty view.
        if (!hasGuestMsg && !hasMyMsg && "0".equals(list.getAnymore())) {
            showTipsIfStranger(list, true);
        } else if (shouldShowTipsAfterChat(hasGuestMsg, hasMyMsg, list)) {
            showTipsIfStranger(list, false);
        } else {
            showEmptyView(false);
        }
    }

    public final void previewPhoto() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this);
            return;
        }
        // Opens the image page in preview_photo mode only when imagePath names an existing file.
        // No request code is passed, so nothing comes back through onActivityResult.
        String path = imagePath;
        if (path != null && !"".equals(path) && new File(imagePath).exists()) {
            Intent intent = new Intent();
            intent.putExtra("path", imagePath);
            intent.putExtra("action", "preview_photo");
            RouterFacade.build(this, "/comment/newsdetail/image/preview").withExtras(intent.getExtras()).start();
        }
    }

    public final void showSoftInput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this);
            return;
        }
        // Focuses the text box, then toggles the keyboard through the application's
        // InputMethodManager. onActivityResult calls this for all three codes it handles.
        inputBox.requestFocus();
        ((InputMethodManager) getApplication().getSystemService("input_method")).toggleSoftInput(0, 2);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor caller) {
        // Slide interceptors are kept in SlideInterceptorRegistry under this activity;
        // removeSlideCaller undoes the registration.
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 95);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 95, this, event);
        }
        // EventCollector sees each touch event twice, before normal dispatch and after it, the
        // second time with the dispatch result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 3);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 3, this);
        }
        // Both context getters return the activity itself; showEmptyView uses getContext to load
        // the placeholder image.
        return this;
    }

    @Override
    public boolean isFullScreenMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }

    @Override
    public boolean isSupportTitleBarImmersive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(186, (short) 94);
        if (redirector != null) {
            redirector.redirect((short) 94, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }

    // restores the draft when the keyboard opens, saves it when the keyboard closes
    public class DraftRunnable implements Runnable {
        /**
         * postDraftTask sets this at construction: true when the keyboard opens, false when it
         * closes.
         */
        public boolean restore;

        /**
         * The boxed Boolean is unboxed into restore.
         */
        public DraftRunnable(Boolean restore) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(185, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, ChatActivity.this, restore);
                return;
            }
            this.restore = false;
            this.restore = restore;
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(185, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // The input text is read when the task runs, 100 ms after posting, so a save includes
            // edits made up to then. A restore goes through loadDraft with the same uin +
            // cache-key key. A save stores the text and imagePath, then switches the input view
            // mode to false.
            String text = ChatActivity.accessInputBox(ChatActivity.this).getText().toString();
            if (restore) {
                ChatActivity.this.loadDraft(ChatActivity.accessGuestInfo(ChatActivity.this).uin
                        + ChatActivity.accessUserCacheKey(ChatActivity.this));
            } else {
                ChatActivity.this.saveDraft(ChatActivity.accessGuestInfo(ChatActivity.this).uin
                        + ChatActivity.accessUserCacheKey(ChatActivity.this), text,
                        ChatActivity.accessImagePath(ChatActivity.this));
                ChatActivity.accessChatInputView(ChatActivity.this).setInputViewMode(restore);
            }
        }
    }
}
