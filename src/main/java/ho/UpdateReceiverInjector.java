package ho;

/**
 * The application component's injector for the UpdateReceiver. The receiver has no injected members, so
 * the injector declares nothing to inject.
 */
public interface UpdateReceiverInjector {
}
