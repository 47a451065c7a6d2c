/*
 * Shows one guest entry in an attention list: a portrait, a nickname and a selection overlay that
 * is hidden unless the bound guest is selected. Every constructor ends in init, which inflates the
 * layout, finds the portrait and nickname views, builds the overlay and places it inside the
 * portrait, then finds the root view used for padding. setData later fills these views from a
 * GuestInfo and keeps that object for getData. Each method first asks PatchRedirectCenter for a
 * redirector under its own id, and when one is returned the call goes to it and the local body is
 * skipped.
 */
package com.tencent.news.topic.recommend.ui.view.v2.itemtype;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.mainpage.tab.recommend.RecommendAttrIds;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.api.size.Size;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class AttentionListItemSingleGuestView extends RelativeLayout {
    private PortraitView mCpIcon;
    private TextView mCpNick;
    private RelativeLayout mCpRoot;
    private GuestInfo mData;
    /**
     * The selection overlay is built in code rather than taken from the layout, and it stays null
     * until initSelectMask runs.
     */
    private ImageView mSelected2;

    public AttentionListItemSingleGuestView(final Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5912, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // When a redirector takes the constructor, init is not run here, so the view fields stay
        // null unless the redirector sets them.
        init();
    }

    public AttentionListItemSingleGuestView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5912, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public AttentionListItemSingleGuestView(final Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5912, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyle)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5912, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(RecommendLayoutIds.RECOMMEND_LAYOUT_ID_1, this, true);
        this.mCpIcon = (PortraitView) findViewById(ResIds.cpIcon);
        this.mCpNick = (TextView) findViewById(ResIds.cpNick);
        // The overlay must exist before the addView call below, which would otherwise add a null
        // child.
        initSelectMask();
        Size size = PortraitSize.LARGE2.getPortraitSize();
        // The overlay is inserted at child index 1 of the portrait and sized to the LARGE2
        // portrait, the same size that setCpIconUrl gives the portrait data, so it covers the
        // avatar.
        this.mCpIcon.addView(this.mSelected2, 1, new RelativeLayout.LayoutParams((int) size.getWidth(), (int) size.getHeight()));
        this.mCpRoot = (RelativeLayout) findViewById(ResIds.cpRoot);
    }

    private void initSelectMask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5912, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        ImageView imageView = new ImageView(getContext());
        this.mSelected2 = imageView;
        imageView.setImageResource(RecommendAttrIds.RECOMMEND_ATTR_ID);
        // 8 is View.GONE, so the overlay starts hidden until setData binds a selected guest.
        this.mSelected2.setVisibility(8);
        this.mSelected2.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Builds the portrait data from the URL, the VIP level and the nickname as its text. If the
     * portrait was not found it returns false and changes nothing; otherwise the portrait is
     * always set, and the result is true only when the URL is empty.
     */
    private boolean setCpIconUrl(String iconUrl, int vipLevel, String vipDesc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5912, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, new Object[]{this, iconUrl, Integer.valueOf(vipLevel), vipDesc});
        }
        if (this.mCpIcon == null) {
            return false;
        }
        this.mCpIcon.setData(VipPortraitBuilder.create4().setTag(iconUrl).setText(vipDesc).setVipResource(vipLevel).setSizeConfig(PortraitSize.LARGE2).build());
        return StringUtil.isEmpty(iconUrl);
    }

    public GuestInfo getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5912, (short) 8);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 8, this);
        }
        return this.mData;
    }

    public void setData(GuestInfo data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5912, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, data);
            return;
        }
        // A null guest leaves both the views and the stored data unchanged.
        if (data == null) {
            return;
        }
        this.mData = data;
        String nick = data.getNick();
        this.mCpNick.setText(nick);
        SkinHelper.setTextColorRes(this.mCpNick, AttrRes2.attrGroup4Sub6);
        this.mData.debuggingPortrait();
        setCpIconUrl(data.getHead_url(), data.getVipTypeNew(), nick);
        // 0 is View.VISIBLE and 8 is View.GONE, so the overlay follows isSelected on every bind,
        // which also hides it when a reused view gets an unselected guest.
        ViewUtils.setVisibilityValue(this.mSelected2, this.mData.isSelected ? 0 : 8);
    }

    public void setTopPadding(int paddingTop) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5912, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, paddingTop);
            return;
        }
        // Replaces all of the root's padding, so left, right and bottom become 0. The root is
        // found in init, which must have run first.
        this.mCpRoot.setPadding(0, paddingTop, 0, 0);
    }
}
