/*
 * Turns the owner's list of "HH:mm" strings into tile views for AlertFuYaoCiShu, which calls
 * getView directly with no parent instead of attaching this adapter to a list view. It keeps the
 * owner's list itself rather than a copy, so times set through TimeSetHandler show up on the next
 * rebuild.
 */
package com.cc.drugremind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wodaoai.zhongyaofangjicd.R;

import java.util.ArrayList;
import java.util.List;

class TimeSlotAdapter extends BaseAdapter {
  private List times;
  private LayoutInflater inflater;
  final AlertFuYaoCiShu owner;
  Context context;

  public TimeSlotAdapter(AlertFuYaoCiShu owner, Context context, List times) {
      this.owner = owner;
    this.context = context;
    this.times = times;
    // A null list becomes an empty one, giving zero tiles.
    if (this.times == null) {
      this.times = new ArrayList();
    }
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public int getCount()
  {
    return this.times.size();
  }

  @Override
  public Object getItem(int position)
  {
    // Returns the boxed position, not the time string.
    return Integer.valueOf(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)	{
    String time = (String)this.times.get(position);
		ViewHolder holder;
    // The text and click listener are set for every position, so a recycled view shows this
    // position's time.
    if (convertView == null) {
      convertView = this.inflater.inflate(R.layout.item_drug_remind_cishu, null);
			holder = new ViewHolder(owner);
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.cishuLayout);
			holder.timeText = (TextView)convertView.findViewById(R.id.tv_time);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder)convertView.getTag();
    }
    holder.timeText.setText(time);
		// A new listener is created on every call and bound to this position, so a picked time
		// replaces the matching entry.
		holder.layout.setOnClickListener(new TimePickClickListener(this, holder, position));
    return convertView;
  }
}
