/*
 * Header bar above a video's comment list, made of a title with an optional count, a close button,
 * a divider and an optional related-search row. refreshRelateSearchHeader drives the related row:
 * it stores the keyword in mRelateSearchText, shows or hides the row, moves the divider, and sets
 * a click that opens a route. The exposure methods later read that stored keyword for reporting. A
 * close click dispatches the configurable closeEvent through the dispatcher accepted by
 * setEventDispatcher, then calls the caller's listener. Each member first asks for a redirector
 * under class id 16802 and a member index, and hands the call over when one exists.
 */
package com.tencent.news.kkvideo.detail.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.font.api.service.FontRenderService;
import com.tencent.news.handy.dispatcher.EventDispatcher2;
import com.tencent.news.handy.event.HandyEvent;
import com.tencent.news.handy.event.HandyEventKt;
import com.tencent.news.kkvideo.shortvideo.handy.HandyEventListener;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.api.VideoLayoutResIds;
import com.tencent.news.video.relate.core.RelateItemData;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

/**
 * Implements HandyEventListener so an EventDispatcher2 can be attached through setEventDispatcher.
 */
public class VideoDetailCommentHeader extends FrameLayout implements HandyEventListener {
    private RelativeLayout allCommentLayout;
    /**
     * Name of the event dispatched on close. Each constructor sets it to "hide_sub_page", and
     * setCloseEvent replaces it.
     */
    private String closeEvent;
    /**
     * Stays null until setEventDispatcher accepts a dispatcher whose component type matches this
     * view.
     */
    private EventDispatcher2<?> dispacher;
    private View divider;
    /**
     * Keyword shown in the related-search row, or null after a refresh with no usable data. Both
     * exposure paths read it.
     */
    private String mRelateSearchText;
    private TextView relateSearchContent;
    private RelativeLayout relateSearchLayout;
    private LinearLayout relateSearchTextLayout;
    private TextView relateSearchTitle;
    private ImageView close;
    private TextView title;

    /**
     * Like the other two constructors, this sets the default close event before init, so the
     * default holds even if no setter is ever called.
     */
    public VideoDetailCommentHeader(@NonNull Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        this.closeEvent = "hide_sub_page";
        init(context);
    }

