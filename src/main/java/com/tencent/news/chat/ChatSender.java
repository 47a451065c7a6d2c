/*
 * Sends one chat message at a time, text and optionally an image, and reports the outcome to a
 * single listener. send stores the message and posts MSG_PIC_UPLOAD to MsgHandler. The handler
 * then either starts PicUploadTask or goes straight to posting the message. Each network callback
 * posts a numbered result back to the handler, which ends the send through deliverResult. The
 * ready flag is the shared gate: send clears it, deliverResult or markReady sets it again, and
 * send is ignored while it is false.
 */
package com.tencent.news.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.news.command.HttpTagDispatch.HttpTag;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.ChatMsg;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.MsgRet;
import com.tencent.news.model.pojo.UploadPicResult;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.ui.my.chat.SubNewsMsgRequests;
import com.tencent.news.ui.my.chat.model.ReplyOfficialLetterBody;
import com.tencent.news.ui.my.chat.model.ReplyOfficialLetterResponse;
import com.tencent.news.ui.my.msg.model.OfficialLetterSubItem;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息发送器
 */
public class ChatSender implements HttpRecvListener {

    // 发送状态回调
    public interface Listener {
        /**
         * Called on the handler's thread when the server returns ret "0". picUrl is "" unless an
         * image was uploaded during this send.
         */
        void onSendSuccess(ChatMsg chatMsg, String picUrl, String sensitiveWord);
        /**
         * errorCode is the server ret string when the failure came from a response, and "" after a
         * network error or cancellation. errorMsg and errorToast can be null, because only the
         * regular message request fills them.
         */
        void onSendError(String errorCode, String errorMsg, String errorToast, String sensitiveWord, ChatMsg chatMsg);
    }

    /**
     * Created lazily by getInstance and kept for the process, so the listener and the in-flight
     * state are shared by every caller.
     */
    private static ChatSender sInstance = null;

    private Handler handler;
    private Listener listener;
    /**
     * True when no send is in flight. send refuses new messages while it is false.
     */
    private boolean ready;

    private String targetId;
    private ChatMsg chatMsg;
    private String msgText;
    private String imgPath;
    /**
     * Filled only after a successful upload. It is passed to the regular message request, while
     * picUrl goes into the official-letter body and to onSendSuccess.
     */
    private String picMd5;
    private String picUrl;

    private GuestInfo guestInfo;

    /**
     * synchronized so two threads cannot create two instances. The first call must come from a
     * thread with a Looper, because MsgHandler is built with Handler's no-argument constructor and
     * binds to the calling thread's Looper.
     */
    public static synchronized ChatSender getInstance() {
        if (sInstance == null) {
            sInstance = new ChatSender();
        }
        return sInstance;
    }

    private ChatSender() {
        ready = true;
        handler = new MsgHandler(this);
    }

    /**
     * These package-level accessors let PicUploadTask and UploadResultCallback read and write this
     * sender's private state.
     */
    static String getImgPath(ChatSender sender) {
        return sender.imgPath;
    }

    static void setPicMd5(ChatSender sender, String picMd5) {
        sender.picMd5 = picMd5;
    }

    static void setPicUrl(ChatSender sender, String picUrl) {
        sender.picUrl = picUrl;
    }

