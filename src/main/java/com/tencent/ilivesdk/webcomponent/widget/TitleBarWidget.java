/*
 * Title bar implementation of TitleBar2 that binds to views already inflated inside a supplied
 * root view, looked up by WebComponentViewIds during construction. Each interface method then
 * changes text, images, visibility, enabled state or listeners on those fixed views. The
 * right-named setters drive the left text and icon, while hideTitle, setBackVisible and
 * setSubtitleRes drive the right pair.
 */
package com.tencent.ilivesdk.webcomponent.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ilivesdk.webcomponent.WebComponentDimens;
import com.tencent.ilivesdk.webcomponent.WebComponentViewIds;
import com.tencent.okweb.framework.core.client.BaseWebClient;

public class TitleBarWidget extends BaseWidget {

    public Context context;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * leftText and leftIcon share one slot: setRightText and setRightIconRes each show one of the
     * pair and hide the other.
     */
    public TextView leftText;
    public ImageView leftIcon;
    /**
     * rightText and rightIcon share one slot: showRightText and setSubtitleRes each show one of
     * the pair and hide the other.
     */
    public TextView rightText;
    public ImageView rightIcon;
    public View divider;

    /**
     * rootView must already contain the title bar views, because initViews runs here; any id
     * missing from it leaves the matching field null, and later setters using that field would
     * throw NullPointerException.
     */
    public TitleBarWidget(Context context, View rootView) {
        super(context);
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    /**
     * Empty: the widget keeps no reference to the web client.
     */
    @Override
    public void setClient(BaseWebClient client) {
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void hideBack(){
        // Hides both left views; only setRightText or setRightIconRes make one of them visible
        // again.
        leftIcon.setVisibility(View.GONE);
        leftText.setVisibility(View.GONE);
    }

    @Override
    public void setTitleRes(int resid) {
        // Sets the background of the whole root view, not of the title text.
        rootView.setBackgroundResource(resid);
    }

    @Override
    public void hideTitle() {
        // Hides the right pair only; titleView keeps its visibility.
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
    }

    @Override
    public void setBackVisible(boolean visible) {
        // Changes the enabled state, not the visibility, of the right pair, so with false they
        // stay on screen but stop reacting to taps.
        rightText.setEnabled(visible);
        rightIcon.setEnabled(visible);
    }

    @Override
    public void setBackListener(View.OnClickListener listener) {
        // One listener on both left views, so whichever of the pair is showing runs it; resetBar
        // fires it programmatically.
        leftText.setOnClickListener(listener);
        leftIcon.setOnClickListener(listener);
    }

    @Override
    public void setSubtitleRes(int resid) {
        // Sets the image on the right icon and switches the right slot from text to icon;
        // subtitleView is not touched.
        rightIcon.setImageResource(resid);
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
        // TextUtils.isEmpty treats null as empty. Layout changes only when the state flips:
        // calling with "abc" twice moves the title to top-center and shows the subtitle the first
        // time only, and a later empty call re-centers the title and hides the subtitle.
        boolean empty = TextUtils.isEmpty(subtitle);
        if (!empty && subtitleView.getVisibility() == View.GONE) {
            // The cast assumes titleView sits in a FrameLayout; the null check skips the gravity
            // change when the view has no layout params yet.
            FrameLayout.LayoutParams paramsTitle = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            if (paramsTitle != null) {
                paramsTitle.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                titleView.setLayoutParams(paramsTitle);
            }
            subtitleView.setVisibility(View.VISIBLE);
        } else if (empty && subtitleView.getVisibility() == View.VISIBLE) {
            FrameLayout.LayoutParams paramsTitle = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            if (paramsTitle != null) {
                paramsTitle.gravity = Gravity.CENTER;
                titleView.setLayoutParams(paramsTitle);
            }
            subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitleWithColor(CharSequence text, ColorStateList color) {
        // Writes to the right text slot, not titleView; the color is applied after showRightText
        // has made that text visible.
        showRightText(text);
        rightText.setTextColor(color);
    }

    @Override
    public void setRightIconRes(int resid) {
        // Sets the image on the left icon and switches the left slot from text to icon.
        leftIcon.setImageResource(resid);
        leftText.setVisibility(View.GONE);
        leftIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRightText(CharSequence text) {
        // Writes the left text and switches the left slot from icon to text.
        leftText.setText(text);
        leftText.setVisibility(View.VISIBLE);
        leftIcon.setVisibility(View.GONE);
    }

    @Override
    public void setRightVisible(boolean visible) {
        // Affects only the left icon; leftText keeps its visibility.
        leftIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearRight() {
        // Hides only the divider; both right views are left as they are.
        divider.setVisibility(View.GONE);
    }

    @Override
    public void setRightListener(View.OnClickListener listener) {
        // One listener on both right views, so it runs whichever of the pair is showing.
        rightText.setOnClickListener(listener);
        rightIcon.setOnClickListener(listener);
    }

    @Override
    public void resetBar() {
        // Fires the click listener of the left icon, such as one set by setBackListener; leftText
        // is used only when the icon field itself is null, not when the icon is merely hidden.
        if (leftIcon != null) {
            leftIcon.performClick();
        } else if (leftText != null) {
            leftText.performClick();
        }
    }

    public void initViews() {
        context.getResources().getDimensionPixelSize(WebComponentDimens.OKWEB_TITLE_VIEW_HEIGHT);
        titleView = rootView.findViewById(WebComponentViewIds.TITLE);
        subtitleView = rootView.findViewById(WebComponentViewIds.SUBTITLE);
        leftText = rootView.findViewById(WebComponentViewIds.LEFT_TEXT);
        rightText = rootView.findViewById(WebComponentViewIds.RIGHT_TEXT);
        leftIcon = rootView.findViewById(WebComponentViewIds.LEFT_ICON);
        rightIcon = rootView.findViewById(WebComponentViewIds.RIGHT_ICON);
        ImageView extra1 = rootView.findViewById(WebComponentViewIds.EXTRA_ICON_1);
        ImageView extra2 = rootView.findViewById(WebComponentViewIds.EXTRA_ICON_2);
        ImageView extra3 = rootView.findViewById(WebComponentViewIds.EXTRA_ICON_3);
        TextView extraText1 = rootView.findViewById(WebComponentViewIds.EXTRA_TEXT_1);
        TextView extraText2 = rootView.findViewById(WebComponentViewIds.EXTRA_TEXT_2);
        divider = rootView.findViewById(WebComponentViewIds.DIVIDER);
    }

    public void showRightText(CharSequence title) {
        // Switches the right slot to text; setTitleWithColor also goes through here before
        // applying its color.
        rightText.setText(title);
        rightText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
    }


}
