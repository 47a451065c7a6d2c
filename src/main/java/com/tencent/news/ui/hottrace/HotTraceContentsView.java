/*
 * Shows an item's hot-trace strings in a single-line marquee beside a circle view, playing a
 * Lottie animation as entries are shown. Construction inflates the layout and attaches a
 * TitleItemAdapter to the marquee once. setData then filters the item's strings and toggles
 * visibility, and when any strings remain it feeds them to the adapter through setLine2Text.
 * onListShow and onListHide start and pause the marquee. Each method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the method hands the call to it and
 * skips its own body.
 */
package com.tencent.news.ui.hottrace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.hot.HotLayoutIds;
import com.tencent.news.hot.HotViewIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.adapter.TitleItemAdapter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.TextMarqueeView;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

import rx.functions.Action2;
import rx.functions.Func1;

public class HotTraceContentsView extends RelativeLayout {
    /**
     * Loaded from the URL that LottieUrls supplies, and played once each time the marquee reports
     * a shown item with a true flag.
     */
    private LottieAnimationView mCircleAnim;
    private TextMarqueeView mLine2;
    /**
     * Created once in setMarqueeView and kept for the view's life; each setData call only replaces
     * its data.
     */
    private TitleItemAdapter mMarqueeAdapter;
    private View mLeftCircle;

    public HotTraceContentsView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Inflates into this view itself, so the findViewById lookups below search the inflated
        // children; getLayoutRes is public and decides which layout is used.
        LayoutInflater.from(getContext()).inflate(getLayoutRes(), this);
        this.mLeftCircle = findViewById(HotViewIds.leftCircle);
        this.mLine2 = (TextMarqueeView) findViewById(HotViewIds.line2);
        // Must come after the lookup of mLine2, because setMarqueeView attaches the adapter to it;
        // mCircleAnim is found afterwards and is first used in setLine2Text.
        setMarqueeView();
        this.mCircleAnim = (LottieAnimationView) findViewById(HotViewIds.circleAnim);
    }

    private void setLine2Text(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, list);
            return;
        }
        // Each string becomes a new Item whose id and title are both that string, so two equal
        // strings produce two Items with the same id.
        this.mMarqueeAdapter.setData(ListItemUtils.mapList(list, new Func1<String, Item>() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9450, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, HotTraceContentsView.this);
                }
            }

            @Override
            public Item call(String str) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9450, (short) 3);
                return innerRedirector != null ? (Item) innerRedirector.redirect((short) 3, this, str) : item(str);
            }

            public Item item(String str) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9450, (short) 2);
                if (innerRedirector != null) {
                    return (Item) innerRedirector.redirect((short) 2, this, str);
                }
                Item item = new Item();
                item.setId(str);
                item.setTitle(str);
                return item;
            }
        }));
        // Started after the data is set, so the marquee runs over the new entries.
        this.mLine2.start();
        this.mLine2.setOnItemShowListener(new Action2<Integer, Boolean>() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9451, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, HotTraceContentsView.this);
                }
            }

            @Override
            public void call(Integer num, Boolean bool) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9451, (short) 3);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 3, this, num, bool);
                } else {
                    onItemShown(num, bool);
                }
            }

            public void onItemShown(Integer num, Boolean bool) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9451, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this, num, bool);
                } else if (bool.booleanValue()) {
                    HotTraceContentsView.this.mCircleAnim.playAnimation();
                }
            }
        });
        // A repeat count of zero plays the animation a single time for each playAnimation call.
        this.mCircleAnim.setRepeatCount(0);
        this.mCircleAnim.setAnimationFromUrl(LottieUrls.getHotTraceLottie());
    }

    private void setMarqueeView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Runs once during init; the adapter starts empty and is filled later by setLine2Text.
        TitleItemAdapter marqueeAdapter = new TitleItemAdapter();
        this.mMarqueeAdapter = marqueeAdapter;
        this.mLine2.setAdapter(marqueeAdapter);
        this.mLine2.setSingleLine();
        this.mLine2.enableRandomPosition(false);
    }

    @LayoutRes
    public int getLayoutRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 6);
        // Returns HotLayoutIds.hotTraceContentsView unless a redirector supplies another id; init
        // reads it during construction.
        return redirector != null ? ((Integer) redirector.redirect((short) 6, this)).intValue() : HotLayoutIds.hotTraceContentsView;
    }

    public void onListHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
        } else {
            // Only pauses the marquee; the adapter data and the listener are left as they are, so
            // onListShow only has to call start again.
            this.mLine2.pause();
        }
    }

    public void onListShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        } else {
            this.mLine2.start();
        }
    }

    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // A null item returns early and leaves the visibility and marquee content from the
        // previous call unchanged.
        if (item == null) {
            return;
        }
        // The list belongs to the item, so the filtering below changes the item's own data; a
        // later setData call with the same item sees the already filtered list.
        List<String> hotTraceContents = item.getHotTraceContents();
        // Entries without text are removed from hotTraceContents in place.
        final Func1<String, Boolean> keepFilter = new Func1<String, Boolean>() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9449, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, HotTraceContentsView.this);
                }
            }

            @Override
            public Boolean call(String str) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9449, (short) 3);
                return innerRedirector != null ? (Boolean) innerRedirector.redirect((short) 3, this, str) : hasContent(str);
            }

            public Boolean hasContent(String str) {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(9449, (short) 2);
                return innerRedirector != null ? (Boolean) innerRedirector.redirect((short) 2, this, str) : Boolean.valueOf(!StringUtil.isBlank(str));
            }
        };
        // The lambda negates keepFilter, so removeAllMatching drops exactly the entries keepFilter
        // rejects; keepFilter checks its own redirector keys on each call.
        ListItemUtils.removeAllMatching(hotTraceContents, str -> !keepFilter.call(str));
        // With nothing left, both the circle and the marquee are hidden, and the adapter keeps
        // whatever data it held before. For example, a list holding only blank strings ends up
        // empty and hides both views.
        if (CollectionUtils.isEmpty(hotTraceContents)) {
            ViewUtils.setVisible(this.mLeftCircle, false);
            ViewUtils.setVisible(this.mLine2, false);
            return;
        }
        // Both views are shown again here, because an earlier call with an empty list may have
        // hidden them.
        ViewUtils.setVisible(this.mLeftCircle, true);
        ViewUtils.setVisible(this.mLine2, true);
        setLine2Text(hotTraceContents);
    }

    /**
     * Like the other constructors, this runs init unless a redirector takes the call.
     */
    public HotTraceContentsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public HotTraceContentsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9452, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}
