/*
 * Pool of idle list fragments, grouped by an integer key that subclasses derive from a channel
 * model. acquireHolder first tries pollFragment to reuse a pooled fragment (holder.attached true)
 * and otherwise calls createFragment (attached false), then binds the root fragment and the shared
 * pageOperatorHandler. recycleFragment hands BaseListFragment instances to the subclass's
 * releaseFragment, either directly or through a post. pageIndexMap is a separate position-to-type
 * lookup read by getMappedType.
 */
package com.tencent.news.list.framework;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.bridge.MainThreadHelper;
import com.tencent.news.list.framework.logic.ListFrameworkMarker;
import com.tencent.news.list.protocol.IChannelModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 列表Fragment的缓存池
 */
public abstract class ListFragmentPool<T extends IChannelModel> implements FragmentRecycler {

    /**
     * The key is String.valueOf(getFragmentKey(...)); each list holds idle fragments, which
     * pollFragment takes from index 0 first.
     */
    public HashMap<String, List<BaseListFragment>> fragmentPool;

    /**
     * Used only by removeFragment, to run remove transactions.
     */
    public FragmentManager fragmentManager;

    /**
     * Maps page position to type; getMappedType falls back to 1 when a position is absent.
     */
    public HashMap<Integer, Integer> pageIndexMap;

    /**
     * Given to every fragment that acquireHolder returns, whether reused or new.
     */
    public ListFrameworkMarker pageOperatorHandler;

    /**
     * 根据频道model创建Fragment
     */
    public abstract BaseListFragment createFragment(T channelInfo);

    /**
     * 获取频道对应的key
     */
    public abstract int getFragmentKey(T channelInfo);

    /**
     * 释放Fragment
     */
    @Override
    public abstract boolean releaseFragment(BaseListFragment fragment);

    /**
     * When a redirector exists, it handles construction and returns before the maps and the
     * manager are assigned.
     */
    public ListFragmentPool(FragmentManager fragmentManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragmentManager);
            return;
        }
        this.pageIndexMap = new HashMap<>();
        this.fragmentPool = new HashMap<>();
        this.fragmentManager = fragmentManager;
    }

    /**
     * 根据频道模型使用缓存复用或构建新的fragment
     */
    public RecyclerFragmentStatePagerAdapter.PageHolder acquireHolder(T channelInfo, BaseListFragment rootFragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 3);
        if (redirector != null) {
            return (RecyclerFragmentStatePagerAdapter.PageHolder) redirector.redirect((short) 3, this, channelInfo, rootFragment);
        }
        // A null channel yields no holder at all, not an empty one.
        if (channelInfo == null) {
            return null;
        }
        RecyclerFragmentStatePagerAdapter.PageHolder holder = new RecyclerFragmentStatePagerAdapter.PageHolder();
        BaseListFragment fragment = pollFragment(channelInfo);
        // attached tells the caller whether the fragment came from the pool (true) or was just
        // created (false); a null from createFragment still yields a holder with fragment null and
        // attached false.
        if (null == fragment) {
            // create fragment
            fragment = createFragment(channelInfo);
            holder.attached = false;
        } else {
            holder.attached = true;
        }
        // Applied to reused and new fragments alike, with the root fragment of this call and the
        // handler current at this moment.
        if (fragment != null) {
            fragment.attachRootFragment(rootFragment);
            fragment.setPageOperatorHandler(pageOperatorHandler);
        }

        holder.fragment = fragment;
        return holder;
    }

    /**
     * 从缓存池中获取fragment，若无则返回null
     */
    public BaseListFragment pollFragment(T channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, channelInfo);
        }
        if (channelInfo == null) {
            return null;
        }

        // A key of -1 means the channel has no pool slot, so acquireHolder always creates a new
        // fragment for it. Example: key 3 with pool {"3": [A, B]} returns A and leaves [B]; an
        // empty or missing list gives null.
        int key = getFragmentKey(channelInfo);
        if (key != -1) {
            if (fragmentPool.containsKey(String.valueOf(key))) {
                List<BaseListFragment> fragments = fragmentPool.get(String.valueOf(key));
                if (!fragments.isEmpty()) {
                    BaseListFragment fragment = fragments.remove(0);
                    return fragment;
                }
            }
        }

        return null;
    }

    @Override
    public void recycleFragment(final ListPageHost fragment, boolean immediately) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, fragment, Boolean.valueOf(immediately)});
            return;
        }
        // Other ListPageHost types are ignored, and the boolean result of releaseFragment is
        // discarded.
        if (fragment instanceof BaseListFragment) {
            // With immediately true, the release is deferred through MainThreadHelper's poster;
            // with false, it runs on the calling thread right away.
            if (immediately) {
                // post到主线程后回收
                MainThreadHelper.getPoster().post(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(30569, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, ListFragmentPool.this, fragment);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(30569, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this);
                            return;
                        }
                        releaseFragment((BaseListFragment) fragment);
                    }
                });
            } else {
                // 直接回收
                releaseFragment((BaseListFragment) fragment);
            }

        }
    }

    /**
     * Only forgets the pooled references; the fragments are not removed from the FragmentManager
     * here.
     */
    public void clearPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        fragmentPool.clear();
    }

    /**
     * 删除该fragment
     */
    public void removeFragment(BaseListFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, fragment);
            return;
        }
        // commitAllowingStateLoss avoids the exception commit throws after state is saved, and
        // executePendingTransactions applies the removal synchronously, which FragmentManager
        // requires on the main thread.
        if (fragment != null) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    public List<BaseListFragment> getAllFragments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 8);
        if (redirector != null) {
            return (List<BaseListFragment>) redirector.redirect((short) 8, this);
        }
        // Returns a new flat list of pooled fragments, in unspecified HashMap order; changing it
        // does not change the pool.
        List<BaseListFragment> fragments = new ArrayList<>();
        for (List<BaseListFragment> list : fragmentPool.values()) {
            if (list != null) {
                fragments.addAll(list);
            }
        }
        return fragments;
    }

    /**
     * 获取position对应的type，没有则返回1
     */
    public int getMappedType(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, position);
        }
        // Example: with {0: 5}, position 0 gives 5 and position 2 gives 1; a null or empty map
        // also gives 1.
        if (pageIndexMap != null && !pageIndexMap.isEmpty() && null != pageIndexMap.get(position)) {
            return pageIndexMap.get(position);
        }

        return 1;
    }

    public void clearIndexMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Clears only the position-to-type map; pooled fragments are untouched.
        if (pageIndexMap != null) {
            pageIndexMap.clear();
        }
    }

    /**
     * 设置PageHost
     */
    public void setPageOperatorHandler(ListFrameworkMarker pageOperatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30570, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, pageOperatorHandler);
            return;
        }
        // The pool does not push the new handler to fragments already handed out; only later
        // acquireHolder calls use it.
        this.pageOperatorHandler = pageOperatorHandler;
    }
}
