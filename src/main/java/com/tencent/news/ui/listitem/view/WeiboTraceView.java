/*
 * A row that shows one WeiboTraceEntry as an optional image or text label followed by the item
 * title, and that opens the item when tapped. Construction inflates the layout into this view and
 * looks up its children. setData hides the whole row when the entry, its item or its title is
 * missing. Otherwise it reports an exposure, configures the label according to its type, prefixes
 * the title with a dot when a label counts, and installs a click listener that routes to the item.
 * The methods and the click listener first consult PatchRedirectCenter under id 15570 and defer to
 * any redirector it returns.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.model.pojo.WeiboTraceEntry;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.auto.ListExposureReporter;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.LayoutInflaterUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Locale;

public class WeiboTraceView extends LinearLayout {

    private AsyncImageView mLogo;
    private TextView mLogoDesc;
    private TextView mTitleView;

    public WeiboTraceView(Context context) {
        // Chains to the three-argument constructor, which runs init, so this redirector check only
        // happens after the view is already built.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15570, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiboTraceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15570, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WeiboTraceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15570, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        // init runs only when no redirector took the call, and the child view fields stay null
        // otherwise.
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15570, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Inflation must come before the findViewById lookups below, because those lookups find
        // the children inside this view.
        LayoutInflaterUtils.inflateAttached(context, NewsListResourceIds.weiboTraceLayout, this, true);

        mTitleView = (TextView) findViewById(ResIds.titleText);
        mLogo = (AsyncImageView) findViewById(ResIds.logoImage);
        mLogoDesc = (TextView) findViewById(ResIds.logoDesc);
        // extraText is made non-clickable so it does not consume taps meant for the row's own
        // listener.
        ViewUtils.setClickableValue((TextView) findViewById(ListResourceIds.extraText), false);
    }

    public void setData(WeiboTraceEntry entry, String channelKey, int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15570, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, entry, channelKey, Integer.valueOf(pos)});
            return;
        }
        Item item = WeiboTraceEntry.safeGetItem(entry);
        // The row is shown only when the entry, its item and a non-empty title all exist.
        // Otherwise it is gone and nothing else is bound or reported.
        boolean dataValid = entry != null && item != null && !StringUtil.isEmpty(ItemStaticMethod.safeGetTitle(item));
        ViewUtils.setVisibleOrGone(this, dataValid);

        if (!dataValid) {
            return;
        }
        new ListExposureReporter().reportExposure(this, item);

        ListItemLeftBottomLabel label = WeiboTraceEntry.safeGetLabel(entry);
        boolean hasLogo = false;
        boolean isText = false;
        // Both label views start hidden on every bind, so a reused row does not keep the previous
        // entry's label.
        ViewUtils.setVisibleOrGone(mLogo, false);
        ViewUtils.setVisibleOrGone(mLogoDesc, false);
        if (label != null) {
            // A logo counts only when both the day and night image URLs are set. The image is
            // still loaded and sized from the dp values, but it stays hidden otherwise.
            hasLogo = !StringUtil.isEmpty(label.getImgUrl()) && !StringUtil.isEmpty(label.getNightImgUrl());
            isText = !StringUtil.isEmpty(label.getWord());
            SkinHelper.loadImageWithDefault(mLogo, label.getImgUrl(), label.getNightImgUrl(), 0);
            ViewUtils.setWidthValue(mLogo, DimenUtils.dp2px(label.getImgWidth()));
            ViewUtils.setHeightValueLp(mLogo, DimenUtils.dp2px(label.getImgHeight()));
            ViewUtils.setVisibleOrGone(mLogo, hasLogo);

            // Type 2 keeps the text hidden. Type 9 shows the text label. Any other type leaves the
            // image visibility set above but clears both flags, so the title gets no dot.
            if (label.getType() == 2) {
                ViewUtils.setVisibleOrGone(mLogoDesc, false);
            } else if (label.getType() == 9) {
                ViewUtils.setVisibleOrGone(mLogoDesc, true);
                // Custom colours apply only when both the day and night values pass
                // StringUtil.hasHost. A value that Color.parseColor rejects is ignored, leaving
                // the current colours in place.
                if (StringUtil.hasHost(label.getColor()) && StringUtil.hasHost(label.getNightColor())) {
                    try {
                        SkinHelper.setTextColors(mLogoDesc, Color.parseColor(label.getColor()),  Color.parseColor(label.getNightColor()));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                ViewUtils.setTextOrGone(mLogoDesc, label.getWord());
            } else {
                hasLogo = false;
                isText = false;
            }
        }

        // Example: a counted label and the title "News" give "・News". Without a counted label, the
        // title is used unchanged.
        String title = String.format(Locale.CHINA, hasLogo || isText ? "・%s" : "%s", ItemStaticMethod.safeGetTitle(item));
        ViewUtils.setTextValue(mTitleView, title);
        // The listener captures the item, channelKey, the formatted title and pos from this bind,
        // so navigation uses exactly what the row shows.
        ViewUtils.setClickListenerSafe(this, v -> {
            IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(15570, (short) 6);
            if (clickRedirector != null) {
                clickRedirector.redirect((short) 6, item, channelKey, title, Integer.valueOf(pos), v);
                return;
            }
            // Router navigation is bracketed by the EventCollector before-click and after-click
            // hooks.
            EventCollector.getInstance().onViewClickedBefore(v);
            RouterFacade.buildItemRequest(v.getContext(), item, channelKey, title, pos).navigate();
            EventCollector.getInstance().onViewClicked(v);
        });
    }
}
