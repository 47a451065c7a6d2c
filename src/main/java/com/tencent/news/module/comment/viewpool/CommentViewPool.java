/*
 * Keeps reusable ViewPool pages for each PageType so comment pages can be handed out and returned
 * instead of rebuilt. acquire takes the oldest pooled page for a type, or builds a new one through
 * createPage; release puts a page back. Both lock the shared pools map, and getPool adds an empty
 * list for a type the first time it is asked for. One shared instance comes from getInstance
 * through the nested holder class.
 */
package com.tencent.news.module.comment.viewpool;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论页面View复用池
 */
public class CommentViewPool {

    /**
     * 按页面类型缓存的评论页
     */
    public HashMap<PageType, List<ViewPool>> pools;

    public CommentViewPool() {
        // Each method first asks PatchRedirectCenter for a redirector under its own id. When one
        // exists, the call goes to it and the body below is skipped, so here pools would not be
        // created.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18837, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        pools = new HashMap<>();
    }

    /**
     * The holder class is initialized only when its getInstance is first reached, and the JVM runs
     * that initialization once even under concurrent calls.
     */
    public static CommentViewPool getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18837, (short) 1);
        if (redirector != null) {
            return (CommentViewPool) redirector.redirect((short) 1);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Builds a fresh page that is not taken from any pool: a ViewPool whose activity is a
     * ProxyActivity built from the global application object.
     */
    public final ViewPool createPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18837, (short) 6);
        if (redirector != null) {
            return (ViewPool) redirector.redirect((short) 6, this);
        }
        ProxyActivity activity = new ProxyActivity(AppUtil.getGlobalApplication());
        ViewPool page = new ViewPool();
        page.setActivity(activity);
        return page;
    }

    public ViewPool acquire(PageType type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18837, (short) 4);
        if (redirector != null) {
            return (ViewPool) redirector.redirect((short) 4, this, type);
        }
        // The lock covers both the list creation in getPool and the removal, so two callers cannot
        // take the same pooled page.
        synchronized (pools) {
            List<ViewPool> poolList = getPool(type);
            if (poolList.size() > 0) {
                // Pages are taken from the front, so they come back in the order they were
                // released: after releasing A then B, the next acquire returns A.
                return poolList.remove(0);
            } else {
                // A newly built page enters the pool only when release is later called with it.
                return createPage();
            }
        }
    }

    public static final class InstanceHolder {
        public static final CommentViewPool instance;

        static {
            // With a redirector present during class initialization, instance is set to null, and
            // an unredirected getInstance then returns null.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18836, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                instance = null;
            } else {
                instance = new CommentViewPool();
            }
        }

        public static CommentViewPool getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18836, (short) 2);
            if (redirector != null) {
                return (CommentViewPool) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    /**
     * Returns the live stored list, creating and storing an empty one on first use. It takes no
     * lock itself; acquire and release hold the pools lock around it.
     */
    public final List<ViewPool> getPool(PageType type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18837, (short) 3);
        if (redirector != null) {
            return (List<ViewPool>) redirector.redirect((short) 3, this, type);
        }
        List<ViewPool> pool = pools.get(type);
        if (pool == null) {
            pool = new ArrayList<>();
            pools.put(type, pool);
        }
        return pool;
    }

    public void release(PageType type, ViewPool page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18837, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, type, page);
            return;
        }
        synchronized (pools) {
            List<ViewPool> poolList = getPool(type);
            // At most two pages are kept per type; a third is simply not stored. A page already in
            // the list is not added twice, so releasing it repeatedly cannot let acquire hand it
            // to two callers.
            if (poolList.size() < 2) {
                if (!poolList.contains(page)) {
                    poolList.add(page);
                }
            }
        }
    }
}
