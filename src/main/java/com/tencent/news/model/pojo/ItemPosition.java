/*
 * Serializable record pairing an item id and a stick value with two fixed positions, where -1
 * marks a position as unset.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ItemPosition implements Serializable {
    private static final long serialVersionUID = -8856995210418194970L;
    public int fixed_pos;
    public int fixed_pos_2;
    public String id;
    public String stick;

    public ItemPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35706, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // A redirected construction returns before these defaults run, so the positions then keep
        // Java's 0 unless the redirector sets them.
        this.fixed_pos = -1;
        this.fixed_pos_2 = -1;
    }

    public ItemPosition(String id, int fixedPos, int fixedPos2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35706, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2,
                    new Object[]{this, id, Integer.valueOf(fixedPos), Integer.valueOf(fixedPos2)});
            return;
        }
        // These -1 defaults are overwritten at once by the arguments, so a caller that passes -1
        // leaves that position unset.
        this.fixed_pos = -1;
        this.fixed_pos_2 = -1;
        this.id = id;
        this.fixed_pos = fixedPos;
        this.fixed_pos_2 = fixedPos2;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35706, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // id and stick are wrapped in single quotes, and a null value prints as 'null' inside
        // them.
        return "ItemPosition{id='" + this.id + "', fixed_pos=" + this.fixed_pos + ", fixed_pos_2=" + this.fixed_pos_2 + ", stick='" + this.stick + "'}";
    }
}
