/*
 * Holds one object through three separate soft references, of which get reads back only the first.
 * set replaces all three, and clear clears and drops them.
 */
package com.tencent.fresco.common.references;

import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;

import javax.annotation.Nonnull;

public class OOMSoftReference<T> {
    // 同一对象的三个软引用
    public SoftReference<T> softRef1 = null;
    public SoftReference<T> softRef2 = null;
    public SoftReference<T> softRef3 = null;

    public void clear(){
        if (softRef1 != null) {
            softRef1.clear();
            softRef1 = null;
        }
        if (softRef2 != null) {
            softRef2.clear();
            softRef2 = null;
        }
        if (softRef3 != null) {
            softRef3.clear();
            softRef3 = null;
        }
    }

    @Nullable
    public T get(){
        // Returns null both before set or after clear, and once the collector has cleared the
        // first reference.
        return softRef1 != null? softRef1.get(): null;
    }

    public void set(@Nonnull T bitmap) {
        softRef1 = new SoftReference<>(bitmap);
        softRef2 = new SoftReference<>(bitmap);
        softRef3 = new SoftReference<>(bitmap);
    }
}
