/*
 * Creates the config-backed view for one action button from its style and a location string
 * checked by ActionButtonLocation; the result may be null.
 */
package com.tencent.news.actionbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.config.ActionButtonStyle;

/**
 * 生产actionButton 的工厂
 */
public interface ActionButtonFactory {
    @Nullable
    ActionButtonConfigView createActionButton(@NonNull ActionButtonStyle actionButtonStyle,
                                              @NonNull @ActionButtonLocation String location);
}
