/*
 * Builds a title bar as a RelativeLayout: a white bar with a bottom divider, a thin bottom loading
 * strip, an exit button on the left, a centered one-line title, and a refresh/share button on the
 * right with a back button placed to its left. The constructor builds nothing, so init must run
 * first. init creates the default views only if enableCustom was not called before it, and until
 * then every view getter returns null. The refresh/share and back buttons start hidden.
 */
package com.tencent.ams.splash.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.view.SafeTextView;

public class CommonLPTitleBar extends RelativeLayout {
    /**
     * Fixed id given to the refresh/share button so the back button can be laid out LEFT_OF it,
     * since RelativeLayout rules refer to siblings by id.
     */
    public final int rightButtonId = 105;
    /**
     * Only reported through getTitleBarHeightInDp; initDefault does not apply it to any layout
     * params.
     */
    public int mTitleBarHeightInDp = 45;
    public RelativeLayout mTitleBar = null;
    public ImageView mLoadingView = null;
    public View mExitButton = null;
    public View mExitView = null;
    public TextView mTitleView = null;
    public View mRefreshAndShareButton = null;
    public View mBackButton = null;
    /**
     * Read by init, so enableCustom must be called before init to have any effect.
     */
    public boolean enableCustom = false;
    public Context mContext;


    public CommonLPTitleBar(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The button starts transparent. A null or empty name keeps it that way; otherwise the asset
     * drawable at scale 1.0 replaces the background.
     */
    public ImageButton createImageButton(String imageName) {
        ImageButton imageButton = new ImageButton(mContext);
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        if (!TextUtils.isEmpty(imageName)) {
            imageButton.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(imageName, 1.0F));
        }
        return imageButton;
    }

    public void enableCustom() {
        enableCustom = true;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getExitButton() {
        return mExitButton;
    }

    public View getExitView() {
        return mExitView;
    }

    public View getRefreshAndShareButton() {
        return mRefreshAndShareButton;
    }

    public View getTitleBar() {
        return mTitleBar;
    }

    public int getTitleBarHeightInDp() {
        return mTitleBarHeightInDp;
    }

    public ImageView getTitleBarLoadingView() {
        return mLoadingView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * In custom mode, customTitleBar runs instead and none of the default views are created, which
     * leaves their getters returning null.
     */
    public void init() {
        if (enableCustom) {
            customTitleBar();
        } else {
            initDefault();
            configDefaultTitleBar();
        }
    }

    /**
     * Adds every child directly onto this view. Sizes are dp values multiplied by
     * AdCoreUtils.sDensity, so 24 at a density of 3.0 gives 72 pixels.
     */
    public void initDefault() {
        mTitleBar = this;
        // set bg color
        mTitleBar.setBackgroundColor(Color.WHITE);
        // add bottom divider
        TextView divider = new SafeTextView(mContext);
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT
                , (int) (1 * AdCoreUtils.sDensity));
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        divider.setBackgroundColor(0x21000000);
        mTitleBar.addView(divider, dividerParams);
        // add loading view
        mLoadingView = new ImageView(mContext);
        mLoadingView.setBackgroundColor(0xFFFF7000);
        // Starts at zero width, so the 2dp loading strip draws nothing until something widens it.
        LayoutParams mImageViewProgressLP = new LayoutParams(0, (int) (2 * AdCoreUtils.sDensity));
        mImageViewProgressLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mTitleBar.addView(mLoadingView, mImageViewProgressLP);

        // add exit view
        mExitButton = createImageButton("adcore/images/ad_close.png");
        // With the button not clickable, a click listener set on the surrounding mExitView
        // receives the touch instead of the button consuming it.
        mExitButton.setClickable(false);
        LayoutParams buttonLP = new LayoutParams((int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        buttonLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        mExitView = new RelativeLayout(mContext);
        ((RelativeLayout) mExitView).addView(mExitButton, buttonLP);

        // The exit container is a 24dp square set 24dp in from the left edge, so it ends 48dp in.
        int offset = (int) (24 * AdCoreUtils.sDensity);
        LayoutParams exitLP = new LayoutParams(offset, offset);
        exitLP.leftMargin = offset;
        exitLP.addRule(RelativeLayout.CENTER_VERTICAL);
        exitLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mTitleBar.addView(mExitView, exitLP);
        // add title view
        FrameLayout layout = new FrameLayout(mContext);
        mTitleView = new SafeTextView(mContext);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
        mTitleView.getPaint().setFakeBoldText(true);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TruncateAt.END);
        mTitleView.setGravity(17);
        mTitleView.setText("正在载入...");
        mTitleView.setTextColor(0xFF222222);
        FrameLayout.LayoutParams mTitlePP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT);
        mTitlePP.gravity = Gravity.CENTER;
        layout.addView(mTitleView, mTitlePP);

        LayoutParams PP2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 88dp side margins keep the centered title out of the button areas, and the
        // single-line title is ellipsized at the end when too long.
        PP2.leftMargin = (int) (88 * AdCoreUtils.sDensity);
        PP2.rightMargin = (int) (88 * AdCoreUtils.sDensity);
        PP2.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleBar.addView(layout, PP2);

        // add share button
        mRefreshAndShareButton = createImageButton("adcore/images/ad_refresh.png");
        mRefreshAndShareButton.setId(rightButtonId);
        // Hidden until a caller makes it visible, for example after switchRefreshAndShareImage
        // picks its icon.
        mRefreshAndShareButton.setVisibility(View.GONE);

        LayoutParams shareLP = new LayoutParams((int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        shareLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareLP.addRule(RelativeLayout.CENTER_VERTICAL);
        shareLP.setMargins(0, 0, offset, 0);
        mTitleBar.addView(mRefreshAndShareButton, shareLP);
        // add back button
        mBackButton = createImageButton("adcore/images/ad_back.png");

        LayoutParams backLP = new RelativeLayout.LayoutParams((int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        backLP.addRule(RelativeLayout.CENTER_VERTICAL);
        // Placed left of the refresh/share button through rightButtonId, with a 24dp left margin;
        // it is also hidden at start.
        backLP.addRule(RelativeLayout.LEFT_OF, rightButtonId);
        backLP.setMargins(offset, 0, 0, 0);
        mTitleBar.addView(mBackButton, backLP);
        mBackButton.setVisibility(View.GONE);
    }

    public void customTitleBar() {

    }

    public void configDefaultTitleBar() {


    }

    /**
     * Swaps the right button's drawable between the share and refresh icons. This needs the
     * default layout built by init, because the button is null otherwise.
     */
    public void switchRefreshAndShareImage(boolean shareActive) {
        if (shareActive) {
            getRefreshAndShareButton().setBackgroundDrawable(AdCoreUtils.drawableFromAssets("adcore/images/ad_share.png", 1.0F));
        } else {
            getRefreshAndShareButton().setBackgroundDrawable(AdCoreUtils.drawableFromAssets("adcore/images/ad_refresh.png", 1.0F));
        }
    }
}
