package com.tencent.raft.raftannotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose single instance is handed out as a service (through its factory method).
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RaftService {
}
