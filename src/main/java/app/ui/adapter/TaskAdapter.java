/*
 * Displays task cards with rounded corners, a bold title, a description, a status line and a cover
 * image loaded with Glide. The adapter is its own item click listener. convert stores the TaskInfo
 * in the row tag only while the task is incomplete, and onItemClick reads that tag back, so the
 * tag is the only link between binding and clicks. Completed tasks show the configured success
 * text with no icon or progress image. Pending tasks show an icon, a formatted current/total
 * status, and the progress image when isProgress() is true.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.client.ItemClickListener;
import app.util.AppUtils;
import app.util.StatusBarUtils;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.TaskInfo;

public class TaskAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<TaskInfo, BaseViewHolder> implements com.chad.library.adapter.base.listener.OnItemClickListener {
    /**
     * May be null. onItemClick then ignores every tap.
     */
    public ItemClickListener<TaskInfo> listener = null;
    public TaskAdapter(ItemClickListener<TaskInfo> clickListener) {
        super(R.layout.item_task, null);
        // Self-registration routes row taps to onItemClick below.
        mOnItemClickListener = this;
        listener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, TaskInfo item) {
        // Corner radius is 6 dp, converted to pixels.
        AppUtils.setRoundOutline(helper.getView(R.id.itemRoot), StatusBarUtils.dp2px(6.0F));
        helper.setText(R.id.taskDesc, item.getDesc());
        TextView itemTaskStatus = helper.getView(R.id.taskStatusStr);
        View itemTaskBg = helper.getView(R.id.taskStatus);
        TextView itemTaskTitle = helper.getView(R.id.taskTitle);
        ImageView tasksProgress = helper.getView(R.id.tasksProgress);

        itemTaskTitle.getPaint().setFakeBoldText(true);
        itemTaskTitle.setText(item.getName());
        // The row tag doubles as the click filter. Completed tasks get null so onItemClick() ignores them,
        // while pending tasks carry the item onItemClick() passes on.
        if (item.isComplete()) {
            helper.itemView.setTag(null);
            // Resource 0 clears the image, so a recycled row bound earlier to a pending task does
            // not keep its progress image.
            tasksProgress.setImageResource(0);
            itemTaskBg.setSelected(true);
            itemTaskStatus.setText(AppUtils.getConfig().getTaskSuccess());
            // The icon is cleared for the same reason as the progress image.
            itemTaskStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            helper.itemView.setTag(item);
            itemTaskBg.setSelected(false);
            itemTaskStatus.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(getContext(), R.mipmap.task_player), null, null, null);
            // getTaskStatus() is used as a format string with current and then total as arguments.
            // Its placeholders must accept those two values in that order.
            itemTaskStatus.setText(String.format(AppUtils.getConfig().getTaskStatus(), item.getCurrent(), item.getTotal()));
            tasksProgress.setImageResource(item.isProgress() ? R.mipmap.task_progress : 0);
        }
        // findView may return null when the layout has no such id, which the check below handles.
        ImageView cover = helper.findView(R.id.taskCover);
        String coverUrl = item.getCover();
        // Loading is skipped when the cover view or the cover URL is null. Any throwable while
        // building the request is printed and dropped.
        if (cover != null && coverUrl != null) {
            try {
                // Caches images on disk with DiskCacheStrategy.ALL and keeps the memory cache on.
                // It turns off animation and shows default_cover both while loading and on error.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().skipMemoryCache(false).placeholder(R.drawable.default_cover).error(R.drawable.default_cover);
                RequestBuilder request = Glide.with(cover.getContext()).load(coverUrl).apply(requestOptions);
                // Sets the request's thumbSizeMultiplier field to 0.1 directly before into()
                // starts the load.
                request.thumbSizeMultiplier = 0.1F;
                request.into(cover);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (listener != null) {
            // convert set this tag to the item, or to null for a completed task.
            TaskInfo task = (TaskInfo) view.getTag();
            if (task == null){
                // 完成的任务 没有点击事件
                return;
            }
            // The position passed on is the one the base adapter supplied for this tap.
            listener.onItemClick(view, task, position);
        }
    }
}
