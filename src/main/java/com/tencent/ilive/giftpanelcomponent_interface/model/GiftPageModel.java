package com.tencent.ilive.giftpanelcomponent_interface.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Carries row and column values that GiftPanelController.queryGiftList receives. Both are public
 * ints starting at 0, with getters and setters that a redirector can take over.
 */
public class GiftPageModel {
    public int row;
    public int column;

    public GiftPageModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33441, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * A redirector's result is unboxed to int, so it must not be null; otherwise the field is
     * returned.
     */
    public int getRow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33441, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return row;
    }

    public int getColumn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33441, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return column;
    }

    /**
     * When redirected, the return comes before the write, so row changes only if the redirector
     * sets it.
     */
    public void setRow(int row) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33441, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, row);
            return;
        }
        this.row = row;
    }

    /**
     * Same rule as setRow: a redirected call leaves column as it was.
     */
    public void setColumn(int column) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33441, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, column);
            return;
        }
        this.column = column;
    }
}
