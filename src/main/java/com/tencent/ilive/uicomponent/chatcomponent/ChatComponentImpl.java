package com.tencent.ilive.uicomponent.chatcomponent;

import android.app.DialogFragment;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.base.libapi.login.LoginService;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.ilive.base.model.BarrageInfo;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.chatcomponent.popupmenu.ChatPopupMenuItemView;
import com.tencent.ilive.uicomponent.chatcomponent.popupmenu.ChatReportSelectionDialog;
import com.tencent.ilive.uicomponent.chatcomponent.popupmenu.PopupLogger;
import com.tencent.ilive.uicomponent.chatcomponent.v2.ChatViewControllerV2;
import com.tencent.ilive.uicomponent.chatcomponentinterface.ChatComponent;
import com.tencent.ilive.uicomponent.chatcomponentinterface.ChatComponentAdapter;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatItemUserNameData;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageUtil;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.CommentLikeData;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.OnClickChatItemListener;
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService;
import com.tencent.news.oauth.SuidFetcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The room's chat list: it inflates the list into the page's stub, hands messages to
 * {@link ChatViewControllerV2}, and acts on the rows: a sender's name opens the mini card, a
 * barrage opens the copy / reply / like / report menu, and a like is sent to the server.
 */
public class ChatComponentImpl extends UIBaseComponent implements ChatComponent {

    private static final String KEY_ROOM_PID = "KEY_MESSAGE_EXTRA_ROOM_PID";
    private static final String KEY_BARRAGE_INFO = "KEY_MESSAGE_EXTRA_BARRAGE_INFO";
    private static final String KEY_DISABLE_LIKE = "KEY_MESSAGE_EXTRA_DISABLE_LIKE";

    private View chatView;
    private ChatComponentAdapter chatAdapter;
    private ChatViewControllerV2 controller;
    private LocalCommentCacheService commentCache;
    private LoginServiceInterface loginService;
    private NewsRoomInfoData roomInfo;
    private PopupWindow menuWindow;
    private final List<OnClickChatItemListener> headListeners = new ArrayList<>();
    private Function1<? super ChatMessageData, Unit> copyListener;
    private Function1<? super ChatMessageData, Unit> likeListener;
    private Function1<? super ChatMessageData, Unit> replyListener;
    private Function1<? super ChatMessageData, Unit> reportListener;
    private boolean disableLike;
    private boolean disableChat;
    private boolean disableReport;

    @Override
    public void onCreate(View view) {
        super.onCreate(view);
        ViewStub stub = (ViewStub) view;
        stub.setLayoutResource(ChatComponentDrawableIds.chatListLayout);
        chatView = stub.inflate();
    }

    @Override
    public void init(ChatComponentAdapter adapter) {
        chatAdapter = adapter;
        controller = new ChatViewControllerV2(chatView, this, commentCache);
        controller.init(chatView);
        controller.initFilterMsgListener();
    }

    @Override
    public ChatComponentAdapter getChatComponentAdapter() {
        return chatAdapter;
    }

    @Override
    public void setCommentCacheService(LocalCommentCacheService commentCacheService) {
        commentCache = commentCacheService;
    }

    @Override
    public void setLoginService(LoginServiceInterface loginService) {
        this.loginService = loginService;
    }

    @Override
    public void onEnterRoom(NewsRoomInfoData newsRoomInfoData) {
        roomInfo = newsRoomInfoData;
        if (controller != null) {
            controller.onEnterRoom(newsRoomInfoData);
        }
    }

    @Override
    public void displayChatMessage(ChatMessageData chatMessage) {
        if (chatMessage == null || controller == null) {
            return;
        }
        chatMessage.extras.put(KEY_DISABLE_LIKE, disableLike);
        controller.handleChatMessage(chatMessage);
    }

    @Override
    public void displayHistoryChatMessage(List<ChatMessageData> messages) {
        if (messages == null || controller == null) {
            return;
        }
        List<ChatMessageData> list = new ArrayList<>();
        for (ChatMessageData message : messages) {
            if (message != null) {
                message.extras.put(KEY_DISABLE_LIKE, disableLike);
                list.add(message);
            }
        }
        controller.handleHistoryChatMessage(list);
    }

    @Override
    public void refreshChatList() {
        refreshChatList(true, false);
    }

