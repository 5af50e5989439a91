/** Real drawing for every test: screenshots, drawing caches and Fresco decodes hold true pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package frame.studio.truck;

import org.robolectric.annotation.GraphicsMode;
