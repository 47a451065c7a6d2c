/*
 * Swipeable gallery: a ViewPager whose pages come from a JSON array, with a DotsView page
 * indicator laid over the bottom. JSON object entries are rendered as widgets through the
 * LNRenderer given to applyRenderer, and string entries become LNImageView pages that load that
 * URL. The gallery's readiness follows only its first page: 31000 or 31001 from the widget whose
 * id is in firstPageId is re-posted with the gallery itself. Events 30005 and 30006 decide whether
 * parent views may take over the touch gesture, based on swipe direction and whether the pager is
 * on an edge page.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.views.DotsView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 画廊视图
 */
public class LNGalleryView extends FrameLayout implements LNWidget, ViewPager.OnPageChangeListener {

    private static final String TAG = LNGalleryView.class.getSimpleName();

    private String widgetId;

    private int width;

    private int height;

    /**
     * Set by applyRenderer and read by the adapter for JSON object pages, so it must be set before
     * the pager creates its pages.
     */
    private LNRenderer renderer;

    private ViewPager viewPager;

    private DotsView dotsView;

    /**
     * Page count, used by the touch logic to tell when the last page is showing.
     */
    private int totalPage;

    private int currentPage;

    /**
     * Id of the page created for position 0; it stays null until the adapter builds that page, so
     * readiness events that arrive earlier are not forwarded.
     */
    private String firstPageId;

    public LNGalleryView(Context context) {
        super(context);

        widgetId = Utils.makeWidgetId(this);
    }

    public void applyRenderer(LNRenderer renderer) {
        this.renderer = renderer;
    }

    public void applyProperties(List<LNProperty> properties) {
        // If both subviews and imgUrlList appear, the later one in the list wins; an empty
        // subviews array is ignored, but an empty imgUrlList is kept and gives zero pages.
        JSONArray arr = null;

        for (LNProperty property : properties) {
            if ("subviews".equals(property.getName())) {
                Object o = property.getValue();
                if (o instanceof JSONArray) {
                    JSONArray value = (JSONArray) o;
                    if (value.length() > 0) {
                        arr = value;
                    }
                }
            } else if ("background".equals(property.getName())) {
                setBackgroundColor(property.getValueColor());
            } else if ("imgUrlList".equals(property.getName())) {
                Object o = property.getValue();
                if (o instanceof JSONArray) {
                    arr = (JSONArray) o;
                }
            }
        }

        // With no page source, no pager or dots are created and viewPager stays null.
        if (arr != null) {
            initViewPager(arr);
            initDotsView(arr.length());
        }
    }

    private void initViewPager(JSONArray source) {
        // Each call adds another pager and dots view and does not remove earlier ones.
        viewPager = new MyViewPager(getContext());
        // Keeps up to three pages on each side of the current one alive, so pages are created and
        // destroyed less often while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Index 0 places the pager under the dots view, which is added afterwards, so the dots
        // draw on top.
        addView(viewPager, 0);
        viewPager.setAdapter(new MyPagerAdapter(source));
        viewPager.addOnPageChangeListener(this);

        totalPage = source.length();
        currentPage = 0;
    }

    private void initDotsView(int length) {
        dotsView = new DotsView(getContext(), length);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 30 dp is converted to pixels for the margin above the bottom edge.
        lp.bottomMargin = (int) Utils.dpToPx(30.0F);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dotsView.setLayoutParams(lp);
        addView(dotsView);
    }

    public void setWidgetHeight(int height) {
        this.height = height;
    }

    public void setWidgetWidth(int width) {
        this.width = width;
    }

    public int getWidgetHeight() {
        return height == 0 ? Utils.deviceHeight() : height;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public int getWidgetWidth() {
        return width == 0 ? Utils.deviceWidth() : width;
    }

    public boolean interceptProperty(String property) {
        if (property.equals("subviews")) {
            return true;
        }
        return false;
    }

    public boolean onEvent(EventMessage event) {
        if (event.getId() == 31000) {
            Object o = event.getMessage();
            if (o instanceof LNWidget) {
                LNWidget w = (LNWidget) o;
                // Only the first page counts; readiness of the other pages is not forwarded.
                if (w.getWidgetId().equals(firstPageId)) {
                    EventController.find(this).postEvent(EventMessage.makeEvent(31000, this));
                }
            }
        } else if (event.getId() == 31001) {
            Object o = event.getMessage();
            if (o instanceof LNWidget) {
                LNWidget w = (LNWidget) o;
                if (w.getWidgetId().equals(firstPageId)) {
                    EventController.find(this).postEvent(EventMessage.makeEvent(31001, this));
                }
            }
        } else if (event.getId() == 30006) {
            // 30006 lets the parents intercept touches again.
            requestDisallowInterceptTouchEvent(false);
        } else if (event.getId() == 30005) {
            // The casts require 30005 to carry a Float distance and a Boolean "pagerVertical"
            // extra; another type, or a null extra, throws.
            float dis = (Float) event.getMessage();
            boolean childIsPagerVertical = (Boolean) event.getOtherMessage("pagerVertical");
            // When the child is a vertical pager, the parents may not take the gesture.
            if (childIsPagerVertical) {
                requestDisallowInterceptTouchEvent(true);
            } else if ((dis > 0 && viewPager.getCurrentItem() == 0)
                    || (dis < 0 && viewPager.getCurrentItem() == totalPage - 1)) {
                // At an edge, moving further outward is released to the parents: on page 0 with
                // dis > 0, or on index 4 of 5 pages with dis < 0. Every other case keeps the
                // gesture in the gallery.
                requestDisallowInterceptTouchEvent(false);
            } else {
                requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    public class MyPagerAdapter extends PagerAdapter {

        private JSONArray source;

        public MyPagerAdapter(JSONArray source) {
            this.source = source;
        }

        private LNRenderer renderer() {
            return renderer;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // One page per array entry, including entries that instantiateItem turns into no view.
            return source.length();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // opt gives null for a missing or JSON-null entry, and that position gets no view.
            Object obj = source.opt(position);
            if (obj == null) {
                return null;
            } else if (obj instanceof JSONObject) {
                // Rendered with a null parent, because the page is added to the pager's container
                // instead.
                LNWidget w = renderer().renderWidget((JSONObject) obj, null);
                container.addView((View) w);

                if (position == 0) {
                    // Updated each time position 0 is created again, so it always names the
                    // current page-0 instance.
                    firstPageId = w.getWidgetId();
                }

                return w;
            } else if (obj instanceof String) {
                LNImageView imageView = new LNImageView(getContext());
                container.addView(imageView);
                imageView.setImageUrl((String) obj);

                if (position == 0) {
                    firstPageId = imageView.getWidgetId();
                }

                return imageView;
            }
            // Numbers, booleans, arrays and other non-object, non-string entries produce no page.
            return null;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the key, so comparing identity is enough.
            return arg0 == arg1;
        }
    }

    public class MyViewPager extends ViewPager {

        public MyViewPager(Context context) {
            super(context);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Holds the position of the leftmost visible page, which during a scroll can differ from
        // the selected page.
        currentPage = arg0;
        Log.d(TAG, "onPageScrolled:" + arg0);
    }

    @Override
    public void onPageSelected(int arg0) {
        currentPage = arg0;
        if (dotsView != null) {
            // The indicator follows the selection with a zero-based index.
            dotsView.setPageSelect(currentPage);
        }
        Log.d(TAG, "onPageSelected:" + arg0);
    }
}
