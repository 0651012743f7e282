package ar;

/** Injector of the article screen, listed by {@code SoltatorBaseFragment}; nothing calls an inject method on it. */
public interface ArticleFragmentInjector {
}
