/*
 * Lays out an action bar as a RelativeLayout. Given a BlockStyle config and a list of configured
 * buttons, it adds a LinearLayout for the buttons and, if the config has a divider style, a thin
 * divider view, sizing and coloring both from the config. setActionBarConfig must run before
 * setActionButtonList, which builds nothing without a config. Subclasses pick TITLE or BOTTOM
 * through getLocation, which sets the container width and the divider's edge. Later calls for page
 * scrolling, visibility changes and button removal reuse the stored config, container, divider and
 * list, re-coloring them or calling ActionBarLayouts.applyButtonSpacing again.
 */
package com.tencent.news.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.config.BlockStyle;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 操作栏的基类Layout
 */
public abstract class BaseActionBar extends RelativeLayout implements ActionBarListener {

    /**
     * These are the location codes a subclass returns from getLocation. TITLE gives a
     * content-width container with the divider on its bottom edge, and any other value gives a
     * full-width container with the divider on top.
     */
    public static final int TITLE = 0;
    public static final int BOTTOM = 1;

    public Context mContext;
    //按钮外层容器
    public LinearLayout buttonContainer;
    //按钮配置列表
    public List<ActionButtonConfigView> buttons;
    //底栏配置
    public BlockStyle iActionbarConfig;
    //监听外层的操作反馈
    public ButtonClickListener iActionBarListener;

    /**
     * Built only by assembleDivider when the config has a divider style, and null otherwise.
     */
    private View divider;

    /**
     * These hold the last background and divider colors applied, and both stay 0 until a config
     * supplies a valid color pair.
     */
    public int containerColor;
    public int dividerColor;

    /**
     * Set by assembleDivider, and the theme methods touch the divider only when it is true.
     */
    public boolean hasDivider;

    public BaseActionBar(Context context) {
        this(context, null);
    }

