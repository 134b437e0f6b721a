package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.client.ItemClickListener;
import app.util.AppUtils;
import app.util.StatusBarUtils;

import a.h.d.a_2;

import b.d.a.c_2;
import b.d.a.h;
import b.d.a.m.n.k;
import b.d.a.q.e_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.division.identify.R;
import com.garsatro.ors.entity.TaskInfo;

public class TaskAdapter extends b.e.a.a.a.c_2<TaskInfo, BaseViewHolder> implements b.e.a.a.a.f.a_2 {
    public ItemClickListener<TaskInfo> listener = null;
    public TaskAdapter(ItemClickListener<TaskInfo> clickListener) {
        super(R.layout.item_task, null);
        t = this;
        listener = clickListener;
    }

    @Override
    public void c(BaseViewHolder helper, TaskInfo item) {
        AppUtils.setRoundOutline(helper.getView(R.id.itemRoot), StatusBarUtils.dp2px(6.0F));
        helper.setText(R.id.taskDesc, item.getDesc());
        TextView itemTaskStatus = helper.getView(R.id.taskStatusStr);
        View itemTaskBg = helper.getView(R.id.taskStatus);
        TextView itemTaskTitle = helper.getView(R.id.taskTitle);
        ImageView tasksProgress = helper.getView(R.id.tasksProgress);

        itemTaskTitle.getPaint().setFakeBoldText(true);
        itemTaskTitle.setText(item.getName());
        // The row tag doubles as the click filter. Completed tasks get null so a() ignores them,
        // while pending tasks carry the item a() passes on.
        if (item.isComplete()) {
            helper.itemView.setTag(null);
            // Both branches set the progress image, selection and drawable, because a reused
            // holder keeps whatever the previous item left.
            tasksProgress.setImageResource(0);
            itemTaskBg.setSelected(true);
            itemTaskStatus.setText(AppUtils.getConfig().getTaskSuccess());
            itemTaskStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            helper.itemView.setTag(item);
            itemTaskBg.setSelected(false);
            itemTaskStatus.setCompoundDrawablesWithIntrinsicBounds(
                    a_2.c_2.b(getContext(), R.mipmap.task_player), null, null, null);
            itemTaskStatus.setText(String.format(AppUtils.getConfig().getTaskStatus(), item.getCurrent(), item.getTotal()));
            tasksProgress.setImageResource(item.isProgress() ? R.mipmap.task_progress : 0);
        }
        ImageView cover = helper.findView(R.id.taskCover);
        String fileName = item.getCover();
        // Loading is skipped when the cover view or the file name is null. Any throwable while
        // building the request is printed and dropped.
        if (cover != null && fileName != null) {
            try {
                e_2 requestOptions = new e_2().e(k.a).f().q(false).k(R.drawable.default_cover).g(R.drawable.default_cover);
                h request = c_2.d(cover.getContext()).j(fileName).a(requestOptions);
                request.U = 0.1F;
                request.y(cover);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(b.e.a.a.a.c_2<?, ?> adapter, View view, int position) {
        if (listener != null) {
            // The task comes from the tag rather than from position, so a null tag is the only
            // thing that blocks the callback.
            TaskInfo task = (TaskInfo) view.getTag();
            if (task == null){
                // 完成的任务 没有点击事件
                return;
            }
            listener.onItemClick(view, task, position);
        }
    }
}
