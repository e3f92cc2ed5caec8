/*
 * Feeds a list of DrugClass items into a grid, one icon-and-title cell per item. All image views
 * share one GridClickListener. Each cell's GridViewHolder is stored both as the cell's tag, for
 * reuse, and as the image's tag, so the listener can find which DrugClass was tapped.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.model.DrugClass;

import java.util.ArrayList;
import java.util.List;

class MainGridAdapter extends BaseAdapter {

    final MainActivity activity;
    private android.view.View.OnClickListener clickListener;
    private Context context;
    private LayoutInflater inflater;
    private List items;

    public MainGridAdapter(MainActivity activity, Context context, List items)
    {
        super();
        this.activity = activity;
        clickListener = new GridClickListener(this);
        this.context = context;
        this.items = items;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if(this.items == null)
            this.items = new ArrayList();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns the position itself, not the DrugClass at that position.
        return i;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        // A cell is inflated and wired only when no recycled view is given. A recycled view
        // already carries its holder and click listener.
        if(view == null)
        {
            view = inflater.inflate(R.layout.item_main_page_inner_grid, null);
            GridViewHolder newHolder = new GridViewHolder(activity);
            newHolder.imageView = (ImageView)view.findViewById(R.id.inner_img);
            newHolder.titleView = (TextView)view.findViewById(R.id.txt_tile);
            newHolder.imageView.setOnClickListener(clickListener);
            view.setTag(newHolder);
        }
        // The cast assumes every list element is a DrugClass.
        DrugClass drugClass = (DrugClass)items.get(i);
        GridViewHolder holder = (GridViewHolder)view.getTag();
        // classInfo is rebound on every call, so a recycled cell does not open the class it showed
        // before.
        holder.classInfo = drugClass;
        holder.imageView.setBackgroundResource(drugClass.getIcon());
        holder.titleView.setText(drugClass.getName());
        // the click listener reads the class info from this tag
        holder.imageView.setTag(holder);
        return view;
    }
}
