package xq;

/** Injector of the wine correction screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface CorrectionActivityInjector {
}
