/*
 * Hosts the workgroup fragment under the organization title and offers a search entry. prepareData
 * reads menucode, registers a receiver for the "Selectsomeone" broadcast and loads
 * Vp_WorkGroup_Fragment_test into fl_company. The receiver calls back() when the broadcast
 * arrives, and onDestroy unregisters it. settile lets other code replace the toolbar title.
 */
package com.garrolor.safe.newmodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;

public class NewModule_WorkGroupActivity extends YBaseActivity {
	private  String menucode;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.et_query)
	TextView  etQuery;
	private BroadcastReceiver bReceiver;
	private IntentFilter iFilter; 

	public static final int  LIST_BACK_SEARCH =226;
	public static final int WORKGROUP_CHILDNAME = 345;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_new_module__work_group);
		ButterKnife.bind(this);
	}

	@Override
	protected void back() {
		// Back goes through onBackPressedSupport instead of calling finish directly, unlike the
		// two member screens.
		onBackPressedSupport();
	}

	@Override
	protected void onMyClick(View v) {
	}

	@Override
	protected void findView_AddListener() {
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	@Override
	protected void addActivity() {

	}

	

	
	@Override
	protected void prepareData() {

		// menucode has to be read here, before the search click passes it on.
		menucode = getIntent().getStringExtra("menucode");

		 initBroadCast();
		loadRootFragment(R.id.fl_company, Vp_WorkGroup_Fragment_test.getInstance(-1L,getResources().getString(R.string.organization)));
	}
	@Override
	@OnClick({R.id.et_query})
	 public void onClick(View view) {
	        Intent it = null;
	        switch (view.getId()) {
	        case R.id.et_query:
			it = new Intent(NewModule_WorkGroupActivity.this,SelectSomeoneActivity.class);
			it.putExtra("menucode", menucode);
					// Search is started for a result with LIST_BACK_SEARCH as the request code and
					// passes only menucode, while the member list also sends "isfrom".
					startActivityForResult(it, LIST_BACK_SEARCH);
	                break;
			}
	}

	

	private void initBroadCast() {
		iFilter = new IntentFilter();
		iFilter.addAction("Selectsomeone");
		bReceiver = new myBroadCast();
		registerReceiver(bReceiver, iFilter);
	}


	 /**
	  * settile is public so that code holding this activity can rename the toolbar, and the
	  * toolbar must already be bound by loadViewLayout.
	  */
	 public  void  settile(String name){
		   toolbar.setTitle(name);
		   	}
	public class myBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			back();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(bReceiver);
	}
}
