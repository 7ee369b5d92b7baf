package app.repository.coroutines;

import app.service.request.LabMachineService;
import k.n.b.g_2;

public final class LabMachineUploader {

    public final LabMachineService labMachineService;

    public LabMachineUploader(LabMachineService labMachineService) {
        g_2.e(labMachineService, "labMachineService");

        this.labMachineService = labMachineService;
    }
}
