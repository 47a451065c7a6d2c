/*
 * Declares an empty marker type that VideoAdController.setListener requires as its listener.
 */
package com.tencent.news.tad.business.ui.controller

interface AdControllerCallback
