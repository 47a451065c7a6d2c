/*
 * Shared holder for the channel bar's config source. A static instance starts with a
 * DefaultConfigSource, and an override set through setConfig or setOverrideConfig wins in
 * getConfig until it is cleared with null. ChannelBarConfigSource is the contract: it gives a
 * title and a maximum visible count, and it can be handed a Context. Most methods defer to a
 * PatchRedirectCenter redirector when one is present.
 */
package com.tencent.news.channelbar;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChannelBarConfigHolder {

    public ChannelBarConfigSource defaultConfig;
    public ChannelBarConfigSource overrideConfig;

    /**
     * Created once in the static initializer; it stays null if a redirector exists when the class
     * loads, and getInstance then returns the redirector's result instead.
     */
    public static final ChannelBarConfigHolder instance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31203, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            instance = null;
        } else {
            instance = new ChannelBarConfigHolder();
        }
    }


    public static ChannelBarConfigHolder getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31203, (short) 5);
        if (redirector != null) {
            return (ChannelBarConfigHolder) redirector.redirect((short) 5);
        }
        return instance;
    }

    public static void setConfig(ChannelBarConfigSource config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31203, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, config);
            return;
        }
        // Static shortcut that sets the override on the shared instance, so every later getConfig
        // call on that instance sees it.
        instance.setOverrideConfig(config);
    }

    public ChannelBarConfigHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31203, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        defaultConfig = new DefaultConfigSource();
    }

    @NonNull
    public ChannelBarConfigSource getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31203, (short) 3);
        if (redirector != null) {
            return (ChannelBarConfigSource) redirector.redirect((short) 3, this);
        }
        // Whenever no override is set, the default source is returned, so passing null to
        // setOverrideConfig restores the default.
        return overrideConfig == null ? defaultConfig : overrideConfig;
    }

    public void setOverrideConfig(ChannelBarConfigSource config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31203, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, config);
            return;
        }
        this.overrideConfig = config;
    }

    // 默认的频道配置
    public static class DefaultConfigSource implements ChannelBarConfigSource {
        public DefaultConfigSource() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31201, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public CharSequence getTitle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31201, (short) 8);
            if (redirector != null) {
                return (CharSequence) redirector.redirect((short) 8, this);
            }
            // The default title is whatever getEmptyText returns.
            return getEmptyText();
        }

        public String getEmptyText() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31201, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return "";
        }

        @Override
        public int getMaxVisibleCount() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31201, (short) 7);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 7, this);
            }
            // A fixed count that does not depend on any context.
            return 7;
        }

        @Override
        public void attachContext(Context context) {
            // The default source keeps no context, so apart from the redirector check this call
            // does nothing.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31201, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, context);
            }
        }
    }

    /**
     * Sources are swapped in through setOverrideConfig; attachContext gives a source a Context,
     * which the default implementation ignores.
     */
    public interface ChannelBarConfigSource {
        CharSequence getTitle();

        int getMaxVisibleCount();

        void attachContext(Context context);
    }
}
