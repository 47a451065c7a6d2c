/*
 * Turns a list of channel models into pager pages, one BaseListFragment per channel, with
 * fragments drawn from a RecyclerFragmentManager. setData keeps only channels with a non-empty key
 * and records each one's index in channelPositions, which getItemPosition consults. A channel key
 * placed in hiddenChannelKeys makes the pager drop that page, and prepareItem releases the key
 * once the page is prepared again. Layout limits, page decorators and behavior callbacks are
 * applied to each holder as createPageHolder builds it, and the two setters for layout-limit
 * functions also push the new limits to fragments that already exist.
 */
package com.tencent.news.list.framework;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.news.arch.page.PageCountProvider;
import com.tencent.news.list.framework.behavior.BehaviorCallback;
import com.tencent.news.list.framework.behavior.PageDecorator;
import com.tencent.news.list.framework.logic.ListFrameworkMarker;
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

public class ChannelPagerAdapter extends RecyclerFragmentStatePagerAdapter<IChannelModel> {
    public Func1<BaseListFragment, PageDecorator> pageDecoratorFunc = null;
    public BaseListFragment primaryFragment2;
    public boolean forceRefresh;
    public BehaviorCallback behaviorCallback;
    public Func0<Boolean> pageFragmentReady;
    public Func2<IChannelModel, BaseListFragment, LayoutLimit> topLayoutLimitFunc;
    public Func1<IChannelModel, LayoutLimit> bottomLayoutLimitFunc;
    public HashMap<IChannelModel, Integer> channelPositions = new HashMap<>(8);

    public Set<String> hiddenChannelKeys = new HashSet<>();

