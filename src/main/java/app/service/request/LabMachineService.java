package app.service.request;

/**
 * Provide service API related to resource LabMachine.
 */
public final class LabMachineService {
}
