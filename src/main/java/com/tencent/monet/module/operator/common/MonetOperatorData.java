package com.tencent.monet.module.operator.common;

/**
 * One piece of data that flows between operators: its name, its GL format (e.g. GL_RGBA), and
 * where it comes from (the producing operator's output index and how many outputs it has; 0 for a
 * module input).
 */
public class MonetOperatorData {

    private final String name;
    private final int format;
    private final int index;
    private final int count;

    public MonetOperatorData(String name, int format) {
        this(name, format, 0, 0);
    }

    public MonetOperatorData(String name, int format, int index, int count) {
        this.name = name;
        this.format = format;
        this.index = index;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getFormat() {
        return format;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "MonetOperatorData{" + name + ", format=" + format + "}";
    }
}
