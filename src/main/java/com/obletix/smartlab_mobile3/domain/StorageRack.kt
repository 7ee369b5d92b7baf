/*
 * Identifies a rack by chamber and rack index, with an optional summary and boxes.
 */
package com.obletix.smartlab_mobile3.domain

data class StorageRack(
        val chamberIndex: Int,
        val rackIndex: Int,
        val rackSummary: String?,
        val boxes: List<StorageBox>?)
