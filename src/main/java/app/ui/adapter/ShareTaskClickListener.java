/*
 * Handles a tap on a share-task row's button. It keeps the adapter, task and view holder given at
 * bind time, and in onViewClick, the SoundClickListener hook, passes the click to the adapter's
 * listener when one is set.
 */
package app.ui.adapter;

import android.view.View;

import app.client.SoundClickListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garsatro.ors.entity.ShareTask;

public class ShareTaskClickListener extends SoundClickListener {
    public final ShareTaskAdapter adapter;
    public final ShareTask task;
    public final BaseViewHolder holder;

    public ShareTaskClickListener(ShareTaskAdapter shareTaskAdapter, ShareTask shareTask, BaseViewHolder baseViewHolder) {
        adapter = shareTaskAdapter;
        task = shareTask;
        holder = baseViewHolder;
    }

    @Override
    public void onViewClick(View v) {
        if (adapter.listener != null){
            // The position is read from the holder at click time, not at bind time. RecyclerView
            // returns -1 if the holder no longer maps to an item.
            adapter.listener.onItemClick(v, task, holder.getAbsoluteAdapterPosition());
        }
    }
}
