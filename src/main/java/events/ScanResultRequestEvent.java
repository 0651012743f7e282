package events;

/**
 * Asks the scan progress screen to hand on its result.
 */
public class ScanResultRequestEvent {
}
