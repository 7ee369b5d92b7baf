/*
 * Describes a storage chamber by rack and box counts, with an optional list of racks.
 */
package com.obletix.smartlab_mobile3.domain

data class StorageChamber(
        val rackCount: Int,
        val boxDepthCount: Int,
        val boxVerticalCount: Int,
        val racks: List<StorageRack>? )
