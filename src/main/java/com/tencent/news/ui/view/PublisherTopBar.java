/*
 * Builds the publisher header of a list item, with avatar, nickname, description, follow button,
 * optional medal and dislike button. The constructor inflates the layout, looks up the child
 * views, adds the medal view and wires the click listeners once. Each setData call then binds an
 * Item, channel, position and ListItemHost, and fills the views from the item's GuestInfo. The
 * listeners read the values stored by the latest setData. The follow handler survives rebinds and
 * is replaced only when the channel's recommend mode no longer matches its class.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.boss.ItemReport;
import com.tencent.news.focus.behavior.config.NoBackgroundBehaviorConfig;
import com.tencent.news.focus.view.IconFontCustomFocusBtn;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.medal.api.MedalViewApi;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.info.PortraitInfo2;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.api.vip.VipType;
import com.tencent.news.portrait.config.VipResourceConfig;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.ItemRouter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.RecommendFocusBtnHandler;
import com.tencent.news.ui.guest.UserTag.IconTag;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListItemDislikeViewFactory;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.VipPlaceHelper;
import com.tencent.news.ui.listitem.common.BaseFullScreenDislikeView;
import com.tencent.news.ui.listitem.common.NewListItemDislikeReasonView;
import com.tencent.news.user.api.GuestPortraitChecker;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteSwitch;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.TouchAreaUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.dislike.mapper.DislikeEntityMapper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 发布者栏, 包含头像、昵称、描述、关注按钮和不感兴趣按钮
 */
public class PublisherTopBar extends FrameLayout {
    /**
     * Constructor context, reused for inflation, routing and the follow handlers.
     */
    private Context mContext;
    /**
     * Assigned only by setData; a null item returns before this is touched, so the previous item
     * stays stored.
     */
    private Item mItem;
    private String mChannel;
    private int mPosition;

    private PortraitView mPortraitView;
    private IconTag mIconTag;
    /**
     * Follow button whose click listener is reset to the current handler on every bind that
     * reaches the follow step.
     */
    private IconFontCustomFocusBtn mFoucsBtn;
    private TextView mMediaName;
    private TextView mMediaDesc;
    /**
     * Shown only when canShowWeiboDislike holds at bind time, and clicks re-check that condition.
     */
    public IconFontView mWeiboDislikeBtn;
    // 关注按钮handler
    private GuestFocusController mGuestFocusBtnHandler;
    /**
     * Host that receives dislike confirmation; while it is null, the dislike button is hidden and
     * its clicks do nothing.
     */
    public ListItemHost mOperatorHandler;

    /**
     * Stays null when no MedalViewApi is available or it returns no view, which turns
     * setMedalFromGuestInfo into a no-op.
     */
    private View mOneMedalView;
    private MedalViewApi medalViewService;

