// Stand-in for SmartRefreshLayout (outside code, not served): how a header or footer moves as the content is pulled.
package com.scwang.smart.refresh.layout.constant;

public class SpinnerStyle {

    /** Moves along with the content. */
    public static final SpinnerStyle ʾ = new SpinnerStyle(0, true);

    public final int ordinal;

    public final boolean scale;

    protected SpinnerStyle(int ordinal, boolean scale) {
        this.ordinal = ordinal;
        this.scale = scale;
    }
}
