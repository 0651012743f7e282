/*
 * Implements l4.e_2 with an empty body, adding no members of its own.
 */
package app.tasks;

public final class EmptyListener implements l4.e_2 {
}