    public PublisherTopBar(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Looks up MedalViewApi through Services only while the cached field is null, then adds the
     * created view to the given container.
     */
    private void addOneMedal(ViewGroup rightEntryRoot) {
        if (this.medalViewService == null) {
            Services.instance();
            this.medalViewService = Services.get(MedalViewApi.class);
        }
        MedalViewApi medalViewService = this.medalViewService;
        if (medalViewService == null) {
            return;
        }
        this.mOneMedalView = medalViewService.createMedalView(getContext());
        View view = this.mOneMedalView;
        if (view != null) {
            rightEntryRoot.addView(view);
        }
    }

    private void init() {
        // Inflation must come first, because every findViewById below and the medal container
        // depend on the inflated children.
        FrameLayout.inflate(mContext, ListLayouts.publisher_top_bar, this);
        mPortraitView = (PortraitView) findViewById(ResIds.portrait_view);
        mIconTag = (IconTag) findViewById(ResIds.icon_tag);
        mFoucsBtn = ((IconFontCustomFocusBtn) findViewById(ResIds.focus_btn));
        mMediaName = (TextView) findViewById(ResIds.media_name);
        mMediaDesc = (TextView) findViewById(ResIds.media_desc);
        mWeiboDislikeBtn = (IconFontView) findViewById(ResIds.dislike_btn);
        ViewUtils.setTextResource(mWeiboDislikeBtn, ResStrings.dislike_icon);
        // Enlarges the small icon's hit area by the same dimension on every side.
        TouchAreaUtils.expandTouchAreasUniform(DimenUtils.getDimens(ResourceIds.touch_area_expand), mWeiboDislikeBtn);
        addOneMedal((ViewGroup) findViewById(ListIds.right_entry_root));
        // Runs last because the listeners are attached to views that are only assigned above.
        initListener();
    }

    private void initListener() {
        mPortraitView.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 // Each listener here brackets its work with these
                                                 // two EventCollector calls so click reporting sees
                                                 // both ends.
                                                 EventCollector.getInstance().onViewClickedBefore(v);
                                                 GuestPortraitChecker service = Services.get(GuestPortraitChecker.class);
                                                 // The portrait checker gets the first chance to
                                                 // handle the click; the guest page opens when no
                                                 // checker exists or it returns false.
                                                 if (service == null || !service.handlePortraitClick(mContext, mItem, ItemHelper.Helper.getGuestInfo(mItem),
                                                         getPortraitSize())) {
                                                     gotoGuestPage();
                                                 }
                                                 EventCollector.getInstance().onViewClicked(v);
                                             }
                                         }
        );
        mMediaName.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              EventCollector.getInstance().onViewClickedBefore(v);
                                              gotoGuestPage();
                                              EventCollector.getInstance().onViewClicked(v);
                                          }
                                      }
        );
        mMediaDesc.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              EventCollector.getInstance().onViewClickedBefore(v);
                                              gotoGuestPage();
                                              EventCollector.getInstance().onViewClicked(v);
                                          }
                                      }
        );
        mWeiboDislikeBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    EventCollector.getInstance().onViewClickedBefore(v);

                                                    // Re-checked at click time because the item or host
                                                    // may have changed since the button's visibility was
                                                    // set.
                                                    if (canShowWeiboDislike() && mOperatorHandler != null) {
                                                        showReasonDislikeView(mWeiboDislikeBtn);
                                                    }
                                                    EventCollector.getInstance().onViewClicked(v);
                                                }
                                            }
        );
    }

    /**
     * Turns the current item's guest info into a routable Item and opens it with the stored
     * channel and position.
     */
    private void gotoGuestPage() {
        ItemRouter.build(
                mContext,
                MediaModelConverter.updateItemFromGuestInfo(ItemHelper.Helper.getGuestInfo(mItem)),
                mChannel,
                "示例资讯",
                mPosition).open();
    }

    /**
     * One fixed size shared by the portrait data and the portrait-click checker, so both use the
     * same size.
     */
    @NonNull
    private PortraitSize getPortraitSize() {
        return PortraitSize.MIDDLE1;
    }

    /**
     * Stores the host, item, channel and position before any check that can hide the bar, so the
     * listeners always see the latest non-null item.
     */
    public void setData(Item item, String channel, int position, ListItemHost clickListener) {
        if (item == null) {
            // 8 is the value of View.GONE; 0 further down is View.VISIBLE.
            ViewUtils.setVisibilityValue(this, 8);
            return;
        }
        this.mOperatorHandler = clickListener;
        mItem = item;
        mChannel = channel;
        mPosition = position;
        GuestInfo guestInfo = ItemHelper.Helper.getGuestInfo(item);
        // Hides the bar when the item has no guest info; the fields above are already updated.
        if (guestInfo == null) {
            ViewUtils.setVisibilityValue(this, 8);
            return;
        }

        guestInfo.debuggingPortrait();
        if (mIconTag != null) {
            mIconTag.setIconLabelFromGuestInfo(guestInfo);
        }

        // An empty head URL hides the bar and skips the rest, so the name, description and follow
        // handler from the previous bind stay in place.
        if (StringUtil.isEmpty(guestInfo.getHead_url())) {
            ViewUtils.setVisibilityValue(this, 8);
        } else {
            ViewUtils.setVisibilityValue(this, 0);
            int personalCenterPortrait = GuestInfoUtils.getAvatarResByGuest(guestInfo);
            mPortraitView.setPortraitImageHolder(personalCenterPortrait);

            PortraitInfo2.PortraitInfoBuilder builder = PortraitInfo2.PortraitInfoBuilder.create()
                    .setTitle(guestInfo.getHead_url())
                    .setSubtitle(guestInfo.getNick())
                    .setPortraitSize(getPortraitSize());
            // Three portrait badge cases: the old placement looks the resource up by vip_type and
            // sets nothing when the config is absent, the new placement uses getVipTypeNew, and
            // otherwise the type is NONE.
            if (VipPlaceHelper.showVipOnPortrait(guestInfo.vip_place)) {
                VipResourceConfig config = VipResourceConfig.getConfig();
                if (config != null) {
                    builder.setVipInfo(config.getVipResource(guestInfo.vip_type));
                }
            } else if (VipPlaceHelper.showNewVipOnPortrait(guestInfo.vip_place)) {
                builder.setVipInfo(VipResourceConfig.getResource(guestInfo.getVipTypeNew()))
                        .setAlwaysShown(VipPlaceHelper.showVipOnPortrait(guestInfo.vip_place));
            } else {
                builder.setVipType(VipType.NONE);
            }
            builder.setLiveRoomInfo(guestInfo.liveInfo);
            builder.setSuid(guestInfo.suid);
            mPortraitView.setData(builder.build());

            mMediaName.setText(guestInfo.getNonEmptyNick());
            setDesc(guestInfo);
            // Ensures mGuestFocusBtnHandler is non-null before the calls below dereference it.
            createOrReplaceFocusHandler(mChannel, guestInfo);
            mFoucsBtn.setFocusBtnConfigBehavior(new NoBackgroundBehaviorConfig());
            mFoucsBtn.setWrapContentNoBg();
            mGuestFocusBtnHandler.setFocusItem(mItem);
            mGuestFocusBtnHandler.setChannel(mChannel);
            // Reassigned each time because createOrReplaceFocusHandler may have returned a new
            // handler object.
            mFoucsBtn.setOnClickListener(mGuestFocusBtnHandler);

            setMedalFromGuestInfo(guestInfo);
            // Evaluated here, after mOperatorHandler and mItem were stored for this bind.
            setDislikeBtnVisibility(canShowWeiboDislike());
        }
    }


    /**
     * Example: the stored handler is a plain GuestFocusController and the channel is now a
     * recommend channel, so checkHandler returns false and a RecommendFocusBtnHandler is built; in
     * the same mode, only the guest info is swapped in.
     */
    private void createOrReplaceFocusHandler(String channel, GuestInfo guestInfo) {
        boolean isRecommendMode = ListItemUtils.isRecommendChannel(channel);
        if (mGuestFocusBtnHandler != null) {
            if (checkHandler(isRecommendMode, mGuestFocusBtnHandler)) {
                // 当前的handler保持不变, 设置一下GuestInfo
                mGuestFocusBtnHandler.setDataProvider(guestInfo);
            } else {
                mGuestFocusBtnHandler = createFocusBtnHandler(isRecommendMode, guestInfo);
            }
        } else {
            mGuestFocusBtnHandler = createFocusBtnHandler(isRecommendMode, guestInfo);
        }
    }

    /**
     * Returns true when the handler's class fits the mode. Because RecommendFocusBtnHandler is a
     * GuestFocusController subtype, the non-recommend case tests for its absence instead of
     * testing for GuestFocusController.
     */
    public boolean checkHandler(boolean isRecommendMode, GuestFocusController handler) {
        return isRecommendMode ? handler instanceof RecommendFocusBtnHandler : !(handler instanceof RecommendFocusBtnHandler);
    }

    /**
     * Both handler kinds are bound to mFoucsBtn and get the guest info at construction.
     */
    public GuestFocusController createFocusBtnHandler(boolean isRecommendMode, GuestInfo guestInfo) {
        return isRecommendMode ? new RecommendFocusBtnHandler(mContext, guestInfo, mFoucsBtn) : new GuestFocusController(mContext, guestInfo, mFoucsBtn);
    }

    /**
     * Shows the VIP description by default; with the experiment on, an empty VIP description falls
     * back to the general one, so VIP "" and desc "x" give "x", or "" with it off.
     */
    private void setDesc(@NonNull GuestInfo guestInfo) {
        String desc = guestInfo.getVipDesc();
        if (ClientExpHelper.isCpHeaderShowUserDescEnabled()) {
            desc = StringUtil.firstNotEmpty(guestInfo.getVipDesc(), guestInfo.getDesc());
        }
        ViewUtils.setText(mMediaDesc, desc);
    }

    private void setDislikeBtnVisibility(boolean isVisibility) {
        ViewUtils.setVisible(mWeiboDislikeBtn, isVisibility);
    }

    private void setMedalFromGuestInfo(GuestInfo guestInfo) {
        // Both the view and the service must exist, which holds only if addOneMedal succeeded.
        if (this.mOneMedalView != null && this.medalViewService != null) {
            this.medalViewService.bindMedal(this.mOneMedalView, guestInfo);
        }
    }

    /**
     * Requires at least one dislike option and a host, and creates a fresh dislike view on every
     * click.
     */
    private void showReasonDislikeView(final View view) {
        if (mItem != null && mItem.getNewDislikeOption().size() > 0 && mOperatorHandler != null) {
            final BaseFullScreenDislikeView dislikeView = getDislikeView(view.getContext());
            // The factory path may yield no view, in which case the click is ignored.
            if (dislikeView == null) {
                return;
            }
            dislikeView.setItem(mItem, mChannel);
            dislikeView.show(view);
            dislikeView.setOnDislikeListener(new BaseFullScreenDislikeView.DislikeListener() {
                                                 @Override
                                                 public void onDislike(View v) {
                                                     // At confirmation, the dislike is reported as an
                                                     // item event, the host is notified and then the
                                                     // dislike view is hidden.
                                                     if (mItem == null) {
                                                         return;
                                                     }
                                                     ItemReport.reportItemEvent(mChannel, "list_item_dislike", mItem);
                                                     resolveDislikeReasonClickEvent();

                                                     dislikeView.hide();
                                                 }
                                             }
            );
        }
    }

    /**
     * A remote switch chooses between the factory view built from the mapped item and the legacy
     * reason view.
     */
    public BaseFullScreenDislikeView getDislikeView(Context context) {
        if (RemoteSwitch.isNewDislikeEnabled()) {
            return ListItemDislikeViewFactory.createDislikeView(
                    DislikeEntityMapper.toDislikeEntity(mItem),
                    context);
        } else {
            return new NewListItemDislikeReasonView(context);
        }
    }

    private void resolveDislikeReasonClickEvent() {
        // Passes the dislike button as the anchor view; callers reach this only after checking
        // that mOperatorHandler is non-null.
        mOperatorHandler.onDislikeConfirmed(mItem, mWeiboDislikeBtn, null);
    }

    public boolean canShowWeiboDislike() {
        // All three must hold, and the delete flag must equal exactly 1.
        return mOperatorHandler != null && mItem != null && mItem.getWeiboEnableDelete() == 1;
    }

    /**
     * 皮肤变化时，更新文字颜色和关注按钮
     */
    public void applyTheme() {
        SkinUtil.setTextColor(mMediaName, ResColors.media_name_color);
        SkinUtil.setTextColor(mMediaDesc, ResColors.media_desc_color);
        // The follow part is the same onActionClick call that refreshFocusStatus makes, and it is
        // skipped until a bind has created the handler.
        if (mGuestFocusBtnHandler != null) {
            mGuestFocusBtnHandler.onActionClick();
        }
    }

    public void refreshFocusStatus() {
        // The handler stays null until a setData call gets past the head-URL check.
        if (mGuestFocusBtnHandler != null) {
            mGuestFocusBtnHandler.onActionClick();
        }
    }
}
