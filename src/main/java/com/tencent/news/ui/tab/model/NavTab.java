/*
 * Models one bottom navigation tab and the button view behind it. Builder creates the NavTab up
 * front, fills in its config, loading flag and callbacks, and build() links the tab back to its
 * builder. The bar calls createTab, which builds a BottomNavigationButton through createButton and
 * stores it in the button field. Selection, deselection, theming, release and holding then act on
 * that stored button. Each method first asks PatchRedirectCenter for a redirector and, when one
 * comes back, passes the call to it instead of running its own code.
 */
package com.tencent.news.ui.tab.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ViewIds;
import com.tencent.news.global.provider.ProviderUtils;
import com.tencent.news.listpreload.IPreloadViewFactory;
import com.tencent.news.submenu.navigation.BottomNavigationBar;
import com.tencent.news.submenu.navigation.BottomNavigationButton;
import com.tencent.news.submenu.navigation.BottomTabListConfig;
import com.tencent.news.submenu.navigation.TabItemBinder;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import rx.functions.Action1;

public class NavTab implements BottomTabHost {
    /**
     * Set only by createButton, and null until then; release and applyTheme check it and return
     * early while it is null.
     */
    @Nullable
    public BottomNavigationButton button;
    /**
     * Set through Builder.withLoading; it makes release put the button back into its loading state
     * instead of calling doSelect(false).
     */
    public boolean loading;
    /**
     * Stored by setThemeSettings and run by applyTheme, but only once a button exists.
     */
    public ThemeSettingsHelper.ThemeObserver themeSettings;
    /**
     * Called with the button right after onTabSelected has switched the button to its selected
     * look.
     */
    public Action1<BottomNavigationButton> selectListener;
    /**
     * Called with the button right after onTabDeselected has switched the button to its idle look.
     */
    public Action1<BottomNavigationButton> idleListener;
    /**
     * Called once, as the last step of createButton, when id, layout params and icon are already
     * in place.
     */
    public Action1<BottomNavigationButton> onButtonCreated;
    /**
     * When non-null, createButton passes it through GreyModeHelper and shows the result on the
     * button's red image.
     */
    public Drawable icon;
    /**
     * Back-reference set by Builder.build and returned by getBuilder.
     */
    public Builder builder;
    /**
     * Read by setNewsLayoutId for the type check, so it must be set before createButton runs.
     */
    public BottomTabListConfig tabConfig;

    public NavTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The tab exists from the constructor on, and each with* call writes straight into it, so the
     * calls can come in any order before build.
     */
    public static class Builder {
        public NavTab tab;

