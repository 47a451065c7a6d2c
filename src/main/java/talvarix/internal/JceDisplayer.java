package talvarix.internal;

import java.util.Collection;
import java.util.Map;

/**
 * Writes the fields of a struct as readable text: {@code display} one field a line, indented by level and
 * named; {@code displaySimple} the values alone, with a '|' after each that has a next one.
 */
public class JceDisplayer {

    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public JceDisplayer(StringBuilder sb) {
        this(sb, 0);
    }

    private void prefix(String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
    }

    private JceDisplayer line(Object value, String name) {
        prefix(name);
        sb.append(value).append('\n');
        return this;
    }

    private JceDisplayer simple(Object value, boolean hasNext) {
        sb.append(value);
        if (hasNext) {
            sb.append('|');
        }
        return this;
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }

    public JceDisplayer display(boolean value, String name) {
        return line(value ? 'T' : 'F', name);
    }

    public JceDisplayer display(byte value, String name) {
        return line(value, name);
    }

    public JceDisplayer display(char value, String name) {
        return line(value, name);
    }

    public JceDisplayer display(short value, String name) {
        return line(value, name);
    }

    public JceDisplayer display(int value, String name) {
        return line(value, name);
    }

    public JceDisplayer display(long value, String name) {
        return line(value, name);
    }

    public JceDisplayer display(float value, String name) {
        return line(value, name);
    }

    public JceDisplayer display(double value, String name) {
        return line(value, name);
    }

    public JceDisplayer display(String value, String name) {
        return line(value == null ? "null" : value, name);
    }

    public JceDisplayer display(byte[] value, String name) {
        if (value == null) {
            return line("null", name);
        }
        if (value.length == 0) {
            return line(value.length + ", []", name);
        }
        return line(value.length + ", [" + hex(value) + "]", name);
    }

    public JceDisplayer display(JceStruct value, String name) {
        prefix(name);
        if (value == null) {
            sb.append("null\n");
            return this;
        }
        sb.append("{\n");
        value.display(sb, level + 1);
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        sb.append("}\n");
        return this;
    }

    public <T> JceDisplayer display(Collection<T> value, String name) {
        if (value == null) {
            return line("null", name);
        }
        prefix(name);
        sb.append(value.size()).append(", [\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T item : value) {
            inner.display(item, null);
        }
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        sb.append("]\n");
        return this;
    }

