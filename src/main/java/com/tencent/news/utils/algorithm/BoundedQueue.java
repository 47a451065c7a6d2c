/*
 * A LinkedList-backed Queue that keeps only the newest maxSize elements when filled through add.
 * Every other Queue and Collection call goes straight to the list, so offer, addAll and
 * replaceLast never trim. The public items and maxSize fields can also be changed directly, and
 * the size limit is only enforced again on the next add.
 */
package com.tencent.news.utils.algorithm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 基于LinkedList的队列，add 时自动淘汰超出容量的较旧数据
 *
 * @param <E> 元素类型
 */
public class BoundedQueue<E> implements Queue<E> {

  public LinkedList<E> items;
  public int maxSize;

  public BoundedQueue(int maxSize) {
    items = new LinkedList<>();
    this.maxSize = maxSize;
  }

  /**
   * 将元素插入队尾
   * 之后自动淘汰超出容量的旧数据
   *
   * @param e 元素
   * @return 队列是否变化
   */
  @Override
  public boolean add(E e) {
    items.add(e);
    // Evicts from the head, the oldest end: with maxSize 3 and [a,b,c], add(d) leaves [b,c,d]; a
    // maxSize of 0 leaves the queue empty.
    while (items.size() > maxSize) {
      items.remove();
    }
    // Always true, even when the element just added was itself evicted.
    return true;
  }

  @Override
  public boolean addAll(@NonNull Collection<? extends E> elements) {
    return items.addAll(elements);
  }

  @Override
  public void clear() {
    items.clear();
  }

  @Override
  public boolean contains(@Nullable Object element) {
    return items.contains(element);
  }

  @Override
  public boolean containsAll(@NonNull Collection<?> elements) {
    return items.containsAll(elements);
  }

  @Override
  public E element() {
    return items.element();
  }

  public E getLast() {
    // Returns null on an empty queue instead of throwing.
    return items.peekLast();
  }

  @Override
  public boolean isEmpty() {
    return items.isEmpty();
  }

  @NonNull
  @Override
  public Iterator<E> iterator() {
    return items.iterator();
  }

  @Override
  public boolean offer(E e) {
    return items.offer(e);
  }

  @Nullable
  @Override
  public E peek() {
    return items.peek();
  }

  @Nullable
  @Override
  public E poll() {
    return items.poll();
  }

  @Override
  public boolean remove(@Nullable Object element) {
    return items.remove(element);
  }

  @Override
  public boolean removeAll(@NonNull Collection<?> elements) {
    return items.removeAll(elements);
  }

  @Override
  public boolean retainAll(@NonNull Collection<?> elements) {
    return items.retainAll(elements);
  }

  @Override
  public int size() {
    return items.size();
  }

  @NonNull
  @Override
  public Object[] toArray() {
    return items.toArray();
  }

  @NonNull
  @Override
  public <T> T[] toArray(@NonNull T[] array) {
    return items.toArray(array);
  }

  @NonNull
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    for (Object o : this) {
      // Each element is followed by a space, so [a,b] prints "a b " with a trailing space.
      builder.append(o).append(" ");
    }
    return builder.toString();
  }


  /**
   * 替换队列中最后一个元素
   */
  public void replaceLast(E e) {
    // On an empty queue pollLast returns null and this just appends.
    items.pollLast();
    items.add(e);
  }

  @Override
  public E remove() {
    return items.remove();
  }
}
