/*
 * Callback for a clicked list item, passing its view, data and position.
 */
package app.client;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T data, int position);
}
