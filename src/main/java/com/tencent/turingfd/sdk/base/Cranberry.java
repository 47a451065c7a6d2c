/*
 * Holds a tagged record of an int index and four floats under tags 0 to 4. left and top are always
 * written, while right and bottom are written only when non-zero. readFrom reads all five tags in
 * order and passes false as the last argument for tags 3 and 4. Each method defers to a
 * PatchRedirectCenter redirector under class id 38372 when one exists.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class Cranberry extends Eridanus {

    // 0
    public int index;

    // 1
    public float left;

    // 2
    public float top;

    // 3
    public float right;

    // 4
    public float bottom;

    public Cranberry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38372, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        index = 0;
        left = 0.0F;
        top = 0.0F;
        right = 0.0F;
        bottom = 0.0F;
    }

    @Override
    public void writeTo(TlvWriter TlvWriter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38372, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, TlvWriter);
            return;
        }
        TlvWriter.writeInt(this.index, 0);
        TlvWriter.writeFloat(this.left, 1);
        TlvWriter.writeFloat(this.top, 2);
        // The comparison is a float test against 0: both 0.0F and -0.0F are skipped, while NaN
        // compares unequal and is written. bottom under tag 4 follows the same rule.
        if (right != 0) {
            TlvWriter.writeFloat(this.right, 3);
        }
        if (bottom != 0) {
            TlvWriter.writeFloat(this.bottom, 4);
        }
    }

    @Override
    public void readFrom(ByteReader ByteReader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38372, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ByteReader);
            return;
        }
        this.index = ByteReader.readInt(this.index, 0, true);
        this.left = ByteReader.readFloat(this.left, 1, true);
        this.top = ByteReader.readFloat(this.top, 2, true);
        this.right = ByteReader.readFloat(this.right, 3, false);
        this.bottom = ByteReader.readFloat(this.bottom, 4, false);
    }

}
