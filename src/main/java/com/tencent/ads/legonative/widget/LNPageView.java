/*
 * Hosts a paging scroller whose pages are rendered from a JSON "subviews" array, and reports
 * paging and page-load activity as events. applyRenderer must run before the pager is built,
 * because the scroll direction, arrow image and page sizing all come from the renderer's
 * isVertical(). The inner adapter renders each page through the renderer and records its widget id
 * with a start time. When a page later posts 31000 or 31001, onEvent matches that id and posts
 * 30004 with the page index and load time. Scroll callbacks post events 30001 to 30006, and a
 * Handler message shows a bouncing hint arrow after the user has been idle for a while.
 */
package com.tencent.ads.legonative.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.views.HorizontalPageScrollView;
import com.tencent.ads.legonative.widget.views.OnPageChangeListener;
import com.tencent.ads.legonative.widget.views.PageScrollView;
import com.tencent.ads.legonative.widget.views.PagerAdapter;
import com.tencent.ads.legonative.widget.views.VerticalPageScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LNPageView extends FrameLayout implements LNWidget, OnPageChangeListener {

    private static final String TAG = LNPageView.class.getSimpleName();
    private LNRenderer renderer;
    private ImageView arrow;
    private PageScrollView viewPager;
    private int width;
    private int height;
    /**
     * Last page reported by onPageSelected; event 20002 moves the pager back to it.
     */
    private int currentPage;
    private int bgColor;

    /**
     * Rendered page widget id to its index in subviews, filled by getPageView and read by onEvent
     * to tell which page finished loading.
     */
    private Map<String, Integer> pageIndexMap = new HashMap<String, Integer>();
    /**
     * Widget id to the negated elapsedRealtime at render time, so adding the current time later
     * yields the elapsed milliseconds.
     */
    private Map<String, Long> pageCostMap = new HashMap<String, Long>();

    private String widgetId = Utils.makeWidgetId(this);

    /**
     * Every message uses what == 0; any message that arrives shows the arrow, so removing what ==
     * 0 cancels a pending show.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showArrow();
        }
    };
    /**
     * Built once on the first display and reused, so later shows keep the deltas computed from the
     * arrow's position at that time.
     */
    private TranslateAnimation arrowTranslateAnimation;

    public LNPageView(Context context) {
        super(context);
        // Schedules the hint arrow to appear one second after construction.
        showArrow(1000);
    }

    @Override
    public void applyProperties(List<LNProperty> properties) {
        JSONArray subViews = null;
        for (LNProperty property : properties) {
            if ("subviews".equals(property.getName())) {
                Object value = property.getValue();
                if (value instanceof JSONArray) {
                    subViews = (JSONArray) value;
                }
            } else if ("rootBackground".equals(property.getName())) {
                bgColor = property.getValueColor();
            }
        }
        if (subViews != null) {
            initViewPager(subViews);
        }
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public int getWidgetHeight() {
        // Zero means no height was set, so the device height is reported instead.
        return height == 0 ? Utils.deviceHeight() : height;
    }

    @Override
    public String getWidgetId() {
        return widgetId;
    }

    @Override
    public int getWidgetWidth() {
        return width == 0 ? Utils.deviceWidth() : width;
    }

    @Override
    public boolean interceptProperty(String propertyName) {
        // Only "subviews" is claimed, because applyProperties consumes it to build the pager.
        if (propertyName.equals("subviews")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onEvent(EventMessage event) {
        // 31000 is posted by a page widget when its content has loaded, for example
        // LNPanoramaView.onLoadFinish; ids not in pageIndexMap come from widgets other than pages
        // and are ignored.
        if (event.getId() == 31000) {
            Object obj = event.getMessage();
            if (obj instanceof LNWidget) {
                LNWidget widget = (LNWidget) obj;
                try {
                    String id = widget.getWidgetId();
                    if (pageIndexMap.containsKey(id)) {
                        int pageIndex = pageIndexMap.get(id);
                        // Stored value plus now gives the load time: rendered at 5000 ms, stored
                        // as -5000, finished at 5320 gives 320.
                        long cost = pageCostMap.get(id) + SystemClock.elapsedRealtime();
                        EventMessage message = EventMessage.makeEvent(30004);
                        message.setOtherMessage("pageIndex", pageIndex);
                        message.setOtherMessage("cost", cost);
                        EventController.find(this).postEvent(message);
                        Log.d(TAG, "onEvent -> page(index:" + pageIndex + ", id:" + id  + ") load finish, cost:" + cost + "ms");
                    }
                } catch (Throwable th) {
                    Log.e(TAG, th);
                }
            }
        } else if (event.getId() == 31001) {
            Object obj = event.getMessage();
            if (obj instanceof LNWidget) {
                LNWidget widget = (LNWidget) obj;
                try {
                    String id = widget.getWidgetId();
                    if (pageIndexMap.containsKey(id)) {
                        int pageIndex = pageIndexMap.get(id);
                        EventMessage message = EventMessage.makeEvent(30004);
                        message.setOtherMessage("pageIndex", pageIndex);
                        message.setOtherMessage("cost", -1);
                        EventController.find(this).postEvent(message);
                        Log.w(TAG, "onEvent -> page(index:" + pageIndex + ", id:" + id  + ") load failed");
                    }
                } catch (Throwable th) {
                    Log.e(TAG, th);
                }
            }
        } else if (event.getId() == 20002) {
            // Event 20002 snaps the pager back to the last selected page.
            viewPager.setCurrentPage(currentPage);
        }
        // Always returns false, even for the events handled above.
        return false;
    }

    @Override
    public void onPageScrolled(int currentPage, float currentPageOffset, int currentPageOffsetPixels) {
        Log.d(TAG, "onPageScrolled: " + currentPage + " positionOffset:" + currentPageOffset + " positionOffsetPixels:" + currentPageOffsetPixels);
    }

    @Override
    public void onPageScrolling(int offset) {
        Log.d(TAG, "onPageScrolling: " + offset);
        // Any scroll hides the arrow and cancels its pending show; it is rescheduled below unless
        // the end is reached.
        hideArrow();
        EventController.find(this).postEvent(EventMessage.makeEvent(30001, offset));
        boolean posEnd = false;
        if (isVertical()) {
            int bottom = viewPager.getChildAt(0).getBottom();
            int height = getHeight(); 
            // With a 10 px tolerance, content bottom 2000 and view height 800, an offset of 1190
            // counts as the end, since 1190 + 800 >= 1990.
            bottom -= 10; // 预留10px误差
            if (offset + height >= bottom) {
                posEnd = true;
            } else {
                posEnd = false;
            }
        } else {
            int right = viewPager.getChildAt(0).getRight();
            int width = getWidth();
            right -= 10; // 预留10px误差
            if (offset + width >= right) {
                posEnd = true;
            } else {
                posEnd = false;
            }
        }
        if (posEnd) {
            EventController.find(this).postEvent(EventMessage.makeEvent(30003));
        } else {
            // Not at the end, so the arrow reappears one second after the last scroll callback.
            showArrow(1000);
        }
    }

    @Override
    public void onPageSelected(int page) {
        Log.d(TAG, "onPageSelected: " + page);
        // Stored so that a later 20002 event can restore this page.
        currentPage = page;
        EventController.find(this).postEvent(EventMessage.makeEvent(30002, page));
    }

    @Override
    public void onPageTouchMove(boolean touchEnd, float offsetPercent) {
        // 30006 when the touch has ended, 30005 while it is still moving; both carry the offset
        // percentage and the orientation.
        EventMessage message = EventMessage.makeEvent(touchEnd ? 30006 : 30005, offsetPercent);
        message.setOtherMessage("pagerVertical", isVertical());
        EventController.find(this).postEvent(message);
    }

    @Override
    public void setWidgetHeight(int height) {
        this.height = height;
    }

    @Override
    public void setWidgetWidth(int width) {
        this.width = width;
    }

    private void hideArrow() {
        // Cancels a scheduled show as well as hiding an arrow already on screen.
        handler.removeMessages(0);
        if (arrow != null) {
            arrow.clearAnimation();
            arrow.setVisibility(View.INVISIBLE);
        }
    }

    private void initViewPager(JSONArray subViews) {
        if (isVertical()) {
            viewPager = new VerticalPageScrollView(getContext());
        } else {
            viewPager = new HorizontalPageScrollView(getContext());
        }
        ((View) viewPager).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Inserted at index 0 so that it is drawn beneath the arrow, which is added later.
        addView((View) viewPager, 0);
        viewPager.setAdapter(new MyPagerAdapter(subViews));
        // Page changes, scrolling and touch movement from the pager are routed back into this
        // view's callbacks.
        viewPager.setOnPageChangeListenr(this);
    }

    private boolean isVertical() {
        // Depends on applyRenderer having been called first.
        return renderer.isVertical();
    }

    private void showArrow(long delay) {
        // Replaces any earlier scheduled show, so repeated calls only push the moment back.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    private void showArrow() {
        // Created lazily the first time it is shown: an up arrow at bottom center for vertical
        // paging, a right arrow at right center for horizontal paging.
        if (arrow == null) {
            arrow = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (isVertical()) {
                arrow.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_up.png"));
                params.bottomMargin = (int) Utils.dpToPx(10);
                params.gravity = Gravity.CENTER | Gravity.BOTTOM;
            } else {
                arrow.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_right.png"));
                params.rightMargin = (int) Utils.dpToPx(10);
                params.gravity = Gravity.RIGHT | Gravity.CENTER;
            }
            arrow.setLayoutParams(params);
            addView(arrow);
        }
        arrow.setVisibility(View.VISIBLE);
        // Repeats forever, reversing every 500 ms, so the arrow moves back and forth 10 px along
        // the paging axis.
        if (arrowTranslateAnimation == null) {
            float curLeft = arrow.getX();
            float curTop = arrow.getY();
            if (isVertical()) {
                arrowTranslateAnimation = new TranslateAnimation(curLeft, curLeft, curTop - 5, curTop + 5);
            } else {
                arrowTranslateAnimation = new TranslateAnimation(curLeft - 5, curLeft + 5, curTop, curTop);
            }
            arrowTranslateAnimation.setRepeatCount(Animation.INFINITE);
            arrowTranslateAnimation.setRepeatMode(Animation.REVERSE);
            arrowTranslateAnimation.setDuration(500);
        }
        arrow.startAnimation(arrowTranslateAnimation);
    }

    public class MyPagerAdapter implements PagerAdapter {

        private JSONArray source;

        public MyPagerAdapter(JSONArray source) {
            this.source = source;
        }

        private LNRenderer renderer() {
            return renderer;
        }

        @Override
        public int getPageCount() {
            return source.length();
        }

        /**
         * Non-object entries produce a null page. Each call renders a new widget and overwrites
         * its entries in both maps, which starts the load timer that onEvent later reads.
         */
        @Override
        public View getPageView(int index) {
            JSONObject json = source.optJSONObject(index);
            if (json == null) {
                return null;
            }
            LNWidget widget = renderer().renderWidget(json, null);
            Log.d(TAG, "getPageView: " + index + ", pageId:" + widget.getWidgetId());
            pageIndexMap.put(widget.getWidgetId(), index);
            pageCostMap.put(widget.getWidgetId(), -SystemClock.elapsedRealtime());
            View pageView = (View) widget;
            ViewGroup retView = new FrameLayout(getContext());
            if (renderer().isVertical()) {
                Log.d(TAG, "getPageView(" + index + ") - pageView.height:" + widget.getWidgetHeight() + " deviceHeight:" + Utils.deviceHeight());
                // Pages shorter than the screen are padded to the full device height, so each page
                // fills at least one screen; taller pages wrap their content and scroll within it.
                if (widget.getWidgetHeight() < Utils.deviceHeight()) {
                    retView.setLayoutParams(new LinearLayout.LayoutParams(Utils.deviceWidth(), Utils.deviceHeight()));
                } else {
                    retView.setLayoutParams(new LinearLayout.LayoutParams(Utils.deviceWidth(), LayoutParams.WRAP_CONTENT));
                }
            } else {
                Log.d(TAG, "getPageView(" + index + ") - pageView.width:" + widget.getWidgetWidth() + " deviceWidth:" + Utils.deviceWidth());
                if (widget.getWidgetWidth() < Utils.deviceWidth()) {
                    retView.setLayoutParams(new LinearLayout.LayoutParams(Utils.deviceWidth(), Utils.deviceHeight()));
                } else {
                    retView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Utils.deviceHeight()));
                }
            }
            // The rootBackground colour fills the wrapper wherever the page does not cover it.
            retView.setBackgroundColor(bgColor);
            retView.addView(pageView);
            return retView;
        }
    }
}
