/*
 * Shows the rate list as a bottom-anchored DialogFragment with a confirm button and forwards user
 * actions to a RateSelectListener. The owner sets the list, listener and logger before the view is
 * created; onCreateView then inflates a phone or tablet layout, wires the confirm button and calls
 * setupRecyclerView, which builds a RateAdapter over that same list object. A row click travels
 * from the adapter's listener to onRateSelected, and the confirm button calls onConfirmClicked.
 * The dialog changes no item itself, so new selection state appears only after the list is edited
 * and refreshList is called. Exceptions from show and dismiss are logged instead of thrown.
 */
package com.tencent.ilive.changevideoratecomponent.model;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.changevideoratecomponent.StringIds;
import com.tencent.ilive.changevideoratecomponent.StyleIds;
import com.tencent.ilive.changevideoratecomponent.ViewIds;
import com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateInfo;
import com.tencent.livesdk.minisdkdepend.ThemeRes;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

import java.util.ArrayList;

public class VideoRateDialog extends ReportAndroidXDialogFragment {
    public TextView confirmView;
    public LogInterface logger;
    public RateSelectListener mListener;
    /**
     * Assigned in onCreateView and read again by refreshList.
     */
    public RecyclerView mRecyclerView;
    /**
     * Given to the adapter by reference in setupRecyclerView; replacing it through setRateList
     * afterwards does not reach the adapter, while edits to the same list show after refreshList.
     */
    public ArrayList<VideoRateInfo> rateList;

    /**
     * Every call site checks for a null listener first, so leaving it unset only silences both
     * callbacks.
     */
    public interface RateSelectListener {
        void onConfirmClicked();

        void onRateSelected(VideoRateInfo videoRateInfo, int i);
    }

