package talvarix.internal;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads fields that {@link JceOutputStream} wrote. Fields are read in tag order: a read skips the fields of
 * lower tags and, when the tag is absent, returns the value it was given (or null), unless the field is required.
 * A container is read after the sample it is given: the element of a one-element list, the entry of a map.
 */
public class JceInputStream {

    private final ByteBuffer bs;
    protected String charset = "UTF-8";

    private int headType;
    private int headTag;

    public JceInputStream(byte[] bytes) {
        bs = ByteBuffer.wrap(bytes);
    }

    public JceInputStream(byte[] bytes, int position) {
        this(bytes);
        bs.position(position);
    }

    public JceInputStream(ByteBuffer buffer) {
        bs = buffer;
    }

    /** Reads on from the position of {@code other}, moving it too. */
    protected JceInputStream(JceInputStream other) {
        bs = other.bs;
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

    private int peekHead() {
        int first = bs.get(bs.position()) & 0xFF;
        headType = first & 0x0F;
        headTag = first >> 4;
        if (headTag == 15) {
            headTag = bs.get(bs.position() + 1) & 0xFF;
            return 2;
        }
        return 1;
    }

    private void readHead() {
        bs.position(bs.position() + peekHead());
    }

    /** Moves to the field of {@code tag}; false (position kept) when the struct holds none. */
    private boolean skipToTag(int tag) {
        try {
            while (bs.hasRemaining()) {
                int length = peekHead();
                if (headType == JceStruct.STRUCT_END || headTag > tag) {
                    return false;
                }
                if (headTag == tag) {
                    return true;
                }
                bs.position(bs.position() + length);
                skipField(headType);
            }
        } catch (BufferUnderflowException | IndexOutOfBoundsException e) {
            throw new JceDecodeException("truncated data: " + e);
        }
        return false;
    }

    private boolean seek(int tag, boolean required) {
        if (skipToTag(tag)) {
            readHead();
            return true;
        }
        if (required) {
            throw new JceDecodeException("required tag " + tag + " is missing");
        }
        return false;
    }

    private void skipToStructEnd() {
        while (true) {
            readHead();
            if (headType == JceStruct.STRUCT_END) {
                return;
            }
            skipField(headType);
        }
    }

    private void skipField(int type) {
        switch (type) {
            case JceStruct.BYTE:
                bs.position(bs.position() + 1);
                break;
            case JceStruct.SHORT:
                bs.position(bs.position() + 2);
                break;
            case JceStruct.INT:
            case JceStruct.FLOAT:
                bs.position(bs.position() + 4);
                break;
            case JceStruct.LONG:
            case JceStruct.DOUBLE:
                bs.position(bs.position() + 8);
                break;
            case JceStruct.STRING1:
                bs.position(bs.position() + (bs.get() & 0xFF));
                break;
            case JceStruct.STRING4: {
                int length = bs.getInt();
                if (length < 0) {
                    throw new JceDecodeException("negative string length " + length);
                }
                bs.position(bs.position() + length);
                break;
            }
            case JceStruct.MAP: {
                int size = readInt(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceStruct.LIST: {
                int size = readInt(0, 0, true);
                for (int i = 0; i < size; i++) {
                    readHead();
                    skipField(headType);
                }
                break;
            }
            case JceStruct.SIMPLE_LIST: {
                readHead();
                int size = readInt(0, 0, true);
                bs.position(bs.position() + size);
                break;
            }
            case JceStruct.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceStruct.ZERO_TAG:
                break;
            default:
                throw new JceDecodeException("unknown field type " + type);
        }
    }

    /** The number of the field whose head was just read. */
    private long number() {
        switch (headType) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            case JceStruct.LONG:
                return bs.getLong();
            default:
                throw new JceDecodeException("tag " + headTag + " holds type " + headType + ", not a number");
        }
    }

    public boolean read(boolean value, int tag, boolean required) {
        return seek(tag, required) ? number() != 0 : value;
    }

    public byte read(byte value, int tag, boolean required) {
        return seek(tag, required) ? (byte) number() : value;
    }

    public short read(short value, int tag, boolean required) {
        return seek(tag, required) ? (short) number() : value;
    }

    public int read(int value, int tag, boolean required) {
        return seek(tag, required) ? (int) number() : value;
    }

    public long read(long value, int tag, boolean required) {
        return seek(tag, required) ? number() : value;
    }

    public float read(float value, int tag, boolean required) {
        if (!seek(tag, required)) {
            return value;
        }
        return headType == JceStruct.FLOAT ? bs.getFloat() : (float) number();
    }

    public double read(double value, int tag, boolean required) {
        if (!seek(tag, required)) {
            return value;
        }
        if (headType == JceStruct.DOUBLE) {
            return bs.getDouble();
        }
        return headType == JceStruct.FLOAT ? bs.getFloat() : number();
    }

    public boolean readBoolean(int tag, boolean required) {
        return read(false, tag, required);
    }

    public int readInt(int value, int tag, boolean required) {
        return read(value, tag, required);
    }

    public long readLong(long value, int tag, boolean required) {
        return read(value, tag, required);
    }

    public double readDouble(double value, int tag, boolean required) {
        return read(value, tag, required);
    }

    public String readString(int tag, boolean required) {
        if (!seek(tag, required)) {
            return null;
        }
        int length;
        if (headType == JceStruct.STRING1) {
            length = bs.get() & 0xFF;
        } else if (headType == JceStruct.STRING4) {
            length = bs.getInt();
        } else {
            throw new JceDecodeException("tag " + tag + " holds type " + headType + ", not a string");
        }
        byte[] bytes = new byte[length];
        bs.get(bytes);
        try {
            return new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    public String read(String value, int tag, boolean required) {
        String read = readString(tag, required);
        return read != null ? read : value;
    }

    public byte[] readBytes(int tag, boolean required) {
        if (!seek(tag, required)) {
            return null;
        }
        if (headType == JceStruct.SIMPLE_LIST) {
            readHead();
            int length = readInt(0, 0, true);
            byte[] bytes = new byte[length];
            bs.get(bytes);
            return bytes;
        }
        if (headType == JceStruct.LIST) {
            int length = readInt(0, 0, true);
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = read((byte) 0, 0, true);
            }
            return bytes;
        }
        throw new JceDecodeException("tag " + tag + " holds type " + headType + ", not bytes");
    }

    public byte[] read(byte[] value, int tag, boolean required) {
        byte[] read = readBytes(tag, required);
        return read != null ? read : value;
    }

    public JceStruct read(JceStruct sample, int tag, boolean required) {
        if (!seek(tag, required)) {
            return null;
        }
        if (headType != JceStruct.STRUCT_BEGIN) {
            throw new JceDecodeException("tag " + tag + " holds type " + headType + ", not a struct");
        }
        JceStruct struct = sample.newInit();
        struct.readFrom(this);
        skipToStructEnd();
        return struct;
    }

    public JceStruct readStruct(JceStruct sample, int tag, boolean required) {
        return read(sample, tag, required);
    }

    /** Reads a list whose elements are of the type of the sample list's first element. */
    public <T> List<T> readList(List<T> sample, int tag, boolean required) {
        if (!seek(tag, required)) {
            return null;
        }
        if (headType != JceStruct.LIST) {
            throw new JceDecodeException("tag " + tag + " holds type " + headType + ", not a list");
        }
        Object element = sample == null || sample.isEmpty() ? null : sample.get(0);
        int size = readInt(0, 0, true);
        List<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(readElement(element));
        }
        return list;
    }

    public <K, V> Map<K, V> readMap(Map<K, V> sample, int tag, boolean required) {
        if (!seek(tag, required)) {
            return null;
        }
        if (headType != JceStruct.MAP) {
            throw new JceDecodeException("tag " + tag + " holds type " + headType + ", not a map");
        }
        Object key = null;
        Object value = null;
        if (sample != null && !sample.isEmpty()) {
            Map.Entry<K, V> entry = sample.entrySet().iterator().next();
            key = entry.getKey();
            value = entry.getValue();
        }
        int size = readInt(0, 0, true);
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            K k = readField(key, 0);
            V v = readField(value, 1);
            map.put(k, v);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private <T> T readElement(Object sample) {
        return readField(sample, 0);
    }

    @SuppressWarnings("unchecked")
    private <T> T readField(Object sample, int tag) {
        if (sample == null) {
            throw new JceDecodeException("no sample to read tag " + tag + " after");
        }
        return (T) read(sample, tag, true);
    }

    /** Reads a value of the sample's type: a number, string, bytes, struct, list, map or array. */
    @SuppressWarnings("unchecked")
    public <T> Object read(T sample, int tag, boolean required) {
        if (sample instanceof Byte) {
            return read((byte) 0, tag, required);
        } else if (sample instanceof Boolean) {
            return read(false, tag, required);
        } else if (sample instanceof Short) {
            return read((short) 0, tag, required);
        } else if (sample instanceof Integer) {
            return read(0, tag, required);
        } else if (sample instanceof Long) {
            return read(0L, tag, required);
        } else if (sample instanceof Float) {
            return read(0f, tag, required);
        } else if (sample instanceof Double) {
            return read(0d, tag, required);
        } else if (sample instanceof String) {
            return readString(tag, required);
        } else if (sample instanceof byte[]) {
            return readBytes(tag, required);
        } else if (sample instanceof JceStruct) {
            return read((JceStruct) sample, tag, required);
        } else if (sample instanceof Map) {
            return readMap((Map<Object, Object>) sample, tag, required);
        } else if (sample instanceof List) {
            return readList((List<Object>) sample, tag, required);
        } else if (sample instanceof Collection) {
            return readList(new ArrayList<>((Collection<Object>) sample), tag, required);
        } else if (sample != null && sample.getClass().isArray()) {
            return readArray(sample, tag, required);
        }
        throw new JceDecodeException("cannot read a " + (sample == null ? "null" : sample.getClass().getName()));
    }

    public Object readObject(Object sample, int tag, boolean required) {
        return read(sample, tag, required);
    }

    private Object readArray(Object sample, int tag, boolean required) {
        if (!seek(tag, required)) {
            return null;
        }
        if (headType != JceStruct.LIST) {
            throw new JceDecodeException("tag " + tag + " holds type " + headType + ", not a list");
        }
        Object element = Array.getLength(sample) > 0 ? Array.get(sample, 0) : null;
        int size = readInt(0, 0, true);
        Object array = Array.newInstance(sample.getClass().getComponentType(), size);
        for (int i = 0; i < size; i++) {
            Array.set(array, i, readElement(element));
        }
        return array;
    }

    public short readShort(short value, int tag, boolean required) {
        return read(value, tag, required);
    }
}
