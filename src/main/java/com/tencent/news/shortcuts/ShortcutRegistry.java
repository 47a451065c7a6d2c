/*
 * Keeps one process-wide ShortcutRegistry in a public static field and exposes its list of
 * ShortcutModule entries. The static initializer creates the registry unless a redirector handles
 * that step, in which case getInstance returns null unless the redirector sets instance. The list
 * is a CopyOnWriteArrayList, so a reader iterates a snapshot while another thread adds modules,
 * without ConcurrentModificationException. getShortcutModules returns the stored list itself, so
 * callers add or remove modules in place.
 */
package com.tencent.news.shortcuts;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 快捷方式注册
 */
public class ShortcutRegistry {

    public static ShortcutRegistry instance;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21529, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
        } else {
            instance = new ShortcutRegistry();
        }
    }

    public ShortcutRegistry(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21529, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        new AtomicInteger(0);
        new ArrayList<>();
        new ArrayList<>();
        // Only shortcutModules is kept. When the redirector handles the constructor, the early
        // return leaves this list null.
        shortcutModules = new CopyOnWriteArrayList<>();
    }

    public static ShortcutRegistry getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21529, (short) 6);
        if (redirector != null) {
            return (ShortcutRegistry) redirector.redirect((short) 6);
        } else {
            return instance;
        }
    }

    public List<ShortcutModule> shortcutModules;

    /**
     * 获取当前已配置模块
     */
    public List<ShortcutModule> getShortcutModules() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21529, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this);
        } else {
            return shortcutModules;
        }
    }

}
