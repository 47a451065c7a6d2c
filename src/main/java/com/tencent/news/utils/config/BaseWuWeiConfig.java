/*
 * Holds a config table parsed into a nullable list of rows. It offers helpers to read that list or
 * its first row, and to detect an offline response from the inherited ret code. Each method and
 * constructor first asks PatchRedirectCenter for a redirector, keyed by this class's id and a
 * method index. When one is returned, the call is handed to it, and any method that returns a
 * value skips its own body. onParseFinish and onConfigResolved are empty hooks that subclasses
 * override.
 */
package com.tencent.news.utils.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract class BaseWuWeiConfig<RowType extends BaseWuWeiConfig.WuWeiConfigRow> extends TNBaseModel implements IWuWeiConfig<RowType> {
    private static final long serialVersionUID = -3477634805273286579L;

    /**
     * May be null or empty; getFirst checks both before indexing.
     */
    @Nullable
    public List<RowType> data;

    /**
     * Base type for table rows, with the columns added by subclasses. It must be Serializable
     * because IWuWeiConfig bounds its row type by Serializable.
     */
    public static class WuWeiConfigRow implements Serializable {
        private static final long serialVersionUID = 3396995642556331146L;

        public WuWeiConfigRow() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36890, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    public BaseWuWeiConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36891, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @Nullable
    public List<RowType> getConfigTable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36891, (short) 2);
        if (redirector != null) {
            return (List<RowType>) redirector.redirect((short) 2, this);
        }
        return this.data;
    }

    /**
     * Returns null instead of throwing for null or empty data: a size of 0 gives null, and a size
     * of 3 gives element 0.
     */
    public RowType getFirst() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36891, (short) 3);
        if (redirector != null) {
            return (RowType) redirector.redirect((short) 3, this);
        }
        if (this.data != null && this.data.size() > 0) {
            return this.data.get(0);
        }
        return null;
    }

    /**
     * Compares against 1003, the value IWuWeiConfig names RET_OFFLINE. It is final, so subclasses
     * cannot redefine what offline means.
     */
    @Override
    public final boolean isOffline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36891, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return this.ret == 1003;
    }

    /**
     * Does nothing by default; the overrides in this package call super first and then do their
     * own work.
     */
    @Override // com.tencent.news.utils.config.IWuWeiConfig
    public void onParseFinish() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36891, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    @Override // com.tencent.news.utils.config.IWuWeiConfig
    public void onConfigResolved() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36891, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }
}
