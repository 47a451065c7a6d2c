/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

public class EmptyPlaceholder {
}
