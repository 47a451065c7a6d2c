/*
 * Base for list item views: the constructor inflates the subclass's layout into container, then
 * the host feeds state through setItemData, bindPageStatus and setItemActionHandler, and the
 * getters and isItemPageShowing read that state later. Most methods first ask PatchRedirectCenter
 * for a redirector under this class's id and a per-method index. When one is returned, the call
 * goes to it and the body is skipped; getContext and getCornerBehavior have no such check.
 * getClickableView and getCornerBehavior build their values on first use and cache them in fields.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.PageShowable;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.ui.listitem.ListItemListener;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.behavior.CornerImageBehavior;
import com.tencent.news.ui.listitem.behavior.ListItemViewBehavior;
import com.tencent.news.ui.listitem.behavior.RoundedCornerBehavior;
import com.tencent.news.ui.listitem.behavior.ViewBindingBehavior;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.performance.TraceHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ViewUtils;

public abstract class AbsListViewItem extends ListItemListener {
    public ThemeSettingsHelper themeHelper;
    public Context context;
    /**
     * Root of the inflated layout, set by inflateLayout during construction; getItemView returns
     * it and getClickableView falls back to it.
     */
    public ViewGroup container;
    public String listKey;
    public Item item;
    public ListItemHost operatorHandler;
    /**
     * Cache for getClickableView, null until that method first finds a view.
     */
    public View clickableView;

    /**
     * Set only through bindPageStatus; null until then, which makes isItemPageShowing skip the
     * page-visibility check.
     */
    @Nullable
    public ListPage pageState;
    public CornerImageBehavior cornerBehavior;

    /**
     * inflateLayout runs here, so the subclass's getLayoutId and needsExtraSpace are called before
     * the subclass's own field initialisers and constructor body; they must not rely on subclass
     * fields. If a redirector takes the call, context, container and themeHelper are all left
     * unset.
     */
    public AbsListViewItem(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        this.context = context;
        inflateLayout(context);
        themeHelper = ThemeSettingsHelper.getInstance();
    }

    @Override
    public void bindPageStatus(ListPage pageState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, pageState);
            return;
        }
        this.pageState = pageState;
    }

    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 12);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 12, this);
        }
        return item;
    }

    @Nullable
    public ListItemHost getOperatorHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 6);
        if (redirector != null) {
            return (ListItemHost) redirector.redirect((short) 6, this);
        }
        return operatorHandler;
    }

    @Override
    public void setItemData(Item item, String listKey, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, item, listKey, Integer.valueOf(position)});
            return;
        }
        // position is not stored by the base; only the item and list key are kept for the getters.
        this.item = item;
        this.listKey = listKey;
    }

    public Context getContext() {
        return context;
    }

    private void inflateLayout(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // The trace section is named after the layout's resource name and closed right after
        // inflation, so it measures only this step. The layout is inflated against a new
        // FrameLayout parent, and needsExtraSpace() is passed through as the last argument of
        // inflateAttached.
        TraceHelper.beginSection("AbsListViewItem-inflate-" + ViewUtils.getResourceNameSafe(getLayoutId()));
        container = (ViewGroup) LayoutInflaterUtils.inflateAttached(
                context, getLayoutId(),
                new FrameLayout(context),
                needsExtraSpace());
        TraceHelper.endSection();
    }

    public Context getItemContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 9);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 9, this);
        }
        return context;
    }

    /**
     * Called from the base constructor during inflation, so it should return a value that needs no
     * instance state.
     */
    public abstract int getLayoutId();

    public ViewBindingBehavior createDefaultBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 17);
        if (redirector != null) {
            return (ViewBindingBehavior) redirector.redirect((short) 17, this);
        }
        return new ListItemViewBehavior();
    }

    @NonNull
    public CornerImageBehavior createClickBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 16);
        if (redirector != null) {
            return (CornerImageBehavior) redirector.redirect((short) 16, this);
        }
        // getCornerBehavior calls this once and keeps the result, so overriding it changes the
        // behaviour that is cached for the item.
        return new RoundedCornerBehavior();
    }

    /**
     * The item's corner behaviour, made once by createClickBehavior, so a corner choice set on it
     * holds for later calls.
     */
    @NonNull
    public CornerImageBehavior getCornerBehavior() {
        if (cornerBehavior == null) {
            cornerBehavior = createClickBehavior();
        }
        return cornerBehavior;
    }

    public @Nullable ListPage getPageState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 8);
        if (redirector != null) {
            return (ListPage) redirector.redirect((short) 8, this);
        }
        return pageState;
    }

    public View getClickableView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 15);
        if (redirector != null) {
            return (View) redirector.redirect((short) 15, this);
        }
        // Decided once: if the container's parent has the id listItemWrapper, that wrapper is the
        // click target, while any other parent or no parent gives the container itself. The choice
        // is cached, so later re-parenting of the container does not change it. If container is
        // null, the cache stays null and the lookup repeats on the next call.
        if (clickableView == null) {
            clickableView = ViewUtils.getParentView(container);
            if (clickableView == null || clickableView.getId() != ListResourceIds.listItemWrapper) {
                clickableView = container;
            }
        }
        return clickableView;
    }

    public boolean isItemPageShowing() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Checks run in priority order: a context that implements PageShowable answers first, then
        // a bound pageState. Only when neither applies does the answer fall back to whether the
        // host can intercept scroll; with no host, the item counts as not showing.
        if (getItemContext() instanceof PageShowable) {
            return ((PageShowable) getItemContext()).isPageShowing();
        }
        if (getPageState() != null) {
            return ListPage.PageVisibilityHelper.isPageVisible(getPageState());
        }
        return getOperatorHandler() != null && getOperatorHandler().canInterceptScroll();
    }

    /**
     * Read during inflation in the constructor and handed to inflateAttached; the base returns
     * false.
     */
    public boolean needsExtraSpace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        return false;
    }

    @Override
    public View getItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 13);
        if (redirector != null) {
            return (View) redirector.redirect((short) 13, this);
        }
        return container;
    }

    @Override
    public void setItemActionHandler(ListItemHost operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27259, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, operatorHandler);
            return;
        }
        this.operatorHandler = operatorHandler;
    }
}
