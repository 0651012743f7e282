package viewbinding;

/**
 * The listener an element list (app.binder.BinderElementAdapter) is built with.
 */
public interface LayoutCtaBinding {
}
