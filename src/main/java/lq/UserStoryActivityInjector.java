package lq;

/** Injector of the user story screen, listed by {@code SoltatorAppBase}; nothing calls an inject method on it. */
public interface UserStoryActivityInjector {
}
