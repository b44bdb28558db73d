/*
 * Shows up to four grids of information entries built from the apprules3 JSON stored with the
 * first saved login record, and opens a detail screen when a grid cell is tapped. The list field
 * is the shared state: prepareData parses each rule entry, attaches the child items from its rtype
 * array, and hands entry N to grid N. The click listeners then read list entry N back and pass it
 * to skip_to_yours. prepareData uses the scroll view and grids that findView_AddListener looks up,
 * so the lookup has to happen first.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.ContantsActivityNew;
import com.garrolor.safe.activity.MainActivity;
import com.garrolor.safe.activity.NearServiceActivity;
import com.garrolor.safe.activity.SpecalPlanActivity;
import com.garrolor.safe.adapter.InfomationAdaper1;
import com.garrolor.safe.model.InfomationBean1;
import com.garrolor.safe.model.InfomationBeanChildBean1;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.view.activity.KnowLedgeActivity;
import com.garrolor.safe.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InformationFragment extends YBaseFragment {

	/**
	 * One adapter per grid, each wrapping a single rule entry. An adapter is created only for
	 * grids that are made visible.
	 */
	private InfomationAdaper1 adapter1, adapter2, adapter3, adapter4;
	private MyGridView mgv_information1;
	private MyGridView mgv_information2;
	private MyGridView mgv_information3;
	private MyGridView mgv_information4;
	/**
	 * Parsed rule entries in server order. Index N feeds grid N+1, and each entry's child list
	 * holds the items that grid shows.
	 */
	private List<InfomationBean1> list;
	private ScrollView sv;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		view = inflater.inflate(R.layout.information, container, false);
	}

	@Override
	protected void onMyClick(View v) {
		
	}


	@SuppressWarnings("unchecked")
	@Override
	protected void findView_AddListener() {
		sv = (ScrollView) view.findViewById(R.id.sv);
		mgv_information1 = (MyGridView) view.findViewById(R.id.mgv_information1);
		mgv_information2 = (MyGridView) view.findViewById(R.id.mgv_information2);
		mgv_information3 = (MyGridView) view.findViewById(R.id.mgv_information3);
		mgv_information4 = (MyGridView) view.findViewById(R.id.mgv_information4);
		// Each grid reads a fixed list index (grid 1 reads 0, grid 4 reads 3). Grids beyond the
		// list size stay hidden, so their listeners are not reached from a visible cell.
		mgv_information1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InfomationBean1 bean=list.get(0);
				skip_to_yours(bean, position);
			}

		});

		mgv_information2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InfomationBean1 bean=list.get(1);
				skip_to_yours(bean, position);
			}

		});

		mgv_information3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InfomationBean1 bean=list.get(2);
				skip_to_yours(bean, position);
			}

		});

		mgv_information4.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				InfomationBean1 bean=list.get(3);
				skip_to_yours(bean, position);
			}

		});
	}
	/**
	 * Picks the target screen from the entry's code and passes the id of the child item at the
	 * tapped position. For example, tapping position 1 in a grid whose entry has code "work022"
	 * opens KnowLedgeActivity with the id from bean.getList().get(1). A code that matches no
	 * branch does nothing.
	 */
	private void skip_to_yours(InfomationBean1 bean,int position){
		if("work024".equals(bean.getCode())){
			Intent it= new Intent(getActivity(), SpecalPlanActivity.class);
			it.putExtra("id", bean.getList().get(position).getId());
			startActivity(it);
		}else if("work022".equals(bean.getCode())){
			Intent it= new Intent(getActivity(), KnowLedgeActivity.class);
			it.putExtra("id", bean.getList().get(position).getId());
			startActivity(it);
		}else if("work025".equals(bean.getCode())){
			Intent it= new Intent(getActivity(), ContantsActivityNew.class);
			it.putExtra("id", bean.getList().get(position).getId());
			startActivity(it);
		}else if("work023".equals(bean.getCode())){
			Intent it= new Intent(getActivity(), NearServiceActivity.class);
			it.putExtra("id", bean.getList().get(position).getId());
			startActivity(it);
		}
	}

	@Override
	protected void prepareData() {
		// Starts as an empty list so the field is not null if parsing below fails before the list
		// is replaced.
		list = new ArrayList<InfomationBean1>();
		sv.scrollTo(0, 20);
		mgv_information1.setFocusable(false);
		mgv_information2.setFocusable(false);
		mgv_information3.setFocusable(false);
		mgv_information4.setFocusable(false);
		
		YBaseActivity ya = (YBaseActivity) getActivity();
		try {
			// Only the first stored login record is read. An empty table makes get(0) throw, and
			// the catch below swallows that, so no grid gets an adapter.
			LoginBean bean=ya.db.findAll(LoginBean.class).get(0);
		    list = JSONArray.parseArray(bean.getApprules3(),InfomationBean1.class);
		    int len=list.size();
		    for(int i=0;i<len;i++){
		    	// The dictionary is parsed for every entry, including the work024 and work025
		    	// entries whose result is replaced just below. A malformed dictionary on any entry
		    	// therefore aborts the whole loop.
		    	JSONObject jsonObject =new JSONObject(list.get(i).getDictionary());
		    	if("work024".equals(list.get(i).getCode())){
		    		// The server dictionary is not used for work024. It is replaced by a fixed
		    		// two-item rtype array. Each item's fields after icon and id come from a
		    		// string resource, which must contain the remaining JSON pairs or the
		    		// JSONObject constructor throws.
		    		String json="{\"rtype\": [{\n" +
							"\t\t\t\t\t\t\t\t\"icon\": \"mustread\",\n" +
							"\t\t\t\t\t\t\t\t\t\"id\": 1111111,\n" +
							getString(R.string.must_plan)+
							 "\t\t\t\t\t\t\t},\n" +
							"\t\t\t\t\t\t\t{\n" +
							"\t\t\t\t\t\t\t\t\"icon\": \"custromread\",\n" +
							"\t\t\t\t\t\t\t\t\t\"id\": 2222222,\n" +
							getString(R.string.conventional_scheme)+
							  "\t\t\t\t\t\t\t}]}";
		    		jsonObject=new JSONObject(json);
		    	}else if("work025".equals(list.get(i).getCode())){
					// The same substitution is made for work025, again with two fixed items whose
					// remaining fields come from string resources.
					String json="{\"rtype\": [{\n" +
							"\t\t\t\t\t\t\t\t\"icon\": \"department\",\n" +
							"\t\t\t\t\t\t\t\t\t\"id\": 3333333,\n" +
							getString(R.string.department)+
							 "\t\t\t\t\t\t\t},\n" +
							"\t\t\t\t\t\t\t{\n" +
							"\t\t\t\t\t\t\t\t\"icon\": \"geren\",\n" +
							"\t\t\t\t\t\t\t\t\t\"id\": 4444444,\n" +
							getString(R.string.personal)+
							  "\t\t\t\t\t\t\t}]}";
					jsonObject=new JSONObject(json);
				}


		    	// The rtype array is turned into child beans. Their order is the position order
		    	// that skip_to_yours indexes when a cell is tapped.
		    	String rtype=jsonObject.getString("rtype");
		    	List<InfomationBeanChildBean1> listchild= JSONArray.parseArray(rtype,InfomationBeanChildBean1.class);
		    	list.get(i).setList(listchild );
		    }

			final MainActivity context = (MainActivity) getActivity();
			// Sizes of four or more fill all four grids with the first four entries; any further
			// entries are not shown.
			if (list.size() == 0) {
				mgv_information1.setVisibility(View.GONE);
				mgv_information2.setVisibility(View.GONE);
				mgv_information3.setVisibility(View.GONE);
				mgv_information4.setVisibility(View.GONE);
			} else if (list.size() == 1) {
				mgv_information1.setVisibility(View.VISIBLE);
				mgv_information2.setVisibility(View.GONE);
				mgv_information3.setVisibility(View.GONE);
				mgv_information4.setVisibility(View.GONE);
				adapter1 = new InfomationAdaper1(context, list.get(0));
				mgv_information1.setAdapter(adapter1);
			} else if (list.size() == 2) {
				mgv_information1.setVisibility(View.VISIBLE);
				mgv_information2.setVisibility(View.VISIBLE);
				mgv_information3.setVisibility(View.GONE);
				mgv_information4.setVisibility(View.GONE);
				adapter1 = new InfomationAdaper1(context, list.get(0));
				mgv_information1.setAdapter(adapter1);
				adapter2 = new InfomationAdaper1(context, list.get(1));
				mgv_information2.setAdapter(adapter2);
			
			} else if (list.size() == 3) {

				mgv_information1.setVisibility(View.VISIBLE);
				mgv_information2.setVisibility(View.VISIBLE);
				mgv_information3.setVisibility(View.VISIBLE);
				mgv_information4.setVisibility(View.GONE);
				adapter1 = new InfomationAdaper1(context,  list.get(0));
				mgv_information1.setAdapter(adapter1);
				adapter2 = new InfomationAdaper1(context,  list.get(1));
				mgv_information2.setAdapter(adapter2);
				adapter3 = new InfomationAdaper1(context,  list.get(2));
				mgv_information3.setAdapter(adapter3);
				
			}else if (list.size() >= 4) {

				mgv_information1.setVisibility(View.VISIBLE);
				mgv_information2.setVisibility(View.VISIBLE);
				mgv_information3.setVisibility(View.VISIBLE);
				mgv_information4.setVisibility(View.VISIBLE);
				adapter1 = new InfomationAdaper1(context,  list.get(0));
				mgv_information1.setAdapter(adapter1);
				adapter2 = new InfomationAdaper1(context,  list.get(1));
				mgv_information2.setAdapter(adapter2);
				adapter3 = new InfomationAdaper1(context,  list.get(2));
				mgv_information3.setAdapter(adapter3);
				adapter4 = new InfomationAdaper1(context, list.get(3));
				mgv_information4.setAdapter(adapter4);
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

}
