/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.tencent.news.qa.view.cell.webdetail.player

class WebDetailPlayerHolder
