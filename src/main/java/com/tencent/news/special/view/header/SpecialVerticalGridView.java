/*
 * Shows a grid of special-page buttons and navigates when one is tapped. showSpecialButton drops
 * buttons that lack a title or URL and hides the view when none remain. Otherwise it stores the
 * channel and report item and attaches a GridAdapter. Taps come from CellClickListener into
 * jumpInternal, which builds a detail Item and Bundle. Matching links are routed directly with the
 * channel appended, and the rest go to the web detail page. jumpInternal depends on
 * showSpecialButton having stored the report item first.
 */
package com.tencent.news.special.view.header;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Buttons;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.search.GridLayout;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialVerticalGridView extends GridLayout {
    private static final int TEXT_TYPE = 0;
    private static final int IMG_TYPE = 1;

    /**
     * Created on the first non-empty showSpecialButton call and kept afterwards, so later calls
     * reattach the adapter built from that first filtered list.
     */
    private BaseAdapter mVerticalCellAdapter;
    /**
     * Package-visible so GridAdapter can build cells with it; set only in the three-argument
     * constructor, unless a redirector takes over.
     */
    Context mContext;
    /**
     * Read by CellClickListener after navigation; may be null, in which case only navigation
     * happens.
     */
    ItemClickCallback mClickCallBack;
    /**
     * Stored by showSpecialButton; jumpInternal writes the tapped button's title into it.
     */
    private Item mPageReportItem;
    private String mChannel;

    public interface ItemClickCallback {
        void onClick(int pos, View view);
    }

    /**
     * The shorter constructors delegate to the three-argument one, so their own redirector calls
     * run only after it has finished.
     */
    public SpecialVerticalGridView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9962, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public SpecialVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9962, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public SpecialVerticalGridView(Context context, AttributeSet attrs, int styleDefAttr) {
        super(context, attrs, styleDefAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9962, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(styleDefAttr)});
            return;
        }
        mContext = context;
    }

    private String appendParams(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9962, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, url);
        }
        // 附加当前频道号
        return UrlUtils.replaceQueryParam(url, "chlid", mChannel);
    }

    final void jumpInternal(Buttons btn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9962, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, btn);
            return;
        }
        if (btn == null) {
            return;
        }
        // The button URL serves as both the share URL and the page URL, so the opened page can
        // share what it shows.
        Item btnItem = new Item();
        btnItem.setShareUrl(btn.getUrl());
        btnItem.setShareContent(btn.getShareAbstract());
        btnItem.setShareTitle(btn.getShareTitle());
        btnItem.setShareImg(btn.getSharePic());
        btnItem.setUrl(btn.getUrl());

        Bundle bundle = new Bundle();
        bundle.putParcelable("com.tencent.news.detail", btnItem);
        bundle.putString("com.tencent.news.newsdetail", btn.getTitle());

        // The formatted URL is what gets parsed here and, in the direct branch, what gets routed.
        final String scheme = StringUtil.formatUrl(btn.getUrl());
        Uri uri = Uri.parse(scheme);
        // getHost returns null for a URL without an authority, which is why the check below guards
        // against null.
        String host = uri.getHost();

        // 指定域名或qqnews协议直接按链接路由，其余走web详情页
        if ((host != null && host.startsWith("view.portal.example")) || "qqnews".equalsIgnoreCase(uri.getScheme())) {
            // Only this branch appends the channel. Both branches attach the same bundle, so the
            // target always receives the Item and the title.
            String realUrl = appendParams(scheme);
            RouterFacade.requestFromString(mContext, realUrl)
                    .withBundle(bundle)
                    .navigate();
        } else {
            // The route string is fixed, so the web detail page learns the link only from the Item
            // in the bundle.
            RouterFacade.requestFromString(mContext, "/newsdetail/web/item/detail")
                    .withBundle(bundle)
                    .navigate();
        }

        // Runs after the navigation request and needs a report item stored by showSpecialButton.
        mPageReportItem.setTitle(btn.getTitle());
    }

    /**
     * The callback runs after navigation on each tap; passing null turns it off.
     */
    public void setItemClickCallBack(ItemClickCallback clickCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9962, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, clickCallback);
            return;
        }
        mClickCallBack = clickCallback;
    }

    public void showSpecialButton(List<Buttons> list, String channel, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9962, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, list, channel, item);
            return;
        }
        List<Buttons> tmpList = filterIllegalData(list);
        // A null list, an empty list, or one where every button is filtered out hides the grid and
        // leaves the stored channel and report item as they were.
        if (CollectionUtils.isEmpty(tmpList)) {
            ViewUtils.setVisibilityValue(this, View.GONE);
            return;
        }
        mChannel = channel;
        mPageReportItem = item;
        ViewUtils.setVisibilityValue(this, View.VISIBLE);
        // Built only once, so a later call with a different list still shows the first one.
        if (mVerticalCellAdapter == null) {
            mVerticalCellAdapter = new GridAdapter(this, tmpList);
        }
        setAdapter(mVerticalCellAdapter);
    }

    /**
     * Keeps, in order, the buttons whose title and URL are both non-empty. For example, [A with
     * url u, empty title with url v, B with no url] becomes [A], and a null input gives an empty
     * list.
     */
    private List<Buttons> filterIllegalData(List<Buttons> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9962, (short) 6);
        if (redirector != null) {
            return (List<Buttons>) redirector.redirect((short) 6, this, list);
        }
        List<Buttons> tmpList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).getTitle()) && !TextUtils.isEmpty(list.get(i).getUrl())) {
                    tmpList.add(list.get(i));
                }
            }
        }
        return tmpList;
    }
}