    public VideoRateDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Static accessor used by the anonymous click handlers; it reads mListener at event time, so
     * setListener may be called after the view is built.
     */
    public static RateSelectListener getListener(VideoRateDialog videoRateDialog) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 15);
        return iPatchRedirector != null ? (RateSelectListener) iPatchRedirector.redirect((short) 15, (Object) videoRateDialog) : videoRateDialog.mListener;
    }

    @Override
    public void dismiss() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this);
            return;
        }
        // Any exception from the base dismiss is caught and logged under the tag VideoRateDialog
        // when logger is set, and dropped otherwise.
        try {
            super.dismiss();
        } catch (Exception e) {
            LogInterface logInterface = this.logger;
            if (logInterface != null) {
                logInterface.e("VideoRateDialog", "dismiss e " + e);
            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this);
            return;
        }
        // Handled the same way as dismiss, with its own log message.
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            LogInterface logInterface = this.logger;
            if (logInterface != null) {
                logInterface.e("VideoRateDialog", "dismissAllowingStateLoss e " + e);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) bundle);
            return;
        }
        super.onCreate(bundle);
        // Style 1 is STYLE_NO_TITLE, so the dialog has no title bar; setStyle has to run here in
        // onCreate, before the dialog is built.
        setStyle(1, ThemeRes.dialogTheme);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 7);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 7, this, layoutInflater, viewGroup, bundle);
        }
        // Tablets get the layout in secondStringId and other devices the one in firstStringId;
        // both must contain the list id and the confirm-button id looked up below.
        int i = DisplayUtils.isPad(getContext()) ? StringIds.secondStringId : StringIds.firstStringId;
        View inflate = layoutInflater.inflate(i, viewGroup, false);
        this.mRecyclerView = (RecyclerView) inflate.findViewById(ViewIds.rateTitleViewId);
        TextView textView = (TextView) inflate.findViewById(ResIds.confirmButton);
        this.confirmView = textView;
        // The confirm button only notifies the listener; it does not dismiss the dialog.
        textView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(33539, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, (Object) this, (Object) VideoRateDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(33539, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                if (VideoRateDialog.getListener(VideoRateDialog.this) != null) {
                    VideoRateDialog.getListener(VideoRateDialog.this).onConfirmClicked();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Runs after mRecyclerView is assigned, since the layout manager, divider and adapter are
        // all attached to that view.
        setupRecyclerView(this.mRecyclerView);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, inflate);
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, (Object) dialogInterface);
        } else {
            super.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onStart() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        // With no activity or no dialog there is no window to size, so only the base onStart runs.
        if (getActivity() == null || dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // dimAmount 0 leaves the screen behind undimmed; width is MATCH_PARENT (-1) on tablets
            // and the screen width in pixels elsewhere, height is WRAP_CONTENT (-2), and gravity
            // 80 is Gravity.BOTTOM, so the dialog sits along the bottom edge.
            attributes.dimAmount = 0.0f;
            if (DisplayUtils.isPad(getActivity())) {
                attributes.width = -1;
            } else {
                attributes.width = DisplayUtils.getScreenWidth(getActivity());
            }
            attributes.height = -2;
            attributes.gravity = 80;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this, (Object) fragmentManager, (Object) str);
            return;
        }
        // A failing show is logged and swallowed, so the caller cannot tell from this method
        // whether the dialog appeared.
        try {
            super.show(fragmentManager, str);
        } catch (Exception e) {
            LogInterface logInterface = this.logger;
            if (logInterface != null) {
                logInterface.e("VideoRateDialog", "show e " + e);
            }
        }
    }

    /**
     * Does nothing when the list view is null; onCreateView calls it once per created view, and
     * each call adds another divider decoration.
     */
    public final void setupRecyclerView(RecyclerView recyclerView) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) recyclerView);
        } else if (recyclerView != null) {
            recyclerView.setLayoutManager(new RateLayoutManager(this, recyclerView.getContext()));
            // Orientation 1 is VERTICAL, so a divider from StyleIds.dialogStyleId is drawn between
            // stacked rows.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), 1);
            dividerItemDecoration.setDrawable(recyclerView.getContext().getDrawable(StyleIds.dialogStyleId));
            recyclerView.addItemDecoration(dividerItemDecoration);
            // The adapter receives rateList and logger as they are at this moment, which is why
            // setRateList and setLogger have to come before the view is created.
            RateAdapter rateAdapter = new RateAdapter(this.rateList, this.logger);
            // Adapter clicks are relayed with the same info and position to the dialog's listener,
            // which is looked up at click time.
            rateAdapter.setListener(new RateAdapter.OnItemSelectedListener() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(33541, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this, (Object) VideoRateDialog.this);
                    }
                }

                @Override
                public void onItemSelected(VideoRateInfo videoRateInfo, int i) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(33541, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, (Object) this, (Object) videoRateInfo, i);
                    } else if (VideoRateDialog.getListener(VideoRateDialog.this) != null) {
                        VideoRateDialog.getListener(VideoRateDialog.this).onRateSelected(videoRateInfo, i);
                    }
                }
            });
            recyclerView.setAdapter(rateAdapter);
            rateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws every row from the current contents of the list the adapter holds; onCreateView must
     * have run first, because mRecyclerView is dereferenced directly.
     */
    public void refreshList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        RecyclerView.Adapter adapter = this.mRecyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the reference only; it reaches the displayed list only when called before
     * onCreateView.
     */
    public void setRateList(ArrayList<VideoRateInfo> arrayList) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) arrayList);
        } else {
            this.rateList = arrayList;
        }
    }

    public void setListener(RateSelectListener rateSelectListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) rateSelectListener);
        } else {
            this.mListener = rateSelectListener;
        }
    }

    /**
     * The logger is used by the show and dismiss wrappers and handed to the adapter during setup.
     */
    public void setLogger(LogInterface logInterface) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) logInterface);
        } else {
            this.logger = logInterface;
        }
    }

    @Override
    public int show(FragmentTransaction fragmentTransaction, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33543, (short) 11);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 11, this, fragmentTransaction, str)).intValue();
        }
        // Returns the base result, the back stack identifier of the committed transaction; on
        // failure the exception is logged when a logger is set, and 0 is returned either way.
        try {
            return super.show(fragmentTransaction, str);
        } catch (Exception e) {
            LogInterface logInterface = this.logger;
            if (logInterface != null) {
                logInterface.e("VideoRateDialog", "show e " + e);
                return 0;
            }
            return 0;
        }
    }
}
