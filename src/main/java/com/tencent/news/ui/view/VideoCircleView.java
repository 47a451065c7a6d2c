/*
 * Shows a horizontal, centered row of page-indicator images. setPageTotalCount rebuilds one
 * ImageView per page and hides the row when there is one page or none. setCurrentPage then widens
 * the child at the chosen index and gives it the selected image, while narrowing the rest and
 * giving them the normal image. setCurrentPage must follow setPageTotalCount, because rebuilding
 * the children resets every dot to one default image and size.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.my.wallet.view.CircleView;
import com.tencent.news.utils.view.ViewUtils;

public class VideoCircleView extends LinearLayout {

    /**
     * Image ids for the selected dot and the other dots; both constructors set the same defaults.
     */
    private  int mSelectedResId;
    private  int mNormalResId;

    /**
     * The last page passed to setCurrentPage, kept so that setResId can reapply it.
     */
    private int mCurrentPage;

    public VideoCircleView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31787, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mSelectedResId = ResIdsPrimary.resId2130903903;
        mNormalResId = ResIdsPrimary.resId2130903553;
        mCurrentPage = 0;
        init();
    }

    public VideoCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31787, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mSelectedResId = ResIdsPrimary.resId2130903903;
        mNormalResId = ResIdsPrimary.resId2130903553;
        mCurrentPage = 0;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31787, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setCurrentPage(int page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31787, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, page);
            return;
        }
        mCurrentPage = page;
        for (int i = 0; i < getChildCount(); i ++) {
            // Each child is cast to ImageView, which holds as long as the children come only from
            // setPageTotalCount.
            ImageView view = (ImageView) getChildAt(i);
            // An index outside 0 to childCount-1 leaves every dot in the normal state. With three
            // dots and page 1, dot 1 gets WIDE_SIZE and the selected image, while dots 0 and 2 get
            // SIZE and the normal image.
            if (i == page) {
                ViewUtils.setWidth(view, CircleView.WIDE_SIZE);
                SkinHelper.setImageViewRes(view, mSelectedResId);
            }
            else {
                ViewUtils.setWidth(view, CircleView.SIZE);
                SkinHelper.setImageViewRes(view, mNormalResId);
            }
        }
    }

    public void setPageTotalCount(int size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31787, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, size);
            return;
        }
        // Old dots are removed first, so repeated calls never add up children. A size of 0 or less
        // leaves the row empty and gone.
        removeAllViews();
        if (size <= 1) {
            setVisibility(View.GONE);
        }
        else {
            setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(getContext());
            // New dots use a fixed image and a square of SIZE, not the normal or selected ids,
            // until setCurrentPage runs.
            SkinHelper.setImageViewRes(view, ResIdsPrimary.resId2130903120);
            LayoutParams params = new LayoutParams(CircleView.SIZE, CircleView.SIZE);
            // A 10 px left margin separates the dots and also comes before the first one.
            params.setMargins(10, 0, 0, 0);
            addView(view, params);
        }
    }

    public void setResId(int selectedResId, int normalResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31787, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(selectedResId), Integer.valueOf(normalResId)});
            return;
        }
        mSelectedResId = selectedResId;
        mNormalResId = normalResId;
        // Reapplying the stored page shows the new images at once.
        setCurrentPage(mCurrentPage);
    }
}
