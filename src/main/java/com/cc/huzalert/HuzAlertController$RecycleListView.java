package com.cc.huzalert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 继承自ListView，专门用于AlertController里面ListView的效果
 *
 */
public class HuzAlertController$RecycleListView extends ListView {
	
    boolean recycleOnMeasure = true;

    public HuzAlertController$RecycleListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public HuzAlertController$RecycleListView(Context paramContext, AttributeSet paramAttributeSet, int paramInt){
    	super(paramContext, paramAttributeSet, paramInt);
    }

}
