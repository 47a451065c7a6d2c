/*
 * Keeps a process-wide list of comment listeners, held by weak references, and fans comment events
 * out to them. Each dispatch method takes the lock and walks the list. It skips entries whose
 * referent has been collected and calls one callback only on listeners whose acceptsId returns
 * true for the id it is given. The loaded-batch and changed-comment dispatchers first call
 * DefaultStateObserver with the value 3 whenever CommentCache reports no pending entries.
 * Registration and dispatch synchronize on the same monitor, so through these methods they exclude
 * one another.
 */
package com.tencent.news.module.comment.manager;

import com.tencent.news.framework.entry.DefaultStateObserver;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.cache.CommentCache;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.utils.lang.WeakReferenceArrayList;

import java.lang.ref.WeakReference;

/**
 * Dispatch change events related to comments
 */
public class CommentListenerManager {
    public static CommentListenerManager instance;
    public WeakReferenceArrayList<CommentListener> listeners;
    /**
     * Zero-length array used only as a monitor; every dispatch, addListener and removeListener
     * call synchronizes on it.
     */
    public byte[] lock;

    public CommentListenerManager() {
        listeners = new WeakReferenceArrayList<>();
        lock = new byte[0];
    }

    /**
     * Synchronized on the class, so concurrent first calls still create just one instance.
     */
    public static synchronized CommentListenerManager getInstance() {
        if (instance == null) {
            instance = new CommentListenerManager();
        }
        return instance;
    }

    /**
     * Listeners are filtered by the id of the last comment in the batch: for three comments,
     * acceptsId sees comments[2].getCommentID(). An empty array passes null instead.
     */
    public void dispatchCommentsLoaded(Comment[] comments, boolean hasMore) {
        if (CommentCache.getInstance().getPendingCount() == 0) {
            Services.call(DefaultStateObserver.class).onConfigChanged(3);
        }
        // The observer step above has already run, so a null batch still triggers it but reaches
        // no listener.
        if (comments == null) {
            return;
        }
        String pullDownId = null;
        if (comments.length > 0) {
            pullDownId = comments[comments.length - 1].getCommentID();
        }
        synchronized (lock) {
            if (listeners != null) {
                // A collected referent gives null from get and is skipped; the stale entry is not
                // removed here.
                for (WeakReference<CommentListener> wrl: listeners) {
                    CommentListener listener = wrl.get();
                    if (listener != null && listener.acceptsId(pullDownId)) {
                        listener.onCommentsLoaded(comments, hasMore);
                    }
                }
            }
        }
    }

    /**
     * Filters by the comment's own id. A null comment notifies no listener, but the observer step
     * still runs.
     */
    public void dispatchComment(Comment comment, boolean toDetail) {
        if (CommentCache.getInstance().getPendingCount() == 0) {
            Services.call(DefaultStateObserver.class).onConfigChanged(3);
        }
        synchronized (lock) {
            if (listeners != null && comment != null) {
                String commentID = comment.getCommentID();
                for (WeakReference<CommentListener> wrl : listeners) {
                    CommentListener listener = wrl.get();
                    if (listener != null && listener.acceptsId(commentID)) {
                        listener.onCommentChanged(comment, toDetail);
                    }
                }
            }
        }
    }

    public void dispatchRefresh(String articleId) {
        synchronized (lock) {
            if (listeners != null) {
                for (WeakReference<CommentListener> wrl: listeners) {
                    CommentListener listener = wrl.get();
                    if (listener != null && listener.acceptsId(articleId)) {
                        listener.onRefresh();
                    }
                }
            }
        }
    }

    /**
     * acceptsId sees the article id, while the callback receives the comment id and its previous
     * status; dispatchDownComment and dispatchThumbDownComment follow the same split.
     */
    public void dispatchUpComment(String articleId, String commentId, String oldStatus) {
        synchronized (lock) {
            if (listeners != null) {
                for (WeakReference<CommentListener> wrl: listeners) {
                    CommentListener listener = wrl.get();
                    if (listener != null && listener.acceptsId(articleId)) {
                        listener.onUpComment(commentId, oldStatus);
                    }
                }
            }
        }
    }

    public void dispatchDownComment(String articleId, String commentId, String oldStatus) {
        synchronized (lock) {
            if (listeners != null) {
                for (WeakReference<CommentListener> wrl: listeners) {
                    CommentListener listener = wrl.get();
                    if (listener != null && listener.acceptsId(articleId)) {
                        listener.onDownComment(commentId, oldStatus);
                    }
                }
            }
        }
    }

    public void dispatchThumbDownComment(String articleId, String commentId, boolean isThumbDown) {
        synchronized (lock) {
            if (listeners != null) {
                for (WeakReference<CommentListener> wrl: listeners) {
                    CommentListener listener = wrl.get();
                    if (listener != null && listener.acceptsId(articleId)) {
                        listener.onThumbDownComment(commentId, isThumbDown);
                    }
                }
            }
        }
    }

    /**
     * comment must be non-null, because its id is read inside the loop for every live listener.
     */
    public void dispatchItemComment(Comment comment, Item item, boolean toDetail) {
        synchronized (lock) {
            if (listeners != null) {
                for (WeakReference<CommentListener> wrl: listeners) {
                    CommentListener listener = wrl.get();
                    if (listener != null && listener.acceptsId(comment.getCommentID())) {
                        listener.onItemComment(item, comment, toDetail);
                    }
                }
            }
        }
    }

    /**
     * Duplicates are detected by identity (==) over the whole list, so a listener already present
     * is not added a second time. Null is ignored.
     */
    public void addListener(CommentListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            boolean anyMatches = false;
            if (listeners != null && listeners.size() > 0) {
                for (WeakReference<CommentListener> wrl: listeners) {
                    CommentListener old = wrl.get();
                    if (old == listener) {
                        anyMatches = true;
                    }
                }
            }
            if (!anyMatches && listeners != null) {
                listeners.add(new WeakReference<>(listener));
            }
        }
    }

    /**
     * The listener itself is handed to WeakReferenceArrayList.remove, which decides how it matches
     * stored references.
     */
    public void removeListener(CommentListener listener) {
        synchronized (lock) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }
    }
}
