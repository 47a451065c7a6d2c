/*
 * Shows a list of channel models as ViewPager pages, each backed by a BaseListFragment that the
 * abstract createPageHolder supplies and that gets the pool as its recycle listener.
 * instantiateItem and destroyItem queue add, attach, detach or remove steps in one shared
 * FragmentTransaction, which finishUpdate commits, so the pager has to call finishUpdate after
 * each batch. Fragments and saved states are kept per position in two parallel lists padded with
 * nulls, and saveState and restoreState persist them under "states" and "f" plus the index.
 * setPrimaryItem tracks the visible page and switches visibility through hidePage and showPage,
 * which an optional filter can limit. Once release sets destroyed, finishUpdate drops queued
 * transactions instead of committing them.
 */
package com.tencent.news.list.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.tencent.news.core.list.trace.ChannelTrace;
import com.tencent.news.list.framework.bridge.ListStyleBridge;
import com.tencent.news.list.framework.logic.performance.PerfMonitorStarter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

abstract public class RecyclerFragmentStatePagerAdapter<T extends IChannelModel> extends PagerAdapter implements ListDataSource<T, ListPageHost> {

    /**
     * attached set to true means the fragment was added to the manager before, so instantiateItem
     * attaches it and calls onNewIntent; false means it is added and gets onInitIntent.
     */
    public static class PageHolder {
        public boolean attached;
        public BaseListFragment fragment;
    }

    public FragmentManager fragmentManager;
    /**
     * Begun lazily by instantiateItem or destroyItem, and committed and cleared by finishUpdate.
     */
    public FragmentTransaction currentTransaction = null;

    /**
     * Indexed by page position; slots with no entry hold null.
     */
    public ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    public ArrayList<BaseListFragment> fragments = new ArrayList<>();

    public Context context;
    /**
     * Holds the previous primary fragment weakly, and getCurrentFragment falls back to it when
     * primaryFragment is null.
     */
    public WeakReference<BaseListFragment> weakPrimaryFragment = null;
    public BaseListFragment primaryFragment = null;
    public List<T> data = new ArrayList<>();

    public ListFragmentPool<T> recycler;

    public boolean destroyed = false;
    public int currentPosition = 0;
    public ChannelPageCallbacks viewPager;

    /**
     * When set, hidePage and showPage only change fragments for which it returns true.
     */
    public Func1<BaseListFragment, Boolean> pageFilter;


    public RecyclerFragmentStatePagerAdapter(Context context, FragmentManager fm, ListFragmentPool<T> recycleStrategy) {
        this.context = context;
        this.fragmentManager = fm;
        this.recycler = recycleStrategy;
    }

    /**
     * create a page holder
     */
    public abstract PageHolder createPageHolder(T model);

