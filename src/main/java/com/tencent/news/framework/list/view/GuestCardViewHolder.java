/*
 * Shows a guest card in a news list, with cover image, avatar, title, follow-count subtitle, VIP
 * badge and follow button, and opens the guest's space page when the row is clicked. The
 * constructor creates the FollowCountBehavior and calls initViews. initViews finds the child views
 * and then calls initFollowButton to attach a GuestFocusController to the follow button; bindItem
 * relies on all these fields. Each bind fills the views from the Item and its GuestInfo, installs
 * a new GuestClickListener and gives the guest info to the follow controller. Image loading and
 * page opening run in lambdas that Services hands a UserMediaHelper.
 */
package com.tencent.news.framework.list.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.framework.list.model.plain.IndexedNewsModel;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.listitem.behavior.FollowCountBehavior;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class GuestCardViewHolder extends BaseNewsViewHolder {
    public RoundedAsyncImageView coverImage;
    public CustomFocusBtn followButton;
    /**
     * Created in initFollowButton; bindItem replaces its data provider on every bind, and
     * write-back events with code 3 fire its action.
     */
    public GuestFocusController followClickListener;
    public TextView subtitleView;
    public AsyncImageView vipIconView;
    /**
     * Created in the constructor and used by bindItem to write the follow-count text into
     * subtitleView.
     */
    public FollowCountBehavior itemBehavior;
    public AsyncImageView avatarView;
    public TextView titleView;

    public GuestCardViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 1);
        // When redirected the constructor returns early, leaving every view field and itemBehavior
        // null.
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        this.itemBehavior = new FollowCountBehavior();
        initViews();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, event);
            return;
        }
        super.onReceiveWriteBackEvent(event);
        // The null check covers a holder whose constructor was redirected, since
        // followClickListener is only set in initFollowButton; other event codes reach only the
        // superclass handler.
        if (3 == event.getCode() && this.followClickListener != null) {
            this.followClickListener.onActionClick();
        }
    }

    @Override
    public void onBindContent(ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
        } else {
            bindItem((IndexedNewsModel) item);
        }
    }

    /**
     * Must run after followButton has been found, because it calls setOnClickListener on it;
     * initViews calls it last for that reason.
     */
    public final void initFollowButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        this.followClickListener = new GuestFocusController(getContext3(), null, this.followButton);
        this.followButton.setOnClickListener(this.followClickListener);
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.coverImage = (RoundedAsyncImageView) findViewById2(ResIds.coverImage);
        this.avatarView = (AsyncImageView) findViewById2(CommentListIds.avatarImage);
        this.titleView = (TextView) findViewById2(ResIds.titleText);
        this.subtitleView = (TextView) findViewById2(CommentListIds.subtitleText);
        this.vipIconView = (AsyncImageView) findViewById2(CommentListIds.vipIcon);
        this.followButton = (CustomFocusBtn) findViewById2(ResIds.followButton);
        initFollowButton();
    }

    /**
     * Expects a non-null model and item, and needs initViews to have run, since titleView,
     * itemBehavior and followClickListener are used without null checks.
     */
    public void bindItem(IndexedNewsModel indexedNewsModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, indexedNewsModel);
            return;
        }
        Item item = indexedNewsModel.getItem();
        // A new listener is set on every bind so that a recycled row opens the item it currently
        // shows.
        this.itemView.setOnClickListener(new GuestClickListener(item));
        this.titleView.setText(item.getTitle());
        this.itemBehavior.bindFollowText(this.subtitleView, item, indexedNewsModel.getIndex());
        Services.callMayNull(UserMediaHelper.class, helper -> loadCoverImage(item, helper));
        // cardInfo is read below without a null check, so getGuestInfo must return non-null for
        // this item; the follow controller receives its own result of a second getGuestInfo call.
        GuestInfo cardInfo = GuestInfoUtils.getGuestInfo(item);
        this.followClickListener.setDataProvider(GuestInfoUtils.getGuestInfo(item));
        // A right-aligned VIP place loads the day and night icons into vipIconView, and any other
        // place hides that view; a left-aligned place instead drives the avatar image below.
        if (ListImageUtils.isRightAlign(cardInfo.vip_place)) {
            ListImageUtils.loadCenteredImage(cardInfo.vip_icon, cardInfo.vip_icon_night, this.vipIconView);
        } else if (this.vipIconView != null) {
            this.vipIconView.setVisibility(8);
        }
        if (ListImageUtils.isLeftAlign(cardInfo.vip_place)) {
            String vipIcon = cardInfo.vip_icon;
            // Only when both the app and RedPacketSp debug flags are on does the default image URL
            // replace the card's VIP icon.
            if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode()) {
                vipIcon = ListImageUtils.getDefaultImageUrl();
            }
            // The author icon is the item link from UserMediaHelper, and it may be null, which the
            // next line checks.
            String authorIcon = Services.getMayNull(UserMediaHelper.class, helper -> getAuthorIconUrl(item, helper));
            // Use the author icon when no vip icon is set and the author icon is an http url
            String avatarUrl = StringUtil.isBlank(vipIcon) && authorIcon != null && authorIcon.startsWith("http") ? authorIcon : vipIcon;
            Services.callMayNull(UserMediaHelper.class, helper -> loadAvatar(avatarUrl, helper));
        }
    }

    /**
     * Binds the helper's cover URL for the item into coverImage, with both flags passed as true.
     */
    private void loadCoverImage(Item item, UserMediaHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item, helper);
        } else {
            helper.bindImageWithFlags(this.coverImage, helper.getItemCoverUrl(item), true, true);
        }
    }

    /**
     * Static, so it can be passed to Services.getMayNull without a holder; returns
     * helper.getItemLink for the item.
     */
    public static String getAuthorIconUrl(Item item, UserMediaHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, item, helper);
        }
        return helper.getItemLink(item);
    }

    /**
     * Loads the chosen URL into avatarView. With a blank VIP icon and an author icon starting with
     * "http", that URL is the author icon; otherwise it is the VIP icon, even when blank.
     */
    private void loadAvatar(String avatarUrl, UserMediaHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, avatarUrl, helper);
        } else {
            helper.loadImageUrl(this.avatarView, avatarUrl);
        }
    }

    /**
     * Points the follow controller at a new item; nothing happens when the controller was never
     * created.
     */
    public void refreshFollowState(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14708, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
        } else if (this.followClickListener != null) {
            this.followClickListener.setFocusItem(item);
        }
    }

    /**
     * Keeps the Item given at bind time. It is an inner class so it can reach the holder's
     * getDataKey and getContext3 when clicked.
     */
    public class GuestClickListener implements View.OnClickListener {
        public Item item;

        public GuestClickListener(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14707, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, GuestCardViewHolder.this, item);
                return;
            }
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14707, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, v);
                return;
            }
            // The EventCollector calls bracket the click, so both run even when the item has no
            // card and no page opens.
            EventCollector.getInstance().onViewClickedBefore(v);
            if (!(this.item == null || this.item.getCard() == null)) {
                final GuestInfo guestInfo = this.item.getCard();
                // The bundle carries the guest info, the opening view name, and the holder's data
                // key as the channel id.
                final Bundle bundle = new Bundle();
                bundle.putParcelable("RSS_MEDIA_ITEM", guestInfo);
                bundle.putString("RSS_MEDIA_OPEN_FROM", "VideoDetailView");
                bundle.putString("com.tencent_news_detail_chlid", GuestCardViewHolder.this.getDataKey());
                Services.callMayNull(UserMediaHelper.class, helper -> openGuestPage(guestInfo, bundle, helper));
            }
            EventCollector.getInstance().onViewClicked(v);
        }

        /**
         * Opens the guest space with the holder's context and data key, the helper's jump URL for
         * the captured item, and the prepared bundle.
         */
        private void openGuestPage(GuestInfo guestInfo, Bundle bundle, UserMediaHelper helper) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14707, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, guestInfo, bundle, helper);
            } else {
                helper.openGuestSpace(GuestCardViewHolder.this.getContext3(), guestInfo, GuestCardViewHolder.this.getDataKey(), helper.getItemJumpUrl(this.item), bundle);
            }
        }
    }
}
