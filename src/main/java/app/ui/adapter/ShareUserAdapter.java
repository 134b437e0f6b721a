/*
 * Shows invited members with an avatar, a bold nickname, an HTML description and a receive button
 * whose look follows the member's status string. Taps on the button go through a
 * ShareUserClickListener to listener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.client.ItemClickListener;
import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import common.util.AppCache;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.MembersBean;

public class ShareUserAdapter extends BaseQuickAdapter<MembersBean, BaseViewHolder> {
    public final ItemClickListener<MembersBean> listener;

    public ShareUserAdapter(ItemClickListener<MembersBean> itemClickListener) {
        super(R.layout.item_share_user, null);
        listener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MembersBean item) {
        // The top row has no divider line.
        helper.getView(R.id.itemLine).setVisibility(helper.getAbsoluteAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        TextView desc = helper.getView(R.id.itemDesc);
        TextView name = helper.getView(R.id.itemName);
        name.getPaint().setFakeBoldText(true);
        name.setText(item.getNick_name());
        desc.setText(AppUtils.fromHtml(item.getDesc()));
        // The avatar is loaded through AppCache from the member's avatar value.
        AppCache.loadImage(helper.getView(R.id.itemAvatar), item.getAvatar());
        TextView receiver = helper.getView(R.id.itemReceive);
        // Only status "1" selects the button.
        receiver.setSelected("1".equals(item.getStatus()));
        // "1" shows "领取", "2" shows "已领取", and any other value, null included, shows "赚钱中".
        receiver.setText("1".equals(item.getStatus()) ? "领取" : (
                "2".equals(item.getStatus()) ? "已领取" :
                        "赚钱中"));
        // A new listener per bind captures this row's member and holder.
        receiver.setOnClickListener(new ShareUserClickListener(this, item, helper));
    }
}
