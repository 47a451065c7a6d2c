package com.tencent.qmethod.monitor.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the privacy-monitor SDK's module permissions: one module (named by the app) is
 * picked, then entered or left, and its permissions granted, asked or revoked.
 */
public class ModulePermissions {
    private static final Set<String> granted = new HashSet<>();

    private final String module;

    public ModulePermissions(String module) {
        this.module = module;
    }

    /** Picks a module. */
    public ModulePermissions ٴ(String module) {
        return new ModulePermissions(module);
    }

    /** Grants a permission to the module. */
    public void ˎ(String permission) {
        synchronized (granted) {
            granted.add(module + "#" + permission);
        }
    }

    /** Whether the module holds the permission. */
    public boolean ˑ(String permission) {
        synchronized (granted) {
            return granted.contains(module + "#" + permission);
        }
    }

    /** Revokes a permission from the module. */
    public void י(String permission) {
        synchronized (granted) {
            granted.remove(module + "#" + permission);
        }
    }

    /** Enters the module. */
    public void ʿ() {
    }

    /** Leaves the module (matched). */
    public void ˈ() {
    }

    /** Leaves the module (not matched). */
    public void ˆ() {
    }
}
