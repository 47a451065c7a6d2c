/*
 * Tracks the names of pages currently entered, in entry order, in a list guarded by one lock;
 * callers read it as a copied array.
 */
package com.tencent.qmethod.pandoraex.core;

import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

public class SceneHelper {

    public static final List<String> scenePages = new LinkedList<>();

    public static final Object lock = new Object();

    public static void enterScene(String page) {
        if (TextUtils.isEmpty(page)) {
            return;
        }
        synchronized (lock) {
            scenePages.add(page);
            PandoraLogger.logDebug("PandoraExSceneHelper", "enterScenePage: " + page);
        }
    }

    public static void exitScene(String page) {
        synchronized (lock) {
            PandoraLogger.logDebug("PandoraExSceneHelper", "exitScenePage: " + page);
            // Scans from the end so only the most recent entry of a repeated page is removed:
            // after entering A, B, A, exiting A leaves A, B; an unknown page changes nothing.
            for (int i = scenePages.size() - 1; i >= 0; i--) {
                if (scenePages.get(i).equals(page)) {
                    scenePages.remove(i);
                    break;
                }
            }
        }
    }

    public static String[] getScenePages() {
        synchronized (lock) {
            // Returns null, not an empty array, when no page is active.
            return scenePages.size() > 0 ? scenePages.toArray(new String[]{}) : null;
        }
    }
}
