/*
 * Class whose constructor takes a name and an age but keeps neither as a property.
 */
package com.tencent.news.ilive.api

class CoverSelectorAdapter(name : String, age : Int) {
}
