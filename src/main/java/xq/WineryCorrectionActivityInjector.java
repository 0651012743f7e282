package xq;

/** Injector of the winery correction screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface WineryCorrectionActivityInjector {
}
