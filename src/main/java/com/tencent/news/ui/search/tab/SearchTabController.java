/*
 * Ties a search tab's page lifecycle to three collaborators: the NewsSearchTabFrameLayout, a
 * NegativeScreenCallback built through the HippyApiBridge service, and the H5DialogLauncher
 * service. The constructor stores its arguments and then builds the callback with a
 * FragmentManager taken from the page container or, failing that, from a FragmentActivity context.
 * onPageCreate pushes the current start-from value onto SearchStartFrom.StartFromStack, marks the
 * fixed channel key as current in ChannelNavigator, binds the launcher, and creates and resumes
 * the layout. onPageDestroy undoes these steps and pops the stack, so the two calls must come in
 * pairs. Every method first asks PatchRedirectCenter for a redirector and, when one is returned,
 * hands the call to it instead of running its own body.
 */
package com.tencent.news.ui.search.tab;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.config.SearchStartFrom;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.mainpage.tab.news.NewsTabIdRes;
import com.tencent.news.negativescreen.NegativeScreenChannel;
import com.tencent.news.negativescreen.api.NegativeScreenCallback;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.module.core.FragmentManagerProvider;
import com.tencent.news.ui.search.resultpage.SearchResultPageMarker;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;

public class SearchTabController implements SearchResultPageMarker {

    public Context context;
    public NewsSearchTabFrameLayout layout;
    /**
     * Can stay null when Services.getMayNull yields nothing, so every use below checks it first.
     */
    public NegativeScreenCallback negativeScreen;
    @Nullable
    public FragmentManagerProvider pageContainer;
    /**
     * Created in the constructor; its searchStartFrom is written by setSearchStartFrom and read by
     * onPageCreate.
     */
    public SearchTabInfo.ExtraInfo extraInfo;

