package unnamed;

/** Implemented by the editor; nothing is called through it. */
public interface EditorCallback {
}
