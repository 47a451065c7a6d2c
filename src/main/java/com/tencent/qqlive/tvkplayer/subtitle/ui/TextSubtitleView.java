/*
 * Shows plain-text subtitles as two centred stroked text lines at the bottom of a player view,
 * sized and placed to match the scaled video frame. updateSubtitle and handleSubtitleText take the
 * raw cue, strip an ASS "Dialogue:" prefix and drop cues carrying brace style tags, then showText
 * splits the rest into a first and second line for setLineTexts. The view tree is built lazily by
 * initViews and rebuilt on attachTo or removed by detach, so rootLayout being null marks "not
 * built". View work is deferred through ExecutorHolder posts, and videoWidth, videoHeight,
 * language and the parent's size feed calculatePosition.
 */
package com.tencent.qqlive.tvkplayer.subtitle.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.context.TVKContext;
import com.tencent.qqlive.tvkplayer.subtitle.config.SubtitleConfig;
import com.tencent.qqlive.tvkplayer.subtitle.config.SubtitleConfigFactory;
import com.tencent.qqlive.tvkplayer.tools.log.Logger;
import com.tencent.qqlive.tvkplayer.tools.log.LogImpl;
import com.tencent.qqlive.tvkplayer.tools.utils.CpuInfo2;
import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.thumbplayer.api.common.TPSubtitleData;
import com.tencent.thumbplayer.api.common.TPSubtitleText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSubtitleView implements SubtitleView {
    /**
     * Tagged "TVKSubtitleForText"; used for layout traces and swallowed exceptions.
     */
    public final Logger logger;
    public Context context;
    public ViewGroup parentGroup;

    /**
     * Set by onVideoSizeChanged; while either stays 0, refreshLayout2 does no layout.
     */
    public int videoWidth;
    public int videoHeight;

    /**
     * Holds either a subtitle language code or, through setSubtitleUrl, the URL string;
     * getLanguageType maps anything unrecognised to type 0.
     */
    public String language = "";
    /**
     * Null means the views are not built or were detached; initViews builds only when it is null.
     */
    public FrameLayout rootLayout;
    public FrameLayout subtitleContainer;
    public TVKStrokeTextView firstLineView;
    public TVKStrokeTextView secondLineView;
    public SubtitleConfig styleConfig = null;
    /**
     * Written by the layout listener and by the post at the end of initViews; nothing in this
     * class reads it.
     */
    public boolean screenFull;

    /**
     * Registers the layout listener here so the parent's size is tracked even before init is
     * called.
     */
    public TextSubtitleView(TVKContext playerContext, ViewGroup parent) {
        logger = new LogImpl(playerContext, "TVKSubtitleForText");
        context = playerContext.getContext();
        parentGroup = parent;
        styleConfig = SubtitleConfigFactory.createDefault();
        if (parentGroup != null) {
            parentGroup.addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    @Override
    public void init() {
        if (parentGroup != null) {
            // Removing before adding keeps a single registration when init runs after the
            // constructor already added the listener.
            parentGroup.removeOnLayoutChangeListener(layoutChangeListener);
            parentGroup.addOnLayoutChangeListener(layoutChangeListener);
        }
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                initViews(context);
            }
        });
    }

    @Override
    public void stop() {
        if (parentGroup != null) {
            parentGroup.removeOnLayoutChangeListener(layoutChangeListener);
        }
        detach();
    }

    @Override
    public void refreshLayout() {
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                refreshLayout2();
            }
        });
    }

    /**
     * Recomputes screenFull only for the current parent; a stale listener on an old parent is
     * ignored by the v == parentGroup check.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {

            if (v == parentGroup) {
                int width = right - left;
                int height = bottom - top;
                screenFull = isScreenFull(width, height);
            }
        }
    };

    // The view counts as full screen when it covers at least 90% of the screen in both dimensions
    public boolean isScreenFull(int width, int height){
        // The names are reversed against the calls; since only max and min of the two values are
        // used below, the result does not depend on which is which.
        int videoWidth = CpuInfo2.getScreenHeight(context);
        int videoHeight = CpuInfo2.getScreenWidth(context);
        logger.debug("caluIsScreenFull, viewW:" + width + ", viewH:" + height + ", screenH:" + videoWidth
                + ", screenW:" + videoHeight);
        int videoLong = Math.max(width,height);
        int videoShort = Math.min(width, height);
        int ScreenLong = Math.max(videoWidth,videoHeight);
        int ScreenShort = Math.min(videoWidth, videoHeight);

        int longDiff = ScreenLong - videoLong;
        int shortDiff = ScreenShort - videoShort;
        // A view larger than the screen in either dimension is reported as not full screen.
        if (longDiff < 0 ||shortDiff <0){
            logger.debug("what happened");
            return false;
        }
        float longPercent = (float) longDiff/ScreenLong;
        float shortPercent = (float) shortDiff /ScreenShort;
        // Example: screen 2400x1080, view 2200x1000 gives 200/2400 ≈ 0.083 and 80/1080 ≈ 0.074,
        // both at most 0.1, so true.
        if(longPercent <= 0.1f && shortPercent<=0.1f){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                refreshLayout2();
            }
        });
    }

    /**
     * Maps codes case-insensitively: "ch" 1, "thai" 2, "eng" 3, "ch_eng" 4, empty or unknown 0.
     * Type 4 has no case of its own in showText or calculatePosition, so it takes their default
     * branch.
     */
    public final int getLanguageType(String language) {
        int languageType = 0;
        if (TextUtils.isEmpty(language)) {
            return 0;
        }
        else if ("ch".equalsIgnoreCase(language)) {
            languageType = 1;
        }
        else if ("eng".equalsIgnoreCase(language)) {
            languageType = 3;
        }
        else if ("thai".equalsIgnoreCase(language)) {
            languageType = 2;
        }
        else if ("ch_eng".equalsIgnoreCase(language)) {
            languageType = 4;
        }
        return languageType;
    }

    @Override
    public void attachTo(ViewGroup parent, boolean backToScreen) {
        // Moves the listener from the old parent to the new one before the rebuild is posted.
        if (parentGroup != null) {
            parentGroup.removeOnLayoutChangeListener(layoutChangeListener);
        }
        parentGroup = parent;
        if (parentGroup != null) {
            parentGroup.addOnLayoutChangeListener(layoutChangeListener);
        }
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing rootLayout is what lets initViews build a fresh tree under the new
                    // parent; a null parent only tears down.
                    if (null != rootLayout) {
                        if (null != rootLayout.getParent()) {
                            ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
                        }
                        rootLayout = null;
                    }
                    if (null != parentGroup) {
                        initViews(context);
                    }
                } catch (Exception e) {
                    logger.error(e.toString());
                }
            }
        });
    }

    /**
     * Used by handleSubtitleText to recognise style-tagged cues, which are then not shown.
     */
    public final boolean hasStyleTag(String text) {
        // Regular expression pattern to match tags
        String regex = "\\{[^}]*\\}";
        try {
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);
            // If text contains tags (substrings enclosed in {})
            return matcher.find();
        } catch (Exception e) {
            logger.error(e.toString());

        }
        return false;

    }

    @Override
    public void selectTrack(int track) {
    }

    @Override
    public void selectSubTitle(TVKNetVideoInfo.SubTitle subtitle) {
        // Only the language is kept; which track plays is not handled here.
        this.language = subtitle.getLang();
    }

    @Override
    public void setSubtitleUrl(String subtitleUrl) {
        this.language = subtitleUrl;
    }


    /**
     * Builds rootLayout → subtitleContainer → vertical LinearLayout with the two lines. The 100dp
     * side and 19dp bottom margins are starting values that calculatePosition later replaces.
     */
    public final void initViews(Context context) {
        if (null != rootLayout) {
            return;
        }

        rootLayout = new FrameLayout(context);
        subtitleContainer = new FrameLayout(context);
        firstLineView = new TVKStrokeTextView(context);
        firstLineView.setLines(1);
        firstLineView.setEllipsize(TextUtils.TruncateAt.END);
        firstLineView.setGravity(Gravity.CENTER);
        firstLineView.setTextColor(Color.WHITE);
        firstLineView.setLineSpacing(5, 1);
        firstLineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        firstLineView.setViewText("");
        secondLineView = new TVKStrokeTextView(context);
        secondLineView.setLines(1);
        secondLineView.setGravity(Gravity.CENTER);
        secondLineView.setTextColor(Color.WHITE);
        secondLineView.setLineSpacing(5, 1);
        secondLineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        secondLineView.setViewText("");
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(firstLineView);
        linearLayout.addView(secondLineView);
        subtitleContainer.addView(linearLayout);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) (100 * CpuInfo2.getDensity(context)), 0, (int) (100 * CpuInfo2.getDensity(context)), (int) (19 * CpuInfo2.getDensity(context)));
        layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        rootLayout.addView(subtitleContainer, layoutParams);

        // With no parent the tree is built but left unattached, and rootLayout is then non-null,
        // so a later initViews returns early; attachTo clears it first.
        if (parentGroup == null) {
            return;
        }
        // The parent must implement ITVKVideoViewBase or this cast throws; its dedicated subtitle
        // view is preferred as host when present.
        if (((ITVKVideoViewBase) parentGroup).getSubtitleView() != null) {
            ((ITVKVideoViewBase) parentGroup).getSubtitleView().addView(rootLayout);
        } else {
            parentGroup.addView(rootLayout);
        }
        refreshLayout2();
        // Captures the parent now and checks its size later; if a layout is still pending, the
        // size is skipped and the layout listener fills screenFull once layout happens.
        ExecutorHolder.getInstance().post(new Runnable() {
            final ViewGroup target = parentGroup;

            @Override
            public void run() {
                if (null == target) {
                    return;
                }
                if (!target.isLayoutRequested()) {
                    screenFull = isScreenFull(target.getWidth(),target.getHeight());
                }
            }
        });
    }

    @Override
    public void updateSubtitle(TPSubtitleData subtitle) {
        // Only text cues are rendered; other subtitle data clears both lines at once without a
        // post.
        if (subtitle instanceof TPSubtitleText) {
            try {
                handleSubtitleText(((TPSubtitleText) subtitle).getText());
            } catch (UnsupportedOperationException e) {
                Logger2.logException("TVKSubtitleForText", e);
            }
        } else {
            if (null != firstLineView) {
                firstLineView.setViewText("");
            }
            if (null != secondLineView) {
                secondLineView.setViewText("");
            }
        }
    }

    /**
     * Removal is posted like the other view work, so a pending initViews runs before this
     * teardown.
     */
    public final void detach() {
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (null != rootLayout) {
                    if (null != rootLayout.getParent()) {
                        ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
                    }
                    rootLayout = null;
                }
            }
        });
    }

    /**
     * index must lie between 0 and original.length(); the callers only pass a limit shorter than
     * the text.
     */
    public String insertAtIndex(String original, String insert, int index) {
        return original.substring(0, index) + insert + original.substring(index, original.length());
    }

    public final void handleSubtitleText(final String text) {
        String strContent = text;
        if (strContent.startsWith("Dialogue:")) {
            // The limit of 10 keeps every comma after the ninth inside the text field. If the text
            // part is empty, the whole Dialogue line is kept.
            String[] subStrings = text.split(",", 10);
            if (subStrings != null && subStrings.length == 10) {
                if (!TextUtils.isEmpty(subStrings[9])) {
                    strContent = subStrings[9];
                }
            }
        }
        // A cue forced to the top by the an8 tag is not drawn; both lines are cleared so the
        // previous cue does not linger.
        if (strContent.startsWith("{\\an8}")) {
            ExecutorHolder.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (null != firstLineView) {
                        firstLineView.setViewText("");
                    }
                    if (null != secondLineView) {
                        secondLineView.setViewText("");
                    }
                }
            });
        } else if (hasStyleTag(strContent)) {
            ExecutorHolder.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (null != firstLineView) {
                        firstLineView.setViewText("");
                    }
                    if (null != secondLineView) {
                        secondLineView.setViewText("");
                    }
                }
            });
        } else {
            // Copied to a final local so the posted Runnable can read it.
            final String content = strContent;
            ExecutorHolder.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    showText(content);
                }
            });
        }
    }

    /**
     * Runs both from posts and directly from initViews; needs the line views, a parent, and
     * positive view and video sizes.
     */
    public final void refreshLayout2() {
        if (firstLineView == null || secondLineView == null) {
            // 阻止未初始化时的调用
            return;
        }
        if (null == parentGroup) {
            return;
        }

        // Sizes are read at call time, so a call before the parent is laid out returns early and
        // waits for the next refreshLayout or video size change.
        int viewW = parentGroup.getWidth();
        int viewH = parentGroup.getHeight();
        int videoW = this.videoWidth;
        int videoH = this.videoHeight;
        if (viewW <= 0 || viewH <= 0 || videoW <= 0 || videoH <= 0) {
            return;
        }

        calculatePosition(videoW, videoH, viewW, viewH);
    }

    /**
     * Each line gets a newline inserted at its limit when longer. Example: limit 20 and a
     * 25-character text gives 20 characters, a break, then 5, on 2 lines.
     */
    public final void setLineTexts(String chineseText, String englishText, int chineseLimit, int englishLimit) {
        if (!(firstLineView == null)) {
            if (TextUtils.isEmpty(chineseText)) {
                // An empty first line is hidden but keeps its space in the layout; it is made
                // visible again when text returns.
                firstLineView.setVisibility(View.INVISIBLE);
            } else {
                if (chineseText.length() > chineseLimit) {
                    chineseText = insertAtIndex(chineseText, "\n", chineseLimit);
                    firstLineView.setLines(2);
                } else {
                    firstLineView.setLines(1);
                }
                firstLineView.setVisibility(View.VISIBLE);
            }
            firstLineView.setViewText(chineseText);
        }
        if (secondLineView != null) {
            // 文本词过多，需要换行
            if (!TextUtils.isEmpty(englishText) && englishText.length() > englishLimit) {
                secondLineView.setLines(2);
                englishText = insertAtIndex(englishText, "\n", englishLimit);
            } else {
                secondLineView.setLines(1);
            }
            secondLineView.setViewText(englishText);
        }
    }

    public final void showText(String text) {
        if (TextUtils.isEmpty(text)) {
            if (null != firstLineView) {
                firstLineView.setViewText("");
            }
            if (null != secondLineView) {
                secondLineView.setViewText("");
            }
            return;
        }
        // ASS cues mark line breaks with a literal \N, so both forms are normalised to a newline
        // before splitting.
        text = text.replace("\\N", "\n");  // 将字符串中的\N换为\n
        // String.split drops trailing empty strings, so "A\n" yields one element and "A" goes to
        // the second line.
        String[] str = text.split("\n");

        String chineseText = "", englishText = "";

        int languageType = getLanguageType(this.language);
        int maxWords = 0;

        // The type picks which config field serves as the per-line character limit; the same limit
        // is used for both lines.
        switch (languageType) {
            case 0:
            case 1:
            default:
                maxWords = styleConfig.leftMargin;
                break;
            case 2:
                maxWords = styleConfig.verticalMargin;
                break;
            case 3:
                maxWords = styleConfig.rightMargin;
                break;
        }

        // Three or more lines: the first two form the first line and everything after stays in the
        // second line, including its own newlines.
        if (str.length > 2) {
            chineseText = str[0] + "\n" + str[1];
            chineseText = stripHtml(chineseText);
            // chineseText now holds two source lines; stripHtml turns the line break between them
            // into one space, so the length stays the same.
            // The English part is taken from the original text after that length plus one. This
            // works only when stripHtml returns the same number of characters as the joined
            // string; if it returns fewer, English starts earlier in the text.
            englishText = text.substring(chineseText.length() + 1);
        } else if (str.length > 1) {
            chineseText = str[0];
            englishText = str[1];
        } else {
            // A single line goes to the second view, leaving the first empty and hidden.
            englishText = str[0];
        }
        setLineTexts(chineseText, englishText, maxWords, maxWords);
    }

    public String stripHtml(String html) {
        // From API 24 the mode-taking overload is used; the older single-argument call remains for
        // earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        } else {
            return Html.fromHtml(html).toString();
        }
    }

    /**
     * Fits the video inside the view, then scales config values by scale * videoW / designWidth,
     * treating designWidth as the reference width they were authored for.
     */
    public final void calculatePosition(int videoW, int videoH, int viewW, int viewH) {
        float scale;
        float offsetY = 0.f;
        float alignBottom;
        float alignLeft;
        float chTextSize;
        float enTextSize;
        int languageType = getLanguageType(this.language);
        int fontSize = 0;
        switch (languageType) {
            case 0:
            case 1:
            default:
                fontSize = styleConfig.fontSize;
                break;
            case 2:
                fontSize = styleConfig.lineHeight;
                break;
            case 3:
                fontSize = styleConfig.horizontalPadding;
                break;
        }

        // Comparing the cross products avoids division: the view is wider than the video's aspect
        // when viewW * videoH is larger.
        if (viewW * videoH > viewH * videoW) {
            // 视频宽屏, 以高度为基准
            scale = (float) viewH / videoH;
        }
        else {
            // 视频窄屏, 以宽度为基准
            scale = (float) viewW / videoW;
            // Example: view 1080x1920, video 1920x1080: scale 0.5625, scaledH 607.5, offsetY
            // 656.25, so the bottom margin starts at the letterbox edge.
            float scaledH = scale * videoH;
            offsetY = (viewH - scaledH) / 2.0f;
        }
        chTextSize = scale * videoW / styleConfig.designWidth * fontSize;
        // The second line is sized one config unit smaller than the first.
        enTextSize = scale * videoW / styleConfig.designWidth * (fontSize - 1);

        // offsetY is added only in the width-based branch; when height bounds the video, the video
        // fills the view's height and no vertical offset is needed.
        alignBottom = offsetY + (scale * videoW / styleConfig.designWidth * styleConfig.bottomMargin);
        alignLeft = scale * videoW / styleConfig.designWidth * styleConfig.topMargin;

        firstLineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, chTextSize);
        secondLineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, enTextSize);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) subtitleContainer.getLayoutParams();
        // The side margin is multiplied by display density while the bottom margin is used as
        // pixels directly.
        layoutParams.setMargins((int) (alignLeft * CpuInfo2.getDensity(context)), 0, (int) (alignLeft * CpuInfo2.getDensity(context)), (int) (alignBottom));
        subtitleContainer.setLayoutParams(layoutParams);
        logger.debug("calculatePosition, alignBottom:" + alignBottom + ", alignLeft:" + alignLeft + ", viewW:" + viewW +
                ", viewH:" + viewH + ", videoW:" + videoW + ", videoH:" + videoH + ", chTextSize:" + chTextSize + ", enTextSize:" + enTextSize);


    }

}
