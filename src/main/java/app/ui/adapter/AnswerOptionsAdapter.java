/*
 * Binds each answer option to an AnswerOptionsView, storing the item and its position on the view.
 * Each view's clicks go through an AnswerOptionsListener, which reads this adapter's clickCount
 * and listener. A guide is started on the first correct option bound while the cached "newPro"
 * flag is false, category parses to 1 or less and the option does not prohibit the guide. setList
 * resets the failure counter for each new set of options.
 */
package app.ui.adapter;

import android.widget.ImageView;

import app.client.SettingSaveListener;
import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import common.util.AppCache;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.AnswerOptions;
import com.garsatro.ors.view.widgets.AnswerOptionsView;

import java.util.Collection;
import java.util.List;

public class AnswerOptionsAdapter extends BaseQuickAdapter<AnswerOptions, BaseViewHolder> {
    public String category;
    /**
     * Number of wrong answers counted by AnswerOptionsListener for the current list. It is shared
     * by every row's listener.
     */
    public int clickCount = 0;
    public SettingSaveListener listener;
    public AnswerOptionsAdapter(List<AnswerOptions> data, SettingSaveListener itemClickListener) {
        super(R.layout.item_answer, data);
        listener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, AnswerOptions item) {
        AnswerOptionsView view = helper.getView(R.id.item_options);
        // A new listener is created on each bind, but all of them read and change this adapter's
        // fields.
        view.setItemClickListener(new AnswerOptionsListener(this));
        int position = helper.getAbsoluteAdapterPosition();
        view.answerOptions = item;
        view.position = position;
        ((ImageView) view.findViewById(R.id.dataStatus)).setImageResource(0);
        // 引导只显示一次
        if (!AppCache.getBoolean("newPro") && item.isRight() && AppUtils.parseInt(category) <= 1
                && !item.isProhibitGuide()) {
            // The flag is written at bind time, so a second correct option or a rebind will not
            // register the guide again.
            AppCache.putBoolean("newPro", true);
            // The view itself receives the layout callback for optionView, once that view has been
            // laid out.
            view.optionView.getViewTreeObserver().addOnGlobalLayoutListener(view);
        }
        view.optionView.setText("" + item.getOption());
    }

    @Override
    public void setList(Collection data) {
        // clickCount returns to zero before super.setList gets the new collection, so earlier failures
        // don't shorten the count for this data.
        clickCount = 0;
        super.setList(data);
    }

}
