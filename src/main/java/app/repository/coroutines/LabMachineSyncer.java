package app.repository.coroutines;

import app.service.request.LabMachineService;
import k.n.b.g_2;

public final class LabMachineSyncer {

    public final LabMachineService labMachineService;

    public LabMachineSyncer(LabMachineService labMachineService) {
        g_2.e(labMachineService, "labMachineService");

        this.labMachineService = labMachineService;
    }
}
