/*
 * Adds no members to View.OnClickListener and only gives focus click handlers a distinct type.
 */
package com.tencent.news.topic.topic.controller

import android.view.View

interface FocusClickListener : View.OnClickListener
