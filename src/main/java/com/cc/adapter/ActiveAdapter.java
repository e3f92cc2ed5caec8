/*
 * Supplies list rows from LabelledCode items by inflating item_active once per new row and caching
 * its text views in an ActiveHolder stored as the view's tag. Recycled rows get that holder back
 * from the tag, so getView only rebinds the label text.
 */
package com.cc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wodaoai.zhongyaofangjicd.R;
import com.cc.model.LabelledCode;

import java.util.ArrayList;
import java.util.List;

public class ActiveAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	ActiveHolder holder=new ActiveHolder(this);
		
	@SuppressWarnings("unchecked")
	private List items=new ArrayList();
	

	
	@SuppressWarnings("unchecked")
	public ActiveAdapter(Context context,List items){
		this.context=context;
		// The caller's list is held, not copied, so later changes to it show once the list view
		// redraws.
		this.items=items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActiveHolder holder;
		if (convertView == null) {
			holder = new ActiveHolder(this);
			convertView=inflater.inflate(R.layout.item_active, null);
			holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
			holder.arrowView=(TextView) convertView.findViewById(R.id.tv_jiantou);
			convertView.setTag(holder);
		} else {
			holder = (ActiveHolder) convertView.getTag();
		}
		// Every element must be a LabelledCode; any other type fails this cast when its row is
		// drawn.
		LabelledCode item=(LabelledCode) items.get(position);
		holder.nameView.setText(item.getLabel());
		return convertView;
	}

}
