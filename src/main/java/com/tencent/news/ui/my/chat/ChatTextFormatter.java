/*
 * Helpers for the chat screen: deciding whether to show a stranger label and turning URLs in
 * message text into clickable spans. Stranger ids live in a per-account SharedPreferences file as
 * one comma-joined string, each id followed by a comma. shouldShowStrangerIndicator reads that
 * list, may add the current target to it, and then checks the message list.
 */
package com.tencent.news.ui.my.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;

import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.chat.ChatUrlSpan;
import com.tencent.news.model.pojo.ChatMsg;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.NewsMsgList;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatTextFormatter {

    /**
     * The value looks like "a,b," with every id ending in a comma; an empty string means no
     * strangers recorded.
     */
    private static final String SP_KEY_MY_STRANGER_INDICATOR = "sp_key_my_stranger_indicator";
    /**
     * 陌生人标签开关（sp控制）
     */
    private static final String KEY_CHAT_STRANGER_INDICATOR_SP = "key_chat_stranger_indicator_sp";
    /**
     * 匹配网址的pattern
     */
    public static Pattern urlPattern = Pattern
            .compile("(http://|https://){1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr)[^\u4e00-\u9fa5\\s]*");

    /**
     * 需要显示陌生人标签
     *
     * @param msgList 单人聊天
     */
    public static boolean shouldShowStrangerIndicator(NewsMsgList msgList, List<ChatMsg> privateLetterMode) {
        //判断是否在列表中
        final String targetId = getTargetUserId(msgList);
        // Without a target id there is nothing to record or compare, so no label is shown.
        if (StringUtil.isEmpty(targetId)) {
            return false;
        }
        // The stored ids are one comma-joined string, so this tests for the whole comma-bounded id. Once an
        // id is recorded, the label is not shown for it again.
        if (("," + getStrangerIds()).contains("," + targetId + ",")) {
            return false;
        }

        //判断用户是否是老好友，如果是老好友不返回陌生人
        if (UserFocusCache.getInstance().containsId(targetId)) {
            return false;
        }

        //记录当前陌生人到sp中
        if (!ChatTextFormatter.isStrangerIndicatorOn()) {
            // Outside debug builds with the switch on, the target is recorded on its first check.
            // That call can still return true, but later calls return false because of the list
            // check above.
            recordStranger(targetId);
        }

        // Shows the label only for a conversation of 1 to 9 messages whose first message has flag
        // "1".
        return privateLetterMode != null
                && privateLetterMode.size() <= 9
                && privateLetterMode.size() > 0
                && isStrangerMsg(privateLetterMode.get(0));
    }

    public static boolean isStrangerMsg(ChatMsg msg) {
        // Needs the exact non-empty string "1"; a null message counts as not a stranger.
        return msg != null && StringUtil.isEqualNonEmpty(msg.flag, "1");
    }

    /**
     * 获取消息体对应的目标用户id
     *
     * @param msgList 消息体
     * @return 目标用户id
     */
    public static String getTargetUserId(NewsMsgList msgList) {
        // msgList must not be null. Only the first entry of the user info array is used, and "" is
        // returned when it is missing.
        if (msgList.getUserInfo() != null && msgList.getUserInfo().length > 0) {
            GuestInfo userInfo = msgList.getUserInfo()[0];
            return userInfo != null ? userInfo.getUserFocusId() : "";
        }
        return "";
    }

    /**
     * 获取陌生人id列表
     */
    public static String getStrangerIds() {
        return getChatPrefs().getString(SP_KEY_MY_STRANGER_INDICATOR, "");
    }

    /**
     * 记录陌生人，并用 , 分割
     */
    public static void recordStranger(String strangerId) {
        // Failures in reading or writing the preferences are logged and swallowed, so the caller
        // carries on either way.
        try {
            SharedPreferences chatPrefs = getChatPrefs();
            String store = chatPrefs.getString(SP_KEY_MY_STRANGER_INDICATOR, "");
            if (store == null) {
                store = "";
            }
            // A leading comma is added so the first id also matches. With the store "12,345," and
            // id "45", the text ",12,345," does not contain ",45,", so 45 is added.
            if (("," + store).contains("," + strangerId + ",")) {
                return;
            }
            // Appends the id plus a comma, so "12," becomes "12,45,"; apply() writes it
            // asynchronously.
            strangerId = store + strangerId + ",";  // 用,进行分割
            chatPrefs.edit().putString(SP_KEY_MY_STRANGER_INDICATOR, strangerId).apply();
        } catch (Exception e) {
            SLog.e(e);
        }
    }

    /**
     * 陌生人 聊天Sp文件
     */
    public static SharedPreferences getChatPrefs() {

        // The file name includes the current account's uin, so each signed-in account keeps its
        // own list.
        return AppUtil.getSharedPreferences("ChatMsgHelper_sp" + UserInfoManager.getUin2(), Context.MODE_PRIVATE);
    }


    /**
     * 功能：判断开关是否打开
     *
     * @return true 开关打开
     */
    public static boolean isStrangerIndicatorOn() {
        //动态打开陌生人开关
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean(KEY_CHAT_STRANGER_INDICATOR_SP, false);
    }

    /**
     * 文本是否包含有网址
     */
    public static boolean hasUrl(String content) {
        // A fresh matcher is made on each call, so no find state is shared with other calls.
        return urlMatcher(content).find();
    }

    public static Matcher urlMatcher(String content) {
        return urlPattern.matcher(content);
    }

    /**
     * 增加网址点击
     *
     * @param content    文本内容
     * @param context    上下文类型
     * @param isRedPoint 是否是红色链接
     * @return 处理后CharSequence
     */
    public static CharSequence linkifyUrls(String content, Context context, boolean isRedPoint) {
        if (StringUtil.isEmpty(content)) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(content);
        Matcher urlMatcher = urlMatcher(content);
        int count = 0;
        while (urlMatcher.find()) {
            String text = urlMatcher.group(0);
            ChatUrlSpan urlSpan = new ChatUrlSpan(context, text, text, isRedPoint);
            int start = content.indexOf(text);
            // count 为已截掉的前缀长度，用于换算回原文本中的位置
            spannableString.setSpan(
                    urlSpan,
                    start + count, start + count + text.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            content = content.substring(start + text.length());
            count += (start + text.length());
            urlMatcher = urlMatcher(content);
        }
        return spannableString;
    }
}
