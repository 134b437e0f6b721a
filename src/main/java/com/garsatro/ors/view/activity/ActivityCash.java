/*
 * Shows the withdrawal screen and handles the withdraw flow. onCreate fills static texts from the
 * app config and the coin balance from UserSession, then calls onRefresh to fetch the withdraw
 * config. The activity is its own ResultCallback, so WithdrawDataSubscriber reports back through
 * onProgress, onFailed and onSuccess, which toggle loadingView and fill the option list.
 * submitWithdraw posts a chosen item with its own callback; on success it shows a result dialog
 * and calls onRefresh again, so balances and options reload.
 */
package com.garsatro.ors.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ads.view.InterstitialController;
import app.api.ApiService;
import app.api.GameApi;
import app.api.UserAssetsContextSubscriber;
import app.api.WithdrawDataSubscriber;
import app.client.ItemClickListener;
import app.client.UserSession;
import app.net.client.ApiHelper;
import app.network.callback.ResultCallback;
import app.ui.CashBackListener;
import app.ui.LoadingBaseActivity;
import app.ui.adapter.CashAdapter;
import app.util.AppUtils;
import app.util.StatusBarUtils;
import common.util.AppCache;

import com.division.identify.R;
import com.garsatro.ors.ad.view.NativeView;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.entity.UserAssets;
import com.garsatro.ors.entity.WithdrawData;
import com.garsatro.ors.entity.WithdrawItem;
import com.garsatro.ors.view.dialog.DialogCash;
import com.garsatro.ors.view.widgets.CashView;
import com.garsatro.ors.view.widgets.LoadingView;
import com.garsatro.ors.view.widgets.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 提现界面
 */
public class ActivityCash extends LoadingBaseActivity implements ResultCallback, CashView.CashListener, LoadingView.OnRefreshListener {

  public CashView cashView;

  public NativeView expressAd;

  public LoadingView loadingView;

  public static final int defaultCode = 0;

  /**
   * Set on the first successful config load so the interstitial is shown at most once per activity
   * instance, even though onSuccess runs again after every refresh.
   */
  public boolean reported = false;

