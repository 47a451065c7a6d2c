/*
 * Holds view ids; ErrorPageComponent looks up its message TextView with messageTextId.
 */
package com.tencent.okweb;

public final class ViewIds {
    public static final int contentViewId = 2131303157;
    public static final int messageTextId = 2131302134;
}