    /**
     * create the intent for the page at the given index
     *
     * @param model the model to show
     * @param index the page index
     */
    @NonNull
    public abstract Intent createIntent(T model, int index);

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }

        // Pads the list so set(position) cannot go out of range; for example, with size 2 and
        // position 4, nulls are added at indices 2, 3 and 4.
        while (this.savedStates.size() <= position) {
            this.savedStates.add(null);
        }

        // The slot's saved state is dropped, so a later instantiateItem for this position does not
        // call setInitialSavedState.
        this.savedStates.set(position, null);

        while (this.fragments.size() <= position) {
            this.fragments.add(null);
        }

        this.fragments.set(position, null);
        // By default the fragment is detached and stays known to the manager; a subclass can
        // return true from shouldRemoveFragment to remove it instead.
        if (shouldRemoveFragment(fragment)) {
            this.currentTransaction.remove(fragment);
        } else {
            this.currentTransaction.detach(fragment);
        }

    }

    public boolean shouldRemoveFragment(final Fragment fragment) {
        return false;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        try {
            if (this.currentTransaction != null) {
                // Assumes the context is an Activity; if it is finishing or the adapter was
                // released, the queued steps are discarded without a commit.
                if (((Activity) context).isFinishing() || destroyed) {
                    currentTransaction = null;
                } else {
                    this.currentTransaction.commitAllowingStateLoss();
                    this.currentTransaction = null;
                    // Runs the committed steps right away instead of leaving them queued for
                    // later.
                    this.fragmentManager.executePendingTransactions();
                }
            }
        } catch (Exception e) {
            // Failures are only logged outside debug mode; in debug mode they are rethrown as a
            // RuntimeException.
            LogUtils.logWarn("AbsRecyclerFragmentStatePagerAdapter", "finishUpdate with an exception: " + StackTraceUtils.getStackTraceString(e));
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException("finishUpdate发生异常：" + StackTraceUtils.getStackTraceString(e));
            }
        }
    }

    @Override
    public int getCount() {
        return this.data != null ? this.data.size() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }


    @Override
    public List<T> getData() {
        return data;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fragment already cached for this position is returned as is, with no transaction step.
        if (this.fragments.size() > position) {
            Fragment fragment = this.fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        // Returns null when the position is past the data or its model is null.
        if (position >= data.size()) {
            return null;
        }
        T model = data.get(position);
        if (model == null) {
            return null;
        }
        prepareItem(position);

        // getPageHolder calls createPageHolder again for each call; a missing holder or fragment
        // is logged and null is returned.
        PageHolder holder = getPageHolder(position);
        if (holder == null || holder.fragment == null) {
            AppEnv.getLogger().e("AbsRecyclerFragmentStatePagerAdapter", "fragmentCache getItem fragment is null");
            return null;
        }
        boolean attached = holder.attached;
        BaseListFragment fragment = holder.fragment;
        Intent intent = createIntent(model, position);
        if (intent != null) {
            // The model is put into the intent under the IChannelModel class name key, on top of
            // what createIntent set.
            intent.putExtra("com.tencent.news.list.protocol.IChannelModel", model);
        }

        fragment.setPageIndex(position);
        if (!attached) {
            fragment.onInitIntent(context, intent);
            // Performance monitoring starts only for a newly initialised fragment that sits at the
            // pager's current item.
            if (viewPager != null && position == viewPager.getCurrentItem()) {
                PerfMonitorStarter.start(fragment);
            }
        } else {
            fragment.onNewIntent(intent);
        }

        fragment.setRecycleListener(recycler);

        // A state left for this position by restoreState is applied before the fragment is added.
        if (this.savedStates.size() > position) {
            Fragment.SavedState fss = this.savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }

        while (this.fragments.size() <= position) {
            this.fragments.add(null);
        }

        // Each new page starts hidden; setPrimaryItem turns visibility on through showPage.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        this.fragments.set(position, fragment);
        // A previously attached fragment is re-attached; otherwise it is added into the
        // container's view id.
        if (attached) {
            this.currentTransaction.attach(fragment);
        } else {
            this.currentTransaction.add(container.getId(), fragment);
        }
        return fragment;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt from the bundle, so any earlier entries are lost.
            this.savedStates.clear();
            this.fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; ++i) {
                    this.savedStates.add((Fragment.SavedState) fss[i]);
                }
            }

            Iterator<String> keys = bundle.keySet().iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                // Keys are written by saveState as "f" plus the position, so "f3" maps to index 3;
                // a failed getFragment lookup is swallowed and logged as a bad fragment.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = null;

                    try {
                        f = this.fragmentManager.getFragment(bundle, key);
                    } catch (Exception e) {
                    }

                    if (f != null) {
                        while (this.fragments.size() <= index) {
                            this.fragments.add(null);
                        }

                        f.setMenuVisibility(false);
                        // The restored fragment is cast to BaseListFragment and kept hidden until
                        // it becomes the primary item.
                        this.fragments.set(index, (BaseListFragment) f);
                    } else {
                        AppEnv.getLogger().e("AbsRecyclerFragmentStatePagerAdapter", "Bad fragment at key " + key);
                    }
                }
            }
        }

    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = null;

        // A bundle is created only when there are states or fragments; with neither, null is
        // returned.
        if (this.savedStates.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(fss);
            bundle.putParcelableArray("states", fss);
        }

        for (int i = 0; i < this.fragments.size(); ++i) {
            Fragment f = this.fragments.get(i);
            if (f != null) {
                if (bundle == null) {
                    bundle = new Bundle();
                }

                String key = "f" + i;

                try {
                    this.fragmentManager.putFragment(bundle, key, f);
                } catch (Exception e) {
                }
            }
        }

        return bundle;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        BaseListFragment fragment = (BaseListFragment) object;
        boolean hasPageChange = fragment != this.getCurrentFragment();
        // Only a resumed fragment becomes primary; a changed but non-resumed one is logged, and
        // the current page stays as it was.
        if (hasPageChange && fragment.isResumed()) {
            // The old page is hidden, and the layout is set up, only if it still has a live view.
            if (getCurrentFragment() != null && !getCurrentFragment().isViewDestroyed()) {
                hidePage(getCurrentFragment());
                ListStyleBridge.getStyle().setupLayout(container, position, fragment);
            }
            if (viewPager != null) {
                viewPager.bindGlobalVideoPlayer(object);
            }
            showPage(fragment);
            // The outgoing primary fragment is kept weakly before the field is replaced.
            weakPrimaryFragment = new WeakReference<>(this.primaryFragment);
            this.primaryFragment = fragment;
            currentPosition = position;
            fragment.setPageIndex(position);
            if (viewPager != null) {
                viewPager.onPageSelected(object, position);
            }
        } else if (hasPageChange) {
            ChannelTrace.INSTANCE.logError("Pager", "setPrimaryItem 时 fragment 状态异常（可能缺少onShow回调）：" + fragment, null);
        }
    }

    public void setPageFilter(Func1<BaseListFragment, Boolean> pageFilter) {
        this.pageFilter = pageFilter;
    }

    @Override
    @Nullable
    public ListPageHost getItem(int position) {
        return getFragment(position);
    }

    public void setViewPager(ChannelPageCallbacks viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void setData(List<? extends T> data) {
        this.data.clear();
        // The contents are replaced in place, so a list returned earlier by getData reflects the
        // new data.
        CollectionUtils.addAllIfAny(this.data, data);
    }

    @Override
    public ListPageHost getCurrentItem() {
        return getCurrentFragment();
    }

    public void release() {
        // destroyed stops later commits in finishUpdate; the pool and both position lists are
        // emptied and the primary references dropped.
        destroyed = true;
        recycler.clearPool();
        fragments.clear();
        savedStates.clear();
        weakPrimaryFragment = null;
        primaryFragment = null;
    }


    public void hidePage(BaseListFragment fragment) {
        if (pageFilter == null || pageFilter.call(fragment)) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
            fragment.onChannelSelectChange(false);
            fragment.onHide();
        }
    }

    public void showPage(BaseListFragment fragment) {
        if (pageFilter == null || pageFilter.call(fragment)) {
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            fragment.onChannelSelectChange(true);
            fragment.onShow();
        }

    }

    @Nullable
    public BaseListFragment findFragment(int position) {
        // Returns whatever is stored in the fragments list at this position, which is null for a
        // slot that destroyItem cleared.
        return CollectionUtils.getOrNull(fragments, position);
    }

    @Nullable
    public BaseListFragment getFragment(int position) {
        return findFragment(position);
    }

    public void applyTheme() {
        // Detached fragments from the manager are skipped, while every fragment from the pool is
        // themed.
        for (Fragment f : getManagerFragments()) {
            if (f instanceof ThemeSettingsHelper.ThemeObserver
                    && !f.isDetached()) {
                ((ThemeSettingsHelper.ThemeObserver) f).applyTheme();
            }
        }
        for (Fragment f : recycler.getAllFragments()) {
            if (f instanceof ThemeSettingsHelper.ThemeObserver) {
                ((ThemeSettingsHelper.ThemeObserver) f).applyTheme();
            }
        }
    }

    public List<Fragment> getManagerFragments() {
        List<Fragment> list = null;
        if (fragmentManager != null) {
            list = fragmentManager.getFragments();
        }
        // Returns an empty list when there is no fragment manager.
        return list == null ? new ArrayList<>() : list;
    }

    public BaseListFragment getCurrentFragment() {
        // If primaryFragment is null, the weak reference is used unless the remote config flag
        // disables that fallback.
        if (primaryFragment != null || RemoteValueConfig.isFixViewPagerFindCurrentDisabled()) {
            return primaryFragment;
        } else {
            return weakPrimaryFragment != null ? weakPrimaryFragment.get() : null;
        }
    }

    @Nullable
    public final PageHolder getPageHolder(int position) {
        // Returns null for an empty list or an out-of-range position; otherwise it builds a new
        // holder from that position's model.
        if (data.size() > 0 && position >= 0 && position < data.size()) {
            return createPageHolder(data.get(position));
        }
        return null;
    }

    /**
     * Hook called by instantiateItem before the page holder is requested; it does nothing by
     * default.
     */
    public void prepareItem(int position) {

    }

}
