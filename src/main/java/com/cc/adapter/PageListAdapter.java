/*
 * Shows ContentItem names as item_pagelist rows, reusing each row's PageListHolder from its tag
 * after the first inflation. setItems swaps in a new list and triggers a redraw, so callers can
 * load new data without building a new adapter.
 */
package com.cc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wodaoai.zhongyaofangjicd.R;
import com.cc.model.ContentItem;

import java.util.ArrayList;
import java.util.List;

public class PageListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	PageListHolder holder=new PageListHolder(this);
		
	@SuppressWarnings("unchecked")
	private List items=new ArrayList();
	
	@SuppressWarnings("unchecked")
	public void setItems(List items){
		// The new list is held by reference; later changes to it take effect once the list view
		// redraws.
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	@SuppressWarnings("unchecked")
	public PageListAdapter(Context context,List items){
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
		PageListHolder holder;
		if (convertView == null) {
			holder = new PageListHolder(this);
			convertView=inflater.inflate(R.layout.item_pagelist, null);
			holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
			holder.arrowView=(TextView) convertView.findViewById(R.id.tv_jiantou);
			convertView.setTag(holder);
		} else {
			holder = (PageListHolder) convertView.getTag();
		}
		// Every element must be a ContentItem; anything else fails this cast when its row is
		// drawn.
		ContentItem item=(ContentItem) items.get(position);
		holder.nameView.setText(item.getName());
		return convertView;
	}

}
