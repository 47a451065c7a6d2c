/*
 * Holds a ten-field record that serializes itself as tagged values. writeTo emits the fields under
 * tags 1 to 10 in declaration order, and readFrom reads the same tags back in the same order.
 * Every method and the static initializer first ask PatchRedirectCenter for a redirector under
 * class id 38324 and a per-method index; when one is returned, the call is handed over and the
 * local body is skipped. The static byte array and map are shared by all instances and filled
 * lazily during reading. When decoding fails, the payload is printed as hex to standard output and
 * the failure is rethrown unchecked.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class Apricot extends Eridanus {

    /**
     * Set to true only when the static initializer runs its own body; clone consults it when
     * Object.clone refuses to copy.
     */
    private static boolean assertionsOff;

    public short serial;

    public byte type;

    public int code;

    public int size;

    public String name;

    public String value;

    public byte[] payload;

    public int count;

    public Map<String, String> params;

    public Map<String, String> options;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38324, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else {
            assertionsOff = true;
        }
    }

    @Override
    public void writeTo(TlvWriter tlvWriter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38324, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, tlvWriter);
            return;
        }
        // Tags run from 1 to 10 and must stay aligned with the tags read in readFrom, or a round
        // trip would put values into the wrong fields.
        tlvWriter.writeShort(serial, 1);
        tlvWriter.writeByte(type, 2);
        tlvWriter.writeInt(code, 3);
        tlvWriter.writeInt(size, 4);
        tlvWriter.writeString(name, 5);
        tlvWriter.writeString(value, 6);
        tlvWriter.writeBytes(payload, 7);
        tlvWriter.writeInt(count, 8);
        tlvWriter.writeMap(params, 9);
        tlvWriter.writeMap(options, 10);
    }

    @Override
    public Object clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38324, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            // If a redirector handled static initialization, this flag is still false, so a
            // refused copy becomes an AssertionError; otherwise clone returns null.
            if (!assertionsOff) {
                throw new AssertionError();
            }
        }
        return obj;
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38324, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, obj);
        }
        // The cast assumes obj is an Apricot. Primitives compare by value, and payload compares by
        // content through Arrays.equals, so two distinct arrays holding the same bytes count as
        // equal.
        Apricot that = (Apricot) obj;
        return Equality.equal(serial, that.serial)
                && Equality.equal(type, that.type)
                && Equality.equal(code, that.code)
                && Equality.equal(size, that.size)
                && Equality.isEqual(name, that.name)
                && Equality.isEqual(value, that.value)
                && Arrays.equals(payload, that.payload)
                && Equality.equal(count, that.count)
                && Equality.isEqual(params, that.params)
                && Equality.isEqual(options, that.options);
    }

    public Apricot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38324, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // payload, params and options are not assigned here, so they keep the Java default of
        // null.
        serial = 0;
        type = 0;
        code = 0;
        size = 0;
        name = null;
        value = null;
        count = 0;
    }

    @Override
    public void readFrom(ByteReader byteReader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38324, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, byteReader);
            return;
        }
        try {
            // Fields are read in tag order 1 to 10 with true as the last argument; each primitive
            // read passes the field's current value as its first argument.
            this.serial = byteReader.readShort(this.serial, 1, true);
            this.type = byteReader.readByte(this.type, 2, true);
            this.code = byteReader.readInt(this.code, 3, true);
            this.size = byteReader.readInt(this.size, 4, true);
            this.name = byteReader.readString(5, true);
            this.value = byteReader.readString(6, true);
            if (emptyBytes == null) {
                emptyBytes = new byte[]{0};
            }
            this.payload = byteReader.readBytes(7, true);
            this.count = byteReader.readInt(this.count, 8, true);
            // defaultMap is created once and shared by every instance. The same check before tag
            // 10 finds it already set, so both map reads pass the same object.
            if (defaultMap == null) {
                defaultMap = new HashMap<>();
                defaultMap.put("", "");
            }
            this.params = (Map<String, String>) byteReader.readObject(defaultMap, 9, true);
            if (defaultMap == null) {
                defaultMap = new HashMap<>();
                defaultMap.put("", "");
            }
            this.options = (Map<String, String>) byteReader.readObject(defaultMap, 10, true);
        } catch (Exception ex) {
            // Any exception from the reads lands here. Fields read before the failure keep their
            // new values and later ones keep their old values, then a RuntimeException wrapping
            // the cause is thrown.
            ex.printStackTrace();
            // hex dump of the payload, or null when there is none
            String hex;
            if (payload != null && payload.length != 0) {
                char[] chars = new char[payload.length * 2];
                for (int i = 0; i < payload.length; i++) {
                    byte b = payload[i];
                    // Each byte becomes two characters, high nibble first. For byte 0xA5 (value
                    // -91), the int shift gives 0x0FFFFFFA, the byte cast gives 0xFA and the mask
                    // gives index 0xA, while b & 0xf gives index 5.
                    chars[i * 2 + 1] = HexUtil.HEX_DIGITS[b & 0xf];
                    chars[i * 2] = HexUtil.HEX_DIGITS[(byte) (b >>> 4) & 0xf];
                }
                hex = new String(chars);
            } else {
                hex = null;
            }
            System.out.println("RequestPacket decode error " + hex);
            throw new RuntimeException(ex);
        }
    }

    public static byte[] emptyBytes = null;

    public static Map<String, String> defaultMap = null;

}
