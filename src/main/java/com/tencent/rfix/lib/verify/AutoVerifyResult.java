/*
 * Holds an automatic verification outcome: an overall success flag plus one enable, result and
 * data record each for dex, lib and res.
 */
package com.tencent.rfix.lib.verify;

public class AutoVerifyResult {
    public boolean success;
    /**
     * The items are final and created eagerly, so they are never null; callers set their fields
     * rather than replacing them.
     */
    public final VerifyItem dex = new VerifyItem();
    public final VerifyItem lib = new VerifyItem();
    public final VerifyItem res = new VerifyItem();

    @Override
    public String toString() {
        return "AutoVerifyResult{success=" + this.success + ", dex=" + this.dex + ", lib=" + this.lib + ", res=" + this.res + '}';
    }

    public static class VerifyItem {
        public boolean enable;
        public boolean result;
        public Object data;

        @Override
        public String toString() {
            return "VerifyItem{enable=" + this.enable + ", result=" + this.result + ", data=" + this.data + '}';
        }
    }
}
