/*
 * Shows one tab of effect items as a grid and turns taps into selection and download actions,
 * through a view model shared at activity scope. onViewCreated fetches that view model, builds the
 * grid and its adapter, loads the tab's category items, and only then registers observers. Every
 * tab follows the shared selection; the tab matched by isMyTab follows the recent list, and the
 * other tabs follow single-item updates. A tap clears the current selection, selects an already
 * downloaded item at progress zero, or starts a download whose status stream drives row refreshes,
 * selection and the recent list. Every method first asks PatchRedirectCenter for a redirector and,
 * when one is returned, hands it the arguments and skips its own body.
 */
package com.tencent.ilive.effectcomponent.magic.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.base.libapi.effect.EffectProcessItem;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.NetworkUtils;
import com.tencent.ilive.effectcomponent.EffectLayoutIds;
import com.tencent.ilive.effectcomponent.EffectStringIds;
import com.tencent.ilive.effectcomponent.magic.adapter.EffectItemAdapter;
import com.tencent.ilive.effectcomponent.magic.viewmodel.MagicEffectViewModel;
import com.tencent.ilive.effectcomponent.utils.ListUtils;
import com.tencent.ilive.effectcomponent_interface.EffectComponentService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXFragment;

import java.util.List;

/**
 * The tab name arrives as a constructor argument, so the lint check for fragments with such
 * constructors is suppressed here.
 */
@SuppressLint({"ValidFragment"})
public class MagicEffectFragment extends ReportAndroidXFragment {
    // Created in initRecyclerView; every observer callback and click handler uses it, so none of
    // them may run before onViewCreated has built the grid.
    public EffectItemAdapter adapter;
    // Obtained from the activity's ViewModelProvider, so all tab fragments of one activity share
    // this instance and see each other's selections and downloads.
    public MagicEffectViewModel viewModel;
    public ToastService toaster;
    // Only the tab matched by isMyTab ever makes this visible, through showEmptyView.
    public TextView emptyView;
    public RecyclerView recyclerView;
    // Category key for getItemsByCategory and the adapter; it is also compared with the page title
    // in refreshAdapterData and with the literal in isMyTab.
    public String tabName;

    public MagicEffectFragment(String tabName) {
        // When a redirector is returned, it receives the argument and tabName is left unset.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, tabName);
            return;
        }
        this.tabName = tabName;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(EffectLayoutIds.layoutDialog, container, false);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(MagicEffectFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(MagicEffectViewModel.class);
        toaster = viewModel.getListener().getToaster();
        // initView runs before initObservers because the observer callbacks use adapter,
        // recyclerView and emptyView, which initView assigns.
        initView(view);
        initObservers();
    }

