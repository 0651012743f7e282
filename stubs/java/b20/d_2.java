package b20;

/**
 * Stand-in for the markdown library's document post-processor: gives the document to render.
 */
public interface d_2 {
    a20.r_2 a();
}
