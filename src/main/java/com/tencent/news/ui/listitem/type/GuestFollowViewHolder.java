/*
 * Binds a media-account card: avatar and cover images, nickname, an info line with update
 * frequency and follower count, and a follow button. Build the holder with a root view, call
 * initViews once to find the child views and register focusListener with UserFocusCache, then call
 * bindGuest for each item. bindGuest stores mediaData, which the root click, the follow button and
 * refreshInfoText all read. When the focus cache reports a change, focusListener rebuilds the info
 * line and the follow state from the current mediaData.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.tencent.news.CommonResIds;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.cache.focus.AbsFocusCache;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.topic.topic.controller.FocusClickListener;
import com.tencent.news.ui.cp.model.MediaDataWrapper;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 媒体号卡片的ViewHolder：头像、昵称、更新频率与关注数，以及关注按钮
 */
public class GuestFollowViewHolder {

    public AsyncImageView avatarImage;
    public AsyncImageView coverImage;
    public TextView nameText;
    public TextView infoText;
    public CustomFocusBtn followBtn;

    public View rootView;
    public MediaDataWrapper mediaData;
    public String channel;

    /**
     * Kept in a field so that the object registered with UserFocusCache is this same instance.
     */
    public AbsFocusCache.FocusCacheListener focusListener = new AbsFocusCache.FocusCacheListener() {
        @Override
        public void onChannelChange() {
            GuestFollowViewHolder.this.refreshInfoText();
        }
    };

    /**
     * All view fields stay null until initViews runs.
     */
    public GuestFollowViewHolder(@NonNull View root, String channel, String recomId) {
        rootView = root;
        this.channel = channel;
    }

    /**
     * T is taken from the caller's assignment target. A view of another type fails with
     * ClassCastException at that assignment.
     */
    public final <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    public void initViews() {
        avatarImage = findView(CommonResIds.guestAvatarImage);
        coverImage = findView(CommonResIds.guestCoverImage);
        nameText = findView(CommonResIds.guestNameText);
        infoText = findView(CommonResIds.guestInfoText);
        followBtn = findView(CommonResIds.guestFocusBtn);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                Services.callMayNull(UserMediaHelper.class, userMediaHelper -> {
                    // mediaData is read at click time, so it is whatever the most recent bindGuest
                    // stored.
                    Context context = GuestFollowViewHolder.this.getContext();
                    userMediaHelper.openMediaDetail(context, mediaData, channel, "");
                });
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        UserFocusCache.getInstance().addListener(focusListener);
    }

    public void bindGuest(final Item item) {
        final GuestInfo guestInfo = item.getCard();
        // mediaData is replaced before the null check, so an item without a card still overwrites
        // the previous wrapper. The views then keep their earlier content because the rest of the
        // bind is skipped.
        mediaData = new MediaDataWrapper().cp(guestInfo);
        if (null == guestInfo) {
            return;
        }

        Services.callMayNull(UserMediaHelper.class,
                userMediaHelper -> userMediaHelper.loadItemImages(avatarImage, coverImage, item, true));

        String nick = guestInfo.getNick();
        if (StringUtil.isEmpty(nick)) {
            ViewUtils.setVisibilityValue(nameText, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(nameText, View.VISIBLE);
            ViewUtils.setTextValue(nameText, nick);
        }

        // This click listener comes from UserMediaHelper. It is passed through ClickThrottleUtils
        // with an interval of 1000 before it is attached.
        FocusClickListener focusClick = Services.getMayNull(UserMediaHelper.class, userMediaHelper -> {
            Context context = GuestFollowViewHolder.this.getContext();
            return userMediaHelper.createMediaOverlay(context, followBtn, mediaData);
        });
        followBtn.setOnClickListener(ClickThrottleUtils.wrapClickListener(focusClick, 1000));
        refreshInfoText();
    }

    public final Context getContext() {
        return rootView.getContext();
    }

    public final void refreshFocusState() {
        UserMediaHelper helper = Services.get(UserMediaHelper.class);
        // If the UserMediaHelper service is missing, the media counts as not followed.
        boolean isFocus = null != helper && helper.isMediaPlayable(mediaData);
        followBtn.setIsFocus(isFocus);
    }

    public final void refreshInfoText() {
        if (null == mediaData || null == mediaData.cp) {
            return;
        }
        final GuestInfo guestInfo = mediaData.cp;
        UserMediaHelper helper = Services.get(UserMediaHelper.class);
        // The server count gets 1 added when the helper reports the media as followed. For
        // example, with a sub count of 120 and the media followed, followCount is 121. Frequency
        // "daily" then gives "daily  " plus formatInt(121) plus "关注". An empty frequency gives
        // just the formatted count plus "关注".
        int isFollowing = (null != helper && helper.isMediaPlayable(mediaData)) ? 1 : 0;
        String frequency = guestInfo.getUpdateFrequency();
        int followCount = guestInfo.getSubCountInt() + isFollowing;
        if (!StringUtil.isEmpty(frequency)) {
            frequency += "  ";
        }
        String infoTxt = frequency + StringUtil.formatInt(followCount) + "关注";
        ViewUtils.setTextValue(infoText, infoTxt);
        // Refreshing the text also refreshes the button, so one focus-cache event updates both.
        refreshFocusState();
    }
}
