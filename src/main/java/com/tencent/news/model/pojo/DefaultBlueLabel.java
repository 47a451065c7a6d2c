/*
 * Builds and recycles ListItemLeftBottomLabel objects preset to one color string for all four
 * color fields, an empty word and icon, and border and focus mode 0. get returns either a new
 * DefaultBlueLabel or the passed label reset in place, and marks the result active. create wraps
 * get(null) and stores the given word. reset restores the defaults and marks the label inactive.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class DefaultBlueLabel extends ListItemLeftBottomLabel {
    private static final long serialVersionUID = -5495489543404925201L;

    /**
     * Runs reset on itself and then turns isActive back on. Only labels made by this constructor
     * also get localCreate set to true.
     */
    public DefaultBlueLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26215, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            return;
        }
        reset(this);
        this.isActive = true;
        this.localCreate = true;
    }

    /**
     * create("Hot") returns a new active DefaultBlueLabel whose word is "Hot". An empty or null
     * str is stored as it is, replacing the empty word that reset set.
     */
    public static ListItemLeftBottomLabel create(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26215, (short) 2);
        if (redirector != null) {
            return (ListItemLeftBottomLabel) redirector.redirect((short) 2, (Object) str);
        }
        StringUtil.isEmpty(str);
        ListItemLeftBottomLabel listItemLeftBottomLabel = get(null);
        listItemLeftBottomLabel.word = str;
        return listItemLeftBottomLabel;
    }

    /**
     * For null a fresh instance comes back. Otherwise the same object is returned after reset,
     * with its word, icon and colors overwritten. Its type and localCreate fields are left as they
     * were, because reset here does not touch them.
     */
    public static ListItemLeftBottomLabel get(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26215, (short) 3);
        if (redirector != null) {
            return (ListItemLeftBottomLabel) redirector.redirect((short) 3, (Object) listItemLeftBottomLabel);
        }
        if (listItemLeftBottomLabel == null) {
            return new DefaultBlueLabel();
        }
        reset(listItemLeftBottomLabel);
        listItemLeftBottomLabel.isActive = true;
        return listItemLeftBottomLabel;
    }

    /**
     * A null label is ignored. reset sets isActive to false, so callers that want an active label
     * must set it afterwards, as get and the constructor do.
     */
    public static void reset(ListItemLeftBottomLabel listItemLeftBottomLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26215, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) listItemLeftBottomLabel);
        } else if (listItemLeftBottomLabel == null) {
        } else {
            listItemLeftBottomLabel.word = "";
            listItemLeftBottomLabel.leftIconFontStr = "";
            listItemLeftBottomLabel.color = "#3377FF";
            listItemLeftBottomLabel.nightColor = "#3377FF";
            listItemLeftBottomLabel.hasReadColor = "#3377FF";
            listItemLeftBottomLabel.nightHasReadColor = "#3377FF";
            listItemLeftBottomLabel.border = 0;
            listItemLeftBottomLabel.focusDisplayMode = 0;
            listItemLeftBottomLabel.isActive = false;
        }
    }
}
