/*
 * Inflates a topic title row into itself and exposes setters for its head icon, left title, right
 * title, right icon and background. Every constructor runs init, which looks up the child views
 * once. All other methods act on those cached views, so the inflated layout must contain each
 * looked-up id or the setters throw NullPointerException. The right side is controlled in two
 * steps: setHeadRightIconShow only records whether the icon may appear, and setHeadRightVisible
 * applies that choice. Skin resources go through SkinHelper, while colours, text and sizes are set
 * on the views directly.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;

public class PinsItemTitleBar extends RelativeLayout {
    private ImageView headIcon;
    private TextView headLeftTitle;
    private ImageView headRightIcon;
    private TextView headRightTitle;
    private Context mContext;
    /**
     * Read only by setHeadRightVisible; while false, showing the right side leaves the icon's
     * visibility untouched.
     */
    private boolean mRightIconShow = false;
    private RelativeLayout titleLayout;

    public PinsItemTitleBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public PinsItemTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public PinsItemTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // The context is kept in mContext, but no method here reads it after this point.
        this.mContext = context;
        // Passing this as root with attachToRoot true makes the inflated views children of this
        // bar, which is why the findViewById lookups that follow can find them.
        LayoutInflater.from(context).inflate(NewsListLayouts.layout_list_item_topic_title, this, true);
        this.titleLayout = (RelativeLayout) findViewById(ResIds.title_layout);
        this.headIcon = (ImageView) findViewById(ResIds.head_icon);
        this.headRightIcon = (ImageView) findViewById(NewsListResourceIds.iv_pins_more);
        this.headLeftTitle = (TextView) findViewById(NewsListResourceIds.tv_pins_intro_left);
        this.headRightTitle = (TextView) findViewById(NewsListResourceIds.tv_pins_intro_right);
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        // Only the title background and the left title colour follow the skin; the right title's
        // colour is left as the layout or setHeadRightColor sets it.
        SkinHelper.setViewBackgroundRes(this.titleLayout, ResDrawables.title_bar_bg);
        SkinHelper.setTextColorRes(this.headLeftTitle, ResColors.title_text);
    }

    public void setHeadIcon(int iconRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, iconRes);
            return;
        }
        // Goes through SkinHelper, as in applyTheme, instead of setting the drawable on the
        // ImageView directly.
        SkinHelper.setImageViewRes(this.headIcon, iconRes);
    }

    public void setHeadIconListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, listener);
            return;
        }
        // Only the head icon receives this listener; clicks elsewhere in the bar go to the
        // listener set on the bar itself, if any.
        this.headIcon.setOnClickListener(listener);
    }

    public void setHeadLeftColor(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, id);
            return;
        }
        // The argument is passed to TextView.setTextColor(int), so it is used as a colour value,
        // not as a resource id.
        this.headLeftTitle.setTextColor(id);
    }

    public void setHeadLeftListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, listener);
            return;
        }
        this.headLeftTitle.setOnClickListener(listener);
    }

    public void setHeadLeftText(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, id);
            return;
        }
        // The int overload of setText takes a string resource id; the String overload below sets
        // literal text.
        this.headLeftTitle.setText(id);
    }

    public void setHeadLeftText(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, id);
            return;
        }
        this.headLeftTitle.setText(id);
    }

    public void setHeadRightColor(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, id);
            return;
        }
        // As with the left title, the argument is used as a colour value.
        this.headRightTitle.setTextColor(id);
    }

    public void setHeadRightIcon(int iconRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, iconRes);
            return;
        }
        // Changes only the image; whether the icon shows depends on mRightIconShow and
        // setHeadRightVisible.
        SkinHelper.setImageViewRes(this.headRightIcon, iconRes);
    }

    public void setHeadRightIconShow(boolean isShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isShow);
            return;
        }
        // Only records the flag; no view changes until setHeadRightVisible(true) is called.
        this.mRightIconShow = isShow;
    }

    public void setHeadRightListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, listener);
            return;
        }
        this.headRightTitle.setOnClickListener(listener);
    }

    public void setHeadRightText(int id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, id);
            return;
        }
        this.headRightTitle.setText(id);
    }

    public void setHeadRightText(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, id);
            return;
        }
        this.headRightTitle.setText(id);
    }

    public void setHeadRightVisible(boolean isShow) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, isShow);
            return;
        }
        // Showing sets the right title VISIBLE (0), and also the icon only when mRightIconShow is
        // true; otherwise the icon keeps its current visibility. Example: after
        // setHeadRightIconShow(true) and setHeadRightVisible(true) the icon shows. A later
        // setHeadRightIconShow(false) followed by setHeadRightVisible(true) leaves it showing.
        // Only setHeadRightVisible(false) makes both GONE (8).
        if (isShow) {
            this.headRightTitle.setVisibility(0);
            if (this.mRightIconShow) {
                this.headRightIcon.setVisibility(0);
                return;
            }
            return;
        }
        this.headRightTitle.setVisibility(8);
        this.headRightIcon.setVisibility(8);
    }

    public void setTextSize(int size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, size);
            return;
        }
        // TextView.setTextSize(float) reads the value in scaled pixels, and both titles get the
        // same size.
        this.headLeftTitle.setTextSize((float) size);
        this.headRightTitle.setTextSize((float) size);
    }

    public void setTitleLayoutBgResource(int drawableId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28106, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, drawableId);
            return;
        }
        // Goes through SkinHelper, like the default background set in applyTheme; a later
        // applyTheme call puts that default back.
        SkinHelper.setViewBackgroundRes(this.titleLayout, drawableId);
    }
}
