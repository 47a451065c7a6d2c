/*
 * Chooses a partitioner from a comment type number. Types 0 and 10 get the shared
 * CommentPartitioner and any other value gets none, in which case partition returns an empty list.
 */
package com.tencent.news.module.comment.partitioner;

import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentGroup;

import java.util.ArrayList;
import java.util.List;

public class ConfiguredPartitioner implements Partitioner<CommentGroup, Comment[]> {
    /**
     * Raw type; it stays null for unsupported comment types.
     */
    public Partitioner partitioner;

    public ConfiguredPartitioner(int commentType) {

        // 只有这两种类型有对应的分组器
        if (commentType == 0 || commentType == 10) {
            this.partitioner = CommentPartitioner.getInstance();
        }
    }

    public static ConfiguredPartitioner create(int infoType) {
        return new ConfiguredPartitioner(infoType);
    }

    @Override
    public List<CommentGroup> partition(List<Comment[]> comments) {
        // Read once into a local, so the null check and the call use the same reference.
        Partitioner current = partitioner;
        if (current != null) {
            return current.partition(comments);
        }

        return new ArrayList<>();
    }
}