  /**
   * Sends a withdraw request for one config item. isAdClicked goes to the server as the "click"
   * flag. Failures only show a toast; the screen state is not changed.
   */
  public final void submitWithdraw(final WithdrawItem item, boolean isAdClicked) {
    ResultCallback callback = new ResultCallback() {
      @Override
      public void onFailed(int errorCode, String errorMessage) {
        AppCache.showToast(errorMessage, Toast.LENGTH_SHORT);
      }

      @Override
      public void onProgress(Object... args) {
      }

      @Override
      public void onSuccess(Object result) {
        UserAssets assets = (UserAssets) result;
        // The response may arrive after the user has left; the dialog and the reload are skipped
        // for a finishing activity.
        if (!isFinishing()) {
          new DialogCash(getContext()).showCashResult(item.getAmount(), item.hasProcess());
          onRefresh();
        }
      }
    };

    HashMap<String, String> options = ApiHelper.getCommonParams();
    // The item id goes in as config_id, on top of the common parameters shared with the config
    // request.
    options.put("config_id", item.getId());
    options.put("dev_token", "");
    options.put("click", isAdClicked ? "1" : "0");

    // The request runs on the io scheduler and the subscriber runs on the main thread, so the
    // callbacks can touch views directly.
    ApiHelper.createRetrofit().create(ApiService.class).withdraw(options)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new UserAssetsContextSubscriber(getContext(), callback));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cash);

    Json jsonConfig = AppUtils.getConfig();

    TitleBar titleBar = findViewById(R.id.titleBar);
    titleBar.setTitleBarListener(new CashBackListener(this));

    TextView cashTipsTitleText = findViewById(R.id.cashTipsTitle);
    String cashTipsTitle = jsonConfig.getWithdraw_tips();
    cashTipsTitleText.setText(cashTipsTitle);
    cashTipsTitleText.getPaint().setFakeBoldText(true);

    TextView exchangeTitleText = findViewById(R.id.exchangeTitle);
    String exchangeTitle = jsonConfig.getCashExchangeTitle();
    exchangeTitleText.setText(exchangeTitle);
    exchangeTitleText.getPaint().setFakeBoldText(true);

    TextView exchangeText = findViewById(R.id.exchange);
    String exchange = jsonConfig.getCashExchange();
    exchangeText.setText(exchange);

    cashView = findViewById(R.id.cash);
    cashView.setOnCashListener(this);

    loadingView = findViewById(R.id.loading);
    loadingView.setOnRefreshListener(this);

    TextView cashCoinView = findViewById(R.id.cashCoin);
    // Coin figures here come from the session cache at creation; onSuccess writes them again once
    // the config has loaded.
    cashCoinView.setText(String.valueOf(UserSession.getInstance().coinBalance));

    TextView cashCoinUnitView = findViewById(R.id.cashCoinUnit);
    cashCoinUnitView.setText(String.format("≈%s%s", UserSession.getInstance().coinRmb, AppUtils.getConfig().getCashUnit()));
    // The first load goes through the same path that the refresh listener and a successful
    // withdraw use.
    onRefresh();
  }

  /**
   * Errors are shown inside loadingView, which is also the refresh listener target, so a retry
   * from it comes back through onRefresh.
   */
  @Override
  public void onFailed(int code, String message) {
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
      loadingView.showError(message);
    }
  }

  @Override
  public void onProgress(Object... args) {
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
      loadingView.showLoading();
    }
  }

  @Override
  public void onRefresh() {
    // While GameApi.isAssetsLoading is set, no config request is sent and the screen keeps its
    // current state.
    if (GameApi.isAssetsLoading) return;
    // The config request carries only the common parameters, and its response is delivered to this
    // activity's onSuccess.
    HashMap<String, String> params = ApiHelper.getCommonParams();
    ApiHelper.createRetrofit().create(ApiService.class).fetchWithdrawConfig(params)
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new WithdrawDataSubscriber(this));
  }

  @Override
  public void onSuccess(Object result) {
    // The subscriber hands over a WithdrawData; any other type would fail this cast.
    WithdrawData withdraw = (WithdrawData) result;
    if (loadingView != null) {
      loadingView.resetState();
      loadingView.setVisibility(View.GONE);
    }
    // Views are only updated while the activity is alive, but the ad and interstitial steps below
    // still run.
    if (!isFinishing())
    {
      TextView tipsText = findViewById(R.id.tips);
      tipsText.setText(AppUtils.fromHtml(withdraw.getTips()));
      List<WithdrawItem> itemList = withdraw.getConfig();
      String redpackBalance = String.valueOf(UserSession.getInstance().redpackBalance);
      String redpackRmb = String.valueOf(UserSession.getInstance().redpackRmb);
      ((TextView) cashView.findViewById(R.id.cashMoney)).setText(redpackBalance);
      ((TextView) cashView.findViewById(R.id.cashMoneyUnit))
          .setText(String.format("≈%s%s", redpackRmb, AppUtils.getConfig().getCashUnit()));
      CashAdapter adapter = cashView.adapter;
      if (adapter != null && itemList != null) {
        // select the first item that is not disabled
        adapter.selectedPosition = -1;
        // For example, disable flags "1", "0", "1" give position 1. If every item is disabled the
        // position stays -1.
        for (int i = 0; i < itemList.size(); i++) {
          if (!"1".equals(itemList.get(i).getDisable())) {
            adapter.selectedPosition = i;
            break;
          }
        }
        // The selection is set before the list is handed over, so the adapter already has it when
        // the new data arrives.
        adapter.setList(itemList);
        ItemClickListener<WithdrawItem> listener = adapter.selectListener;
        if (listener != null) {
          int selected = adapter.selectedPosition;
          // The listener is told about the preselected item so the rest of the screen matches it.
          // With -1 it receives a null item.
          listener.onItemClick(null, -1 == selected ? null : adapter.data.get(selected), adapter.selectedPosition);
        }
      }
      TextView cashCoinView = findViewById(R.id.cashCoin);
      cashCoinView.setText(String.valueOf(UserSession.getInstance().coinBalance));
      TextView cashCoinUnitView = findViewById(R.id.cashCoinUnit);
      cashCoinUnitView.setText(String.format("≈%s%s", UserSession.getInstance().coinRmb, AppUtils.getConfig().getCashUnit()));
    }
    // onSuccess runs on every refresh, but the native ad view is found, rounded and loaded only
    // once.
    if (expressAd == null) {
      expressAd = findViewById(R.id.express);
      AppUtils.setRoundOutline(this.expressAd, StatusBarUtils.dp2px(8.0f));
      // Width is the shorter screen side minus 32dp, e.g. 1080px at 3x density gives 1080 - 96 =
      // 984px.
      expressAd.loadAd(StatusBarUtils.getScreenMinSize() - StatusBarUtils.dp2px(32.0f), 0);
    }
    if(!reported){
      reported = true;
      new InterstitialController().loadAndShow(this, 300L, null);
    }
  }
}
