/*
 * Card that shows a Q&A guest's portrait, nickname, medal, fan-count description and most recent
 * answer, and opens the guest's space when tapped. The constructors inflate the layout and look up
 * the child views once. setData then fills each part in order and installs a single click listener
 * on the whole card. The description and recent-answer parts hide their views when there is
 * nothing to show, and a tap does nothing for an unavailable guest.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;
import java.util.Locale;

public class WeiboQAGuestEntranceView extends FrameLayout {

    /**
     * 头像
     */
    private PortraitView mPortraitView;

    /**
     * 用户名
     */
    private TextView mName;

    /**
     * 勋章
     */
    private OneMedalView mMedal;

    /**
     * vip描述
     */
    private TextView mDesc;

    /**
     * 更多回答
     */
    private View mMoreQa;

    /**
     * 最近回答
     */
    private TextView mRecentQa;

    /**
     * 最近回答分隔线
     */
    private View mDivider;

    public WeiboQAGuestEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public WeiboQAGuestEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the child views exist before setData can be called.
     */
    public WeiboQAGuestEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated layout to this FrameLayout, so the findViewById calls below search
        // inside it.
        inflater.inflate(WeiboLayoutIds.qaGuestEntranceLayout, this, true);

        mPortraitView = findViewById(WeiboViewIds.qaGuestPortrait);
        mName = findViewById(WeiboViewIds.qaGuestName);
        mMedal = findViewById(ResIds.oneMedalView);
        mDesc = findViewById(WeiboViewIds.qaGuestDesc);
        mMoreQa = findViewById(WeiboViewIds.qaGuestMoreQa);
        mRecentQa = findViewById(WeiboViewIds.qaGuestRecentQa);
        mDivider = findViewById(WeiboViewIds.qaGuestDivider);
    }

    public void setData(@NonNull final Item item, @NonNull final GuestInfo guestInfo, @Nullable List<Item> qaItems, String source) {
        guestInfo.debuggingPortrait();

        // 1. 头像
        mPortraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResByGuest(guestInfo));
        // The portrait uses the guest's head URL, with the nickname as the text; the VIP badge
        // comes from the guest's VIP type and vip_place.
        mPortraitView.setData(VipPortraitBuilder.create()
                .setTag(guestInfo.getHead_url())
                .setText(guestInfo.getNick())
                .setSizeConfig(PortraitSize.MIDDLE2)
                .setVipResource(guestInfo.getVipTypeNew())
                .setVipFlag(guestInfo.vip_place)
                .build());

        // 2. 昵称
        ViewUtils.setTextValue(mName, guestInfo.getNick());

        // 3. 勋章
        mMedal.setMedalFromGuestInfo(guestInfo);
        // The medal is made non-clickable so a tap on it falls through to the card-wide listener
        // set below.
        mMedal.setClickable(false);

        // 4. 描述
        setDesc(guestInfo);

        // 5. 最近回答
        setRecentQa(qaItems);

        // The listener captures the item, guest and source given to this call, so each setData
        // call replaces the target of the tap.
        ViewUtils.setClickListenerSafe(this, new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                gotoGuestAct(item, guestInfo, source);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }


    private void setDesc(@NonNull final GuestInfo guestInfo) {
        // vip_desc is truncated to 15 characters by StringUtil.truncate before it is shown.
        final String showDesc = StringUtil.truncate(guestInfo.vip_desc, 15);

        // 有粉丝数则显示粉丝数和描述，没有则只显示描述
        if (guestInfo.getSubCountInt() > 0) {
            String win = StringUtil.formatCount(guestInfo.getSubCount());
            ViewUtils.setTextValue(mDesc, String.format(Locale.CHINA, "%s粉丝 %s", win, showDesc));
        } else {
            ViewUtils.setTextOrGone(mDesc, showDesc);
        }
    }

    private void setRecentQa(@Nullable List<Item> qaItems) {
        boolean isEmpty = CollectionUtils.isEmpty(qaItems);

        // Only the first answer is used; its display title has HTML stripped and whitespace
        // collapsed, and a null or empty list gives an empty string.
        final String qText = isEmpty ? "" : StringUtil.stripHtmlAndCollapse(ListItemUtils.getDisplayTitle(qaItems.get(0)));
        final boolean showQaTitle = !isEmpty && !StringUtil.isEmpty(qText);
        // The recent-answer line and its divider are shown or hidden together, and only when the
        // cleaned title is non-empty.
        ViewUtils.setVisibleOrGone(mRecentQa, showQaTitle);
        ViewUtils.setVisibleOrGone(mDivider, showQaTitle);

        if (!showQaTitle) {
            return;
        }
        ViewUtils.setTextValue(mRecentQa, String.format(Locale.CHINA, "最近回答：%s", qText));
    }

    private void gotoGuestAct(Item item, GuestInfo guestInfo, String source) {
        // An unavailable guest makes the tap a no-op.
        if (!GuestInfoUtils.isAvailable(guestInfo)) {
            return;
        }

        Services.callMayNull(UserMediaHelper.class, helper -> {
            // Passes the item's own jump URL where the title bar passes a fixed "weibo" string;
            // nothing happens if no UserMediaHelper service is available.
            helper.openGuestSpaceAlt(getContext(), guestInfo, source, helper.getItemJumpUrl(item), null);
        });
    }
}
