package talvarix.internal;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes fields in the tagged format. Each field starts with a head: the type in the low four bits and the tag in
 * the high four (tags of 15 and up take a second byte). Numbers are written in the fewest bytes that hold them,
 * big-endian; a zero number is only a head.
 */
public class JceOutputStream {

    private final ByteArrayOutputStream buffer;
    protected String charset = "UTF-8";

    public JceOutputStream() {
        this(0);
    }

    /** A capacity of 0 or less takes a default. */
    public JceOutputStream(int initialCapacity) {
        buffer = new ByteArrayOutputStream(initialCapacity > 0 ? initialCapacity : 128);
    }

    /** Writes into the buffer of {@code other}, with its charset. */
    protected JceOutputStream(JceOutputStream other) {
        buffer = other.buffer;
        charset = other.charset;
    }

    public int setServerEncoding(String charset) {
        this.charset = charset;
        return 0;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setEncoding(String charset) {
        this.charset = charset;
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }

    public ByteBuffer getByteBuffer() {
        return ByteBuffer.wrap(buffer.toByteArray());
    }

    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            buffer.write((tag << 4) | type);
        } else if (tag < 256) {
            buffer.write(0xF0 | type);
            buffer.write(tag);
        } else {
            throw new IllegalArgumentException("tag is too large: " + tag);
        }
    }

    private void raw(long value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) {
            buffer.write((int) (value >>> (i * 8)) & 0xFF);
        }
    }

    public void write(boolean value, int tag) {
        write((byte) (value ? 1 : 0), tag);
    }

    public void write(byte value, int tag) {
        if (value == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            buffer.write(value);
        }
    }

    public void write(short value, int tag) {
        if (value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE) {
            write((byte) value, tag);
        } else {
            writeHead(JceStruct.SHORT, tag);
            raw(value, 2);
        }
    }

    public void write(int value, int tag) {
        if (value >= Short.MIN_VALUE && value <= Short.MAX_VALUE) {
            write((short) value, tag);
        } else {
            writeHead(JceStruct.INT, tag);
            raw(value, 4);
        }
    }

    public void write(long value, int tag) {
        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            write((int) value, tag);
        } else {
            writeHead(JceStruct.LONG, tag);
            raw(value, 8);
        }
    }

    public void write(float value, int tag) {
        writeHead(JceStruct.FLOAT, tag);
        raw(Float.floatToIntBits(value), 4);
    }

    public void write(double value, int tag) {
        writeHead(JceStruct.DOUBLE, tag);
        raw(Double.doubleToLongBits(value), 8);
    }

    public void write(String value, int tag) {
        byte[] bytes;
        try {
            bytes = value.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            bytes = value.getBytes();
        }
        if (bytes.length <= 255) {
            writeHead(JceStruct.STRING1, tag);
            buffer.write(bytes.length);
        } else {
            writeHead(JceStruct.STRING4, tag);
            raw(bytes.length, 4);
        }
        buffer.write(bytes, 0, bytes.length);
    }

    public void write(byte[] value, int tag) {
        writeHead(JceStruct.SIMPLE_LIST, tag);
        writeHead(JceStruct.BYTE, 0);
        write(value.length, 0);
        buffer.write(value, 0, value.length);
    }

    public void write(JceStruct value, int tag) {
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        value.writeTo(this);
        writeHead(JceStruct.STRUCT_END, 0);
    }

    public <T> void write(Collection<T> value, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(value == null ? 0 : value.size(), 0);
        if (value != null) {
            for (T item : value) {
                write(item, 0);
            }
        }
    }

    public <K, V> void write(Map<K, V> value, int tag) {
        writeHead(JceStruct.MAP, tag);
        write(value == null ? 0 : value.size(), 0);
        if (value != null) {
            for (Map.Entry<K, V> entry : value.entrySet()) {
                write(entry.getKey(), 0);
                write(entry.getValue(), 1);
            }
        }
    }

    /** Writes an array other than byte[] as a list of its elements. */
    private void writeArray(Object array, int tag) {
        int length = Array.getLength(array);
        writeHead(JceStruct.LIST, tag);
        write(length, 0);
        for (int i = 0; i < length; i++) {
            write(Array.get(array, i), 0);
        }
    }

    /** Writes any value of the format's types, choosing by its class. */
    public void write(Object value, int tag) {
        if (value instanceof Byte) {
            write(((Byte) value).byteValue(), tag);
        } else if (value instanceof Boolean) {
            write(((Boolean) value).booleanValue(), tag);
        } else if (value instanceof Short) {
            write(((Short) value).shortValue(), tag);
        } else if (value instanceof Integer) {
            write(((Integer) value).intValue(), tag);
        } else if (value instanceof Long) {
            write(((Long) value).longValue(), tag);
        } else if (value instanceof Float) {
            write(((Float) value).floatValue(), tag);
        } else if (value instanceof Double) {
            write(((Double) value).doubleValue(), tag);
        } else if (value instanceof String) {
            write((String) value, tag);
        } else if (value instanceof byte[]) {
            write((byte[]) value, tag);
        } else if (value instanceof JceStruct) {
            write((JceStruct) value, tag);
        } else if (value instanceof Collection) {
            write((Collection<?>) value, tag);
        } else if (value instanceof Map) {
            write((Map<?, ?>) value, tag);
        } else if (value != null && value.getClass().isArray()) {
            writeArray(value, tag);
        } else {
            throw new IllegalArgumentException("cannot write " + (value == null ? "null" : value.getClass().getName()));
        }
    }

    public void writeBoolean(boolean value, int tag) {
        write(value, tag);
    }

    public void writeShort(short value, int tag) {
        write(value, tag);
    }

    public void writeInt(int value, int tag) {
        write(value, tag);
    }

    public void writeLong(long value, int tag) {
        write(value, tag);
    }

    public void writeDouble(double value, int tag) {
        write(value, tag);
    }

    public void writeString(String value, int tag) {
        write(value, tag);
    }

    public void writeBytes(byte[] value, int tag) {
        write(value, tag);
    }

    public void writeStruct(JceStruct value, int tag) {
        write(value, tag);
    }

    public <T> void writeList(Collection<T> value, int tag) {
        write(value, tag);
    }

    public <K, V> void writeMap(Map<K, V> value, int tag) {
        write(value, tag);
    }
}
