package unnamed;

/**
 * Receives a thumbnail tap: the filter and its position in the strip (0 = original).
 */
public interface ThumbnailCallback {
    void applyBgFilter(Filter filter, int position);
}
