/*
 * Holds a raw layout resource id and a ListView subclass whose constructors pass straight to
 * ListView and only add a recycleOnMeasure flag.
 */
package com.cc.huzalert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HuzAlertController {
    
    //对话框使用的布局资源id
    public static int layoutResId = 2130903059;

    /**
     * 继承自ListView，专门用于AlertController里面ListView的效果
     *
     */
    public static class RecycleListView extends ListView {

        /**
         * Starts true for every instance, and neither constructor changes it.
         */
        boolean recycleOnMeasure = true;

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleListView(Context context, AttributeSet attrs, int defStyle){
            super(context, attrs, defStyle);
        }

    }
}
