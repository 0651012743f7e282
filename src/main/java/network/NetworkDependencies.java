package network;

/**
 * What the backend client's interceptors are built with.
 */
public final class NetworkDependencies {
}
