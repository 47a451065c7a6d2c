/*
 * A horizontal LinearLayout that holds one single-line TextView showing a place name beside a
 * location icon; tapping the text opens that place on a map. Construction runs init. Init caches
 * two dimension sizes in static fields, builds and adds the TextView, then attaches a click
 * listener throttled to one second. setLocationInfo stores the LocationItem and hides the layout
 * when the item has no name. A click passes the stored item to the static openMap, which parses
 * the latitude and longitude strings and hands the item to MapPluginUtil. An optional fixed height
 * from the constructor is applied both to the child's layout params and in onMeasure. Each member
 * checks PatchRedirectCenter under id 12535, or 12533 for the listener.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DimenResIds;
import com.tencent.news.biz.weibo.WeiboDrawableIds;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.map.MapPluginUtil;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.concurrent.TimeUnit;

public class LocationLayout extends LinearLayout {
    /**
     * Shared by all instances; 0 means not yet loaded, and the first init fills it from resources.
     */
    private static int mLocationTextSize = 0;
    private static int mDrawablePadding = 0;

    static {
        // The static block only offers a redirection hook; there is no other static setup.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
        }
    }

    /**
     * 位置信息
     */
    private LocationItem mLocationItem = null;

    /**
     * 0 means no fixed height was given. initView then replaces it with WRAP_CONTENT (negative),
     * so after init only a positive value means a fixed pixel height. For example, height 60 gives
     * the child params a height of 60 and makes onMeasure report 60.
     */
    private int mHeight = 0;

    /**
     * 位置文字
     */
    public TextView mLocationText;

    /**
     * Called after every dispatchDraw pass, once the children have been drawn.
     */
    private OnDispatchDrawListener mOnDispatchDrawListener;

    public interface OnDispatchDrawListener {
        void onDraw();
    }

    public LocationLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            // A redirected construction returns before init, so no TextView or listener is created
            // here.
            return;
        }
        init(context);
    }

    public LocationLayout(Context context, int height) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, height);
            return;
        }
        // This must be assigned before init, because initView reads mHeight when it builds the
        // child's layout params.
        mHeight = height;
        init(context);
    }

    public LocationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
            return;
        }
        init(context);
    }

    public LocationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, context);
            return;
        }
        // Later instances skip the resource lookup; the values depend only on resources, so one
        // shared copy serves every layout.
        if (mLocationTextSize == 0) {
            mLocationTextSize = context.getResources().getDimensionPixelOffset(DimenResIds.locationTextSize);
        }
        if (mDrawablePadding == 0) {
            mDrawablePadding = context.getResources().getDimensionPixelOffset(ResourceIds.D48);
        }
        // initView must come first: initListener attaches the click listener only when
        // mLocationText already exists.
        initView(context);
        initListener();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (mLocationText != null) {
            // The proxy from ClickThrottleUtils uses a 1000 ms interval, so repeated taps within a
            // second do not open the map again.
            mLocationText.setOnClickListener(ClickThrottleUtils.createThrottledProxy(
                    new View.OnClickListener() {
                        {
                            // The anonymous listener's instance initializer gives the redirector a
                            // hook on listener creation, with the enclosing layout passed in.
                            IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(12533, (short) 1);
                            if (initRedirector != null) {
                                initRedirector.redirect((short) 1, this, LocationLayout.this);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(12533, (short) 2);
                            if (clickRedirector != null) {
                                clickRedirector.redirect((short) 2, this, v);
                                return;
                            }
                            // The EventCollector calls come before and after the map action, so
                            // click reporting surrounds openMap.
                            EventCollector.getInstance().onViewClickedBefore(v);
                            // mLocationItem is read at click time, so the latest setLocationInfo
                            // value is used; it is null after an empty name, and then openMap does
                            // nothing.
                            openMap(mLocationItem);
                            EventCollector.getInstance().onViewClicked(v);
                        }
                    }, "onClick", null, (int)TimeUnit.SECONDS.toMillis(1))
            );
        }
    }

    /**
     * 初始化布局方法
     */
    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context);
            return;
        }
        mLocationText = new TextView(getContext());
        mLocationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLocationTextSize);
        mLocationText.setMaxLines(1);
        mLocationText.setEllipsize(TextUtils.TruncateAt.END);
        mLocationText.setIncludeFontPadding(false);
        mLocationText.setGravity(Gravity.CENTER_VERTICAL);
        mLocationText.setCompoundDrawablePadding(mDrawablePadding);
        if (mLocationText != null) {
            SkinHelper.setTextLeftDrawable(mLocationText, WeiboDrawableIds.locationIcon);
            SkinHelper.setTextColorRes(mLocationText, ResColors.locationTextColor);
        }
        // With no height supplied, the text view wraps its content vertically.
        if (0 == mHeight) {
            mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mHeight);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(mLocationText, layoutParams);
    }

    /**
     * 打开地图
     */
    public static void openMap(LocationItem locationItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, locationItem);
            return;
        }
        // The item must be non-null with non-empty latitude and longitude strings; a non-numeric
        // string makes Double.valueOf throw NumberFormatException.
        if (locationItem != null && locationItem.getLat().length() > 0 && locationItem.getLng().length() > 0) {
            // The display name is copied into the address field before the item goes to the map.
            locationItem.setAddress(locationItem.getLocationname());
            locationItem.setLatitude(Double.valueOf(locationItem.getLat()));
            locationItem.setLongitude(Double.valueOf(locationItem.getLng()));
            // The application context is used, so this static method works without any view or
            // activity.
            MapPluginUtil.showLocationOnMap(AppUtil.getGlobalApplication(), locationItem);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, canvas);
            return;
        }
        // The listener runs after the children are drawn, on every draw pass.
        super.dispatchDraw(canvas);
        if (mOnDispatchDrawListener != null) {
            mOnDispatchDrawListener.onDraw();
        }
    }

    public int getTextVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        // This reports the inner TextView's visibility, not the layout's; setLocationInfo changes
        // only the layout's own visibility.
        return mLocationText.getVisibility();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // LinearLayout measures the child first. With a fixed height, width becomes the spec size
        // whatever its mode, so an AT_MOST 1080 spec measures 1080 wide even for short text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeight > 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mHeight);
        }
    }

    public void setLocationInfo(LocationItem locationItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, locationItem);
            return;
        }
        mLocationItem = locationItem;
        // A null item or an empty name hides the whole layout and clears the stored item, so a
        // later click opens nothing.
        String text = mLocationItem != null ? mLocationItem.getLocationname() : null;
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            mLocationItem = null;
            return;
        }
        // Without a text view there is nothing to show, so the item is dropped and visibility is
        // left unchanged.
        if (mLocationText == null) {
            mLocationItem = null;
            return;
        }
        mLocationText.setText(text);
        setVisibility(VISIBLE);
        // A layout is requested because the new text can change the measured width.
        requestLayout();
    }

    public void setOnDispatchDrawListener(OnDispatchDrawListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12535, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        mOnDispatchDrawListener = listener;
    }
}
