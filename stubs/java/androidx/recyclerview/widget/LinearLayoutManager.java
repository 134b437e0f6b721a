package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for androidx.recyclerview.widget.LinearLayoutManager: RecyclerView lays its rows out one
 * under another.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The library also supports horizontal and reversed layouts; this throws.
        if (orientation != VERTICAL || reverseLayout) {
            throw new UnsupportedOperationException("Only a vertical, top-down list is kept here");
        }
    }
}
