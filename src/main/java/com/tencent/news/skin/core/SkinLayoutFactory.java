/*
 * Acts as a LayoutInflater factory that builds a fixed set of common widgets itself and attaches
 * skin handlers to them during inflation. onCreateView builds the view with createView and reads a
 * per-view skin flag from the attributes. When the flag is not set, it tags the view with its skin
 * and alpha attributes and calls attachSkinHandlers. That method picks handlers by view type,
 * loads their attributes and registers them with the SkinManager singleton, so later skin changes
 * reach the view. A null result leaves creation to the inflater.
 */
package com.tencent.news.skin.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.text.SafeTextView;

public class SkinLayoutFactory implements LayoutInflater.Factory {

  public SkinLayoutFactory() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37226, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  /**
   * 将view中的换肤处理添加到对应的皮肤处理器中。调用时，view可能不能转换为子View，
   * 需要单独进行检测
   */
  public static void attachSkinHandlers(View view, AttributeSet attrs) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37226, (short) 9);
    if (redirector != null) {
      redirector.redirect((short) 9, view, attrs);
      return;
    }
    // The branches run from most specific to most general. SeekBar is tested before ProgressBar
    // because SeekBar is a ProgressBar subclass and would otherwise get only the ProgressBarSkin.
    if (isTextView(view)) {
      TextView textView = (TextView) view;
      ViewSkin viewSkin = new ViewSkin(textView);
      viewSkin.loadAttributes(attrs, 0);

      TextViewSkin textViewSkin = TextViewSkin.create(textView);
      // TextViewSkin and TextColorResSkin read with android.R.attr.textViewStyle as the default
      // style attribute, so values from the theme's TextView style count too; ViewSkin reads with
      // 0.
      textViewSkin.loadAttributes(attrs, android.R.attr.textViewStyle);

      TextColorResSkin textColorResSkin = new TextColorResSkin(textView);
      textColorResSkin.loadAttributes(attrs, android.R.attr.textViewStyle);

      TextSizeSkin textSizeSkin = new TextSizeSkin(textView);
      textSizeSkin.readAttributes(attrs);

      // TextFontSkin is created without reading any attributes.
      TextFontSkin textFontSkin = new TextFontSkin(textView);

      // All five handlers are registered under the same view, so one skin change reaches each of
      // them.
      SkinManager.getInstance().addSkinnable(view, viewSkin);
      SkinManager.getInstance().addSkinnable(view, textViewSkin);
      SkinManager.getInstance().addSkinnable(view, textColorResSkin);
      SkinManager.getInstance().addSkinnable(view, textSizeSkin);
      SkinManager.getInstance().addSkinnable(view, textFontSkin);
    } else if (isImageView(view)) {
      ImageView imageView = (ImageView) view;
      ViewSkin viewSkin = new ViewSkin(imageView);
      viewSkin.loadAttributes(attrs, 0);

      ImageViewSkin imageViewSkin = new ImageViewSkin(imageView);
      imageViewSkin.readAttributes(attrs, 0);

      SkinManager.getInstance().addSkinnable(view, viewSkin);
      SkinManager.getInstance().addSkinnable(view, imageViewSkin);
    } else if (isSeekBar(view)) {
      SeekBar seekBar = (SeekBar) view;
      SeekBarSkin seekBarSkin = new SeekBarSkin(seekBar);
      seekBarSkin.loadAttributes(attrs, 0);

      ProgressBarSkin progressBarSkin = new ProgressBarSkin(seekBar);
      progressBarSkin.loadAttributes(attrs, 0);

      // Neither the SeekBar branch nor the ProgressBar branch registers a ViewSkin.
      SkinManager.getInstance().addSkinnable(view, seekBarSkin);
      SkinManager.getInstance().addSkinnable(view, progressBarSkin);
    } else if (isProgressBar(view)) {
      ProgressBar progressBar = (ProgressBar) view;
      ProgressBarSkin progressBarSkin = new ProgressBarSkin(progressBar);
      progressBarSkin.loadAttributes(attrs, 0);

      SkinManager.getInstance().addSkinnable(view, progressBarSkin);
    }
    // view放在最后判断
    else if (isView(view)) {
      // isView holds for any non-null View, so this branch catches every view that no earlier
      // check matched; a null view gets no handlers.
      ViewSkin viewSkin = new ViewSkin(view);
      viewSkin.loadAttributes(attrs, 0);
      
      SkinManager.getInstance().addSkinnable(view, viewSkin);
    }
  }

  /**
   * 判断是否是ImageView的子类或ImageView
   *
   * @param view 需要判断是否是ImageView的View
   */
  public static boolean isImageView(View view) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37226, (short) 4);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 4, view);
    }
    // instanceof is false for null, so a null view yields false here and in the other type checks.
    return view instanceof ImageView || view instanceof ImageButton;
  }

  public static boolean isProgressBar(View view) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37226, (short) 5);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 5, view);
    }
    return view instanceof ProgressBar;
  }

  public static boolean isSeekBar(View view) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37226, (short) 6);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 6, view);
    }
    return view instanceof SeekBar;
  }

  /**
   * 判断是否是TextView或其子类
   *
   * @param view 需要判断是否是TextView的view
   */
  public static boolean isTextView(View view) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37226, (short) 3);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 3, view);
    }
    return view instanceof TextView || view instanceof Button || view instanceof EditText;
  }

  /**
   * 判断是否是View或View的子类
   *
   * @param view 需要判断的View
   */
  public static boolean isView(View view) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37226, (short) 2);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 2, view);
    }
    return view instanceof View;
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37226, (short) 8);
    if (redirector != null) {
      return (View) redirector.redirect((short) 8, this, name, context, attrs);
    }
    // createView returns null for any name it does not build.
    View v = createView(context, name, attrs);

    boolean enable = SkinInternalHelper.readSkinEnabledFlag(context, attrs);
    // When the flag read from attrs is true, the view is returned untouched, with no tags and no
    // handlers, even if it is null.
    if (enable) {
      /** 如果要求关闭皮肤不再为textView设置tag */
      return v;
    }

    // isView is true for any non-null view, so this branch runs for every view createView built
    // and is skipped only when it returned null.
    if (isTextView(v) || isImageView(v) || isView(v)) {
      // Both tags are stored on the view from the same attributes before the handlers are
      // attached.
      SkinInternalHelper.setSkinAttrTag(v, context, attrs);
      SkinInternalHelper.setSkinAlphaTag(v, context, attrs);
      SkinLayoutFactory.attachSkinHandlers(v, attrs);
      return v;
    }

    // Returning null lets the inflater create the view by its own means.
    return null;
  }

  public final View createView(final Context context, final String name,
                               final AttributeSet attrs) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37226, (short) 10);
    if (redirector != null) {
      return (View) redirector.redirect((short) 10, this, context, name, attrs);
    }
    View view = null;
    try {
      // A name without a dot is a bare framework widget name; only the cases listed are built, and
      // any other name leaves view null.
      if (-1 == name.indexOf('.')) {
        switch (name) {
          case "View":
            view = new View(context, attrs);
            break;
          case "LinearLayout":
            view = new LinearLayout(context, attrs);
            break;
          case "RelativeLayout":
            view = new RelativeLayout(context, attrs);
            break;
          case "FrameLayout":
            view = new FrameLayout(context, attrs);
            break;
          case "TextView":
            // A plain TextView tag is built as SafeTextView.
            view = new SafeTextView(context, attrs);
            break;
          case "ImageView":
            view = new ImageView(context, attrs);
            break;
          case "Button":
            view = new Button(context, attrs);
            break;
          case "EditText":
            view = new EditText(context, attrs);
            break;
          case "ImageButton":
            view = new ImageButton(context, attrs);
            break;
          case "SeekBar":
            view = new SeekBar(context, attrs);
            break;
          case "ProgressBar":
            view = new ProgressBar(context, attrs);
            break;
          case "ScrollView":
            view = new ScrollView(context, attrs);
            break;
          default:
            break;
        }
      } else {
        // Of the dotted names, only the full ConstraintLayout class name is handled.
        if ("androidx.constraintlayout.widget.ConstraintLayout".equals(name)) {
          view = new ConstraintLayout(context, attrs);
        }
      }
    } catch (Exception e) {
    }

    // Any exception during construction is swallowed, and null comes back, because view is
    // assigned only after a constructor returns.
    return view;
  }
}
