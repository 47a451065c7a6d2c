/*
 * Turns a list of ChatMsg into chat rows for a ListView. There are three row kinds: a left-layout
 * bubble, a right-layout bubble and a dismissible stranger indicator. getView picks the kind from
 * getItemViewType, then bindLeftItem or bindRightItem reuses or inflates a row and runs a fixed
 * chain of bind steps on its ViewHolder: send status, VIP badge, listeners, skin, text, time
 * header, avatar, image, warnings and checkbox. Sending goes through the shared ChatSender:
 * binding a left row whose status is 1 starts the send, and the listener set in initChatManager
 * rewrites the message's status, error and image fields from the result, broadcasts a refresh and
 * redraws. Selection is kept in selectedMsgs and mirrored through SelectionListener, and official
 * letters that get displayed are collected for reportReadMessages.
 */
package com.tencent.news.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.news.BoolResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.ReportEvent2;
import com.tencent.news.biz.msg.MsgLayoutIds;
import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.chat.ChatSender;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.dialog.BasePopDialogFragment;
import com.tencent.news.dialog.CommonPopDialogFragment;
import com.tencent.news.dialog.CommonPopDialogViewModel;
import com.tencent.news.dialog.PopDialogItem;
import com.tencent.news.dialog.PopupManager;
import com.tencent.news.dialog.model.SensitiveCareRepository;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.config.ImageOptions;
import com.tencent.news.model.pojo.ChatMsg;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.oauth.GuestInfoCache;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.my.chat.StrangerIndicatorViewHolder;
import com.tencent.news.ui.my.msg.model.OfficialLetterItem;
import com.tencent.news.ui.view.ChatTextView;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.image.SoftBitmapCache;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgAdapter extends BaseListAdapter<ChatMsg> implements View.OnLongClickListener {
    /**
     * Sender head URL that bindAvatar treats as a placeholder; when a message carries exactly this
     * value, the guest's own head URL is shown instead, if the guest has one.
     */
    private static final String DEFAULT_IMAGE = "https://static.example/www/mb/img/p1/head_normal_50.png";
    /**
     * Set as the url of the shared avatar decode options; it is a fixed key, not a real image
     * address.
     */
    private static final String KEY_HEAD = "chat_head";
    /**
     * Circle-cropped default avatar decoded once in the constructor and passed to every avatar's
     * setUrl as the fallback.
     */
    public Bitmap defaultBitmap = null;
    /**
     * One options object shared by every avatar view in both layouts, so any change to it reaches
     * all rows.
     */
    public ImageOptions imageConfig;
    public boolean selectMode = false;
    /**
     * Messages currently ticked, in the order they were added, which is the order
     * getSelectedMsgsJson writes them. Both checkbox clicks and bindSelectCheckbox add to it;
     * being a set, re-adding the same message on every rebind keeps a single entry.
     */
    public LinkedHashSet<ChatMsg> selectedMsgs;
    /**
     * Bitmaps keyed by the MD5 of an image path or sent picture name. loadLocalImage fills it,
     * loadRemoteImage falls back to it, and onSendSuccess moves entries to the new name.
     */
    public SoftBitmapCache imageCache;
    /**
     * The conversation partner. Its uin selects the right layout in getItemViewType and is the
     * target passed to chatManager.send, and it is the uin put in refresh broadcasts.
     */
    @NonNull
    public GuestInfo guestInfo;
    /**
     * Only the first element is read, by setGuestInfos.
     */
    public GuestInfo[] guestInfos;
    /**
     * Stays null unless the main account was available when the adapter was built; bindSelfVipIcon
     * hides the badge while it is null.
     */
    public GuestInfo selfInfo;
    /**
     * Shared sender obtained in initChatManager; this adapter installs its result listener on it.
     */
    public ChatSender chatManager;
    /**
     * When null, bindSelectCheckbox hides every checkbox and attaches no click handler.
     */
    public SelectionListener listener;
    /**
     * Ids of official letters that have passed through getView. A row bound many times adds its id
     * only once, and reportReadMessages posts the whole set.
     */
    public Set<String> unreadMsgIds = new HashSet<>();

    /**
     * Order matters here: context must be assigned before loadDefaultBitmap reads resources, and
     * initChatManager registers this adapter's send callbacks on the shared sender.
     */
    public ChatMsgAdapter(Context context, @NonNull GuestInfo guestInfo, ListView listView, SelectionListener listener) {
        this.context = context;
        this.listView = listView;
        this.guestInfo = guestInfo;
        this.listener = listener;
        loadDefaultBitmap();
        selectedMsgs = new LinkedHashSet<>();
        initChatManager();
        imageConfig = new ImageOptions();
        imageConfig.autoRelease = true;
        imageConfig.url = KEY_HEAD;
        imageCache = new SoftBitmapCache(4);
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            selfInfo = GuestInfoCache.getGuestInfo();
        }
    }

    /**
     * Needs context to be set. The decoded avatar is replaced by its circular crop, and only the
     * cropped bitmap is kept.
     */
    public final void loadDefaultBitmap() {
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), ResIdsPrimary.defaultAvatar);
        defaultBitmap = ImageUtil.toCircle(defaultBitmap);
    }

    /**
     * Only stores the flag. bindSelectCheckbox reads it when a row is bound, so visible checkboxes
     * change only after the list is redrawn.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * 0: message from the other side, 1: own message, 2: stranger indicator.
     */
    @Override
    public int getItemViewType(int position) {
        // The stranger check comes first, so an indicator row is never treated as a bubble.
        // Otherwise the type is 1 when flag is "1" or the sender uin equals guestInfo.uin, and 0
        // otherwise. For example, flag "0" with a uin equal to the guest's gives 1, which getView
        // routes to bindRightItem.
        ChatMsg chatMsg = getItemAt(position);
        if (chatMsg.isStrangerIndicator) {
            return 2;
        }
        return "1".equals(chatMsg.flag) || StringUtil.isEqualNonEmpty(guestInfo.uin, chatMsg.getUin()) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0, 1 and 2), so that the ListView
        // recycles rows only within the same kind.
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        // Whole rows are not clickable as list items; interaction goes through the listeners set
        // on the bubble, avatar and checkbox.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is handed straight to the bind method for the row's type. This is safe only
        // because the ListView recycles views per view type.
        View retView = convertView;
        switch (getItemViewType(position)) {
            case 0:
                //left bubble
                retView = bindLeftItem(convertView, position, null);
                break;
            case 1:
                //right bubble
                retView = bindRightItem(convertView, position, null);
                break;
            case 2:
                //stranger indicator
                retView = createStrangerView(convertView, position);
                break;
        }
        // An official letter counts as read once it has been displayed, so its id is queued for
        // reportReadMessages.
        ChatMsg msg = getItemAt(position);
        if (msg != null && msg.isOfficialLetter) {
            unreadMsgIds.add(msg.getMsgId());
        }
        EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
        return retView;
    }

    @Override
    public boolean onLongClick(View paramView) {
        EventCollector.getInstance().onViewLongClickedBefore(paramView);
        ChatMsg msg = (ChatMsg) paramView.getTag();
        int id = paramView.getId();
        if (id == MsgViewIds.body_right || id == MsgViewIds.body_left) {
            showMessageMenu(msg);
        }
        EventCollector.getInstance().onViewLongClicked(paramView);
        return true;
    }

    @Override
    public void onError(ImageLoader.ImageResult arg0) {
    }

    @Override
    public void onReceiving(ImageLoader.ImageResult arg0, int arg1, int arg2) {
    }

    /**
     * Image loader callback for loads started in loadRemoteImage. Rows may have been recycled
     * since the request, so each visible row is checked and updated only when its holder's time
     * plus "msg" equals the request tag. For example, time "12345" gives the key "12345msg".
     */
    @Override
    public void onResponse(ImageLoader.ImageResult result) {
        Object key = result.getTag();
        Bitmap bitmap = result.getBitmap();

        int child = listView.getChildCount();
        for (int i = 0; i < child; i++) {

            View view = listView.getChildAt(i);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder != null && ((String) key).equals(viewHolder.time + "msg")) {
                if (bitmap != null && viewHolder.contentView != null) {
                    viewHolder.contentView.setImageBitmap(bitmap, false);
                }
            }
        }
    }

    @Override
    public void serListViewBusy(int firstItemIndex, int visibleItemCount) {
    }

    /**
     * Before the list is stored, every message that is not an official letter but carries
     * msgContent is converted with OfficialLetterItem.toChatMsg, and the result's non-empty fields
     * are copied onto the original in place. The link URL and text are copied only as a pair, and
     * enableMovementMethod can only be switched on here, never off.
     */
    @Override
    public void replaceItems(List<ChatMsg> list) {
        if (!CollectionUtils.isEmpty(list)) {
            ChatMsg msgInfo;
            ChatMsg officialMsg;
            for (ChatMsg chatMsg : list) {
                msgInfo = chatMsg;
                if (msgInfo != null && !msgInfo.isOfficialLetter
                        && !CollectionUtils.isEmpty(msgInfo.msgContent)) {
                    officialMsg = OfficialLetterItem.toChatMsg(AppUtil.getGlobalApplication(), msgInfo.msgContent,
                            msgInfo.isOther(), msgInfo.contentType);
                    if (officialMsg != null) {
                        if (!TextUtils.isEmpty(officialMsg.getMsg())) {
                            msgInfo.setMsg(officialMsg.getMsg());
                            msgInfo.setSpanMsg(officialMsg.spanMsg);
                        }
                        if (!TextUtils.isEmpty(officialMsg.imgUrlInMsgHeader)) {
                            msgInfo.imgUrlInMsgHeader = officialMsg.imgUrlInMsgHeader;
                        }
                        if (!TextUtils.isEmpty(officialMsg.imgUrl)) {
                            msgInfo.imgUrl = officialMsg.imgUrl;
                        }
                        if (!TextUtils.isEmpty(officialMsg.linkUrl) && !TextUtils.isEmpty(officialMsg.linkText)) {
                            msgInfo.linkUrl = officialMsg.linkUrl;
                            msgInfo.linkText = officialMsg.linkText;
                        }
                        if (officialMsg.enableMovementMethod) {
                            msgInfo.enableMovementMethod = true;
                        }
                    }
                }
            }
        }

        super.replaceItems(list);
    }

    /**
     * Kept as the row view's tag. time lets onResponse match late image results, type drives
     * applySkin, and selected mirrors the checkbox state between clicks.
     */
    public static class ViewHolder {
        public String time;
        public ChatTextView contentView;
        public AsyncImageView avatar;
        public TextView timeView;
        public ImageView sendStatusIcon;
        public TextView warningView;
        public ImageView checkBox;
        public ImageView vipIcon;
        public boolean selected;
        /**
         * Values that applySkin compares against each holder's type; the left and right view
         * holder factories assign them.
         */
        public static int LEFT_TYPE = 0;
        public static int RIGHT_TYPE = 1;
        public int type;

        public static int getLeftType() {
            return LEFT_TYPE;
        }

        public static int getRightType() {
            return RIGHT_TYPE;
        }
    }

    /**
     * For msgType "999" a message with status 0 is loaded remotely and any other status decodes a
     * local file. Until a send succeeds, imgUrl holds the local file path; onSendSuccess then
     * moves it to path and stores the server picture name in imgUrl.
     */
    public final void bindImageMessage(ViewHolder viewHolder, ChatMsg msg) {
        if (msg == null) {
            return;
        }
        SkinHelper.setViewBackgroundRes(viewHolder.contentView.getImageView(),
                AttrRes2.bg_page);
        if ("999".equals(msg.getMsgType())) {
            if (msg.getMsgStatus() == 0) {
                loadRemoteImage(msg, viewHolder);
            } else {
                loadLocalImage(msg, viewHolder);
            }
        } else {
            loadRemoteImage(msg, viewHolder);
        }
    }

    /**
     * The decoded bitmap is cached under the MD5 of the local path so onSendSuccess can re-key it
     * to the sent name. The view is updated even when decoding returns null.
     */
    public final void loadLocalImage(ChatMsg msg, ViewHolder viewHolder) {
        String imgUrl = msg.getImgUrl();
        Bitmap bitmap = ImageUtil.decodeSampledFromFile(imgUrl, 300);
        if (bitmap != null) {
            imageCache.putBitmap(StringUtil.md5OfString(imgUrl), bitmap);
        }
        viewHolder.contentView.setImageBitmap(bitmap, false);
    }

    /**
     * Lookup order is the loader's immediate result, then the soft cache, then the day
     * placeholder. The cache hit covers a just-sent picture whose local bitmap was re-keyed to the
     * new name in onSendSuccess.
     */
    public final void loadRemoteImage(ChatMsg msg, ViewHolder viewHolder) {
        String imgUrl = msg.getImgUrl();
        // An empty URL skips loading and clears the image with resource 0.
        if (!"".equals(imgUrl)) {
            // The tag time plus "msg" is what onResponse matches against ViewHolder.time. The
            // context cast requires the adapter to be created from a BaseActivity.
            ImageLoader.ImageResult ir = ImageLoader.getInstance().loadImage(imgUrl,
                    msg.getTime() + "msg", ImageType.SMALL_IMAGE, this, (BaseActivity) context);
            if (ir.getBitmap() != null) {
                viewHolder.contentView.setImageBitmap(ir.getBitmap(), false);
            } else {
                Bitmap bitmap = imageCache.getBitmap(StringUtil.md5OfString(imgUrl));
                if (bitmap != null) {
                    viewHolder.contentView.setImageBitmap(bitmap, false);
                } else {
                    viewHolder.contentView.setImageBitmap(ResIdsPrimary.placeholderDay);
                }
            }
        } else {
            viewHolder.contentView.setImageBitmap(0);
        }
    }

    /**
     * The message is stored as the bubble's tag for onLongClick and as its image tag for the image
     * click. Listeners are replaced on every bind, so a recycled row never keeps a previous
     * message's handlers.
     */
    public final void bindListeners(final ViewHolder holder, final ChatMsg msg, boolean my) {
        final ChatTextView view = holder.contentView;
        view.setTag(msg);
        view.setImageTag(msg);
        view.setOnLongClickListener(this);
        view.initListener(msg);
        view.setImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The message is read from the clicked view's tag when the click happens, not
                // captured at bind time.
                handleImageClick(ChatMsgAdapter.this, (ChatMsg) v.getTag());
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Only rows bound with my set to true get an avatar click handler.
        if (my) {
            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    // Opening the guest space requires a non-empty suid, which setGuestInfos
                    // provides, and is skipped for official letters. It opens guestInfo rather
                    // than the message's own sender.
                    if (!StringUtil.isEmpty(getGuestInfo(ChatMsgAdapter.this).suid)
                            && (msg == null || !msg.isOfficialLetter)) {
                        Services.callMayNull(UserMediaHelper.class, imageHelper -> {
                            imageHelper.openGuestSpaceWithBundle(context, guestInfo, "", "", null);
                        });
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    /**
     * Inflates only when there is nothing to recycle. Only this layout looks up sendStatusIcon,
     * which is why bindSendStatus is called from bindLeftItem alone.
     */
    public final View createLeftViewHolder(View convertView) {
        if (convertView == null) {
            ViewHolder viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(MsgStyleIds.my_letter_item_chat_left, null);
            viewholder.avatar = (AsyncImageView) convertView.findViewById(MsgViewIds.head_left);
            viewholder.vipIcon = (ImageView) convertView.findViewById(MsgViewIds.vip_left);
            viewholder.contentView = (ChatTextView) convertView.findViewById(MsgViewIds.body_left);
            viewholder.timeView = (TextView) convertView.findViewById(MsgViewIds.time_left);
            viewholder.sendStatusIcon = (ImageView) convertView.findViewById(MsgViewIds.photo_retry);
            viewholder.warningView = (TextView) convertView.findViewById(ResIds.wd);
            viewholder.checkBox = (ImageView) convertView.findViewById(MsgViewIds.checkbox);
            viewholder.type = ViewHolder.getLeftType();
            // config is the shared imageConfig itself, not a copy, so setting autoRelease here
            // affects every avatar.
            ImageOptions config = imageConfig;
            config.autoRelease = true;
            viewholder.avatar.setDecodeOption(config);
            convertView.setTag(viewholder);
        }
        return convertView;
    }

    /**
     * This holder has no sendStatusIcon, so bindSendStatus must not be called for right rows.
     */
    public final View createRightViewHolder(View retView) {
        if (retView == null) {
            ViewHolder viewholder = new ViewHolder();
            retView = LayoutInflater.from(context).inflate(MsgStyleIds.my_letter_item_chat_right, null);
            viewholder.avatar = (AsyncImageView) retView.findViewById(MsgViewIds.head_right);
            viewholder.vipIcon = (ImageView) retView.findViewById(MsgViewIds.vip_right);
            viewholder.contentView = (ChatTextView) retView.findViewById(MsgViewIds.body_right);
            viewholder.timeView = (TextView) retView.findViewById(MsgViewIds.time_right);
            viewholder.warningView = (TextView) retView.findViewById(ResIds.wd);
            viewholder.checkBox = (ImageView) retView.findViewById(MsgViewIds.checkbox);
            viewholder.type = ViewHolder.getRightType();
            viewholder.avatar
                    .setDecodeOption(imageConfig);
            retView.setTag(viewholder);
        }
        return retView;
    }

    /**
     * Message times are second strings; appending "000" turns them into milliseconds without
     * arithmetic, so "1500" becomes 1500000. A non-numeric time makes parseLong throw.
     */
    public final void bindTimeHeader(ViewHolder viewHolder, int position) {
        ChatMsg curMsg = getItemAt(position);
        if (curMsg == null) {
            return;
        }
        SkinHelper.setTextColorRes(viewHolder.timeView,
                AttrRes2.tertiaryTextColor);
        // On the first row the header is hidden only when the message's second equals the current
        // second, which is the case for a message added just now.
        if (position == 0) {
            long time = Long.parseLong(curMsg.getTime() + "000");
            long r = System.currentTimeMillis() / 1000;
            if ((time / 1000) == r) {
                viewHolder.timeView.setVisibility(View.GONE);
            } else {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setText(TimeFormatUtil.formatRelativeTimeDefault(time));
            }
        } else {
            ChatMsg preMsg = getItemAt(position - 1);
            if (preMsg == null) {
                return;
            }
            long curTime = Long.parseLong(curMsg.getTime() + "000");
            long preTime = Long.parseLong(preMsg.getTime() + "000");
            // Rows less than ten minutes (600000 ms) after the previous one share its header. For
            // example, a previous time of 1000 s and a current time of 1500 s differ by 500000 ms,
            // so the header is hidden.
            if (curTime - preTime < 10 * 60 * 1000) {
                viewHolder.timeView.setVisibility(View.GONE);
            } else if ((curTime / 1000) == (System.currentTimeMillis() / 1000)) {
                viewHolder.timeView.setVisibility(View.GONE);
            } else {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setText(TimeFormatUtil.formatRelativeTimeDefault(curTime));
            }
        }
    }

    /**
     * Text and span rendering is delegated to ChatTextView, which is told which side the bubble is
     * on.
     */
    public final void bindMessageText(ViewHolder viewHolder, ChatMsg msg, boolean my) {
        viewHolder.contentView.setText(context, msg, my);
    }

    /**
     * Shows the VIP badge from the message's own VIP flags.
     */
    public final void bindVipIcon(ViewHolder viewHolder, ChatMsg msg) {
        if (msg != null) {
            if ("1".equals(msg.getIsvip())) {
                SkinHelper.setImageViewRes(viewHolder.vipIcon,
                        MsgLayoutIds.vip_icon);
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else if ("1".equals(msg.getMb_isgroupvip())) {
                SkinHelper.setImageViewRes(viewHolder.vipIcon,
                        MsgLayoutIds.group_vip_icon);
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else if ("1".equals(msg.getMb_isvip())) {
                SkinHelper.setImageViewRes(viewHolder.vipIcon,
                        MsgLayoutIds.mb_vip_icon);
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.vipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the VIP badge from the logged-in user's or the message's VIP flags.
     */
    public final void bindSelfVipIcon(ViewHolder viewHolder, ChatMsg msg) {
        if (selfInfo == null) {
            viewHolder.vipIcon.setVisibility(View.GONE);
            return;
        }
        if (msg != null) {
            if ("1".equals(selfInfo.getMb_isgroupvip()) || "1".equals(msg.getMb_isgroupvip())) {
                SkinHelper.setImageViewRes(viewHolder.vipIcon,
                        MsgLayoutIds.group_vip_icon);
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else if ("1".equals(selfInfo.getMb_isvip()) || "1".equals(msg.getMb_isvip())) {
                SkinHelper.setImageViewRes(viewHolder.vipIcon,
                        MsgLayoutIds.mb_vip_icon);
                viewHolder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.vipIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.vipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * An empty sender head leaves the URL null, so the avatar gets only defaultBitmap as its
     * fallback. The placeholder swap needs a sender uin different from guestInfo.uin and a
     * non-empty guest head URL.
     */
    public final void bindAvatar(ViewHolder viewHolder, ChatMsg msg) {
        if (msg == null) {
            return;
        }
        String url = null;
        if (msg.getSenderHead() != null && msg.getSenderHead().length() > 0) {
            url = msg.getSenderHead();
            if (msg.getSenderHead().equals(DEFAULT_IMAGE)) {
                if (!msg.getUin().equals(guestInfo.uin) && !StringUtil.isEmpty(guestInfo.getHead_url())) {
                    url = guestInfo.getHead_url();
                }
            }
        }
        viewHolder.avatar.setUrl(url, ImageType.SMALL_IMAGE, defaultBitmap);
    }

    /**
     * Used for right rows only; left rows show send errors through bindErrorTips on the same view.
     */
    public final void bindWarning(ViewHolder viewHolder, ChatMsg msg) {
        String warning = "";
        if (msg != null) {
            warning = msg.getWarning();
        }
        if (warning != null && warning.length() > 0) {
            viewHolder.warningView.setText(warning);
            viewHolder.warningView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.warningView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the sensitive-content dialog when the send result carries sensitive tips
     *
     * @param sensitiveTips String
     */
    public final void showSensitiveDialog(String sensitiveTips) {
        if (!TextUtils.isEmpty(sensitiveTips)) {
            BasePopDialogFragment popDialogFragment = CommonPopDialogFragment.newInstance(new CommonPopDialogViewModel(new SensitiveCareRepository()));
            popDialogFragment.showDialog(context, new PopDialogItem.Builder(context).build(), PopupManager.getOrCreate(context));
        }
    }

    /**
     * For msgType "999" a stored local path, set by onSendSuccess, is preferred over the URL. The
     * Intent is used only to collect extras for the router request.
     */
    public final void openImagePreview(ChatMsg msg) {
        if (msg != null) {
            Intent intent = new Intent();
            intent.putExtra("action", "preview_photo");
            if ("999".equals(msg.getMsgType())) {
                if (StringUtil.isEmpty(msg.getPath())) {
                    intent.putExtra("url", msg.getImgUrl());
                } else {
                    intent.putExtra("path", msg.getPath());
                }
            } else {
                intent.putExtra("url", msg.getImgUrl());
            }
            RouterFacade.requestFromString(context, "/comment/newsdetail/image/preview")
                    .withExtras(intent.getExtras())
                    .start();
        }
    }

    /**
     * The cases mirror onSendError. Types 1 and 2 show the server tips saved in warning, -3, -4
     * and -5 show fixed failure strings, and any other value, including 0, hides the view.
     */
    public final void bindErrorTips(ViewHolder viewHolder, ChatMsg msg) {
        if (msg != null) {
            int errorType = msg.getErrorType();
            switch (errorType) {
                case 1:
                    if (viewHolder.warningView != null) {
                        viewHolder.warningView.setText(msg.warning);
                        viewHolder.warningView.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (viewHolder.warningView != null) {
                        viewHolder.warningView.setText(msg.warning);
                        viewHolder.warningView.setVisibility(View.VISIBLE);
                    }
                    break;
                case (-3):
                    if (viewHolder.warningView != null) {
                        viewHolder.warningView.setText(ResourceIdBlockB.msg_send_failed_img_too_large);
                        viewHolder.warningView.setVisibility(View.VISIBLE);
                    }
                    break;
                case (-4):
                    if (viewHolder.warningView != null) {
                        viewHolder.warningView.setText(ResourceIdBlockB.msg_send_failed_img_not_exists);
                        viewHolder.warningView.setVisibility(View.VISIBLE);
                    }
                    break;
                case (-5):
                    if (viewHolder.warningView != null) {
                        viewHolder.warningView.setText(ResourceIdBlockB.msg_send_failed_forbid_img);
                        viewHolder.warningView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    if (viewHolder.warningView != null) {
                        viewHolder.warningView.setVisibility(View.GONE);
                    }

            }
        }
    }

    /**
     * Status 3 or 4 shows the retry icon. Status 1 starts a send from inside binding, and it is
     * set to 2 first so that the next rebind only shows the mask instead of sending again. For
     * example, a new message goes 1 to 2 here, then 0 or 3/4 in the sender callbacks, and the mask
     * clears on the next bind.
     */
    public final void bindSendStatus(ViewHolder viewHolder, ChatMsg msg, int position) {
        if (msg == null) {
            return;
        }
        int status = msg.getMsgStatus();
        if (4 == status || 3 == status) {// 发送失败
            viewHolder.sendStatusIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sendStatusIcon.setVisibility(View.GONE);
        }
        if (1 == status) {// 待发送
            viewHolder.contentView.setImageMaskVisible(true);
            msg.setMsgStatus(2);
            chatManager.send(guestInfo.uin, msg, guestInfo);
        } else if (2 == status) {// 正在发送
            viewHolder.contentView.setImageMaskVisible(true);
        } else {
            viewHolder.contentView.setImageMaskVisible(false);
        }
    }

    /**
     * bindSendStatus runs first, so binding a pending row is what triggers its send. The holder
     * argument is overwritten with the row's tag, and callers pass null.
     */
    public final View bindLeftItem(View convertView, int position, ViewHolder viewHolder) {
        convertView = createLeftViewHolder(convertView);
        viewHolder = (ViewHolder) convertView.getTag();

        ChatMsg curMsg = getItemAt(position);
        viewHolder.time = curMsg != null ? curMsg.getTime() : "";

        bindSendStatus(viewHolder, curMsg, position);
        bindSelfVipIcon(viewHolder, curMsg);
        bindListeners(viewHolder, curMsg, false);
        applySkin(convertView, viewHolder);
        bindMessageText(viewHolder, curMsg, false);
        bindTimeHeader(viewHolder, position);
        bindAvatar(viewHolder, curMsg);
        bindImageMessage(viewHolder, curMsg);
        bindErrorTips(viewHolder, curMsg);
        bindSelectCheckbox(viewHolder, curMsg);
        return convertView;
    }

    /**
     * Same chain as bindLeftItem but with bindVipIcon and bindWarning and without send handling,
     * because the right layout has no status icon.
     */
    public final View bindRightItem(View convertView, int position, ViewHolder viewHolder) {
        convertView = createRightViewHolder(convertView);
        viewHolder = (ViewHolder) convertView.getTag();

        ChatMsg curMsg = getItemAt(position);
        viewHolder.time = curMsg != null ? curMsg.getTime() : "";

        bindVipIcon(viewHolder, curMsg);
        bindListeners(viewHolder, curMsg, true);
        applySkin(convertView, viewHolder);
        bindMessageText(viewHolder, curMsg, true);
        bindTimeHeader(viewHolder, position);
        bindAvatar(viewHolder, curMsg);
        bindImageMessage(viewHolder, curMsg);
        bindWarning(viewHolder, curMsg);
        bindSelectCheckbox(viewHolder, curMsg);
        return convertView;
    }

    /**
     * retView is ignored and a new indicator view is built on every call. Dismissing removes the
     * item at the position captured when it was bound.
     */
    public final View createStrangerView(View retView, final int position) {
        return StrangerIndicatorViewHolder.createViewHolder(context, () -> {
            removeAt(position);
            notifyDataSetChanged();
        }, getItemAt(position));
    }

    // Binds the selection checkbox of a message item
    public final void bindSelectCheckbox(final ViewHolder viewHolder, final ChatMsg msg) {
        if (listener == null) {
            ViewUtils.setVisibleOrGone(viewHolder.checkBox, false);
            return;
        } else {
            ViewUtils.setVisibleOrGone(viewHolder.checkBox, selectMode);
            if (listener.isSelected(msg.msgId)) {
                viewHolder.selected = true;
                ViewUtils.setBackgroundResourceValue(
                        viewHolder.checkBox, MsgLayoutIds.checkbox_selected);
                selectedMsgs.add(msg);
            } else {
                viewHolder.selected = false;
                ViewUtils.setBackgroundResourceValue(
                        viewHolder.checkBox,
                        MsgLayoutIds.checkbox_unselected);
            }
        }
        // Each click flips both the set entry and the icon, reports the new size, and then inverts
        // selected to match.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                EventCollector.getInstance().onViewClickedBefore(paramView);
                if (viewHolder.selected) {
                    selectedMsgs.remove(msg);
                    ViewUtils.setBackgroundResourceValue(viewHolder.checkBox,
                            MsgLayoutIds.checkbox_unselected);
                } else {
                    selectedMsgs.add(msg);
                    ViewUtils.setBackgroundResourceValue(viewHolder.checkBox,
                            MsgLayoutIds.checkbox_selected);
                }
                if (listener != null) {
                    listener.onSelectedCountChanged(selectedMsgs.size());
                }
                viewHolder.selected = !viewHolder.selected;
                EventCollector.getInstance().onViewClicked(paramView);
            }
        });
    }

    /**
     * The time extra is in seconds, formatted as a string.
     */
    public final void sendRefreshBroadcast(String uin, String content) {
        Intent intent = new Intent();
        intent.setAction("refresh_msg_list");
        intent.putExtra("com.tencent_news_list_item_uin", uin);
        intent.putExtra("content", content);
        intent.putExtra("time", System.currentTimeMillis() / 1000 + "");
        BroadcastUtil.sendBroadcastSafely(context, intent);
    }

    /**
     * Result callbacks arrive on the shared sender's listener and update the same ChatMsg objects
     * the list holds, then redraw the list.
     */
    public final void initChatManager() {
        chatManager = ChatSender.getInstance();
        chatManager.setListener(new ChatSender.Listener() {
            @Override
            public void onSendSuccess(final ChatMsg msgInfo, final String sendPicName, String sensitiveTips) {
                if (msgInfo == null) {
                    return;
                }
                // Status 0 makes later binds clear the mask and load the picture remotely.
                msgInfo.setMsgStatus(0);
                notifyRefresh(ChatMsgAdapter.this, getGuestInfo(ChatMsgAdapter.this).uin, msgInfo.getMsg());
                if (!"".equals(msgInfo.getImgUrl())) {
                    // The bitmap cached under the local path's hash is moved to the hash of
                    // sendPicName. The following swap of path and imgUrl makes the next
                    // loadRemoteImage find it in the cache, and lets openImagePreview still use
                    // the local file.
                    String p1 = StringUtil.md5OfString(msgInfo.getImgUrl());
                    Bitmap bmp = getImageCache(ChatMsgAdapter.this).getBitmap(p1);
                    if (bmp != null) {
                        getImageCache(ChatMsgAdapter.this).removeBitmap(p1);
                        getImageCache(ChatMsgAdapter.this).putBitmap(StringUtil.md5OfString(sendPicName), bmp);
                    }
                }
                msgInfo.setPath(msgInfo.getImgUrl());
                msgInfo.setImgUrl(sendPicName);
                if (listener != null) {
                    listener.onSelectionChanged();
                }
                notifyDataSetChanged();
                trackSendSuccess(ChatMsgAdapter.this, msgInfo);
                showSensitiveWarning(ChatMsgAdapter.this, sensitiveTips);
            }

            @Override
            public void onSendError(String errorCode, String errorTips, String reqVer, String sensitiveTips, ChatMsg msgInfo) {
                if (errorCode == null || msgInfo == null) {
                    return;
                }
                // Status 3 is the default failure. Codes -3, -4 and -5 instead set status 4 with
                // the matching error type for bindErrorTips, and codes "1" and "2" keep status 3
                // but store the server tips as warning.
                msgInfo.setMsgStatus(3);
                if ("-3".equals(errorCode)) {
                    msgInfo.setErrorType(-3);
                    msgInfo.setMsgStatus(4);
                    notifyRefresh(ChatMsgAdapter.this, getGuestInfo(ChatMsgAdapter.this).uin, msgInfo.getMsg());
                } else if ("-4".equals(errorCode)) {
                    msgInfo.setErrorType(-4);
                    msgInfo.setMsgStatus(4);
                    notifyRefresh(ChatMsgAdapter.this, getGuestInfo(ChatMsgAdapter.this).uin, msgInfo.getMsg());
                } else if ("-5".equals(errorCode)) {
                    msgInfo.setErrorType(-5);
                    msgInfo.setMsgStatus(4);
                    notifyRefresh(ChatMsgAdapter.this, getGuestInfo(ChatMsgAdapter.this).uin, msgInfo.getMsg());
                }
                if ("2".equals(errorCode) || "1".equals(errorCode)) {
                    msgInfo.setErrorType(StringUtil.parseIntOrZero(errorCode));
                    msgInfo.warning = errorTips;
                    notifyRefresh(ChatMsgAdapter.this, getGuestInfo(ChatMsgAdapter.this).uin, msgInfo.getMsg());
                }
                // When no tips were stored, warning falls back to reqVer, which is also shown as a
                // toast and reported when it is non-empty.
                if (TextUtils.isEmpty(msgInfo.warning)) {
                    msgInfo.warning = reqVer;
                }
                if (listener != null) {
                    listener.onSelectionChanged();
                }
                notifyDataSetChanged();
                if (!TextUtils.isEmpty(reqVer)) {
                    reportErrorTips(ChatMsgAdapter.this, reqVer);
                    ToastHelper2.getInstance().showFor(reqVer, Toast.LENGTH_LONG);
                }
                showSensitiveWarning(ChatMsgAdapter.this, sensitiveTips);
            }
        });
    }

    /**
     * Runs on every bind so recycled rows follow the current skin. Right bubbles get white text,
     * left bubbles the primary text color.
     */
    public final void applySkin(View convertView, ViewHolder viewHolder) {
        if (viewHolder.type == ViewHolder.getRightType()) {
            SkinHelper.setTextColorRes(viewHolder.contentView.getTextView(),
                    AttrRes2.white);
            SkinHelper.setViewBackgroundRes(viewHolder.contentView,
                    MsgLayoutIds.bubble_right);
        } else if (viewHolder.type == ViewHolder.getLeftType()) {
            SkinHelper.setViewBackgroundRes(viewHolder.contentView,
                    MsgLayoutIds.bubble_left);
            SkinHelper.setTextColorRes(viewHolder.contentView.getTextView(),
                    AttrRes2.primaryTextColor);
        }
        SkinHelper.setViewBackgroundRes(convertView, AttrRes2.bg_page);
    }

    /**
     * Only the first menu item is handled; it copies the message text and confirms with a toast.
     */
    public final void showMessageMenu(final ChatMsg msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("我的消息");
        builder.setItems(BoolResIds.chatMsgMenuItems, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                if (paramInt == 0) {
                    DeviceInfo2.copyToClipboard(msg.getMsg());
                    ToastHelper2.getInstance().showDefault("复制成功");
                }
            }
        });

        final AlertDialog dialog = builder.create();
        if (dialog != null) {
            ViewUtils.setOverScrollModeIfSupported(dialog.getListView(),
                    View.OVER_SCROLL_NEVER);
            dialog.show();
        }
    }

    /**
     * isSelected is queried on every checkbox bind, onSelectedCountChanged after each toggle, and
     * onSelectionChanged after each send result.
     */
    public interface SelectionListener {
        boolean isSelected(String msgId);

        void onSelectedCountChanged(int count);

        void onSelectionChanged();
    }

    /**
     * Copies coral_uid and suid from the first entry into guestInfo; a non-empty suid is what
     * enables the avatar click. An empty array throws inside the try and is only logged.
     */
    public void setGuestInfos(GuestInfo[] arrGuestInfos) {
        guestInfos = arrGuestInfos;
        if (guestInfos != null) {
            try {
                if (guestInfos[0] != null) {
                    guestInfo.coral_uid = guestInfos[0].getCoral_uid();
                    guestInfo.suid = guestInfos[0].getSuid();
                }
            } catch (Exception e) {
                SLog.e(e);
            }
        }
    }

    /**
     * Removes the listener from the shared sender, so later send results no longer update this
     * adapter.
     */
    public void cancelPendingSend() {
        if (chatManager != null) {
            chatManager.setListener(null);
        }
    }

    /**
     * Serializes the selected messages as a JSON array string.
     */
    public String getSelectedMsgsJson() {
        List<JSONObject> list = new ArrayList<>();
        try {
            for (ChatMsg msg : selectedMsgs) {
                JSONObject object = new JSONObject();
                object.put("msgId", msg.msgId);
                if (!TextUtils.isEmpty(msg.msg)) {
                    String suid = "";
                    if (msg.suid != null) {
                        suid = msg.suid;
                    }
                    object.put("words", msg.sender + "(" + suid + "):" + msg.msg);
                }
                if (!TextUtils.isEmpty(msg.imgUrl)) {
                    object.put("picture", Arrays.asList(new String[]{msg.imgUrl}).toString());
                }
                list.add(object);
            }
        } catch (JSONException e) {
        }
        return list.toString();
    }

    /**
     * Both methods delegate to the shared sender's ready state.
     */
    public boolean hasMore() {
        return chatManager.isReady();
    }

    public void stopChat() {
        chatManager.markReady();
    }

    // 发送请求，标记已经被读到消息
    public void reportReadMessages() {
        if (CollectionUtils.isEmpty(unreadMsgIds)) {
            return;
        }
        new TNRequest.PostRequest<String>(UrlConstants.writeHostUrl + "gw/msgbox/readReport")
                .addBodyParams("msg_ids", CollectionUtils.joinWithComma(unreadMsgIds))
                .addBodyParams("utype", "0")
                .jsonParser(new StringParser<String>() {
                    @Override
                    public String parse(String data) throws Exception {
                        return null;
                    }
                })
                .response(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(TNRequest<String> request, CommandResult<String> result) {

                    }

                    @Override
                    public void onError(TNRequest<String> request, CommandResult<String> result) {

                    }

                    @Override
                    public void onCanceled(TNRequest<String> request, CommandResult<String> result) {

                    }
                }).build().start();
    }

    /**
     * 上报发送成功
     * @param msgInfo
     */
    public final void reportSendSuccess(ChatMsg msgInfo) {
        //总发送成功量
        new ReportEvent2.ReportEventBuilder()
                .setId("ev_message_success")
                .putParam("recipient_suid", msgInfo.suid)
                .putParam("is_sender_creator", msgInfo.senderIsOm ? 1 : 0)
                .putParam("is_recipient_creator", msgInfo.receiverIsOm ? 1 : 0)
                .report();
    }

    /**
     * 上报文案曝光
     * @param errorTips
     */
    public final void trackErrorTips(String errorTips) {
        // A fresh View, not added to any layout, is bound to the window's decor view and tagged
        // "em_hint", and then the exposure is reported on it with the tips as a parameter.
        View view = new View(context);
        AutoReportKt.bindViewReport(view, ViewUtils.getWindowDecorView(context));
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(view, "em_hint")
                .report();
        Map<String, Object> params = new HashMap<>();
        params.put("errorTips", errorTips);
        ElementReporter.reportExposure(view, params);
    }

    /**
     * These static helpers take the adapter explicitly; the sender listener and click handlers
     * call them with ChatMsgAdapter.this.
     */
    public static void notifyRefresh(ChatMsgAdapter chatMsgAdapter, String uin, String content) {
        chatMsgAdapter.sendRefreshBroadcast(uin, content);
    }

    public static GuestInfo getGuestInfo(ChatMsgAdapter adapter) {
        return adapter.guestInfo;
    }

    /**
     * Returns the live set itself, typed raw, so changes made by a caller affect the adapter's
     * selection.
     */
    public static LinkedHashSet getSelectedMsgs(ChatMsgAdapter adapter) {
        return adapter.selectedMsgs;
    }

    public static SoftBitmapCache getImageCache(ChatMsgAdapter adapter) {
        return adapter.imageCache;
    }

    public static SelectionListener getListener(ChatMsgAdapter adapter) {
        return adapter.listener;
    }

    public static void trackSendSuccess(ChatMsgAdapter adapter, ChatMsg msgInfo) {
        adapter.reportSendSuccess(msgInfo);
    }

    public static void showSensitiveWarning(ChatMsgAdapter adapter, String sensitiveTips) {
        adapter.showSensitiveDialog(sensitiveTips);
    }

    public static void reportErrorTips(ChatMsgAdapter adapter, String errorTips) {
        adapter.trackErrorTips(errorTips);
    }

    public static void handleImageClick(ChatMsgAdapter chatMsgAdapter, ChatMsg chatMsg) {
        chatMsgAdapter.openImagePreview(chatMsg);
    }

}
