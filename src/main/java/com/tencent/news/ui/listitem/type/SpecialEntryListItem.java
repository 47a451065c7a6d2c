/*
 * A detail-page cell that shows a link to a related special-topic item and opens that item when
 * tapped. bindDetailItem pulls the entrance item out of the detail's relate module and stores it
 * in the inherited item field. It then builds one styled line: a bold, theme-coloured subtitle, a
 * dot separator, the title chosen by SpecialTitleHelper, and a trailing icon. A click listener on
 * the container reads that same field when tapped and routes to it through jumpToSpecialEntry.
 * Every method first checks PatchRedirectCenter (class ids 15474 to 15476) and delegates when a
 * redirector exists.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.LayoutResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.view.OffsetImageSpan;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class SpecialEntryListItem extends NewsDetailListViewItem {

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15476, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            DimenUtils.getDimenPx(ResourceIds.resId096);
        }
    }

    /**
     * Looked up once in the constructor and left null when container is null.
     */
    public TextView detailTextView;
    public ViewGroup entryContainer;

    public SpecialEntryListItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15476, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Both views are resolved from the inflated container, so they stay null if the parent
        // produced no container.
        if (container != null) {
            detailTextView = container.findViewById(ResIds.r9);
            entryContainer = container.findViewById(ResIds.J3);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15476, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return ResourceIdBlockA.resIdB002;
    }

    @Override
    public void bindDetailItem(NewsDetailItem detaiItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15476, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, detaiItem);
            return;
        }
        // The parent binding runs before the null check, so a null detail still reaches the parent
        // before this method returns.
        super.bindDetailItem(detaiItem);
        if (detaiItem == null) {
            return;
        }
        // Overwrites the inherited item field, which getSpecialTitleText and the click listener
        // read later, so it must be assigned before the title is built.
        item = getSpecialEntranceItem(detaiItem);
        if (item == null) {
            return;
        }
        // The subtitle is never empty: getSubTitleText falls back to a fixed label when the item
        // has none.
        String subTitle = getSubTitleText(item);
        String title = getSpecialTitleText();

        // In debug builds with the switch on, pad the title with filler text
        boolean mockdata = AppUtil.isDebugMode() && RedPacketSp.isDebugMode();
        if (mockdata) {
            title += "\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5";
        }

        // The colour and bold spans cover exactly [0, subTitle.length()), so only the subtitle is
        // styled; the separator and title appended after it keep the default look because the
        // spans are exclusive at both ends.
        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(subTitle);
        sp.setSpan(
                new ForegroundColorSpan(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub13)),
                0,
                subTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                subTitle.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.append(" · ");
        sp.append(title);

        // A single space is appended as a placeholder for the icon. For subtitle "AB" and title
        // "XYZ", the text is "AB · XYZ" of length 8, so beforeIcon is 8, afterIcon is 9, and the
        // ImageSpan replaces only that one space.
        int beforeIcon = sp.length();
        sp.append(" ");
        int afterIcon = sp.length();
        Drawable drawable = SkinHelper.getDrawableRes(LayoutResIds.layout23);
        // Bounds are set to the intrinsic size because a Drawable starts with empty bounds, and an
        // ImageSpan measures and draws using those bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        OffsetImageSpan imageSpan = new OffsetImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        sp.setSpan(imageSpan, beforeIcon, afterIcon, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        detailTextView.setText(sp);
        if (entryContainer != null) {
            // A new listener replaces the old one on each bind. Inside it, item refers to the
            // outer field, so a tap opens whatever item the last bind stored.
            entryContainer.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15474, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, SpecialEntryListItem.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15474, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    // The navigation is bracketed by the collector's before and after click hooks,
                    // so the report wraps the jump.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    jumpToSpecialEntry(item);
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    public void jumpToSpecialEntry(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15476, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item);
            return;
        }
        // The context type is tagged on the item before the router request is built from it.
        ListContextInfoBinder.setContextType2("speicalEntry", item);
        // The request is built from the host context, the item, this cell's listKey and the item's
        // title, then started immediately with go().
        RouterFacade.buildItemRequest(context, item, listKey, item.getTitle(), 0).go();
    }

    @Nullable
    public Item getSpecialEntranceItem(@NonNull NewsDetailItem detaiItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15476, (short) 4);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 4, this, detaiItem);
        }
        // Returns null when the detail has no relate module or that module has no entrance item,
        // which makes bindDetailItem stop early.
        NewsDetailRelateModule relateModule = detaiItem.mRelateModule;
        if (relateModule != null && relateModule.specialEntranceListItem != null) {
            return relateModule.specialEntranceListItem;
        }
        return null;
    }

    public String getSubTitleText(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15476, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, item);
        }
        if (StringUtil.isEmpty(item.getSubTitle())) {
            return "专题";
        } else {
            return item.getSubTitle();
        }
    }

    public String getSpecialTitleText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15476, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Reads the item field, so it reflects whatever bindDetailItem last assigned.
        return SpecialTitleHelper.getDisplayTitle(item);
    }

    /**
     * Picks the special title of an item, falling back to its plain title.
     */
    public static class SpecialTitleHelper {

        public static String getDisplayTitle(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15475, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, item);
            }
            // A null item gives an empty string; otherwise the special title is used, with the
            // plain title as fallback when it is empty.
            if (item == null) {
                return "";
            }
            String title = item.getSpecialTitle();
            if (StringUtil.isEmpty(title)) {
                title = item.getTitle();
            }
            return title;
        }

    }

}
