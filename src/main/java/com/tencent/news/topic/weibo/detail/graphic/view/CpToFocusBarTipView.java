/*
 * A follow-guide bar for a content provider, built on CollectToFocusView. It shows the provider's
 * avatar URL, their nickname as the title and a description taken from remote config, and can open
 * the provider's guest space. Callers build it with a type tag and then call setData(item, cpInfo,
 * channelId, extra). That call keeps the item and passes the rest to the inherited setData.
 * setTextInfo and startCpActivity then read the inherited cpInfo, channelId, mTitle and mDesc
 * fields. Each member first checks PatchRedirectCenter under id 5419 and hands the call to a
 * registered redirector.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.favorite.focusfloat.CollectToFocusView;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.ViewUtils;

public class CpToFocusBarTipView extends CollectToFocusView {
    /**
     * Set only by the three-argument constructor; instances built through the other constructors
     * return null from getType.
     */
    public String mType;
    private Item mItem;

    public CpToFocusBarTipView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public CpToFocusBarTipView(@NonNull Context context, CloseListener closeListener, String type) {
        super(context, closeListener);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, closeListener, type);
            // Returning here skips the assignment below, so under redirection mType stays null
            // unless the redirector sets it.
            return;
        }
        this.mType = type;
    }

    public CpToFocusBarTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
        }
    }

    @Override
    public String getLeftIconUrl(GuestInfo cpInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, cpInfo);
        }
        // A null provider yields an empty string rather than null, so callers always get a
        // non-null URL.
        return cpInfo != null ? cpInfo.getHead_url() : "";
    }

    @Override
    public int getResourceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return WeiboLayoutIds.cpToFocusBarTipLayout;
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.initView();
    }

    public void setData(Item item, GuestInfo cpInfo, String channelId, PropertiesSafeWrapper extra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item, cpInfo, channelId, extra);
            return;
        }
        mItem = item;
        // The remaining arguments go to the inherited setData overload; setTextInfo and
        // startCpActivity later read the inherited cpInfo and channelId fields.
        setData(cpInfo, channelId, extra);
    }

    @Override
    public void setTextInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // cpInfo is dereferenced with no null check, so this may only run once a non-null provider
        // has been supplied.
        ViewUtils.setTextValue(mTitle, cpInfo.getNick());
        // The description comes from remote config rather than from the provider, so every
        // provider shows the same text.
        String desc = RemoteConfigValues.getSpreadFloatingFollowGuideDesc();
        ViewUtils.setTextValue(mDesc, desc);
    }

    @Override
    public void startCpActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Navigation is skipped when GuestInfoUtils.isAvailable rejects the provider, so nothing
        // opens for an unusable guest record.
        if (!com.tencent.news.oauth.GuestInfoUtils.isAvailable(cpInfo)) {
            return;
        }

        // The current context, provider and channel id are passed through the Services lookup,
        // with an empty string and null for the last two arguments.
        Services.callMayNull(UserMediaHelper.class, helper -> helper.openGuestSpaceAlt(getContext(), cpInfo, channelId, "", null));
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5419, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return mType;
    }
}
