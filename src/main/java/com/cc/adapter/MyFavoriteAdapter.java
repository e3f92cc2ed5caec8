/*
 * Shows CountedEntry items as item_myfavorite rows, each with a name and its count followed by
 * "道". Rows are recycled through MyFavoriteHolder tags, and setItems swaps the backing list and
 * asks the list view to redraw.
 */
package com.cc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wodaoai.zhongyaofangjicd.R;
import com.cc.model.CountedEntry;

import java.util.ArrayList;
import java.util.List;

public class MyFavoriteAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	MyFavoriteHolder holder=new MyFavoriteHolder(this);
		
	@SuppressWarnings("unchecked")
	private List items=new ArrayList();
	
	@SuppressWarnings("unchecked")
	public void setItems(List items){
		// The list is replaced by reference, not copied; notifyDataSetChanged makes the list view
		// query getCount and getView again against the new list.
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	@SuppressWarnings("unchecked")
	public MyFavoriteAdapter(Context context,List items){
		this.context=context;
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
		MyFavoriteHolder holder;
		if (convertView == null) {
			holder = new MyFavoriteHolder(this);
			convertView=inflater.inflate(R.layout.item_myfavorite, null);
			holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
			holder.countView=(TextView) convertView.findViewById(R.id.numLabel);
			convertView.setTag(holder);
		} else {
			holder = (MyFavoriteHolder) convertView.getTag();
		}
		CountedEntry item=  (CountedEntry) items.get(position);
		holder.nameView.setText(item.getName());
		// A count of 3 shows as "3道"; String.valueOf turns the number into text first, because
		// setText with a bare int would be read as a resource id.
		holder.countView.setText(String.valueOf(item.getCount())+"道");
		return convertView;
	}

}
