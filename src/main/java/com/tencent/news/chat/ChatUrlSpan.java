/*
 * Clickable, underlined link span for chat text that sends a tap to the viewer's own media page,
 * to a mini program or to a general router destination, then reports the click together with its
 * URL. The public constructor appends an openid query parameter holding the device id before it
 * stores the URL. The span can be written to and rebuilt from a Parcel, which carries the text,
 * the URL and the isOther flag but not the Context, so a span rebuilt from a Parcel has no
 * Context.
 */
package com.tencent.news.chat;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.managers.jump.SchemeUrlBuilder;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utilshelper.DeviceIdHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 可点击的链接span，同时记录url的地址。
 */
public class ChatUrlSpan extends ClickableSpan implements Parcelable {
    private String mText;
    private String mURL;
    private boolean mIsOther;
    private Context mContext;

    /**
     * Reads the fields in the order writeToParcel writes them: text, URL, then a byte where 1
     * means isOther.
     */
    public ChatUrlSpan(Parcel in) {
        mText = in.readString();
        mURL = in.readString();
        mIsOther = in.readByte() == 1;
    }

    public static final Parcelable.Creator<ChatUrlSpan> CREATOR = new Parcelable.Creator<ChatUrlSpan>() {
        @Override
        public ChatUrlSpan createFromParcel(Parcel parcel) {
            return new ChatUrlSpan(parcel);
        }

        @Override
        public ChatUrlSpan[] newArray(int i) {
            return new ChatUrlSpan[i];
        }
    };

    public ChatUrlSpan(Context context, String text, String url, boolean isOther) {
        // The openid parameter is added before storing, so getURL, navigation and the click report
        // all use the extended URL.
        url = UrlUtils.appendQueryParam(url, "openid", DeviceIdHelper.getDeviceId());
        mContext = context;
        mText = text;
        mURL = url;
        mIsOther = isOther;
    }

    /**
     * For example, a URL carrying toMine=1 opens the current user's media page instead of the URL
     * itself.
     */
    public static boolean isToMinePage(String url) {
        return StringUtil.isSameOrBothEmpty(UrlUtils.getQueryParam(url, "toMine"), "1");
    }

    public String getURL() {
        return mURL;
    }

    @Override
    public void onClick(@NonNull View view) {
        // toMine is checked before the mini-app test, so a mini-app URL that also carries toMine=1
        // opens the media page.
        if (isToMinePage(mURL)) {
            QNRouter.build(mContext, SchemeUrlBuilder.buildMediaUrlBySuid(UserInfoManager.getSuid2(), "qqnews"))
                    .navigate();
        } else if (UrlUtils.isMiniAppUrl(mURL)) {
            ChatHelperKt.toMiniProgram(mURL);
        } else {
            QNRouter.build(mContext, mURL)
                    .navigate();
        }
        // The report runs after whichever navigation branch was taken, with the full stored URL.
        Map<String, Object> data = new HashMap<>();
        data.put("msg_url", mURL);
        ElementReporter.reportVirtualElement(view, "em_message", data);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Links in others' messages use the #2b81ff colour and links in the user's own messages
        // use white, both underlined.
        textPaint.setColor(Color.parseColor(mIsOther ? "#2b81ff" : "#ffffff"));
        textPaint.setUnderlineText(true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mText);
        parcel.writeString(mURL);
        // The boolean is stored as byte 1 or 0, which the Parcel constructor turns back by
        // comparing with 1.
        parcel.writeByte((byte) (mIsOther ? 1 : 0));
    }

    public void onLongClick(View view) {
        //暂不支持对URL进行长按操作,拷贝、启动。
    }
}