    /**
     * Builds a fresh HashMap on every call, so callers can add keys such as search_keyword without
     * touching maps handed out earlier. All three keys carry the same value, "everyone_search".
     */
    private Map<String, Object> createSearchParams() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 16);
        if (iPatchRedirector != null) {
            return (Map) iPatchRedirector.redirect((short) 16, (Object) this);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("search_cell_type", "everyone_search");
        hashMap.put("search_start_from", "everyone_search");
        hashMap.put("search_query_from", "everyone_search");
        return hashMap;
    }

    /**
     * Fills the auto-report builder with the fixed search params now and supplies the keyword as a
     * dynamic lambda. The keyword is therefore read from mRelateSearchText when the reporter
     * invokes that lambda, not when exposure is registered. Returns Unit because the caller is a
     * Kotlin function type.
     */
    private Unit fillRelateSearchReportParams(ElementReporter.ElementReporterBuilder autoReportParams) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 21);
        if (iPatchRedirector != null) {
            return (Unit) iPatchRedirector.redirect((short) 21, (Object) this, (Object) autoReportParams);
        }
        autoReportParams.putParams(createSearchParams());
        autoReportParams.setDynamicParams(() -> buildRelateSearchKeywordParams());
        return Unit.INSTANCE;
    }

    /**
     * Wraps the current keyword under search_keyword; the value is null if the last refresh had no
     * related data.
     */
    private Map buildRelateSearchKeywordParams() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 22);
        if (iPatchRedirector != null) {
            return (Map) iPatchRedirector.redirect((short) 22, (Object) this);
        }
        return new MapBuilder().put("search_keyword", this.mRelateSearchText).getParams();
    }

    /**
     * Static, so the click lambda captures only the context and the data, not the header. The
     * EventCollector calls bracket the navigation so click tracking sees the view before and after
     * the route runs. The route string is the data's button text value, resolved through
     * RouterFacade.
     */
    private static void openRelateSearch(Context context, RelateItemData relateItemData, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 20);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 20, context, relateItemData, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        RouterFacade.requestFromString(context, relateItemData.getButtonTextValue()).navigate();
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * The close event goes to the dispatcher before the caller's listener runs, and both happen
     * inside the EventCollector click bracket. The dispatcher may still be null if
     * setEventDispatcher never accepted one.
     */
    private void onCloseClicked(View.OnClickListener onClickListener, View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 23);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 23, this, onClickListener, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        HandyEventKt.dispatchEvent(HandyEventKt.createEvent(this.closeEvent), this.dispacher);
        onClickListener.onClick(view);
        EventCollector.getInstance().onViewClicked(view);
    }

    // Spans the appended count (after the title text) with the font service's span.
    private static void applyCountFontSpan(SpannableString spannableString, String str, String str2, FontRenderService fontRenderService) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 24);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 24, spannableString, str, str2, fontRenderService);
        } else {
            // Example: str "Comments" with count 12 gives str2 "Comments12", so the span covers
            // indices 8 to 10. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(fontRenderService.createSpan(), str.length(), str2.length(), 17);
        }
    }

    private void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) context);
            return;
        }
        // Inflates with this view as the root, so the layout's children attach directly to this
        // FrameLayout and the lookups below search them.
        LayoutInflater.from(context).inflate(VideoResIds.videoResId58, this);
        this.title = (TextView) findViewById(ResIds.title);
        this.close = (ImageView) findViewById(VideoResourceIds.resId257);
        this.divider = findViewById(ResIds.divider);
        this.relateSearchLayout = (RelativeLayout) findViewById(VideoResourceIds.resId130);
        this.relateSearchTextLayout = (LinearLayout) findViewById(VideoResourceIds.resId132);
        this.relateSearchTitle = (TextView) findViewById(VideoResourceIds.resId133);
        this.relateSearchContent = (TextView) findViewById(VideoResourceIds.resId131);
        this.allCommentLayout = (RelativeLayout) findViewById(VideoResourceIds.resId070);
        // Being clickable, the header consumes touches on its empty space instead of letting them
        // fall through to views behind it.
        setClickable(true);
    }

    public void applyTheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this);
            return;
        }
        // Both titles share attrGroup4Sub6, while the keyword text uses attrGroup4Sub13;
        // SkinHelper binds each view to its skin attribute rather than to a fixed colour.
        SkinHelper.setTextColorRes(this.title, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(this.relateSearchTitle, AttrRes2.attrGroup4Sub6);
        SkinHelper.setImageViewRes(this.close, VideoLayoutResIds.adCellLayoutId);
        SkinHelper.setViewBackgroundRes(this.divider, AttrRes2.attrGroup2Sub8);
        SkinHelper.setTextColorRes(this.relateSearchContent, AttrRes2.attrGroup4Sub13);
    }

    public void autoReportRelateSearch() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, (Object) this);
        } else {
            // Registers a one-time exposure of the related-search text row as em_item_search. Its
            // params are supplied by fillRelateSearchReportParams, so the keyword is picked up
            // when the report is built.
            AutoReportKt.reportExposureOnce(this.relateSearchTextLayout, "em_item_search", false, autoReportParams -> fillRelateSearchReportParams(autoReportParams));
        }
    }

    public void hideRelateHeader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
            return;
        }
        // The cast requires the divider's parent to be a RelativeLayout. Rule 8 is ALIGN_BOTTOM,
        // so the divider's bottom lines up with the all-comments row. addRule overwrites any
        // earlier anchor for the same rule, so switching between show and hide never stacks rules.
        // setLayoutParams reapplies the changed params so a new layout pass uses them.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.divider.getLayoutParams();
        layoutParams.addRule(8, this.allCommentLayout.getId());
        this.divider.setLayoutParams(layoutParams);
        // 8 is View.GONE, so the hidden row takes no space and the divider anchor above stays
        // valid.
        ViewUtils.setVisibilityValue(this.relateSearchLayout, 8);
    }

    public void refreshRelateSearchHeader(Context context, RelateItemData relateItemData) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19, (Object) this, (Object) context, (Object) relateItemData);
            return;
        }
        // Null data and a null title both hide the row. The keyword is reset to null so
        // relateWordExposure skips reporting a stale term.
        if (relateItemData == null || relateItemData.getTitle() == null) {
            hideRelateHeader();
            this.mRelateSearchText = null;
            return;
        }
        // The keyword is stored before the row is shown, so later exposure reports and the dynamic
        // report params see the new term.
        this.mRelateSearchText = relateItemData.getTitle().toString();
        showRelateHeader();
        setRelateSearchText(this.mRelateSearchText);
        // The lambda captures this call's context and data; a later refresh replaces the listener
        // with new captures. Null data returns early above, so openRelateSearch always gets
        // non-null data.
        setRelateSearchClick(view -> openRelateSearch(context, relateItemData, view));
    }

    public void relateWordExposure() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, (Object) this);
            return;
        }
        // Reports only while a keyword is set; search_keyword is added to a fresh params map, so
        // the shared defaults stay as they are.
        if (this.mRelateSearchText != null) {
            Map<String, Object> createSearchParams = createSearchParams();
            createSearchParams.put("search_keyword", this.mRelateSearchText);
            ElementReporter.reportExposure(this.relateSearchTextLayout, createSearchParams);
        }
    }

    public void setCloseCallback(View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this, (Object) onClickListener);
        } else {
            // Wraps the listener so every close click dispatches closeEvent first; calling this
            // again replaces the previous wrapper on the close view.
            this.close.setOnClickListener(view -> onCloseClicked(onClickListener, view));
        }
    }

    public void setCloseEvent(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this, (Object) str);
        } else {
            // Read at click time, so a new name applies from the next close click without
            // registering the callback again.
            this.closeEvent = str;
        }
    }

    @Override
    public void setEventDispatcher(@NonNull EventDispatcher2<?> eventDispatcher2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, (Object) this, (Object) eventDispatcher2);
        } else if (eventDispatcher2.getComponentType().isInstance(this)) {
            this.dispacher = eventDispatcher2;
        }
    }

    public void setRelateSearchClick(View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this, (Object) onClickListener);
        } else if (onClickListener != null) {
            this.relateSearchTextLayout.setOnClickListener(onClickListener);
        }
    }

    public void setRelateSearchText(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) str);
        } else {
            // Sets only the keyword text; the row's visibility is handled by showRelateHeader and
            // hideRelateHeader.
            ViewUtils.setTextValue(this.relateSearchContent, str);
        }
    }

    public void setTitle(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) str);
        } else {
            // The NORMAL buffer sets a plain title with no count, replacing any spannable text
            // left by the two-argument setTitle.
            ViewUtils.setTextWithType(this.title, str, TextView.BufferType.NORMAL);
        }
    }

    public void showRelateHeader() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this);
            return;
        }
        // Mirror of hideRelateHeader: ALIGN_BOTTOM now points at the related-search row, so the
        // divider's bottom edge meets that row's bottom edge. Visibility 0 is View.VISIBLE.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.divider.getLayoutParams();
        layoutParams.addRule(8, this.relateSearchLayout.getId());
        this.divider.setLayoutParams(layoutParams);
        ViewUtils.setVisibilityValue(this.relateSearchLayout, 0);
    }

    /**
     * Same defaults as the one-argument constructor: "hide_sub_page" as the close event, then
     * init.
     */
    public VideoDetailCommentHeader(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.closeEvent = "hide_sub_page";
        init(context);
    }

    public void setTitle(String str, long j) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, new Object[]{this, str, Long.valueOf(j)});
        } else if (!TextUtils.isEmpty(str)) {
            String str2 = str + j;
            TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
            SpannableString spannableString = new SpannableString(str2);
            // The font span is added only inside the service callback. The title is set right
            // afterwards with the SPANNABLE buffer type, whether or not a span was applied.
            Services.callMayNull(FontRenderService.class, fontRenderService -> applyCountFontSpan(spannableString, str, str2, fontRenderService));
            ViewUtils.setTextWithType(this.title, spannableString, bufferType);
        }
    }

    @Override
    public void onEvent(@NonNull HandyEvent<?> handyEvent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, (Object) this, (Object) handyEvent);
        }
    }

    /**
     * Same initialisation as the other constructors, with the caller's default style attribute
     * passed to FrameLayout.
     */
    public VideoDetailCommentHeader(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16802, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.closeEvent = "hide_sub_page";
        init(context);
    }
}
