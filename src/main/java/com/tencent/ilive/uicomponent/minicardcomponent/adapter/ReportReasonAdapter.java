/*
 * Backs the list of report reasons on the mini card. Each row is a text label holding one reason,
 * and a tap on a row sends that reason to a ReportReasonCallback. The constructor appends the
 * optional extra reason to the caller's list when it is missing, so it becomes the last row that
 * getCount, getItem and getView all see. At click time the label text is compared with the stored
 * extra reason to choose between onOtherClicked and onReasonClick. Most methods first ask
 * PatchRedirectCenter for a redirector; when one is returned, the call goes to it and the method's
 * own body is skipped.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardLayouts;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardResIds;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

public class ReportReasonAdapter extends BaseAdapter {
    /**
     * Passed unchanged to both callback methods. No method in this class ever changes it.
     */
    public boolean roomAdmin;
    public List<String> reasonList;
    public MiniCardComponent.ReportReasonCallback callback;
    public LayoutInflater inflater;
    /**
     * Stays null unless the constructor got a non-empty string. The click handler compares a
     * non-null value with the tapped label to detect the extra row.
     */
    public String otherReason = null;

    /**
     * Stored as the row view's tag, so a recycled row reuses its label without calling
     * findViewById again.
     */
    public static class ViewHolder {
        public TextView label;

        public ViewHolder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33239, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * The caller's list is changed in place. With reasonList [A, B] and otherReason "C", the list
     * becomes [A, B, C]; if "C" is already present, nothing is added. With a null list,
     * otherReason is still stored but no row exists for it.
     */
    public ReportReasonAdapter(Context context, boolean isRoomAdmin, List<String> reasonList, String otherReason, MiniCardComponent.ReportReasonCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33240, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, Boolean.valueOf(isRoomAdmin), reasonList, otherReason, callback);
            return;
        }
        this.roomAdmin = isRoomAdmin;
        this.reasonList = reasonList;
        if (otherReason != null && !otherReason.isEmpty()) {
            this.otherReason = otherReason;
            if (reasonList != null && !reasonList.contains(otherReason)) {
                reasonList.add(otherReason);
            }
        }
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * These static accessors are how the anonymous click listener reads the adapter's callback,
     * extra reason and admin flag.
     */
    public static MiniCardComponent.ReportReasonCallback getCallback(ReportReasonAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33240, (short) 7);
        if (redirector != null) {
            return (MiniCardComponent.ReportReasonCallback) redirector.redirect((short) 7, adapter);
        }
        return adapter.callback;
    }

    public static String getOtherReason(ReportReasonAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33240, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, adapter);
        }
        return adapter.otherReason;
    }

    public static boolean isRoomAdmin(ReportReasonAdapter adapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33240, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, adapter);
        }
        return adapter.roomAdmin;
    }

    @Override
    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33240, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        List<String> list = this.reasonList;
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33240, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this, position);
        }
        List<String> list = this.reasonList;
        // A null list or a position at or past the end yields an empty string instead of an
        // element.
        return (list == null || position >= list.size()) ? "" : this.reasonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33240, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this, position);
        }
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33240, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(position), convertView, parent});
        }
        // The view stays null when the position lies past the end of the list.
        View view = null;
        if (this.reasonList != null && this.reasonList.size() > position) {
            ViewHolder holder;
            // A new row gets a ViewHolder as its tag. A recycled row reads its holder back from
            // the tag, which requires that every convertView was inflated by this adapter.
            if (convertView == null) {
                view = this.inflater.inflate(MiniCardLayouts.reportReasonItem, (ViewGroup) null);
                holder = new ViewHolder();
                holder.label = (TextView) view.findViewById(MiniCardResIds.reasonText);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.label.setText(this.reasonList.get(position));
            // The listener is attached on every bind, so on recycled rows it carries the position
            // of the current bind. The reason text is read from the label at click time, so it
            // stays current.
            final ViewHolder clickedHolder = holder;
            holder.label.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(33238, (short) 1);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 1, new Object[]{this, ReportReasonAdapter.this, clickedHolder, Integer.valueOf(position)});
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(33238, (short) 2);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 2, this, v);
                        return;
                    }
                    // The EventCollector calls bracket the handling and run even when no callback
                    // is set.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (ReportReasonAdapter.getCallback(ReportReasonAdapter.this) != null) {
                        // The trimmed label text is tested for an exact match with otherReason.
                        // For example, with rows [A, B, C] and extra reason C, tapping row 2 calls
                        // onOtherClicked(roomAdmin, "C"), and tapping row 0 calls
                        // onReasonClick(roomAdmin, 0, "A").
                        String reason = clickedHolder.label.getText().toString().trim();
                        if (reason.equals(ReportReasonAdapter.getOtherReason(ReportReasonAdapter.this))) {
                            ReportReasonAdapter.getCallback(ReportReasonAdapter.this).onOtherClicked(ReportReasonAdapter.isRoomAdmin(ReportReasonAdapter.this), ReportReasonAdapter.getOtherReason(ReportReasonAdapter.this));
                        } else {
                            ReportReasonAdapter.getCallback(ReportReasonAdapter.this).onReasonClick(ReportReasonAdapter.isRoomAdmin(ReportReasonAdapter.this), position, reason);
                        }
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
        // Reported on every call, including when no row was built.
        EventCollector.getInstance().onListGetView(position, convertView, parent, getItemId(position));
        return view;
    }
}
