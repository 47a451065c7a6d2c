/*
 * Pairs an int operator type with an Item as a Serializable value; the class has no setter, so the
 * fields keep the values given at construction. Each constructor and getter first hands the call
 * to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.cache.qa;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import java.io.Serializable;

public class SubQaBlock implements Serializable {
    /**
     * Kept fixed so instances serialized earlier still read back after the class changes.
     */
    private static final long serialVersionUID = 2859824401672012783L;
    private int operatorType;
    private Item qaItem;

    /**
     * Leaves operatorType at 0 and qaItem null.
     */
    public SubQaBlock() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25683, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Stores both values as given, with no checks; a null qaItem is accepted and later returned
     * unchanged by getQaItem.
     */
    public SubQaBlock(int operatorType, Item qaItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25683, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, operatorType, qaItem);
            return;
        }
        this.operatorType = operatorType;
        this.qaItem = qaItem;
    }

    public int getOperatorType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25683, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return this.operatorType;
    }

    public Item getQaItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25683, (short) 4);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 4, this);
        }
        return this.qaItem;
    }
}
