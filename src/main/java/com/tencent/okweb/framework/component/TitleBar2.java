/*
 * Title bar contract. It sets the title, with or without a color, and the subtitle, by text or
 * resource id. It sets the right-side action by text or icon, with its listener and visibility. It
 * controls the back button and its listener, resets or clears the bar, and links a BaseWebClient.
 */
package com.tencent.okweb.framework.component;

import android.content.res.ColorStateList;
import android.view.View;

import com.tencent.okweb.framework.core.client.BaseWebClient;

public interface TitleBar2 {
  void clearRight();

  void hideBack();

  void hideTitle();

  void resetBar();

  void setBackListener(View.OnClickListener onClickListener);

  void setBackVisible(boolean z);

  void setClient(BaseWebClient baseWebClient);

  void setRightIconRes(int i);

  void setRightListener(View.OnClickListener onClickListener);

  void setRightText(CharSequence charSequence);

  void setRightVisible(boolean z);

  void setSubtitle(CharSequence charSequence);

  void setSubtitleRes(int i);

  void setTitle(CharSequence charSequence);

  void setTitleRes(int i);

  void setTitleWithColor(CharSequence charSequence, ColorStateList colorStateList);
}
