/*
 * Builds action-bar buttons by picking a creator for each button scene. The static initializer
 * fills a shared scene-to-creator map from the creators that SuperButtonFactoryRegistry supplies.
 * registerCreator adds entries to that map, and createButton looks up the scene and passes the
 * params and style to the creator it finds. Each method, and the initializer, first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands its arguments over and skips
 * the local logic.
 */
package com.tencent.news.superbutton.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbutton.ButtonScene;
import com.tencent.news.actionbutton.ButtonView;
import com.tencent.news.config.ActionButtonStyle;
import com.tencent.news.list.action_bar.ActionBarParams;
import com.tencent.news.list.action_bar.ButtonData;

import java.util.HashMap;
import java.util.Map;

public class SuperButtonFactory2 {
    /**
     * Holds one creator per scene. It is assigned only on the non-redirected path of the static
     * initializer, and registerCreator and createButton read it directly.
     */
    public static Map<ButtonScene, SuperButtonCreator<ButtonData>> factories;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21641, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // Fill the scene map from every registered creator
            factories = new HashMap();
            // Registration order matters: when two creators report the same scene, the later one
            // replaces the earlier one.
            for (SuperButtonFactoryContract creator : SuperButtonFactoryRegistry.INSTANCE.getCreators()) {
                registerCreator(creator.getScene(), creator.create());
            }
        }
    }

    public static void registerCreator(ButtonScene buttonScene, SuperButtonCreator<ButtonData> superButtonCreator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21641, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, buttonScene, superButtonCreator);
        } else if (superButtonCreator == null) {
        } else {
            // A null creator is ignored. Otherwise HashMap.put overwrites any creator already
            // stored for this scene.
            factories.put(buttonScene, superButtonCreator);
        }
    }

    @Nullable
    public static ButtonView<ButtonData> createButton(@NonNull ActionBarParams actionBarParams, @NonNull ButtonScene buttonScene, @NonNull ActionButtonStyle actionButtonStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21641, (short) 3);
        if (redirector != null) {
            return (ButtonView) redirector.redirect((short) 3, actionBarParams, buttonScene, actionButtonStyle);
        }
        // A scene with no creator gives null instead of a default button, which matches the
        // @Nullable contract.
        SuperButtonCreator<ButtonData> superButtonCreator = factories.get(buttonScene);
        if (superButtonCreator == null) {
            return null;
        }
        return superButtonCreator.createButton(actionBarParams, actionButtonStyle);
    }
}
