/*
 * Null-tolerant helpers for lists, collections, arrays, maps, SparseArray, JSON and Properties.
 * They answer empty, zero, -1 or null instead of throwing on null or out-of-range input, and most
 * mutators return their first argument so calls can be chained. Nearly every method first asks
 * PatchRedirectCenter for a redirector under the fixed id 37304 and its own short method number;
 * when one is returned, the call and its boxed arguments go to it, its result is cast back, and
 * the local body never runs. The class keeps no state, and many methods rely on isEmpty,
 * isEmptyArray, getOrNull and indexOfSafe, so changing those changes their callers. The LruItem
 * interface supplies the key that prependLru and removeSameLruKey compare.
 */
package com.tencent.news.utils.lang;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明: 集合, 数组 相关 工具方法
 */
public class CollectionUtils {

    /**
     * 需要使用lru策略的对象
     */
    public interface LruItem
    {
        /**
         * Key that removeSameLruKey compares; two items match only when this returns a non-null
         * string equal to the other item's key.
         */
        String getLruIDKey();
    }
    //------------------ boolean is* -----------------------//

    /** 判空 */
    public static <T> boolean isEmpty(Collection<T> list) {
        // This redirect check repeats in most methods: a non-null redirector gets the same method
        // number it was looked up with plus the arguments, and its Object result is cast to this
        // method's return type, so here it must return a Boolean. Otherwise a null list and a list
        // of size 0 both count as empty.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, list);
        }
        return list == null || list.size() == 0;
    }

    /**
     * An int[] cannot be passed where a generic T[] is expected, so primitive int arrays need this
     * separate check.
     */
    public static boolean isEmptyInts(int[] ints) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, ints);
        }
        return ints == null || ints.length == 0;
    }

    /** 判空 */
    public static <T> boolean isEmptyArray(T[] arr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, arr);
        }
        return arr == null || arr.length == 0;
    }

    /** 判空 */
    public static <K, V> boolean isEmptyMap(Map<K, V> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, map);
        }
        return map == null || map.size() == 0;
    }

    /** 判空 */
    public static <T> boolean isSparseEmpty(SparseArray<T> sparseArray) {
        // Same rule as isEmpty applied to SparseArray: null and size 0 are both empty.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, sparseArray);
        }
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * True for a null or zero-length array, and also when every element is null or "" by
     * TextUtils.isEmpty. The first element with any characters ends the scan with false. Example:
     * {null, "", "a"} gives false and {null, ""} gives true. The type parameter T is not used.
     */
    public static <T> boolean areAllEmpty(String[] arr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, arr);
        }
        if (arr == null || arr.length == 0) {
            return true;
        }
        for (String el : arr) {
            if (!TextUtils.isEmpty(el)) {
                return false;
            }
        }
        return true;
    }

    //------------------ public api -----------------------//

    /** 对比两个数组长度 */
    public static <T> boolean sameLength(T[] arr1, T[] arr2) {
        // Goes through lengthOf, so a null array counts as length 0 and sameLength(null, new
        // String[0]) is true.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, arr1, arr2);
        }
        return lengthOf(arr1) == lengthOf(arr2);
    }

    /**
     * 获取list的size, 兼容list为null的情况
     */
    public static <T> int sizeOrZero(Collection<T> list) {
        // Reads size() once; a null list gives 0 instead of throwing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, list);
        }
        return list == null ? 0 : list.size();
    }
    /**
     * 获取map的size, 兼容map为null的情况
     */
    public static <K, V> int sizeOfMap(Map<K, V> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 59);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 59, map);
        }
        return map == null ? 0 : map.size();
    }
    /**
     * 获取数组长度, 兼容数组为null的情况
     */
    public static <T> int lengthOf(T[] arr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, arr);
        }
        return arr == null ? 0 : arr.length;
    }

    /**
     * 获取list的size, 兼容list为null的情况
     */
    public static <T> int countOf(Collection<T> list) {
        // Same result as sizeOrZero, under its own method number.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, list);
        }
        return list == null ? 0 : list.size();
    }
        
    /**
     * 获取数组长度, 兼容数组为null的情况
     */
    public static <T> int arrayLength(T[] arr) {
        // Same result as lengthOf, under its own method number.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, arr);
        }
        return arr == null ? 0 : arr.length;
    }

    /** 判断元素是否在集合中, 兼容list为null的情况 */
    public static <T> boolean containsItem(Collection<T> list, T item) {
        // A null item is rejected before contains is called, so a collection that holds null still
        // answers false for null. The isEmpty check keeps contains away from a null list.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, list, item);
        }
        return !isEmpty(list) && item != null && list.contains(item);
    }

    /** 判断元素是否在集合中, 兼容arr,item为null的情况 */
    public static <T> boolean arrayContains(T[] arr, T item) {
        // Compares each non-null element with equals in array order and stops at the first match.
        // Null slots are skipped, and a null item returns false at once.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, arr, item);
        }
        if (arr == null || arr.length == 0 || item == null) {
            return false;
        }
        for (T t : arr) {
            if (t != null && t.equals(item)) {
                return true;
            }
        }
        return false;
    }

    /** 判断元素是否在集合中, 兼容list,item为null的情况 */
    public static <T> boolean containsNonNull(List<T> list, T item) {
        // Same checks and result as containsItem, for List arguments.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, list, item);
        }
        return !isEmpty(list) && item != null && list.contains(item);
    }



    /** map包含key 兼容map,key为null的情况 */
    public static <T> boolean containsKeySafe(Map<T, ?> map, T key) {
        // A null key returns false without calling containsKey, so even maps that accept null keys
        // are never asked about one.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20, map, key);
        }
        return (map != null && key != null) && map.containsKey(key);
    }

    /**
     * 获取以from开始, 以to为结束的 子列表(参考{@link List#subList(int, int)}, 安全的以防越界/不合法参数)
     */
    @Deprecated
    public static @NonNull <T> List<T> subListSafe(List<T> list, int from, int to) {
        // Any call outside 0 <= from < size and from <= to <= size gives a fresh empty ArrayList
        // instead of throwing. In range, the result is the List.subList view, so writes through it
        // reach the source list. Example: for size 5, (2, 6) gives an empty list and (2, 5) gives
        // elements 2..4. from == size is empty too because of the from >= size test.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 27);
        if (redirector != null) {
            return (List) redirector.redirect((short) 27, new Object[]{list, Integer.valueOf(from), Integer.valueOf(to)});
        }

        List<T> ret = new ArrayList<T>();
        if (list == null) {
            return ret;
        }
        if(from < 0) {
            return ret;
        }
        if(from > to) {
            return ret;
        }
        if(from >= list.size()) {
            return ret;
        }
        if(to > list.size()) {
            return ret;
        }

        ret = list.subList(from, to);
        return ret;
    }

    /**
     * 从from开始, 最多为to的子列表(参考{@link List#subList(int, int)}, 防止越界)
     */
    public static @NonNull <T> List<T> subListClamped(List<T> list, int from, int to) {
        // Unlike subListSafe, an end past the list is cut down to size instead of rejecting the
        // call. Example: for size 5, from 2 and to 9 gives toIndex 5 and elements 2..4, while from
        // 5 still gives an empty list. An in-range result is a subList view of the source.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 28);
        if (redirector != null) {
            return (List) redirector.redirect((short) 28, new Object[]{list, Integer.valueOf(from), Integer.valueOf(to)});
        }
        List<T> ret = new ArrayList<T>();
        if (list == null) {
            return ret;
        }
        if (from < 0) {
            return ret;
        }
        if (from > to) {
            return ret;
        }
        if (from >= list.size()) {
            return ret;
        }
        int toIndex = 0;
        if (to > list.size()) {
            toIndex = list.size();
        } else {
            toIndex = to;
        }

        ret = list.subList(from, toIndex);
        return ret;
    }

    /** 从列表开头截取指定数量 */
    @Nullable
    public static <T> List<T> head(final List<T> list, int size) {
        // A null list comes back as null, and a list no longer than size comes back as the same
        // object. Only a longer list is cut, to a subList view of its first size elements. size
        // must not be negative for a non-empty list, because subList rejects a negative end.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 26);
        if (redirector != null) {
            return (List) redirector.redirect((short) 26, list, size);
        }
        if (list != null && list.size() > size) {
            return list.subList(0, size);
        } else {
            return list;
        }
    }

    /**
     * 复制list, 兼容 list为null的情况
     */
    public static <T>ArrayList<T> copyOf(List<T> list) {
        // Always returns a new ArrayList, empty for null, holding the same element references that
        // addAll copies over.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 25);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 25, list);
        }
        ArrayList<T> ret = new ArrayList<>();
        if (list != null) {
            ret.addAll(list);
        }
        return ret;
    }

    /** 集合转换成字符串 */
    public static String join(Collection<String> collection, String delimiter) {
        // A null or empty collection gives "". Otherwise the delimiter goes only between elements,
        // by checking hasNext after each append. StringBuilder writes a null element or a null
        // delimiter as "null". Example: ["a","b","c"] with "," gives "a,b,c".
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, collection, delimiter);
        }
        if (collection == null || collection.size() <= 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = collection.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                sb.append(delimiter);
            }
        }

        return sb.toString();
    }

    /**
     * Delegates to join with ",", so a null or empty collection yields "".
     */
    public static String joinWithComma(Collection<String> collection) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, collection);
        }
        return join(collection, ",");
    }


    /** 返回第一个value与给定值相等的key, 没有则返回null */
    public static <T, E> T keyOf(Map<T, E> map, @NonNull E value) {
        // Scans entries in the map's iteration order and returns the first key whose value equals
        // the given one; with a HashMap and duplicate values, which key wins is not fixed. The map
        // must be non-null because entrySet is called directly. Null means no match, but it is
        // also what a match on a null key returns.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 61);
        if (redirector != null) {
            return (T) redirector.redirect((short) 61, map, value);
        }
        for(Map.Entry<T, E> entry : map.entrySet()) {
            if(value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Always returns a new, resizable ArrayList. Arrays.asList alone would be fixed-size and
     * backed by the array; copying it detaches the result from both.
     */
    public static <T> List<T> toList(T[] arr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 63);
        if (redirector != null) {
            return (List) redirector.redirect((short) 63, arr);
        }
        if(isEmptyArray(arr)) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(Arrays.asList(arr));
    }

    /**
     * Mutable single-element list; a null item is stored as is, so the size is 1 even then.
     */
    public static <T> List<T> listOf(T item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 62);
        if (redirector != null) {
            return (List) redirector.redirect((short) 62, item);
        }
        List<T> ls = new ArrayList<T>();
        ls.add(item);
        return ls;
    }

    /**
     * Mutable HashMap with one entry; HashMap accepts a null key or value.
     */
    public static <K,V> Map<K, V> mapOf(K key, V value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 65);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 65, key, value);
        }
        Map<K, V> ls = new HashMap<K, V>();
        ls.put(key, value);
        return ls;
    }

    /**
     * A non-null list is returned as the same object, so later writes reach the caller's list;
     * only null is replaced with a new empty list.
     */
    public static <T> List<T> nonNullList(List<T> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 57);
        if (redirector != null) {
            return (List) redirector.redirect((short) 57, list);
        }
        return list == null ? new ArrayList<T>() : list;
    }


    /** Same as getOrNull / getArrayOrNull: the element, or null when out of range or empty. */
    @Nullable
    public static <T> T safeGet(List<T> list, int index) {
        // These overloads have no redirect check of their own; any redirect happens inside
        // getOrNull or getArrayOrNull.
        return getOrNull(list, index);
    }

    @Nullable
    public static <T> T getSafely(List<T> list, int index) {
        return getOrNull(list, index);
    }

    @Nullable
    public static <T> T safeGet(T[] array, int index) {
        return getArrayOrNull(array, index);
    }

    /** The value under key, or null when the map is null. */
    @Nullable
    public static <K, V> V safeGet(Map<K, V> map, K key) {
        // A null key is passed to map.get as is, so whether it is allowed depends on the map type.
        return map == null ? null : map.get(key);
    }

    /** 获取则返回, 越界或为空则返回null */
    @Nullable
    public static <T> T getOrNull(List<T> list, int index) {
        // Null for a null or empty list, a negative index or an index >= size. A null element at a
        // valid index is also returned as null, so callers cannot tell the two apart.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 39);
        if (redirector != null) {
            return (T) redirector.redirect((short) 39, list, index);
        }
        if (isEmpty(list) || index < 0 || index >= list.size()) {
            return null;
        } else {
            return list.get(index);
        }
    }
    /** 获取index=arr.length-1的元素, 为null则返回null */
    @Nullable
    public static <T> T lastArrayItem(T[] arr) {
        // Null when the array is null or empty, and also when its last slot holds null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 50);
        if (redirector != null) {
            return (T) redirector.redirect((short) 50, arr);
        }
        if (!isEmptyArray(arr)) {
            return arr[arr.length - 1];
        }
        return null;
    }
    /** 获取index=list.size()-1的元素, 为null则返回null */
    public static <T> T lastOrNull(List<T> list) {
        // Same result as last: the element at size()-1, or null for a null or empty list.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 64);
        if (redirector != null) {
            return (T) redirector.redirect((short) 64, list);
        }
        if (isEmpty(list)) {
            return null;
        } else {
            return list.get(list.size() - 1);
        }
    }

    /**
     * map值 安全获取
     */
    @Nullable
    public static <V> V getSafe(Map map, String key) {
        // The map is raw and the cast to V is unchecked, so a wrong V type fails at the caller's
        // assignment, not here. Any exception from containsKey or get is swallowed and null is
        // returned, the same as for a missing key or a null map.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 41);
        if (redirector != null) {
            return (V) redirector.redirect((short) 41, map, key);
        }
        try { // NOSONAR
            if (map != null && map.containsKey(key)) {
                return (V) map.get(key);
            }
        } catch (Exception e) {
        }
        return null;
    }
    
    /** 获取集合第一个元素, null则为空 */
    @Nullable
    public static <T> T first(final @Nullable Collection<T> collection) {
        // For a List this is index 0. For other collections it is whatever the iterator yields
        // first, which for a HashSet is not a fixed element.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 47);
        if (redirector != null) {
            return (T) redirector.redirect((short) 47, collection);
        }
        if (isEmpty(collection)) {
            return null;
        }
        final Iterator<T> iter = collection.iterator();
        return iter.hasNext() ? iter.next() : null;
    }

    /** 获取map第一个value, null则为空 */
    @Nullable
    public static <K,V> V firstValue(final @Nullable Map<K,V> map) {
        // Uses first on values(), so for a HashMap the value chosen follows hash iteration order,
        // not insertion order.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 48);
        if (redirector != null) {
            return (V) redirector.redirect((short) 48, map);
        }
        if (!isEmptyMap(map)) {
            return first(map.values());
        }
        return null;
    }
    

    /** 获取集合最后一个元素, null则为空 */
    @Nullable
    public static <T> T last(final List<T> list) {
        // Element at size()-1, or null for a null or empty list; a stored null is
        // indistinguishable from an empty list.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 49);
        if (redirector != null) {
            return (T) redirector.redirect((short) 49, list);
        }
        if (!isEmpty(list)) {
            return list.get(list.size() - 1);
        }
        return null;
    }


    //------------------ 添加 -------------------//

    /**
     * 插入元素
     */
    public static <T> List<T> insertAt(List<T> ls, T item, int position, boolean direct) {
        // A null list, negative position or null item leaves the list untouched. A position within
        // 0..size inserts there and shifts later items right. A position past size appends only
        // when direct is true and is otherwise ignored. Example: for size 3 and position 7, direct
        // true adds at index 3. The same list object is returned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 30);
        if (redirector != null) {
            return (List) redirector.redirect((short) 30, new Object[]{ls, item, Integer.valueOf(position), Boolean.valueOf(direct)});
        }
        if (ls == null || position < 0 || item == null) {
            return ls;
        }
        if (position > ls.size()) {
            if (direct)
                ls.add(ls.size(), item);
        } else  {
            ls.add(position, item);
        }

        return ls;
    }

    /**
     * 插入列表
     */
    public static <T> List<T> insertAllAt(List<T> ls, List<T> other, int position, boolean direct) {
        // Same positioning rules as insertAt, but other is inserted whole, in its order; a null or
        // empty other is a no-op.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 32);
        if (redirector != null) {
            return (List) redirector.redirect((short) 32, new Object[]{ls, other, Integer.valueOf(position), Boolean.valueOf(direct)});
        }
        if (ls == null || position < 0 || isEmpty(other)) {
            return ls;
        }
        if (position > ls.size()) {
            if (direct)
                ls.addAll(ls.size(), other);
        } else  {
            ls.addAll(position, other);
        }
        return ls;
    }

    /**
     * 非空添加
     */
    public static <T> List<T> addAllNonEmpty(List<T> list, List<T> items) {
        // Appends items to the end of list in place; a null list or a null or empty items list
        // leaves everything as is.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 33);
        if (redirector != null) {
            return (List) redirector.redirect((short) 33, list, items);
        }
        if(list  != null && CollectionUtils.isEmpty(items)==false) {
            list.addAll(items);
        }
        return list;
    }

    /**
     * 非空添加
     */
    public static <T> List<T> addIfNotNull(List<T> list, T item) {
        // Appends in place only when both list and item are non-null, and returns the same list.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 31);
        if (redirector != null) {
            return (List) redirector.redirect((short) 31, list, item);
        }
        if (list != null && item != null) {
            list.add(item);
        }
        return list;
    }

    /**
     * 非空添加
     */
    public static <T> List<T> addAllArray(List<T> list, T[] items) {
        // Elements are appended in array order, null elements included; only a null list or a null
        // or empty array is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 54);
        if (redirector != null) {
            return (List) redirector.redirect((short) 54, list, items);
        }
        if (list != null && !isEmptyArray(items)) {
            list.addAll(Arrays.asList(items));
        }
        return list;
    }

    /**
     * 安全添加
     */
    public static <T> List<T> prependTo(List<T> list, T item) {
        // Never changes the list argument. It builds a new ArrayList with item first, skipped when
        // null, followed by all of list's elements, so the result is also a shallow copy.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 29);
        if (redirector != null) {
            return (List) redirector.redirect((short) 29, list, item);
        }
        List<T> ls = new ArrayList<>();
        if (item != null) {
            ls.add(item);
        }
        if (list != null) {
            ls.addAll(list);
        }
        return ls;
    }

    /**
     * 添加集合元素, 兼容items为null的情况
     * @return collection 参数的集合
     */
    public static <T, X extends T> Collection<T> addAllIfAny(Collection<T> collection, Collection<X> items) {
        // X extends T lets a collection of a subtype be added into a collection of the wider type;
        // the first argument is changed in place.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 52);
        if (redirector != null) {
            return (Collection) redirector.redirect((short) 52, collection, items);
        }
        if (collection != null && !isEmpty(items)) {
            collection.addAll(items);
        }
        return collection;
    }

    /**
     * 添加集合一个元素, 兼容item为null的情况
     * @return collection 参数的集合
     */
    public static <T> Collection<T> addToCollection(Collection<T> collection, T item) {
        // Null items are dropped silently; the collection is changed in place and returned.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 51);
        if (redirector != null) {
            return (Collection) redirector.redirect((short) 51, collection, item);
        }
        if (collection != null && item != null) {
            collection.add(item);
        }
        return collection;
    }

    /**
     * 添加map全部元素, 兼容other为null的情况
     * @return map 参数的map
     */
    public static <K, V> Map<K, V> putAllIfAny(Map<K, V> map, Map<K, V> other) {
        // Entries in other overwrite map's values for equal keys; a null map or a null or empty
        // other makes it a no-op.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 53);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 53, map, other);
        }
        if (map != null && !isEmptyMap(other)) {
            map.putAll(other);
        }
        return map;
    }

    //------------------ set替换 -----------------------//

    /**
     * 指定位置填充元素(兼容超出容量的情况)
     */
    public static @Nullable <T> T setAt(List<T> ls, T item, int position) {
        // Returns the element previously at position, as List.set does, or null when the list is
        // null or empty or the position is out of range. It never grows the list, and a null
        // return may also mean the old element was null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 38);
        if (redirector != null) {
            return (T) redirector.redirect((short) 38, ls, item, position);
        }
        if (!isEmpty(ls) && position >= 0 && position < ls.size()) {
            return ls.set(position, item);
        }
        else {
            return null;
        }
    }

    //------------------ 删除 -----------------------//
    /**
     * 指定位置移除元素(兼容超出容量的情况)
     */
    public static <T> T removeAt(List<T> ls, int position) {
        // Same bounds rule as setAt; returns the removed element, or null when nothing was
        // removed.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 36);
        if (redirector != null) {
            return (T) redirector.redirect((short) 36, ls, position);
        }
        if (!isEmpty(ls) && position >= 0 && position < ls.size()) {
            return ls.remove(position);
        }
        else {
            return null;
        }
    }

    /** 删除最后一个元素 */
    public static <T> T removeLast(List<T> list) {
        // Removes by index size()-1, so it costs no search. A null or empty list gives null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 37);
        if (redirector != null) {
            return (T) redirector.redirect((short) 37, list);
        }
        return !isEmpty(list) ? list.remove(list.size() - 1) : null;
    }
    
    /**
     * 删除元素
     * @return list 参数的集合
     */
    public static <T> List<T> removeItem(List<T> list, T item) {
        // Because item is typed T, this resolves to remove(Object) even for List<Integer>, so an
        // Integer item is removed by value, not by index. Only the first equal element is removed.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 34);
        if (redirector != null) {
            return (List) redirector.redirect((short) 34, list, item);
        }
        if (!isEmpty(list)) {
            list.remove(item);
        }
        return list;
    }
    //------------------ 其他 -----------------------//

    public static <T> Collection<T> addSome(Collection<T> left, Collection<T> right, int numb) {
        // Adds the first min(numb, right.size()) elements of right, in right's iteration order, to
        // left in place. Example: numb 5 with right of size 3 adds 3. Null arguments or numb <= 0
        // add nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 2);
        if (redirector != null) {
            return (Collection) redirector.redirect((short) 2, left, right, numb);
        }
        if (left!=null && right != null && numb > 0) {
            int cnt = Math.min(numb, right.size());
            Iterator<T> iter = right.iterator();
            while (cnt-- > 0) {
                left.add(iter.next());
            }
        }
        return left;
    }

    /**
     * 移除掉whereToRemove中为null的元素
     */
    public static <T> void removeNulls(List<T> whereToRemove) {
        // Removing through the iterator keeps the loop from a ConcurrentModificationException. The
        // list must support Iterator.remove; a fixed-size list throws on the first null it
        // reaches.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, whereToRemove);
            return;
        }
        if (isEmpty(whereToRemove)) {
            return;
        }

        for (Iterator<T> it = whereToRemove.iterator(); it.hasNext(); ) {
            if (it.next() == null) {
                it.remove();
            }
        }
    }

    /**
     * 安全获取index, 兼容list为null的情况
     */
    public static <T> int indexOfSafe(List<T> list, T removeItem) {
        // indexOf uses equals and returns the first match, or -1 when the item is absent or the
        // list is null or empty.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 43);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 43, list, removeItem);
        }
        return isEmpty(list) ? -1 : list.indexOf(removeItem);
    }
    /**
     * 安全获取index
     */
    public static <T> int arrayIndexOf(T[] list, T removeItem) {
        // Unlike indexOfSafe this compares by reference (==), so an equal but distinct object is
        // not found. A null removeItem finds the first null slot.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 44);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 44, list, removeItem);
        }
        if (!isEmptyArray(list)) {
            for (int i = 0; i < list.length; i++) {
                if (removeItem == list[i]) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Nullable
    public static <T> T getArrayOrNull(T[] array, int index) {
        // Null for a null or empty array or an index outside 0..length-1; a stored null is
        // returned the same way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 40);
        if (redirector != null) {
            return (T) redirector.redirect((short) 40, array, index);
        }
        if (isEmptyArray(array) || index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }
    
    /**
     * 获取前一个元素(via {@link #indexOfSafe(List, Object)})
     */
    @Nullable
    public static <T> T getPrevious(List<T> list, T curr) {
        // Finds the first occurrence of curr by equals. It returns null when curr is absent or at
        // index 0, since getOrNull answers null for -1. Example: in [a, b, c], curr c gives b.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 46);
        if (redirector != null) {
            return (T) redirector.redirect((short) 46, list, curr);
        }
        final int index = indexOfSafe(list, curr);
        if (index < 0) {
            return null;
        }
        return getOrNull(list, index - 1);
    }
    
    
    /**
     * 判断index是否为集合中的有效下标
     */
    public static <T> boolean hasIndex(Collection<T> collection, int index) {
        // Valid indexes are 0..size-1; a null or empty collection has none.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, collection, index);
        }
        return !isEmpty(collection) && index >= 0 && index < collection.size();
    }
    
    /** 判断index是否为集合中可插入的位置 */
    public static boolean hasInsertIndex(Collection collection, int index) {
        // Insert positions run from 0 to size inclusive, so index == size (append) counts. A null
        // or empty collection still returns false, even for index 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, collection, index);
        }
        return !isEmpty(collection) && index >= 0 && index <= collection.size();
    }

    /**
     * LRU，后进先出算法，确保最新添加在队列开头位置
     * 仅处理实现了LruItem接口的item, 并先移除具备相同key的旧item
     */
    public static <T> Collection<T> prependLru(List<T> list, T item) {
        // Only items implementing LruItem are handled; any other item, or a null list, leaves the
        // list unchanged. Entries with the same key are removed first, and then item goes to index
        // 0, so the newest item sits at the head and its key appears once. The list is not trimmed
        // to any size here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 72);
        if (redirector != null) {
            return (Collection) redirector.redirect((short) 72, list, item);
        }
        if (list != null && item instanceof LruItem) {
            removeSameLruKey(list, item);
            list.add(0, item);
        }
        return list;
    }


    /**
     * 移除具备相同key的item
     */
    public static <T> Collection<T> removeSameLruKey(List<T> list, T removeItem) {
        // Every element is cast to LruItem, so the list must hold only non-null LruItem items;
        // another type throws ClassCastException and a null element throws NullPointerException.
        // Removal goes through the iterator, so the list must support Iterator.remove. A
        // removeItem with a null key removes nothing. Every element with an equal key goes,
        // including removeItem itself if present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 74);
        if (redirector != null) {
            return (Collection) redirector.redirect((short) 74, list, removeItem);
        }
        if (removeItem instanceof LruItem && !isEmpty(list)) {
            Iterator<T> iterator = list.iterator();
            while(iterator.hasNext()){
                T item = iterator.next();
                String removeItemKey = ((LruItem) removeItem).getLruIDKey();
                String itemKey = ((LruItem) item).getLruIDKey();
                if (removeItemKey != null && removeItemKey.equals(itemKey)) {
                    iterator.remove();
                }
            }
        }
        return list;
    }
    
    
    /**
     * JSON Object 转化为 Map
     */
    public static Map<String, String> jsonToMap(JSONObject json) {
        // Each value is stored as its toString(): nested objects and arrays become their JSON text
        // and numbers their decimal form. opt is null only for absent keys, so JSONObject.NULL is
        // stored as "null". A null json gives an empty map.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 70);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 70, json);
        }
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        for(Iterator<String> iterator = json.keys(); iterator.hasNext();) {
           String key = iterator.next();
            Object val = json.opt(key);
            if (val != null) {
                map.put(key, val.toString());
            }
        }
        return map;
    }


    /**
     * Properties转化为 Map
     */
    public static Map<Object, Object> propertiesToMap(Properties properties) {
        // Entries are copied into a list before the loop, and those with a null key or value are
        // skipped. Defaults given to the Properties constructor are not part of entrySet, so they
        // do not appear in the result.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 69);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 69, properties);
        }
        Map<Object, Object> map = new HashMap<>();
        if (properties == null) {
            return map;
        }
        List<Map.Entry<Object, Object>> list = new ArrayList<>(properties.entrySet());
        for (Map.Entry<Object, Object> entry : list) {
            if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }


    /**
     * Copies only entries whose key and value are both non-empty by StringUtil.isEmpty,
     * overwriting map1's values for the same key. A null in either map makes it a no-op, and map1
     * is returned.
     */
    public static Map<String, String> putAllNonBlank(Map<String, String> map1, Map<String, String> map2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 56);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 56, map1, map2);
        }

        if (map1 != null && map2 != null) {
            for (Map.Entry<String, String> entry : map2.entrySet()) {
                if (!StringUtil.isEmpty(entry.getKey()) && !StringUtil.isEmpty(entry.getValue())) {
                    map1.put(entry.getKey(), entry.getValue());
                }
            }
        }

        return map1;
    }

    /**
     * Each element is stored as its toString(), in array order; JSONObject.NULL becomes "null" and
     * nested arrays their JSON text. A null or empty array gives an empty list.
     */
    public static List<String> jsonToStringList(JSONArray itemArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 71);
        if (redirector != null) {
            return (List) redirector.redirect((short) 71, itemArr);
        }
        List<String> itemList = new ArrayList<>();
        if (itemArr == null || itemArr.length() == 0) {
            return itemList;
        }
        int length = itemArr.length();
        for (int i = 0; i < length; i++) {
            Object obj = itemArr.opt(i);
            if (obj != null) {
                itemList.add(obj.toString());
            }
        }
        return itemList;
    }

    /** 是否存在满足条件的元素 */
    public static <T> boolean any(Collection<T> collection, Function<T, Boolean> predicate) {
        // Stops at the first item for which the predicate answers true. The predicate must return
        // a non-null Boolean, because booleanValue is called on its result.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, collection, predicate);
        }
        if (!isEmpty(collection) && predicate != null) {
            for (T item : collection) {
                if (predicate.apply(item).booleanValue()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 两个非空列表的元素逐个相等; 任一为空则返回false */
    public static <T> boolean contentEquals(List<T> list1, List<T> list2) {
        // A null or empty list on either side gives false, so two empty lists are not equal here.
        // Elements are compared with equals from list1's side, so list1 must not hold null at the
        // positions checked. Example: [a, b] vs [a, b] is true and [] vs [] is false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37304, (short) 66);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 66, list1, list2);
        }
        if (!isEmpty(list1) && !isEmpty(list2)) {
            if (list1.size() != list2.size()) {
                return false;
            }
            for (int i = 0; i < list1.size(); i++) {
                if (!list1.get(i).equals(list2.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

}
