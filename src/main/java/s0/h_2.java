package s0;

/**
 * A chain of UI modifiers; R appends an element.
 */
public interface h_2 {
    h_2 R(Object element);
}