    public SearchTabController(Context context, NewsSearchTabFrameLayout layout, @Nullable FragmentManagerProvider pageContainer) {
        // When a redirector is returned, the assignments below never run and all fields keep their
        // defaults.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, layout, pageContainer);
            return;
        }
        this.extraInfo = new SearchTabInfo.ExtraInfo();
        this.context = context;
        this.layout = layout;
        this.pageContainer = pageContainer;
        // Runs last because getFragmentManager reads pageContainer and context, which are assigned
        // just above.
        ensureNegativeScreen();
    }

    /**
     * Builds the callback at most once; if the earlier attempt gave null, a later call tries
     * again.
     */
    public final void ensureNegativeScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (negativeScreen != null) {
            return;
        }
        negativeScreen = obtainNegativeScreen(getFragmentManager());
    }

    /**
     * Prefers the page container's manager and falls back to the activity's support manager. For
     * example, with no container and a plain non-activity context, it returns null.
     */
    public final FragmentManager getFragmentManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 4);
        if (redirector != null) {
            return (FragmentManager) redirector.redirect((short) 4, this);
        }
        FragmentManager childFragment = null;
        if (pageContainer != null) {
            childFragment = pageContainer.getFragmentManager();
        }
        if (childFragment == null && context instanceof FragmentActivity) {
            childFragment = ((FragmentActivity) context).getSupportFragmentManager();
        }
        return childFragment;
    }

    /**
     * Services.getMayNull runs the factory below with the bridge service, and its result may be
     * null; that is why negativeScreen is treated as optional.
     */
    public NegativeScreenCallback obtainNegativeScreen(FragmentManager fragmentManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 6);
        if (redirector != null) {
            return (NegativeScreenCallback) redirector.redirect((short) 6, this, fragmentManager);
        }
        return Services.getMayNull(HippyApiBridge.class,
                bridge -> createNegativeScreen(fragmentManager, bridge));
    }

    /**
     * The channel id comes from the overridable getChannelId, so subclasses can change which
     * container the bridge builds into.
     */
    private NegativeScreenCallback createNegativeScreen(FragmentManager fragmentManager, HippyApiBridge bridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 23);
        if (redirector != null) {
            return (NegativeScreenCallback) redirector.redirect((short) 23, this, fragmentManager, bridge);
        }
        int channelId = getChannelId();
        return bridge.createNegativeScreen(fragmentManager, channelId, context);
    }


    /**
     * tabSelected is not read here; pageContainer is only forwarded to layout.onCreate.
     */
    public void onPageCreate(@Nullable FragmentManagerProvider pageContainer,
                             boolean tabSelected) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, pageContainer, Boolean.valueOf(tabSelected)});
            return;
        }
        // Pushed first so the stack reflects this page before any callback runs; onPageDestroy
        // pops it, so an unpaired create or destroy leaves the stack out of step.
        SearchStartFrom.StartFromStack.push(getExtraInfo().searchStartFrom);

        // Reports the channel and makes it current before the launcher is bound to that same key.
        refreshBossState();

        Services.callMayNull(H5DialogLauncher.class, this::bindChannel);
        if (negativeScreen != null) {
            // Tells the negative screen the same start-from value that was just pushed.
            negativeScreen.onWordSelected(getExtraInfo().searchStartFrom);
        }
        if (layout != null) {
            // The layout is created with the fixed channel key and resumed at once, with no
            // separate onResume call needed on creation.
            layout.onCreate(pageContainer, getChannelKey());
            layout.onResume();
        }
    }

    /**
     * Closes the negative screen, resets the start-from value, tears down the layout, pops the
     * stack pushed in onPageCreate and finally rebinds the launcher to the main channel.
     */
    public void onPageDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        if (negativeScreen != null) {
            negativeScreen.onClosed();
        }
        // Resetting to "scroll" means a later onPageCreate with no setSearchStartFrom in between
        // pushes "scroll".
        setSearchStartFrom("scroll");
        if (layout != null) {
            layout.onPause();
            layout.onDestroy();
        }
        SearchStartFrom.StartFromStack.pop();

        Services.callMayNull(H5DialogLauncher.class, this::unbindChannel);
    }

    /**
     * Only asks the negative screen to refresh, when it exists; the layout is untouched.
     */
    public void pauseNegativeScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        if (negativeScreen != null) {
            negativeScreen.refresh();
        }
    }

    /**
     * Pauses only the layout; the launcher stays bound until onPageDestroy, and onResume rebinds
     * it.
     */
    public void onPagePause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        if (layout != null) {
            layout.onPause();
        }
    }

    /**
     * Takes effect at the next onPageCreate, which pushes this value and passes it to the negative
     * screen.
     */
    public void setSearchStartFrom(@SearchStartFrom String searchStartFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, searchStartFrom);
            return;
        }
        getExtraInfo().searchStartFrom = searchStartFrom;
    }

    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        if (layout != null) {
            layout.onResume();
        }
        // Rebinds the launcher to this channel on each resume, with the same steps as bindChannel.
        Services.callMayNull(H5DialogLauncher.class, launcher -> bindChannelOnResume(launcher));
    }

    /**
     * Shows the dialog for the channel key first, then the channel dialog for a newly created
     * channel model.
     */
    private void bindChannel(H5DialogLauncher launcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, launcher);
            return;
        }
        launcher.showDialog(context, getChannelKey());
        IChannelModel newsChannel = createChannel();
        launcher.showChannelDialog(context, newsChannel);
    }

    /**
     * Returns a new NegativeScreenChannel on every call, so each binding gets its own instance.
     */
    public IChannelModel createChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 7);
        if (redirector != null) {
            return (IChannelModel) redirector.redirect((short) 7, this);
        }
        return new NegativeScreenChannel();
    }

    private void unbindChannel(H5DialogLauncher launcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, launcher);
            return;
        }
        // Points the launcher back to ChannelNavigator's main channel when the page goes away.
        launcher.showDialog(context, ChannelNavigator.getMainChannel());
    }

    private void bindChannelOnResume(H5DialogLauncher launcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, launcher);
            return;
        }
        launcher.showDialog(context, getChannelKey());
        IChannelModel newsChannel = createChannel();
        launcher.showChannelDialog(context, newsChannel);
    }

    /**
     * Reports exposure for the channel key with 0, then makes that key the navigator's current
     * channel.
     */
    public final void refreshBossState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        ChannelNavigator.getInstance().reportChannelExposure(getChannelKey(), 0);
        ChannelNavigator.getInstance().setCurrentChannel(getChannelKey());
    }

    /**
     * The same constant key is used for the navigator, the launcher and the layout.
     */
    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return "_qqnews_custom_search";
    }

    /**
     * Passed to the bridge as the id of the container that hosts the negative screen.
     */
    public int getChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return NewsTabIdRes.negativeScreenContainer;
    }

    /**
     * The other methods read extraInfo through this getter, so a redirected getter also changes
     * what they see.
     */
    public SearchTabInfo.ExtraInfo getExtraInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10566, (short) 11);
        if (redirector != null) {
            return (SearchTabInfo.ExtraInfo) redirector.redirect((short) 11, this);
        }
        return extraInfo;
    }
}
