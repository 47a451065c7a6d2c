/*
 * Maps a channel key to a position in the left-hand channel list held by a ThemeableChannelView
 * and, when the key names a second-level channel, keeps that key in selectedKey so the right-hand
 * sub-channel fragment can be switched to it. resolveIndex is the entry point: it seeds
 * selectedKey, searches the container's data with findChannelIndex, moves the container to the
 * found page, marks the default sub-channel through ChannelSubIdHelper and then asks the current
 * fragment to select it in refreshSubChannels. selectedKey is state shared by these calls and is
 * only cleared once a SubChannelsContainerFragment accepts the selection.
 */
package com.tencent.news.submenu.navigation;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.list.protocol.ISubChannels;
import com.tencent.news.submenu.ThemeableChannelView;
import com.tencent.news.topic.recommend.helper.ChannelSubIdHelper;
import com.tencent.news.topic.recommend.ui.fragment.hotlist.SubChannelsContainerFragment;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

/**
 * 维护左边列表频道相关的逻辑
 */
public class ChannelListManager implements TabIndexResolver {

    /**
     * Source of both the left-hand channel list (getData) and the page fragment now shown
     * (getCurrentItem); set once in the constructor.
     */
    @NonNull
    public ThemeableChannelView channelContainer;

    /**
     * 切换到这个频道时，应该默认选中某个二级tab
     */
    public String selectedKey;

    public ChannelListManager(@NonNull ThemeableChannelView channelContainer) {
        // As in every method here, a non-null redirector from PatchRedirectCenter takes the call
        // with its arguments and the rest of the body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8747, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelContainer);
            return;
        }
        this.channelContainer = channelContainer;
    }

    /**
     * 寻找某个频道所在于左侧导航的index位置
     */
    public int findChannelIndex(List<? extends IChannelModel> channels, String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8747, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, channels, channelKey);
        }
        // A null or empty list gives -1, the same result as a key that matches nothing.
        if (CollectionUtils.isEmpty(channels)) {
            return -1;
        }
        for (int i = 0; i < channels.size(); i++) {
            IChannelModel channel = channels.get(i);
            // A direct match on a top-level channel returns its index without touching
            // selectedKey, so a value set earlier by resolveIndex is kept.
            if (StringUtil.isEqualNonEmpty(channelKey, channel.getChannelKey())) {
                return i;
            }
            // 检查是否有二级分类
            if (containsSubChannel(channelKey, channel)) {
                // A match among a channel's sub-channels returns the parent's index and overwrites
                // selectedKey, e.g. key "a" found under the channel at index 2 returns 2 and sets
                // selectedKey to "a".
                this.selectedKey = channelKey;
                return i;
            }
        }
        return -1;
    }

    @Override
    public int resolveIndex(@NonNull String channelKey, @Nullable String selectedKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8747, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, channelKey, selectedKey);
        }
        // Set before the search because findChannelIndex replaces it with channelKey when that key
        // is a sub-channel; otherwise the caller's value stays.
        this.selectedKey = selectedKey;

        List<IChannelModel> channels = (List<IChannelModel>) channelContainer.getData();
        int result = findChannelIndex(channels, channelKey);

        // A -1 result from the search returns here before the page is changed or any sub-channel
        // is marked.
        if (!CollectionUtils.hasIndex(channels, result)) {
            return -1;
        }

        // 选中左侧对应的频道
        channelContainer.setCurrentPage(result, false);

        // 选中右侧对应的频道
        if (!StringUtil.isEmpty(this.selectedKey)) {
            // The default sub-channel id is recorded on the channel list first, then the fragment
            // shown now is asked to select it.
            ChannelSubIdHelper.setDefaultCurrentSubCId(this.selectedKey, channels);
            refreshSubChannels(getCurrentFragment());
        }
        return result;
    }

    @Nullable
    private Fragment getCurrentFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8747, (short) 4);
        if (redirector != null) {
            return (Fragment) redirector.redirect((short) 4, this);
        }
        return (Fragment) channelContainer.getCurrentItem();
    }

    /**
     * 检查是否包含二级频道
     */
    public final boolean containsSubChannel(String selectedKey, IChannelModel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8747, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, selectedKey, channel);
        }
        // Only ISubChannels channels can hold second-level channels; any other channel, an empty
        // key or an empty sub-list gives false.
        if (!(channel instanceof ISubChannels)) {
            return false;
        }
        List<IChannelModel> subChannels = (List<IChannelModel>) ((ISubChannels) channel).getSubChannels();
        if (TextUtils.isEmpty(selectedKey) || CollectionUtils.isEmpty(subChannels)) {
            return false;
        }
        for (int j = 0; j < subChannels.size(); j++) {
            IChannelModel subChannel = subChannels.get(j);
            // Uses the same non-empty equality test as the top-level check in findChannelIndex.
            if (StringUtil.isEqualNonEmpty(selectedKey, subChannel.getChannelKey())) {
                return true;
            }
        }
        return false;
    }

    public final void refreshSubChannels(@Nullable Fragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8747, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, fragment);
            return;
        }
        // A null fragment, an empty selectedKey or a fragment of another type leaves selectedKey
        // in place, so a later call can still apply it.
        if (fragment == null) {
            return;
        }
        if (StringUtil.isEmpty(selectedKey)) {
            return;
        }
        if (fragment instanceof SubChannelsContainerFragment) {
            // Only when the fragment reports a successful selection are the pending key and the
            // default sub-channel marks on the list cleared, so the same selection is not applied
            // again.
            if (((SubChannelsContainerFragment) fragment).selectChannelById(selectedKey)) {
                // 已经刷新完了，需要清除掉
                selectedKey = "";
                ChannelSubIdHelper.clearDefaultCurrentSubCId(channelContainer.getData());
            }
        }
    }

}
