// Stand-in for Facebook's TextLayoutBuilder (outside code, not served): something that draws a layout ahead of time so its glyphs are cached.
package com.facebook.fbui.textlayoutbuilder;

import android.text.Layout;

public interface GlyphWarmer {

    void warmLayout(Layout layout);
}
