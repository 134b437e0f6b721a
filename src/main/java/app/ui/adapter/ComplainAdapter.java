/*
 * Lists complaint entries by title. Each row shows a "more" indicator only when hasMore() is true,
 * and a divider under every row except the last.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.Complain;

import java.util.List;

public class ComplainAdapter extends BaseQuickAdapter<Complain, BaseViewHolder> {

    public ComplainAdapter(List<Complain> items) {
        super(R.layout.item_complain, items);
    }

    @Override
    public void convert(BaseViewHolder helper, Complain item) {
        helper.setText(R.id.item_content, item.getTitle());
        // INVISIBLE, unlike GONE, keeps the indicator's space in the layout whether or not it is
        // shown.
        helper.getView(R.id.item_more).setVisibility(item.hasMore() ? View.VISIBLE : View.INVISIBLE);
        // The divider is hidden only on the row at data.size() - 1. With 5 items, that is position 4.
        helper.getView(R.id.item_line).setVisibility(
                helper.getAbsoluteAdapterPosition() == data.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
