/*
 * Left-hand timeline column of a hot-trace list item: a dashed line above, a dashed line below and
 * a node between them, each shown or hidden per Item. The three-argument constructor inflates the
 * layout into this view and caches the children through init. The other two constructors chain to
 * it, so their redirect lookups run only after init. setData decides the two line segments from
 * section flags stored as sig values on the item, then setNodeData decides the node.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 热点追踪左侧时间模块
 */
public class HotTraceLeftTimeLineView extends RelativeLayout {
    /**
     * Node container; hidden when the item carries a trace publish time.
     */
    private ViewGroup imgNode;
    /**
     * Only its text appearance is changed, to pick the small or normal node spacing.
     */
    private TextView imgNodeSpace;
    private ImageView hotTraceNode;
    private VerticalDashLineView topTimeline;
    private VerticalDashLineView bottomTimeline;

    public HotTraceLeftTimeLineView(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28041, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public HotTraceLeftTimeLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28041, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public HotTraceLeftTimeLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28041, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28041, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        LayoutInflater.from(context).inflate(ListResourceIds.hot_trace_left_timeline_layout, this, true);
        imgNode = findViewById(NewsListResourceIds.item_img_node);
        imgNodeSpace = findViewById(NewsListResourceIds.item_img_node_space);
        hotTraceNode = findViewById(NewsListResourceIds.hot_traces_node);
        topTimeline = findViewById(NewsListResourceIds.item_timeline_top);
        bottomTimeline = findViewById(NewsListResourceIds.item_timeline_bottom);
    }

    private void setNodeData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28041, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item);
            return;
        }
        // Either source of a trace publish time is enough to hide the node: the classifier check
        // or a non-empty getTracePubTime.
        if (ItemClassifier.hasTracePubTime(item) || !StringUtil.isEmpty(item.getTracePubTime())) {
            // 时间,或者图标存在,就隐藏节点,
            ViewUtils.setVisibleOrGone(imgNode, false);
        } else {
            ViewUtils.setVisibleOrGone(imgNode, true);
            // Weibo and square hot-star items get the small node-space dimension; every other item
            // gets the normal one.
            if (item.isWeiBo() || item.isSquareHotStar()){
                //图标替换成小点
                SkinHelper.setTextAppearanceRes(imgNodeSpace, DimenUtils.getDimensionPixelSize(ResourceIds.hot_trace_node_space_small));
            }else {
                //图标替换成圆点,占位
                SkinHelper.setTextAppearanceRes(imgNodeSpace, DimenUtils.getDimensionPixelSize(ResourceIds.hot_trace_node_space_normal));
            }
        }
        // Runs in both branches, so each bind sets the node icon background through the skin
        // helper.
        SkinHelper.setViewBackgroundRes(hotTraceNode, ResIdsPrimary.hot_trace_node_icon); //热点追踪节点
    }

    public void setData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28041, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item);
            return;
        }
        boolean isItemFirst = item.hasSigValue("section_first_item");
        // The top segment is gone only for the first item of a section.
        ViewUtils.setVisibleOrGone(topTimeline, !isItemFirst);

        boolean isItemLast = item.hasSigValue("section_last_item");
        boolean hasCollapsed = item.hasSigValue("hot_trac_has_collapse");
        // Example: a last item without the collapse flag keeps its bottom line (true && false is
        // false), and so does a collapsed item that is not last; only a last item with the flag
        // loses it.
        boolean noGone = isItemLast && hasCollapsed; //只有末尾的item,并且有折叠的,底线才消失
        ViewUtils.setVisibleOrGone(bottomTimeline, !noGone);
        setNodeData(item);

    }
}
