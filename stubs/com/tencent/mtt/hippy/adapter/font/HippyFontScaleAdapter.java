package com.tencent.mtt.hippy.adapter.font;

/**
 * Stand-in for the Hippy engine's font adapter: the host's text scale, emoticon rendering and
 * custom font files for a page's text.
 */
public interface HippyFontScaleAdapter {

    float getFontScale();

    CharSequence getEmoticonText(CharSequence text, int maxLines);

    String getCustomFontFilePath(String fontFamily, int fontWeight);
}
