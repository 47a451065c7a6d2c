package com.tencent.news.ui.newuser.h5dialog.view;

import com.tencent.news.ui.newuser.h5dialog.H5DialogType;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.usergrowth.api.GrowthPopView;

/**
 * No matter bottom dialog, middle dialog or fullscreen dialog,
 * they are all based on this interface.
 */
public interface H5Dialog extends GrowthPopView {

    /**
     * Dialog type.
     *
     * @see com.tencent.news.ui.newuser.h5dialog.H5DialogType
     */
    @H5DialogType
    String getDialogType();

    /**
     * Get dialog properties.
     *
     * @see com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig.DialogProperties
     */
    H5DialogConfig.DialogProperties getProperties();

    /**
     * Load dialog content.
     */
    void load(String tuplePath);

    /**
     * Refresh dialog content.
     */
    void refreshH5();

    /**
     * Attach to window.
     */
    void attachToWindow();

    /**
     * Dismiss dialog.
     */
    void dismiss();
}
