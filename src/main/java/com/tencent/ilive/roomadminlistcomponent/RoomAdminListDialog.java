/*
 * Half-screen dialog that pages through a room's admins. onCreateView inflates the layout, builds
 * the adapter with the presenter, sets the list up for load-more only and then starts the first
 * fetch. The refresh button and the list's refresh and load-more callbacks all reach
 * loadAdminList, where the isLoading flag allows only one request at a time. onDismiss releases
 * the adapter and drops the list, so a page that arrives afterwards is discarded. Each method
 * defers to a redirector under id 33777 when one is found.
 */
package com.tencent.ilive.roomadminlistcomponent;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.tencent.ilive.dialog.HalfDialogBase;
import com.tencent.ilive.litelivelistview.LiteLiveListView;
import com.tencent.ilive.litelivelistview.AnimEndCallback;
import com.tencent.ilive.roomadminlistcomponent_interface.RoomAdminListController;
import com.tencent.ilive.roomadminlistcomponent_interface.model.AdminUserItem;
import com.tencent.ilive.uicomponent.roomadminlistcomponent.RoomAdminListIds;
import com.tencent.ilive.uicomponent.roomadminlistcomponent.RoomAdminListLayouts;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;

public class RoomAdminListDialog extends HalfDialogBase implements AnimEndCallback, View.OnClickListener, AdapterView.OnItemClickListener, RoomAdminListAdapter.Callback {
    public RoomAdminListAdapter adapter;
    /**
     * Chooses the empty-state layout in onCreateView and is also what isFullScreen reports; the
     * constructor starts it at false.
     */
    public boolean emptyFlag;
    /**
     * True from the moment a fetch is issued until either callback runs; it blocks overlapping
     * fetches.
     */
    public boolean isLoading;
    public LiteLiveListView listView;
    /**
     * Must be assigned before onCreateView, which hands it to the adapter; the first fetch then
     * uses its logger and fetchAdminList.
     */
    public RoomAdminListController presenter;
    public View refreshView;
    public View rootView;
    public View emptyView;

