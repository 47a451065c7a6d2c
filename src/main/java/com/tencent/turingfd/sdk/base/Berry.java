/*
 * Holds a three-field tagged record with an int kind, an optional nested StorageRecord and a long
 * timestamp, written and read under tags 0, 1 and 2 in that order. Each method first checks
 * PatchRedirectCenter under class id 38340 and hands the call over when a redirector exists. The
 * static initializer prepares defaultDetail, which readFrom passes when reading tag 1. detail may
 * be null: writeTo then skips tag 1, and readFrom reads that tag with false as its last argument.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class Berry extends Eridanus implements Cloneable {

    /**
     * True only when the static initializer ran its own body; if a redirector handled it,
     * defaultDetail also stays null.
     */
    private static boolean assertionsOff;

    // 00
    public int kind;

    // 01
    public StorageRecord detail;

    // 02
    public long timestamp;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38340, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            assertionsOff = true;
            defaultDetail = new StorageRecord();
        }
    }

    @Override
    public void writeTo(TlvWriter tlvWriter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38340, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, tlvWriter);
            return;
        }
        tlvWriter.writeInt(kind, 0);
        // Tag 1 is left out entirely when detail is null, matching the false flag used for it in
        // readFrom.
        if (detail != null) {
            tlvWriter.writeStruct(detail, 1);
        }
        tlvWriter.writeLong(timestamp, 2);
    }

    @Override
    public Object clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38340, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, this);
        }
        Object obj = null;
        try {
            // Berry is Cloneable, so Object.clone gives a shallow copy, and the copy shares the
            // same StorageRecord instance as detail.
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            if (!assertionsOff) {
                throw new AssertionError();
            }
        }
        return obj;
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38340, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, obj);
        }
        if (null == obj) {
            return false;
        }
        // obj must be a Berry; any other type fails the cast with ClassCastException.
        Berry that = (Berry) obj;
        // A null detail equals only another null detail.
        return Equality.equal(kind, that.kind)
                && Equality.isEqual(detail, that.detail)
                && Equality.equalLong(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38340, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Without a redirector, every call prints a stack trace and returns 0, so all instances
        // share one hash code and equal ones stay consistent with equals.
        try {
            throw new Exception("");
        } catch (Exception _ex) {
            _ex.printStackTrace();
            return 0;
        }
    }

    public Berry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38340, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        kind = 0;
        detail = null;
        timestamp = 0L;
    }

    @Override
    public void readFrom(ByteReader byteReader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38340, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, byteReader);
            return;
        }
        kind = byteReader.readInt(kind, 0, true);
        detail = (StorageRecord) byteReader.readStruct(defaultDetail, 1, false);
        timestamp = byteReader.readLong(timestamp, 2, true);
    }

    public static StorageRecord defaultDetail;
}
