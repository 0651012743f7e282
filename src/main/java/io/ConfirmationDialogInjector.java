package io;

/** Injector of the confirmation dialog, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface ConfirmationDialogInjector {
}
