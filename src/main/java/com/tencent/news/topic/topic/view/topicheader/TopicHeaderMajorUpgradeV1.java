/*
 * A FrameLayout topic header that inflates its layout into itself at construction and keeps
 * references to the focus button, user root, channel bar, title, bottom image and tag bar. It
 * serves the TopicHeaderContainer queries from those views. Construction runs the three-argument
 * constructor, then init, then initView, so the view fields are assigned before any setter runs.
 * Height queries prefer the laid-out height and fall back to measuring against the usable screen
 * width exactly and the usable screen height as an upper bound. Each method first asks
 * PatchRedirectCenter for a redirector under class id 9084 and a method index; when one is
 * returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.topic.topic.view.topicheader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.imagepipeline.request.BasePostprocessor;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.focus.behavior.config.AltBehaviorConfigEight;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tag.view.tagbar.TagBarView;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.ui.listitem.behavior.PaletteExtractor;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicHeaderMajorUpgradeV1 extends FrameLayout implements TopicHeaderContainer {
    /**
     * The view fields are looked up by id in initView and stay null if that method is taken by a
     * redirector or the layout lacks the id.
     */
    public AsyncImageView mBottomHead;
    public CustomFocusBtn mCustomFocusBtn;
    public TagBarView mTagBarView;
    public TextView mTitle;
    public ChannelBar mTypeBar;
    private ViewGroup mUserContentLayout;
    public ViewGroup mUserRoot;
    /**
     * Read by setBottomHeadBg when it builds the image request; while it is null, no postprocessor
     * is attached and no palette is extracted.
     */
    public PaletteExtractor.PaletteCallback paletteCallBack;

    /**
     * Delegates through the two-argument constructor to the three-argument one, so init and skin
     * attributes are already done before this constructor's own redirector is looked up.
     */
    public TopicHeaderMajorUpgradeV1(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 1);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 1, this, context);
        }
    }

    // true when there is neither a tag list nor a hot event to show
    private boolean checkDataValid(List<RelateTagInfo> list, HotEvent hotEvent) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 28);
        if (redirectHolder != null) {
            return ((Boolean) redirectHolder.redirect((short) 28, this, list, hotEvent)).booleanValue();
        }
        // For example, an empty list with a null hot event gives true and the tag bar is hidden,
        // while a one-entry list with a null hot event gives false and the bar is bound.
        return (list == null || list.isEmpty()) && hotEvent == null;
    }

    /**
     * Always returns a new list, empty for null input, keeping the input order. Null entries are
     * skipped, but a non-null entry's basic field is added as it is, even when that field is null.
     */
    private List<TagInfoItem> convertToTagList(List<RelateTagInfo> list) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 29);
        if (redirectHolder != null) {
            return (List) redirectHolder.redirect((short) 29, this, list);
        }
        ArrayList arrayList = new ArrayList();
        if (list == null) {
            return arrayList;
        }
        for (RelateTagInfo relateTagInfo : list) {
            if (relateTagInfo != null) {
                arrayList.add(relateTagInfo.basic);
            }
        }
        return arrayList;
    }

    private void measureSelf() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 27);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 27, this);
        } else {
            // EXACTLY at the usable width and AT_MOST at the usable height, so the measured height
            // can be read before the first layout pass.
            measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableHeight(), Integer.MIN_VALUE));
        }
    }

    public void changeFontSize() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 18);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 18, this);
        } else if (this.mTypeBar != null) {
            this.mTypeBar.refresh();
        }
    }

    @Override
    public int getBottomHeight() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 16);
        if (redirectHolder != null) {
            return ((Integer) redirectHolder.redirect((short) 16, this)).intValue();
        }
        // 8 is View.GONE, so a hidden channel bar adds nothing. Otherwise one pixel is added to
        // the bar's laid-out height, so a 44 px bar reports 45.
        if (this.mTypeBar.getVisibility() == 8) {
            return 0;
        }
        return this.mTypeBar.getHeight() + 1;
    }

    @Override
    public ChannelBar getChannelBar() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 8);
        // Looks the bar up by id on every call instead of returning mTypeBar; both resolve
        // CHANNEL_BAR_ID inside this view.
        return redirectHolder != null ? (ChannelBar) redirectHolder.redirect((short) 8, this) : (ChannelBar) findViewById(ResIds.CHANNEL_BAR_ID);
    }

    @Override
    public CustomFocusBtn getFocusBtn() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 9);
        return redirectHolder != null ? (CustomFocusBtn) redirectHolder.redirect((short) 9, this) : this.mCustomFocusBtn;
    }

    @Override
    public int getHeaderHeight() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 15);
        if (redirectHolder != null) {
            return ((Integer) redirectHolder.redirect((short) 15, this)).intValue();
        }
        // After layout, the real height is returned. Before the first layout getHeight() is 0, so
        // the view measures itself, which also replaces its current measured size.
        if (getHeight() > 0) {
            return getHeight();
        }
        measureSelf();
        return getMeasuredHeight();
    }

    public int getLayoutResID() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 5);
        return redirectHolder != null ? ((Integer) redirectHolder.redirect((short) 5, this)).intValue() : TopicLayouts.TOPIC_HEADER_MAJOR_UPGRADE_V1_LAYOUT;
    }

    @Override
    public int getLoadingMarginTop() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 17);
        if (redirectHolder != null) {
            return ((Integer) redirectHolder.redirect((short) 17, this)).intValue();
        }
        ViewGroup viewGroup = this.mUserRoot;
        // Gives 0 while the user root is missing or not yet laid out; unlike getMainContentHeight,
        // it never measures to get a value.
        if (viewGroup == null || viewGroup.getHeight() <= 0) {
            return 0;
        }
        return this.mUserRoot.getHeight();
    }

    public int getMainContentHeight() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 24);
        if (redirectHolder != null) {
            return ((Integer) redirectHolder.redirect((short) 24, this)).intValue();
        }
        // Uses the user root's laid-out height when positive. If that height is 0, it measures the
        // user root with the same specs as measureSelf. With no user root, the result stays 0; for
        // example, a laid-out root of 300 px returns 300 without measuring.
        int height = (this.mUserRoot == null || this.mUserRoot.getHeight() <= 0) ? 0 : this.mUserRoot.getHeight();
        if (height <= 0) {
            int measureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableWidth(), 1073741824);
            int measureSpec2 = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getUsableHeight(), Integer.MIN_VALUE);
            if (this.mUserRoot != null) {
                this.mUserRoot.measure(measureSpec, measureSpec2);
                height += this.mUserRoot.getMeasuredHeight();
            }
        }
        return height;
    }

    public void init() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 4);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 4, this);
        } else {
            initView();
        }
    }

    public void initView() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 6);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 6, this);
            return;
        }
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can resolve them. Because getLayoutResID can be overridden, any
        // substitute layout still needs a FOCUS_BTN_ID view, since the focus button is
        // dereferenced right after.
        LayoutInflater.from(getContext()).inflate(getLayoutResID(), this, true);
        this.mCustomFocusBtn = (CustomFocusBtn) findViewById(ResIds.FOCUS_BTN_ID);
        this.mUserRoot = (ViewGroup) findViewById(TopicIds.USER_ROOT);
        this.mTypeBar = (ChannelBar) findViewById(ResIds.CHANNEL_BAR_ID);
        this.mUserContentLayout = (ViewGroup) findViewById(TopicIds.USER_CONTENT_LAYOUT);
        this.mTitle = (TextView) findViewById(ResIds.TITLE_ID);
        this.mBottomHead = (AsyncImageView) findViewById(ResIds.BOTTOM_HEAD_ID);
        this.mTagBarView = (TagBarView) findViewById(ResIds.TAG_BAR_VIEW_ID);
        // Gives the focus button its behaviour config as soon as it is found, before any caller
        // can reach it through getFocusBtn.
        this.mCustomFocusBtn.setFocusBtnConfigBehavior(new AltBehaviorConfigEight());
    }

    public void mCustomFocusBtnSetVisibility(int i) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 23);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 23, this, i);
        } else {
            ViewUtils.setVisibilityValue(this.mCustomFocusBtn, i);
        }
    }

    public void mTypeBarSetVisibility(int i) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 22);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 22, this, i);
        } else {
            ViewUtils.setVisibilityValue(this.mTypeBar, i);
        }
    }

    /**
     * Loads the image at the given URL into the bottom image view. When a palette callback is set,
     * colours are extracted from the loaded bitmap and handed to that callback.
     */
    public void setBottomHeadBg(String str) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 21);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 21, this, str);
        } else if (StringUtil.isEmpty(str)) {
        } else {
            // Only reached for a non-empty URL; an empty URL leaves the current image untouched,
            // and a null bottom image view skips loading.
            if (this.mBottomHead != null) {
                BasePostprocessor basePostprocessor = null;
                if (this.paletteCallBack != null) {
                    // The anonymous postprocessor uses redirector class id 9083. It reads
                    // paletteCallBack from the outer view when process runs, not when it is built,
                    // so a callback changed after setUrl is the one that receives the palette.
                    basePostprocessor = new BasePostprocessor() {
                        {
                            IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(9083, (short) 1);
                            if (redirectHolder2 != null) {
                                redirectHolder2.redirect((short) 1, this, TopicHeaderMajorUpgradeV1.this);
                            }
                        }

                        @Override
                        public void process(Bitmap bitmap) {
                            IPatchRedirector redirectHolder2 = PatchRedirectCenter.getRedirector(9083, (short) 2);
                            if (redirectHolder2 != null) {
                                redirectHolder2.redirect((short) 2, this, bitmap);
                            } else {
                                PaletteExtractor.extractPalette(bitmap, TopicHeaderMajorUpgradeV1.this.paletteCallBack);
                            }
                        }
                    };
                }
                // The postprocessor argument is null when no palette callback was set, so the
                // image loads without palette extraction.
                this.mBottomHead.setUrl(str, basePostprocessor, false, ImageType.LARGE_IMAGE, null, null);
            }
        }
    }

    public void setPaletteCallBack(PaletteExtractor.PaletteCallback paletteCallback) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 25);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 25, this, paletteCallback);
        } else {
            this.paletteCallBack = paletteCallback;
        }
    }

    public void setTagBarViewData(List<RelateTagInfo> list, HotEvent hotEvent, String str) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 26);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 26, this, list, hotEvent, str);
        } else if (checkDataValid(list, hotEvent)) {
            ViewUtils.setVisibilityValue(this.mTagBarView, 8);
        } else {
            // The hot event is passed through as is, so it may be null here as long as the tag
            // list is non-empty.
            this.mTagBarView.bindData(convertToTagList(list), hotEvent, str, null, true);
            ViewUtils.setVisibilityValue(this.mTagBarView, 0);
        }
    }

    public void setTitle(CharSequence charSequence) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 20);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 20, this, charSequence);
        } else {
            ViewUtils.setTextValue(this.mTitle, charSequence);
        }
    }

    public void setUserContentMarginTop(int i) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 19);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 19, this, i);
        } else if (this.mUserContentLayout != null) {
            ((RelativeLayout.LayoutParams) this.mUserContentLayout.getLayoutParams()).topMargin = i;
        }
    }

    public TopicHeaderMajorUpgradeV1(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 2);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 2, this, context, attributeSet);
        }
    }

    @Override
    public View getView() {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 7);
        return redirectHolder != null ? (View) redirectHolder.redirect((short) 7, this) : this;
    }

    /**
     * Runs the whole setup: init inflates the layout and binds the view fields, then skin
     * attributes are applied. If a redirector takes this constructor, neither step runs here.
     */
    public TopicHeaderMajorUpgradeV1(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 3);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
        SkinHelper.applySkinAttrs(this, attributeSet);
    }

    /**
     * Without a redirector, this and the remaining container callbacks leave the view unchanged;
     * the class keeps no scroll, alpha or height listener state of its own.
     */
    @Override
    public void scrollMainContent(int i, int i2) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 14);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 14, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
        }
    }

    @Override
    public void scrollUserRoot(int i, int i2) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 12);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 12, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
        }
    }

    @Override
    public void setHeaderViewHeightChangedListener(HeaderViewHeightListener headerViewHeightListener) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 10);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 10, this, headerViewHeightListener);
        }
    }

    @Override
    public void setMainRootAlpha(float f) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 13);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 13, new Object[]{this, Float.valueOf(f)});
        }
    }

    @Override
    public void setMaskAlpha(float f) {
        IPatchRedirector redirectHolder = PatchRedirectCenter.getRedirector(9084, (short) 11);
        if (redirectHolder != null) {
            redirectHolder.redirect((short) 11, new Object[]{this, Float.valueOf(f)});
        }
    }
}
