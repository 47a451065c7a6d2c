package com.tencent.news.ui.cp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.biz.user.UserIdRes;
import com.tencent.news.biz.user.UserLayoutRes;
import com.tencent.news.cache.UserFocusCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow bar at the bottom of a user's page: shown once the header has scrolled away
 * (the title bar collapsed) while the user is not followed yet; listeners learn each change.
 * On a CP member channel it shows the member entry, fading in and out as the pager moves.
 */
public class BottomAddFocusPopView extends FrameLayout implements ChannelTimelineListener {

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    private final List<VisibilityListener> visibilityListeners = new ArrayList<>();
    private final TextView nickView;
    private final LottieAnimationView focusBtn;
    private final View cpVipViewContainer;
    private List<? extends IChannelModel> channelInfoList;
    private String lastChannelKey;
    private int lastPosition;
    private int lastState;
    private GuestInfo guestInfo;

    public BottomAddFocusPopView(Context context) {
        this(context, null);
    }

    public BottomAddFocusPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, UserLayoutRes.bottomFocusPopLayout, this);
        nickView = findViewById(UserIdRes.bottomFocusPopNick);
        focusBtn = findViewById(UserIdRes.bottomFocusPopBtn);
        cpVipViewContainer = findViewById(UserIdRes.bottomFocusPopCpVip);
        setVisibility(View.GONE);
    }

    public void setData(GuestInfo info) {
        guestInfo = info;
        if (info != null) {
            nickView.setText(info.getNick());
        }
    }

    public LottieAnimationView getFocusBtn() {
        return focusBtn;
    }

    /**
     * Shows the bar when shouldShow holds and the user is neither the viewer nor followed.
     */
    public void refreshFocusState(boolean shouldShow, boolean withAnim) {
        boolean show = shouldShow && guestInfo != null && !GuestInfoUtils.isCurrentUser(guestInfo)
                && !UserFocusCache.getInstance().isFocused(guestInfo);
        int target = show ? View.VISIBLE : View.GONE;
        if (getVisibility() == target) {
            return;
        }
        setVisibility(target);
        if (withAnim && show) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
        for (VisibilityListener listener : new ArrayList<>(visibilityListeners)) {
            listener.onVisibilityChanged(show);
        }
    }

    /**
     * The height the bar covers at the bottom of the window, from its top edge down.
     */
    public int getHeightInWindow() {
        int[] location = new int[2];
        getLocationInWindow(location);
        int covered = getRootView().getHeight() - location[1];
        return covered > 0 ? covered : getHeight();
    }

    public View getCpVipViewContainer() {
        return cpVipViewContainer;
    }

    public void updateChannelInfoList(List<? extends IChannelModel> channelList, int position) {
        CpVipChannelHelper.applyChannelInfoList(this, channelList, position);
    }

    @Override
    public void onChannelInfoList(boolean isCpVip) {
        cpVipViewContainer.setAlpha(1f);
        cpVipViewContainer.setVisibility(isCpVip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void intoCpVip(float fraction, boolean isFromOnPageSelected) {
        cpVipViewContainer.setVisibility(View.VISIBLE);
        cpVipViewContainer.setAlpha(fraction);
    }

    @Override
    public void exitCpVip(float fraction, boolean isFromOnPageSelected) {
        cpVipViewContainer.setAlpha(1f - fraction);
        cpVipViewContainer.setVisibility(fraction >= 1f ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        CpVipChannelHelper.handlePageScrolled(this, position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        CpVipChannelHelper.handlePageSelected(this, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        CpVipChannelHelper.handleScrollState(this, state);
    }

    @Override
    public int getLastState() {
        return lastState;
    }

    @Override
    public void setLastState(int state) {
        lastState = state;
    }

    @Override
    public int getLastPosition() {
        return lastPosition;
    }

    @Override
    public void setLastPosition(int position) {
        lastPosition = position;
    }

    @Override
    public String getLastChannelKey() {
        return lastChannelKey;
    }

    @Override
    public void setLastChannelKey(String key) {
        lastChannelKey = key;
    }

    @Override
    public List<IChannelModel> getChannelInfoList() {
        return (List<IChannelModel>) channelInfoList;
    }

    @Override
    public void setChannelInfoList(List<? extends IChannelModel> list) {
        channelInfoList = list;
    }

    public void addVisibilityListener(VisibilityListener listener) {
        if (listener != null && !visibilityListeners.contains(listener)) {
            visibilityListeners.add(listener);
        }
    }

    public void removeVisibilityListener(VisibilityListener listener) {
        visibilityListeners.remove(listener);
    }
}
