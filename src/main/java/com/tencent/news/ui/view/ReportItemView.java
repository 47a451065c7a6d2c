/*
 * A report-list row that shows a text description and an optional icon on the right, and hides
 * each one when it has no value. The three-argument constructor reads the icon resource and the
 * text from XML attributes. init then inflates the layout into this view, finds both children and
 * applies the stored values through the public setters, which callers can also use later. Each
 * method body starts by asking PatchRedirectCenter for a redirector; when one is returned, the
 * call goes to it instead of the code below.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ComponentAttrs;
import com.tencent.news.ui.component.StyleIds;

/**
 * 举报item，不带复选框
 * 
 */
public class ReportItemView extends RelativeLayout {
	private ImageView mRightIcon;
	private TextView mLeftDesc;
	private Context mContext;
	/**
	 * Icon resource from XML, or -1 when the attribute is absent. It is kept only so that init can
	 * pass it to setRightIcon once the views exist.
	 */
	private int mRightIconResId;
	/**
	 * Description from XML, or null when the attribute is absent; init applies it through
	 * setLeftDesc.
	 */
	private String mLeftDescText;
	
	public ReportItemView(Context context) {
	    // The chained constructor does the whole setup first, so the redirector here, if any, is
	    // consulted only afterwards.
	    this(context, null);
	    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 1);
	    if (redirector != null) {
	        redirector.redirect((short) 1, this, context);
	    }
	}

	public ReportItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }
	
	public ReportItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 3);
		if (redirector != null) {
		    redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
		    // Returning here skips reading the attributes and init, so the child views stay null
		    // unless the redirector sets them.
		    return;
		}
		TypedArray a = context.obtainStyledAttributes(attrs, ComponentAttrs.reportItemViewAttrs);
		// Example: a layout with no right-icon attribute yields -1, and setIcon then hides the
		// image.
		mRightIconResId = a.getResourceId(ComponentAttrs.rightIconAttr, -1);
		mLeftDescText = a.getString(ComponentAttrs.leftDescAttr);
		// The TypedArray is recycled once both values are copied into fields, and before init uses
		// them.
		a.recycle();
		init(context);
	}

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mContext = context;
        // Attaching the layout to this view is what lets the findViewById lookups below succeed.
        // The setters must run after those lookups because they write to the views found there.
        LayoutInflater.from(context).inflate(StyleIds.report_item_view, this, true);
        mRightIcon = (ImageView) findViewById(ResIds.report_item_view_right_image);
        mLeftDesc = (TextView) findViewById(ResIds.report_item_view_left_desc);
        setRightIcon(mRightIconResId);
        setLeftDesc(mLeftDescText);
    }
	
    private void setDesc(TextView textView, String desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, textView, desc);
            return;
        }
        // A null or zero-length description hides the text view with GONE, so it takes no space in
        // the row; any other text shows it.
        if(desc != null && !"".equals(desc)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(desc);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setIcon(ImageView icon, int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, icon, resId);
            return;
        }
        // Only positive ids count as an icon, so the -1 default and 0 both hide the image.
        if(resId > 0) {
            icon.setVisibility(View.VISIBLE);
            SkinHelper.setImageViewRes(icon, resId);
        } else {
            icon.setVisibility(View.GONE);
        }
    }
    
    /**
     * Only the description colour is re-applied; the icon goes through SkinHelper each time
     * setRightIcon is called.
     */
    public void applySettingItemViewTheme(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, context);
            return;
        }
        // This needs init to have found mLeftDesc. The colour comes from the primary-text theme
        // attribute, so it follows the current skin.
        SkinHelper.setTextColorRes(mLeftDesc, AttrRes2.text_primary);
    }
    
	public ImageView getRightIcon() {
	    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 9);
	    if (redirector != null) {
	        return (ImageView) redirector.redirect((short) 9, this);
	    }
	    return mRightIcon;
	}

    public void setLeftDesc(String desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, desc);
            return;
        }
        setDesc(mLeftDesc, desc);
    }

    public void setRightIcon(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31732, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, resId);
            return;
        }
        setIcon(mRightIcon, resId);
    }
}
