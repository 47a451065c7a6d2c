/*
 * Abstract Hippy channel page whose edit state is driven by a presenter. onCreate builds a
 * HippyChannelPresenter and attaches it to the subclass's data loader and to this view, and
 * onDestroy releases it, so presenter is usable only between those calls. selectedIndex holds the
 * current state: it starts at 2, each showing reapplies it, and loaded data turns a 2 into 0.
 * setState forces 2 whenever the presenter reports the end reached, then reports the change
 * through onEditStateChanged.
 */
package com.tencent.news.hippy.ui.channel;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.data.IDataLoader;
import com.tencent.news.hippy.ui.HippyMethodHandler;

import javax.annotation.Nonnull;

public abstract class HippyTitleEditFragment extends HippyChannelFragment implements ChannelView {

    /**
     * Null until onCreate runs; setState, onDestroy and getHippyHelper dereference it.
     */
    public ChannelPresenter presenter;
    public int selectedIndex;

    public HippyTitleEditFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3604, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.selectedIndex = 2;
    }

    @Nonnull
    public abstract IDataLoader getDataLoader();

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3604, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        this.presenter = new HippyChannelPresenter();
        // getDataLoader must already return a loader here, because the presenter is attached to it
        // during creation.
        this.presenter.attach(getDataLoader(), this);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3604, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onDestroy();
        this.presenter.destroy();
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3604, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onShow();
        // Reapplies the remembered state each time the page is shown.
        setState(this.selectedIndex);
    }

    @Override
    public void setState(int toState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3604, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, toState);
            return;
        }
        // An end reached overrides the requested state; for example, setState(0) with isEndReached
        // true stores and reports 2.
        if (this.presenter.isEndReached()) {
            toState = 2;
        }
        this.selectedIndex = toState;
        onEditStateChanged(0, toState);
    }

    @Override
    public void onDataLoaded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3604, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // In a fresh fragment the value 2 becomes 0 on the first load, and setState then keeps 0
        // unless the end is reached.
        if (2 == this.selectedIndex) {
            this.selectedIndex = 0;
        }
        setState(this.selectedIndex);
    }

    @Override
    public String getHippyPageName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3604, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Replaces the channel id as page name, so getHippyPageId takes its id from this fixed
        // name with the resId, component and isChannel query parameters, not from mChannelId.
        return "http://hippy" + "?resId=" + "hippy_list" + "&component=" + "QNListPage" + "&isChannel=1";
    }

    @Override
    public HippyMethodHandler getHippyHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3604, (short) 12);
        if (redirector != null) {
            return (HippyMethodHandler) redirector.redirect((short) 12, this);
        }
        // Hippy method calls are handled by the presenter's script interface.
        return this.presenter.getScriptInterface();
    }
}
