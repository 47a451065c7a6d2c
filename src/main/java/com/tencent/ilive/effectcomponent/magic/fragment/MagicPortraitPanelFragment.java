/*
 * Shows the magic-effect panel as a full-screen dialog, with category tabs over a ViewPager whose
 * pages are MagicEffectFragment instances. Once the view exists it gets an activity-scoped
 * MagicEffectViewModel and observes two streams: loaded items rebuild tabs and pages from the view
 * model's history, and the current selection switches the reset icon. Tab selection stores the
 * index as the view model's progress and reports that category to the view model's listener, while
 * reset and resume push selection changes to the same listener. tabTitles and pageFragments are
 * kept index-aligned for the pager adapter and applyEffect.
 */
package com.tencent.ilive.effectcomponent.magic.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.tencent.falco.base.libapi.effect.EffectProcessItem;
import com.tencent.ilive.effectcomponent.EffectConstIds;
import com.tencent.ilive.effectcomponent.EffectLayoutIds;
import com.tencent.ilive.effectcomponent.EffectViewIds;
import com.tencent.ilive.effectcomponent.magic.viewmodel.MagicEffectViewModel;
import com.tencent.ilive.effectcomponent.utils.DialogUtils;
import com.tencent.ilive.effectcomponent.utils.ListUtils;
import com.tencent.ilive.effectcomponent_interface.EffectDialogListener;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;
import com.tencent.widget.horizontaltab.HorizontalTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MagicPortraitPanelFragment extends ReportAndroidXDialogFragment {
    /**
     * Invoked from onDismiss once the dialog closes; when null, dismissal notifies no one.
     */
    public EffectDialogListener dismissListener;
    public HorizontalTabLayout tabLayout;
    public ViewPager viewPager;
    public MagicEffectViewModel viewModel;
    public ImageView resetButton;
    public LinearLayout cancelLayout;
    public PanelPagerAdapter pagerAdapter;
    /**
     * Category names in page order; the entry at index i names pageFragments at index i and is
     * what applyEffect reports for tab i.
     */
    public List<String> tabTitles = new ArrayList<>();
    //各分类对应的MagicEffectFragment集合
    public List<MagicEffectFragment> pageFragments = new ArrayList<>();

    /**
     * Pages come from pageFragments, but getItem and getPageTitle bound-check against tabTitles;
     * buildPageFragments keeps tabTitles aligned with the pages it builds.
     */
    public class PanelPagerAdapter extends FragmentPagerAdapter {
        public PanelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (position < 0 || position >= tabTitles.size()) {
                return null;
            }
            return pageFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id comes from the instance's identity hash, so a rebuilt page normally gets a
            // new id. FragmentPagerAdapter tags fragments by this id, so it adds the fresh
            // instance instead of reattaching an old fragment with the same position.
            return System.identityHashCode(pageFragments.get(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Fragments dropped by a rebuild are no longer in pageFragments, so they get
            // POSITION_NONE and are removed on notifyDataSetChanged.
            int index = pageFragments.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }

        @Override
        public @Nullable
        CharSequence getPageTitle(int position) {
            if (position < 0 || position >= tabTitles.size()) {
                return "";
            }
            return tabTitles.get(position);
        }
    }

    public MagicPortraitPanelFragment() {
    }

    /**
     * The dialog is built around an empty match-parent RelativeLayout; the panel content itself
     * comes from onCreateView.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout rootView = new RelativeLayout(getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = DialogUtils.createFullScreenDialog(getContext(), rootView);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching; DialogFragment places it into the dialog itself.
        return inflater.inflate(EffectLayoutIds.layoutPortrait, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (viewModel != null) {
            // 恢复上一次选中的道具
            EffectProcessItem value = viewModel.getSelectionLiveData().getValue();
            if (value != null && !TextUtils.isEmpty(value.itemId)) {
                // Replays the stored selection to the listener on every resume, passing 0 as the
                // second argument; a null selection or empty itemId is not replayed.
                viewModel.getListener().onItemSelected(value, 0);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        // Assigned after initViews; the tab listener reads viewModel only when a tab event fires.
        // The activity scope means the same instance and its selection survive this panel being
        // closed and reopened.
        viewModel = new ViewModelProvider(requireActivity()).get(MagicEffectViewModel.class);

        // LiveData delivers its current value when the observer becomes active, so already loaded
        // items rebuild the tabs right away.
        viewModel.getGroupedItems().observe(this,this::onEffectsLoaded);
        viewModel.getSelectionLiveData().observe(this,this::updateResetIcon);
    }

    public final void initViews(View view) {
        initResetButton(view);
        initCancelButton(view);
        initTabs(view);
    }

    //初始化重置按钮
    public final void initResetButton(View view) {
        resetButton = view.findViewById(EffectViewIds.titleId);
        resetButton.setOnClickListener(this::onResetClicked);
    }

    //初始化TabLayout
    public final void initTabs(View view) {
        tabLayout = view.findViewById(EffectViewIds.rootViewId);
        viewPager = view.findViewById(EffectViewIds.containerId);
        pagerAdapter = new PanelPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new HorizontalTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int index, boolean isAfterClick) {
                // Selecting and reselecting a tab do the same thing: the index is saved as
                // progress and its category is reported again.
                viewModel.setProgress(index);
                applyEffect(index);
            }

            @Override
            public void onTabReselected(int index) {
                viewModel.setProgress(index);
                applyEffect(index);
            }
        });
    }

    public final void initCancelButton(View view) {
        TextView itemName = view.findViewById(EffectViewIds.iconId);
        ImageView lockImage = view.findViewById(EffectViewIds.subtitleId);
        cancelLayout = view.findViewById(EffectViewIds.itemNameId);
        cancelLayout.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View v) {
        getDialog().dismiss();
    }

    private void onResetClicked(View v) {
        resetSelection();
    }

    public final void resetSelection() {
        // With nothing selected, reset does nothing and the listener gets no onReset.
        if (viewModel.getSelectionLiveData().getValue() == null) {
            return;
        }
        viewModel.selectItem(null);
        viewModel.getListener().onReset();
        viewModel.setSelectedItem(null);
    }

    public final void refreshTabs() {
        // The adapter is notified first so the tab layout reads the new page count and titles when
        // it refreshes.
        pagerAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
        tabLayout.setContainerGravity(Gravity.START);
        // Returns to the tab saved as progress, so a rebuild or a reopened panel lands on the last
        // chosen category.
        scrollTabTo(viewModel.getProgress(), false);
    }

    // 延迟到tabLayout布局后再切换页面
    public final void scrollTabTo(int index, boolean smooth) {
        // Before initTabs there is no tab layout, and the call is dropped rather than queued.
        if (tabLayout == null) {
            return;
        }
        tabLayout.post(() -> scrollToPage(index, smooth));
    }

    private void scrollToPage(int index, boolean smooth) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, smooth);
        }
    }

    public final void onEffectsLoaded(Map<String, List<EffectProcessItem>> groupedItems) {
        // The map's contents are only checked for emptiness; tab names come from getHistory. A
        // null or empty map leaves the current tabs unchanged. Example: history ["我的", "A", "",
        // "B"] with "B" having no items yields pages and titles ["我的", "A"].
        if (groupedItems != null && groupedItems.size() > 0) {
            tabTitles.clear();
            tabTitles.addAll(viewModel.getHistory());
            buildPageFragments(tabTitles);
            refreshTabs();
        }
    }

    public final void buildPageFragments(@Nullable List<String> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        pageFragments.clear();
        List<String> keptTitles = new ArrayList<>();
        for (int tabIndex = 0; tabIndex < categories.size(); tabIndex++) {
            String tabName = categories.get(tabIndex);
            // Skips blank names and categories with no items, except "我的", which always gets a
            // page even when empty. Skipped names are dropped from tabTitles so titles match pages.
            if (TextUtils.isEmpty(tabName) || (!tabName.equals("我的") && ListUtils.isEmpty(viewModel.getItemsByCategory(tabName)))) {
                continue;
            }
            // A new fragment is created on every load; the adapter identifies pages by instance.
            MagicEffectFragment magicEffectFragment = new MagicEffectFragment(tabName);
            pageFragments.add(magicEffectFragment);
            keptTitles.add(tabName);
        }
        // categories can be tabTitles itself, as it is when called from onEffectsLoaded. For that
        // reason the kept names are collected separately and copied back only after the loop
        // finishes reading.
        tabTitles.clear();
        tabTitles.addAll(keptTitles);
    }

    public final void updateResetIcon(EffectProcessItem selectedItem) {
        if (resetButton == null) {
            return;
        }

        if (selectedItem == null) {
            // The default icon marks an empty selection; any selected item switches to the hint
            // icon.
            resetButton.setImageResource(EffectConstIds.typeDefault);
        } else {
            resetButton.setImageResource(EffectConstIds.typeHint);
        }
    }

    public final void applyEffect(int currentIndex) {
        // The index maps through tabTitles, so out-of-range or empty cases report no category.
        if (ListUtils.isEmpty(tabTitles) || currentIndex < 0 || currentIndex >= tabTitles.size()) {
            return;
        }
        String category = tabTitles.get(currentIndex);
        viewModel.getListener().onCategorySelected(category);
    }
}
