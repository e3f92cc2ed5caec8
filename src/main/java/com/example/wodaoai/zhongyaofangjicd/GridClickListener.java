/*
 * Opens PageInfoActivity for the drug class behind a tapped grid image, passing it in a Bundle
 * under "classInfo".
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.os.Bundle;
import android.view.View;

class GridClickListener
    implements android.view.View.OnClickListener
{

    final MainGridAdapter adapter;

    GridClickListener(MainGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // The tapped view's tag must be a GridViewHolder. MainGridAdapter.getView sets that tag on
        // each image.
        bundle.putSerializable("classInfo", ((GridViewHolder)view.getTag()).classInfo);
        adapter.activity.launch(PageInfoActivity.class, bundle);
    }
}
