/*
 * An abstract channel fragment that takes its channel id from getChannelInfo and inflates its
 * layout through LayoutInflater2. It keeps the NavigationApi service in step with the sticky
 * channel, notifying it on show and selecting it on hide.
 */
package com.tencent.news.live.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.infalter.LayoutInflater2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.submenu.navigation.NavigationApi;
import com.tencent.news.ui.mainchannel.AbsChannelBaseFragment;
import com.tencent.news.utils.text.StringUtil;

public abstract class VideoTabBaseFragment extends AbsChannelBaseFragment implements ChannelInfoProvider {
    @Override
    public String getChannel() {
        ChannelInfo info = getChannelInfo();
        // Both a null ChannelInfo and a null channel id give an empty string, so callers never
        // receive null.
        return info != null ? StringUtil.nullToEmpty(info.getChannelID()) : "";
    }

    /**
     * Subclasses override this hook to switch to the inflater path; the default is false.
     */
    public boolean shouldUseLayoutInflater() {
        return false;
    }

    @Override
    public boolean useLayoutInflater() {
        return shouldUseLayoutInflater();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is inflated with a null root and attachToRoot false, so the fragment framework
        // attaches it itself.
        return LayoutInflater2.inflate2(layoutInflater, getLayoutResID(), null, false);
    }

    @Override
    public void onHide() {
        super.onHide();
        Services.callMayNull(NavigationApi.class, f -> hideStickChannel(f));
    }

    @CallSuper
    @Override
    public void onShow() {
        super.onShow();
        Services.callMayNull(NavigationApi.class, f -> f.notifyChannelChanged(getStickChannel()));
    }

    private void hideStickChannel(NavigationApi f) {
        // Despite the method name, this selects getStickChannel() in navigation on hide, while
        // onShow only notifies navigation of that channel.
        f.selectChannel(getStickChannel());
    }
}
