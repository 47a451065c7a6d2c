/*
 * Shows a list of supervision history entries and lets the user remove one after confirming (the
 * unban action). newInstance supplies the shared SupervisionHistoryContext, and onCreateView
 * inflates the list and builds a HistoryDataManager and a SupervisionHistoryAdapter over it. It
 * links them both ways: list gestures call into the data manager, and the data manager reports
 * back through a SupervisionHistoryView that drives the list and the adapter. A manage click on a
 * row passes through UnbanCallback and UnbanConfirmListener into unbanUser. unbanUser asks the
 * context to delete the entry and, on success, removes the row from the adapter, and onDestroy
 * releases the data manager.
 */
package com.tencent.ilive.supervisionhistorycomponent.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.ilive.litelivelistview.AnimEndCallback;
import com.tencent.ilive.litelivelistview.LiteLiveListView;
import com.tencent.ilive.supervisionhistorycomponent.data.HistoryDataManager;
import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryContext;
import com.tencent.ilive.supervisionhistorycomponent_interface.model.HistoryItem;
import com.tencent.ilive.uicomponent.supervisionhistorycomponent.LayoutIds;
import com.tencent.ilive.uicomponent.supervisionhistorycomponent.ViewIds;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;

/**
 * Create it through newInstance, because the plain constructor leaves component unset, and both
 * onCreateView and unbanUser read it.
 */
public class HistoryBannedFragment extends ReportAndroidXFragment {
    /**
     * Starts as the view passed to newInstance, but onCreateView replaces it with the layout's own
     * empty view before giving it to the list.
     */
    public View emptyView;
    /**
     * Null until onCreateView runs; the list listeners and onDestroy check for null before using
     * it.
     */
    public HistoryDataManager dataModel;
    /**
     * Built in onCreateView over dataModel; the success callback in unbanUser removes rows from
     * it.
     */
    public SupervisionHistoryAdapter adapter;
    /**
     * Created once in the constructor and attached to every adapter that onCreateView builds, so a
     * re-created view keeps the same row action handler.
     */
    public SupervisionHistoryAdapter.OnItemActionListener unbanCallback;

    /**
     * Set in onCreateView; the data manager's view callbacks read it through accessListView and do
     * nothing while it is null.
     */
    public LiteLiveListView listView;
    /**
     * Used for data loading, toasts, delete requests and click reports; only newInstance sets it.
     */
    public SupervisionHistoryContext component;

