package com.airbnb.lottie;

import androidx.annotation.Nullable;

/**
 * Custom version of Pair that allows mutation of the values.
 */
public class l1<T> {
    @Nullable
    public T ʻ;
    @Nullable
    public T ʼ;

    /**
     * Checks the two objects for equality by delegating to their respective
     * {@link Object#equals(Object)} methods.
     *
     * @param o the Pair to which this one is to be checked for equality
     * @return true if the underlying objects of the Pair are both considered
     * equals()
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof l1)) {
            return false;
        }
        l1<?> p = (l1<?>) o;
        // Compares ʻ and ʼ to the other instance's ʻ and ʼ respectively.
        return ʻ(p.ʻ, ʻ) && ʻ(p.ʼ, ʼ);
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null never equals a non-null.
     */
    public static boolean ʻ(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counted as 0, so swapping ʻ and ʼ gives the same hash.
        return ((ʻ == null) ? 0 : ʻ.hashCode()) ^ ((ʼ == null) ? 0 : ʼ.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + ʻ + " " + ʼ + "}";
    }

    /**
     * Sets both values at once so one instance can be reused instead of allocating a new pair.
     */
    public void ʼ(@Nullable T a, @Nullable T b) {
        ʻ = a;
        ʼ = b;
    }
}
