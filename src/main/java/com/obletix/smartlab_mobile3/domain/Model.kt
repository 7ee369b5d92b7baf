/*
 * Immutable data class holding a model's properties; equality and copy cover every constructor
 * field.
 */
package com.obletix.smartlab_mobile3.domain

/**
 * Nullable flags and ranges can be absent, so callers must treat null apart from false or zero.
 */
data class Model(
    val modelId: String,
    val name: String,
    val type: String,
    val createdAt: String,
    val capacity: Float,
    val tempRangeUpper: Float?,
    val tempRangeLower: Float?,
    val enableHumidity: Boolean?,
    val enableHumiReal: Boolean?,
    val humiRangeUpper: Float?,
    val humiRangeLower: Float?,
    val enableIllumination: Boolean?,
    val enableStorage: Boolean?,
    val compressor: Int,
    val enableTempControlWithStarted: Boolean?,
    val enableTempReal: Boolean?,
    val enableO2Density: Boolean?
)
