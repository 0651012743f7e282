package core;

/**
 * The crash reporter's native (NDK) part.
 */
public interface NativeComponent {
}
