/*
 * Pairs a command string with optional target values. params defaults to null, so start or stop
 * commands can be built from the string alone.
 */
package com.obletix.smartlab_mobile3.domain

data class MachineCommand(
    val command : String,
    val params: MachineCommandParam?= null
) {
    /**
     * Editing a string changes the command value itself, prefix and spelling included; renaming a
     * constant does not.
     */
    companion object {
        const val COMMAND_STOP = "labCommnd_stop"
        const val COMMAND_START = "labCommnd_start"
        const val COMMAND_SET_TEMP = "labCommnd_setTemp"
        const val COMMAND_SET_HUMI = "labCommnd_setHumi"
        const val COMMAND_SET_ILLU = "labCommnd_setIllu"
        const val COMMAND_SET_O2_DENSITY = "labCommnd_setO2Density"
        const val COMMAND_SET_CO2_DENSITY = "labCommnd_setCo2Density"
    }
}
