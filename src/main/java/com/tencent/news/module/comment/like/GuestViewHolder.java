/*
 * Renders one guest row: avatar with an optional VIP mark, nickname, VIP text, medal and a follow
 * button, and opens the guest's page on tap. The constructor stores the Item and skin type, then
 * initViews looks up the child views and initFollowButton wires a GuestFocusController to the
 * follow button, so both fields must be set before initViews runs. onBindContent hands the
 * GuestListItem to bindData, which copies the guest into a new GuestInfo shared by the click
 * listener, portrait, follow controller and medal. A write-back event with code 3 replays the
 * follow action through that controller.
 */
package com.tencent.news.module.comment.like;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.api.vip.VipType;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.commentlist.CommentListService2;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class GuestViewHolder extends BaseViewHolder {
    public AsyncImageView avatarView;
    public CustomFocusBtn followButton;
    public GuestFocusController followHandler;
    public Item item;
    public OneMedalView medalView;
    public TextView nickView;
    public PortraitView portraitView;
    /**
     * Comes from the adapter's viewType and selects the row background in initViews.
     */
    public int skinType;
    public AsyncImageView vipIconView;
    public TextView vipDescView;

    public void bindData(GuestListItem guestListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18531, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, guestListItem);
            return;
        }
        GuestInfo guestInfo = guestListItem.getGuestInfo();
        // The copy carries only uin, coral_uid, suid, nick and head, plus the medal, sex as a
        // string and mediaid. VIP fields are read from the original guestInfo below, not from this
        // copy.
        GuestInfo guestInfo2 = new GuestInfo(guestInfo.uin, guestInfo.coral_uid, guestInfo.getSuid(), guestInfo.nick, guestInfo.head);
        guestInfo2.setMedal_info(guestInfo.getMedal_info());
        guestInfo2.sex = String.valueOf(guestInfo.sex);
        guestInfo2.mediaid = guestInfo.mediaid;
        // One listener is shared by the whole row, nickname, VIP text and portrait, so any of them
        // opens the same guest page.
        GuestClickListener guestClickListener = new GuestClickListener(guestInfo2);
        this.itemView.setOnClickListener(guestClickListener);
        this.nickView.setOnClickListener(guestClickListener);
        this.vipDescView.setOnClickListener(guestClickListener);
        this.portraitView.setOnClickListener(guestClickListener);
        // An empty vip_desc hides the text with GONE (8); otherwise the text is shown (0) and
        // filled.
        if (StringUtil.isEmpty(guestInfo.vip_desc)) {
            ViewUtils.setVisibilityValue(this.vipDescView, 8);
        } else {
            ViewUtils.setVisibilityValue(this.vipDescView, 0);
            this.vipDescView.setText(guestInfo.vip_desc);
        }
        this.nickView.setText(guestInfo.nick);
        guestInfo2.debuggingPortrait();
        this.portraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResByGuest(guestInfo2));
        VipPortraitBuilder text = VipPortraitBuilder.create4().setTag(guestInfo2.getHead_url()).setText(guestInfo2.getNick());
        PortraitSize portraitSize = PortraitSize.MIDDLE2;
        VipPortraitBuilder sizeConfig = text.setSizeConfig(portraitSize);
        // vip_place picks where the VIP mark goes. Right-aligned marks are drawn by vipIconView,
        // so the portrait gets VipType.NONE. Any other place, left-aligned included, puts the VIP
        // resource on the portrait.
        if (!ListImageUtils.isRightAlign(guestInfo.vip_place)) {
            sizeConfig.setVipResource(guestInfo.getVipTypeNew());
        } else {
            sizeConfig.setVipType2(VipType.NONE);
        }
        this.portraitView.setData(sizeConfig.build());
        // The current user's own row hides the follow button; other rows show it.
        if (GuestInfoUtils.isCurrentUser(guestInfo2)) {
            this.followButton.setVisibility(8);
        } else {
            this.followButton.setVisibility(0);
        }
        // The controller was created in initFollowButton; here it receives this row's guest, so a
        // follow click acts on whoever was bound last.
        this.followHandler.setDataProvider(guestInfo2);
        if (ListImageUtils.isRightAlign(guestInfo.vip_place)) {
            ListImageUtils.loadCenteredImage(guestInfo.vip_icon, guestInfo.vip_icon_night, this.vipIconView);
        } else if (this.vipIconView != null) {
            this.vipIconView.setVisibility(8);
        }
        this.medalView.setMedalFromGuestInfo(guestInfo2);
        // Left-aligned icons go into avatarView, which is hidden here for other alignments.
        if (ListImageUtils.isLeftAlign(guestInfo.vip_place)) {
            ListImageUtils.loadSmallImage(guestInfo.vip_icon, guestInfo.vip_icon_night, this.avatarView);
        } else if (this.avatarView != null) {
            this.avatarView.setVisibility(8);
        }
    }

    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18531, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listItemHolder);
            return;
        }
        bindData((GuestListItem) listItemHolder);
    }

    public final void initFollowButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18531, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Built with a null second argument. The Item given to the holder becomes the focus item
        // and the data key becomes the channel. This must run after followButton is looked up in
        // initViews.
        GuestFocusController guestFocusController = new GuestFocusController(getContext3(), null, this.followButton);
        this.followHandler = guestFocusController;
        guestFocusController.setFocusItem(this.item);
        this.followHandler.setChannel(getDataKey());
        this.followButton.setOnClickListener(this.followHandler);
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18531, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.portraitView = (PortraitView) findViewById2(ResIds.PORTRAIT_VIEW);
        this.avatarView = (AsyncImageView) findViewById2(CommentListIds.AVATAR_VIEW);
        this.nickView = (TextView) findViewById2(ResIds.NICK_VIEW);
        this.vipDescView = (TextView) findViewById2(CommentListIds.VIP_DESC_VIEW);
        this.vipIconView = (AsyncImageView) findViewById2(CommentListIds.VIP_ICON_VIEW);
        this.medalView = (OneMedalView) findViewById2(ResIds.MEDAL_VIEW);
        this.followButton = (CustomFocusBtn) findViewById2(ResIds.FOLLOW_BUTTON);
        // Portrait and nickname start with no listeners; bindData sets them for each bound guest.
        this.portraitView.setOnClickListener(null);
        this.nickView.setOnClickListener(null);
        initFollowButton();
        // skinType here is the value the constructor stored just before calling initViews.
        SkinHelper.setViewBackgroundRes(this.itemView, this.skinType);
    }

    public GuestViewHolder(View view, ThemeSettingsHelper themeSettingsHelper, Item item, int i) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18531, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view, themeSettingsHelper, item, Integer.valueOf(i));
            return;
        }
        this.item = item;
        this.skinType = i;
        initViews();
    }

    @Override // com.tencent.news.list.framework.BaseViewHolder
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18531, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listWriteBackEvent);
            return;
        }
        super.onReceiveWriteBackEvent(listWriteBackEvent);
        // Only code 3 is handled here, and only once initFollowButton has created the handler;
        // other codes get just the base handling.
        if (3 == listWriteBackEvent.getCode() && this.followHandler != null) {
            this.followHandler.onActionClick();
        }
    }

    public class GuestClickListener implements View.OnClickListener {
        public GuestInfo guest;

        public GuestClickListener(GuestInfo guestInfo) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18530, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, GuestViewHolder.this, guestInfo);
                return;
            }
            this.guest = guestInfo;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18530, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, view);
                return;
            }
            // Opening the guest center is wrapped between the EventCollector before and after
            // calls, which run even when guest is null.
            EventCollector.getInstance().onViewClickedBefore(view);
            if (this.guest != null) {
                // Opens the guest center with this holder's context and data key, an empty string
                // and null as the last two arguments.
                Services.call(CommentListService2.class).openGuestCenter(GuestViewHolder.this.getContext3(), this.guest, GuestViewHolder.this.getDataKey(), "", null);
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    }
}
