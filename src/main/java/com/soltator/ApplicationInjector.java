package com.soltator;

/**
 * The application component's injector for {@link CoreApplication}. CoreApplication has no
 * injected members, so it declares nothing to inject.
 */
public interface ApplicationInjector {
}
