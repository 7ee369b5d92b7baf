/*
 * Pairs a LabMachine with its creation time and a permission that defaults to empty.
 */
package com.obletix.smartlab_mobile3.domain

data class UnitListItem(
        val permission: String = "",
        val createdAt: String,
        val labMachine: LabMachine
)
