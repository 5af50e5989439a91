package unnamed;

/**
 * Marks the editor as a filter target; nothing is called through it.
 */
public interface FilterCallback {
}
