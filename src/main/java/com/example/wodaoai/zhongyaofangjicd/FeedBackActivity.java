/*
 * Collects feedback text and hands it to the Umeng FeedbackAgent. initView creates the agent and
 * syncs it. On submit, empty text is rejected with a toast; otherwise the text is stored under the
 * key content in the agent's user-info contact map. The send runs on a new thread with
 * FeedBackRunnable, and the screen shows a success toast and closes.
 */
package com.example.wodaoai.zhongyaofangjicd;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cc.base.BaseActivity;
import com.cc.utils.CommonUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{
	
	/**显示上下文*/
	private Context context;
	/**返回按钮*/
	private TextView backButton;
	/**反馈内容*/
	private EditText contentEdit;
	/**提交*/
	private Button submitButton;
	/**反馈代理类*/
	FeedbackAgent feedbackAgent;

	@Override
	protected void initView() {
		context = this;
		backButton = (TextView) findViewById(R.id.btn_back);
		contentEdit = (EditText) findViewById(R.id.edit_feedcontent);
		backButton = (TextView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		
		submitButton = (Button) findViewById(R.id.btn_summit);
		submitButton.setOnClickListener(this);
		
		feedbackAgent = new FeedbackAgent(this);
		feedbackAgent.sync();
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
		case R.id.btn_summit:
			String content = contentEdit.getText().toString();
			if(CommonUtils.isEmpty(content)){
				CommonUtils.showToast(context, "请输入您要反馈的建议及意见!!!");
				return;
			}
			
			
			// Existing user info and its contact map are reused when present, so other contact
			// entries stay and only the content key is overwritten.
			UserInfo userInfo=feedbackAgent.getUserInfo();
			if(userInfo==null) userInfo=new UserInfo();
			Map contact=userInfo.getContact();
			if(contact==null) contact=new HashMap();
			
			contact.put("content", content);
			userInfo.setContact(contact);
			
			feedbackAgent.setUserInfo(userInfo);
			
			// The thread is not waited on; the success toast and finish run right after start,
			// whatever the send's outcome.
			new Thread(new FeedBackRunnable(this)).start();
			
			CommonUtils.showToast(context, "反馈成功,我们会尽快处理!!!");
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.feed_back, menu);
		return true;
	}
}
