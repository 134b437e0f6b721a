/*
 * Lists withdrawal records grouped under date headers, with load-more paging from the library's
 * module. Header rows show only getHeader(). Record rows show the amount, account, date and a
 * bracketed status whose text and colour come from the config according to the status code.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule.DefaultImpls;
import com.chad.library.adapter.base.module.LoadMoreModule;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.WithdrawNotes;

public class WithdrawRecordAdapter extends BaseSectionQuickAdapter<WithdrawNotes, BaseViewHolder> implements LoadMoreModule {

    public WithdrawRecordAdapter() {
        // The first layout is for header rows, the second for record rows. The list starts with no
        // data.
        super(R.layout.item_record_date, R.layout.item_records, null);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawNotes item) {
        // Exposes the bound record on the row view.
        helper.itemView.setTag(item);
        helper.setText(R.id.itemMoney, item.getAmount())
                .setText(R.id.itemNickname, item.getAccount())
                .setText(R.id.itemDate, item.getDate());
        TextView status = helper.getView(R.id.itemStatus);
        // The absolute position also counts header rows, so a record row hides its line only when
        // it is the adapter's very first row.
        helper.getView(R.id.itemLine).setVisibility(helper.getAbsoluteAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        Json config = AppUtils.getConfig();
        // "2" gives cashStatus1 in green and "3" gives cashStatus2 in red. Any other value, null
        // included, gives cashStatus3 in blue. For example, "2" with cashStatus1 "X" shows "(X)".
        if ("2".equals(item.getStatus())){
            status.setText(String.format("(%s)", config.getCashStatus1()));
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        } else if ("3".equals(item.getStatus())){
            status.setText(String.format("(%s)", config.getCashStatus2()));
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            status.setText(String.format("(%s)", config.getCashStatus3()));
            status.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
        }
    }

    @Override
    public void convertHeader(BaseViewHolder helper, WithdrawNotes item) {
        // convertHeader() fills only itemDay from getHeader(), while convert() fills the amount, account, date and
        // status views.
        helper.setText(R.id.itemDay, item.getHeader());
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        // Java classes do not inherit Kotlin interface default bodies, so LoadMoreModule's default
        // is called explicitly through DefaultImpls.
        return DefaultImpls.addLoadMoreModule(this, adapter);
    }
}
