/*
 * Holds a six-field tagged record. level and label are always written, width and height are
 * written only when non-zero, and the fields marked opt are read with false as the last argument.
 * Each method first defers to a redirector from PatchRedirectCenter under class id 38341 when one
 * is found. readFrom reads tags 0, 1, 3, 4, 5 and 6 in ascending order, while writeTo emits tags
 * 0, 1, 3 and 4.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class Betelnut extends Eridanus implements Cloneable {

    // 0
    public int level;

    // 1
    public String label;

    // 3, opt
    public int width;

    // 4, opt
    public int height;

    // 5, opt
    public String note;

    // 6, opt
    public long stamp;

    public Betelnut() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38341, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        level = 0;
        label = "";
        width = 0;
        height = 0;
        note = "";
        stamp = 0L;
    }

    @Override
    public void writeTo(TlvWriter TlvWriter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38341, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, TlvWriter);
            return;
        }
        TlvWriter.writeInt(this.level, 0);
        TlvWriter.writeString(this.label, 1);
        // A width of 0 is left out, which is also the value the constructor assigns, so tag 3
        // appears only for non-zero widths; height follows the same rule under tag 4.
        if (this.width != 0) {
            TlvWriter.writeInt(this.width, 3);
        }
        if (this.height != 0) {
            TlvWriter.writeInt(this.height, 4);
        }
    }

    @Override
    public void readFrom(ByteReader ByteReader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38341, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ByteReader);
            return;
        }
        this.level = ByteReader.readInt(this.level, 0, true);
        this.label = ByteReader.readString(1, true);
        this.width = ByteReader.readInt(this.width, 3, false);
        this.height = ByteReader.readInt(this.height, 4, false);
        this.note = ByteReader.readString(5, false);
        this.stamp = ByteReader.readLong(this.stamp, 6, false);
    }

}
