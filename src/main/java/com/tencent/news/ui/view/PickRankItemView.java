package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Shows a rank badge inside a horizontally padded frame. Every constructor reads the side padding
 * first and then calls init, which inflates the badge layout and applies that padding. setRank
 * turns a zero-based position into a label, a top padding and a background.
 */
public class PickRankItemView extends FrameLayout {
    private Context mContext;
    private TextView topView;
    /**
     * Side padding in pixels. It is read before init because init applies it, and reading it later
     * would leave the initial padding at 0.
     */
    private int paddingLeftRight;

    public PickRankItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28104, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        paddingLeftRight = DimenUtils.getDimensionPixelSize(ResourceIds.D24);
        init(context);
    }

    public PickRankItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28104, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        paddingLeftRight = DimenUtils.getDimensionPixelSize(ResourceIds.D24);
        init(context);

    }

    public PickRankItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28104, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, Integer.valueOf(defStyleAttr));
            return;
        }
        paddingLeftRight = DimenUtils.getDimensionPixelSize(ResourceIds.D24);
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28104, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mContext = context;
        LayoutInflater.from(mContext).inflate(NewsListLayouts.list_item_rank, this, true);
        topView = (TextView) findViewById(NewsListResourceIds.top);
        setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
    }


    /**
     * position is zero-based. Ranks 1 to 3 show "TOP" followed by the number, and higher ranks
     * show the plain number, so position 4 shows "5". Because of the +1 step, position -1 shows
     * "TOP0" with the default background.
     */
    public void setRank(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28104, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, position);
            return;
        }
        position = position + 1;
        String topText;
        if (position <= 3) {
            topText = "TOP" + position;
        } else {
            topText = position + "";
        }

        // Padding is reset on every call so that a view first bound as rank 1 loses the extra top
        // padding when it is reused for another rank.
        setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        topView.setText(topText);
        topView.setVisibility(VISIBLE);
        int background = ListResourceIds.top_n_other_bg;
        // Only rank 1 gets the extra 15dp top padding. Ranks 1 to 3 each get their own background,
        // and every other rank keeps the default.
        if (position == 1) {
            setPadding(paddingLeftRight, DimenUtils.dpToPx(15), paddingLeftRight, 0);
            background = ListResourceIds.top1_bg;
        } else if (position == 2) {
            background = ListResourceIds.top2_bg;
        } else if (position == 3) {
            background = ListResourceIds.top3_bg;
        }
        SkinHelper.setViewBackgroundRes(topView, background);
    }


}
