/*
 * A FrameLayout that holds one pull-to-refresh list, the recycler or list variant chosen by the
 * subclass's isRecyclerView, beside loading, error and empty layouts. Construction reads XML
 * attributes, or takes header and footer flags directly. It then has the subclass inflate the
 * layout and create the list, pushes header, footer, footer type and background settings into that
 * list, and applies themes. showState maps a numeric state to a method that sets list and footer
 * visibility and shows or hides each overlay. Subclasses supply the layouts, default values and
 * theme hooks.
 */
package com.tencent.news.pullrefreshrecyclerview.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.news.pullrefreshrecyclerview.R;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IPullRefreshFrameLayout;

/**
 * <pre>
 *      这里主要放loading和empty layout，和feed不要有任何关系
 *  </pre>
 */
public abstract class AbsPullRefreshFrameLayout extends FrameLayout implements IPullRefreshFrameLayout {


    public AbsPullRefreshRecyclerView pullRefreshRecyclerView;
    public AbsPullRefreshListView pullToRefreshListView;
    /**
     * The abstract getDefaultFooterType is called during field initialization, after FrameLayout's
     * constructor but before any subclass field is set, so overrides must not rely on their own
     * fields.
     */
    public int footerType = getDefaultFooterType();
    public boolean hasHeader;
    public boolean hasFooter;
    public boolean hasSearchHeader;
    public boolean hasDivider;
    public int listViewType;
    public boolean hasBackground = true;
    public Context   mContext;
    /**
     * Set only in init from isRecyclerView(); every later branch reads this copy, so the choice
     * holds for the view's lifetime.
     */
    private   boolean   isRecyclerView;
    /**
     * Like footerType, initialized through an abstract call that runs before subclass fields
     * exist.
     */
    public    int       mLoadingBackgroundType = getDefaultLoadingBgType();
    public boolean mShowCircleOnly = false;

    public AbsPullRefreshFrameLayout(Context context) {
        this(context, null);
    }

