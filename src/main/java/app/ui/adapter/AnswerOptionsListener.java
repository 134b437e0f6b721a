/*
 * Filters answer submissions before they reach the adapter's listener. With more than two options,
 * wrong answers are counted and held back until only one untried option would remain. Correct
 * answers are always forwarded.
 */
package app.ui.adapter;

import app.client.SettingSaveListener;

public class AnswerOptionsListener implements SettingSaveListener {

    public final AnswerOptionsAdapter adapter;

    public AnswerOptionsListener(AnswerOptionsAdapter answerOptionsAdapter) {
        adapter = answerOptionsAdapter;
    }

    @Override
    public void submitAnswer(String value, boolean success) {
        // 答题不多于2 按照正常流程来
        if (adapter.data.size() <= 2) {
            if (adapter.listener != null){
                adapter.listener.submitAnswer(value, success);
            }
            return;
        }
        if (!success){
            adapter.clickCount++;
            // With 4 options, the 1st and 2nd wrong clicks leave 3 and 2, so both are swallowed.
            // The 3rd leaves 1 and is forwarded.
            if (adapter.data.size() - adapter.clickCount > 1){
                return;
            }
        }
        if (adapter.listener != null){
            adapter.listener.submitAnswer(value, success);
        }
    }
}
