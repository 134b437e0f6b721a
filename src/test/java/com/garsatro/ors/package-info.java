/** Text is measured and drawn as on a phone, so layouts place views where a user sees them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.garsatro.ors;

import org.robolectric.annotation.GraphicsMode;
