/*
 * Immutable pair of a pattern name and its one Segment.
 */
package com.obletix.smartlab_mobile3.domain

data class Pattern(val name: String, val segment: Segment)
