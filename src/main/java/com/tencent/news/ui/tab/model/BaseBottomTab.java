/*
 * Shared state and selection flow for a bottom-bar tab. It holds a config, an optional host and an
 * optional listener. select and deselect first notify the host, then change the selected flag,
 * then notify the listener. createView asks the host to build a binder from the current config and
 * passes it to the subclass's bindView. Every method first asks PatchRedirectCenter for a
 * redirector keyed by 5809 and its own index; if one is returned, the call is handed to it and the
 * body below is skipped, including the constructor's field assignments.
 */
package com.tencent.news.ui.tab.model;

import android.content.Context;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.submenu.navigation.BottomTabListConfig;
import com.tencent.news.submenu.navigation.TabItemBinder;

/**
 * Subclasses must supply bindView, plus getTabId, setStartFrom and isPinned, which TabItem
 * declares but this class does not implement.
 */
public abstract class BaseBottomTab implements TabItem {
    public BottomTabListConfig config;
    public BottomTabHost host;
    /**
     * Starts false and changes only through select and deselect.
     */
    public boolean selected;
    public TabSelectionListener listener;

    public BaseBottomTab(BottomTabListConfig config, BottomTabHost host, TabSelectionListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, config, host, listener);
            return;
        }
        this.config = config;
        this.host = host;
        this.listener = listener;
    }

    @Override
    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Read from the current config, so after setConfig this returns the new config's name;
        // getType behaves the same way.
        return config.name;
    }

    @Override
    public boolean isSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return this.selected;
    }

    @Override
    public void deselect(boolean deselectAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, deselectAnim);
            return;
        }
        // The host is told before the flag is cleared, so during onTabDeselected isSelected still
        // returns true.
        if (host != null) {
            host.onTabDeselected(deselectAnim);
        }
        this.selected = false;
        if (listener != null) {
            listener.onDeselected();
        }
    }

    @Override
    public void setConfig(@NonNull BottomTabListConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, config);
            return;
        }
        // Only the reference is replaced; a binder already built from the old config is not
        // rebuilt or rebound here.
        this.config = config;
    }

    @Override
    public BottomTabListConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 6);
        if (redirector != null) {
            return (BottomTabListConfig) redirector.redirect((short) 6, this);
        }
        return config;
    }

    @Override
    public void select(boolean dispatchEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, dispatchEvent);
            return;
        }
        // As in deselect, the host is called first, so during onTabSelected isSelected still
        // reports the previous value; the listener is called last and receives this tab.
        if (host != null) {
            host.onTabSelected(dispatchEvent);
        }
        this.selected = true;
        if (listener != null) {
            listener.onSelected(this);
        }
    }

    @Override
    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return config.type;
    }

    @Override
    public TabItemBinder createView(Context context, IPreloadViewFactory preloadViewFactory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 10);
        if (redirector != null) {
            return (TabItemBinder) redirector.redirect((short) 10, this, context, preloadViewFactory);
        }
        // Without a host this returns null and bindView is never called, so callers must handle a
        // null binder.
        if (host != null) {
            TabItemBinder tab = host.createTab(context, config, preloadViewFactory);
            bindView(tab);
            return tab;
        }
        return null;
    }

    /**
     * Called once for each createView that has a host, with the binder the host just created.
     */
    public abstract void bindView(TabItemBinder view);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5809, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, event);
        }
        // Returning false leaves the event unconsumed; by TabItem's contract, true would end
        // dispatch.
        return false;
    }
}
