/*
 * One level of a complaint category tree, shown as a vertical list. Tapping an item with children
 * pushes another list fragment for those children. Tapping a leaf pushes the text input page with
 * the item's title as the reason.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.SoundManager;
import app.ui.adapter.ComplainAdapter;
import app.util.AppUtils;

import com.division.identify.R;
import com.garsatro.ors.entity.Complain;
import com.garsatro.ors.view.activity.ActivityComplain;

import java.util.ArrayList;
import java.util.List;

public class ComplainListFragment extends BaseFragment {

	/**
	 * Items for this level; a fragment rebuilt through the empty constructor has none.
	 */
	public List<Complain> complains;

	public ComplainListFragment() {
	}

	public ComplainListFragment(List<Complain> complains) {
		this.complains = complains;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_complain_list;
	}

	@Override
	public void setupViews() {
		((TextView) findViewSafe(R.id.complainTitle)).setText(AppUtils.getConfig().getComplainTitle());
		RecyclerView listView = (RecyclerView) findViewSafe(R.id.complainList);
		listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		ComplainAdapter adapter = new ComplainAdapter(complains);
		adapter.mOnItemClickListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
			@Override
			public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
				SoundManager.getInstance().playEffect(R.raw.click);
				// Navigation happens only inside the complaint activity; elsewhere a tap just
				// plays the click sound.
				if (getActivity() instanceof ActivityComplain) {
					ActivityComplain activity = (ActivityComplain) getActivity();
					Complain complain = (Complain) adapter.data.get(position);
					if (complain.hasMore()) {
						// The children are copied into a new list, and the child page is tagged
						// with the item's title.
						activity.addFragment(complain.getTitle(), new ComplainListFragment(new ArrayList<>(complain.getMore())));
					} else {
						activity.addFragment("compile", new ComplainInputFragment(complain.getTitle()));
					}
				}
			}
		};
		listView.setAdapter(adapter);
	}

}
