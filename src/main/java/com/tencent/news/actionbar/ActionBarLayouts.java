/*
 * Lays out action bar buttons inside a horizontal LinearLayout. addButtonsToLayout builds new
 * layout params for each button view from its style and the bar's BlockStyle, then adds the view.
 * applyButtonSpacing recomputes only the margins on params already attached. Both walk the list
 * and pass each button with its neighbours to applyButtonMargins, which picks margins by position,
 * op type and resource type. Each public method first asks PatchRedirectCenter for a redirector;
 * when one is returned, the call goes to it and the method's own logic is skipped.
 */
package com.tencent.news.actionbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.config.ActionButtonStyle;
import com.tencent.news.config.BlockStyle;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils;
import com.tencent.news.utils.view.DimenUtils;

import java.util.List;

public class ActionBarLayouts {

    /**
     * 主 ActionBar 添加功能按钮
     *
     * @param labelActionBar        主 ActionBar
     * @param actionBarLayout       功能按钮所在的布局
     * @param rootConfig            主 ActionBar配置
     * @param actionButtonConfigViews 功能按钮列表
     */
    public static void addButtonsToLayout(@NonNull final BaseActionBar labelActionBar,
                                          @NonNull final LinearLayout actionBarLayout,
                                          @NonNull final BlockStyle rootConfig,
                                          @Nullable List<ActionButtonConfigView> actionButtonConfigViews) {
        // When a redirector is returned for this method id, it receives all the arguments and the
        // body below does not run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31116, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, labelActionBar, actionBarLayout, rootConfig, actionButtonConfigViews);
            return;
        }
        if (CollectionUtils.isEmpty(actionButtonConfigViews)) {
            return;
        }
        // Lets child views draw outside their own bounds within this layout.
        actionBarLayout.setClipChildren(false);
        for (int i = 0; i < actionButtonConfigViews.size(); i++) {
            final ActionButtonConfigView actionButtonCfg = actionButtonConfigViews.get(i);
            // Null entries are skipped but still count as neighbours, so the button after a null
            // entry gets a null prev and is treated as the first button.
            if (null == actionButtonCfg) {
                continue;
            }
            final ActionButtonStyle config = actionButtonCfg.getConfig();
            final View btnView = actionButtonCfg.getView();
            // applyButtonMargins treats a null prev as the first button and a null next as the
            // last.
            final ActionButtonConfigView prev = CollectionUtils.getOrNull(actionButtonConfigViews, i - 1);
            final ActionButtonConfigView next = CollectionUtils.getOrNull(actionButtonConfigViews, i + 1);
            if (btnView != null) {
                // By default the width wraps content and the height fills the bar; the style
                // values below replace these only when they are positive.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                int width = config.getResWidth();
                int height = config.getResHeight();
                int weight = config.getWeight();
                int margin = rootConfig.getMargin();
                int rightPadding = rootConfig.getRightPadding();
                int leftPadding = rootConfig.getLeftPadding();

                if (weight > 0) {
                    layoutParams.weight = weight;
                }
                if (width > 0) {
                    // Style sizes are in dp, so a width of 24 becomes dpToPx(24) pixels, while 0
                    // or a negative value keeps WRAP_CONTENT.
                    layoutParams.width = DensityUtils.dpToPx(width);
                }
                if (height > 0) {
                    layoutParams.height = DensityUtils.dpToPx(height);
                }

                //按钮 高度小于 actionbar 高度的情况下，垂直居中
                if (height < rootConfig.getHeight()) {
                    // The comparison uses the style height in dp before conversion. A height of 0
                    // keeps MATCH_PARENT, yet it is still smaller than any positive bar height and
                    // so takes this branch.
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                } else {
                    layoutParams.gravity = Gravity.BOTTOM;
                }

                if (AppEnv.isPlusVersion()) {
                    // In the plus version, this resource size overrides both the width and the
                    // height set above, giving a square button whatever the style says.
                    layoutParams.width = layoutParams.height = DimenUtils.getPixelSize(ResourceIds.plusActionButtonSize);
                }

                applyButtonMargins(config, prev, next, layoutParams, margin, leftPadding, rightPadding);

                btnView.setLayoutParams(layoutParams);
                actionButtonCfg.setActionBarRootView(labelActionBar);
                actionBarLayout.addView(btnView);
            }
        }
    }

    /**
     * Sets leftMargin and rightMargin for one button given its neighbours. margin is the gap
     * between buttons and leftPadding and rightPadding are the bar's edge spacing, all in dp and
     * converted with dpToFontPx. Any margin that a branch does not assign keeps the value the
     * params already had.
     */
    public static void applyButtonMargins(final ActionButtonStyle config, final ActionButtonConfigView prev, final ActionButtonConfigView next, final LinearLayout.LayoutParams layoutParams, int margin, int leftPadding, int rightPadding) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31116, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, config, prev, next, layoutParams, Integer.valueOf(margin),
                    Integer.valueOf(leftPadding), Integer.valueOf(rightPadding));
            return;
        }
        // If config or params is null, the margins are left untouched.
        if (config == null || layoutParams == null) {
            return;
        }

        //初始化根项 的左边右侧间距取值
        if (AppEnv.isPlusVersion()) {
            // plus 版本只调整首尾按钮的右边距
            if (prev == null && next != null && next.getConfig().getOpType() == 1) {
                // Left margins are never set in the plus branch, and a single-button list matches
                // neither case because both tests need a neighbour.
                layoutParams.rightMargin = DensityUtils.dpToFontPx(8);
            }
            if (next == null && prev != null && prev.getConfig().getOpType() == 11) {
                layoutParams.rightMargin = DensityUtils.dpToFontPx(10);
            }
            return;
        }

        int opType = config.getOpType();
        // Op types 9, 34 and 37 get no left margin, and they get the right edge padding only when
        // they are last.
        boolean isNeedSpecialMarginExtend = opType == 9 ||
                opType == 34 || opType == 37;

        //特定类型按钮不设左边距
        if (isNeedSpecialMarginExtend) {
            layoutParams.leftMargin = 0;
            if (next == null) {
                layoutParams.rightMargin = DensityUtils.dpToFontPx(rightPadding);
            }
        } else if (config.getResType() == 2) {
            ActionButtonConfig.LottieConfig lottieConfig = config.getLottieConfig();
            // A resource type 2 button without a Lottie config keeps its existing margins.
            if (lottieConfig != null) {
                int lottiePaddingLeft = lottieConfig.getLottiePaddingLeft();
                int lottiePaddingRight = lottieConfig.getLottiePaddingRight();
                // The animation's own left padding is subtracted from the chosen spacing. For
                // example, a margin of 12 with a Lottie padding of 4 gives dpToFontPx(8); a
                // padding larger than the spacing gives a negative margin.
                if (prev != null && prev.getConfig().getOpType() != 9) {
                    layoutParams.leftMargin = DensityUtils.dpToFontPx(margin - lottiePaddingLeft);
                } else {
                    layoutParams.leftMargin = DensityUtils.dpToFontPx(leftPadding - lottiePaddingLeft);
                }
                // A negative right margin pulls the next button over the Lottie right padding,
                // while the last Lottie button gets 0 rather than rightPadding.
                if (next != null) {
                    layoutParams.rightMargin = DensityUtils.dpToFontPx(-lottiePaddingRight);
                } else {
                    layoutParams.rightMargin = 0;
                }
            }
        } else {
            //左侧边距取值
            if (prev != null && prev.getConfig().getOpType() != 9) {
                // The previous button counts as a neighbour only when its op type is not 9;
                // otherwise this button is spaced like the first one, using the left edge padding.
                layoutParams.leftMargin = DensityUtils.dpToFontPx(margin);
            } else {
                layoutParams.leftMargin = DensityUtils.dpToFontPx(leftPadding);
            }

            //最后一项的 右侧边距取值
            if (next == null) {
                // A last button with op type 1 uses the inter-button margin instead of the bar's
                // right padding. Middle buttons keep their existing right margin.
                if (config.getOpType() == 1) {
                    layoutParams.rightMargin = DensityUtils.dpToFontPx(margin);
                } else {
                    layoutParams.rightMargin = DensityUtils.dpToFontPx(rightPadding);
                }
            }
        }
    }

    /**
     * 为actionBarButtons 设置边距
     */
    public static void applyButtonSpacing(@NonNull BlockStyle rootActionBarConfig,
                                          @Nullable List<ActionButtonConfigView> actionButtonConfigViews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31116, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, rootActionBarConfig, actionButtonConfigViews);
            return;
        }
        // Entries are not null-checked here, so every element of the list must be non-null.
        if (CollectionUtils.isEmpty(actionButtonConfigViews)) {
            return;
        }

        for (int i = 0; i < actionButtonConfigViews.size(); i++) {
            final ActionButtonConfigView actionButtonConfigView = actionButtonConfigViews.get(i);
            final ActionButtonStyle config = actionButtonConfigView.getConfig();
            final View btnView = actionButtonConfigView.getView();
            int margin = rootActionBarConfig.getMargin();
            int rightPadding = rootActionBarConfig.getRightPadding();
            int leftPadding = rootActionBarConfig.getLeftPadding();

            final ActionButtonConfigView prev = CollectionUtils.getOrNull(actionButtonConfigViews, i - 1);
            final ActionButtonConfigView next = CollectionUtils.getOrNull(actionButtonConfigViews, i + 1);

            if (btnView != null) {
                // The view must already carry LinearLayout.LayoutParams, as set by
                // addButtonsToLayout. Only the margins are recomputed from the given BlockStyle;
                // width, height, weight and gravity stay as they were.
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnView.getLayoutParams();
                applyButtonMargins(config, prev, next, layoutParams, margin, leftPadding, rightPadding);
                // Setting the params again makes the view request a new layout with the changed
                // margins.
                btnView.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * 是否打开了 actionbar 的 debug 模式
     *
     * @return true 如果是actionbar的debug模式
     */
    public static boolean isActionBarDebugOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31116, (short) 2);
        if (redirector != null) {
            // Here the redirector supplies the Boolean result instead of the preference lookup.
            return (Boolean) redirector.redirect((short) 2);
        }
        // Both the app debug mode and the stored preference key_action_bar_debug_open, which
        // defaults to false, must be on.
        return AppUtil.isDebugMode()
                && AppEnv.getDefaultPrefs().getBoolean("key_action_bar_debug_open", false);
    }
}
