/*
 * Binds ContentRecord items to item_myapps rows: name and description as text, the logo through
 * the shared Universal Image Loader singleton, and a click on the load view that opens the
 * download URL. The constructor initializes that singleton and builds the display options each
 * getView reuses, so rows can only load images after construction. Rows are recycled through
 * AppHolder tags.
 */
package com.cc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.example.wodaoai.zhongyaofangjicd.R;
import com.cc.model.ContentRecord;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	AppHolder holder=new AppHolder(this);
	
	DisplayImageOptions options;
	
	@SuppressWarnings("unchecked")
	private List items=new ArrayList();
	private ImageLoadingListener listener = new FadeInImageListener();

	@SuppressWarnings("unchecked")
	public AppListAdapter(Context context,List items){
		this.context=context;
		this.items=items;
		this.inflater = LayoutInflater.from(context);
		
		// 创建configuration
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		
		// Sets up the process-wide ImageLoader before any row asks for an image, with 50 * 1024 *
		// 1024 = 52,428,800 bytes of disk cache, MD5-hashed cache file names and LIFO order so the
		// most recently requested logos load first.
		ImageLoader.getInstance().init(config);
		
		// Stub, empty and error drawables stand in while loading, for an empty URL and on failure;
		// images are cached in memory and on disk and drawn with corners of radius 20.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_stub)
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_error)
		.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new RoundedBitmapDisplayer(20)).build();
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
		AppHolder holder;
		if (convertView == null) {
			holder = new AppHolder(this);
			convertView=inflater.inflate(R.layout.item_myapps, null);
			holder.logoView=(ImageView) convertView.findViewById(R.id.img_logo);
			holder.nameView=(TextView) convertView.findViewById(R.id.tv_name);
			holder.desView=(TextView) convertView.findViewById(R.id.tv_des);
			holder.loadView=(TextView) convertView.findViewById(R.id.tv_load);
			convertView.setTag(holder);
		} else {
			holder = (AppHolder) convertView.getTag();
		}
		ContentRecord item=(ContentRecord) items.get(position);
		holder.nameView.setText(item.getAppName());
		holder.desView.setText(item.getDescription());
		
		// A new listener is set on every bind, so a recycled row's load view always opens the URL
		// of the item it shows now, not the one it first held.
		holder.loadView.setOnClickListener(new OpenUrlListener(this,item));
		
		// The shared listener fades each logo in only on its first display.
		ImageLoader.getInstance().displayImage(item.getLogoUrl(), holder.logoView, options,listener);
		
		return convertView;
	}

}
