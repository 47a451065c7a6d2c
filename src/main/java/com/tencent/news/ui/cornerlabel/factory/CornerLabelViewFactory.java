/*
 * Builds CornerLabelView widgets of several sizes for a Context through a replaceable ViewCreator.
 * Each static create method first offers the call to a patch redirector. Otherwise it calls
 * ensureCreator and delegates to sViewCreator, which a caller may set beforehand and which
 * otherwise becomes a DefaultViewCreator on first use. The default creator returns new instances
 * of the v2 big and small label classes. It builds one small variant as an anonymous
 * SmallCornerLabelViewV2 subclass that changes only its layout id.
 */
package com.tencent.news.ui.cornerlabel.factory;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.ui.cornerlabel.v2.BigCornerLabelView2V2;
import com.tencent.news.ui.cornerlabel.v2.BigCornerLabelViewV2;
import com.tencent.news.ui.cornerlabel.v2.SmallCornerLabelViewV2;
import com.tencent.news.ui.cornerlabel.v2.SmallCornerLabelViewV3;

/**
 * 角标视图工厂，未设置时使用 {@link DefaultViewCreator}
 */
public class CornerLabelViewFactory {

    /**
     * Strategy hook. An assigned implementation replaces every default mapping at once, because
     * the static create methods call nothing but this creator once no redirector exists.
     */
    public interface ViewCreator {
        CornerLabelView createBigLabelV2(Context context);

        CornerLabelView createSmallLabelV2(Context context);

        CornerLabelView createSmallLabelWithLayout(Context context);

        CornerLabelView createSmallLabelV3(Context context);

        CornerLabelView createBigLabelView2V2(Context context);
    }

    /**
     * Shared by all static create methods and null until ensureCreator or a caller assigns it;
     * assigning it beforehand stops ensureCreator from installing the default.
     */
    public static ViewCreator sViewCreator;

    /**
     * Installs the default only when the field is still null, so a caller-supplied creator
     * survives repeated calls.
     */
    public static void ensureCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26765, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        if (sViewCreator == null) {
            sViewCreator = new DefaultViewCreator();
        }
    }

    /**
     * Without a redirector: ensure the creator, then return whatever it builds, which is a new
     * BigCornerLabelViewV2 with the default creator. The other static methods below repeat this
     * pattern.
     */
    public static CornerLabelView createBigLabelV2(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26765, (short) 5);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 5, context);
        }
        // Needed before the next line, because sViewCreator is null until it is first set.
        ensureCreator();
        return sViewCreator.createBigLabelV2(context);
    }

    public static CornerLabelView createSmallLabelV2(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26765, (short) 2);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 2, context);
        }
        ensureCreator();
        return sViewCreator.createSmallLabelV2(context);
    }

    public static CornerLabelView createSmallLabelWithLayout(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26765, (short) 3);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 3, context);
        }
        ensureCreator();
        return sViewCreator.createSmallLabelWithLayout(context);
    }

    public static CornerLabelView createSmallLabelV3(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26765, (short) 4);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 4, context);
        }
        ensureCreator();
        return sViewCreator.createSmallLabelV3(context);
    }

    public static CornerLabelView createBigLabelView2V2(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26765, (short) 6);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 6, context);
        }
        ensureCreator();
        return sViewCreator.createBigLabelView2V2(context);
    }

    public static class DefaultViewCreator implements ViewCreator {

        /**
         * Does nothing beyond passing the instance to a redirector if one exists.
         */
        public DefaultViewCreator() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26763, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public CornerLabelView createBigLabelV2(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26763, (short) 5);
            if (redirector != null) {
                return (CornerLabelView) redirector.redirect((short) 5, this, context);
            }
            return new BigCornerLabelViewV2(context);
        }

        @Override
        public CornerLabelView createSmallLabelV2(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26763, (short) 2);
            if (redirector != null) {
                return (CornerLabelView) redirector.redirect((short) 2, this, context);
            }
            return new SmallCornerLabelViewV2(context);
        }

        @Override
        public CornerLabelView createSmallLabelWithLayout(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26763, (short) 3);
            if (redirector != null) {
                return (CornerLabelView) redirector.redirect((short) 3, this, context);
            }
            // Anonymous subclass that keeps all SmallCornerLabelViewV2 behaviour and differs only
            // in getLayoutId. It holds a reference to the enclosing DefaultViewCreator, which its
            // initializer also passes to the redirector.
            return new SmallCornerLabelViewV2(context) {
                {
                    // Instance initializer: it runs after the SmallCornerLabelViewV2 constructor
                    // has returned, and it only offers the new instance to a redirector.
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(26762, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, DefaultViewCreator.this, context);
                    }
                }

                @Override
                public int getLayoutId() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26762, (short) 2);
                    if (redirector != null) {
                        return (Integer) redirector.redirect((short) 2, this);
                    }
                    // Alternate small layout resource, returned in place of whatever layout id
                    // SmallCornerLabelViewV2 itself returns.
                    return NewsListResourceIds.corner_label_small_alt_layout;
                }
            };
        }

        @Override
        public CornerLabelView createSmallLabelV3(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26763, (short) 4);
            if (redirector != null) {
                return (CornerLabelView) redirector.redirect((short) 4, this, context);
            }
            return new SmallCornerLabelViewV3(context);
        }

        @Override
        public CornerLabelView createBigLabelView2V2(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26763, (short) 6);
            if (redirector != null) {
                return (CornerLabelView) redirector.redirect((short) 6, this, context);
            }
            return new BigCornerLabelView2V2(context);
        }
    }


}
