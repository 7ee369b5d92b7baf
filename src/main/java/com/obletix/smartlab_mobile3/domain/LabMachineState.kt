/*
 * Holds one snapshot of a lab machine: current readings and targets (either may be null),
 * component on/off flags, run status, mode, elapsed time and pattern.
 */
package com.obletix.smartlab_mobile3.domain

/**
 * As a data class, equality and copy() work field by field, so one changed reading makes a new
 * snapshot.
 */
data class LabMachineState(
    val temperature: Float?,        // 当前温度
    val targetTemperature: Float?,  // 目标温度
    val humidity: Float?,           // 当前湿度
    val targetHumidity: Float?,     // 目标湿度
    val illumination: Int?,         // 当前光照
    val targetIllumination: Int?,   // 目标光照
    val echo: Boolean,
    val comp1: Boolean,
    val comp2: Boolean,
    val humiGen: Boolean,
    val heater: Boolean,
    val running: Boolean,           // 是否运行中
    val operationMode: String,      // 运行模式
    val operatingDuration: Long,    // 已运行时间
    val pattern: Pattern?           // 当前实验模式
)
