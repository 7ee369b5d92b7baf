/*
 * Pairs a lab machine with its state, connection flag and creation time.
 */
package com.obletix.smartlab_mobile3.domain

data class Monitor(
    val monitorId: String,
    val labMachine: LabMachine,
    val labMachineState: LabMachineState,
    val connectedMachine: Boolean,
    val createdAt: String
)
