/*
 * Maps named dialog scenes to SceneCreator objects that yield an H5Dialog for a context, and
 * groups them into arrays. BOTTOM asks H5DialogBottom for its instance. Each TagSceneCreator
 * builds nothing: it searches the context's window decor view for an attached H5Dialog whose view
 * tag and dialog type both equal its tag string. All static fields are filled once, in the static
 * initializer, and the arrays reuse the same creator objects as the single fields. Each method and
 * the static block first ask PatchRedirectCenter for a redirector and hand the whole call to it
 * when one is returned.
 */
package com.tencent.news.ui.newuser.h5dialog.scene.nonblock;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.newuser.h5dialog.H5DialogType;
import com.tencent.news.ui.newuser.h5dialog.view.H5Dialog;
import com.tencent.news.ui.newuser.h5dialog.view.H5DialogBottom;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class NonBlockDialogs {
    /**
     * These fields are assigned only in the static initializer below. When the static redirector
     * is present, none of them is set and they all stay null.
     */
    public static SceneCreator BOTTOM;
    public static SceneCreator BOTTOM_AUTO_DISMISS;
    public static SceneCreator MIDDLE;
    public static SceneCreator FULLSCREEN;
    public static SceneCreator BOTTOM_MINI_BAR;
    public static SceneCreator KOULING_FULLSCREEN;
    /**
     * Holds five creators, in this order: BOTTOM, BOTTOM_AUTO_DISMISS, MIDDLE, FULLSCREEN,
     * BOTTOM_MINI_BAR. KOULING_FULLSCREEN is not among them.
     */
    public static SceneCreator[] ALL_SCENES;
    /**
     * The order is BOTTOM, BOTTOM_AUTO_DISMISS, BOTTOM_MINI_BAR, FULLSCREEN, so a caller walking
     * the array from the front meets the bottom scenes before the fullscreen one.
     */
    public static SceneCreator[] BOTTOM_SCENES;
    /**
     * Holds MIDDLE and FULLSCREEN, in that order.
     */
    public static SceneCreator[] FULLSCREEN_SCENES;

    /**
     * Finds an attached dialog whose tag matches this scene's type.
     */
    public static class TagSceneCreator implements SceneCreator {
        /**
         * One dialog type string that serves twice: as the view tag to search for, and as the type
         * the found dialog must report.
         */
        public String tag;

        public TagSceneCreator(String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12334, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, str);
                return;
            }
            this.tag = str;
        }

        /**
         * Returns a dialog that is already attached rather than a new one. It returns null when
         * the context has no decor view or nothing with this tag is attached.
         */
        @Override
        @Nullable
        public H5Dialog createDialog(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12334, (short) 2);
            if (redirector != null) {
                return (H5Dialog) redirector.redirect((short) 2, this, context);
            }
            return NonBlockDialogs.findDialog(context, getTag());
        }

        public String getTag() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12334, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return this.tag;
        }
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12335, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            SceneCreator sceneCreator = new SceneCreator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12333, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                @Nullable
                public H5Dialog createDialog(Context context) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12333, (short) 2);
                    if (redirector != null) {
                        return (H5Dialog) redirector.redirect((short) 2, this, context);
                    }
                    // Unlike the tag-based creators, this delegates to H5DialogBottom.getInstance,
                    // so its result does not depend on what is attached to the window.
                    return H5DialogBottom.getInstance(context);
                }
            };
            BOTTOM = sceneCreator;
            // Each tag string here must equal the value a dialog's getDialogType returns, because
            // findDialogByTag requires both the view tag and the type to match.
            TagSceneCreator tagSceneCreator = new TagSceneCreator("bottomAutoDismiss");
            BOTTOM_AUTO_DISMISS = tagSceneCreator;
            TagSceneCreator tagSceneCreator2 = new TagSceneCreator("middle");
            MIDDLE = tagSceneCreator2;
            TagSceneCreator tagSceneCreator3 = new TagSceneCreator("fullscreen");
            FULLSCREEN = tagSceneCreator3;
            TagSceneCreator tagSceneCreator4 = new TagSceneCreator("bottom_mini_bar");
            BOTTOM_MINI_BAR = tagSceneCreator4;
            TagSceneCreator tagSceneCreator5 = new TagSceneCreator("kouling_fullscreen");
            KOULING_FULLSCREEN = tagSceneCreator5;
            ALL_SCENES = new SceneCreator[]{sceneCreator, tagSceneCreator, tagSceneCreator2, tagSceneCreator3, tagSceneCreator4};
            BOTTOM_SCENES = new SceneCreator[]{sceneCreator, tagSceneCreator, tagSceneCreator4, tagSceneCreator3};
            FULLSCREEN_SCENES = new SceneCreator[]{tagSceneCreator2, tagSceneCreator3};
        }
    }

    /**
     * Public entry that forwards to findDialogByTag with the same arguments.
     */
    public static H5Dialog findDialog(Context context, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12335, (short) 3);
        if (redirector != null) {
            return (H5Dialog) redirector.redirect((short) 3, context, str);
        }
        return findDialogByTag(context, str);
    }

    public static H5Dialog findDialogByTag(Context context, @H5DialogType String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12335, (short) 2);
        if (redirector != null) {
            return (H5Dialog) redirector.redirect((short) 2, context, str);
        }
        // If ViewUtils resolves no window decor view for the context, there is nothing to search
        // and null is returned.
        View windowDecorView = ViewUtils.getWindowDecorView(context);
        if (windowDecorView == null) {
            return null;
        }
        // findViewWithTag walks the decor view's hierarchy and returns the first view whose tag
        // equals str. If two views share the tag, only the first one found is considered.
        View findViewWithTag = windowDecorView.findViewWithTag(str);
        if (findViewWithTag instanceof H5Dialog) {
            H5Dialog h5Dialog = (H5Dialog) findViewWithTag;
            // A tagged view is returned only if it is an H5Dialog whose reported type also
            // matches. For example, tag "middle" with getDialogType() "middle" is returned, while
            // the same tag with type "fullscreen" gives null. Two empty values also count as a
            // match.
            if (StringUtil.isSameOrBothEmpty(h5Dialog.getDialogType(), str)) {
                return h5Dialog;
            }
            return null;
        }
        return null;
    }
}
