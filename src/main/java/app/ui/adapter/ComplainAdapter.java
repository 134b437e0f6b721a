package app.ui.adapter;

import android.view.View;

import b.e.a.a.a.c_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.Complain;

import java.util.List;

public class ComplainAdapter extends c_2<Complain, BaseViewHolder> {

    public ComplainAdapter(List<Complain> items) {
        super(R.layout.item_complain, items);
    }

    @Override
    public void c(BaseViewHolder helper, Complain item) {
        helper.setText(R.id.item_content, item.getTitle());
        helper.getView(R.id.item_more).setVisibility(item.hasMore() ? View.VISIBLE : View.INVISIBLE);
        // The divider is hidden only on the row at o.size() - 1. With 5 items, that is position 4.
        helper.getView(R.id.item_line).setVisibility(
                helper.getAbsoluteAdapterPosition() == o.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
