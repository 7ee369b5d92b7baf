/*
 * Immutable notification record carrying warning details and the reporting machine's state.
 */
package com.obletix.smartlab_mobile3.domain

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key notiId onto id.
 */
data class Notification(
    @SerializedName("notiId")
    val id: String,
    val clientDateTime: String,
    val warnType: String,
    val createdAt: String,
    val warnLevel: String,
    val serialNo: String,
    val labMachineState: LabMachineState
)
