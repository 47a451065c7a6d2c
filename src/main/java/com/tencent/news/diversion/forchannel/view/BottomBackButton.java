/*
 * Compound LinearLayout that inflates a bottom "back" bar with a label and a tappable area.
 * setData stores the target channel id and shows the label text. Tapping the area jumps to that
 * channel with BOTTOM_BACK_BUTTON as the source and reports the click through RcmdBarReporter.
 * Every constructor runs init, which inflates the views before attaching the listener that needs
 * them.
 */
package com.tencent.news.diversion.forchannel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ItemViewTypes;
import com.tencent.news.PlayLogic;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.ui.view.jumpchannel.RcmdBarReporter;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class BottomBackButton extends LinearLayout {
    /**
     * Passed as the third argument of addAndJumpChannel to mark this button as the source of the
     * jump.
     */
    private static final String BOTTOM_BACK_BUTTON = "NewsListBottomBackButton";
    private View mBackBottomArea;
    private TextView mBackTextView;
    /**
     * Null until setData runs. Clicks do nothing while it is null or empty.
     */
    private String mChannelId;

    public BottomBackButton(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14681, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        } else {
            init(context);
        }
    }

    public BottomBackButton(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14681, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        } else {
            init(context);
        }
    }

    public BottomBackButton(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14681, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        } else {
            init(context);
        }
    }

    /**
     * initView must run first, because initListener attaches to mBackBottomArea, which only exists
     * after inflation.
     */
    private void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14681, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) context);
            return;
        }
        initView(context);
        initListener();
    }

    private void initListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14681, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        // The listener is attached to the inner area found by id, not to this layout itself.
        ViewUtils.setClickListenerSafe(this.mBackBottomArea, new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14680, (short) 1);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 1, (Object) this, (Object) BottomBackButton.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14680, (short) 2);
                if (iPatchRedirector != null) {
                    iPatchRedirector.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                // The onViewClickedBefore and onViewClicked calls bracket the handler. Both run on
                // every click that reaches this body, including clicks where no jump happens.
                EventCollector.getInstance().onViewClickedBefore(view);
                // With no channel id set, neither the jump nor the report happens.
                if (!StringUtil.isEmpty(BottomBackButton.this.mChannelId)) {
                    // Uses the area's own context to start the jump. The id is read at click time,
                    // so the latest setData value is the one used.
                    ChannelJumpUtil.addAndJumpChannel(BottomBackButton.this.mBackBottomArea.getContext(), BottomBackButton.this.mChannelId, BottomBackButton.BOTTOM_BACK_BUTTON);
                    RcmdBarReporter.reportReturnPreviousClick(BottomBackButton.this.mChannelId);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    private void initView(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14681, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) context);
            return;
        }
        // Inflating with this as root attaches the layout's views under this LinearLayout.
        // Resource ids come from fields on PlayLogic and ItemViewTypes.
        LayoutInflater.from(context).inflate(PlayLogic.resIdBottomBackLayout, this);
        this.mBackTextView = (TextView) findViewById(ItemViewTypes.resIdBackText);
        this.mBackBottomArea = findViewById(ItemViewTypes.resIdBackArea);
    }

    /**
     * Can be called again at any time. The label updates immediately, and a later click uses the
     * newest id.
     */
    public void setData(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(14681, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) str, (Object) str2);
            return;
        }
        this.mChannelId = str;
        this.mBackTextView.setText(str2);
    }
}
