package io;

/** Injector of the change-email dialog, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface ChangeEmailDialogInjector {
}
