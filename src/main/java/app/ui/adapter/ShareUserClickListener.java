/*
 * Handles a tap on a member row's receive button. It keeps the adapter, member and view holder
 * given at bind time, and in onViewClick, the SoundClickListener hook, passes the click to the
 * adapter's listener when one is set.
 */
package app.ui.adapter;

import android.view.View;

import app.client.SoundClickListener;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garsatro.ors.entity.MembersBean;

public class ShareUserClickListener extends SoundClickListener {
    public final ShareUserAdapter adapter;
    public final MembersBean member;
    public final BaseViewHolder holder;
    public ShareUserClickListener(ShareUserAdapter shareUserAdapter, MembersBean membersBean, BaseViewHolder baseViewHolder) {
        adapter = shareUserAdapter;
        member = membersBean;
        holder = baseViewHolder;
    }

    @Override
    public void onViewClick(View v) {
        if (adapter.listener != null){
            // The position is read from the holder at click time, so it follows any moves since
            // binding. It is -1 if the holder no longer maps to an item.
            adapter.listener.onItemClick(v, member, holder.getAbsoluteAdapterPosition());
        }
    }
}
