/*
 * Shows one quiz question with its answer options in a grid, plus counters for the current
 * question, the remaining count and the streak, each filled from a format string in
 * AppUtils.getConfig(). initViews starts it with two placeholder options and fixed counter values,
 * and setAnswer later swaps in the question's own data. When an option view reports a choice
 * through submitAnswer, the container looks for the option marked right among the rows that have a
 * view holder. It then posts the choice to the submitAnswer API and hands the reply to an
 * IndexAnswerCallback.
 */
package com.garsatro.ors.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AnswerResultSubscriber;
import app.api.ApiService;
import app.client.SettingSaveListener;
import app.client.SimpleCallback;
import app.net.client.ApiHelper;
import app.ui.IndexAnswerCallback;
import app.ui.adapter.AnswerOptionsAdapter;
import shared.app.core.ui.widget.BaseCustomView;
import app.util.AppUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.AnswerData;
import com.garsatro.ors.entity.AnswerOptions;
import com.garsatro.ors.entity.Json;
import com.garsatro.ors.view.activity.ActivityIndex;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class AnswerContainer extends BaseCustomView implements SettingSaveListener {

    /**
     * Kept so setAnswer can change the column count after the list is already shown.
     */
    public GridLayoutManager layoutManager;

    public AnswerOptionsAdapter adapter;

    /**
     * Set by the host through setAnswerPassListener and cleared on detach, and submitAnswer sends
     * nothing while it is null. It is cast to ActivityIndex, so any other type throws a
     * ClassCastException.
     */
    public SimpleCallback answerPassListener;

    /**
     * Id of the question last passed to setAnswer, null until then.
     */
    public String questionId;

    public AnswerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_answer_container;

    }

    @Override
    public void initViews() {
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The layout manager is stored in the field as it is built, and it starts with one column.
        recyclerView.setLayoutManager(layoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        final Json config = AppUtils.getConfig();
        // Placeholder rows shown until setAnswer replaces the list, with their text taken from the
        // config.
        final ArrayList<AnswerOptions> list = new ArrayList<>();
        {
            AnswerOptions option = new AnswerOptions();
            option.setOption(config.getAnswerOptionA());
            option.setProhibitGuide(true);
            list.add(option);
        }
        {
            AnswerOptions option = new AnswerOptions();
            option.setProhibitGuide(true);
            option.setOption(config.getAnswerOptionB());
            list.add(option);
        }

        adapter = new AnswerOptionsAdapter(list, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        ((TextView) findViewById(R.id.answerSubject)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.answerSubject)).setText(config.getAnswerOptionTitle());

        ((TextView) findViewById(R.id.answerNum)).getPaint().setFakeBoldText(true);
        ((TextView) findViewById(R.id.answerNum)).setText(AppUtils.fromHtml(String.format(config.getAnswerCurrent(), "1")));
        ((TextView) findViewById(R.id.cashTips)).setText(AppUtils.fromHtml(String.format(config.getAnswerContinue(), "10")));
        ((TextView) findViewById(R.id.answerContinuity)).setText(AppUtils.fromHtml(String.format(config.getAnswerContinuity(), "0")));
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setAnswer(AnswerData data) {
        // No options, one or two options use a single column, while three or more use two. For
        // example, four options give a 2 by 2 grid.
        int spanCount = 1;
        if (null == data.getOptions() || data.getOptions().size() <= 2) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
        layoutManager.setSpanCount(spanCount);
        // The adapter's click counter and category are reset for the new question before the list
        // is replaced. A null or empty current becomes "".
        adapter.clickCount = 0;
        final String current = data.getCurrent();
        adapter.category = TextUtils.isEmpty(current) ? "" : current;
        adapter.setList(data.getOptions());
        // Stored so that a later submit names this question.
        questionId = data.getQuestion_id();
        final Json config = AppUtils.getConfig();
        ((TextView) findViewById(R.id.answerNum)).setText(AppUtils.fromHtml(String.format(config.getAnswerCurrent(), data.getCurrent())));
        ((TextView) findViewById(R.id.cashTips)).setText(AppUtils.fromHtml(String.format(config.getAnswerContinue(), data.getLeft_num())));
        ((TextView) findViewById(R.id.answerSubject)).setText(data.getQuestion());
        ((TextView) findViewById(R.id.answerContinuity)).setText(AppUtils.fromHtml(String.format(config.getAnswerContinuity(), data.getSuccess_num())));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener on detach means a submitAnswer arriving afterwards sends no
        // request.
        answerPassListener = null;
    }

    @Override
    public void submitAnswer(String option, boolean status) {
        final SimpleCallback listener = this.answerPassListener;
        if (null != listener) {
            String rightAnswer = null;
            // Look for the option view that holds the right answer
            for (int position = 0; position < adapter.data.size(); position++) {
                RecyclerView recyclerView = adapter.mRecyclerView;
                BaseViewHolder holder;
                View itemView;
                if (recyclerView != null && (holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position)) != null) {
                    itemView = holder.getViewOrNull(R.id.item_options);
                } else {
                    itemView = null;
                }
                AnswerOptionsView optionsView = (AnswerOptionsView) itemView;
                if (optionsView != null) {
                    rightAnswer = optionsView.getRightAnswer();
                    if (!TextUtils.isEmpty(rightAnswer)) {
                        break;
                    }
                }
            }
            // The question id comes from the container held by the activity rather than from this
            // view, and nothing is sent when the activity holds none.
            ActivityIndex index = (ActivityIndex) listener;
            AnswerContainer container = index.answerContainer;
            if (container != null) {
                String currentQuestionId = container.getQuestionId();
                IndexAnswerCallback callback = new IndexAnswerCallback(index, rightAnswer);
                // The request carries the common parameters plus question_id and answer. The
                // status argument is not sent.
                HashMap<String, String> params = ApiHelper.getCommonParams();
                params.put("question_id", currentQuestionId);
                params.put("answer", option);
                // The request runs on an IO thread and its result is delivered on the main thread.
                ApiHelper.createRetrofit().create(ApiService.class).submitAnswer(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AnswerResultSubscriber(null, callback));
            }
        }
    }


    public void setAnswerPassListener(SimpleCallback listener) {
        this.answerPassListener = listener;
    }

    /**
     * Alpha in 0 to 1 maps to 0 to 255, so 0.5 gives (int) 127.5 = 127. mutate() keeps the change
     * off other users of the same drawable, and any error, such as a missing background, is
     * swallowed.
     */
    public void setBgAlpha(final float alpha) {
        final View answer = findViewById(R.id.answer);
        try {
            answer.getBackground().mutate().setAlpha((int) (alpha * 255f));
        } catch (Throwable e) {

        }
    }
}
