/*
 * Builds a title bar by inflating the layout id from getLayout into itself and looking up its
 * title, left/right button, divider and root views by id, any of which may be absent. Each
 * constructor runs init, which inflates and finds views first and then applies theme colors, so
 * applyTheme can skip whichever views were not found. Background choice is shared state:
 * isShowMode and the custom day/night colors decide whether transBg paints the bar transparent,
 * the themed title-bar background or fixed colors.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.news.CommonResIds;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;

public class BaseTitleBar4CpTagTopic extends FrameLayout {
    public Context mContext;
    private static final String TAG = BaseTitleBar4CpTagTopic.class.getSimpleName();
    private View mLayout;
    public ViewGroup mRoot;

    public TextView mTitleLeft;
    private TextView mTitle;
    public TextView mBtnLeft;

    public CustomFocusBtn mBtnRight;
    public ViewGroup mLayoutTitle;
    public View mLine;
    public boolean isShowMode;
    /**
     * Zero means no custom color, so transBg falls back to the themed background; a night color of
     * zero reuses the day color.
     */
    public int mBgColorDay = 0;
    public int mBgColorNight = 0;
    public BaseTitleBar4CpTagTopic(Context context) {
        super(context);
        init(context);
    }

    public BaseTitleBar4CpTagTopic(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseTitleBar4CpTagTopic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewGroup getRoot() {
        return mRoot;
    }
    public int getLayout(){
        return 0;
    }
    /**
     * Runs from every constructor after super returns, so a subclass override of getLayout or
     * initView executes before that subclass's own field initializers.
     */
    public void init(Context context) {
        mContext = context;
        initView();
        applyTheme();

    }

    public View getBtnLeft() {
        return mBtnLeft;
    }

    public CustomFocusBtn getBtnRight() {
        return mBtnRight;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public void applyTheme() {
        if (mTitleLeft != null) {
            SkinHelper.setTextColorRes(mTitleLeft, AttrRes2.titleTextColor);
        }

        if (mTitle != null) {
            SkinHelper.setTextColorRes(mTitle, AttrRes2.titleTextColor);
        }

        if (mBtnLeft != null) {
            SkinHelper.setTextColorRes(mBtnLeft, AttrRes2.titleTextColor);
        }

        if (mLine != null) {
            SkinHelper.setViewBackgroundRes(mLine, AttrRes2.lineColor);
        }

        // The argument is inverted: while isShowMode is false, which it is during construction,
        // transBg(true) makes the bar transparent.
        transBg(!isShowMode);

    }


    public void initView() {

        // Attaches the inflated content to this view, and the inflate call returns this view
        // itself, which is why the transparent or themed background lands on the whole bar.
        mLayout = LayoutInflater.from(mContext).inflate(getLayout(), this, true);
        mBtnLeft = (TextView)findViewById(ResIds.btnLeftId);
        mBtnRight = (CustomFocusBtn) findViewById(ResIds.btnRightId);
        mLayoutTitle = (ViewGroup)findViewById(ResIds.layoutTitleId);
        mTitle = (TextView)findViewById(ResIds.titleId);
        mTitleLeft = (TextView)findViewById(CommonResIds.titleLeftId);
        mLine = findViewById(ResIds.lineId);
        mRoot = (ViewGroup)findViewById(ResIds.rootId);
    }
    /**
     * Reads the configured dimension in pixels, not the measured height of this view.
     */
    public int getHeightViaConfig() {
        return mContext.getResources().getDimensionPixelSize(ResourceIds.titleBarHeight);
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, leaving the previous text; a valid title goes to both
        // the centered and the left title views.
        if (!TextUtils.isEmpty(title)) {
            if (mTitle != null) {
                mTitle.setText(title);
            }
            if (null != mTitleLeft) {
                mTitleLeft.setText(title);
            }
        }
    }

    /**
     * Only stores the color; it shows up on the next transBg or applyTheme call.
     */
    public void setBgColorDay(int mBgColorDay) {
        this.mBgColorDay = mBgColorDay;
    }

    // Uses the transparent background when requested, otherwise the custom day/night colors if set
    public void transBg(boolean showFullScreenShow) {
        if (showFullScreenShow) {
            if (mLayout != null) {
                SkinHelper.setViewBackgroundRes(mLayout, AttrRes2.transparentBg);
            }
        }else {
            if (mLayout != null) {
                if (mBgColorDay == 0) {
                    SkinHelper.setViewBackgroundRes(mLayout, AttrRes2.titleBarBg);
                }else {
                    // Paints this view rather than mLayout; for example day 0xFFFFFFFF with night
                    // 0 gives white in both themes.
                    SkinHelper.setViewBackgroundColors(this, mBgColorDay, mBgColorNight == 0 ? mBgColorDay : mBgColorNight);
                }
            }
        }
    }
}
