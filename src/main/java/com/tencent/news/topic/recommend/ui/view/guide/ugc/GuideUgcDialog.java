/*
 * Full-screen dialog that shows a swipeable pager of recommended items below a header image, title
 * and subtitle, with a row of dots marking the current page. The constructor creates a presenter,
 * and the presenter later calls back into show, bindHeader and setAdapterData. Page changes reach
 * selectIndicator through the inner listener. Close, cancel and confirm taps all dismiss the
 * dialog and pass on to the presenter. Showing writes false into shared preferences, so
 * isGuideEnabled turns false for later checks. Most methods first ask PatchRedirectCenter for a
 * redirector under their own index and, when one exists, hand it the call in place of their body.
 */
package com.tencent.news.topic.recommend.ui.view.guide.ugc;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commonutils.BaseDialog;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.mainpage.tab.recommend.RecommendViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.utils.CollectionUtils;
import com.tencent.renews.network.utils.SharedPreferencesWrapper;

import java.util.List;

/**
 * 推荐最新UGC引导弹窗
 */
public class GuideUgcDialog extends BaseDialog implements GuideUgcView {
    /**
     * Set to true by show; nothing in this class sets it back to false.
     */
    public static boolean isShown = false;

    static {
        // Runs once, when the class loads, and lets a registered redirector act at that point.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23);
        }
    }

    /**
     * Closes the dialog first and then lets the presenter run its own dismiss step; the null check
     * covers a presenter set to null through setPresenter.
     */
    @Override
    public void dismiss() {
        // When a redirector exists for index 16 the call is delegated to it and super.dismiss is
        // skipped entirely, which is the same pattern every method below follows.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.dismiss();

        if (null != presenter) {
            presenter.dismiss();
        }
    }

    /**
     * initView looks up every child view by id, so the layout returned here must contain all of
     * them or the casts and listener calls there fail.
     */
    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return RecommendLayoutIds.guideUgcDialog;
    }

    /**
     * Set by the constructor to a GuideUgcDialogPresenter bound to this dialog; dismiss, the
     * confirm tap and notifyShow all go through it.
     */
    public GuideUgcPresenter presenter;

    public ViewPager viewPager;

    public AsyncImageView backgroundImage;

    public TextView titleView;

    public TextView subtitleView;

    /**
     * Created in initView, so setAdapterData must not run before initView or it dereferences null.
     */
    public UgcPagerAdapter pagerAdapter;

    public LinearLayout indicatorContainer;

    /**
     * The dot currently styled as selected; setSelectedIndicator restyles it as unselected before
     * moving the selection.
     */
    public View selectedIndicator;

    public View cancelButton;

    public View closeButton;

    public View confirmButton;


    /**
     * Resources passed to SkinHelper.setImageViewRes to colour the selected and unselected dots.
     */
    public static final int selectedColor = ResIdsPrimary.indicatorSelected;
    public static final int unselectedColor = ResIdsPrimary.indicatorUnselected;


    /**
     * Building the presenter here starts its data load at once, so data may already be loaded by
     * the time show is first requested.
     */
    public GuideUgcDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        setPresenter(new GuideUgcDialogPresenter(this));
    }

    public final void setPresenter(GuideUgcPresenter presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, presenter);
            return;
        }
        this.presenter = presenter;
    }

    /**
     * Looks up the child views and wires the pager. An offscreen limit of 2 keeps up to two pages
     * on each side of the current one alive while swiping.
     */
    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        backgroundImage = (AsyncImageView) findView(ResIds.guideBackground);
        titleView = (TextView) findView(ResIds.guideTitle);
        subtitleView = (TextView) findView(ResIds.guideSubtitle);
        indicatorContainer = (LinearLayout) findView(ResIds.indicatorContainer);
        viewPager = (ViewPager) findView(RecommendViewIds.guidePager);
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new UgcPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Keeps the dot row in step with the page the user settles on.
        viewPager.addOnPageChangeListener(new PageChangeListener());
        cancelButton = findView(RecommendViewIds.cancelButton);
        closeButton = findView(ResIds.closeButton);
        confirmButton = findView(RecommendViewIds.confirmButton);
    }

    /**
     * One shared click listener serves all three buttons and tells them apart by view id; initView
     * must have run first, or the button fields are null.
     */
    @Override
    public void initData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        View.OnClickListener listener = new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(5901, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, GuideUgcDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5901, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The collector calls wrap the whole handling, so it sees the click both before
                // and after dismissal.
                EventCollector.getInstance().onViewClickedBefore(v);
                int id = v.getId();
                if (id == ResIds.closeButton || id == RecommendViewIds.cancelButton) {
                    dismiss();
                } else if (id == RecommendViewIds.confirmButton) {
                    // setConfirmed runs before dismiss, so the presenter learns of the
                    // confirmation before its own dismiss step runs.
                    if (null != presenter) {
                        presenter.setConfirmed(true);
                    }
                    dismiss();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };

        closeButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);

    }

    @Override
    public String getFragmentTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return "GuideUgcDialog";
    }

    /**
     * The window only exists once the dialog has started, so the full-screen size is applied here
     * rather than in initView.
     */
    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onStart();
        applyFullScreenLayout();
    }

    public final void applyFullScreenLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Without a dialog or a window there are no attributes to change, so the call does
        // nothing.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Marks the items, hands them to the pager and rebuilds the dots. For example, three items
     * give three dots with the first selected and the pager reset to page 0, while a single item
     * gives no dots at all.
     */
    @Override
    public void setAdapterData(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, items);
            return;
        }
        // Each non-null item is flagged with setClientIsIgnoreWhenShowFocusGuide(true); null
        // entries are skipped.
        if (!CollectionUtils.isCollectionEmpty(items)) {
            for (Item item : items) {
                if (item != null) {
                    item.setClientIsIgnoreWhenShowFocusGuide(true);
                }
            }
        }
        pagerAdapter.setItems(items);
        // Clearing the old dots first stops repeated calls from stacking extra indicators.
        indicatorContainer.removeAllViews();
        int count = pagerAdapter.getCount();
        // A lone page needs no indicator, so the pager position and dots are only set for two or
        // more pages.
        if (count > 1) {
            // Jumping to page 0 without animation keeps the pager in line with the first dot,
            // which is the one styled as selected.
            viewPager.setCurrentItem(0, false);
            for (int i = 0; i < count; i++) {
                ImageView point = new ImageView(rootView.getContext());
                indicatorContainer.addView(point);
                // addView without explicit params gives the child LinearLayout params, which is
                // what makes this cast and the margin edits work.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) point.getLayoutParams();
                layoutParams.leftMargin = rootView.getResources().getDimensionPixelSize(ResDimens.indicatorMargin);
                layoutParams.rightMargin = rootView.getResources().getDimensionPixelSize(ResDimens.indicatorMargin);

                if (i == 0) {
                    applySelectedStyle(point);
                    selectedIndicator = point;
                } else {
                    applyUnselectedStyle(point);
                }
            }
        }
    }

    /**
     * The shown flag and the preference are written before the base show is called, so the guide
     * stays disabled even if that call returns false.
     */
    @Override
    public boolean show(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this, context);
        }
        isShown = true;
        clearShownFlag();
        return super.show(context);
    }

    /**
     * Passes both the day and night image URLs to SkinHelper with a placeholder default, then sets
     * the two text lines.
     */
    @Override
    public void bindHeader(String title, String subtitle, String logoUrlDay, String logoUrlNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, title, subtitle, logoUrlDay, logoUrlNight);
            return;
        }
        AsyncImageView.LoadParams params = new AsyncImageView.LoadParams.LoadParamsBuilder()
                .setDefaultResId(AttrRes2.imagePlaceholder, true).build();
        SkinHelper.loadImageWithOptions(backgroundImage, logoUrlDay, logoUrlNight, params);
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    /**
     * 本地存储是否展示过新人引导的关注用户列表
     * 懒加载
     */
    public static SharedPreferencesWrapper prefs;
    /**
     * Synchronized lazy creation, so concurrent first calls still create a single wrapper.
     */
    public static synchronized SharedPreferencesWrapper getPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 13);
        if (redirector != null) {
            return (SharedPreferencesWrapper) redirector.redirect((short) 13);
        }
        if (null == prefs) {
            prefs = new SharedPreferencesWrapper("sp_guide_attention_ugc_dialog");
        }
        return prefs;
    }

    /**
     * 是否允许弹出（已经展示过就不再展示了）
     */
    public static boolean isGuideEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14);
        }
        return getPrefs().getBoolean("sp_guide_attention_ugc_dialog", true);
    }

    /**
     * 设置已经展示了（不再展示了=未关注用户的弹窗==一个新人同学最多只能看到一次）
     */
    public final void clearShownFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        // The same key that isGuideEnabled reads; storing false here is what keeps the guide from
        // appearing again.
        getPrefs().putBoolean("sp_guide_attention_ugc_dialog", false);

        hasNoData = false;
    }

    /**
     * 没有数据的内存假状态
     */
    public static boolean hasNoData = true;


    /**
     * 选中指定页对应的指示点
     */
    public final void selectIndicator(int page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, page);
            return;
        }
        int count = indicatorContainer.getChildCount();
        if (page >= 0 && page < count) {
            View indicator = indicatorContainer.getChildAt(page);
            if (null != indicator) {
                setSelectedIndicator(indicator);
            }
        }
    }

    /**
     * 切换选中的指示点
     */
    public final void setSelectedIndicator(View indicator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, indicator);
            return;
        }
        if (null == indicator) {
            return;
        }
        if (null != selectedIndicator) {
            applyUnselectedStyle((ImageView) selectedIndicator);
        }
        selectedIndicator = indicator;
        applySelectedStyle((ImageView) selectedIndicator);
    }

    /**
     * A selected dot is indicatorSize high but indicatorSelectedWidth wide, while an unselected
     * dot is indicatorSize square, so the current page shows as an elongated dot.
     */
    public final void applySelectedStyle(ImageView indicator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, indicator);
            return;
        }
        if (null == indicator) {
            return;
        }
        SkinHelper.setImageViewRes(indicator, selectedColor);
        indicator.getLayoutParams().height = indicator.getResources().getDimensionPixelSize(ResDimens.indicatorSize);
        indicator.getLayoutParams().width = indicator.getResources().getDimensionPixelSize(ResDimens.indicatorSelectedWidth);
    }

    public final void applyUnselectedStyle(ImageView indicator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, indicator);
            return;
        }
        if (null == indicator) {
            return;
        }
        SkinHelper.setImageViewRes(indicator, unselectedColor);
        indicator.getLayoutParams().height = indicator.getResources().getDimensionPixelSize(ResDimens.indicatorSize);
        indicator.getLayoutParams().width = indicator.getResources().getDimensionPixelSize(ResDimens.indicatorSize);
    }

    /**
     * Outside callers start here; the presenter decides whether the dialog actually appears.
     */
    public void notifyShow(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5903, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, context);
            return;
        }
        if (null != presenter) {
            presenter.show(context);
        }
    }

    /**
     * Only onPageSelected acts, by moving the dot selection; the scroll callbacks just give a
     * redirector the chance to run.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        public PageChangeListener() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5902, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, GuideUgcDialog.this);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5902, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2,
                        new Object[]{this, Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)});
            }
        }

        @Override
        public void onPageSelected(int position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5902, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, position);
                return;
            }
            selectIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5902, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, state);
            }
        }
    }
}
