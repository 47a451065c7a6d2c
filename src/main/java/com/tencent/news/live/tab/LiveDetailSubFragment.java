/*
 * Abstract base for live detail sub-pages that reads the current channel from getChannelModel and
 * can announce itself to its page handler. Both getters use the model only when it is a
 * LiveChannel and otherwise fall back to null or an empty string. dispatchToHandler forwards this
 * fragment to FragmentDispatcher.dispatchFragment when the handler is one.
 */
package com.tencent.news.live.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.ListFrameworkMarker;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.LiveChannel;
import com.tencent.news.ui.module.core.AbsBaseFragment;

public abstract class LiveDetailSubFragment extends AbsBaseFragment {

    public LiveDetailSubFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23747, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    public Item getChannelItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23747, (short) 2);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 2, this);
        }
        final IChannelModel model = getChannelModel();
        // This also covers a null model, since instanceof is false for null.
        if (!(model instanceof LiveChannel)) {
            return null;
        }
        return ((LiveChannel) model).getItem();
    }

    @NonNull
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23747, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        final IChannelModel model = getChannelModel();
        if (!(model instanceof LiveChannel)) {
            // Returning an empty string rather than null keeps the @NonNull contract for models
            // that are not live channels.
            return "";
        }
        return ((LiveChannel) model).getChannelId();
    }

    public void dispatchToHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23747, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        final ListFrameworkMarker marker = getPageOperatorHandler();
        // Any other handler type, or none, makes this a no-op, and FragmentDispatcher then drops
        // the fragment too if its callback is unset.
        if (marker instanceof FragmentDispatcher) {
            ((FragmentDispatcher) marker).dispatchFragment(LiveDetailSubFragment.this);
        }
    }
}
