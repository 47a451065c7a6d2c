/*
 * Empty ButtonContext implementation that adds no extra button capabilities.
 */
package com.tencent.news.superbutton.context

class DefaultButtonContext : ButtonContext
