/*
 * Text view that draws an outline behind its text and can reveal appended text one character at a
 * time. Stroke color and width come from the STROKE_ATTRS attributes at construction, and when the
 * width is positive onDraw paints the text twice, first stroked in the stroke color and then
 * normally on top. onDraw paints nothing until a text change made outside drawing has set isDirty.
 * updateTextWithAnim grows the text from a given prefix length with a ValueAnimator, and
 * tryResetAnim cancels and detaches any earlier animation before a new one starts or the current
 * text is read.
 */
package com.tencent.ilive.playeraccessorycomponent.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ilive.playeraccessorycomponent.PlayerAccessoryStyleable;
import com.tencent.news.font.api.view.StableTypeFaceTextView;
import com.tencent.news.utils.AppUtil;

@SuppressLint({"AppCompatCustomView"})
public class LiveStrokeTextView extends StableTypeFaceTextView {
  private int mStrokeColor;
  private float mStrokeWidth;
  private ValueAnimator animator;
  private boolean programmaticChange;
  private boolean isDirty;

  private ValueAnimator.AnimatorUpdateListener updateListener;
  private Animator.AnimatorListener animatorListener;

  // Milliseconds per added character; adding 5 characters gives a 300 ms animation.
  private static final long ANIM_DURATION_PER_WORD = 60;

  @SuppressWarnings("unused")
  public LiveStrokeTextView(Context context) {
    this(context, null);
  }

  @SuppressWarnings("unused")
  public LiveStrokeTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiveStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = null;
    try {
      a = context.obtainStyledAttributes(attrs, PlayerAccessoryStyleable.STROKE_ATTRS);
      // Defaults are black and width 0, and a width of 0 turns the outline off.
      setStrokeColor(a.getColor(PlayerAccessoryStyleable.COLOR_INDEX, Color.BLACK));
      setStrokeWidth(a.getDimension(PlayerAccessoryStyleable.WIDTH_INDEX, 0f));
    } finally {
      if (a != null) {
        a.recycle();
      }
    }
  }

  private void setStrokeColor(int strokeColor) {
    this.mStrokeColor = strokeColor;
  }

  private void setStrokeWidth(float strokeWidth) {
    // The width is divided by the font scale, so at scale 1.5 a 6px attribute becomes 4px; when
    // positive, half of it (2px) is added to the left and right padding to leave room for the
    // outline at the sides.
    mStrokeWidth = strokeWidth / AppUtil.getFontScale();
    if (mStrokeWidth > 0) {
      int padding = (int) (mStrokeWidth / 2);
      int left = getPaddingLeft() + padding;
      int top = getPaddingTop();
      int right = getPaddingRight() + padding;
      int bottom = getPaddingBottom();
      setPadding(left, top, right, bottom);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (isDirty) {
      // While this is true, onTextChanged ignores calls, so changes made during drawing are not
      // treated as new text.
      programmaticChange = true;
      if (mStrokeWidth > 0) {
        Paint paint = getPaint();
        float originStrokeWidth = paint.getStrokeWidth();
        Paint.Style originPaintStyle = paint.getStyle();
        int originTextColor = getCurrentTextColor();
        // First pass: fill-and-stroke in the stroke color at mStrokeWidth draws a thickened
        // outline of the glyphs.
        setTextColor(mStrokeColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        super.onDraw(canvas);
        // Restores color, style and stroke width, then draws the text again on top with the shadow
        // cleared so it is painted only once; the shadow is then rebuilt from the view's own
        // shadow settings.
        setTextColor(originTextColor);
        paint.setStyle(originPaintStyle);
        paint.setStrokeWidth(originStrokeWidth);
        paint.clearShadowLayer();
        super.onDraw(canvas);
        paint.setShadowLayer(getShadowRadius(), getShadowDx(), getShadowDy(), getShadowColor());
      }else {
        // With no stroke width the text is drawn in one pass.
        super.onDraw(canvas);
      }
      programmaticChange = false;
    }
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    // The flag is never cleared, so after the first text change made outside drawing every later
    // draw paints.
    if (!programmaticChange) {
      isDirty = true;
    }
  }

  @Nullable
  public CharSequence getCurrentText() {
    // Cancelling makes the animator call onAnimationEnd, which sets the full target text, so this
    // returns the final text rather than a partly revealed prefix.
    tryResetAnim();
    return getText();
  }

  public void updateTextWithAnim(@NonNull String text, final int originTextLen) {
    final int textLen = text.length();
    // Only growth is animated: a target shorter than the prefix length is ignored, and because
    // this returns before tryResetAnim a running reveal carries on.
    if (originTextLen > textLen) {
      return;
    }
    // Any earlier reveal finishes here, jumping its text to that earlier target through
    // onAnimationEnd.
    tryResetAnim();

    final int lenDiff = textLen - originTextLen;
    // Equal lengths need no animation, so the text is set at once.
    if (lenDiff == 0) {
      setText(text);
      return;
    }

    // Animates lengths from originTextLen to textLen - 1, and the last character arrives only
    // through onAnimationEnd; for "abcde" from 2, lengths 2 to 4 run over 180 ms and then all five
    // characters are set.
    animator = ValueAnimator.ofInt(originTextLen, textLen - 1);
    animator.setDuration(lenDiff * ANIM_DURATION_PER_WORD);
    animator.setInterpolator(new LinearInterpolator());
    updateListener = new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // Each frame shows the first curLen characters of the target.
        int curLen = (int) animation.getAnimatedValue();
        String newText = text.substring(0, curLen);
        setText(newText);
      }
    };
    animator.addUpdateListener(updateListener);
    animatorListener = new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(@NonNull Animator animation) {
        // On start the shown text is replaced by the first originTextLen characters of the new
        // text, so the reveal looks continuous only if those match what was shown before.
        String newText = text.substring(0, originTextLen);
        setText(newText);
      }

      @Override
      public void onAnimationEnd(@NonNull Animator animation) {
        setText(text);
      }

      @Override
      public void onAnimationCancel(@NonNull Animator animation) {
      }

      @Override
      public void onAnimationRepeat(@NonNull Animator animation) {
      }
    };
    animator.addListener(animatorListener);
    animator.start();
  }

  // Listeners are removed after the cancel, so the cancel's onAnimationEnd still runs but no later
  // callbacks from this animator reach the view.
  private void tryResetAnim() {
    if (animator != null) {
      if (animator.isRunning()) {
        animator.cancel();
      }
      if (updateListener != null) {
        animator.removeUpdateListener(updateListener);
      }
      if (animatorListener != null) {
        animator.removeListener(animatorListener);
      }
    }
  }
}
