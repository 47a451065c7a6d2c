/*
 * Shows a dialog anchored to the bottom of the screen that lists backpack gifts in a RecyclerView
 * and fetches them page by page through the GiftPanelController. showWithCallbacks stores the
 * controller and callback, then adds the fragment; its onCreateDialog builds the window, views and
 * page model and then fires onOpen. Each load-more event, whether from the refresh layout or from
 * loadMore(), sends the current page counter as the page model's row to queryGiftList.
 * LoadMoreCallback appends the results, advances the counter and, once a result marks the end,
 * stops further loading. The page counter, end flag, page model, adapter and footer are shared
 * state that the nested classes reach through the static accessors at the bottom. Every method
 * first asks PatchRedirectCenter for a redirector and, in the dialog's own methods, hands the call
 * to it instead of running the body when one is returned.
 */
package com.tencent.ilive.giftpanelcomponent.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.ilive.giftpanelcomponent.adapter.GiftPanelAdapter;
import com.tencent.ilive.giftpanelcomponent.GiftPanelLayouts;
import com.tencent.ilive.giftpanelcomponent.GiftPanelStyles;
import com.tencent.ilive.giftpanelcomponent.GiftPanelViewIds;
import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelController;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftLoadCallback;
import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelCallback;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftPageModel;
import com.tencent.ilive.giftpanelcomponent_interface.model.PanelGiftInfo;
import com.tencent.livesdk.minisdkdepend.ThemeRes;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

import java.util.List;
import java.util.Objects;

public class BackpackDetailDialog extends BaseDialogFragment {
    public GiftPanelCallback callback;
    public ClassicsFooter footerView;
    public GiftPanelAdapter mAdapter;
    public GiftPanelController panelController;
    public GiftPageModel pageModel;
    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Zero-based page counter sent as the row of the next query; only a successful load moves it
     * forward, so a failed load retries the same row.
     */
    public int page;
    /**
     * Set once a load result reports the end; after that onLoadMore returns at once without
     * issuing a request.
     */
    public boolean noMoreData;
    /**
     * Created in the constructor so it exists before initViews registers it with the refresh
     * layout and before loadMore calls it.
     */
    public OnLoadMoreListener loadMoreListener;

