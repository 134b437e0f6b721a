package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import a.h.d.a_2;

import b.e.a.a.a.c_2;
import b.e.a.a.a.d_2;
import b.e.a.a.a.h.f_2;
import b.e.a.a.a.h.i;
import b.e.a.a.a.h.j;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.WithdrawNotes;

public class WithdrawRecordAdapter extends d_2<WithdrawNotes, BaseViewHolder> implements j {

    public WithdrawRecordAdapter() {
        super(R.layout.item_record_date, R.layout.item_records, null);
    }

    @Override
    public void c(BaseViewHolder helper, WithdrawNotes item) {
        helper.itemView.setTag(item);
        helper.setText(R.id.itemMoney, item.getAmount())
                .setText(R.id.itemNickname, item.getAccount())
                .setText(R.id.itemDate, item.getDate());
        TextView status = helper.getView(R.id.itemStatus);
        // The top line is hidden only at absolute position 0.
        helper.getView(R.id.itemLine).setVisibility(helper.getAbsoluteAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        Json config = AppUtils.getConfig();
        // "2" shows CashStatus1 in green and "3" shows CashStatus2 in red. Any other value, null
        // included, shows CashStatus3 in blue.
        if ("2".equals(item.getStatus())){
            status.setText(String.format("(%s)", config.getCashStatus1()));
            status.setTextColor(a_2.b(getContext(), R.color.green));
        } else if ("3".equals(item.getStatus())){
            status.setText(String.format("(%s)", config.getCashStatus2()));
            status.setTextColor(a_2.b(getContext(), R.color.red));
        } else {
            status.setText(String.format("(%s)", config.getCashStatus3()));
            status.setTextColor(a_2.b(getContext(), R.color.blue));
        }
    }

    @Override
    public void n(BaseViewHolder helper, WithdrawNotes item) {
        // n() fills only itemDay from getHeader(), while c() fills the amount, account, date and
        // status views.
        helper.setText(R.id.itemDay, item.getHeader());
    }

    @Override
    public f_2 b(c_2 adapter) {
        return i.a(this, adapter);
    }
}
