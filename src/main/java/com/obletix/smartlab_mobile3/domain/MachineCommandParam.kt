/*
 * Holds optional target values as strings, each null by default, so callers fill only the ones
 * they need.
 */
package com.obletix.smartlab_mobile3.domain

data class MachineCommandParam(
    val targeto2Density: String? = null,
    val targetCo2Density: String? = null,
    val targetIllumination: String? = null,
    val targetHumidity: String? = null,
    val targetTemperature: String? = null
)
