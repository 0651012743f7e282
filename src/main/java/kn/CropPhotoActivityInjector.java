package kn;

/** Injector of the photo cropping screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface CropPhotoActivityInjector {
}
