/*
 * Builds a horizontal, vertically centred row from a TopUsersInfo: up to three avatar views, then
 * the title text, then an icon-font arrow, and reports an exposure event each time the row is
 * filled. setData is the entry point. With no info or an empty user list it hides the row and
 * returns false; otherwise it shows the row, clears the previous children and rebuilds them in
 * that order, so repeated calls never stack views. Each constructor and method first asks
 * PatchRedirectCenter for a redirector and skips its own body when one is returned;
 * getGeneLayoutParams and setData then return the redirector's value.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopUsersInfo;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.guest.view.OneUserView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class TopicUserGroup extends LinearLayout {
    /**
     * Avatar limit; addOneUserView checks the same value as the literal 3.
     */
    public static final int MAX_SIZE = 3;
    /**
     * Set by init from the constructor's context and used to create every child view.
     */
    private Context mContext;

    public TopicUserGroup(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    private void addOneUserView(@NonNull TopUsersInfo topUsersInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, topUsersInfo);
            return;
        }
        int i = 0;
        // Entries that are null or have an empty head URL are skipped and do not count toward the
        // limit.
        for (GuestInfo guestInfo : topUsersInfo.getUserList()) {
            if (guestInfo != null && !TextUtils.isEmpty(guestInfo.getHead_url())) {
                // The limit is checked only on an entry that would be added, so the loop stops at
                // the fourth usable user. Example: users A, null, B with an empty URL, C, D, E
                // give A, C and D ranks 1 to 3, and E ends the loop.
                if (i >= 3) {
                    return;
                }
                OneUserView oneUserView = new OneUserView(this.mContext);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DimenUtils.getDimens(ResourceIds.userHeadSize), DimenUtils.getDimens(ResourceIds.userHeadSize));
                // 16 is Gravity.CENTER_VERTICAL; each avatar is a userHeadSize square with
                // userHeadSpacing to its right.
                linearLayoutParams.gravity = 16;
                linearLayoutParams.setMargins(0, 0, DimenUtils.getDimens(ResourceIds.userHeadSpacing), 0);
                String head_url = guestInfo.getHead_url();
                // Incremented before setData so the rank passed in starts at 1.
                i++;
                oneUserView.setData(head_url, i);
                addView(oneUserView, linearLayoutParams);
            }
        }
    }

    private void addTitleText(@NonNull TopUsersInfo topUsersInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, topUsersInfo);
            return;
        }
        TextView textView = new TextView(this.mContext);
        ViewUtils.setText(textView, topUsersInfo.getTitle());
        ViewUtils.setTextSize(textView, DimenUtils.getDimens(ResourceIds.titleTextSize));
        SkinHelper.setTextColorRes(textView, AttrRes2.primaryTextColor);
        LinearLayout.LayoutParams geneLayoutParams = getGeneLayoutParams();
        // The right margin, taken from the rectRadius dimension, separates the title from the
        // arrow.
        geneLayoutParams.setMargins(0, 0, DimenUtils.getDimens(ResourceIds.rectRadius), 0);
        addView(textView, geneLayoutParams);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        // 0 is HORIZONTAL and 16 is CENTER_VERTICAL, so the children sit in one row centred on its
        // height.
        setOrientation(0);
        setGravity(16);
    }

    private void setRightArrow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        IconFontView iconFontView = new IconFontView(this.mContext);
        // Not clickable, so the icon itself does not take a tap that lands on it.
        iconFontView.setClickable(false);
        ViewUtils.setText(iconFontView, IconFontManager.resolveText(AppUtil.getString(ResourceIdTable.subTitleIcon)));
        ViewUtils.setTextSize(iconFontView, DimenUtils.getDimens(ResourceIds.titleTextSize));
        SkinHelper.setTextColorRes(iconFontView, AttrRes2.primaryTextColor);
        addView(iconFontView, getGeneLayoutParams());
    }

    /**
     * Returns a new wrap-content, vertically centred params object on each call, so a caller such
     * as addTitleText can change its margins without affecting other children.
     */
    public LinearLayout.LayoutParams getGeneLayoutParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 7);
        if (redirector != null) {
            return (LinearLayout.LayoutParams) redirector.redirect((short) 7, this);
        }
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        linearLayoutParams.gravity = 16;
        return linearLayoutParams;
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // 8 is GONE, so the hidden row takes no space.
        setVisibility(8);
    }

    /**
     * Returns whether the row is shown. The int goes into the report as is_ugc and the string as
     * its sub type; neither affects the views.
     */
    public boolean setData(TopUsersInfo topUsersInfo, String str, int i, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, topUsersInfo, str, Integer.valueOf(i), item);
        }
        if (topUsersInfo == null) {
            hide();
            return false;
        }
        // A non-null info with an empty user list is treated the same as null.
        if (CollectionUtils.isEmpty(topUsersInfo.getUserList())) {
            hide();
            return false;
        }
        show();
        // Clears the children of the previous call before rebuilding.
        removeAllViews();
        // True is still returned when no entry has a usable head URL; the row then holds only the
        // title and the arrow.
        addOneUserView(topUsersInfo);
        addTitleText(topUsersInfo);
        setRightArrow();
        // One "userHeadExp" exposure event per successful call, with page id "circlestar" and the
        // item attached.
        new BeaconEventBuilder("userHeadExp").put2("pageId", "circlestar").put2("is_ugc", i).withSubType(str).withItem(item).report();
        return true;
    }

    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // 0 is VISIBLE.
        setVisibility(0);
    }

    public TopicUserGroup(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init(context);
    }

    public TopicUserGroup(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9074, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init(context);
    }
}
