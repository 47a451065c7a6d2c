package com.tencent.news.system;

/**
 * JUnit category of the test classes that start the app from its manifest application (TNApplication).
 * The app boots once a process, so the build runs each such class in a JVM of its own.
 */
public interface FromAppStart {
}
