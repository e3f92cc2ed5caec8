/*
 * Lists the pages of one drug class and opens a page's detail screen when a row is tapped. The
 * class arrives as a serializable extra under "classInfo", the key GridClickListener writes.
 * initView reads that extra and sets the title. initData then shows a loading dialog and starts a
 * PageListLoadTask with the class id. The package-private fields such as pages, listAdapter and
 * loadingDialog can be reached by the load task and the text watcher, which both receive this
 * activity in their constructors.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.adapter.PageListAdapter;
import com.cc.base.BaseActivity;
import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.model.ContentItem;
import com.cc.model.DrugClass;
import com.cc.utils.CommonUtils;
import com.cc.utils.DialogUtils;
import com.cc.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class PageInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    DrugClass classInfo = null;
    private Intent intent;

    Context context;
    ListView pageListView;
    TextView titleView;
    /**
     * Starts as an empty list, not null.
     */
    List pages = new ArrayList();
    ClearEditText searchEdit;


    PageListAdapter listAdapter;

    ContentRepository repository;
    DialogUtils loadingDialog;

    String listTitlePrefix = "方剂列表(";

    private TextView backButton;


    /**
     * Built at field initialization, before initView registers it on searchEdit.
     */
    TextWatcher searchWatcher = new SearchTextWatcher(this);

    @Override
    protected void initView() {
        this.context = this;
        repository = BaseApplication.getInstance().getHelper();


        titleView = (TextView) findViewById(R.id.pageTitle);
        backButton = (TextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        pageListView = (ListView) findViewById(R.id.pageListview);
        pageListView.setOnItemClickListener(this);

        searchEdit = (ClearEditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(searchWatcher);

        intent = getIntent();
        if(intent != null) {
            // A missing extra leaves classInfo null.
            classInfo = (DrugClass) intent.getSerializableExtra("classInfo");
            titleView.setText(classInfo.getName());
        }

        // The toast is the only reaction to a null classInfo.
        if(classInfo == null) {
            CommonUtils.showToast(context, "获取数据出错,请返回重试!!!");
        }

    }

    @Override
    protected void initData() {
        loadingDialog = DialogUtils.create(this);
        loadingDialog.show();

        PageListLoadTask listTask = new PageListLoadTask(this);
        // The class id is passed as the one and only task parameter.
        listTask.execute(new String[]{classInfo.getId()});
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_info);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.page_info, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes pages directly, so pages must hold the rows in the order the list shows
        // them.
        ContentItem page = (ContentItem)pages.get(position);
        Bundle bundle = new Bundle();
        // The detail screen receives the class id, page id and page name as strings under
        // "classID", "pageID" and "pageName".
        bundle.putString("classID", page.getClassId());
        bundle.putString("pageID", page.getId());
        bundle.putString("pageName", page.getName());
        launch(PageDetailActivity.class, bundle);
    }
}
