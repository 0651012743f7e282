package kn;

/** Injector of the camera screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface CameraActivityInjector {
}
