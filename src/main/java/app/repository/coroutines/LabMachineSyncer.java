/*
 * Holds the LabMachineService passed in at construction, which must be non-null; nothing else is
 * defined here.
 */
package app.repository.coroutines;

import app.service.request.LabMachineService;
import kotlin.jvm.internal.Intrinsics;

public final class LabMachineSyncer {

    public final LabMachineService labMachineService;

    public LabMachineSyncer(LabMachineService labMachineService) {
        Intrinsics.checkNotNullParameter(labMachineService, "labMachineService");

        this.labMachineService = labMachineService;
    }
}
