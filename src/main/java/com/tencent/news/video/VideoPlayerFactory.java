/*
 * Builds and selects strategies for handing out, taking back and destroying VideoPlayManager
 * instances. selectFactory returns UnReuseFactory when player pooling is off, the shared lazily
 * created PooledFactory when a second-level cache is wanted, and otherwise a fresh SingleFactory,
 * which parks at most one player and passes all other work to the default pooled factory;
 * createFactory wraps that choice in LoggingFactory in debug builds. Callers obtain a player, then
 * recycle it to keep it for reuse, release it to pool or destroy it, or detach it so the factory
 * forgets it. Most methods first ask the patch redirector and skip their own body when it returns
 * one.
 */
package com.tencent.news.video;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.video.api.VideoPlayerApi;
import com.tencent.news.video.trace.PlayerPerfTrace;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 播放管理工厂, 支持多播放器播放场景
 */
public class VideoPlayerFactory {

    /**
     * 多播放实例工厂的单例
     */
    public static PooledFactory instance;

    /**
     * 获取默认实现
     */
    public static PlayerFactory getDefaultFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17434, (short) 7);
        if (redirector != null) {
            return (PlayerFactory) redirector.redirect((short) 7);
        }
        // Without a patch the default is the shared PooledFactory, which SingleFactory relies on
        // for every player it does not park itself.
        return getMultiPlayerFactory();
    }

    /**
     * 获取多播放实例
     */
    public static PlayerFactory<VideoPlayManager> getMultiPlayerFactory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17434, (short) 4);
        if (redirector != null) {
            return (PlayerFactory) redirector.redirect((short) 4);
        }
        // Created on first use; the PooledFactory constructor preloads two players, so the first
        // call pays that creation cost.
        if (instance == null) {
            instance = new PooledFactory();
        }
        return instance;
    }

    /**
     * Result is non-null on the unpatched path because each branch of selectFactory either
     * constructs a factory or returns the lazily created shared one.
     */
    @NonNull
    public static PlayerFactory<VideoPlayManager> createFactory(boolean secondLevelCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17434, (short) 2);
        if (redirector != null) {
            return (PlayerFactory) redirector.redirect((short) 2, new Object[]{Boolean.valueOf(secondLevelCache)});
        }
        PlayerFactory<VideoPlayManager> factory = selectFactory(secondLevelCache);
        // Debug builds get a logging wrapper around the same factory; behaviour is unchanged apart
        // from the extra log calls.
        if (AppUtil.isDebugMode()) {
            return new LoggingFactory(factory);
        }
        return factory;
    }

    /**
     * 选择factory
     *
     * @param secondLevelCache 是否需要二级缓存
     */
    public static PlayerFactory<VideoPlayManager> selectFactory(boolean secondLevelCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17434, (short) 3);
        if (redirector != null) {
            return (PlayerFactory) redirector.redirect((short) 3, new Object[]{Boolean.valueOf(secondLevelCache)});
        }
        // With pooling off, secondLevelCache is ignored and the only reuse is the one player
        // UnReuseFactory may keep cached.
        if (!PlayerPerfTrace.shouldUsePlayerPool()) {
            return new UnReuseFactory();
        }

        // true shares the process-wide pool; false gives the caller its own SingleFactory, which
        // still falls back to that pool for players it does not hold.
        if (secondLevelCache) {
            return getMultiPlayerFactory();
        } else {
            return new SingleFactory();
        }
    }

    /**
     * 日志打印
     */
    public static void logInfo(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17434, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, format, args);
            return;
        }
        // Logs at warn level under the tag TNPlayerFactory; args are substituted into the format
        // here before logging.
        LogFacade.warnMessage("TNPlayerFactory", String.format(format, args));
    }

    /**
     * Has no body beyond the redirect, so without a patch every debug log in this file is dropped,
     * though callers still evaluate the arguments, such as getTagBase calls.
     */
    public static void logDebug(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17434, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, format, args);
        }
    }

    /**
     * 多播放实例
     * <p>
     * 根据需要创建播放实例，重复使用
     */
    public static class PooledFactory implements PlayerFactory {

        /**
         * pool的最大缓存数，负数表示不限制
         */
        public int poolSize;

        /**
         * Players waiting for reuse, taken from the head and added at the tail. It is guarded by
         * lock.
         */
        public Queue<VideoPlayManager> pool;

        /**
         * Monitor held for every read and write of pool in this class; obtainPlayer also holds it
         * while creating a new player.
         */
        public Object lock;

        /**
         * Order matters: pool and lock must exist before preloadPlayers locks and fills the pool.
         * poolSize comes from the remote key player_pool_cache_size with 2 as fallback; a negative
         * value removes the cap checked in releasePlayer.
         */
        public PooledFactory() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            pool = new ArrayDeque<>();
            lock = new Object();
            // support cache size control
            this.poolSize = RemoteValueConfig.getRemoteInt("player_pool_cache_size", 2);
            preloadPlayers();
        }

        /**
         * Forgets the player only if it is currently waiting in the pool; a player that is out in
         * use is not tracked here, so detaching it changes nothing.
         */
        @Override
        public void detach(VideoPlayerApi player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, player);
                return;
            }
            removeFromPool((VideoPlayManager) player);
        }

        /**
         * 从pool中移除播放器
         */
        public void removeFromPool(VideoPlayManager player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, player);
                return;
            }
            synchronized (lock) {
                // Queue.remove drops the first element equal to the player and does nothing when
                // it is absent.
                pool.remove(player);
            }
        }

        /**
         * 打印pool中内容，用于debug
         */
        public final void dumpPool() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this);
                return;
            }
            // Because logDebug is empty without a patch, this dump prints only when patched, yet
            // it still takes the lock and walks the whole pool.
            logDebug("---- dump start ----");
            // This iterates under lock, so other threads cannot change the pool meanwhile.
            synchronized (lock) {
                for (VideoPlayManager playManager : pool) {
                    logDebug(playManager.getTagBase());
                }
            }
            logDebug("---- dump end ----");
        }

        @Override
        public VideoPlayerApi obtain() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 12);
            if (redirector != null) {
                return (VideoPlayerApi) redirector.redirect((short) 12, this);
            }
            return obtainPlayer();
        }

        public VideoPlayManager obtainPlayer() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 3);
            if (redirector != null) {
                return (VideoPlayManager) redirector.redirect((short) 3, this);
            }
            dumpPool();
            synchronized (lock) {
                // The head is the player that has waited longest. A pooled player gets onReuse
                // before being handed out; a newly created one skips onReuse. The pool only
                // shrinks here, never grows.
                VideoPlayManager re = pool.poll(); // 从队列中获取player，没有返回null
                if (re == null) {
                    re = VideoPlayManager.getInstance(); // 没有，则创建新的player
                } else {
                    re.onReuse();
                }
                return re;
            }
        }

        @Override
        public void recycle(VideoPlayerApi player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, this, player);
                return;
            }
            recyclePlayer((VideoPlayManager) player);
        }

        /**
         * Puts a player back with no size check, so recycle alone can grow the pool past poolSize;
         * only releasePlayer applies the cap. A null player is ignored.
         */
        public void recyclePlayer(VideoPlayManager player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, player);
                return;
            }
            if (player == null) {
                return;
            }
            synchronized (lock) {
                // Prevents queuing the same instance twice, which would let two later obtains hand
                // out one player; in that case onRecycle is not called again.
                if (pool.contains(player)) {
                    logDebug("queue contains player = %s", player.getTagBase());
                    return;
                }
                // onRecycle runs before the player is visible in the pool, and obtainPlayer needs
                // the same lock, so no caller can take a half-reset player.
                player.onRecycle();
                pool.offer(player); // add到队列尾
            }
            dumpPool();
        }

        @Override
        public void release(VideoPlayerApi player, boolean recycle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, new Object[]{this, player, Boolean.valueOf(recycle)});
                return;
            }
            releasePlayer((VideoPlayManager) player, recycle);
        }

        /**
         * Applies the cap: when the pool is below poolSize, or poolSize is negative, the player is
         * pooled via recyclePlayer, otherwise destroyed. Example with poolSize 2: a pool of 1
         * takes the player and grows to 2; a pool of 2 means release() is called, after onRecycle
         * if recycle is true.
         */
        public void releasePlayer(VideoPlayManager player, boolean recycle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, new Object[]{this, player, Boolean.valueOf(recycle)});
                return;
            }

            boolean canRecycle;
            synchronized (lock) {
                int size = pool.size();
                canRecycle = poolSize < 0 || size < poolSize;
            }

            logInfo("release player: %s, recycle = %s", player, canRecycle);
            // A null player takes the recycle branch, where recyclePlayer returns at once, so null
            // never reaches release().
            if (player == null || canRecycle) {
                recyclePlayer(player);
            } else {
                // The recycle flag matters only on the destroy path; pooled players get onRecycle
                // inside recyclePlayer whatever this flag says.
                if (recycle) {
                    player.onRecycle();
                }
                player.release();
            }
        }

        /**
         * 创建2个默认实例
         */
        public void preloadPlayers() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // Adds exactly two players regardless of poolSize, so with poolSize 1 the pool starts
            // at 2 and releasePlayer destroys released players until obtains bring the size below
            // 1.
            long t = System.currentTimeMillis();
            for (int i = 0; i < 2; i++) {
                VideoPlayManager player;
                synchronized (lock) {
                    // Each creation and add holds the lock because pool is an unsynchronized
                    // ArrayDeque shared with other threads.
                    player = VideoPlayManager.getInstance();
                    pool.add(player);
                }
                logDebug("create play manager at preload, %s", player.getTagBase());
            }
            logDebug("preload player cost %d", System.currentTimeMillis() - t);
        }

        @Override
        public String name() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17432, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this);
            }
            // Label that LoggingFactory puts in front of its messages.
            return "MultiPlayerFactory";
        }
    }

    /**
     * 单播放器实例，无二级缓存
     * <p>
     * 根据需要创建播放实例，使用或创建
     */
    public static class UnReuseFactory implements PlayerFactory {

        /**
         * The one player kept for the next obtain; set by recycle, cleared when that instance is
         * detached or released.
         */
        public VideoPlayManager cachedPlayer;
        /**
         * Passed to VideoPlayManager.createManager for each new player; null when built with the
         * no-argument constructor.
         */
        public Looper looper;

        public UnReuseFactory() {
            this(null);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public UnReuseFactory(Looper looper) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, looper);
                return;
            }
            this.looper = looper;
        }

        @Override
        public void detach(VideoPlayerApi player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, player);
                return;
            }
            clearPlayer((VideoPlayManager) player);
        }

        /**
         * 清除播放器
         */
        public void clearPlayer(VideoPlayManager player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, player);
                return;
            }
            // Reference comparison: only the cached instance is forgotten; any other player is
            // ignored and is not released here.
            if (cachedPlayer == player) {
                cachedPlayer = null;
            }
        }

        @Override
        public VideoPlayerApi obtain() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 11);
            if (redirector != null) {
                return (VideoPlayerApi) redirector.redirect((short) 11, this);
            }
            return createPlayer();
        }

        /**
         * 获取缓存的播放器，没有则创建
         */
        public VideoPlayManager createPlayer() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 3);
            if (redirector != null) {
                return (VideoPlayManager) redirector.redirect((short) 3, this);
            }
            // obtain does not clear the cache, so the cached player is returned again on each
            // obtain until recycle replaces it or it is detached or released; with nothing cached
            // each obtain creates a fresh manager.
            VideoPlayManager re = cachedPlayer;
            if (re == null) {
                re = VideoPlayManager.createManager(looper);
            }
            return re;
        }

        @Override
        public void recycle(VideoPlayerApi player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, player);
                return;
            }
            setPlayer((VideoPlayManager) player);
        }

        /**
         * 设置播放器
         */
        public void setPlayer(VideoPlayManager player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, player);
                return;
            }
            // The previous cached player is released with onRecycle, and clearPlayer drops it from
            // the cache, before the new one is stored. Recycling the already-cached instance
            // changes nothing; recycling null releases the old one and leaves the cache empty.
            if (cachedPlayer != player) {
                releasePlayer(cachedPlayer, true);
                cachedPlayer = player;
            }
        }

        @Override
        public void release(VideoPlayerApi player, boolean recycle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, new Object[]{this, player, Boolean.valueOf(recycle)});
                return;
            }
            releasePlayer((VideoPlayManager) player, recycle);
        }

        /**
         * 释放播放器
         */
        public void releasePlayer(VideoPlayManager player, boolean recycle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, new Object[]{this, player, Boolean.valueOf(recycle)});
                return;
            }
            // Null is ignored. A released player is always destroyed, never cached, and is dropped
            // from the cache if it was the cached one.
            if (player != null) {
                if (recycle) {
                    player.onRecycle();
                }
                player.release();
                clearPlayer(player);
            }
        }

        @Override
        public String name() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17433, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this);
            }
            return "unReuseFactory";
        }
    }

    /**
     * 单播放器模式
     * <p>
     * 只持有一个播放器，其余交给默认工厂处理
     */
    public static class SingleFactory implements PlayerFactory {

        /**
         * At most one parked player. takePlayer hands it out and empties the field; recycle parks
         * a new one and sends any different previous one to the default factory.
         */
        public VideoPlayManager player;

        public SingleFactory() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17430, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public VideoPlayerApi obtain() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17430, (short) 8);
            if (redirector != null) {
                return (VideoPlayerApi) redirector.redirect((short) 8, this);
            }
            return takePlayer();
        }

        /**
         * 获取播放器
         */
        public VideoPlayManager takePlayer() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17430, (short) 2);
            if (redirector != null) {
                return (VideoPlayManager) redirector.redirect((short) 2, this);
            }
            // Hand-off: once returned, the factory no longer references the player. Example:
            // parked P is returned and the field becomes null; the next obtain, with nothing
            // parked, borrows from the default pool.
            VideoPlayManager re = player;
            if (player == null) {
                re = (VideoPlayManager) VideoPlayerFactory.getDefaultFactory().obtain(); // 获取默认实例
            }
            player = null;
            return re;
        }

        @Override
        public void recycle(VideoPlayerApi player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17430, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, player);
                return;
            }
            replacePlayer((VideoPlayManager) player);
        }

        /**
         * 重放播放器
         */
        public void replacePlayer(VideoPlayManager player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17430, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, player);
                return;
            }
            // The displaced player goes to the default factory's recycle, which ignores null and
            // skips players already pooled, so parking into an empty factory sends nothing on.
            if (this.player != player) {
                VideoPlayerFactory.getDefaultFactory().recycle(this.player); // default = PooledFactory.recycle(this.player), 将this.player放到pool里
                this.player = player;
            }
        }

        @Override
        public void detach(VideoPlayerApi player) {
            // FactoryHelper.detach does nothing without a patch, so any parked player stays
            // referenced after detach.
            FactoryHelper.detach(this, player);
        }

        @Override
        public void release(VideoPlayerApi player, boolean recycle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17430, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, new Object[]{this, player, Boolean.valueOf(recycle)});
                return;
            }
            releasePlayer((VideoPlayManager) player, recycle);
        }

        /**
         * 释放播放器
         */
        public void releasePlayer(VideoPlayManager player, boolean recycle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17430, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, player, Boolean.valueOf(recycle)});
                return;
            }
            // Both players are released through the default factory, which pools or destroys each
            // by the current pool size. Example: parked P while releasing Q hands over P and then
            // Q; releasing P itself hands P over once. Null arguments reach
            // PooledFactory.releasePlayer, where null ends as a no-op.
            if (this.player != player) { // 释放的player不是当前的player
                // 交给默认工厂释放this.player：未达到最大值则放到pool中等待使用；达到最大值，则直接销毁播放器
                VideoPlayerFactory.getDefaultFactory().release(this.player, recycle);
            }
            // 传进来的player同样交给默认工厂释放
            VideoPlayerFactory.getDefaultFactory().release(player, recycle);
            // Cleared last so the factory keeps no reference to players it has just handed away.
            this.player = null;
        }

        @Override
        public String name() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17430, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this);
            }
            return "FixedSingleFactory";
        }
    }

    /**
     * 播放实例工厂
     */
    public interface PlayerFactory<P extends VideoPlayerApi> {

        /**
         * 获取播放实例
         */
        P obtain();

        /**
         * 解除工厂对播放实例的引用
         */
        void detach(P player);

        /**
         * 释放播放实例
         *
         * @param player  播放实例
         * @param recycle true, 销毁前先调用onRecycle
         */
        void release(P player, boolean recycle);

        /**
         * 回收播放实例
         */
        void recycle(P player);

        /**
         * 名字
         */
        String name();
    }

    /**
     * 增加打印控制
     */
    public static class LoggingFactory implements PlayerFactory {
        /**
         * Factory doing the real work; each PlayerFactory call is forwarded to it after a debug
         * log line naming the delegate.
         */
        public PlayerFactory<VideoPlayManager> delegate;

        public LoggingFactory(PlayerFactory<VideoPlayManager> delegate) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, delegate);
                return;
            }
            this.delegate = delegate;
        }

        @Override
        public VideoPlayerApi obtain() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 10);
            if (redirector != null) {
                return (VideoPlayerApi) redirector.redirect((short) 10, this);
            }
            return obtainPlayer();
        }

        public VideoPlayManager obtainPlayer() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 2);
            if (redirector != null) {
                return (VideoPlayManager) redirector.redirect((short) 2, this);
            }
            // Logged after obtaining so the message shows the tag of the player actually returned.
            VideoPlayManager player = delegate.obtain();
            logDebug("[%s] obtain player = %s", delegate.name(), player.getTagBase());
            return player;
        }

        @Override
        public void detach(VideoPlayerApi player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, player);
                return;
            }
            detachPlayer((VideoPlayManager) player);
        }

        public void detachPlayer(VideoPlayManager player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, player);
                return;
            }
            // The tag lookup tolerates null, so detaching null still logs and forwards to the
            // delegate.
            logDebug("[%s] detach player = %s", delegate.name(), player == null ? null : player.getTagBase());
            delegate.detach(player);
        }

        @Override
        public void release(VideoPlayerApi player, boolean recycle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, new Object[]{this, player, Boolean.valueOf(recycle)});
                return;
            }
            releasePlayer((VideoPlayManager) player, recycle);
        }

        public void releasePlayer(VideoPlayManager player, boolean recycle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, new Object[]{this, player, Boolean.valueOf(recycle)});
                return;
            }
            logDebug("[%s] release player = %s, reset = %s", delegate.name(), player == null ? null : player.getTagBase(), recycle);
            // The recycle flag appears under the label reset in the message but is passed on
            // unchanged.
            delegate.release(player, recycle);
        }

        @Override
        public void recycle(VideoPlayerApi player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, player);
                return;
            }
            recyclePlayer((VideoPlayManager) player);
        }

        public void recyclePlayer(VideoPlayManager player) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, player);
                return;
            }
            logDebug("[%s] recycle player = %s", delegate.name(), player == null ? null : player.getTagBase());
            // Forwarded as is; any duplicate or null handling is left to the delegate's own
            // recycle.
            delegate.recycle(player);
        }

        @Override
        public String name() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17429, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            return "DebugFactory";
        }
    }
}
