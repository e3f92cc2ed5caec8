/*
 * Searches pages by a typed keyword and opens a result's detail screen on tap. Nothing loads at
 * start, because initData is empty. A search runs only when the search button is pressed with a
 * non-empty keyword. Each search shows a new loading dialog and starts a SearchLoadTask with the
 * keyword. Pull-to-refresh and pull-to-load are both turned off on the result list.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cc.adapter.PageListAdapter;
import com.cc.base.BaseActivity;
import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.model.ContentItem;
import com.cc.utils.CommonUtils;
import com.cc.utils.DialogUtils;
import com.cc.widget.ClearEditText;
import com.cc.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    Context context;

    /**
     * Holds the text read from searchEdit at the last press of the search button.
     */
    String keyword;

    XListView resultListView;

    TextView hintView;
    ClearEditText searchEdit;


    /**
     * Starts as an empty list, not null.
     */
    List results = new ArrayList();

    PageListAdapter listAdapter;

    ContentRepository repository;
    DialogUtils loadingDialog;


    private TextView backButton, searchButton;


    /**
     * Each call builds a fresh dialog and a fresh task, because an AsyncTask instance can execute
     * only once.
     */
    private void initComponents() {
        loadingDialog = DialogUtils.create(this);
        loadingDialog.show();

        SearchLoadTask loadTask = new SearchLoadTask(this);
        // The keyword is the task's only parameter.
        loadTask.execute(new String[]{keyword});
    }

    @Override
    protected void initView() {
        this.context = this;
        repository = BaseApplication.getInstance().getHelper();


        hintView = (TextView) findViewById(R.id.tv_hint);


        backButton = (TextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        searchButton = (TextView) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);


        searchEdit = (ClearEditText) findViewById(R.id.search_edit);

        resultListView = (XListView) findViewById(R.id.searchListview);
        resultListView.setOnItemClickListener(this);
        // Both pull gestures are disabled, so results come only from the search button.
        resultListView.setPullLoadEnable(false);
        resultListView.setPullRefreshEnable(false);

    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                // keyword is overwritten on every press, even when the new text turns out empty.
                keyword = searchEdit.getText().toString();
                // Empty input starts no search. CommonUtils.isEmpty decides what counts as empty.
                if(!CommonUtils.isEmpty(keyword)) {
                    initComponents();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_list, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // One is subtracted from position, so a tap reported at position 1 reads results.get(0).
        ContentItem page = (ContentItem)results.get(position-1);
        Bundle bundle = new Bundle();
        // The same three keys as PageInfoActivity, so PageDetailActivity reads both callers the
        // same way.
        bundle.putString("classID", page.getClassId());
        bundle.putString("pageID", page.getId());
        bundle.putString("pageName", page.getName());
        launch(PageDetailActivity.class, bundle);
    }
}
