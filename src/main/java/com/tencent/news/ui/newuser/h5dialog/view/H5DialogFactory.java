/*
 * Picks a dialog class from the show type string in the properties and returns it. A null or
 * unknown type returns null, because every comparison is made on a literal and so never fails on
 * null.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;

import javax.annotation.Nullable;

public class H5DialogFactory {

    /**
     * Create dialog by the show type of the properties.
     *
     * @return the matching dialog, or null if the show type is unknown.
     */
    @Nullable
    public static H5Dialog createDialog(@NonNull Context context, @NonNull H5DialogConfig.DialogProperties dialogProperty) {
        // Logging happens before matching, so unknown types are logged too.
        H5DialogManager2.logInfo("Dialog with type " + dialogProperty.getShowType() + " is created.");

        if ("middle".equals(dialogProperty.getShowType())) {
            return new H5DialogMiddle(context, dialogProperty).verify();
        }
        else if ("fullscreen".equals(dialogProperty.getShowType())) {
            return new H5DialogFullscreen(context, dialogProperty).verify();
        }
        else if ("bottomAutoDismiss".equals(dialogProperty.getShowType())) {
            return new H5DialogBottomAutoDismiss(context, dialogProperty).verify();
        }
        else if ("bottom".equals(dialogProperty.getShowType())) {
            // Unlike the other branches, this one ignores the properties and skips verify;
            // H5DialogBottom.create builds the dialog from the context alone.
            return H5DialogBottom.create(context);
        }
        else if ("bottom_mini_bar".equals(dialogProperty.getShowType())) {
            return new H5DialogBottomMini(context, dialogProperty).verify();
        }

        return null;
    }
}
