/*
 * Declares UploadScenes, an annotation class with no parameters or members.
 */
package com.tencent.news.api

annotation class UploadScenes;
