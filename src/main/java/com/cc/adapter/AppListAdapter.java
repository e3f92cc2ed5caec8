package com.cc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.example.wodaoai.zhongyaofangjicd.R;
import com.cc.model.ContentRecord;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	AppHolder holder=new AppHolder(this);
	
	d_2 options;
	
	@SuppressWarnings("unchecked")
	private List items=new ArrayList();
	private com.c.a.b.f.a_2 listener = new FadeInImageListener();

	@SuppressWarnings("unchecked")
	public AppListAdapter(Context context,List items){
		this.context=context;
		this.items=items;
		this.inflater = LayoutInflater.from(context);
		
		// 创建configuration
		com.c.a.b.h config = new com.c.a.b.j(context)
				.a(3)
				.a()
				.a(new com.c.a.a.a.b.c())
				.b(50 * 1024 * 1024)
				.a(com.c.a.b.a.h.LIFO)
				.b()
				.c();
		
		g_2.a().a(config);
		
		options = new f_2()
		.a(R.drawable.ic_stub)
		.b(R.drawable.ic_empty)
		.c(R.drawable.ic_error)
		.a(true).b(true).c(true).a(new com.c.a.b.c.c(20)).a();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View paramView, ViewGroup arg2) {
		AppHolder holder;
		if (paramView == null) {
			holder = new AppHolder(this);
			paramView=inflater.inflate(R.layout.item_myapps, null);
			holder.logoView=(ImageView) paramView.findViewById(R.id.img_logo);
			holder.nameView=(TextView) paramView.findViewById(R.id.tv_name);
			holder.desView=(TextView) paramView.findViewById(R.id.tv_des);
			holder.loadView=(TextView) paramView.findViewById(R.id.tv_load);
			paramView.setTag(holder);
		} else {
			holder = (AppHolder) paramView.getTag();
		}
		ContentRecord item=(ContentRecord) items.get(position);
		holder.nameView.setText(item.getId());
		holder.desView.setText(item.getContent());
		
		holder.loadView.setOnClickListener(new OpenUrlListener(this,item));
		
		g_2.a().a(item.getName(), holder.logoView, options,listener);
		
		return paramView;
	}

}
