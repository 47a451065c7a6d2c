/*
 * Inflates a bar with two text buttons and passes taps on them to one ActionListener as option
 * indexes: tranOne sends 1 and reportOne sends 2. setReportState sets a flag that both blocks
 * reportOne's index and switches that button's label and text color. Both click handlers read the
 * listener and the flag when the tap happens, so setPopInterface and setReportState take effect
 * for the next tap whenever they are called after construction. Each method first asks
 * PatchRedirectCenter for a redirector under its own ids and, when one is returned, hands the call
 * to it, and most then return without running their own body.
 */
package com.tencent.news.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.LiveAnimIds;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class LiveUpAndTransBar extends LinearLayout {
    /**
     * The two tappable labels, looked up after inflation in init; reportOne is also restyled by
     * setReportState.
     */
    private TextView tranOne;
    private TextView reportOne;
    private Context mContext;
    /**
     * Null until setPopInterface is called; while null, taps on either button reach EventCollector
     * but produce no index.
     */
    private ActionListener mPopInterface;
    /**
     * Read at tap time by reportOne's handler; true means that button forwards nothing.
     */
    private boolean isReport;

    /**
     * Index 1 comes from tranOne and index 2 from reportOne; no other values are sent by this
     * class.
     */
    public interface ActionListener {
        void onOptionSelected(int index);
    }

    public LiveUpAndTransBar(Context context) {
        this(context, null);
        // Runs only after the chained constructors have finished, so the view is already inflated
        // here unless the three-argument constructor was itself redirected.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23827, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public LiveUpAndTransBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23827, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public LiveUpAndTransBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23827, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            // Returning here skips init, so no layout is inflated and no click handlers are
            // attached.
            return;
        }
        // Starts in the unreported state so reportOne forwards taps until setReportState(true) is
        // called.
        isReport = false;
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23827, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout; the findViewById lookups below depend on this running first.
        LayoutInflater.from(context).inflate(LiveAnimIds.ANIM_11, this, true);
        tranOne = findViewById(ResIds.tranOne);
        reportOne = findViewById(ResIds.reportOne);
        tranOne.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23824, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, LiveUpAndTransBar.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23824, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The EventCollector calls bracket the listener call and run even when no listener
                // is set.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mPopInterface != null) {
                    mPopInterface.onOptionSelected(1);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        reportOne.setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23825, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, LiveUpAndTransBar.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23825, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // While isReport is true the tap is still passed to EventCollector but not to the
                // listener, so a bar marked as reported never sends index 2.
                if (!isReport && mPopInterface != null) {
                    mPopInterface.onOptionSelected(2);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences both buttons because each handler
     * checks for null first.
     */
    public void setPopInterface(ActionListener popInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23827, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, popInterface);
            return;
        }
        this.mPopInterface = popInterface;
    }

    /**
     * True shows the reported label and color and stops index 2; false restores the other label
     * and color and lets taps through again. Calling it twice with the same value just reapplies
     * the same text.
     */
    public void setReportState(boolean state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23827, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, state);
            return;
        }
        isReport = state;
        if (isReport) {
            reportOne.setText("已举报");
            reportOne.setTextColor(Color.parseColor("#ff76797c"));
        } else {
            reportOne.setText("举报");
            reportOne.setTextColor(Color.parseColor("#fff0f4f8"));
        }
    }

}
