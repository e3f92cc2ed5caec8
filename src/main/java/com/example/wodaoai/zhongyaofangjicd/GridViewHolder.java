/*
 * Caches one grid cell's image and title views plus the DrugClass it currently shows, so recycled
 * cells skip findViewById.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.widget.ImageView;
import android.widget.TextView;

import com.cc.model.DrugClass;

class GridViewHolder
{

    ImageView imageView;
    TextView titleView;
    DrugClass classInfo;
    final MainActivity activity;

    GridViewHolder(MainActivity activity)
    {
        this.activity = activity;
    }
}
