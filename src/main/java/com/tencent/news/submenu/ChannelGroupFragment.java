/*
 * A tab fragment that describes its own tab through a ChannelPageItem delegate and passes activity
 * back, key-down, key-up and quit events to the first child fragment that is both shown and
 * user-visible. newInstance stores the tab id in the arguments bundle, and getTabId reads it
 * lazily from there. onParseIntentData refreshes the tab id and, in group mode, builds the channel
 * key from the group id. The delegate reads the public flags at the moment it is asked, so flags
 * changed through the chained setters take effect on its next query. Touch, long-press and
 * multiple-key events are never consumed.
 */
package com.tencent.news.submenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.news.base.ActivityEventListener;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.qnchannel.api.ChannelGroupId;
import com.tencent.news.qnchannel.api.ChannelInfoUtils;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.ChannelTabId;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

public class ChannelGroupFragment extends HomeTabFragment implements ActivityEventListener {

    /**
     * Inner, non-static class, so each getter returns this fragment's current field values rather
     * than a copy taken at construction.
     */
    public ChannelPageItem delegate = new ChannelPageDelegate();
    public boolean enableBack = false;
    public boolean groupMode = false;
    public boolean showLoading = false;

    public String channelKey;
    public @ChannelTabId String tabId;

    public class ChannelPageDelegate implements ChannelPageItem {

        @Nullable
        @Override
        public String getChannelPageKey() {
            return channelKey;
        }

        @Override
        public boolean isEnabled() {
            return enableBack;
        }

        @Nullable
        @Override
        public View.OnClickListener getClickListener() {
            // Only group mode supplies a click handler. The handler leaves through quitActivity,
            // which does nothing when the activity is the task root.
            if (!groupMode) {
                return null;
            }
            // Each call builds a new listener instance.
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quitActivity();
                }
            };
        }

        @Override
        public boolean isRedDotShown() {
            return showLoading;
        }
    }

    /**
     * The tab id goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment, so getTabIdArgument can still read it afterwards.
     */
    public static @NonNull ChannelGroupFragment newInstance(@ChannelTabId @NonNull String tabId) {
        ChannelGroupFragment fragment = new ChannelGroupFragment();

        Bundle bundle = new Bundle();
        bundle.putString("com.tencent.news.qnchannel.api.tabId", tabId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public String getActivePageId() {
        // The channel model's key is used only when its info passes the validity check; otherwise
        // the parent's page id is returned.
        IChannelInfo info = ChannelModelExtras.getChannelInfo(getChannelModel());
        if (ChannelInfoUtils.isValidInfo(info) && info != null) {
            return info.getChannelKey();
        }
        return super.getActivePageId();
    }

    @Override
    public boolean consumeActivityBackPressed() {
        // Returns true only if a visible child listener exists and that child consumes the press;
        // with no such child it returns false.
        ActivityEventListener activityEventListener = findVisibleChildFragment();
        return activityEventListener != null && activityEventListener.consumeActivityBackPressed();
    }

    @Override
    public String getOperationTabId() {
        return getTabId();
    }

    @Override
    public @ChannelTabId String getTabId() {
        // A non-empty value already in the field, whether set by onParseIntentData or directly, is
        // kept; a null result comes back as an empty string.
        if (StringUtil.isEmpty(tabId)) {
            tabId = getTabIdArgument();
        }
        return StringUtil.nullToEmpty(tabId);
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        ActivityEventListener activityEventListener = findVisibleChildFragment();
        return activityEventListener != null && activityEventListener.onKeyDown(keyCode, event);
    }

    @Override
    public void onParseIntentData(Intent intent) {
        // The tab id must be set first, because getChannelGroupId derives the group from getTabId.
        // groupMode must already be set, or the key stays empty. For example, group id "X" gives
        // the key "ChannelGroupX".
        tabId = getTabIdArgument();

        if (groupMode) {
            channelKey = "ChannelGroup" + getChannelGroupId();
        } else {
            channelKey = "";
        }
    }

    @Override
    public void onQuit() {
        ActivityEventListener activityEventListener = findVisibleChildFragment();
        if (activityEventListener != null) {
            activityEventListener.onQuit();
        }
    }

    public final void quitActivity() {
        //任务栈根页面不退出
        if (requireActivity().isTaskRoot()) {
            return;
        }

        // Activities that implement QuitCapable run their own quit logic; any other activity is
        // simply finished.
        if (requireActivity() instanceof QuitCapable) {
            ((QuitCapable) requireActivity()).quitActivity();
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public String getTabId2() {
        return getTabId();
    }

    @Nullable
    @Override
    public ChannelPageItem getTabConfig() {
        return delegate;
    }

    /**
     * The group is derived from the tab id again on every call, not cached.
     */
    public final @ChannelGroupId String getChannelGroupId() {
        return ChannelDataHelper.getGroupId(getTabId());
    }

    public final ActivityEventListener findVisibleChildFragment() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // The first match in the child manager's list order wins, so when several children qualify
        // only one of them receives the events.
        for (Fragment fragment : fragments) {
            if (fragment instanceof ActivityEventListener && isFragmentVisible(fragment)) {
                return (ActivityEventListener) fragment;
            }
        }
        return null;
    }

    public final boolean isFragmentVisible(Fragment fragment) {
        // Both checks are needed because a fragment can be added and shown while its user-visible
        // hint is false, for example a page that is not the current one.
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint();
    }

    public final @Nullable String getTabIdArgument() {
        // With no arguments bundle the method returns "". A bundle that lacks the key returns
        // null, which getTabId then turns into "".
        if (getArguments() == null) {
            return "";
        }
        try {
            return getArguments().getString("com.tencent.news.qnchannel.api.tabId");
        } catch (Exception e) {
            // Any failure while reading the bundle is logged with its stack trace and treated as
            // an empty tab id.
            ChannelDataHelper.logEvent("ChannelGroup", "解析tabId时发生异常：%s", StackTraceUtils.getStackTraceString(e));
            return "";
        }
    }

    /**
     * Each setter returns this fragment so calls can be chained after newInstance.
     */
    public ChannelGroupFragment setEnableBack(boolean enableBack) {
        this.enableBack = enableBack;
        return ChannelGroupFragment.this;
    }

    public ChannelGroupFragment setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
        return ChannelGroupFragment.this;
    }

    public ChannelGroupFragment setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return ChannelGroupFragment.this;
    }

    /**
     * Unlike key up and key down, touch events are not passed to children, and returning false
     * leaves them unconsumed.
     */
    @Override
    public boolean dispatchTouchEvent(@Nullable MotionEvent event) {
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, @Nullable KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, @Nullable KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, @Nullable KeyEvent event) {
        ActivityEventListener activityEventListener = findVisibleChildFragment();
        return activityEventListener != null && activityEventListener.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
