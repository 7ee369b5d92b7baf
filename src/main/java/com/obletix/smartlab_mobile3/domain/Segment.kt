/*
 * Immutable value holding only a segment name; equality compares that name.
 */
package com.obletix.smartlab_mobile3.domain

data class Segment(val name: String)
