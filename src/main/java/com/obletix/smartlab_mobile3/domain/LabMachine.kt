/*
 * Describes one machine by serial number and Model, with both timestamps kept as strings.
 */
package com.obletix.smartlab_mobile3.domain

/**
 * The range bounds, alias and unit may be null, and the humidity bounds come lower before upper,
 * the reverse of temperature, which matters for positional arguments.
 */
data class LabMachine(val serialNo : String,
                      val model : Model,
                      val createdAt : String,
                      val tempRangeUpper : Float?,
                      val tempRangeLower : Float?,
                      val humiRangeLower : Float?,
                      val humiRangeUpper : Float?,
                      val alias : String?,
                      val unit : String?,
                      val connectedAt : String)