    public ChannelPagerAdapter(Context context, FragmentManager fm, BaseListFragment primary, boolean isDarkTheme) {
        super(context, fm, new RecyclerFragmentManager(fm));
        // primaryFragment2 must be assigned before initPageOperator runs, because that method only
        // installs the page filter when this field is non-null.
        primaryFragment2 = primary;
        forceRefresh = isDarkTheme;
        initPageOperator();
        if (primary != null) {
            attachPageOperator(primary.getPageOperatorHandler());
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // When the constructor's flag is set, every page is reported as changed, so the pager
        // rebuilds all pages on each notify.
        if (forceRefresh) {
            return POSITION_NONE;
        }
        IChannelModel channel = ((BaseListFragment) object).getChannelModel();
        if (channel == null) {
            return POSITION_NONE;
        }
        String channelKey = channel.getChannelKey();
        // A hidden key forces POSITION_NONE so the pager discards this fragment. For example,
        // after setData with keys "a", "", "b", channel "b" maps to 1, but once "b" is hidden it
        // maps to POSITION_NONE.
        if (channelKey.length() > 0 && !hiddenChannelKeys.contains(channelKey)) {
            Integer pos = channelPositions.get(channel);
            if (pos != null) {
                return pos;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Every path that changes data or hidden keys ends here, so cached fragments and their
        // saved states are dropped each time. The current primary fragment survives only as a weak
        // reference.
        fragments.clear();
        savedStates.clear();
        if (primaryFragment != null) {
            weakPrimaryFragment = new WeakReference<>(primaryFragment);
        }
        primaryFragment = null;
        super.notifyDataSetChanged();
    }

    @Override
    public void prepareItem(int position) {
        // Stop treating the channel at this position as hidden
        IChannelModel model = CollectionUtils.getOrNull(data, position);
        // Removing the key lets getItemPosition return the channel's real index again for the
        // recreated page.
        if (model != null && hiddenChannelKeys.size() > 0) {
            hiddenChannelKeys.remove(model.getChannelKey());
        }
    }

    @Override
    public boolean shouldRemoveFragment(Fragment fragment) {
        // Only fragments flagged by markAllDirty are removed; any other fragment stays.
        return fragment instanceof BaseListFragment && ((BaseListFragment) fragment).getDirty();
    }

    public void applyLayoutLimits(PageHolder holder, IChannelModel model) {
        if (topLayoutLimitFunc != null) {
            holder.fragment.setTopLayoutLimit(topLayoutLimitFunc.call(model, holder.fragment));
        }
        if (bottomLayoutLimitFunc != null) {
            holder.fragment.setBottomLayoutLimit(bottomLayoutLimitFunc.call(model));
        }
        if (pageDecoratorFunc != null) {
            holder.fragment.setPageDecorator(pageDecoratorFunc);
        }
    }

    @Override
    public void setData(List<? extends IChannelModel> list) {
        data.clear();
        // Positions are rebuilt from scratch. Skipped channels take no index, so the indices stay
        // contiguous and match the entries in data.
        channelPositions.clear();
        if (!CollectionUtils.isEmpty(list)) {
            for (IChannelModel model : list) {
                if (StringUtil.isEmpty(model.getChannelKey())) {
                    continue;
                }
                data.add(model);
                channelPositions.put(model, data.size() - 1);
            }
        }
        notifyDataSetChanged();
    }

    public void addHiddenChannelKey(String channelKey) {
        // A key that is already hidden triggers no second notify.
        if (!hiddenChannelKeys.contains(channelKey)) {
            hiddenChannelKeys.add(channelKey);
            notifyDataSetChanged();
        }
    }

    public void notifyTopLayoutChanged() {
        if (recycler != null) {
            recycler.clearIndexMap();
        }
    }

    public void markAllDirty() {
        // Every cached fragment's channel is hidden and marked dirty so the following notify drops
        // all of them. The loop has to finish before notifyDataSetChanged, because that call
        // clears the fragments list.
        hiddenChannelKeys.clear();
        recycler.clearPool();
        for (Object obj : fragments) {
            if (obj instanceof BaseListFragment) {
                BaseListFragment listFragment = (BaseListFragment) obj;
                IChannelModel model = listFragment.getChannelModel();
                if (model != null) {
                    hiddenChannelKeys.add(model.getChannelKey());
                    listFragment.markDirty();
                }
            }
        }
        // When no fragment had a channel, nothing changed, so no notify is sent.
        if (hiddenChannelKeys.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private Boolean isFragmentShowing(BaseListFragment fragment) {
        // The result depends only on primaryFragment2, never on the fragment passed in, so every
        // page counts as showing exactly when the host fragment does.
        return primaryFragment2.isShowing();
    }

    public void initPageOperator() {
        if (primaryFragment2 != null) {
            setPageFilter(fragment -> isFragmentShowing(fragment));
        }
    }

    public void setBottomLayoutLimitFunc(Func1<IChannelModel, LayoutLimit> func) {
        bottomLayoutLimitFunc = func;
        // func is called at once on existing fragments, so it must be non-null here.
        if (primaryFragment != null) {
            primaryFragment.setBottomLayoutLimit(func.call(primaryFragment.getChannelModel()));
        }
        for (BaseListFragment fragment : fragments) {
            if (fragment != null) {
                fragment.setBottomLayoutLimit(func.call(fragment.getChannelModel()));
            }
        }
    }

    public void setBehaviorCallback(BehaviorCallback behaviorCallback) {
        this.behaviorCallback = behaviorCallback;
    }

    public void setPageCountProvider(PageCountProvider pageCountProvider) {
        attachPageOperator(pageCountProvider);
    }

    /**
     * The condition a page host gives for its pages being ready (the channel page: while it is showing).
     */
    public void setOnPageFragmentReady(Func0<Boolean> pageFragmentReady) {
        this.pageFragmentReady = pageFragmentReady;
    }

    public void setPageDecoratorFunc(final Func1<BaseListFragment, PageDecorator> func) {
        pageDecoratorFunc = func;
    }

    public void attachPageOperator(ListFrameworkMarker pageOperatorHandler) {
        this.recycler.setPageOperatorHandler(pageOperatorHandler);
    }

    @Override
    public PageHolder createPageHolder(IChannelModel channelModel) {
        // The holder comes from the recycler, with primaryFragment2 passed along. Limits are
        // applied before the behavior callback binds, so the callback sees the fragment already
        // configured.
        PageHolder holder = recycler.acquireHolder(channelModel, primaryFragment2);
        applyLayoutLimits(holder, channelModel);
        // The field is read once into a local, so the null check and the call use the same
        // callback.
        BehaviorCallback behavior = behaviorCallback;
        if (behavior != null) {
            behavior.bindChannel(channelModel, holder.fragment);
        }
        return holder;
    }

    public void setTopLayoutLimitFunc(Func2<IChannelModel, BaseListFragment, LayoutLimit> func) {
        topLayoutLimitFunc = func;
        // The new function is applied right away to the primary and cached fragments; pages built
        // later get it through applyLayoutLimits.
        if (primaryFragment != null) {
            primaryFragment.setTopLayoutLimit(topLayoutLimitFunc.call(primaryFragment.getChannelModel(), primaryFragment));
        }
        for (BaseListFragment fragment : fragments) {
            if (fragment != null) {
                fragment.setTopLayoutLimit(topLayoutLimitFunc.call(fragment.getChannelModel(), fragment));
            }
        }
    }

    @Override
    @NonNull
    public Intent createIntent(IChannelModel channel, int position) {
        Intent intent = new Intent();
        intent.putExtra("com.tencent.news.list.protocol.IChannelModel", channel);
        intent.putExtra("com.tencent.news.list.protocol.ChannelKey", channel.getChannelKey());
        intent.putExtra("com.tencent.news.list.protocol.ChannelName", channel.getChannelName());
        intent.putExtra("com.tencent.news.list.protocol.ChannelType", channel.getChannelType());
        List<ListFragmentFactory> creatorsList = ListFragmentRegistry.INSTANCE.getCreatorsList();
        // Each registered factory may adjust the intent after the standard channel extras are set.
        // Null entries are skipped.
        for (ListFragmentFactory creator : creatorsList) {
            if (creator != null) {
                creator.compatIntentData(intent, channel);
            }
        }
        return intent;
    }
}
