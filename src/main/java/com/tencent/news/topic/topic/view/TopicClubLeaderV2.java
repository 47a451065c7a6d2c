/*
 * Shows a topic's host as an avatar plus a bold nickname, and hides itself when the host data is
 * incomplete. Each constructor runs init, which inflates the layout and caches the context, avatar
 * and name views. setData then checks the topic's host info, makes the view visible, binds the
 * avatar and its click handler through addOneUserView, styles the nickname through addUserNick and
 * reports a "userHeadExp" exposure event. Every method first asks PatchRedirectCenter for a
 * redirector keyed by a number pair; when one is returned the call is handed to it and the local
 * body is skipped.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopicClubLeaderV2 extends RelativeLayout {
    /**
     * Key under which the topic's is_ugc value is attached to both the exposure and the click
     * beacon events, so the two reports can be matched.
     */
    public static final String IS_UGC = "is_ugc";
    /**
     * Kept from init so the click listener can open the guest page with the view's own context.
     */
    private Context mContext;
    private RoundedAsyncImageView mIcon;
    private TextView mName;

    /**
     * All three constructors end in init; a redirected constructor skips init, leaving mIcon null,
     * which addOneUserView checks for.
     */
    public TopicClubLeaderV2(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9053, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public TopicClubLeaderV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9053, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public TopicClubLeaderV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9053, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyleAttr});
            return;
        }
        init(context);
    }

    /**
     * Returns true only after the view is shown and bound, and false after hiding it. The topic,
     * its host info, the head URL and the nick must all be present. For example, a host with a
     * head URL but an empty nick hides the view and returns false, and no exposure event is
     * reported.
     */
    public boolean setData(TopicItem mTopicItem, String channelId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9053, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, mTopicItem, channelId, item);
        }
        if (mTopicItem == null) {
            hide();
            return false;
        }

        if (mTopicItem.getHostInfo() == null) {
            hide();
            return false;
        }

        GuestInfo guestInfo = mTopicItem.getHostInfo();

        if (TextUtils.isEmpty(guestInfo.getHead_url())
                || TextUtils.isEmpty(guestInfo.nick)) {
            hide();
            return false;
        }

        // A null or empty channel becomes "", so the beacon events and the click handler always
        // get a non-null channel.
        if (TextUtils.isEmpty(channelId)) {
            channelId = "";
        }

        // 圈头展示
        show();
        addOneUserView(guestInfo, channelId, mTopicItem, item);
        addUserNick(mTopicItem);
        // 用户头像曝光上报
        new BeaconEventBuilder("userHeadExp")
                .withPageArea("circleowner")
                .put2(IS_UGC, mTopicItem.is_ugc)
                .withChannel(channelId)
                .withListData(item)
                .report();
        return true;
    }

    /**
     * Loads the avatar and wires its click to open the host's guest page and report a click event;
     * the listener captures every argument for later use.
     */
    private void addOneUserView(@NonNull final GuestInfo guestInfo,
                                final String channelId,
                                final TopicItem topicItem,
                                final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9053, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, guestInfo, channelId, topicItem, item);
            return;
        }
        // Without an inflated icon there is nothing to bind, so neither the image nor the click
        // handler is set.
        if (mIcon == null) {
            return;
        }

        String fineChannelId = channelId;
        if (TextUtils.isEmpty(fineChannelId)) {
            fineChannelId = "";
        }

        // The placeholder resource is shown when the head URL cannot be loaded.
        mIcon.setUrl(guestInfo.getHead_url(), ImageType.LIST_ICON_IMAGE, ResIdsPrimary.champion_head_default);

        // The anonymous listener can only capture effectively final locals; fineChannelId is
        // reassigned above, so it is copied into a final variable first.
        final String testChannelId = fineChannelId;
        ViewUtils.setClickListenerSafe(mIcon, new View.OnClickListener() {
            {
                // Runs in the listener's instance initializer, which cannot return early, so the
                // redirector is only told about construction and the listener is still built.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9052, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TopicClubLeaderV2.this, guestInfo, testChannelId, topicItem, item);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9052, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The before and after EventCollector calls bracket all the click work, including
                // navigation and the beacon report.
                EventCollector.getInstance().onViewClickedBefore(v);
                // The lambda receives the UserMediaHelper resolved by Services and passes it on,
                // because openGuestPage requires a non-null helper.
                Services.callMayNull(UserMediaHelper.class, userMediaHelper -> openGuestPage(guestInfo, testChannelId, userMediaHelper));

                // 点击埋点
                new BeaconEventBuilder("userHeadClick")
                        .withPageArea("circleowner")
                        .withChannel(testChannelId)
                        .put2(IS_UGC, topicItem.is_ugc)
                        .withListData(item)
                        .report();
                EventCollector.getInstance().onViewClicked(v);
            }

            private void openGuestPage(GuestInfo guestInfo, String fineChannelId, @NonNull UserMediaHelper userMediaHelper) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9052, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, guestInfo, fineChannelId, userMediaHelper);
                    return;
                }
                // Opens the host's space with the view's context and the normalized channel,
                // passing an empty string and null for the last two arguments.
                userMediaHelper.openGuestSpaceAlt(mContext, guestInfo, fineChannelId, "", null);
            }
        });
    }

    /**
     * Reads the nick again through getHostInfo(), so it relies on setData having already confirmed
     * that the host info is non-null. Text size, bold font and skin colour are set on every bind.
     */
    private void addUserNick(@NonNull TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9053, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, topicItem);
            return;
        }
        ViewUtils.setTextValue(mName, topicItem.getHostInfo().getNick());
        ViewUtils.setTextSizePx(mName, DimenUtils.getDimen(ResourceIds.nickTextSize));
        ViewUtils.setBoldFont(mName);
        SkinHelper.setTextColorRes(mName, ResColors.nickNameColor);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9053, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mContext = context;
        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // the inflated children.
        View root = LayoutInflater.from(context).inflate(TopicLayouts.CLUB_LEADER_V2, this, true);
        mIcon = root.findViewById(TopicIds.LEADER_ICON);
        GuestTextLabel mTag = root.findViewById(TopicIds.LEADER_TAG);
        mName = root.findViewById(ResIds.userName);
    }

    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9053, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Public so that callers can show or hide the view without going through setData.
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9053, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // GONE also frees the view's layout space, unlike INVISIBLE.
        this.setVisibility(View.GONE);
    }
}