    public BaseActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts as an empty list, so getButtons returns non-null until setActionButtonList
        // replaces it.
        buttons = new ArrayList<>();
        this.mContext = context;
    }

    //返回操作栏位置：TITLE 或 BOTTOM
    public abstract int getLocation();

    //设置底栏配置
    public void setActionBarConfig(BlockStyle config) {
        this.iActionbarConfig = config;
    }

    //配置按钮列表
    public void setActionButtonList(List<ActionButtonConfigView> buttonList) {
        this.buttons = buttonList;
        // The list is stored even here, but nothing is built unless setActionBarConfig ran first
        // and the list is non-null.
        if (iActionbarConfig == null || buttons == null) {
            return;
        }
        // The container is built before the divider, so its hasDivider check only sees a divider
        // from an earlier call; assembleDivider then aligns the new divider itself.
        this.buttonContainer = assmbleButtonContainer(getLocation());
        assembleDivider(getLocation());
        ActionBarLayouts.addButtonsToLayout(this, buttonContainer, iActionbarConfig, buttons);

    }

    //配置列表按钮反馈
    public void setActionListener(ButtonClickListener listener) {
        this.iActionBarListener = listener;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a later change to
                // iActionBarListener takes effect, and the EventCollector calls run whether or not
                // it is null.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (iActionBarListener != null) {
                    iActionBarListener.onClick(v);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                EventCollector.getInstance().onViewLongClickedBefore(v);
                if (iActionBarListener != null) {
                    iActionBarListener.onLongClick(v);
                }
                EventCollector.getInstance().onViewLongClicked(v);
                // Returning true consumes the long press, so Android does not also deliver a click
                // for it.
                return true;
            }
        });
    }

    /**
     * Runs filter on every button and sets the visibility of each match. Spacing is recomputed
     * after each match, so three matches recompute it three times.
     */
    public void setButtonVisibility(Function1<ActionButtonConfigView, Boolean> filter, int visibility) {
        if (CollectionUtils.isEmpty(this.buttons)) {
            return;
        }
        for (ActionButtonConfigView button : buttons) {
            if (filter.invoke(button)) {
                button.getView().setVisibility(visibility);
                ActionBarLayouts.applyButtonSpacing(iActionbarConfig, buttons);
            }
        }

    }


    private LinearLayout assmbleButtonContainer(int location) {
        buttonContainer = new LinearLayout(mContext);
        buttonContainer.setClipChildren(false);

        // The config height is in dp, so for example 50 becomes 50 times the screen density in
        // pixels.
        int height = AdaptStrategy.DensityUtils.dpToPx(iActionbarConfig.getHeight());
        // On the plus version, the bottom style with this id ignores the configured height and
        // uses 62 dp.
        if (AppEnv.isPlusVersion() && iActionbarConfig.getId().equals("news_detail_bottom_bar_style")){
            height = AdaptStrategy.DensityUtils.dpToPx(62);
        }

        int width = LayoutParams.MATCH_PARENT;
        if (location == BaseActionBar.TITLE) {
            //标题栏根据按钮动态宽度
            width = LayoutParams.WRAP_CONTENT;
        }
        LayoutParams containerLayoutParam = new LayoutParams(width, height);

        int lightColor = StringUtil.parseColorOrZero(iActionbarConfig.getDayBgColor());
        int darkColor = StringUtil.parseColorOrZero(iActionbarConfig.getNightBgColor());
        // Both colors must parse to non-zero values; otherwise the container gets no background
        // and containerColor keeps its old value.
        if (lightColor != 0 && darkColor != 0) {
            // Dark mode passes the night color as both arguments, while light mode passes the
            // light color and then the night color.
            if (iActionbarConfig.getDarkMode() == 1) {
                containerColor = darkColor;
                SkinHelper.setViewBackgroundColors(buttonContainer, darkColor, darkColor);
            } else {
                containerColor = lightColor;
                SkinHelper.setViewBackgroundColors(buttonContainer, lightColor, darkColor);
            }
        }

        addView(buttonContainer, containerLayoutParam);

        // Aligns a divider only when hasDivider is already true, which on the first build it is
        // not.
        if (hasDivider) {
            if (location == BaseActionBar.BOTTOM) {
                ViewUtils.addRelativeRule(divider, RelativeLayout.ALIGN_PARENT_TOP, -1);
            } else if (location == BaseActionBar.TITLE) {
                ViewUtils.addRelativeRule(divider, RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            }
        }


        return buttonContainer;
    }

    public void assembleDivider(int location) {
        // Without a divider style, no view is added and hasDivider keeps its value.
        if (iActionbarConfig.getDividerConfig() != null) {
            BlockStyle.DividerStyle dividerStyle = iActionbarConfig.getDividerConfig();
            divider = new View(mContext);
            int lightColor = StringUtil.parseColorOrZero(dividerStyle.getDividerColor());
            int darkColor = StringUtil.parseColorOrZero(dividerStyle.getDividerNightColor());
            if (lightColor != 0 && darkColor != 0) {
                if (iActionbarConfig.getDarkMode() == 1) {
                    dividerColor = darkColor;
                    SkinHelper.setViewBackgroundColors(divider, darkColor, darkColor);
                } else {
                    dividerColor = lightColor;
                    SkinHelper.setViewBackgroundColors(divider, lightColor, darkColor);
                }
            }
            // The height here comes from systemDpToPx, not the dpToPx used for the container
            // height.
            int dividerHeight = AdaptStrategy.DensityUtils.systemDpToPx(dividerStyle.getDividerHeight());
            LayoutParams dividerParam = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);

            // The id depends on location, so sibling views can refer to either the title divider
            // or the bottom divider.
            divider.setId(location == BaseActionBar.TITLE ? ViewIds.TITLE_DIVIDER_ID : ResIds.BOTTOM_DIVIDER_ID);
            addView(divider, dividerParam);

            // Each divider lies on the edge facing the content: the bottom for a title bar and the
            // top otherwise.
            if (location == BaseActionBar.TITLE) {
                ViewUtils.addRelativeRule(divider, RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            } else {
                ViewUtils.addRelativeRule(divider, RelativeLayout.ALIGN_PARENT_TOP, -1);
            }

            hasDivider = true;

        }
    }


    // 根据深浅色模式刷新底栏背景和分割线颜色
    private void applyTheme() {
        // Only darkMode 1 selects the dark palette; 0 or any other value uses the normal one.
        if (iActionbarConfig != null && iActionbarConfig.getDarkMode() == 1) {
            applyDarkModeTheme();
        } else {
            applyNormalTheme();
        }
    }


    //深色模式下的底栏配色
    private void applyDarkModeTheme() {
        if (hasDivider && divider != null) {
            // Dark mode needs only a non-zero night color, and a zero keeps the current color; the
            // background below follows the same rule.
            int dividerNightColor = StringUtil.parseColorOrZero(iActionbarConfig.getDividerConfig().getDividerNightColor());
            if (dividerNightColor != 0) {
                dividerColor = dividerNightColor;
                SkinHelper.setViewBackgroundColors(divider, dividerNightColor, dividerNightColor);
            }
        }
        int bgColor = StringUtil.parseColorOrZero(iActionbarConfig.getNightBgColor());
        if (bgColor != 0) {
            containerColor = bgColor;
            SkinHelper.setViewBackgroundColors(buttonContainer, bgColor, bgColor);
        }
    }

    //默认（浅色）模式下的底栏配色
    private void applyNormalTheme() {
        if (hasDivider && divider != null) {
            BlockStyle.DividerStyle dividerStyle = iActionbarConfig.getDividerConfig();
            int dividerLightColor = StringUtil.parseColorOrZero(dividerStyle.getDividerColor());
            int dividerNightColor = StringUtil.parseColorOrZero(dividerStyle.getDividerNightColor());
            if (dividerLightColor != 0 && dividerNightColor != 0) {
                dividerColor = dividerLightColor;
                SkinHelper.setViewBackgroundColors(divider, dividerLightColor, dividerNightColor);
            }
        }
        int bgColor = StringUtil.parseColorOrZero(iActionbarConfig.getDayBgColor());
        int bgNightColor = StringUtil.parseColorOrZero(iActionbarConfig.getNightBgColor());
        // Unlike dark mode, the normal palette needs both the day and night colors to be non-zero
        // before anything changes.
        if (bgColor != 0 && bgNightColor != 0) {
            containerColor = bgColor;
            SkinHelper.setViewBackgroundColors(buttonContainer, bgColor, bgNightColor);
        }
    }


    @Override
    public void onButtonRemoved(ActionButtonConfigView button) {
        if (button == null) {
            return;
        }
        // The button leaves the list and its view leaves its parent before spacing is recomputed
        // over the buttons that remain.
        CollectionUtils.removeItem(buttons, button);
        ViewUtils.removeViewSafely(button.getView());
        ActionBarLayouts.applyButtonSpacing(iActionbarConfig, buttons);
    }

    //详情页横向滑动时切换底栏及按钮的亮暗色
    public void onPageHorizontalScroll(boolean dark) {
        // Writes the mode into the shared config first, so applyTheme and later getBarConfig
        // callers see it. Each button's own config is then updated before its applyTheme runs.
        iActionbarConfig.setDarkMode(dark ? 1 : 0);
        applyTheme();
        if (!CollectionUtils.isEmpty(buttons)) {
            for (ActionButtonConfigView button : buttons) {
                if (button != null) {
                    button.getConfig().setDarkMode(dark ? 1 : 0);
                    button.applyTheme();
                }
            }
        }

    }

    public void onPageVerticalScroll(float percent) {
        if (!CollectionUtils.isEmpty(buttons)) {
            for (ActionButtonConfigView button : buttons) {
                // Null buttons and null presenters are skipped, and percent is passed unchanged to
                // each presenter's setAlpha.
                if (button != null && button.getActionButtonPresenter() != null) {
                    button.getActionButtonPresenter().setAlpha(percent);
                }
            }
        }
    }

    public BlockStyle getBarConfig() {
        return iActionbarConfig;
    }

    public List<ActionButtonConfigView> getButtons() {
        return buttons;
    }

}
