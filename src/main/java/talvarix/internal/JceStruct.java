package talvarix.internal;

import java.io.Serializable;

/**
 * A struct of the tagged binary format: each field is written under a small number (its tag), so a reader
 * takes the tags it knows and skips the rest. Subclasses write and read their fields in tag order.
 */
public abstract class JceStruct implements JceMessage, Serializable {

    public static final byte BYTE = 0;
    public static final byte SHORT = 1;
    public static final byte INT = 2;
    public static final byte LONG = 3;
    public static final byte FLOAT = 4;
    public static final byte DOUBLE = 5;
    public static final byte STRING1 = 6;
    public static final byte STRING4 = 7;
    public static final byte MAP = 8;
    public static final byte LIST = 9;
    public static final byte STRUCT_BEGIN = 10;
    public static final byte STRUCT_END = 11;
    public static final byte ZERO_TAG = 12;
    public static final byte SIMPLE_LIST = 13;

    public abstract void writeTo(JceOutputStream out);

    public abstract void readFrom(JceInputStream in);

    /** A fresh instance of the same struct, used as the target when reading a field of this type. */
    public JceStruct newInit() {
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + getClass().getName(), e);
        }
    }

    /** Clears what a previous read left, before the struct is read again; structs holding state override it. */
    public void recyle() {
    }

    public void display(StringBuilder sb, int level) {
    }

    public void displaySimple(StringBuilder sb, int level) {
    }

    public String className() {
        return getClass().getSimpleName();
    }

    public String fullClassName() {
        return getClass().getName();
    }

    public byte[] toByteArray() {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