    public RoomAdminListDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            this.emptyFlag = false;
            this.isLoading = false;
        }
    }

    public final void loadAdminList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this);
            return;
        }
        // A refresh or load-more that arrives while a request is in flight is logged and ignored,
        // not queued.
        if (this.isLoading) {
            this.presenter.getLogger().d("RoomAdminListDialog", "already loading");
            return;
        }
        this.presenter.getLogger().i("RoomAdminListDialog", "fetch --- mRoomId is ");
        // 8 is View.GONE: the refresh button is hidden while a request runs and is shown again
        // only by onFail.
        this.refreshView.setVisibility(8);
        this.isLoading = true;
        // Either answer clears isLoading: a page of admins goes into the list (load-more stays on
        // while there are more), a failure shows the refresh button again.
        this.presenter.fetchAdminList(new RoomAdminListController.RoomAdminListCallback() {
            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(33776, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, RoomAdminListDialog.this);
                }
            }

            @Override
            public void onSuccess(List<AdminUserItem> items, boolean hasMore) {
                // Cleared before the adapter check, so a response that arrives after dismissal
                // still unblocks later fetches.
                isLoading = false;
                // The adapter is null after onDismiss; the page is then dropped and the list is
                // left untouched, since listView is nulled at the same time.
                if (adapter != null) {
                    adapter.addItems(items);
                    // Load-more stays enabled only while the presenter reports more pages; for
                    // example, hasMore false on the last page turns the footer trigger off.
                    listView.setPullLoadEnable(hasMore);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                isLoading = false;
                refreshView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override // com.tencent.ilive.dialog.HalfDialogBase
    public boolean isFullScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 4);
        // Full screen exactly when the empty-state layout is in use.
        return redirector != null ? ((Boolean) redirector.redirect((short) 4, (Object) this)).booleanValue() : this.emptyFlag;
    }

    @Override // com.tencent.ilive.dialog.HalfDialogBase
    public int getHeightSpec() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 6);
        // Fixed size specs handed to HalfDialogBase, 375 wide by 354 high; the base class decides
        // how they are interpreted.
        return redirector != null ? ((Integer) redirector.redirect((short) 6, (Object) this)).intValue() : 354;
    }

    @Override // com.tencent.ilive.dialog.HalfDialogBase
    public int getWidthSpec() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this)).intValue() : 375;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, (Object) this, (Object) view);
            return;
        }
        // The collector's before and after hooks bracket the click handling and stay paired even
        // when the view is not the refresh button.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view.getId() == RoomAdminListIds.REFRESH_BUTTON_ID) {
            onRefresh();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, (Object) this, (Object) layoutInflater, (Object) viewGroup, (Object) bundle);
        }
        // emptyFlag must be set before this runs, because it picks which layout is inflated.
        this.rootView = layoutInflater.inflate(this.emptyFlag ? RoomAdminListLayouts.EMPTY_STATE_LAYOUT : RoomAdminListLayouts.DEFAULT_LAYOUT, viewGroup, false);
        // The dialog passes itself as the adapter's callback, and this adapter instance is the one
        // onDismiss later releases.
        this.adapter = new RoomAdminListAdapter(getContext(), this.presenter, this);
        this.listView = (LiteLiveListView) this.rootView.findViewById(ResIds.LIST_VIEW);
        this.listView.setAdapter(this.adapter);
        this.listView.setXListViewListener(this);
        // Paging comes only from load-more at the bottom; pull-to-refresh is off, so a fresh start
        // goes through the refresh button instead.
        this.listView.setPullLoadEnable(true);
        this.listView.setPullRefreshEnable(false);
        this.listView.setOnItemClickListener(this);
        this.listView.setDividerHeight(0);
        // Clears all three of the footer's hint texts.
        this.listView.getFooterView().setHint("", "", "");
        TextView textView = (TextView) this.rootView.findViewById(RoomAdminListIds.HEADER_TEXT_ID);
        LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(ResIds.CONTENT_LAYOUT);
        this.emptyView = this.rootView.findViewById(ResIds.EMPTY_VIEW);
        TextView textView2 = (TextView) this.rootView.findViewById(ResIds.EMPTY_TEXT);
        this.refreshView = this.rootView.findViewById(RoomAdminListIds.REFRESH_BUTTON_ID);
        this.refreshView.setOnClickListener(this);
        // The first page is requested as soon as the views exist, so refreshView is already
        // assigned when loadAdminList hides it.
        loadAdminList();
        View view = this.rootView;
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this);
        } else {
            super.onDestroy();
        }
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) dialogInterface);
            return;
        }
        super.onDismiss(dialogInterface);
        // The adapter is released before the references are cleared; after that, onSuccess sees a
        // null adapter and skips the page.
        this.adapter.release();
        this.adapter = null;
        this.listView = null;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, adapterView, view, Integer.valueOf(i), Long.valueOf(j));
            return;
        }
        EventCollector.getInstance().onItemClickBefore(adapterView, view, i, j);
        // List positions include header rows, so only positions in [headers, headers + count) map
        // to adapter items. With one header and five items, position 3 becomes adapter index 2,
        // while positions 0 and 6 are skipped.
        if (i >= this.listView.getHeaderViewsCount() && i < this.listView.getHeaderViewsCount() + this.adapter.getCount()) {
            Object item = this.adapter.getItem(i - this.listView.getHeaderViewsCount());
            if (item instanceof AdminUserItem) {
                long userId = ((AdminUserItem) item).userId;
            }
        }
        EventCollector.getInstance().onItemClick(adapterView, view, i, j);
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this);
        } else {
            super.onPause();
        }
    }

    @Override // com.tencent.ilive.litelivelistview.AnimEndCallback
    public void onRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this);
        } else {
            // The adapter is reset before reloading. If a fetch is already in flight, the reset
            // still happens but loadAdminList ignores the new request.
            this.adapter.reset();
            loadAdminList();
        }
    }

    @Override
    public void onLoadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33777, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this);
        } else {
            // Load-more simply fetches again; no offset is passed from here, so the presenter
            // decides which page comes next.
            loadAdminList();
        }
    }
}
