/*
 * Holds the three parts of a focus button's look (text behavior, optional background and pre-icon)
 * and forwards focus changes to them. Subclasses fill the public fields in their constructors.
 * setVisible passes the focus flag to each part, and applyToItem pushes the current state onto a
 * FocusBtnViews holder: background first, then text, then pre-icon. Only background may be null;
 * both methods skip it when absent but call text and preIcon directly. Every method first asks
 * PatchRedirectCenter for a redirector under its own short id, and if one is returned it delegates
 * to it instead of running its body.
 */
package com.tencent.news.focus.behavior.config;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.FocusBtnViews;
import com.tencent.news.focus.behavior.bg.FocusBackground;
import com.tencent.news.focus.behavior.preicon.FocusPreIcon;
import com.tencent.news.focus.behavior.text.FocusTextBehavior;

/**
 * Item 可见度、背景、焦点文字、预处理图标 数据bean
 */
public abstract class FocusBehaviorConfig implements FocusBehaviorConfigContract {

    /**
     * Text part. setVisible and applyToItem call it without a null check, so it must be set before
     * either runs.
     */
    public FocusTextBehavior text;

    /**
     * Null means no background, as in NoBackgroundBehaviorConfig. Both setVisible and applyToItem
     * check for that before using it.
     */
    @Nullable
    public FocusBackground background;

    /**
     * Pre-icon part, held to the same non-null rule as text.
     */
    public FocusPreIcon preIcon;

    @Override // com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
    public void setVisible(boolean isFocus) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25805, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this, isFocus);
            return;
        }
        // Copying the field into a local means the null check and the call see the same object.
        FocusBackground focusBackground = this.background;
        if (focusBackground != null) {
            focusBackground.setFocused(isFocus);
        }
        this.text.setVisible(isFocus);
        this.preIcon.setVisible(isFocus);
    }

    @Override // com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
    @Deprecated
    public void setBackground(@Nullable FocusBackground focusBackgroundStyleBase) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25805, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, focusBackgroundStyleBase);
        } else {
            this.background = focusBackgroundStyleBase;
        }
    }

    @Override // com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
    public void applyToItem(FocusBtnViews holder, boolean isChanged) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25805, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, new Object[]{this, holder, Boolean.valueOf(isChanged)});
            return;
        }
        // A null holder makes the whole call a no-op, so no part is touched.
        if (holder == null) {
            return;
        }
        FocusBackground focusBackground = this.background;
        if (focusBackground != null) {
            focusBackground.applyFocusBackground(holder, isChanged);
        }
        // isChanged goes unchanged to the text part and then the pre-icon, after the background
        // has had it.
        this.text.onFocusChanged(holder, isChanged);
        this.preIcon.bindFocusState(holder, isChanged);
    }

    @Override // com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
    @Deprecated
    public void setText(FocusTextBehavior focusText) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25805, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, focusText);
        } else {
            this.text = focusText;
        }
    }

    @Override // com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
    @Nullable
    public FocusBackground getBackground() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25805, (short) 3);
        // Returns the field itself, so changes a caller makes through the returned part affect
        // this configuration.
        return iPatchRedirector != null ? (FocusBackground) iPatchRedirector.redirect((short) 3, (Object) this) : this.background;
    }

    @Override // com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
    public FocusPreIcon getPreIcon() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25805, (short) 5);
        return iPatchRedirector != null ? (FocusPreIcon) iPatchRedirector.redirect((short) 5, (Object) this) : this.preIcon;
    }

    @Override // com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
    public FocusTextBehavior getText() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25805, (short) 4);
        return iPatchRedirector != null ? (FocusTextBehavior) iPatchRedirector.redirect((short) 4, (Object) this) : this.text;
    }

    @Override // com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
    @Deprecated
    public void setPreIcon(FocusPreIcon preIconInterface) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25805, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, preIconInterface);
        } else {
            this.preIcon = preIconInterface;
        }
    }

    /**
     * Runs before each subclass constructor body. It assigns no field, leaving the parts for the
     * subclass to set.
     */
    public FocusBehaviorConfig() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(25805, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }
}
