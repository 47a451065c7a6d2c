/*
 * Wraps a server response for a new-user event and decides whether it describes a web-page popup
 * or a commercial card. isValid is the base gate (inherited ret must be 0 and data present);
 * isPopDialog adds checks on the activity, and the popup getters return 0 or "" unless it passes.
 * isCard checks separately for show type "2" and a complete card whose image and jump URLs pass
 * isHttpUri. The raw card and activity getters check only isValid, and the countdown getter checks
 * nothing beyond null.
 */
package com.tencent.news.ui.newuser.h5dialog.data;

import android.net.Uri;

import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

import javax.annotation.Nullable;

public class UserEventReportData extends TNBaseModel {

    private static final long serialVersionUID = 559900818549375789L;

    public RetData data;

    public String info;

    /**
     * 无效活动判断
     */
    public boolean isValid() {
        // Any non-zero ret or missing payload makes every method that calls this report false,
        // null, 0 or "".
        if (ret != 0 || data == null) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否是弹窗卡片
     */
    public boolean isPopDialog() {
        if (!isValid()) {
            return false;
        }
        // The id, h5 and show_type strings must all be non-empty before the h5 value is even
        // parsed.
        if (data == null || data.activity == null || StringUtil.isEmpty(data.activity.id) || StringUtil.isEmpty(data.activity.h5)
            || StringUtil.isEmpty(data.activity.show_type)) {
            return false;
        }
        // A non-empty h5 value that does not pass isHttpUri still rejects the popup.
        if (!StringUtil.isHttpUri(Uri.parse(data.activity.h5))) {
            return false;
        }
        return true;
    }

    public int getDailyShowTime() {
        if (!isPopDialog()) {
            return 0;
        }
        // parseIntOr falls back to 0, so "3" yields 3 while a missing or unparsable value yields
        // 0, the same as an invalid popup.
        return StringUtil.parseIntOr(data.activity.daily_show_times, 0);
    }

    public String getDialogUrl() {
        if (!isPopDialog()) {
            return "";
        }
        return data.activity.h5;
    }

    public int getAutoCloseSecond() {
        if (!isPopDialog()) {
            return 0;
        }
        return StringUtil.parseIntOr(data.activity.auto_close_seconds, 0);
    }

    /**
     * 判断是否是卡片
     */
    public boolean isCard() {
        if (!isValid()) {
            return false;
        }
        // This path does not depend on isPopDialog, so a card can be valid without an h5 URL; show
        // type is read through getShowType and must equal "2".
        if (data == null
            || data.activity == null
            || !StringUtil.isSameOrBothEmpty("2", data.activity.getShowType())
            || data.commercial_card == null
            || StringUtil.isEmpty(data.commercial_card.getImgUrl())
            || StringUtil.isEmpty(data.commercial_card.getDumpUrl())
            || StringUtil.isEmpty(data.commercial_card.getButtonDesc())) {
            return false;
        }
        // Both the image URL and the jump URL must pass isHttpUri; failing either one rejects the
        // card.
        if (!StringUtil.isHttpUri(Uri.parse(data.commercial_card.getImgUrl()))) {
            return false;
        }
        if (!StringUtil.isHttpUri(Uri.parse(data.commercial_card.getDumpUrl()))) {
            return false;
        }
        return true;
    }

    public @Nullable
    CommercialCard getCommercialCardInfo() {
        if (!isValid()) {
            return null;
        }
        // The card is returned whenever it exists in a valid response, even when isCard would
        // reject it.
        if (data != null && data.commercial_card != null) {
            return data.commercial_card;
        }
        return null;
    }

    @Nullable
    public H5DialogConfig.DialogProperties getActivity() {
        if (!isValid()) {
            return null;
        }
        if (data != null && data.activity != null) {
            return data.activity;
        }
        return null;
    }

    public String getActivityId() {
        if (getActivity() == null) {
            return "";
        }
        // Each getActivity call re-runs isValid, so both calls see the same result unless the
        // fields change in between.
        return getActivity().getId();
    }

    public String getPopType() {
        if (!isPopDialog()) {
            return "";
        }
        return data.activity.show_type;
    }

    @Nullable
    public CountDownText getCountDownTimer() {
        // No isValid check here, so countdown text is returned even when ret is non-zero.
        if (data != null && data.countdown_timer != null) {
            return data.countdown_timer;
        }
        return null;
    }

    public static class CommercialCard implements Serializable{

        public String id;
        public String title;
        public int type;
        public String img_url;
        public String dump_url;
        public String button_desc;
        public String feedback_desc;
        public String feedback_event;

        public String getId() {
            // A non-empty id is returned as is; a null id becomes an empty string.
            if (!StringUtil.isEmpty(id)) {
                return id;
            }
            return StringUtil.nullToEmpty(id);
        }

        public String getImgUrl() {
            return StringUtil.nullToEmpty(img_url);
        }

        public String getDumpUrl() {
            return StringUtil.nullToEmpty(dump_url);
        }

        public int getType() {
            return type;
        }

        public String getButtonDesc() {
            return StringUtil.nullToEmpty(button_desc);
        }

        public String getFeedbackDesc() {
            return StringUtil.nullToEmpty(feedback_desc);
        }

        public String getFeedbackEvent() {
            return StringUtil.nullToEmpty(feedback_event);
        }

        public String getTitle() {
            return StringUtil.nullToEmpty(title);
        }

        public void setFeedbackEvent(String feedback_event) {
            this.feedback_event = feedback_event;
        }
    }

    public static class RetData implements Serializable{

        public H5DialogConfig.DialogProperties activity;
        public CommercialCard commercial_card;
        public CountDownText countdown_timer;
    }

    public static class CountDownText implements Serializable{

        private static final long serialVersionUID = -337196094317804869L;
        public String countdown_tips;
        public String message;
    }
}
