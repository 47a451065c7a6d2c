/*
 * Splits a list of comment arrays into display groups. Each array is offered, with its index, to a
 * fixed chain of six processors, and every non-null group they return is kept. A shared instance
 * is built when the class loads, and each construction fills the processor list through
 * initProcessors. partition walks the items in order and hands each one to partitionItem, so the
 * output runs item by item and, within one item, in processor order. One item can yield anywhere
 * from zero to six groups.
 */
package com.tencent.news.module.comment.partitioner;

import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.comment.processor.CommentBuilder;
import com.tencent.news.module.comment.processor.DefaultCommentProcessor;
import com.tencent.news.module.comment.processor.RangeCommentProcessor;
import com.tencent.news.module.comment.processor.Type113CommentProcessor;
import com.tencent.news.module.comment.processor.Type116CommentProcessor;
import com.tencent.news.module.comment.processor.Type2CommentProcessor;
import com.tencent.news.module.comment.processor.Type9CommentProcessor;
import com.tencent.news.module.comment.utils.CommentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论信息的分组器
 */

public class CommentPartitioner implements Partitioner<CommentGroup, Comment[]> {

    /**
     * Set once in the static block, but it is public and not final, so any code can replace it.
     */
    public static CommentPartitioner instance;
    /**
     * The order of this list decides the order of groups within one item; partitionItem skips null
     * entries.
     */
    public List<CommentBuilder> processors;

    static {
        instance = new CommentPartitioner();
    }

    public CommentPartitioner() {
        processors = new ArrayList<>();
        initProcessors();
    }

    public static CommentPartitioner getInstance() {
        return instance;
    }

    @Override
    public List<CommentGroup> partition(List<Comment[]> commentsList) {
        // A null input gives back an empty, modifiable list, never null.
        if (commentsList == null) {
            return new ArrayList<>();
        }
        ArrayList<CommentGroup> groups = new ArrayList<>();
        for (int i = 0; i < commentsList.size(); i++) {
            partitionItem(i, groups, commentsList);
        }
        return groups;
    }

    /**
     * 对主列表进行初始化，添加各种构造器
     */
    public void initProcessors() {
        // Type9 is tried first and Type116 last; reordering these lines reorders the groups made
        // from one comment array.
        processors.add(new Type9CommentProcessor());
        processors.add(new Type2CommentProcessor());
        processors.add(new DefaultCommentProcessor());
        processors.add(new RangeCommentProcessor());
        processors.add(new Type113CommentProcessor());
        processors.add(new Type116CommentProcessor());
    }

    /**
     * The index must be within the bounds of commentsList. Every processor gets the same array,
     * the special type taken from it and the index, and each may add one group.
     */
    public final void partitionItem(int index, List<CommentGroup> groups, List<Comment[]> commentsList) {
        Comment[] commentArray = commentsList.get(index);

        for (CommentBuilder processor : processors) {
            if (processor != null) {
                // The special type is worked out again for each processor from the same array.
                CommentGroup group = processor.createComment(commentArray, CommentHelper.getSpecialCommentType(commentArray), index);
                if (group != null) {
                    groups.add(group);
                }
            }
        }
    }
}