    public <K, V> JceDisplayer display(Map<K, V> value, String name) {
        if (value == null) {
            return line("null", name);
        }
        prefix(name);
        sb.append(value.size()).append(", {\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        JceDisplayer innerer = new JceDisplayer(sb, level + 2);
        for (Map.Entry<K, V> entry : value.entrySet()) {
            inner.line("(", null);
            innerer.display(entry.getKey(), null);
            innerer.display(entry.getValue(), null);
            inner.line(")", null);
        }
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        sb.append("}\n");
        return this;
    }

    /** Displays a value of any of the format's types, choosing by its class. */
    public <T> JceDisplayer display(T value, String name) {
        if (value instanceof JceStruct) {
            return display((JceStruct) value, name);
        } else if (value instanceof byte[]) {
            return display((byte[]) value, name);
        } else if (value instanceof Collection) {
            return display((Collection<?>) value, name);
        } else if (value instanceof Map) {
            return display((Map<?, ?>) value, name);
        } else if (value instanceof Boolean) {
            return display(((Boolean) value).booleanValue(), name);
        } else if (value instanceof Object[]) {
            return display(java.util.Arrays.asList((Object[]) value), name);
        }
        return line(value == null ? "null" : value, name);
    }

    public JceDisplayer displaySimple(boolean value, boolean hasNext) {
        return simple(value ? 'T' : 'F', hasNext);
    }

    public JceDisplayer displaySimple(byte value, boolean hasNext) {
        return simple(value, hasNext);
    }

    public JceDisplayer displaySimple(char value, boolean hasNext) {
        return simple(value, hasNext);
    }

    public JceDisplayer displaySimple(short value, boolean hasNext) {
        return simple(value, hasNext);
    }

    public JceDisplayer displaySimple(int value, boolean hasNext) {
        return simple(value, hasNext);
    }

    public JceDisplayer displaySimple(long value, boolean hasNext) {
        return simple(value, hasNext);
    }

    public JceDisplayer displaySimple(float value, boolean hasNext) {
        return simple(value, hasNext);
    }

    public JceDisplayer displaySimple(double value, boolean hasNext) {
        return simple(value, hasNext);
    }

    public JceDisplayer displaySimple(String value, boolean hasNext) {
        return simple(value == null ? "null" : value, hasNext);
    }

    public JceDisplayer displaySimple(byte[] value, boolean hasNext) {
        return simple(value == null ? "null" : hex(value), hasNext);
    }

    public JceDisplayer displaySimple(JceStruct value, boolean hasNext) {
        sb.append('{');
        if (value == null) {
            sb.append("null");
        } else {
            value.displaySimple(sb, level + 1);
        }
        sb.append('}');
        if (hasNext) {
            sb.append('|');
        }
        return this;
    }

    public <T> JceDisplayer displaySimple(Collection<T> value, boolean hasNext) {
        if (value == null) {
            return simple("null", hasNext);
        }
        sb.append('[');
        int i = 0;
        for (T item : value) {
            displaySimple(item, ++i < value.size());
        }
        sb.append(']');
        if (hasNext) {
            sb.append('|');
        }
        return this;
    }

    public <K, V> JceDisplayer displaySimple(Map<K, V> value, boolean hasNext) {
        if (value == null) {
            return simple("null", hasNext);
        }
        sb.append('{');
        int i = 0;
        for (Map.Entry<K, V> entry : value.entrySet()) {
            displaySimple(entry.getKey(), true);
            displaySimple(entry.getValue(), ++i < value.size());
        }
        sb.append('}');
        if (hasNext) {
            sb.append('|');
        }
        return this;
    }

    public <T> JceDisplayer displaySimple(T value, boolean hasNext) {
        if (value instanceof JceStruct) {
            return displaySimple((JceStruct) value, hasNext);
        } else if (value instanceof byte[]) {
            return displaySimple((byte[]) value, hasNext);
        } else if (value instanceof Collection) {
            return displaySimple((Collection<?>) value, hasNext);
        } else if (value instanceof Map) {
            return displaySimple((Map<?, ?>) value, hasNext);
        } else if (value instanceof Boolean) {
            return displaySimple(((Boolean) value).booleanValue(), hasNext);
        }
        return simple(value == null ? "null" : value, hasNext);
    }

    public JceDisplayer displayInt(int value, String name) {
        return display(value, name);
    }

    public JceDisplayer displayLong(long value, String name) {
        return display(value, name);
    }

    public JceDisplayer displayBoolean(boolean value, String name) {
        return display(value, name);
    }

    public JceDisplayer displayString(String value, String name) {
        return display(value, name);
    }

    public JceDisplayer displayBytes(byte[] value, String name) {
        return display(value, name);
    }

    public <T> JceDisplayer displayList(Collection<T> value, String name) {
        return display(value, name);
    }

    public JceDisplayer displaySimpleInt(int value, boolean hasNext) {
        return displaySimple(value, hasNext);
    }

    public JceDisplayer displaySimpleLong(long value, boolean hasNext) {
        return displaySimple(value, hasNext);
    }

    public JceDisplayer displaySimpleBoolean(boolean value, boolean hasNext) {
        return displaySimple(value, hasNext);
    }

    public JceDisplayer displaySimpleString(String value, boolean hasNext) {
        return displaySimple(value, hasNext);
    }

    public JceDisplayer displaySimpleBytes(byte[] value, boolean hasNext) {
        return displaySimple(value, hasNext);
    }

    public <T> JceDisplayer displaySimpleList(Collection<T> value, boolean hasNext) {
        return displaySimple(value, hasNext);
    }
}
