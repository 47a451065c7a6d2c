/*
 * Title-bar variant of BaseActionBar that adds no layout of its own. The one- and two-argument
 * constructors chain down to the three-argument one, which hands everything to the base class.
 * getLocation reports 0 unless a patch redirector supplies another value.
 */
package com.tencent.news.actionbar.titlebar;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar;

public class TitleBar extends BaseActionBar {
    /**
     * Each constructor looks up its redirector only after the chained constructor has finished. A
     * patch therefore sees a fully built base action bar and cannot skip its setup.
     */
    public TitleBar(Context context) {
        this(context, (AttributeSet) null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31168, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    @Override
    public int getLocation() {
        // The redirector is looked up under class id 31168 and method index 4. When one exists,
        // its Integer result is unboxed and returned in place of the default 0.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31168, (short) 4);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue();
        }
        return 0;
    }

    public TitleBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31168, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public TitleBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31168, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