    public BackpackDetailDialog() {
        // When the lookup returns a redirector, construction is handed to it and the page, flag
        // and listener defaults below are not set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.page = 0;
        this.noMoreData = false;
        this.loadMoreListener = new LoadMoreListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 3);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 3, this, bundle);
        }
        FragmentActivity activity = getActivity();
        // The hosting activity is required for the dialog's theme and inflater, so a fragment
        // without one fails here before anything is built.
        Objects.requireNonNull(activity);
        ReportDialog reportDialog = new ReportDialog(activity, ThemeRes.themeId);
        reportDialog.requestWindowFeature(1);
        View inflate = LayoutInflater.from(getActivity()).inflate(GiftPanelLayouts.backpackDetailDialog, (ViewGroup) null, false);
        reportDialog.setContentView(inflate);
        reportDialog.setCanceledOnTouchOutside(true);
        // setupWindow runs after setContentView so sizing and animation apply to the window
        // holding the inflated layout; initViews then reads panelController, so showWithCallbacks
        // must have set it before the fragment was added.
        setupWindow(reportDialog);
        initViews(inflate);
        initPageModel();
        // onOpen fires only after the views and page model exist, so a callback that calls
        // loadMore finds refreshLayout and pageModel in place.
        GiftPanelCallback giftPanelCallback = this.callback;
        if (giftPanelCallback != null) {
            giftPanelCallback.onOpen();
        }
        return reportDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, dialogInterface);
            return;
        }
        // The base class runs the dismissal and its own DismissListener first; the panel callback
        // hears onDismiss afterwards, and only when one was supplied.
        super.onDismiss(dialogInterface);
        GiftPanelCallback giftPanelCallback = this.callback;
        if (giftPanelCallback != null) {
            giftPanelCallback.onDismiss();
        }
    }

    public final void initPageModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        GiftPageModel giftPageModel = new GiftPageModel();
        this.pageModel = giftPageModel;
        // The column value stays 10 for every request; only the row changes between loads.
        giftPageModel.setColumn(10);
    }

    public final void initViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        RefreshLayout fVar = (RefreshLayout) view.findViewById(GiftPanelViewIds.refreshLayout);
        this.refreshLayout = fVar;
        fVar.setOnLoadMoreListener(this.loadMoreListener);
        // Load-more is the only gesture: refresh is off and auto load-more is off, so a page is
        // fetched only when the user pulls past the end or loadMore() is called.
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.refreshLayout.setEnableRefresh(false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(GiftPanelViewIds.recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both the adapter and the footer's toast come from panelController, which must already
        // hold the value passed to showWithCallbacks.
        GiftPanelAdapter giftPanelAdapter = new GiftPanelAdapter(getContext(), this.panelController);
        this.mAdapter = giftPanelAdapter;
        this.recyclerView.setAdapter(giftPanelAdapter);
        ClassicsFooter classicsFooter = (ClassicsFooter) view.findViewById(GiftPanelViewIds.footer);
        this.footerView = classicsFooter;
        classicsFooter.setToastInterface(this.panelController.getToast());
    }

    public final void setupWindow(Dialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dialog);
            return;
        }
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the dialog keeps its default window settings.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Gravity 80 is bottom and width -1 is match-parent, so the dialog spans the full
            // width along the bottom edge.
            attributes.gravity = 80;
            attributes.width = -1;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Height is half the display height using integer division: a 2400-pixel display gives
            // 1200, a 2341-pixel display gives 1170.
            attributes.height = displayMetrics.heightPixels / 2;
            window.addFlags(67108864);
            window.setAttributes(attributes);
            window.setWindowAnimations(GiftPanelStyles.dialogAnimation);
        }
    }

    public boolean showWithCallbacks(Context context, GiftPanelController giftPanelController, GiftPanelCallback giftPanelCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, context, giftPanelController, giftPanelCallback);
        }
        // Both fields are read in onCreateDialog, which can run inside show because the
        // transaction is executed immediately, so they are assigned first.
        this.callback = giftPanelCallback;
        this.panelController = giftPanelController;
        return super.show(context);
    }

    public void loadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Runs the same path as a user pull; it depends on onCreateDialog having set refreshLayout
        // and pageModel, and does nothing once the end flag is set.
        this.loadMoreListener.onLoadMore(this.refreshLayout);
    }

    /**
     * Static nested listener that holds its dialog explicitly and reads or changes dialog state
     * only through the static accessors.
     */
    public static class LoadMoreListener implements OnLoadMoreListener {
        public final BackpackDetailDialog dialog;

        public LoadMoreListener(BackpackDetailDialog backpackDetailDialog) {
            this.dialog = backpackDetailDialog;
            // Here the redirector is consulted after the field is set and skips nothing, so the
            // dialog reference is always stored.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33364, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, backpackDetailDialog);
            }
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout fVar) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33364, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, fVar);
                return;
            }
            // Once the end flag is set, no request is made and finishLoadMore is not called;
            // load-more is also disabled by then, so this mainly stops calls made through
            // loadMore().
            if (BackpackDetailDialog.isNoMoreData(this.dialog)) {
                return;
            }
            // Example: on the first load page is 0, so row 0 is requested; after a success page
            // becomes 1 and the next pull asks for row 1. The same page model object is updated
            // for every request.
            BackpackDetailDialog.getPageModel(this.dialog).setRow(BackpackDetailDialog.getPage(this.dialog));
            // The refresh layout that raised the event goes into the callback, so the matching
            // finishLoadMore call ends that layout's loading state.
            BackpackDetailDialog.getPanelController(this.dialog).queryGiftList(BackpackDetailDialog.getPageModel(this.dialog), new LoadMoreCallback(this, fVar));
        }

        public static class LoadMoreCallback implements GiftLoadCallback {
            public final LoadMoreListener listener;
            public final RefreshLayout refreshLayout;

            public LoadMoreCallback(LoadMoreListener loadMoreListener, RefreshLayout fVar) {
                this.listener = loadMoreListener;
                this.refreshLayout = fVar;
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33363, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, loadMoreListener, fVar);
                }
            }

            @Override
            public void onGiftsLoaded(List<PanelGiftInfo> list, int i, boolean z) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33363, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, new Object[]{this, list, Integer.valueOf(i), Boolean.valueOf(z)});
                    return;
                }
                // z marks the last page: when true, the end flag, the footer's no-more-data state
                // and the adapter footer are switched on and load-more is turned off before the
                // final batch is added.
                if (z) {
                    BackpackDetailDialog.setNoMoreData(this.listener.dialog, z);
                    BackpackDetailDialog.getFooterView(this.listener.dialog).setNoMoreData(z);
                    BackpackDetailDialog.getAdapter(this.listener.dialog).setHasFooter(z);
                    this.refreshLayout.setEnableLoadMore(false);
                }
                // Results are appended, never replaced; the page still advances for the last
                // batch, and finishLoadMore(true) reports success to the layout.
                BackpackDetailDialog.getAdapter(this.listener.dialog).addGifts(list);
                BackpackDetailDialog.incrementPage(this.listener.dialog);
                this.refreshLayout.finishLoadMore(true);
            }

            @Override
            public void onFail() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33363, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                // The page counter and end flag stay unchanged, so the next pull requests the same
                // row again; false reports the failure to the layout.
                this.refreshLayout.finishLoadMore(false);
            }
        }
    }

    // Accessors used by the load-more listener and its callback.
    public static boolean isNoMoreData(BackpackDetailDialog backpackDetailDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, backpackDetailDialog);
        }
        return backpackDetailDialog.noMoreData;
    }

    /**
     * Returns the value it stored, as an assignment expression would.
     */
    public static boolean setNoMoreData(BackpackDetailDialog backpackDetailDialog, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, backpackDetailDialog, z);
        }
        backpackDetailDialog.noMoreData = z;
        return z;
    }

    public static int getPage(BackpackDetailDialog backpackDetailDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, backpackDetailDialog);
        }
        return backpackDetailDialog.page;
    }

    /**
     * Post-increment: returns the old page and stores one more, for example 3 is returned and page
     * becomes 4.
     */
    public static int incrementPage(BackpackDetailDialog backpackDetailDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, backpackDetailDialog);
        }
        int i = backpackDetailDialog.page;
        backpackDetailDialog.page = i + 1;
        return i;
    }

    public static GiftPageModel getPageModel(BackpackDetailDialog backpackDetailDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 12);
        if (redirector != null) {
            return (GiftPageModel) redirector.redirect((short) 12, backpackDetailDialog);
        }
        return backpackDetailDialog.pageModel;
    }

    public static ClassicsFooter getFooterView(BackpackDetailDialog backpackDetailDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 14);
        if (redirector != null) {
            return (ClassicsFooter) redirector.redirect((short) 14, backpackDetailDialog);
        }
        return backpackDetailDialog.footerView;
    }

    public static GiftPanelAdapter getAdapter(BackpackDetailDialog backpackDetailDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 15);
        if (redirector != null) {
            return (GiftPanelAdapter) redirector.redirect((short) 15, backpackDetailDialog);
        }
        return backpackDetailDialog.mAdapter;
    }

    public static GiftPanelController getPanelController(BackpackDetailDialog backpackDetailDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33365, (short) 17);
        if (redirector != null) {
            return (GiftPanelController) redirector.redirect((short) 17, backpackDetailDialog);
        }
        return backpackDetailDialog.panelController;
    }
}
