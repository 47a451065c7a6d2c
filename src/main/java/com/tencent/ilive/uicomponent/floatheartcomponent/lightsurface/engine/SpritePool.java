/*
 * Recycles `ImageSprite` objects through a synchronized pool holding at most 50 idle sprites.
 * `obtainSprite` creates a new sprite whenever the pool is empty or unusable.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.engine;

import androidx.core.util.Pools;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.ImageSprite;

public class SpritePool {
    public Pools.SynchronizedPool<ImageSprite> pool;

    public SpritePool() {
        pool = new Pools.SynchronizedPool<>(50);
    }

    public ImageSprite obtainSprite() {

        try {
            // After `releasePool`, `getPool()` is null; the exception this causes is caught and a
            // new sprite is returned.
            ImageSprite obj = getPool().acquire();
            return obj == null ? (new ImageSprite()) : obj;
        } catch (Exception e) {
            return new ImageSprite();
        }

    }

    public Pools.SynchronizedPool<ImageSprite> getPool() {
        return pool;
    }

    public void recycleSprite(ImageSprite sprite) {
        try {
            // `Pools.SynchronizedPool` throws when the same sprite is released twice and rejects
            // sprites beyond capacity; both cases are absorbed here.
            getPool().release(sprite);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //释放对象池
    public void releasePool() {
        pool = null;
    }
}