    static Handler getHandler(ChatSender sender) {
        return sender.handler;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Delivers at most once per send. It does nothing unless a listener is set, a send is in
     * flight (ready false) and chatMsg is present, and then sets ready back to true so the next
     * send can start. errorCode arrives as an Object and is cast to String for the error callback.
     */
    private void deliverResult(Object errorCode, String errorMsg, String errorToast, String sensitiveWord, boolean success) {
        if (listener == null) {
            return;
        }
        if (ready) {
            return;
        }
        if (chatMsg == null) {
            return;
        }

        if (success) {
            listener.onSendSuccess(chatMsg, picUrl, sensitiveWord);
        } else {
            listener.onSendError((String) errorCode, errorMsg, errorToast, sensitiveWord, chatMsg);
        }
        ready = true;
    }

    /**
     * Clears the per-send fields so a picture or text from the previous message cannot carry into
     * the next one. guestInfo is not cleared here; send overwrites it.
     */
    private void reset() {
        targetId = "";
        chatMsg = null;
        msgText = "";
        imgPath = "";
        picMd5 = "";
        picUrl = "";
    }

    /**
     * Returns null when the bundle lacks the key, and "" only when msg itself is null.
     */
    @Nullable
    private String getBundleString(Message msg, String key) {
        if (msg != null) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                return bundle.getString(key);
            }
        }
        return "";
    }

    /**
     * 只支持文字、图片消息
     * @param targetId    聊天对象id
     * @param chatMsg     消息对象
     */
    public void send(String targetId, ChatMsg chatMsg, GuestInfo guestInfo) {
        // A null message or target is dropped without any listener callback, and ready is left
        // unchanged.
        if (chatMsg == null || targetId == null) {
            return;
        }
        // Only one send runs at a time. A call made while another send is in flight is ignored,
        // not queued.
        if (!ready) {
            return;
        }

        // ready is cleared before the fields are filled. The work itself starts from the handler
        // message below, so the caller returns at once.
        ready = false;
        reset();
        this.targetId = targetId;
        this.chatMsg = chatMsg;
        this.guestInfo = guestInfo;
        msgText = chatMsg.getMsg();
        imgPath = chatMsg.getImgUrl();
        picMd5 = "";

        // MSG_PIC_UPLOAD makes the handler choose between uploading the image and sending the text
        // directly.
        handler.sendEmptyMessage(1);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Returns true when an upload was started; the upload's callback then posts MSG_UPLOAD_SUCCESS
     * or MSG_UPLOAD_FAILED. With a null or empty imgPath it returns false, and the handler posts
     * MSG_SEND_MSG itself.
     */
    private boolean sendImageIfNeeded() {
        boolean needSendImage = false;
        if (imgPath != null && !"".equals(imgPath)) {
            needSendImage = true;
            TaskDispatcher.postToBackgroundPool(new PicUploadTask(this, "ChatUtil#sendMessageBitmap"));
        }
        return needSendImage;
    }

    /**
     * Reached from MSG_UPLOAD_SUCCESS or MSG_SEND_MSG, so picMd5 and picUrl already hold the
     * upload result when the message has an image.
     */
    private void sendChatMsg() {
        // 官方私信的发送方式
        if (chatMsg != null && chatMsg.isOfficialLetter) {
            sendOfficialLetter();
            return;
        }
        // Regular messages go through the command helper with this object as listener. The reply
        // therefore arrives in onHttpRecvOK under the "add_subnews_msg" tag.
        NetworkCommandHelper.executeCommand(SubNewsMsgRequests.buildAddSubNewsMsgRequest(targetId, msgText, picMd5, guestInfo), this);
    }

    /*
     *  发送官方私信的方式
     */
    private void sendOfficialLetter() {
        // The reply is parsed with Gson. Ret "0" maps to MSG_SEND_SUCCESS and any other ret to
        // MSG_SEND_FAILED, with the ret string as message obj and the sensitive word in the
        // bundle. Errors and cancellations post a bare MSG_SEND_FAILED.
        new TNRequest.PostRequest<ReplyOfficialLetterResponse>(UrlConstants.writeHostUrl + "gw/msgbox/sendUsrMsg").
                addBodyParams("msg_data", buildOfficialLetterBody()).jsonParser(new StringParser<ReplyOfficialLetterResponse>() {
            @Override
            public ReplyOfficialLetterResponse parse(String body) throws Exception {
                return GsonProvider.getGsonInstance().fromJson(body, ReplyOfficialLetterResponse.class);
            }
        }).response(new ResponseCallback<ReplyOfficialLetterResponse>() {
            @Override
            public void onSuccess(TNRequest<ReplyOfficialLetterResponse> tnRequest, CommandResult<ReplyOfficialLetterResponse> commandResult) {
                ReplyOfficialLetterResponse response = commandResult.getData();
                if (response == null) {
                    return;
                }
                Message message = Message.obtain();
                message.obj = response.ret;
                Bundle bundle = new Bundle();
                message.setData(bundle);
                bundle.putString(KEY_SENSITIVE_WORD, StringUtil.emptyIfNull(response.sensitiveWord));
                if ("0".equals(response.ret)) {
                    message.what = 5;
                } else {
                    message.what = 6;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onError(TNRequest<ReplyOfficialLetterResponse> tnRequest, CommandResult<ReplyOfficialLetterResponse> commandResult) {
                handler.sendEmptyMessage(6);
            }

            @Override
            public void onCanceled(TNRequest<ReplyOfficialLetterResponse> tnRequest, CommandResult<ReplyOfficialLetterResponse> commandResult) {
                handler.sendEmptyMessage(6);
            }
        }).build().start();
    }

    /**
     * Builds JSON holding the receiver uid and an ordered list of parts, text first and image
     * second. An empty text or url is left out, so an image-only reply has a single "img" part.
     */
    private String buildOfficialLetterBody() {
        List<OfficialLetterSubItem> content = new ArrayList<OfficialLetterSubItem>();
        if (!(StringUtil.isEmpty(msgText))) {
            content.add(new OfficialLetterSubItem("txt", msgText));
        }
        if (!(StringUtil.isEmpty(picUrl))) {
            content.add(new OfficialLetterSubItem("img", picUrl));
        }
        ReplyOfficialLetterBody body;
        // The uid sent depends on the uid switch, as ChatActivity.getReceiverUid reads it.
        String uid = GuestInfoUtils.isForceReturnUid() ? chatMsg.suid : chatMsg.ruid;
        body = new ReplyOfficialLetterBody(uid, content);
        return new Gson().toJson(body);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object result) {
        // Upload replies follow the same rule as UploadResultCallback. Ret "0" stores the md5 and
        // url and then posts MSG_UPLOAD_SUCCESS; any other ret posts MSG_UPLOAD_FAILED with the
        // ret as error code.
        if (HttpTag.UPLOAD_PHOTO.equals(request.getBody())) {
            UploadPicResult picResult = (UploadPicResult)result;
            if ("0".equals(picResult.getRet())) {
                picMd5 = picResult.getPic_md5();
                picUrl = picResult.getPic_url();
                handler.sendEmptyMessage(2);
            } else {
                Message message = Message.obtain();
                message.obj = picResult.getRet();
                message.what = 3;
                handler.sendMessage(message);
            }
        } else if ("add_subnews_msg".equals(request.getBody())) {
            MsgRet ret = (MsgRet) result;
            if (ret == null) {
                return;
            }
            Message message = Message.obtain();
            message.obj = ret.getRet();
            Bundle bundle = new Bundle();
            message.setData(bundle);
            bundle.putString(KEY_SENSITIVE_WORD, StringUtil.emptyIfNull(ret.sensitiveWord));
            // For example, ret "0" leads to onSendSuccess. A ret of "2" leads to onSendError with
            // errorCode "2", with msg and errorTips.info passed as errorMsg and errorToast.
            if ("0".equals(ret.getRet())) {
                message.what = 5;
            } else {
                message.what = 6;
                bundle.putString(KEY_ERROR_MSG, ret.msg);
                if (ret.errorTips != null) {
                    bundle.putString(KEY_ERROR_TOAST, StringUtil.emptyIfNull(ret.errorTips.info));
                }
            }
            handler.sendMessage(message);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode errCode, String msg) {
        // Transport failures post bare messages, so msg.obj is null and the listener receives
        // errorCode "".
        if (HttpTag.UPLOAD_PHOTO.equals(request.getBody())) {
            handler.sendEmptyMessage(3);
        } else if ("add_subnews_msg".equals(request.getBody())) {
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        if (HttpTag.UPLOAD_PHOTO.equals(cacheHttpRequest.getBody())) {
            handler.sendEmptyMessage(3);
        } else if ("add_subnews_msg".equals(cacheHttpRequest.getBody())) {
            handler.sendEmptyMessage(6);
        }
    }

    /**
     * Step codes carried in Message.what. The upload ones are package-visible because
     * UploadResultCallback posts them.
     */
    private static final int MSG_PIC_UPLOAD = 1;
    static final int MSG_UPLOAD_SUCCESS = 2;
    static final int MSG_UPLOAD_FAILED = 3;
    private static final int MSG_SEND_MSG = 4;
    private static final int MSG_SEND_SUCCESS = 5;
    private static final int MSG_SEND_FAILED = 6;
    private static final int MSG_AUDIO_UPLOAD_SUCCESS = 7;
    private static final int MSG_AUDIO_UPLOAD_FAILED = 8;

    /**
     * Bundle keys shared by the code that posts result messages and the handler that reads them.
     */
    private static final String KEY_ERROR_MSG = "errorMsg";
    private static final String KEY_ERROR_TOAST = "errorToast";
    private static final String KEY_SENSITIVE_WORD = "sensitiveWord";

    // 以弱引用持有发送器，按消息推进上传与发送流程
    private static class MsgHandler extends Handler {

        /**
         * Weak reference, so the handler does not keep the sender reachable. Once the sender is
         * collected, incoming messages are dropped.
         */
        private WeakReference<ChatSender> ownerRef;

        MsgHandler(ChatSender sender) {
            ownerRef = new WeakReference<ChatSender>(sender);
        }

        /**
         * Runs on the handler's Looper thread, so listener callbacks and the ready flag are
         * touched there whichever thread posted the result.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            ChatSender sender = getOwner();
            if (sender == null) {
                return;
            }

            switch (msg.what) {
                case MSG_PIC_UPLOAD:
                    // When no image needs uploading, the handler moves straight to MSG_SEND_MSG.
                    if (!sender.sendImageIfNeeded()) {
                        sendEmptyMessage(MSG_SEND_MSG);
                    }
                    break;
                case MSG_UPLOAD_SUCCESS:
                case MSG_SEND_MSG:
                    sender.sendChatMsg();
                    break;
                case MSG_UPLOAD_FAILED:
                case MSG_SEND_FAILED:
                case MSG_AUDIO_UPLOAD_FAILED:
                    // msg.obj carries the server ret when one exists. Bare failure messages yield
                    // "" after emptyIfNull.
                    sender.deliverResult(StringUtil.emptyIfNull((String) msg.obj),
                            sender.getBundleString(msg, KEY_ERROR_MSG),
                            sender.getBundleString(msg, KEY_ERROR_TOAST),
                            sender.getBundleString(msg, KEY_SENSITIVE_WORD), false);
                    break;
                case MSG_SEND_SUCCESS:
                case MSG_AUDIO_UPLOAD_SUCCESS:
                    // No error code on success, but the sensitive word from the bundle still
                    // reaches onSendSuccess.
                    sender.deliverResult(null,
                            sender.getBundleString(msg, KEY_ERROR_MSG),
                            sender.getBundleString(msg, KEY_ERROR_TOAST),
                            sender.getBundleString(msg, KEY_SENSITIVE_WORD), true);
                    break;
                default:
                    break;
            }
        }

        private ChatSender getOwner() {
            return ownerRef.get();
        }
    }

    /**
     * Sets ready so send accepts a new message even if the current one never reached
     * deliverResult. The old fields stay until the next send resets them.
     */
    public void markReady() {
        ready = true;
    }
}
