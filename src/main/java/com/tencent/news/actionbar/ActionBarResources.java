/*
 * Gathers action-bar resource values into public static final fields that a static initializer
 * fills once, when the class is first initialized by a read of any of them. Theme attribute ids
 * and drawable ids are copied from the resource classes, several color fields are aliases of
 * earlier ones, and the dimension fields are resolved to pixels through DimenUtils at that same
 * moment.
 */
package com.tencent.news.actionbar;

import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.component.ComponentDrawables;
import com.tencent.news.utils.view.DimenUtils;

public class ActionBarResources {

    static {

        // 颜色主题资源
        ACTION_BAR_BG_COLOR = AttrRes2.actionBarBgColor;
        ACTION_BAR_DIVIDER_COLOR = AttrRes2.actionBarDividerColor;

        // The aliases read fields through the class name, which Java exempts from its
        // definite-assignment check, so each line must stay below the field it copies; moved above
        // it, the line would still compile and quietly copy 0.
        ACTION_BAR_PRIMARY_COLOR = ActionBarResources.ACTION_BAR_BG_COLOR;
        ACTION_BAR_SECONDARY_COLOR = ActionBarResources.ACTION_BAR_DIVIDER_COLOR;
        // These copy PRIMARY and SECONDARY, so TERTIARY ends up equal to BG and QUATERNARY to
        // DIVIDER.
        ACTION_BAR_TERTIARY_COLOR = ActionBarResources.ACTION_BAR_PRIMARY_COLOR;
        ACTION_BAR_QUATERNARY_COLOR = ActionBarResources.ACTION_BAR_SECONDARY_COLOR;

        // 文字
        ACTION_BAR_ICON_COLOR = AttrRes2.actionBarIconColor;
        // Traced through TERTIARY and PRIMARY, TEXT holds the background attribute, not the icon
        // one.
        ACTION_BAR_TEXT_COLOR = ActionBarResources.ACTION_BAR_TERTIARY_COLOR;

        // 各种状态颜色
        ACTION_BAR_PRESSED_COLOR = ActionBarResources.ACTION_BAR_ICON_COLOR;
        // Through the chain, PRESSED and SELECTED hold the icon attribute, while DISABLED and
        // HIGHLIGHT hold the background attribute via TEXT.
        ACTION_BAR_DISABLED_COLOR = ActionBarResources.ACTION_BAR_TEXT_COLOR;
        ACTION_BAR_SELECTED_COLOR = ActionBarResources.ACTION_BAR_PRESSED_COLOR;
        ACTION_BAR_HIGHLIGHT_COLOR = ActionBarResources.ACTION_BAR_DISABLED_COLOR;

        // The comment count badge backgrounds (RightTopNumCommentButton): plain count.
        ACTION_BAR_BUTTON_ID = ComponentDrawables.bkgMsgNumberRes;

        // These hold drawable ids of the badge, not pixel sizes: hot (short, long), hot-hot
        // (short, long) and no comments.
        ACTION_BAR_ICON_SIZE = ResDrawables.commentListResId12Style4;
        ACTION_BAR_TEXT_SIZE = ResDrawables.commentListResId12_1Style4;
        ACTION_BAR_PADDING = ResDrawables.commentListResId14Style4;
        ACTION_BAR_MARGIN = ResDrawables.commentListResId14_1Style4;

        // HEIGHT is also a drawable id from ResDrawables, not a measured height.
        ACTION_BAR_HEIGHT = ResDrawables.commentListResId08Style4;
        DimenUtils.getDimenPx(ResourceIds.dividerColor);
        final int dividerHeightRes = ResourceIds.dividerHeight;
        // The cast to int drops any fractional pixel, so 2.75 becomes 2.
        ACTION_BAR_DIVIDER_HEIGHT = (int) DimenUtils.getDimenPx(dividerHeightRes);

        // LABEL and BADGE keep the uncast result, while ICON, TITLE and SUBTITLE below are cast to
        // int the same way as the divider height.
        ACTION_BAR_LABEL_STYLE = DimenUtils.getDimenPx(ResourceIds.labelStyle);
        ACTION_BAR_BADGE_STYLE = DimenUtils.getDimenPx(ResourceIds.badgeStyle);
        ACTION_BAR_ICON_STYLE = (int) DimenUtils.getDimenPx(ResourceIds.iconStyle);
        ACTION_BAR_TITLE_STYLE = (int) DimenUtils.getDimenPx(ResourceIds.titleStyle);
        DimenUtils.getDimenPx(ResourceIds.itemSpacing);
        ACTION_BAR_SUBTITLE_STYLE = (int) DimenUtils.getDimenPx(ResourceIds.subtitleStyle);
    }

    /**
     * These are blank finals, so the static block above must assign each one exactly once or the
     * class does not compile.
     */
    public static final int ACTION_BAR_BG_COLOR;
    public static final int ACTION_BAR_DIVIDER_COLOR;
    public static final int ACTION_BAR_PRIMARY_COLOR;
    public static final int ACTION_BAR_SECONDARY_COLOR;
    public static final int ACTION_BAR_TERTIARY_COLOR;
    public static final int ACTION_BAR_QUATERNARY_COLOR;

    // icon和文字
    public static final int ACTION_BAR_ICON_COLOR;
    public static final int ACTION_BAR_TEXT_COLOR;

    // 状态颜色
    public static final int ACTION_BAR_PRESSED_COLOR;
    public static final int ACTION_BAR_DISABLED_COLOR;
    public static final int ACTION_BAR_SELECTED_COLOR;
    public static final int ACTION_BAR_HIGHLIGHT_COLOR;

    public static final int ACTION_BAR_BUTTON_ID;

    public static final int ACTION_BAR_ICON_SIZE;
    public static final int ACTION_BAR_TEXT_SIZE;
    public static final int ACTION_BAR_PADDING;
    public static final int ACTION_BAR_MARGIN;

    public static final int ACTION_BAR_HEIGHT;
    public static final int ACTION_BAR_DIVIDER_HEIGHT;

    public static final float ACTION_BAR_LABEL_STYLE;
    public static final float ACTION_BAR_BADGE_STYLE;
    public static final int ACTION_BAR_ICON_STYLE;
    public static final int ACTION_BAR_TITLE_STYLE;
    public static final int ACTION_BAR_SUBTITLE_STYLE;
}
