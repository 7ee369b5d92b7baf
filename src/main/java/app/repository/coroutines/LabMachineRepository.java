package app.repository.coroutines;

import app.service.request.LabMachineService;
import k.n.b.g_2;

/**
 * The repository of LabMachine.
 */
public final class LabMachineRepository {

    /**
     * Holds the service only. No request is made in this class.
     */
    public final LabMachineService labMachineService;

    public LabMachineRepository(LabMachineService labMachineService) {
        g_2.e(labMachineService, "labMachineService");

        this.labMachineService = labMachineService;
    }
}
