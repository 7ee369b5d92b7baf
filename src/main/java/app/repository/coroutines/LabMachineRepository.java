/*
 * Holds the LabMachineService passed in at construction, which must be non-null; the class defines
 * no other behaviour.
 */
package app.repository.coroutines;

import app.service.request.LabMachineService;
import kotlin.jvm.internal.Intrinsics;

/**
 * The repository of LabMachine.
 */
public final class LabMachineRepository {

    public final LabMachineService labMachineService;

    public LabMachineRepository(LabMachineService labMachineService) {
        Intrinsics.checkNotNullParameter(labMachineService, "labMachineService");

        this.labMachineService = labMachineService;
    }
}
