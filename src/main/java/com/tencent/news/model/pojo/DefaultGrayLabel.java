/*
 * Builds and recycles ListItemLeftBottomLabel objects preset to the gray day, night and read
 * colors, an empty word and icon, border 0, focus mode 0 and type 1. get returns a new
 * DefaultGrayLabel or resets the passed label in place and makes it active. create adds the given
 * word to a fresh label. reset restores all these defaults and leaves the label inactive.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class DefaultGrayLabel extends ListItemLeftBottomLabel {
    private static final long serialVersionUID = -5495489543404925201L;

    /**
     * Resets itself to the defaults and re-enables isActive. localCreate is set to true only on
     * this path, not when get recycles an existing label.
     */
    public DefaultGrayLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26216, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            return;
        }
        reset(this);
        this.isActive = true;
        this.localCreate = true;
    }

    /**
     * create("Ad") yields a new active DefaultGrayLabel with word "Ad" and type 1. A null or empty
     * str still replaces the empty word from reset.
     */
    public static ListItemLeftBottomLabel create(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26216, (short) 2);
        if (redirector != null) {
            return (ListItemLeftBottomLabel) redirector.redirect((short) 2, (Object) str);
        }
        StringUtil.isEmpty(str);
        ListItemLeftBottomLabel listItemLeftBottomLabel = get(null);
        listItemLeftBottomLabel.word = str;
        return listItemLeftBottomLabel;
    }

    /**
     * Given a label, this returns that same object with its word, icon, colors, border, focus mode
     * and type overwritten. localCreate keeps its old value.
     */
    public static ListItemLeftBottomLabel get(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26216, (short) 3);
        if (redirector != null) {
            return (ListItemLeftBottomLabel) redirector.redirect((short) 3, (Object) listItemLeftBottomLabel);
        }
        if (listItemLeftBottomLabel == null) {
            return new DefaultGrayLabel();
        }
        reset(listItemLeftBottomLabel);
        listItemLeftBottomLabel.isActive = true;
        return listItemLeftBottomLabel;
    }

    /**
     * Does nothing for null. Because it clears isActive, get and the constructor set it back to
     * true afterwards.
     */
    public static void reset(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26216, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) listItemLeftBottomLabel);
        } else if (listItemLeftBottomLabel == null) {
        } else {
            listItemLeftBottomLabel.word = "";
            listItemLeftBottomLabel.leftIconFontStr = "";
            listItemLeftBottomLabel.color = "#999999";
            listItemLeftBottomLabel.nightColor = "#696969";
            listItemLeftBottomLabel.hasReadColor = "#747780";
            listItemLeftBottomLabel.nightHasReadColor = "#747780";
            listItemLeftBottomLabel.border = 0;
            listItemLeftBottomLabel.focusDisplayMode = 0;
            listItemLeftBottomLabel.isActive = false;
            // Only this gray reset assigns a type. The blue label's reset leaves type untouched.
            listItemLeftBottomLabel.type = 1;
        }
    }
}
