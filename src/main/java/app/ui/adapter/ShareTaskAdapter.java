/*
 * Renders share tasks as numbered rows with HTML task text and a status button. Taps on the button
 * go through a ShareTaskClickListener to listener. The button is selected only while isStatus() is
 * true.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.client.ItemClickListener;
import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.ShareTask;

public class ShareTaskAdapter extends BaseQuickAdapter<ShareTask, BaseViewHolder> {
    public final ItemClickListener<ShareTask> listener;
    public ShareTaskAdapter(ItemClickListener<ShareTask> itemClickListener) {
        super(R.layout.item_share_task, null);
        listener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, ShareTask item) {
        // The top row has no divider line.
        helper.getView(R.id.itemLine).setVisibility(helper.getAbsoluteAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        TextView name = helper.getView(R.id.itemName);
        // Numbers are 1-based, so position 0 shows "1".
        helper.setText(R.id.itemNumber, (helper.getAbsoluteAdapterPosition() + 1) + "");
        name.setText(AppUtils.fromHtml(item.getTask()));
        TextView status = helper.getView(R.id.itemReceive);
        status.setSelected(item.isStatus());
        // isStatus() is checked first, so a claimable task shows "领取" even when current reaches
        // total. Otherwise, 5 of 5 shows "已领取" and 3 of 5 shows "3/5".
        status.setText(item.isStatus() ? "领取" :
                item.getCurrent() >= item.getTotal() ? "已领取" :
                String.format("%s/%s", item.getCurrent(), item.getTotal()));
        // A new listener per bind captures this row's item and holder.
        status.setOnClickListener(new ShareTaskClickListener(this, item, helper));
    }
}