    @Override
    public void refreshChatList(boolean refreshNow, boolean smoothScroll2End) {
        if (refreshNow && chatView != null) {
            RecyclerView list = chatView.findViewById(ChatComponentViewIds.chatList);
            if (list != null && list.getAdapter() != null) {
                list.getAdapter().notifyDataSetChanged();
            }
        }
        if (smoothScroll2End && controller != null) {
            controller.scrollToBottom(true);
        }
    }

    @Override
    public void relayoutChatList(int topPaddingHeight) {
        if (chatView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = chatView.getLayoutParams();
        if (lp != null && lp.height != topPaddingHeight) {
            lp.height = topPaddingHeight;
            chatView.setLayoutParams(lp);
        }
    }

    @Override
    public void getLocationOnScreen(int[] location) {
        if (chatView != null && location != null) {
            chatView.getLocationOnScreen(location);
        }
    }

    @Override
    public int getMeasuredHeight() {
        return chatView == null ? 0 : chatView.getMeasuredHeight();
    }

    @Override
    public void changeChatViewVisibility(int visibility) {
        if (chatView != null) {
            chatView.setVisibility(visibility);
        }
    }

    @Override
    public void refreshGravity() {
        if (controller != null) {
            controller.refreshGravity();
        }
    }

    @Override
    public void clearMessage() {
        if (controller != null) {
            controller.clear();
        }
    }

    @Override
    public void setDisableLike(boolean disable) {
        disableLike = disable;
    }

    @Override
    public void setDisableChat(boolean disable) {
        disableChat = disable;
    }

    @Override
    public void setDisableReport(boolean disable) {
        disableReport = disable;
    }

    @Override
    public void pauseRefreshList() {
        if (controller != null) {
            controller.stopScroll();
            controller.pauseRefreshList();
        }
    }

    @Override
    public void resumeRefreshList() {
        if (controller != null) {
            controller.resumeScroll();
            controller.resumeRefreshList();
        }
    }

    @Override
    public void onVisibleToUser(boolean visible) {
        if (controller != null) {
            controller.onVisibleToUser(visible);
        }
    }

    @Override
    public void onPlayOver() {
        dismissMenu();
    }

    @Override
    public void onReceiveCommentLikeData(CommentLikeData data) {
        if (controller != null) {
            controller.onReceiveCommentLikeData(data);
        }
    }

    @Override
    public void setOnClickHeadListener(OnClickChatItemListener listener) {
        if (listener != null && !headListeners.contains(listener)) {
            headListeners.add(listener);
        }
    }

    @Override
    public void removeOnClickChatItemListener(OnClickChatItemListener removeListener) {
        headListeners.remove(removeListener);
    }

    @Override
    public void onClickItemUserName(ChatItemUserNameData userNickName) {
        if (userNickName == null) {
            return;
        }
        for (OnClickChatItemListener listener : new ArrayList<>(headListeners)) {
            listener.onClickItem(userNickName);
        }
    }

    @Override
    public void setOnCopyClickListener(Function1<? super ChatMessageData, Unit> listener) {
        copyListener = listener;
    }

    @Override
    public void setOnLikeClickListener(Function1<? super ChatMessageData, Unit> listener) {
        likeListener = listener;
    }

    @Override
    public void setOnReplyClickListener(Function1<? super ChatMessageData, Unit> listener) {
        replyListener = listener;
    }

    @Override
    public void setOnReportClickListener(Function1<? super ChatMessageData, Unit> listener) {
        reportListener = listener;
    }

    /** Likes a barrage, or takes the like back: the cache keeps the user's state, the server the count. */
    @Override
    public void onClickLike(ChatMessageData chatMessage, Object source) {
        if (disableLike || chatAdapter == null || commentCache == null) {
            return;
        }
        LoginService login = loginService != null ? loginService : chatAdapter.getLoginService();
        if (login != null && login.isGuest()) {
            login.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
            return;
        }
        Object pid = chatMessage.extras.get(KEY_ROOM_PID);
        String roomPid = pid instanceof String ? (String) pid : "";
        final String barrageId = chatMessage.getBarrageId();
        final String suid = SuidFetcher.getInstance().getSuid();
        boolean like = !commentCache.removeComment(roomPid, barrageId);
        commentCache.updateCommentState(roomPid, barrageId, like);
        Object info = chatMessage.extras.get(KEY_BARRAGE_INFO);
        long count = info instanceof BarrageInfo ? ((BarrageInfo) info).getLike_count() : 0L;
        count = Math.max(0L, count + (like ? 1 : -1));
        controller.onReceiveCommentLikeData(new CommentLikeData(barrageId, count, suid));
        String roomId = NewsRoomInfoHelper.getRoomIdString(roomInfo);
        Function1<Long, Unit> onCount = serverCount -> {
            controller.onReceiveCommentLikeData(new CommentLikeData(barrageId, serverCount, suid));
            return Unit.INSTANCE;
        };
        if (like) {
            CommentLikeRepo.INSTANCE.like(chatAdapter.getHttp(), barrageId, suid, roomId == null ? "" : roomId, onCount);
        } else {
            CommentLikeRepo.INSTANCE.unlike(chatAdapter.getHttp(), barrageId, suid, roomId == null ? "" : roomId, onCount);
        }
        if (likeListener != null) {
            likeListener.invoke(chatMessage);
        }
    }

    /**
     * A user's barrage (text or emotion) opens the menu above the row; onDoubleClick highlights
     * the row while the menu shows and onHideInputMethodCallback restores it when it closes.
     */
    @Override
    public void onClickItem(ChatMessageData chatMessage, Object source, Callable<?> onDoubleClick, Callable<?> onHideInputMethodCallback) {
        if (chatMessage == null || chatView == null || (chatMessage.messageType != 1 && chatMessage.messageType != 12)) {
            return;
        }
        dismissMenu();
        Context context = chatView.getContext();
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(ChatComponentLayoutIds.recycledBackground);
        final PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        boolean self = ChatMessageUtil.isSelfMessage(chatMessage);
        if (chatMessage.messageType == 1) {
            addMenuItem(menu, popup, "复制", copyListener, chatMessage);
        }
        if (!disableChat && !self) {
            addMenuItem(menu, popup, "回复", replyListener, chatMessage);
        }
        if (!disableLike) {
            addMenuItem(menu, popup, "点赞", message -> {
                onClickLike(message, source);
                return Unit.INSTANCE;
            }, chatMessage);
        }
        if (!disableReport && !self) {
            addMenuItem(menu, popup, "举报", reportListener, chatMessage);
        }
        if (menu.getChildCount() == 0) {
            return;
        }
        ((ChatPopupMenuItemView) menu.getChildAt(menu.getChildCount() - 1)).hideSeparator();
        popup.setOnDismissListener(() -> call(onHideInputMethodCallback));
        menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Object x = chatMessage.extras.get("key_popup_x");
        Object y = chatMessage.extras.get("key_popup_y");
        int left = (x instanceof Integer ? (Integer) x : 0) - menu.getMeasuredWidth() / 2;
        int top = (y instanceof Integer ? (Integer) y : 0) - menu.getMeasuredHeight();
        menuWindow = popup;
        popup.showAtLocation(chatView, Gravity.NO_GRAVITY, Math.max(0, left), Math.max(0, top));
        PopupLogger.INSTANCE.log("show chat menu, type=" + chatMessage.messageType);
        call(onDoubleClick);
    }

    private void addMenuItem(LinearLayout menu, PopupWindow popup, String text, Function1<? super ChatMessageData, Unit> action, ChatMessageData message) {
        if (action == null) {
            return;
        }
        ChatPopupMenuItemView item = new ChatPopupMenuItemView(menu.getContext());
        item.setText(text);
        item.setOnClickListener(v -> {
            popup.dismiss();
            action.invoke(message);
        });
        menu.addView(item);
    }

    private static void call(Callable<?> task) {
        if (task == null) {
            return;
        }
        try {
            task.call();
        } catch (Exception e) {
            PopupLogger.INSTANCE.log("chat row callback failed: " + e);
        }
    }

    private void dismissMenu() {
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismiss();
        }
        menuWindow = null;
    }

    @Override
    public DialogFragment showReasonSelectDialog(int type, ChatMessageData message, ArrayList<String> reasons, Function1<? super String, Unit> onSelected) {
        if (chatView == null || reasons == null || reasons.isEmpty()) {
            return null;
        }
        ChatReportSelectionDialog dialog = ChatReportSelectionDialog.newInstance(type, reasons, onSelected::invoke);
        return dialog.show(chatView.getContext()) ? dialog : null;
    }

    @Override
    public void onDestroy() {
        dismissMenu();
        if (controller != null) {
            controller.unInit();
        }
        headListeners.clear();
        super.onDestroy();
    }
}
