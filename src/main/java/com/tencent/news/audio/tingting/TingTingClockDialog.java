/*
 * Bottom-sliding sleep-timer sheet for audio playback. show registers timerListener with
 * AudioPlayerManager and calls stopPlayback; dismiss removes the listener again. initViews builds
 * one row per duration (the first only in debug builds) plus a stop row. Tapping a row sets or
 * stops the timer, reports the choice and dismisses. While the sheet is open, each tick shows the
 * remaining time on the row whose index matches the player's playback type, and every other row
 * goes back to its label.
 */
package com.tencent.news.audio.tingting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.report.AudioReportHelper;
import com.tencent.news.audioplay.manager.PlaybackTimer;
import com.tencent.news.commonutils.BaseV4DialogFragment;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * @description 听电台 - 定时关闭
 */
public class TingTingClockDialog extends BaseV4DialogFragment {

    /** 选项对应的时间 */
    public static final long[] durations;

    /** 选项对应的label */
    public static final String[] durationLabels;

    static {
        // If a handler is registered for the static initializer, both tables stay null and the
        // handler does the setup; otherwise the two tables are filled in parallel, so index i of
        // one matches index i of the other.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
            durations = null;
            durationLabels = null;
        } else {
            // Values are in milliseconds: 10 seconds, then 10, 20, 30 and 60 minutes, e.g. 20 * 60
            // * 1000 = 1,200,000.
            durations = new long[]{10 * 1000, 10 * 60 * 1000, 20 * 60 * 1000, 30 * 60 * 1000, 60 * 60 * 1000};
            durationLabels = new String[]{"10秒钟[Debug]", "10分钟", "20分钟", "30分钟", "60分钟"};
        }
    }

    /**
     * Receives a divider and a row for each option that is created, including the stop row.
     */
    public LinearLayout container;
    /**
     * Parallel to durations. Slot 0 is null outside debug builds, and the stop row is never stored
     * here, so the countdown never relabels it.
     */
    public TextView[] optionViews;

    public TingTingClockDialog() {
        // As in every method here, a handler registered for this class id and method index
        // replaces the body; for the constructor, that means timerListener is never created and
        // stays null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Each tick's label is forwarded to the countdown text; onFinished does nothing unless it
        // is redirected.
        timerListener = new PlaybackTimer.TimerListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(23034, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TingTingClockDialog.this);
                }
            }

            @Override
            public void onTick(long millis, String timeLabel) {
                IPatchRedirector tickRedirector = PatchRedirectCenter.getRedirector(23034, (short) 2);
                if (tickRedirector != null) {
                    tickRedirector.redirect((short) 2, new Object[]{this, Long.valueOf(millis), timeLabel});
                    return;
                }
                applyCountdown(TingTingClockDialog.this, timeLabel);
            }

            @Override
            public void onFinished() {
                IPatchRedirector finishRedirector = PatchRedirectCenter.getRedirector(23034, (short) 3);
                if (finishRedirector != null) {
                    finishRedirector.redirect((short) 3, this);
                }
            }
        };
    }

    /**
     * The same instance is passed to addPlayerCallback in show and to removePlayerCallback in
     * dismiss.
     */
    public PlaybackTimer.TimerListener timerListener;

    /**
     * Static bridge the listener uses to reach updateCountdownText.
     */
    public static void applyCountdown(TingTingClockDialog dialog, String timeLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, dialog, timeLabel);
            return;
        }
        dialog.updateCountdownText(timeLabel);
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Unregistering before super.dismiss stops later ticks from reaching this sheet's views;
        // the cancel button and every option row both end here.
        AudioPlayerManager.getInstance().removePlayerCallback(timerListener);
        super.dismiss();
    }

    @Override
    public int getContentLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return AudioLayoutIds.tingTingClockDialog;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        BaseV4DialogFragment.setDialogBottomSlideStyle(getDialog());

        container = (LinearLayout) $(ResIds.optionContainer);
        // The array is sized from durations, so each added duration needs a matching label and
        // gets its own slot.
        optionViews = new TextView[durations.length];
        for (int i = 0; i < optionViews.length; i++) {
            // Row 0 is built only in debug builds; otherwise its slot stays null and no divider or
            // row is added, so the first visible row is 10 minutes.
            if (i == 0) {
                // 10秒选项仅调试包显示
                if (AppUtil.isDebug()) {
                    optionViews[0] = createOptionView(0);
                } else {
                    optionViews[0] = null;
                }
            } else {
                optionViews[i] = createOptionView(i);
            }
        }

        // 停止倒计时选项
        createOptionView(-1);

        ViewUtils.setClickListenerSafe($(ResIds.cancelButton), new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(23036, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, TingTingClockDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(23036, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 4);
        if (redirector != null) {
            return (Dialog) redirector.redirect((short) 4, this, savedInstanceState);
        }
        // The sheet uses ClockReportDialog, with this fragment's activity as the context and its
        // theme.
        return new ClockReportDialog(this, getActivity(), getTheme());
    }

    @Override
    public boolean show(Context manager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, manager);
        }
        // Registering before super.show lets ticks reach the sheet as soon as its rows exist;
        // stopPlayback is called each time the sheet is shown.
        AudioPlayerManager.getInstance().addPlayerCallback(timerListener);
        AudioPlayerManager.getInstance().stopPlayback();
        return super.show(manager);
    }

    public TingTingClockDialog withParams(String albumId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 8);
        if (redirector != null) {
            return (TingTingClockDialog) redirector.redirect((short) 8, this, albumId, item);
        }
        return this;
    }

    public final TextView createOptionView(int durationIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 7);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 7, this, durationIndex);
        }
        // A negative index gives the stop row, with duration 0 and the stop label; otherwise both
        // values come from the tables, e.g. index 2 gives 1,200,000 ms and "20分钟".
        long duration = durationIndex < 0 ? 0 : durations[durationIndex];
        String label = durationIndex < 0 ? "停止倒计时" : durationLabels[durationIndex];

        // Each row is preceded by a one-pixel, full-width divider inset by the horizontal margin
        // on both sides.
        View divider = new View(getContext());
        SkinUtil.setViewBackgroundRes(divider, ResColors.dividerColor);
        final LinearLayout.MarginLayoutParams dividerParams =
                new LinearLayout.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        dividerParams.rightMargin = dividerParams.leftMargin = DimenUtils.getDimenPxInt(ResourceIds.dividerHorizontalMargin);
        divider.setLayoutParams(dividerParams);
        container.addView(divider);

        TextView option = new TextView(getContext());
        SkinUtil.setTextColorRes(option, ResColors.optionTextColor);
        option.setText(label);
        option.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimenPx(ResourceIds.optionTextSize));
        option.setGravity(Gravity.CENTER);
        final int padding = DimenUtils.getDimenPxInt(ResourceIds.optionHorizontalPadding);
        final int verticalPadding = DimenUtils.getDimenPxInt(ResourceIds.optionVerticalPadding);
        option.setPadding(padding, verticalPadding, padding, verticalPadding);

        // The wrapper takes the click and the fixed row height, so the whole row is tappable while
        // the text stays centred at its natural size.
        FrameLayout optionWrap = new FrameLayout(getContext());
        optionWrap.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(23037, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1,
                            new Object[]{this, TingTingClockDialog.this, Long.valueOf(duration),
                                    Integer.valueOf(durationIndex)});
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(23037, (short) 2);
                if (clickRedirector != null) {
                    clickRedirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // clockValue is the duration in whole minutes, e.g. 600000 / 1000 / 60 = 10. The
                // stop row, with duration 0, stops the timer and reports "none".
                String type = "none";
                if (duration > 0) {
                    // The row index is passed with the duration; updateCountdownText later
                    // highlights the row whose index equals getPlaybackType.
                    AudioPlayerManager.getInstance().updatePlayProgress(duration, durationIndex);
                    type = String.valueOf(duration / 1000 / 60);
                } else {
                    AudioPlayerManager.getInstance().stopTimer();
                }

                AudioReportHelper.controllerClickEvent("detail", "clockSet").put2("clockValue", type).report();

                // Each option dismisses the sheet after reporting, which also unregisters the tick
                // listener.
                dismiss();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        final FrameLayout.LayoutParams optionParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        optionWrap.addView(option, optionParams);
        container.addView(optionWrap,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DimenUtils.getDimenPxInt(ResourceIds.optionHeight)));
        // Only the inner text view is returned; updateCountdownText later relabels and restyles
        // it.
        return option;
    }

    public final void updateCountdownText(String timeLabel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, timeLabel);
            return;
        }
        // Ticks that arrive before initViews has built the rows are dropped.
        if (optionViews == null) {
            return;
        }
        // The player's playback type is used directly as the index of the selected row.
        int selectedIndex = AudioPlayerManager.getInstance().getPlaybackType();
        // "00:00" counts as the timer's end, so every row, including the selected one, goes back
        // to its plain label and unselected style.
        boolean isTimerEnd = "00:00".equals(timeLabel);
        for (int i = 0; i < optionViews.length; ++i) {
            if (optionViews[i] == null) {
                continue;
            }
            // E.g. with selectedIndex 3 and label "12:34", row 3 shows "12:34" highlighted while
            // rows 1, 2 and 4 show their duration labels; an index outside the array highlights no
            // row.
            if (i == selectedIndex && !isTimerEnd) {
                optionViews[i].setText(timeLabel);
                SkinUtil.setViewBackgroundRes(optionViews[i], ResIdsPrimary.selectedOptionBackground);
                SkinUtil.setTextColorRes(optionViews[i], ResColors.selectedOptionTextColor);
            } else {
                optionViews[i].setText(durationLabels[i]);
                SkinUtil.setViewBackgroundRes(optionViews[i], 0);
                SkinUtil.setTextColorRes(optionViews[i], ResColors.optionTextColor);
            }
        }

    }

    @Override
    public void addListeners() {
        // No listeners are added here; the rows are wired in createOptionView.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23038, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "TingTingClockDialog";
    }

}
