/*
 * Footer that grows as the user pulls up and switches between a pull hint and a release hint. A
 * caller drives it through setHeaderHeight, which stores the height, swaps the text and icon when
 * the height crosses DEFAULT_UPDATE_HEIGHT_PX, and requests layout. onMeasure then reports the
 * stored height as this view's height, and onLayout stretches the single inflated child to it.
 * isCanUpdate tells whether the threshold is currently reached, and getHeaderHeight returns the
 * stored height.
 */
package com.tencent.news.ui.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.newsdetail_l5.DetailLayoutIds;
import com.tencent.news.newsdetail_l5.DetailViewIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class PullUpFooterView extends LinearLayout {
    /**
     * setHeaderHeight ignores heights above this, so the footer never grows past 200dp.
     */
    public static final int MAX_PULL_HEIGHT_PX = DimenUtils.dp2px(200);//px为单位
    /**
     * Pull height at which the footer shows the release hint and isCanUpdate becomes true.
     */
    public static final int DEFAULT_UPDATE_HEIGHT_PX = DimenUtils.dp2px(60);//px为单位

    /**
     * Current footer height in px, starting at 0 and changed only through setHeaderHeight;
     * onMeasure uses it as this view's measured height.
     */
    private int mHeight;
    private TextView mRefreshText;
    private IconFontView mRefreshIcon;
    private View mFootSapceView;
    /**
     * True once the height has reached DEFAULT_UPDATE_HEIGHT_PX; it records which hint is showing,
     * so each hint change happens once per crossing.
     */
    private boolean mCanUpdate;

    //只有一个子View时返回它，否则返回null
    private View getChildView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 8);
        if (redirector != null) {
            return (View) redirector.redirect((short) 8, (Object) this);
        }
        // onLayout and onMeasure both skip child handling when this returns null, so any extra
        // child added to this view stops them from sizing the footer content.
        if (getChildCount() != 1) {
            return null;
        }
        return getChildAt(0);
    }

    public PullUpFooterView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        } else {
            init();
        }
    }

    public PullUpFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        } else {
            init();
        }
    }

    public PullUpFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        } else {
            init();
        }
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            initView();
        }
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Attaching the inflated layout makes its root this view's child, which is the view
        // getChildView looks for.
        LayoutInflater.from(getContext()).inflate(DetailLayoutIds.pullUpFooterLayout, this, true);
        mRefreshText = findViewById(DetailViewIds.refreshText);
        mRefreshIcon = findViewById(DetailViewIds.refreshIcon);
        mFootSapceView = findViewById(DetailViewIds.footSpace);
        // Starts on the pull hint, matching mCanUpdate's initial false.
        showPullState();
    }

    //只处理唯一的子View
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b));
            return;
        }
        View child = getChildView();
        if (child == null) {
            return;
        }

        int pl = 0;
        int pt = 0;
        int childW = child.getMeasuredWidth();
        int childH = child.getMeasuredHeight();
        // The child's height is set to this view's measured height rather than its own, so it is
        // cut or stretched to the current pull height.
        child.layout(pl, pt, pl + childW, pt + getMeasuredHeight());
    }


    //只处理唯一的子View
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Measures as a LinearLayout first; the size it sets is overwritten just below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        // setHeaderHeight does not reject negative values, so they are clamped to zero here.
        if (mHeight < 0) {
            mHeight = 0;
        }
        // Width follows the parent's spec while height is the pulled height: a pull of 80px gives
        // an 80px tall footer.
        setMeasuredDimension(sizeWidth, mHeight);

        View child = getChildView();
        if (child != null) {
            // The child is measured with the parent's spec, so its measured size can exceed the
            // footer's; onLayout then forces its height to the footer's.
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * The initial state shows the same hint as the pull state.
     */
    private void showInitState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, (Object) this);
        } else {
            showPullState();
        }
    }

    private void showPullState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, (Object) this);
            return;
        }
        ViewUtils.setTextResource(mRefreshText, ResourceIdBlockB.pullStateText);
        ViewUtils.setTextResource(mRefreshIcon, ResourceIdTable.pullStateIcon);
    }

    private void showReleaseState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, (Object) this);
            return;
        }
        ViewUtils.setTextResource(mRefreshText, ResourceIdBlockB.releaseStateText);
        ViewUtils.setTextResource(mRefreshIcon, ResourceIdTable.releaseStateIcon);
    }

    public void setHeaderHeight(int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, Integer.valueOf(height));
            return;
        }
        // An unchanged height returns early and skips requestLayout.
        if (this.mHeight == height) {
            return;
        }

        // Values over the maximum are dropped, not clamped, so the footer keeps its previous
        // height.
        if (height > MAX_PULL_HEIGHT_PX) {
            return;
        }

        this.mHeight = height;

        // Hints change only when the threshold is crossed. If the threshold works out to 120px,
        // going from 100 to 130 shows the release hint and sets mCanUpdate, and going back to 110
        // restores the pull hint.
        if (this.mHeight < DEFAULT_UPDATE_HEIGHT_PX && mCanUpdate) {
            showPullState();
            mCanUpdate = false;

        } else if (this.mHeight >= DEFAULT_UPDATE_HEIGHT_PX && !mCanUpdate) {
            showReleaseState();
            mCanUpdate = true;
        }

        // Triggers a new measure, which picks up mHeight as this view's height.
        requestLayout();

        // Reaching zero puts the flag and the hint back to their initial state.
        if (this.mHeight == 0) {
            mCanUpdate = false;
            showInitState();
        }
    }

    /**
     * Reflects the last threshold crossing made by setHeaderHeight.
     */
    public boolean isCanUpdate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 13);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 13, (Object) this)).booleanValue();
        }
        return mCanUpdate;
    }

    public int getHeaderHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8575, (short) 14);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 14, (Object) this)).intValue();
        }
        return mHeight;
    }
}