    public final void initObservers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        observeData();
    }

    public final void observeData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The view's lifecycle owner is used, so callbacks stop when the view is destroyed and
        // resume with the next view.
        viewModel.getSelectionLiveData().observe(getViewLifecycleOwner(),
                this::onSelectionChanged);

        // The recent tab replaces its whole list on each change, while the category tabs only
        // redraw the rows of updated items.
        if (isMyTab()) {
            viewModel.getRecentList().observe(getViewLifecycleOwner(),
                    this::onListUpdated);
        } else {
            viewModel.getUpdateLiveData().observe(getViewLifecycleOwner(),
                    this::onItemUpdated);
        }
    }

    public final void initRecyclerView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, view);
            return;
        }
        recyclerView = view.findViewById(ResIds.recyclerView);
        // Tablets get 4 columns and other devices 8; for example, 16 items fill 4 rows on a tablet
        // and 2 rows elsewhere.
        int columnCount = DisplayUtils.isTablet(view.getContext()) ? 4 : 8;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EffectItemAdapter(tabName, viewModel.getListener());
        recyclerView.setAdapter(adapter);
        adapter.setListener(this::onItemClick);
    }

    public final void onSelectionChanged(EffectProcessItem selectedItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, selectedItem);
            return;
        }
        // A null selection clears the highlight by passing a null id, instead of reading itemId
        // from a null item.
        if (selectedItem == null) {
            adapter.selectById(null);
            return;
        }
        adapter.selectById(selectedItem.itemId);
    }

    public final void onListUpdated(List<EffectProcessItem> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, list);
            return;
        }
        // The current selection is passed with the new list so the highlight survives the
        // replacement.
        EffectProcessItem selectedItem = viewModel.getSelectionLiveData().getValue();
        adapter.setItems(list, selectedItem);
        updateEmptyState();
    }

    public final void refreshAdapterData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Category tabs pull their items once here rather than observing a list; later changes
        // reach them only through onItemUpdated.
        List<EffectProcessItem> items =
                viewModel.getItemsByCategory(tabName);
        EffectProcessItem selectedItem = viewModel.getSelectionLiveData().getValue();
        adapter.setItems(items, selectedItem);

        int progress = viewModel.getProgress();

        // The page title at index progress is compared with this tab's name. The list only
        // scrolls when it matches, so only the tab named there jumps to its selected item.
        List<String> titles = getParentFragment() instanceof MagicPortraitPanelFragment
                ? ((MagicPortraitPanelFragment) getParentFragment()).tabTitles : viewModel.getHistory();
        // An out-of-range progress, such as -1 or 3 with three titles, yields null and no scroll.
        // With titles A, B, C and progress 1, the title is B and only the tab named B scrolls.
        String history = progress >= 0 && progress < titles.size() ? titles.get(progress) : null;

        if (!TextUtils.isEmpty(tabName) && !TextUtils.isEmpty(history)
                && tabName.equals(history)) {
            scrollToSelected();
        }
    }

    public final void scrollToSelected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Positions outside 0 to itemCount - 1, such as a negative value, are ignored rather than
        // passed to scrollToPosition.
        int pos = adapter.getSelectedPosition();
        if (pos >= 0 && pos < adapter.getItemCount()) {
            recyclerView.scrollToPosition(pos);
        }
    }

    public final void onItemUpdated(EffectProcessItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        // The loop does not stop at the first match, so every row whose id equals the updated id
        // is redrawn, and null rows are skipped.
        String updateItemId = item.itemId;
        List<EffectProcessItem> items = adapter.getData();
        if (ListUtils.isEmpty(items)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            EffectProcessItem listItem = items.get(i);
            if (listItem != null && updateItemId.equals(listItem.itemId)) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    public final void onItemClick(EffectProcessItem clickedItem, int p) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, clickedItem, p);
            return;
        }
        // A null service or a null item ends the click with nothing changed.
        final EffectComponentService service = viewModel.getListener();
        if (service == null || clickedItem == null) {
            return;
        }

        // A locked click only shows an error toast, when a toaster exists, and leaves the
        // selection and downloads untouched.
        if (isLockedForUser(clickedItem)) {
            if (toaster != null) {
                toaster.showToast(getString(EffectStringIds.stringError));
            }
            return;
        }

        // Clicking the already selected item clears the selection
        EffectProcessItem currentSelected = viewModel.getSelectionLiveData().getValue();
        // An empty clicked id never counts as a match, so it cannot clear the selection.
        if (currentSelected != null && !TextUtils.isEmpty(clickedItem.itemId)
                && clickedItem.itemId.equals(currentSelected.itemId)) {
            // The running download is cancelled first, then null is passed to both selection
            // setters.
            viewModel.getListener().cancelDownload();
            viewModel.selectItem(null);
            viewModel.setSelectedItem(null);
            return;
        }

        // Only the INIT, FAILED and DOWNLOADED statuses act; any other status, such as
        // DOWNLOADING, falls to default, so tapping an item mid-download does nothing.
        switch (clickedItem.downloadStatus) {
            case EFFECT_DOWNLOAD_STATUS_INIT:
            case EFFECT_DOWNLOAD_STATUS_FAILED: {
                // The item is recorded as the pending choice before the download starts, so the
                // handlers can later check with isSameAsSelected whether the finished item is
                // still the one wanted.
                viewModel.setSelectedItem(clickedItem);
                LiveData<EffectProcessItem> liveData = service.getDownloader().startDownload(clickedItem);
                // The activity is the owner, so status updates keep arriving after this fragment's
                // view is destroyed, for as long as the activity lives.
                liveData.observe(requireActivity(), this::dispatchDownloadStatus);
                break;
            }
            case EFFECT_DOWNLOAD_STATUS_DOWNLOADED:
                viewModel.setSelectedItem(clickedItem);
                viewModel.selectItem(clickedItem);
                // An item that is already downloaded is applied at once, with its progress reset
                // to 0 both in the service and on the item.
                service.setProgress(0);
                service.updateItemProgress(clickedItem, 0);
                break;
            default:
                break;
        }
    }


    public final void dispatchDownloadStatus(EffectProcessItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        // INIT and DOWNLOADING only redraw the item's row; DOWNLOADED and FAILED go to handlers
        // that may also change the selection.
        switch (item.downloadStatus) {
            case EFFECT_DOWNLOAD_STATUS_INIT:
            case EFFECT_DOWNLOAD_STATUS_DOWNLOADING:
                adapter.refreshItem(item);
                break;
            case EFFECT_DOWNLOAD_STATUS_DOWNLOADED:
                handleDownloaded(item);
                break;
            case EFFECT_DOWNLOAD_STATUS_FAILED:
                handleDownloadFailed(item);
                break;
            default:
                break;
        }
    }

    public final boolean isLockedForUser(@NonNull EffectProcessItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, this, item);
        }
        // An item whose progressMax is 101 is never locked itself. Any other item is locked when
        // either the pending selection or the selection in the live data has progressMax 101; for
        // example, with a pending item at 101, tapping an item at 100 shows the toast.
        if (item.progressMax == 101) {
            return false;
        }

        EffectProcessItem currentSelected = viewModel.getSelectedItem();
        EffectProcessItem backgroundSelected = viewModel.getSelectionLiveData().getValue();

        return isLockedItem(currentSelected) || isLockedItem(backgroundSelected);
    }

    public final boolean isLockedItem(@Nullable EffectProcessItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this, item);
        }
        // A null item is never counted as locked.
        return item != null && item.progressMax == 101;
    }

    public final void handleDownloaded(EffectProcessItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, item);
            return;
        }
        // Every finished download is added to the recent list and updated in the view model, but
        // it is selected only if it is still the pending choice. A download that completes after
        // the user picked another item is recorded but not applied.
        viewModel.addRecentItem(item);
        viewModel.updateItem(item);
        if (isSameAsSelected(item)) {
            // The item's current progress is pushed to the service before the item is selected.
            viewModel.getListener().updateItemProgress(item, item.getCurProgress());
            viewModel.selectItem(item);
        }
    }

    public final void handleDownloadFailed(EffectProcessItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, item);
            return;
        }
        // Only a failure of the pending choice cancels the download and clears the live selection;
        // failures of other items just redraw their rows.
        if (isSameAsSelected(item)) {
            viewModel.getListener().cancelDownload();
            viewModel.selectItem(null);
        }
        adapter.refreshItem(item);
    }

    public final boolean isSameAsSelected(EffectProcessItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this, item);
        }
        EffectProcessItem sel = viewModel.getSelectedItem();
        // Matching is by id only; a null selection or an empty selected id never matches, and a
        // null item id compares unequal.
        return sel != null && !TextUtils.isEmpty(sel.itemId)
                && sel.itemId.equals(item.itemId);
    }

    public final boolean isMyTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        // An empty tab name is never the recent tab.
        return !TextUtils.isEmpty(tabName)
                && tabName.equals("我的");
    }

    public final void initView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // A null view leaves the adapter, grid and empty view unassigned.
        if (view == null) {
            return;
        }
        Log.d("MagicEffectFragment", "initView:" + tabName);
        initRecyclerView(view);
        // This must follow initRecyclerView, because it fills the adapter that initRecyclerView
        // creates.
        refreshAdapterData();
        // Assigned last; refreshAdapterData does not touch it, and the observers that call
        // updateEmptyState are registered after initView returns.
        emptyView = view.findViewById(ResIds.emptyView);
    }

    public final void updateEmptyState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Category tabs always show the grid, even with zero items; only the recent tab can switch
        // to the empty view.
        if (isMyTab() && adapter.getItemCount() <= 0) {
            showEmptyView();
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public final void showEmptyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33982, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // The message depends on connectivity: stringLoading when no network is connected,
        // stringCancel otherwise.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            emptyView.setText(EffectStringIds.stringLoading);
        } else {
            emptyView.setText(EffectStringIds.stringCancel);
        }
        emptyView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the grid's layout space, unlike the GONE used for the empty view.
        recyclerView.setVisibility(View.INVISIBLE);
    }
}
