/*
 * Shows one guest as a card with avatar, name, medal, VIP icon, description, fan count, live
 * marker and a follow button, and opens the guest's space when the card is tapped. setItemData
 * drives each bind: it stores the item and channel, fills the views in setGuestData, then sizes
 * the card in setCardStyle. That order matters, because the name's width limit reads the medal
 * visibility that setGuestData has just set. The view listens to UserFocusCache from the first
 * bind and from each attach after a bind, and stops listening on detach. Each method first checks
 * PatchRedirectCenter and, when a redirector is returned, hands the call to it and skips its own
 * body.
 */
package com.tencent.news.topic.topic.view.topicheader.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.focus.view.IconFontCustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.TopicViewIds;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopicHeaderQAGuestItemView extends FrameLayout implements AbsFocusCache.FocusCacheListener {
    public static final String KEY_SINGLE_CARD_STYLE = "single_card_style";
    /**
     * Starts false, so setCardStyle changes the card's width and margin only when a bind asks for
     * the single style or switches back from it.
     */
    private boolean isSingleCardStyle;
    private String mChannel;
    /**
     * Created on the first bind and reused afterwards; null until then, which is how
     * onAttachedToWindow and onChannelChange tell whether the view has been bound.
     */
    private GuestFocusController mFocusBtnHandler;
    public AsyncImageView mGuestAvatar;
    public View mGuestCard;
    public TextView mGuestDesc;
    public TextView mGuestFansText;
    private IconFontCustomFocusBtn mGuestFocusBtn;
    public TextView mGuestLiveText;
    public OneMedalView mGuestMedal;
    public TextView mGuestName;
    public View mGuestTextDelimiter;
    public AsyncImageView mGuestVipIcon;
    /**
     * The item from the latest bind, passed to the follow handler so its follow actions carry this
     * item.
     */
    private Item mItemForReport;

    public TopicHeaderQAGuestItemView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9101, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    /**
     * Shared by all three constructors: it inflates the layout into this frame and looks up every
     * child view once, so later binds only update them.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9101, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(TopicLayouts.TOPIC_LAYOUT_47, this, true);
        this.mGuestCard = findViewById(TopicViewIds.GUEST_CARD);
        this.mGuestAvatar = (AsyncImageView) findViewById(TopicViewIds.GUEST_AVATAR);
        this.mGuestName = (TextView) findViewById(TopicViewIds.GUEST_NAME);
        this.mGuestMedal = (OneMedalView) findViewById(ResIds.MEDAL_VIEW);
        this.mGuestVipIcon = (AsyncImageView) findViewById(TopicViewIds.GUEST_VIP_ICON);
        this.mGuestDesc = (TextView) findViewById(TopicViewIds.GUEST_DESC);
        this.mGuestFansText = (TextView) findViewById(TopicViewIds.GUEST_FANS_TEXT);
        this.mGuestTextDelimiter = findViewById(TopicViewIds.GUEST_TEXT_DELIMITER);
        this.mGuestLiveText = (TextView) findViewById(TopicViewIds.GUEST_LIVE_TEXT);
        this.mGuestFocusBtn = (IconFontCustomFocusBtn) findViewById(TopicViewIds.GUEST_FOCUS_BTN);
        // The medal does not handle clicks itself, so taps on it fall through to the card's
        // listener and open the guest space.
        this.mGuestMedal.setClickable(false);
    }

    private void onClickArea(View view, @NonNull final GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9101, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view, guestInfo);
            return;
        }
        // Passes the channel from the latest bind and the fixed "weibo" value to openGuestSpace.
        // The UserMediaHelper service is reached through Services.callMayNull instead of being
        // held by this view.
        Services.callMayNull(UserMediaHelper.class, service -> service.openGuestSpace(view.getContext(), guestInfo, this.mChannel, "weibo", null));
    }

    /**
     * Precondition: guestInfo must be non-null, since every line below reads from it.
     */
    private void setGuestData(final GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9101, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, guestInfo);
            return;
        }
        this.mGuestAvatar.setUrl(guestInfo.getHead_url(), ImageType.LIST_IMAGE, ResDrawables.default_portrait);
        this.mGuestName.setText(guestInfo.getNick());
        ViewUtils.setBoldFont(this.mGuestName);
        this.mGuestVipIcon.setUrl(guestInfo.getVip_icon(), ImageType.SMALL_IMAGE, null);
        this.mGuestMedal.setMedalFromGuestInfo(guestInfo);
        String vipDesc = guestInfo.getVipDesc();
        this.mGuestDesc.setText(vipDesc);
        // The description is hidden when vipDesc is empty, so a guest without one leaves no blank
        // line.
        ViewUtils.setVisible(this.mGuestDesc, !StringUtil.isEmpty(vipDesc));
        // The fan label text is always set, but the label is shown only when the count parses
        // above zero. An empty, missing or non-numeric count parses to 0 and hides it.
        int subCount = StringUtil.parseIntOrZero(guestInfo.getSubCount());
        this.mGuestFansText.setText(StringUtil.formatCount(guestInfo.getSubCount()) + "粉丝");
        ViewUtils.setVisible(this.mGuestFansText, subCount > 0);
        // 1 means the guest's live info exists and reports living; 0 covers both a missing
        // liveInfo and one that is not live.
        int qALiveStatus = (guestInfo.liveInfo != null && guestInfo.liveInfo.isLiving()) ? 1 : 0;
        ViewUtils.setVisible(this.mGuestLiveText, qALiveStatus != 0);
        this.mGuestLiveText.setText(qALiveStatus != 0 ? getResources().getString(TopicViewIds.GUEST_LIVING_TEXT) : "");
        // The value 0 here is View.VISIBLE, so the separator appears only when both the fan label
        // and the live label are visible.
        ViewUtils.setVisible(this.mGuestTextDelimiter, this.mGuestFansText.getVisibility() == 0 && this.mGuestLiveText.getVisibility() == 0);
        // The signed-in user's own card has no follow button.
        ViewUtils.setVisible(this.mGuestFocusBtn, !GuestInfoUtils.isCurrentUser(guestInfo));
        this.mGuestFocusBtn.setFocusTextColor(ResColors.FOCUS_BTN_TEXT, ResColors.FOCUSED_BTN_TEXT).setFocusBgResId(0, 0);
        // A recycled view keeps its handler and only switches it to the new guest, so a card never
        // gets a second handler.
        BaseFocusBtnHandler handler = this.mFocusBtnHandler;
        if (handler == null) {
            this.mFocusBtnHandler = new GuestFocusController(this.mGuestFocusBtn.getContext(), guestInfo, this.mGuestFocusBtn);
        } else {
            handler.setDataProvider(guestInfo);
        }
        this.mFocusBtnHandler.setFocusItem(this.mItemForReport);
        this.mGuestFocusBtn.setOnClickListener(this.mFocusBtnHandler);
        // Registration runs on every bind; addListener ignores a listener it already holds.
        UserFocusCache.getInstance().addListener(this);
        // A new listener is made on each bind so that it captures the current guestInfo. Its
        // initializer block and onClick each consult a redirector of their own.
        this.mGuestCard.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9100, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, TopicHeaderQAGuestItemView.this, guestInfo);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9100, (short) 2);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 2, this, view);
                    return;
                }
                // The open-space call sits between EventCollector's before-click and after-click
                // calls, so click reporting covers it.
                EventCollector.getInstance().onViewClickedBefore(view);
                TopicHeaderQAGuestItemView.this.onClickArea(view, guestInfo);
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view that has never been bound is not registered, so the cache only ever calls views
        // that have a handler.
        if (this.mFocusBtnHandler != null) {
            UserFocusCache.getInstance().addListener(this);
            // Changes missed while detached are applied now.
            onChannelChange();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removed on every detach, so the cache stops calling views that are off screen.
        UserFocusCache.getInstance().removeListener(this);
    }

    @Override
    public void onChannelChange() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9101, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Does nothing before the first bind. After that, each focus-cache change is forwarded to
        // the handler's onActionClick.
        BaseFocusBtnHandler handler = this.mFocusBtnHandler;
        if (handler != null) {
            handler.onActionClick();
        }
    }

    /**
     * Sizes the card for single or multi-card layout from the item's single_card_style extra. A
     * null item or a missing extra means the multi-card style.
     */
    public void setCardStyle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9101, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        Object styleValue;
        if (item == null) {
            styleValue = null;
        } else {
            styleValue = item.getExtraData(KEY_SINGLE_CARD_STYLE);
        }
        // Precondition: the extra must be a Boolean, because the cast throws ClassCastException
        // for any other type.
        boolean singleCardStyle = styleValue != null && ((Boolean) styleValue).booleanValue();
        if (this.isSingleCardStyle != singleCardStyle) {
            this.isSingleCardStyle = singleCardStyle;
            // A single card spans the screen width minus the side margins and has no trailing spacing.
            int cardWidth = ScreenUtils.getScreenWidth() - (DimenUtils.getDimens(ResourceIds.cardSideMargin) * 2);
            // The same dimension the slider returns from setupItemWidth, so in multi-card style
            // the card matches the pager's item width.
            int multiCardWidth = DimenUtils.getDimens(ResourceIds.resId041);
            View view = this.mGuestCard;
            if (!singleCardStyle) {
                cardWidth = multiCardWidth;
            }
            ViewUtils.setWidth(view, cardWidth);
            // Multi-card style keeps a spacing gap to the right of each card; a single card takes
            // none.
            int cardSpacing = DimenUtils.getDimens(ResourceIds.cardSpacing);
            View view2 = this.mGuestCard;
            if (singleCardStyle) {
                cardSpacing = 0;
            }
            ViewUtils.setRightMargin(view2, cardSpacing);
        }
        // Runs on every bind, not only when the style changes, because medal visibility depends on
        // the guest. For example, a 200px limit with a 40px medal leaves 160px for the name.
        if (this.mGuestName != null) {
            int nameMaxWidth = DimenUtils.getDimens(singleCardStyle ? ResourceIds.singleCardNameMaxWidth : ResourceIds.cardNameMaxWidth);
            if (ViewUtils.isVisible(this.mGuestMedal)) {
                nameMaxWidth -= DimenUtils.getDimens(ResourceIds.medalWidth);
            }
            this.mGuestName.setMaxWidth(nameMaxWidth);
        }
    }

    /**
     * Precondition: item must be non-null and carry user info, since its getUserInfo result is
     * dereferenced in setGuestData. setGuestData must run before setCardStyle so the medal's
     * visibility is set before the name width is computed.
     */
    public void setItemData(Item item, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9101, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item, channel);
            return;
        }
        this.mItemForReport = item;
        this.mChannel = channel;
        setGuestData(item.getUserInfo());
        setCardStyle(item);
    }

    /**
     * Inflates the layout and looks up its children through init, just like the one-argument
     * constructor.
     */
    public TopicHeaderQAGuestItemView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9101, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    /**
     * Passes its four arguments to the redirector as an Object array and otherwise runs init.
     */
    public TopicHeaderQAGuestItemView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9101, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }
}
