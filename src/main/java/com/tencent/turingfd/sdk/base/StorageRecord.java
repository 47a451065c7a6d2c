/*
 * A record holding a sequence number, an enabled flag, creation and expiry times and three maps,
 * written to and read from a tagged stream under tags 0 through 6. writeTo and readFrom must stay
 * in step, with each field using the same tag on both sides. Tag 6 (tags) is written only when
 * non-null and is read with the flag false, while tags 0 to 5 are read with true. The static
 * schema maps are sample instances passed to readObject for the map fields.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public final class StorageRecord extends Eridanus implements Cloneable {
    /**
     * True on the normal path, so a CloneNotSupportedException in clone yields null instead of an
     * AssertionError.
     */
    private static final boolean assertionsDisabled;
    public static Map<String, String> stringMapSchema;
    public static Map<Integer, Integer> intMapSchema;
    public static Map<String, String> optionalStringMapSchema;
    public boolean enabled;

    public long expireTime;
    public Map<Integer, Integer> codes;
    public Map<String, String> extras;
    public Map<String, String> tags;
    public long createTime;
    public long seq;

    
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38496, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            assertionsDisabled = false;
        } else {
            assertionsDisabled = true;

            // Each schema holds a single sample entry, "" to "" or 0 to 0, that only shows the key
            // and value types.
            stringMapSchema = new HashMap();
            stringMapSchema.put("", "");

            intMapSchema = new HashMap();
            intMapSchema.put(0, 0);

            optionalStringMapSchema = new HashMap();
            optionalStringMapSchema.put("", "");
        }
    }

    public StorageRecord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38496, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // All maps start null. tags stays unwritten until set, while extras and codes reach
        // writeMap even when null.
        seq = 0L;
        enabled = true;
        createTime = 0L;
        extras = null;
        codes = null;
        expireTime = 0L;
        tags = null;
    }

    @Override
    public void writeTo(TlvWriter tlvWriter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38496, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, tlvWriter);
            return;
        }
        tlvWriter.writeLong(seq, 0);
        // The boolean goes out as a byte, 1 for true and 0 for false.
        tlvWriter.writeByte((byte) (enabled ? 1 : 0), 1);
        tlvWriter.writeLong(createTime, 2);
        tlvWriter.writeMap(extras, 3);
        tlvWriter.writeMap(codes, 4);
        tlvWriter.writeLong(expireTime, 5);
        // Only tags is guarded, matching its read with the flag false.
        if (tags != null) {
            tlvWriter.writeMap(tags, 6);
        }
    }

    @Override
    public Object clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38496, (short) 5);
        if (redirector != null) {
            return redirector.redirect((short) 5, this);
        }
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // Skipped on the normal path because assertionsDisabled is true, so the method then
            // returns null.
            if (!assertionsDisabled) {
                throw new AssertionError();
            }
        }
        return obj;
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38496, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, obj);
        }
        if (!(obj instanceof StorageRecord)) {
            return false;
        }
        // Any object that is not a StorageRecord is unequal, and a null extras, codes or tags map
        // is equal only to a null map.
        StorageRecord storageRecord = (StorageRecord) obj;
        // Because hashCode always returns 0, records equal here also have equal hash codes.
        return Equality.isEqual(seq, storageRecord.seq) && enabled == storageRecord.enabled && Equality.isEqual(createTime, storageRecord.createTime) && Equality.isEqual(extras, storageRecord.extras) && Equality.isEqual(codes, storageRecord.codes) && Equality.isEqual(expireTime, storageRecord.expireTime) && Equality.isEqual(tags, storageRecord.tags);
    }

    /* Always prints a stack trace and returns 0. */
    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38496, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }

        try {
            throw new Exception("");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(ByteReader byteReader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38496, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, byteReader);
            return;
        }
        // Each read passes the current field value and the same tag writeTo used for that field.
        seq = byteReader.readLong(seq, 0, true);
        enabled = byteReader.readBoolean(enabled, 1, true);
        createTime = byteReader.readLong(createTime, 2, true);

        extras = (Map) byteReader.readObject(stringMapSchema, 3, true);

        codes = (Map) byteReader.readObject(intMapSchema, 4, true);

        expireTime = byteReader.readLong(expireTime, 5, true);

        tags = (Map) byteReader.readObject(optionalStringMapSchema, 6, false);
    }
}
