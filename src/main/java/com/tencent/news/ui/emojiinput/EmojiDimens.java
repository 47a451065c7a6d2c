/*
 * Exposes four emoji panel sizes in pixels as static constants, each read once through DimenUtils
 * from a resource id when the class is first initialised, so every later read returns that same
 * value.
 */
package com.tencent.news.ui.emojiinput;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public class EmojiDimens {
    public static final int emojiPanelMargin;
    public static final int emojiPanelPadding;
    public static final int emojiSpacing;
    public static final int emojiTabHeight;

    static {
        // Return value is not used.
        DimenUtils.getPixelSize(ResourceIds.emojiBaseRes);
        emojiSpacing = DimenUtils.getPixelSize(ResourceIds.emojiSpacingRes);
        emojiPanelMargin = DimenUtils.getPixelSize(ResourceIds.emojiPanelMarginRes);
        emojiTabHeight = DimenUtils.getPixelSize(ResourceIds.emojiTabHeightRes);
        emojiPanelPadding = DimenUtils.getPixelSize(ResourceIds.emojiPanelPaddingRes);
    }
}
