/*
 * Holds a tagged record of a long timestamp, an int count and a list of Cranberry entries under
 * tags 0, 1 and 2, written and read in that order. Each method defers to a PatchRedirectCenter
 * redirector under class id 38371 when one exists. readFrom relies on the static defaultList,
 * which is built lazily on the first read and then shared by every instance.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class Core extends Eridanus {

    // 0
    public long timestamp;

    // 1
    public int count;

    // 2
    public ArrayList<Cranberry> items;

    public int flags;

    public Core() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38371, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        timestamp = 0L;
        count = 0;
        items = null;
        flags = 0;
    }

    @Override
    public void writeTo(TlvWriter TlvWriter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38371, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, TlvWriter);
            return;
        }
        TlvWriter.writeLong(this.timestamp, 0);
        TlvWriter.writeInt(this.count, 1);
        TlvWriter.writeCollection(this.items, 2);
    }

    @Override
    public void readFrom(ByteReader ByteReader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38371, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ByteReader);
            return;
        }
        this.timestamp = ByteReader.readLong(this.timestamp, 0, true);
        this.count = ByteReader.readInt(this.count, 1, true);
        // The list is created with a single Cranberry and never changed afterwards, so every
        // readFrom after the first passes the same one-element list as the first argument for tag
        // 2.
        if (defaultList == null) {
            defaultList = new ArrayList<>();
            defaultList.add(new Cranberry());
        }
        // The result is cast unchecked to ArrayList<Cranberry>, so a mismatched element type would
        // only surface when an element is used.
        this.items = (ArrayList<Cranberry>) ByteReader.readObject(defaultList, 2, true);
    }

    public static ArrayList<Cranberry> defaultList = null;

}