        public static Builder create(BottomTabListConfig config) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5819, (short) 2);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 2, config);
            }
            return new Builder().withConfig(config);
        }

        public Builder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5819, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            tab = new NavTab();
        }

        public Builder withOnButtonCreated(Action1<BottomNavigationButton> listener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5819, (short) 6);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 6, this, listener);
            }
            tab.onButtonCreated = listener;
            return this;
        }

        public Builder withLoading() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5819, (short) 4);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 4, this);
            }
            tab.loading = true;
            return this;
        }

        public Builder withConfig(BottomTabListConfig config) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5819, (short) 3);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 3, this, config);
            }
            tab.tabConfig = config;
            return this;
        }

        public Builder withOnIdle(Action1<BottomNavigationButton> idleHandler) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5819, (short) 8);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 8, this, idleHandler);
            }
            tab.idleListener = idleHandler;
            return this;
        }

        public NavTab build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5819, (short) 9);
            if (redirector != null) {
                return (NavTab) redirector.redirect((short) 9, this);
            }
            // Links the tab back to this builder. Repeated build calls return the same instance,
            // not a new tab.
            tab.builder = this;
            return tab;
        }

    }

    /**
     * Fallback that createButton hands to the preload factory. viewType is not used; the result is
     * always a factory-aware BottomNavigationButton.
     */
    public static View createButtonView(IPreloadViewFactory factory, android.content.Context context, String viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 15);
        if (redirector != null) {
            return (View) redirector.redirect((short) 15, factory, context, viewType);
        }
        return new BottomNavigationButton(context, factory);
    }

    /**
     * Entry point for the bar. It delegates to createButton, so the returned binder is also kept
     * in the button field.
     */
    @Override
    public TabItemBinder createTab(Context context, BottomTabListConfig config, IPreloadViewFactory preloadViewFactory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 14);
        if (redirector != null) {
            return (TabItemBinder) redirector.redirect((short) 14, this, context, config, preloadViewFactory);
        }
        return createButton(context, config, preloadViewFactory);
    }

    /**
     * The key comes from the Lottie status of the button made by createButton, mapped through
     * ProviderUtils.mapNullable.
     */
    @Override
    public String getTabKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return ProviderUtils.mapNullable(button, BottomNavigationButton::getLottieStatus);
    }

    /**
     * Moves the button to its idle look before telling idleListener, so the listener sees the
     * button already updated.
     */
    @Override
    public void onTabDeselected(boolean isIndicatorShowing) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, isIndicatorShowing);
            return;
        }
        ProviderUtils.deliverIfPresent(button, button -> applyIdle(isIndicatorShowing, button));
        ProviderUtils.deliverIfPresent(idleListener, listener -> notifyIdle(listener));
    }

    /**
     * Same order as deselection: the button gets its selected look first, then selectListener is
     * called.
     */
    @Override
    public void onTabSelected(boolean indicatorShowing) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, indicatorShowing);
            return;
        }
        ProviderUtils.deliverIfPresent(button, button -> applySelect(indicatorShowing, button));
        ProviderUtils.deliverIfPresent(selectListener, listener -> notifySelect(listener));
    }

    public void setThemeSettings(ThemeSettingsHelper.ThemeObserver themeObserver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, themeObserver);
            return;
        }
        themeSettings = themeObserver;
    }

    /**
     * Only a tab whose config type is "news_news" gets the fixed ViewIds.newsTabButton id.
     * tabConfig must be non-null here, or reading its type throws.
     */
    public final void setNewsLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if ("news_news".equals(tabConfig.type) && button != null) {
            button.setId(ViewIds.newsTabButton);
        }
    }

    public BottomNavigationButton createButton(Context context, BottomTabListConfig config, IPreloadViewFactory preloadViewFactory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 10);
        if (redirector != null) {
            return (BottomNavigationButton) redirector.redirect((short) 10, this, context, config, preloadViewFactory);
        }
        // With a factory, the view comes from createView, keyed on config.type, with
        // createButtonView as the way to build one. The result is cast, so the factory must yield
        // a BottomNavigationButton for that type.
        if (preloadViewFactory != null) {
            button = (BottomNavigationButton) preloadViewFactory.createView(config.type, (context1, viewType) -> createButtonView(preloadViewFactory, context1, viewType));
        } else {
            // Without a factory, a plain button is built from the context alone.
            button = new BottomNavigationButton(context);
        }
        // Runs only after the field is assigned, because setNewsLayoutId reads button rather than
        // taking it as a parameter.
        setNewsLayoutId();
        // Weighted params with bottom gravity set how the button sits inside BottomNavigationBar.
        BottomNavigationBar.WeightedLayoutParams layoutParam = new BottomNavigationBar.WeightedLayoutParams();
        layoutParam.gravity = Gravity.BOTTOM;
        button.setLayoutParams(layoutParam);
        // The red image is themed before the icon can replace its drawable.
        button.getRedImage().applyTheme();
        if (icon != null) {
            button.getRedImage().setImageDrawable(GreyModeHelper.applyGreyToDrawable(icon));
        }
        // Runs last, so the callback gets a fully set-up button.
        if (onButtonCreated != null) {
            onButtonCreated.call(button);
        }

        return button;
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // There is nothing to theme until createButton has run. After that, themeSettings is
        // applied only when one has been set.
        if(button == null)
            return;
        if (themeSettings != null) {
            themeSettings.applyTheme();
        }
    }

    public Builder getBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 11);
        if (redirector != null) {
            return (Builder) redirector.redirect((short) 11, this);
        }
        return builder;
    }

    @Override
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (button == null)
            return;
        // A loading tab goes back to its loading state. Any other tab gets doSelect with the
        // indicator flag false.
        if (loading) {
            button.doLoading();
        } else {
            button.doSelect(false);
        }
    }

    /**
     * Passes the button field as it is when the call is made, which can be a different button from
     * the one present when the listener was set.
     */
    private void notifySelect(Action1<BottomNavigationButton> listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, listener);
            return;
        }
        listener.call(button);
    }

    private void notifyIdle(Action1<BottomNavigationButton> listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, listener);
            return;
        }
        listener.call(button);
    }

    /**
     * Static so it works on any button; onTabSelected passes its indicator flag straight through.
     */
    public static void applySelect(boolean indicatorShowing, BottomNavigationButton button) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, Boolean.valueOf(indicatorShowing), button);
            return;
        }
        button.doSelect(indicatorShowing);
    }

    /**
     * Static counterpart used by onTabDeselected, forwarding the indicator flag to doIdle.
     */
    public static void applyIdle(boolean indicatorShowing, BottomNavigationButton button) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, Boolean.valueOf(indicatorShowing), button);
            return;
        }
        button.doIdle(indicatorShowing);
    }

    /**
     * Puts the stored button into its holding state via beHolding, through
     * ProviderUtils.deliverIfPresent.
     */
    public void setHolding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5821, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        ProviderUtils.deliverIfPresent(button, BottomNavigationButton::beHolding);
    }
}
