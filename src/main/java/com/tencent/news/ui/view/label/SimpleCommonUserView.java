/*
 * Shows a user's avatar in a rounded image, with an optional VIP badge beside it, filled from a
 * GuestInfo. Every constructor leads into the three-argument one. That constructor stores the
 * Context and runs init, which inflates the layout and looks up the two image views, so setData
 * may only be called once construction is done. Each method first asks PatchRedirectCenter for a
 * redirector and, when one is returned, hands the call to it instead of running its own body.
 */
package com.tencent.news.ui.view.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class SimpleCommonUserView extends FrameLayout {
    private Context mContext;
    /**
     * Badge image, made visible only when the guest has a non-empty vip_icon.
     */
    private AsyncImageView mLeftIconFlag;
    private RoundedAsyncImageView mMediaIcon;

    public SimpleCommonUserView(@NonNull Context context) {
        // Goes through the two-argument constructor, so inflation has already finished before the
        // redirector check below runs.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28212, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    private int getLayoutID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28212, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, (Object) this)).intValue();
        }
        // Layout inflated by initView; it must contain the mediaIcon and leftIconFlag views that
        // initView looks up.
        return NewsListResourceIds.simpleCommonUserViewLayout;
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28212, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
        } else {
            // The views are created first so that anything initListener might set up already has
            // them; without a redirector, initListener does nothing.
            initView();
            initListener();
        }
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28212, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
        }
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28212, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
            return;
        }
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below can reach them.
        LayoutInflater.from(this.mContext).inflate(getLayoutID(), this, true);
        this.mMediaIcon = (RoundedAsyncImageView) findViewById(ResIds.mediaIcon);
        this.mLeftIconFlag = (AsyncImageView) findViewById(ListResourceIds.leftIconFlag);
    }

    public void setData(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28212, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this, (Object) guestInfo);
        } else if (guestInfo != null) {
            // The avatar resource GuestInfoUtils picks for this guest is passed to setUrl together
            // with the head URL.
            int avatarResByGuest = GuestInfoUtils.getAvatarResByGuest(guestInfo);
            this.mMediaIcon.setUrl(guestInfo.getHead_url(), ImageType.SMALL_IMAGE, avatarResByGuest);
            // With no badge URL the flag is hidden (8 is View.GONE) and the method returns, so a
            // reused view does not keep an earlier guest's badge.
            if (StringUtil.isEmpty(guestInfo.vip_icon)) {
                ViewUtils.setVisibility(this.mLeftIconFlag, 8);
                return;
            }
            ViewUtils.setVisibility(this.mLeftIconFlag, 0);
            // The badge is made visible (0) and loaded from both the day and night icon URLs,
            // aligned by vip_place.
            ListImageUtils.loadAlignedImage(guestInfo.vip_icon, guestInfo.vip_icon_night, this.mLeftIconFlag, guestInfo.vip_place);
        }
    }

    public SimpleCommonUserView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28212, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public SimpleCommonUserView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28212, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // mContext must be assigned before init, because initView inflates with it; when a
        // redirector is present neither step runs.
        this.mContext = context;
        init();
    }
}