    // Each method first asks the hotfix redirector whether a patch replaces its body.
    public HistoryBannedFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Built with a reference to this fragment, which UnbanCallback later uses for the dialog's
        // context and fragment manager and for the click report.
        unbanCallback = new UnbanCallback(this);
    }

    /**
     * These static helpers give the anonymous listeners, UnbanCallback and UnbanConfirmListener a
     * patchable way to read a fragment's fields or call its instance methods; without a patch each
     * is a plain field read or call.
     */
    public static HistoryDataManager accessDataModel(HistoryBannedFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 8);
        if (redirector != null) {
            return (HistoryDataManager) redirector.redirect((short) 8, fragment);
        }
        return fragment.dataModel;
    }

    public static SupervisionHistoryAdapter accessAdapter(HistoryBannedFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 9);
        if (redirector != null) {
            return (SupervisionHistoryAdapter) redirector.redirect((short) 9, fragment);
        }
        return fragment.adapter;
    }

    public static LiteLiveListView accessListView(HistoryBannedFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 10);
        if (redirector != null) {
            return (LiteLiveListView) redirector.redirect((short) 10, fragment);
        }
        return fragment.listView;
    }

    /**
     * Called by UnbanCallback just before it opens the confirm dialog.
     */
    public static void reportClick(HistoryBannedFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, fragment);
            return;
        }
        fragment.reportManagerHistoryClick();
    }

    /**
     * Called by UnbanConfirmListener when the user confirms; it forwards to unbanUser.
     */
    public static void unban(HistoryBannedFragment fragment, HistoryItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, fragment, item);
            return;
        }
        fragment.unbanUser(item);
    }

    public static SupervisionHistoryContext accessComponent(HistoryBannedFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 13);
        if (redirector != null) {
            return (SupervisionHistoryContext) redirector.redirect((short) 13, fragment);
        }
        return fragment.component;
    }

    /**
     * component must be non-null, since onCreateView hands it to the data manager and adapter and
     * unbanUser calls it directly; the emptyView given here is overwritten once the layout is
     * inflated.
     */
    public static HistoryBannedFragment newInstance(SupervisionHistoryContext component,
                                                    View emptyView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 2);
        if (redirector != null) {
            return (HistoryBannedFragment) redirector.redirect((short) 2, component, emptyView);
        }
        HistoryBannedFragment fragment = new HistoryBannedFragment();
        fragment.component = component;
        fragment.emptyView = emptyView;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, inflater, container, savedInstanceState);
        }
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        View root = inflater.inflate(LayoutIds.i_supervision_history_layout, container, false);
        listView = root.findViewById(ResIds.list_view);
        emptyView = root.findViewById(ViewIds.list_empty_view);
        // Pull-to-refresh, the header and load-more all start switched off; load-more is turned
        // back on only when the data manager calls setLoading(false).
        listView.setPullRefreshEnable(false);
        listView.disableHeader();
        listView.disableLoadMore();
        listView.setDividerHeight(0);

        // Each call to onCreateView builds a new data manager and a new adapter; the adapter is
        // given both the data manager and component.
        dataModel = new HistoryDataManager(component, 1);
        adapter = new SupervisionHistoryAdapter(dataModel, component);
        // Row actions go to the shared unbanCallback, which opens the confirm dialog.
        adapter.setOnItemActionListener(unbanCallback);
        adapter.setTip("解除禁言");

        // This is the empty view found in this layout, not the one passed to newInstance.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        // List gestures drive the data manager: a pull refresh calls refresh(1) and reaching the
        // end calls loadMore, each through accessDataModel and only when it is not null.
        listView.setXListViewListener(new AnimEndCallback() {
            {
                // The instance initializer lets a patch see construction along with the outer
                // fragment, but it never stops the rest of construction.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33791, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HistoryBannedFragment.this);
                }
            }

            @Override
            public void onRefresh() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33791, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                if (HistoryBannedFragment.accessDataModel(HistoryBannedFragment.this) != null) {
                    HistoryBannedFragment.accessDataModel(HistoryBannedFragment.this).refresh(1);
                }
            }

            @Override
            public void onLoadMore() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33791, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                if (HistoryBannedFragment.accessDataModel(HistoryBannedFragment.this) != null) {
                    HistoryBannedFragment.accessDataModel(HistoryBannedFragment.this).loadMore();
                }
            }
        });
        // The data manager's callbacks drive the list: onRefresh ends the refresh animation,
        // setLoading toggles load-more, and showEmpty only tells the adapter its data changed.
        dataModel.setView(new SupervisionHistoryView() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33792, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HistoryBannedFragment.this);
                }
            }

            @Override
            public void onRefresh() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33792, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                if (HistoryBannedFragment.accessListView(HistoryBannedFragment.this) != null) {
                    HistoryBannedFragment.accessListView(HistoryBannedFragment.this).stopRefresh();
                }
            }

            @Override
            public void setLoading(boolean loading) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33792, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, loading);
                    return;
                }
                if (HistoryBannedFragment.accessListView(HistoryBannedFragment.this) == null) {
                    return;
                }
                // While loading, load-more and pull-load are both switched off; when loading ends
                // they are switched back on in the reverse order.
                if (loading) {
                    HistoryBannedFragment.accessListView(HistoryBannedFragment.this).disableLoadMore();
                    HistoryBannedFragment.accessListView(HistoryBannedFragment.this).setPullLoadEnable(false);
                } else {
                    HistoryBannedFragment.accessListView(HistoryBannedFragment.this).setPullLoadEnable(true);
                    HistoryBannedFragment.accessListView(HistoryBannedFragment.this).enableLoadMore();
                }
            }

            @Override
            public void showEmpty() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33792, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                if (HistoryBannedFragment.accessAdapter(HistoryBannedFragment.this) != null) {
                    HistoryBannedFragment.accessAdapter(HistoryBannedFragment.this).notifyDataSetChanged();
                }
            }
        });
        // The view is attached above before this first load starts, so callbacks raised by the
        // load find it in place; this call passes 2, while a pull refresh passes 1.
        dataModel.refresh(2);
        // Tells the report library that this fragment's view exists; it comes after inflation
        // because it is given root.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, root);
        return root;
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // dataModel is set only in onCreateView. If the fragment is destroyed before a view was
        // ever created, there is nothing to release.
        super.onDestroy();
        if (dataModel != null) {
            dataModel.release();
        }
    }

    public final void unbanUser(HistoryItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // Requests deletion by item.id, so item must be non-null; the callback captures item so
        // that same object can be removed from the adapter later.
        component.deleteHistory(item.id, new SupervisionHistoryContext.HistoryActionCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33796, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, HistoryBannedFragment.this, item);
                }
            }

            @Override
            public void onActionResult(boolean isSuccess, int errCode, String errorStr) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33796, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3,
                            new Object[]{this, Boolean.valueOf(isSuccess), Integer.valueOf(errCode), errorStr});
                    return;
                }
                // On failure, errorStr is shown as the toast text and the row stays in the list.
                HistoryBannedFragment.accessComponent(HistoryBannedFragment.this).getToast().showToast(errorStr, 1);
            }

            @Override
            public void onActionSuccess(long id) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33796, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, id);
                    return;
                }
                // On success a fixed confirmation toast is shown, and the captured item, not the
                // id argument, is what gets passed to removeItem.
                HistoryBannedFragment.accessComponent(HistoryBannedFragment.this).getToast()
                        .showToast("已解除禁言", 2);
                HistoryBannedFragment.accessAdapter(HistoryBannedFragment.this).removeItem(item);
            }
        });
    }

    public final void reportManagerHistoryClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33797, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Builds and sends one click event with fixed page, module and action fields plus zt_str1
        // set to 1; it runs once for each manage click, before the dialog opens.
        component.getDataReport().createExtendedBuilder().setPage("room_page").setPageDesc("直播间").setModule("manager_history_list")
                .setModuleDesc("管理历史列表").setActType("click").setActTypeDesc("管理历史列表点击一次")
                .addKeyValue("zt_str1", 1)
                .send();
    }

}
