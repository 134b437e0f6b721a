/*
 * Shows withdrawal amounts as selectable tiles and handles row taps itself, because it registers
 * as its own item click listener. onItemClick plays a click sound and ignores a repeat tap on the
 * selected row. For an item whose disable flag is "1" it shows a toast with the configured
 * "tomorrow" text. Otherwise it stores selectedPosition, redraws all rows and notifies
 * selectListener. convert marks the row whose absolute position equals selectedPosition as
 * selected, and picks the background and tag text from the item's id, disable flag and label.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.client.ItemClickListener;
import app.client.SoundManager;
import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import common.util.AppCache;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.WithdrawItem;

import java.util.List;

public class CashAdapter extends BaseQuickAdapter<WithdrawItem, BaseViewHolder> implements OnItemClickListener {
    /**
     * -1 means nothing is selected. Positions start at 0, so no row matches until a tap stores
     * one.
     */
    public int selectedPosition = -1;
    public ItemClickListener<WithdrawItem> selectListener = null;

    public CashAdapter() {
        super(R.layout.item_cash, null);
        // Both constructors assign this to mOnItemClickListener. The no-arg one leaves selectListener null, so
        // selection still changes but no one is notified.
        mOnItemClickListener = this;
    }

    public CashAdapter(List<WithdrawItem> data, ItemClickListener<WithdrawItem> listener) {
        super(R.layout.item_cash, data);
        selectListener = listener;
        mOnItemClickListener = this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SoundManager.getInstance().playEffect(R.raw.click);
        // The sound plays before this check, so a repeat tap still clicks but does not notify
        // again.
        if (selectedPosition == position){
            return;
        }
        WithdrawItem item = data.get(position);
        // Disabled items never become selected, and selectedPosition keeps its earlier value.
        if ("1".equals(item.getDisable())){
            AppCache.showToast(AppUtils.getConfig().getCashTomorrow(), Toast.LENGTH_SHORT);
        } else {
            selectedPosition = position;
            // A full refresh redraws both the previously selected row and the new one, so the old
            // row loses its selected state.
            notifyDataSetChanged();
            if (selectListener != null){
                selectListener.onItemClick(view, item, position);
            }
        }

    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawItem item) {
        View root = helper.getView(R.id.item_root);
        TextView itemName = helper.getView(R.id.itemName);
        itemName.getPaint().setFakeBoldText(true);
        // A row with an empty or null id gets only the selected background and the amount. Its tag
        // view and selected flag are left as they are.
        if (TextUtils.isEmpty(item.getId())){
            root.setBackgroundResource(R.drawable.cash_bg_selected);
            itemName.setText(item.getAmount() + AppUtils.getConfig().getCashUnit());
        } else {
            itemName.setText(item.getAmount() + AppUtils.getConfig().getCashUnit());
            TextView itemTag = helper.getView(R.id.item_tag_right);
            // The disabled look takes priority over any label or meetCash() text.
            if ("1".equals(item.getDisable())){
                root.setBackgroundResource(R.drawable.cash_bg_unbeknown);
                itemTag.setText(AppUtils.getConfig().getCashTomorrow());
                itemTag.setVisibility(View.VISIBLE);
            } else {
                Pair<Boolean, String> meetCash = item.meetCash();
                root.setBackgroundResource(R.drawable.cash_bg_selected);
                // A non-empty label wins over meetCash().second. The Boolean half of the pair is
                // not read here.
                itemTag.setText(TextUtils.isEmpty(item.getLabel()) ? meetCash.second : item.getLabel());
            }
            // This compares against the same absolute position that onItemClick() stores on selection.
            root.setSelected(helper.getAbsoluteAdapterPosition() == selectedPosition);
        }
    }
}
