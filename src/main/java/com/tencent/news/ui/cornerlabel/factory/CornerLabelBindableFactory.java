/*
 * Hands out the CornerLabelBindable that drives each numbered label style for a given
 * CornerLabelView. Each static createLabelStyleN first checks for a patch redirector and returns
 * its result if one exists. Otherwise it calls ensureFactory and delegates to the shared
 * sBindableCreator. A caller may assign sBindableCreator beforehand to supply its own objects; if
 * none is set, DefaultBindableCreator is installed on first use. The default maps styles 2 to 6 to
 * VideoDurationLabel, VideoNumLabel, the v2 CornerLabelBinder, AudioCornerLabelBinder and
 * VideoCornerLabelBinder.
 */
package com.tencent.news.ui.cornerlabel.factory;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.cornerlabel.v2.AudioCornerLabelBinder;
import com.tencent.news.ui.cornerlabel.v2.VideoCornerLabelBinder;
import com.tencent.news.ui.cornerlabel.v2.VideoDurationLabel;
import com.tencent.news.ui.cornerlabel.v2.VideoNumLabel;

/**
 * 角标绑定工厂，未设置时使用 {@link DefaultBindableCreator}
 */
public class CornerLabelBindableFactory {

    /**
     * Process-wide creator shared by every createLabelStyleN call. It is null until ensureFactory
     * or a caller sets it, and it is public and non-final so it can be replaced. Replacing it only
     * changes bindables created afterwards, since objects already returned keep their own
     * instances.
     */
    public static BindableCreator sBindableCreator;

    /**
     * Installs DefaultBindableCreator only when no creator is set, so a creator assigned earlier
     * is kept rather than overwritten.
     */
    public static void ensureFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26768, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            return;
        }
        if (sBindableCreator == null) {
            sBindableCreator = new DefaultBindableCreator();
        }
    }

    /**
     * Strategy for building one bindable per style; each method receives the view that the
     * bindable will write to.
     */
    public interface BindableCreator {
        CornerLabelBindable createLabelStyle2(CornerLabelView view);

        CornerLabelBindable createLabelStyle3(CornerLabelView view);

        CornerLabelBindable createLabelStyle4(CornerLabelView view);

        CornerLabelBindable createLabelStyle5(CornerLabelView view);

        CornerLabelBindable createLabelStyle6(CornerLabelView view);
    }

    /**
     * Style 2 entry: a redirector result takes precedence; otherwise the shared creator builds the
     * bindable, which with the default creator is a new VideoDurationLabel wrapping the view.
     * Styles 3 to 6 below follow the same two steps.
     */
    public static CornerLabelBindable createLabelStyle2(CornerLabelView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26768, (short) 5);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 5, view);
        }
        // Must run before the dereference on the next line, because sBindableCreator starts out
        // null.
        ensureFactory();
        return sBindableCreator.createLabelStyle2(view);
    }

    public static CornerLabelBindable createLabelStyle3(CornerLabelView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26768, (short) 4);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 4, view);
        }
        ensureFactory();
        return sBindableCreator.createLabelStyle3(view);
    }

    public static CornerLabelBindable createLabelStyle4(CornerLabelView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26768, (short) 6);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 6, view);
        }
        ensureFactory();
        return sBindableCreator.createLabelStyle4(view);
    }

    public static CornerLabelBindable createLabelStyle5(CornerLabelView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26768, (short) 2);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 2, view);
        }
        ensureFactory();
        return sBindableCreator.createLabelStyle5(view);
    }

    public static CornerLabelBindable createLabelStyle6(CornerLabelView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26768, (short) 3);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 3, view);
        }
        ensureFactory();
        return sBindableCreator.createLabelStyle6(view);
    }

    /**
     * Default mapping used when no creator has been set. Without a redirector, each call returns a
     * new object bound to the given view, so two views do not share a bindable.
     */
    public static class DefaultBindableCreator implements BindableCreator {

        /**
         * Construction does nothing beyond offering the new instance to a redirector if one
         * exists.
         */
        public DefaultBindableCreator() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26766, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public CornerLabelBindable createLabelStyle2(CornerLabelView view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26766, (short) 5);
            if (redirector != null) {
                return (CornerLabelBindable) redirector.redirect((short) 5, this, view);
            }
            return new VideoDurationLabel(view);
        }

        @Override
        public CornerLabelBindable createLabelStyle3(CornerLabelView view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26766, (short) 2);
            if (redirector != null) {
                return (CornerLabelBindable) redirector.redirect((short) 2, this, view);
            }
            return new VideoNumLabel(view);
        }

        @Override
        public CornerLabelBindable createLabelStyle4(CornerLabelView view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26766, (short) 6);
            if (redirector != null) {
                return (CornerLabelBindable) redirector.redirect((short) 6, this, view);
            }
            // Fully qualified because this package has its own CornerLabelBinder, the static bind
            // helper; the class used here is the v2 class of the same name, built for style 4.
            return new com.tencent.news.ui.cornerlabel.v2.CornerLabelBinder(view);
        }

        @Override
        public CornerLabelBindable createLabelStyle5(CornerLabelView view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26766, (short) 3);
            if (redirector != null) {
                return (CornerLabelBindable) redirector.redirect((short) 3, this, view);
            }
            return new AudioCornerLabelBinder(view);
        }

        @Override
        public CornerLabelBindable createLabelStyle6(CornerLabelView view) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26766, (short) 4);
            if (redirector != null) {
                return (CornerLabelBindable) redirector.redirect((short) 4, this, view);
            }
            return new VideoCornerLabelBinder(view);
        }
    }

}
