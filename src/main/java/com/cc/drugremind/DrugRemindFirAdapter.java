/*
 * Binds a list of reminders to rows that show the member, the drug name and a frequency line. Row
 * views are reused through a holder kept in each view's tag. Tapping a row or its button opens
 * that reminder in the editor, and the owning activity receives the result. Each item is cast to
 * DrugRemindInfo, so the list must hold only those objects.
 */
package com.cc.drugremind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.model.DrugRemindInfo;
import com.example.wodaoai.zhongyaofangjicd.R;

import java.util.ArrayList;
import java.util.List;

class DrugRemindFirAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	Context context;
	final DrugRemindFirActivity activity;// 所属Activity

	public DrugRemindFirAdapter(DrugRemindFirActivity activity, Context context,
			List items) {
		super();
		this.activity = activity;
		this.context = context;
		this.items = items;
		// A null list is replaced by an empty one, so getCount returns 0 instead of failing.
		if (this.items == null) {
			this.items = new ArrayList();
		}
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the reminder; the data is reached by indexing the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DrugRemindInfo drugRemind = (DrugRemindInfo) this.items
				.get(position);
		DrugRemindViewHolder holder;

		// A row is inflated and its child views are looked up only when it is new. A recycled row
		// reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.item_drug_remind_fir,
					null);
			holder = new DrugRemindViewHolder(activity);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.fytxlayout);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_fytx_img);
			holder.userName = (TextView) convertView
					.findViewById(R.id.tv_userName);
			holder.drugName = (TextView) convertView
					.findViewById(R.id.tv_yaopinName);
			holder.timesText = (TextView) convertView.findViewById(R.id.tv_pinci);
			holder.chakanBtn = (Button) convertView.findViewById(R.id.btn_chakan);

			holder.layout.setBackgroundResource(R.color.whitecolor);
//将holder存进convertView
			convertView.setTag(holder);
		} else {
			holder = (DrugRemindViewHolder) convertView.getTag();
		}

		holder.userName.setText(drugRemind.getName());// 直接取
		holder.drugName.setText(drugRemind.getDrugName());

		// The line shows the interval and the daily count. For example, an interval of "2" with
		// three times reads "every 2 days 3 times".
		String pinCiStr = "每"
				+ drugRemind.getRepeatDays()
				+ "天"+  String.valueOf(drugRemind.getTimes().size()) + "次";
		holder.timesText.setText(pinCiStr);
//点击整行等同于点击查看按钮
		holder.layout.setOnClickListener(new ChakanClickListener(this,holder));
		
		// Listeners are set on every bind because a recycled row may now show a different
		// reminder.
		holder.chakanBtn.setOnClickListener(new DetailClickListener(this,drugRemind));
		return convertView;
	}
	
}
