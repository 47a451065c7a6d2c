/*
 * Binds one guest entry of a topic's guest list to its row views. The constructor looks up the
 * avatar, name, description, VIP icon and badge, medal and follow button once, and onBindContent
 * casts the list item to GuestItem and passes it to bindGuest. bindGuest fills the views from the
 * item's GuestInfo, takes its text from getDisplayDesc, lets bindVipIcons choose where the VIP
 * image goes, and rearranges the layout depending on whether a description is shown. Every method
 * first asks PatchRedirectCenter for a redirector; if one is returned, the call is handed to it
 * and the method's own body is skipped.
 */
package com.tencent.news.topic.topic.guests;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.view.GuestFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.TopicViewIds;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class GuestViewHolder extends BaseViewHolder {
    public View container;
    public GuestFocusBtn followButton;
    public RoundedAsyncImageView headImage;
    public OneMedalView medalView;
    public TextView nickName;
    public AsyncImageView vipBadgeView;
    public TextView vipDescText;
    public AsyncImageView vipIconView;

    public GuestViewHolder(View view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8975, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        this.container = view.findViewById(TopicViewIds.guest_info_container);
        this.headImage = (RoundedAsyncImageView) view.findViewById(ResIds.guest_head_image);
        this.nickName = (TextView) view.findViewById(ResIds.guest_nick_name);
        this.vipDescText = (TextView) view.findViewById(ResIds.guest_desc);
        this.vipIconView = (AsyncImageView) view.findViewById(ResIds.vip_icon);
        this.vipBadgeView = (AsyncImageView) view.findViewById(ResIds.vip_badge);
        this.medalView = (OneMedalView) view.findViewById(ResIds.medal_view);
        this.followButton = (GuestFocusBtn) view.findViewById(ResIds.focus_btn);
    }

    @Override
    public void onBindContent(ListItemHolder eVar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8975, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, eVar);
            return;
        }
        // The cast assumes this holder is only bound with GuestItem entries; any other
        // ListItemHolder type throws ClassCastException here.
        bindGuest((GuestItem) eVar);
    }

    /**
     * Prefers the VIP description and falls back to the plain desc. It returns an empty string
     * rather than null when the guest is null or both texts are empty. For example, an empty
     * vipDesc with desc "Host" gives "Host".
     */
    public final String getDisplayDesc(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8975, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, guestInfo);
        }
        if (guestInfo == null) {
            return "";
        }
        if (!StringUtil.isEmpty(guestInfo.getVipDesc())) {
            return guestInfo.getVipDesc();
        }
        return !StringUtil.isEmpty(guestInfo.desc) ? guestInfo.desc : "";
    }

    public void bindGuest(GuestItem guestItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8975, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, guestItem);
            return;
        }
        GuestInfo guestInfo = guestItem.getGuestInfo();
        // Without guest info the method returns before touching any view, so the row keeps
        // whatever it showed from its previous bind.
        if (guestInfo == null) {
            return;
        }
        // The avatar loads as a small image, and GuestInfoUtils picks the fallback resource for
        // this guest.
        this.headImage.setUrl(guestInfo.getHead_url(), ImageType.SMALL_IMAGE, GuestInfoUtils.getAvatarResByGuest(guestInfo));
        this.nickName.setText(guestInfo.getNick());
        String displayDesc = getDisplayDesc(guestInfo);
        bindVipIcons(guestInfo);
        this.medalView.setMedalFromGuestInfo(guestInfo);
        // With no description the text is GONE, the avatar's top margin is zeroed, and the
        // container is centred vertically in its RelativeLayout parent (rule 15 is
        // CENTER_VERTICAL, -1 is TRUE). With a description the margin comes from a dimension
        // resource and the centring rule is cleared with 0. Both branches set every value, so a
        // reused row never carries the other layout over.
        if (StringUtil.isEmpty(displayDesc)) {
            this.vipDescText.setVisibility(8);
            ((RelativeLayout.LayoutParams) this.headImage.getLayoutParams()).topMargin = 0;
            ((RelativeLayout.LayoutParams) this.container.getLayoutParams()).addRule(15, -1);
        } else {
            this.vipDescText.setVisibility(0);
            this.vipDescText.setText(displayDesc);
            ((RelativeLayout.LayoutParams) this.headImage.getLayoutParams()).topMargin = AppUtil.getAppContext().getResources().getDimensionPixelOffset(ResourceIds.guest_head_top_margin);
            ((RelativeLayout.LayoutParams) this.container.getLayoutParams()).addRule(15, 0);
        }
        // No follow button for the current user
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            // The button is hidden and the method returns before any focus handler is created for
            // the current user.
            this.followButton.setVisibility(8);
            return;
        }
        // A new GuestFocusController is created on every bind and replaces the button's click
        // listener. The guest is its data provider, and the focus item is the topic converted to
        // an Item that carries this guest as its user info.
        BaseFocusBtnHandler topicFocusOperationHandler = new GuestFocusController(getContext(), guestInfo, this.followButton);
        topicFocusOperationHandler.setDataProvider(guestInfo);
        Item topicItem2Item = TopicItemModelConverter.topicItem2Item(guestItem.getTopicItem());
        topicItem2Item.setUserInfo(guestInfo);
        topicFocusOperationHandler.setFocusItem(topicItem2Item);
        this.followButton.setOnClickListener(topicFocusOperationHandler);
        // The button is made visible again explicitly, because an earlier bind of this holder for
        // the current user may have hidden it.
        this.followButton.setVisibility(0);
    }

    /**
     * The single vip_icon / vip_icon_night pair is drawn according to vip_place. It loads into
     * vipIconView when ListImageUtils reports left alignment and into vipBadgeView, centred, when
     * it reports right alignment. Each view is hidden when its alignment test fails, so a place
     * that matches neither hides both. A null guest leaves both views untouched.
     */
    public final void bindVipIcons(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8975, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, guestInfo);
            return;
        }
        if (guestInfo != null) {
            if (ListImageUtils.isLeftAlign(guestInfo.vip_place)) {
                guestInfo.isOM();
                ListImageUtils.loadImageByAlign(guestInfo.vip_icon, guestInfo.vip_icon_night, this.vipIconView, guestInfo.vip_place);
            } else {
                ImageView asyncImageView = this.vipIconView;
                if (asyncImageView != null) {
                    asyncImageView.setVisibility(8);
                }
            }
            if (ListImageUtils.isRightAlign(guestInfo.vip_place)) {
                ListImageUtils.loadCenteredImage(guestInfo.vip_icon, guestInfo.vip_icon_night, this.vipBadgeView);
                return;
            }
            ImageView asyncImageView2 = this.vipBadgeView;
            if (asyncImageView2 != null) {
                asyncImageView2.setVisibility(8);
            }
        }
    }
}
