/*
 * Shows a row of overlapping round avatars, one for each URL handed to refresh, and reuses child
 * image views across calls. refresh reverses the list; then, for each position, it either creates
 * a head view or re-margins the existing child and loads the URL into it, and finally drops
 * children beyond the new count. The head size and overlap step are read once, in pixels, when the
 * class loads. Each constructor and method first asks PatchRedirectCenter for a redirector and
 * skips its own body when one is returned.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.Collections;
import java.util.List;

public class TopicUserGroupView extends RelativeLayout {
    public static final int HEAD_SIZE;
    public static final int MARGIN_LEFT;
    /**
     * Integer.MAX_VALUE, so the cap in refresh does not shorten any list.
     */
    private static final int MAX_SHOW_HEAD = 2147483647;
    /**
     * Set by the constructors and used when head views are created.
     */
    private Context mContext;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9075, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            // a patched initializer leaves the sizes at zero
            HEAD_SIZE = 0;
            MARGIN_LEFT = 0;
        } else {
            HEAD_SIZE = AppUtil.getAppContext().getResources().getDimensionPixelSize(ResourceIds.headSize);
            MARGIN_LEFT = AppUtil.getAppContext().getResources().getDimensionPixelSize(ResourceIds.headMarginLeft);
        }
    }

    public TopicUserGroupView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9075, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mContext = context;
    }

    private RoundedAsyncImageView createNewHeadView(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9075, (short) 5);
        if (redirector != null) {
            return (RoundedAsyncImageView) redirector.redirect((short) 5,
                    new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
        }
        RoundedAsyncImageView roundedAsyncImageView = new RoundedAsyncImageView(this.mContext);
        roundedAsyncImageView.setCornerRadius(ResourceIds.headMarginLeft);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(HEAD_SIZE, HEAD_SIZE);
        // heads overlap: each one is shifted by its position counted from the end
        layoutParams.setMargins(MARGIN_LEFT * (i2 - i - 1), 0, 0, 0);
        roundedAsyncImageView.setLayoutParams(layoutParams);
        return roundedAsyncImageView;
    }

    public void refresh(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9075, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, list);
            return;
        }
        // Null or empty input removes every head.
        if (CollectionUtils.isEmpty(list)) {
            removeAllViews();
            return;
        }
        int size = list.size();
        int i = MAX_SHOW_HEAD;
        if (size > i) {
            list = list.subList(0, i);
        }
        // Reverses the list it was given. For [a, b, c] the children become c, b, a, which places
        // the heads a, b, c from left to right with a, the last child, drawn on top.
        Collections.reverse(list);
        int min = Math.min(list.size(), MAX_SHOW_HEAD);
        for (int i2 = 0; i2 < min; i2++) {
            String str = list.get(i2);
            // Only positions beyond the current children get a new view; existing ones are reused,
            // and their margins are recomputed for the new count.
            if (i2 > getChildCount() - 1) {
                addView(createNewHeadView(i2, min));
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getChildAt(i2).getLayoutParams();
                layoutParams.setMargins(MARGIN_LEFT * (min - i2 - 1), 0, 0, 0);
                getChildAt(i2).setLayoutParams(layoutParams);
            }
            ((AsyncImageView) getChildAt(i2)).setUrl(str, ImageType.SMALL_IMAGE, ResIdsPrimary.portraitPlaceholder);
        }
        // Trims leftover heads from a longer earlier list, starting from the end.
        while (getChildCount() > min) {
            removeViewAt(getChildCount() - 1);
        }
    }

    public TopicUserGroupView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9075, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mContext = context;
    }

    public TopicUserGroupView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9075, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mContext = context;
    }
}
