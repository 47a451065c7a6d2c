/*
 * Extends the page callbacks with tab and channel-bar events, and groups static helpers in
 * TabEventDispatch that fan those events out. The list helpers walk a list of PageLifecycle and
 * call the matching callback only on entries that are also PageLifecycleListener, so plain
 * PageLifecycle entries are passed over. The holder helpers cast a ListDataSource's current item
 * to Fragment and hand it to the single-fragment helpers. Those helpers call the callback only
 * when the fragment implements this interface. Every helper first asks for a redirector under key
 * 30707; if one exists, it forwards its arguments there and does nothing else.
 */
package com.tencent.news.list.framework.lifecycle;

import androidx.fragment.app.Fragment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListDataSource;
import com.tencent.news.list.framework.ListPageHost;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.Iterator;
import java.util.List;

public interface PageLifecycleListener extends PageLifecycle {
    /**
     * Reached through notifyBottomTabClickedAll and notifyBottomTabClicked, each of which calls it
     * only on instances of this interface.
     */
    void onClickBottomTab();

    /**
     * Reached through notifyChannelBarClickedAll and notifyChannelBarClicked, including the holder
     * route via the data source's current item.
     */
    void onClickChannelBar();

    void onHideByTabChange();

    /**
     * Called by notifyTabSelectedAll on each list entry that implements this interface.
     */
    void onTabSelected();

    /**
     * Declared inside an interface, so it is implicitly public and static and can be used without
     * an instance; it holds no state.
     */
    class TabEventDispatch {
        public static void notifyTabSelectedAll(List<PageLifecycle> list) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30707, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3, (Object) list);
                return;
            }
            // When CollectionUtils reports the list empty, no entry is notified and the method
            // simply returns.
            if (!CollectionUtils.isEmpty(list)) {
                Iterator<PageLifecycle> it = list.iterator();
                while (it.hasNext()) {
                    PageLifecycle next = it.next();
                    // Example: for a list [A, B] where only B implements PageLifecycleListener,
                    // only B gets onTabSelected; A is skipped without error because the instanceof
                    // check fails.
                    if (next instanceof PageLifecycleListener) {
                        ((PageLifecycleListener) next).onTabSelected();
                    }
                }
            }
        }

        public static void notifyChannelBarClickedAll(List<PageLifecycle> list) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30707, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, (Object) list);
                return;
            }
            // Same empty check and filtering as notifyTabSelectedAll, but here the callback is
            // onClickChannelBar and the index is 2.
            if (!CollectionUtils.isEmpty(list)) {
                Iterator<PageLifecycle> it = list.iterator();
                while (it.hasNext()) {
                    PageLifecycle next = it.next();
                    if (next instanceof PageLifecycleListener) {
                        ((PageLifecycleListener) next).onClickChannelBar();
                    }
                }
            }
        }

        public static void notifyBottomTabClickedAll(List<PageLifecycle> list) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30707, (short) 6);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 6, (Object) list);
                return;
            }
            // Same empty check and filtering as the other list helpers, calling onClickBottomTab
            // on matching entries under index 6.
            if (!CollectionUtils.isEmpty(list)) {
                Iterator<PageLifecycle> it = list.iterator();
                while (it.hasNext()) {
                    PageLifecycle next = it.next();
                    if (next instanceof PageLifecycleListener) {
                        ((PageLifecycleListener) next).onClickBottomTab();
                    }
                }
            }
        }

        public static void notifyChannelBarClickedFromHolder(ListDataSource<?, ListPageHost> listDataSource) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30707, (short) 5);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 5, (Object) listDataSource);
            } else if (listDataSource != null) {
                // If the current item is not a Fragment, the cast throws ClassCastException. A
                // null item passes the cast, and notifyChannelBarClicked then ignores it.
                notifyChannelBarClicked((Fragment) listDataSource.getCurrentItem());
            }
        }

        /**
         * A fragment that is null or does not implement PageLifecycleListener is ignored, because
         * instanceof is false in both cases.
         */
        public static void notifyChannelBarClicked(Fragment fragment) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30707, (short) 4);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 4, (Object) fragment);
            } else if (fragment instanceof PageLifecycleListener) {
                ((PageLifecycleListener) fragment).onClickChannelBar();
            }
        }

        public static void notifyBottomTabClickedFromHolder(ListDataSource<?, ListPageHost> listDataSource) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30707, (short) 8);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 8, (Object) listDataSource);
            } else if (listDataSource != null) {
                // Mirrors notifyChannelBarClickedFromHolder and routes the current item to
                // notifyBottomTabClicked; a null data source is skipped.
                notifyBottomTabClicked((Fragment) listDataSource.getCurrentItem());
            }
        }

        /**
         * Like notifyChannelBarClicked, this calls the callback only on a fragment implementing
         * this interface, here under index 7.
         */
        public static void notifyBottomTabClicked(Fragment fragment) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(30707, (short) 7);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 7, (Object) fragment);
            } else if (fragment instanceof PageLifecycleListener) {
                ((PageLifecycleListener) fragment).onClickBottomTab();
            }
        }
    }
}
