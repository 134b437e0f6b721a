/*
 * Withdrawal screen body: the balance, a three-column grid of withdrawal items, the rules of the
 * chosen item, and links to records and feedback. initViews fills the grid with six placeholder
 * items, and one SoundClickListener dispatches all three clickable views by id. The withdraw
 * button runs a chain of checks on the selected item that ends in a group dialog, a direct submit,
 * or a video dialog followed by a submit. The host registers through setOnCashListener and is cast
 * to ActivityCash, so another type throws.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.manager.AdManager;
import app.client.ItemClickListener;
import app.client.SoundClickListener;
import app.client.UserSession;
import app.ui.WithdrawCallback;
import app.ui.adapter.CashAdapter;
import shared.app.core.ui.widget.BaseCustomView;
import app.util.AppUtils;
import app.util.ConfigManager;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.Answer;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.WithdrawConfig;
import com.garsatro.ors.entity.WithdrawItem;
import com.garsatro.ors.view.activity.ActivityCash;
import com.garsatro.ors.view.activity.ActivityComplain;
import com.garsatro.ors.view.activity.ActivityRecords;
import com.garsatro.ors.view.dialog.DialogAddGroup;

import java.util.ArrayList;

public class CashView extends BaseCustomView implements ItemClickListener {


    /**
     * Holds the items and selectedPosition, both of which getSelectedItem reads.
     */
    public CashAdapter adapter;

    /**
     * Set by the host. Withdraw and feedback clicks do nothing while it is null.
     */
    public CashListener listener;

    public CashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_cash;
    }

    @Override
    public void initViews() {
        final SoundClickListener clickListener = new SoundClickListener(true) {
            @Override
            public void onViewClick(View v) {
                switch (v.getId()) {
                    case R.id.cashNotes: {
                        getContext().startActivity(new Intent(getContext(), ActivityRecords.class));
                        AppCache.recordEvent(AppUtils.getConfig().getCashNotes());
                        break;
                    }
                    case R.id.cashNow: {
                        if (null != listener) {
                            final WithdrawItem item = getSelectedItem();
                            if (null != item) {
                                final ActivityCash cash = (ActivityCash) listener;
                                // meetWithdraw says whether the item may be withdrawn and, if not,
                                // gives the message to show.
                                Pair<Boolean, String> pair = item.meetWithdraw();
                                if (!pair.first) {
                                    AppCache.showToast(pair.second, Toast.LENGTH_SHORT);
                                    break;
                                }
                                // Checked after the item's own rule, so an item that fails both
                                // shows only the first message.
                                if (!Answer.initializer.decryptSuccess) {
                                    AppCache.showToast(AppUtils.getConfig().getDec_error(), Toast.LENGTH_SHORT);
                                    break;
                                }
                                // Items flagged for the VIP group open the group dialog, filled
                                // with the item's id and service code, and the withdrawal stops
                                // there.
                                if (item.isShowVipGroup()) {
                                    DialogAddGroup group = new DialogAddGroup(cash.getContext());
                                    String cashTips = AppUtils.getConfig().getCashTips();
                                    String guestService = item.getGuest_service();
                                    group.groupId = item.getId();
                                    group.show();
                                    Json groupConfig = AppUtils.getConfig();
                                    TextView titleView = group.findViewById(R.id.dialogTitle);
                                    titleView.getPaint().setFakeBoldText(true);
                                    titleView.setText(groupConfig.getServiceGroupTitle());
                                    ((TextView) group.findViewById(R.id.submit)).setText(groupConfig.getServiceGroupAdd());
                                    ((TextView) group.findViewById(R.id.dialogContent)).setText(cashTips);
                                    group.groupCode = guestService;
                                    break;
                                }
                                WithdrawConfig withdraw = ConfigManager.getInstance().getConfig().getWithdraw();
                                // A missing withdraw config counts as a new WithdrawConfig, whose
                                // default decides. With video interception off, the item is
                                // submitted at once with false. Otherwise a video dialog runs
                                // first and WithdrawCallback carries on.
                                if (!(withdraw == null ? new WithdrawConfig() : withdraw).isInterceptVideoWithdraw()) {
                                    cash.submitWithdraw(item, false);
                                    break;
                                }
                                AdManager.showVideoDialog(cash, new WithdrawCallback(cash, item));
                            }
                        }
                        break;
                    }
                    case R.id.feedback: {
                        if (null != listener) {
                            final ActivityCash cash = (ActivityCash) listener;
                            cash.startActivity(new Intent(cash.getContext(), ActivityComplain.class));
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        final TextView notes = findViewById(R.id.cashNotes);
        notes.setOnClickListener(clickListener);
        notes.setText(AppUtils.getConfig().getCashNotes());
        ((TextView) findViewById(R.id.cashNotes)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        final TextView feedback = findViewById(R.id.feedback);

        final Json config = AppUtils.getConfig();

        ((TextView) findViewById(R.id.cashTitle)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.cashTitle)).setText(config.getCashTitle());

        feedback.setText(config.getWithdraw_feedback());
        feedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        feedback.setOnClickListener(clickListener);

        final TextView cashNow = findViewById(R.id.cashNow);
        cashNow.getPaint().setFakeBoldText(true);
        cashNow.setText(config.getWithdraw_btn());
        cashNow.setOnClickListener(clickListener);

        final RecyclerView recyclerView = findViewById(R.id.cashList);
        // Three columns, so the six placeholders below fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        final ArrayList<WithdrawItem> list = new ArrayList<>();
        for (int index = 0; index < 6; index++) {
            WithdrawItem item = new WithdrawItem();
            item.setLabel(config.getCashLabel());
            list.add(item);
        }
        adapter = new CashAdapter(list, this);

        recyclerView.setAdapter(adapter);

        ((TextView) findViewById(R.id.cashMoney)).setText("" + UserSession.getInstance().redpackBalance);
        ((TextView) findViewById(R.id.cashMoneyUnit)).setText(String.format("≈%s%s", UserSession.getInstance().redpackRmb, AppUtils.getConfig().getCashUnit()));
    }

    /**
     * A null item hides the tips. Otherwise the item's rules are shown as parsed HTML.
     */
    public void showRules(final WithdrawItem item) {
        final TextView tipsView = findViewById(R.id.cashTips);
        if (null == item) {
            tipsView.setVisibility(GONE);
        } else {
            tipsView.setVisibility(VISIBLE);
            tipsView.setText(AppUtils.fromHtml(item.getRules()));
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // An item click only updates the rules, and the withdraw button reads the selected item
        // from the adapter later.
        showRules((WithdrawItem) item);
    }


    /**
     * A selectedPosition of -1 means nothing is selected. An index at or past the end also yields
     * null, so a shorter list cannot throw here.
     */
    public WithdrawItem getSelectedItem() {
        WithdrawItem item = null;
        if (null != adapter && -1 != adapter.selectedPosition) {
            if (adapter.data.size() > adapter.selectedPosition) {
                item = adapter.data.get(adapter.selectedPosition);
            }
        }
        return item;
    }

    public void setOnCashListener(CashListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods. The host only needs to be passed in, and the click code casts it to
     * ActivityCash.
     */
    public interface CashListener {
    }
}
