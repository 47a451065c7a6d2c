/*
 * Serializes values into a growable ByteBuffer as tagged fields. Each field starts with a head
 * that holds a type code in the low four bits and the tag in the high bits, followed by the value.
 * Integers shrink to the narrowest width that fits (long to int to short to byte), and a zero byte
 * becomes a head with no payload. Strings are written with a one- or four-byte length, and
 * containers write an element count and then their elements with tag 0. writeObject dispatches on
 * runtime type and recurses for nested values, and toByteArray copies out everything written so
 * far.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TlvWriter {
    /**
     * This is the encoding writeString uses. It is set to GBK in the constructor, and writeString
     * falls back to the platform default if the name is unsupported.
     */
    public String charset;
    /**
     * The buffer's position marks the end of the written data, and toByteArray relies on that, so
     * the buffer is never flipped.
     */
    public ByteBuffer buffer;

    public TlvWriter(int capacity) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, Integer.valueOf(capacity));
        } else {
            this.charset = "GBK";
            this.buffer = ByteBuffer.allocate(capacity);
        }
    }

    /**
     * When fewer than needed bytes remain, the buffer is replaced with one of size (capacity +
     * needed) * 2, and only the bytes before position are copied. For example, with capacity 16,
     * position 14 and needed 6, the new capacity is 44 and 14 bytes are copied. Callers reserve an
     * upper bound for their own head and payload, and nested writes reserve again for themselves.
     */
    public void ensureCapacity(int needed) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, Integer.valueOf(needed));
            return;
        }
        if (this.buffer.remaining() < needed) {
            ByteBuffer allocate = ByteBuffer.allocate((this.buffer.capacity() + needed) * 2);
            ByteBuffer byteBuffer = this.buffer;
            allocate.put(byteBuffer.array(), 0, byteBuffer.position());
            this.buffer = allocate;
        }
    }

    public byte[] toByteArray() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 2);
        if (iPatchRedirector != null) {
            return (byte[]) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        // Copies the range [0, position) and leaves the writer untouched, so writing can continue
        // afterwards.
        byte[] result = new byte[this.buffer.position()];
        System.arraycopy(this.buffer.array(), 0, result, 0, this.buffer.position());
        return result;
    }

    /**
     * Reserves 3 bytes, which covers a two-byte head plus the payload. A zero value is written as
     * a lone head with code 12, and any other value as a code 0 head plus the byte. For example,
     * writeByte(5, 1) emits 0x10 0x05 and writeByte(0, 1) emits 0x1C.
     */
    public void writeByte(byte value, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, new Object[]{this, Byte.valueOf(value), Integer.valueOf(tag)});
            return;
        }
        ensureCapacity(3);
        if (value == 0) {
            writeHead((byte) 12, tag);
            return;
        }
        writeHead((byte) 0, tag);
        this.buffer.put(value);
    }

    /**
     * A float is never narrowed and always takes a code 4 head plus 4 bytes.
     */
    public void writeFloat(float value, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, new Object[]{this, Float.valueOf(value), Integer.valueOf(tag)});
        } else {
            ensureCapacity(6);
            writeHead((byte) 4, tag);
            this.buffer.putFloat(value);
        }
    }

    /**
     * Values in short range go to writeShort, which may narrow them further to a byte. For
     * example, 100 ends up as a code 0 head with one byte, while 70000 is written as a code 2 head
     * with four big-endian bytes.
     */
    public void writeInt(int value, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, new Object[]{this, Integer.valueOf(value), Integer.valueOf(tag)});
            return;
        }
        ensureCapacity(6);
        if (value >= -32768 && value <= 32767) {
            writeShort((short) value, tag);
            return;
        }
        writeHead((byte) 2, tag);
        this.buffer.putInt(value);
    }

    /**
     * Values in int range go to writeInt and may narrow down to a byte, so 1L is written as a code
     * 0 head with one byte. A value such as 1L << 40 takes a code 3 head plus eight bytes.
     */
    public void writeLong(long value, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, new Object[]{this, Long.valueOf(value), Integer.valueOf(tag)});
            return;
        }
        ensureCapacity(10);
        if (value >= -2147483648L && value <= 2147483647L) {
            writeInt((int) value, tag);
            return;
        }
        writeHead((byte) 3, tag);
        this.buffer.putLong(value);
    }

    /**
     * Values from -128 to 127 are written as a byte. Other values take a code 1 head plus two
     * big-endian bytes, so 300 with tag 0 is written as 0x01 0x01 0x2C.
     */
    public void writeShort(short value, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, new Object[]{this, Short.valueOf(value), Integer.valueOf(tag)});
            return;
        }
        ensureCapacity(4);
        if (value >= -128 && value <= 127) {
            writeByte((byte) value, tag);
            return;
        }
        writeHead((byte) 1, tag);
        this.buffer.putShort(value);
    }

    /**
     * The layout is a code 13 head with the tag, a 0x00 head byte, the length as an int field with
     * tag 0, and then the raw bytes. The 8 reserved bytes cover up to two head bytes, the inner
     * head, and a length field of at most five bytes. For example, {1,2,3} with tag 2 gives 0x2D
     * 0x00 0x00 0x03 0x01 0x02 0x03.
     */
    public void writeBytes(byte[] data, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, data, Integer.valueOf(tag));
            return;
        }
        ensureCapacity(data.length + 8);
        writeHead((byte) 13, tag);
        writeHead((byte) 0, 0);
        writeInt(data.length, 0);
        this.buffer.put(data);
    }

    /**
     * Writes a code 9 head, then the element count as an int field with tag 0, then each element
     * through writeObject with tag 0. A null collection writes a count of 0 and no elements. The 8
     * reserved bytes cover only the head and the count, because each element write reserves its
     * own space.
     */
    public <T> void writeCollection(Collection<T> collection, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this, collection, Integer.valueOf(tag));
            return;
        }
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(collection == null ? 0 : collection.size(), 0);
        if (collection != null) {
            Iterator<T> it = collection.iterator();
            while (it.hasNext()) {
                writeObject(it.next(), 0);
            }
        }
    }

    /**
     * Writes a code 8 head and the entry count, then each entry in the map's iteration order as
     * its key with tag 0 followed by its value with tag 1. A null map writes a count of 0.
     */
    public <K, V> void writeMap(Map<K, V> map, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, this, map, Integer.valueOf(tag));
            return;
        }
        ensureCapacity(8);
        writeHead((byte) 8, tag);
        writeInt(map == null ? 0 : map.size(), 0);
        if (map != null) {
            for (Map.Entry<K, V> entry : map.entrySet()) {
                writeObject(entry.getKey(), 0);
                writeObject(entry.getValue(), 1);
            }
        }
    }

    /**
     * Encoded lengths over 255 take a code 7 head and a 4-byte length. Shorter ones take a code 6
     * head and a single length byte, so "abc" with tag 0 becomes 0x06 0x03 'a' 'b' 'c'. Lengths
     * 128 to 255 land in that byte as negative signed values, so the byte only makes sense read
     * unsigned. The bytes.length + 10 reservation covers the head, the length and the data.
     */
    public void writeString(String str, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this, str, Integer.valueOf(tag));
            return;
        }
        byte[] bytes;
        try {
            bytes = str.getBytes(this.charset);
        } catch (UnsupportedEncodingException ignored) {
            bytes = str.getBytes();
        }
        ensureCapacity(bytes.length + 10);
        if (bytes.length > 255) {
            writeHead((byte) 7, tag);
            this.buffer.putInt(bytes.length);
            this.buffer.put(bytes);
        } else {
            writeHead((byte) 6, tag);
            this.buffer.put((byte) bytes.length);
            this.buffer.put(bytes);
        }
    }

    /**
     * Dispatches on runtime type in a fixed order. A null obj matches none of the instanceof tests
     * and reaches obj.getClass(), which throws NullPointerException.
     */
    public void writeObject(Object obj, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, this, obj, Integer.valueOf(tag));
            return;
        }
        if (obj instanceof Byte) {
            writeByte(((Byte) obj).byteValue(), tag);
            return;
        }
        // A Boolean is written as byte 1 or 0, so false takes the one-byte zero form.
        if (obj instanceof Boolean) {
            int flag;
            if (((Boolean) obj).booleanValue()) {
                flag = 1;
            } else {
                flag = 0;
            }
            writeByte((byte) flag, tag);
            return;
        }
        if (obj instanceof Short) {
            writeShort(((Short) obj).shortValue(), tag);
            return;
        }
        if (obj instanceof Integer) {
            writeInt(((Integer) obj).intValue(), tag);
            return;
        }
        if (obj instanceof Long) {
            writeLong(((Long) obj).longValue(), tag);
            return;
        }
        if (obj instanceof Float) {
            writeFloat(((Float) obj).floatValue(), tag);
            return;
        }
        // There is no writeDouble, so a double is written inline as a code 5 head plus 8 bytes.
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            ensureCapacity(10);
            writeHead((byte) 5, tag);
            this.buffer.putDouble(doubleValue);
            return;
        }
        if (obj instanceof String) {
            writeString((String) obj, tag);
            return;
        }
        if (obj instanceof Map) {
            writeMap((Map) obj, tag);
            return;
        }
        // A List is caught here before the generic array and Collection checks, though both paths
        // end in writeCollection.
        if (obj instanceof List) {
            writeCollection((List) obj, tag);
            return;
        }
        if (obj instanceof Eridanus) {
            writeStruct((Eridanus) obj, tag);
            return;
        }
        // byte[] is tested before the generic array case, so a byte array gets the compact code 13
        // form instead of a per-element list.
        if (obj instanceof byte[]) {
            writeBytes((byte[]) obj, tag);
            return;
        }
        // Primitive arrays are written like collections: a code 9 head, the length, and then each
        // element with tag 0 through the matching scalar writer.
        if (obj instanceof boolean[]) {
            boolean[] values = (boolean[]) obj;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(values.length, 0);
            for (boolean value : values) {
                int flag;
                if (value) {
                    flag = 1;
                } else {
                    flag = 0;
                }
                writeByte((byte) flag, 0);
            }
            return;
        }
        if (obj instanceof short[]) {
            short[] values = (short[]) obj;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(values.length, 0);
            for (short value : values) {
                writeShort(value, 0);
            }
            return;
        }
        if (obj instanceof int[]) {
            int[] values = (int[]) obj;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(values.length, 0);
            for (int value : values) {
                writeInt(value, 0);
            }
            return;
        }
        if (obj instanceof long[]) {
            long[] values = (long[]) obj;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(values.length, 0);
            for (long value : values) {
                writeLong(value, 0);
            }
            return;
        }
        if (obj instanceof float[]) {
            float[] values = (float[]) obj;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(values.length, 0);
            for (float value : values) {
                writeFloat(value, 0);
            }
            return;
        }
        if (obj instanceof double[]) {
            double[] values = (double[]) obj;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(values.length, 0);
            for (double value : values) {
                ensureCapacity(10);
                writeHead((byte) 5, 0);
                this.buffer.putDouble(value);
            }
            return;
        }
        // Reference arrays are handled by recursing through writeObject for each element with tag
        // 0.
        if (obj.getClass().isArray()) {
            Object[] values = (Object[]) obj;
            ensureCapacity(8);
            writeHead((byte) 9, tag);
            writeInt(values.length, 0);
            for (Object value : values) {
                writeObject(value, 0);
            }
            return;
        }
        if (obj instanceof Collection) {
            writeCollection((Collection) obj, tag);
            return;
        }
        // Any other type aborts serialization with Crux, and whatever was written earlier in the
        // buffer is left in place.
        throw new Crux(LogBuilder.start("write object error: unsupport type. ").append(obj.getClass()).toString());
    }

    /**
     * Writes a code 10 head with the tag, lets the struct write its own fields through this
     * writer, and closes with a code 11 head with tag 0 (the single byte 0x0B). Each nested struct
     * adds one start head and one end head.
     */
    public void writeStruct(Eridanus eridanus, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, this, eridanus, Integer.valueOf(tag));
            return;
        }
        ensureCapacity(2);
        writeHead((byte) 10, tag);
        eridanus.writeTo(this);
        ensureCapacity(2);
        writeHead((byte) 11, 0);
    }

    /**
     * Tags 0 to 14 are packed into one byte as type | tag << 4, so type 6 with tag 3 gives 0x36.
     * Tags 15 to 255 use 0xF0 | type followed by a separate tag byte, so type 6 with tag 20 gives
     * 0xF6 0x14. Tags of 256 or more throw Crux. Every caller passes a type below 16, which keeps
     * the type out of the tag bits.
     */
    public void writeHead(byte type, int tag) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38382, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, new Object[]{this, Byte.valueOf(type), Integer.valueOf(tag)});
            return;
        }
        if (tag < 15) {
            this.buffer.put((byte) (type | (tag << 4)));
        } else {
            if (tag < 256) {
                this.buffer.put((byte) (type | 240));
                this.buffer.put((byte) tag);
                return;
            }
            throw new Crux(StringUtil2.joinWithIndex("tag is too large: ", tag));
        }
    }
}