    public AbsPullRefreshFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPullRefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Attributes are parsed before init so that init pushes the XML values into the list.
        praseAttrs(context, attrs);
        init();
    }


    /**
     * Skips attribute parsing: footerType, hasBackground and mLoadingBackgroundType keep their
     * field defaults.
     */
    public AbsPullRefreshFrameLayout(Context context, boolean headerEnable, boolean footerEnable) {
        super(context);
        mContext = context;
        hasHeader = headerEnable;
        hasFooter = footerEnable;
        init();
    }

    private void init() {
        // Must be read before the two subclass hooks, and initRecyclerOrListView must assign the
        // matching field, or init throws.
        isRecyclerView = isRecyclerView();
        inflateLayout();
        initRecyclerOrListView();
        if (isRecyclerView) {
            if (pullRefreshRecyclerView == null) {
                throw new RuntimeException("Please init pullRefreshRecyclerView first");
            }
            pullRefreshRecyclerView.setHasHeader(hasHeader);
            pullRefreshRecyclerView.setHasFooter(hasFooter);
            pullRefreshRecyclerView.setFooterType(footerType);
            pullRefreshRecyclerView.setHasBackground(hasBackground);
            // initView is called only after all four settings have been pushed into the list.
            pullRefreshRecyclerView.initView();
        } else {
            if (pullToRefreshListView == null) {
                throw new RuntimeException("Please init pullToRefreshListView first");
            }
            pullToRefreshListView.setHasHeader(hasHeader);
            pullToRefreshListView.setHasFooter(hasFooter);
            pullToRefreshListView.setFooterType(footerType);
            pullToRefreshListView.setHasBackground(hasBackground);
            pullToRefreshListView.initView();
        }
        applyFrameLayoutTheme();
    }

    /**
     * Public so themes can be reapplied later; it requires init to have already created the list,
     * or the list reference is null.
     */
    public void applyFrameLayoutTheme() {
        applyLoadingLayoutTheme();
        applyEmptyLayoutTheme();
        if (isRecyclerView) {
            pullRefreshRecyclerView.applyPullRefreshViewTheme();
        } else {
            pullToRefreshListView.applyPullRefreshViewTheme();
        }
    }

    public void setLoadingShowCircleOnly(boolean isCircle) {
        mShowCircleOnly = isCircle;
    }

    public void setTransparentBg() {
        if (isRecyclerView) {
            pullRefreshRecyclerView.setTransparentBg();
        } else {
            pullToRefreshListView.setTransparentBg();
        }
    }

    /**
     * @param context
     * @param attrs 获得自定义属性
     */
    public void praseAttrs(final Context context, final AttributeSet attrs) {
        // The TypedArray is recycled in finally, so it is released even if a read throws.
        TypedArray typedArray = null;
        try {
            // Reads through mContext, which the constructor assigns just before calling this
            // method.
            typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PullToRefreshFrameLayout);
            hasHeader = typedArray.getBoolean(R.styleable.PullToRefreshFrameLayout_has_header, false);
            hasFooter = typedArray.getBoolean(R.styleable.PullToRefreshFrameLayout_has_footer, false);
            footerType = typedArray.getInt(R.styleable.PullToRefreshFrameLayout_footer_type, getDefaultFooterType());
            hasBackground = typedArray.getBoolean(R.styleable.PullToRefreshFrameLayout_has_background, true);
            mLoadingBackgroundType = typedArray.getInt(R.styleable.PullToRefreshFrameLayout_loading_background_type,
                    getDefaultLoadingBgType());
            hasSearchHeader = typedArray.getBoolean(R.styleable.PullToRefreshFrameLayout_has_search_header, false);
            hasDivider = typedArray.getBoolean(R.styleable.PullToRefreshFrameLayout_has_divider, false);
            listViewType = typedArray.getInt(R.styleable.PullToRefreshFrameLayout_list_type, getDefaultListViewType());
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }


    public AbsPullRefreshRecyclerView getPullRefreshRecyclerView() {
        return pullRefreshRecyclerView;
    }


    /**
     * Shorthand used by the non-error states, passing false as isNews.
     */
    private void hideLoadingLayout() {
        this.hideLoadingLayout(false);
    }


    /**
     * States: 0 shows the list, 1 empty, 2 error, 3 loading, 4 the empty page with the list still
     * present, 5 the list with an empty message in its footer, 6 the list under a loading layout,
     * 9 the list under an error layout; any other code does nothing.
     */
    @Override
    public void showState(final int state) {
        switch (state) {
            case 1:
                showStateEmpty();
                break;
            case 3:
                showStateLoading();
                break;
            case 2:
                showStateError();
                break;
            case 0:
                showStateList();
                break;
            case 6:
                showStateListWithLoading();
                break;
            case 4:
                showStateAllowPullInEmptyPage();
                break;
            case 5:
                showStateEmptyInFooterView();
                break;
            case 9:
                showStateListWithError();
                break;
            default:
        }
    }

    public void showStateEmpty() {
        if (isRecyclerView) {
            pullRefreshRecyclerView.setVisibility(View.GONE);
        } else {
            pullToRefreshListView.setVisibility(View.GONE);
        }
        inflateOrDisplayEmptyLayout();
        hideLoadingLayout();
        hideErrorLayout();
    }


    public void showStateLoading() {
        if (isRecyclerView) {
            pullRefreshRecyclerView.setVisibility(View.GONE);
        } else {
            pullToRefreshListView.setVisibility(View.GONE);
        }
        // Only this path honors mShowCircleOnly; showStateListWithLoading always passes false.
        inflateOrDisplayLoadingLayout(mShowCircleOnly);
        hideEmptyLayout();
        hideErrorLayout();
    }

    public void showStateError() {
        if (isRecyclerView) {
            pullRefreshRecyclerView.setVisibility(View.GONE);
        } else {
            pullToRefreshListView.setVisibility(View.GONE);
        }
        inflateOrDisplayErrorLayout();
        hideEmptyLayout();
        // Error paths pass true to hideLoadingLayout, while the other states pass false through
        // the private overload.
        hideLoadingLayout(true);
    }

    public void showStateList() {
        if (isRecyclerView) {
            // The footer is turned back on before the list is shown, because state 4 hides it.
            pullRefreshRecyclerView.setFootVisibility(true);
            pullRefreshRecyclerView.setVisibility(View.VISIBLE);
        } else {
            pullToRefreshListView.setFootVisibility(true);
            pullToRefreshListView.setVisibility(View.VISIBLE);
        }
        hideLoadingLayout();
        hideEmptyLayout();
        hideErrorLayout();
    }


    public void showStateListWithLoading() {
        if (isRecyclerView) {
            pullRefreshRecyclerView.setFootVisibility(true);
            pullRefreshRecyclerView.setVisibility(View.VISIBLE);
        } else {
            pullToRefreshListView.setFootVisibility(true);
            pullToRefreshListView.setVisibility(View.VISIBLE);
        }
        inflateOrDisplayLoadingLayout(false);
        hideEmptyLayout();
        hideErrorLayout();
    }

    public void showStateListWithError() {
        if (isRecyclerView) {
            pullRefreshRecyclerView.setFootVisibility(true);
            pullRefreshRecyclerView.setVisibility(View.VISIBLE);
        } else {
            pullToRefreshListView.setFootVisibility(true);
            pullToRefreshListView.setVisibility(View.VISIBLE);
        }
        inflateOrDisplayErrorLayout();
        hideEmptyLayout();
        hideLoadingLayout(true);
    }

    /**
     * Keeps the list visible, with its footer hidden, while the empty layout shows, so the empty
     * page still sits over a list.
     */
    public void showStateAllowPullInEmptyPage() {
        if (isRecyclerView) {
            pullRefreshRecyclerView.setVisibility(View.VISIBLE);
            pullRefreshRecyclerView.setFootVisibility(false);
        } else {
            pullToRefreshListView.setVisibility(View.VISIBLE);
            pullToRefreshListView.setFootVisibility(false);
        }
        hideLoadingLayout();
        inflateOrDisplayEmptyLayout();
        hideErrorLayout();
    }

    public void showStateEmptyInFooterView() {
        if (isRecyclerView) {
            // Puts the localized string resource into the footer; the second argument is true.
            pullRefreshRecyclerView.setUserDefinedFootView(mContext.getResources().getString(R.string.i_am_longly), true);
            pullRefreshRecyclerView.setVisibility(View.VISIBLE);
        } else {
            pullToRefreshListView.setUserDefinedFootView(mContext.getResources().getString(R.string.i_am_longly), true);
            pullToRefreshListView.setVisibility(View.VISIBLE);
        }
        hideLoadingLayout();
        hideEmptyLayout();
        hideErrorLayout();
    }

}
