/*
 * Supplies an ExpandableListView with groups of contacts: each ContactsGroupBean is a header row,
 * and the entries of its getList() are the child rows beneath it. Group rows show the group name
 * and an icon that follows the expanded state. Child rows show name, post and phone after their
 * string-resource labels, a round avatar loaded through the xUtils image loader, and a phone icon
 * that opens a dialog for the number. The data is swapped through updata, which also asks the view
 * to refresh, or through setGroupList, which does not. Group rows keep their widgets in a
 * GroupHolder tag, while child rows look theirs up on every bind.
 */
package com.garrolor.safe.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.ContactsActivity;
import com.garrolor.safe.model.ContactsChildBean;
import com.garrolor.safe.model.ContactsGroupBean;
import com.garrolor.safe.view.MyListDialog;
import com.garrolor.safe.view.circleimage.CircleImageView;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ContactsAdapter extends BaseExpandableListAdapter {

    /**
     * Read by every count and lookup method; a group whose getList() is null counts as having no
     * children.
     */
    private List<ContactsGroupBean> groupList;

    /**
     * Assigned only by the two-argument constructor, and both row builders inflate through it.
     */
    private LayoutInflater inflater;
    /**
     * Supplies the label strings, the phone dialog and the toast, and getImages, which turns a
     * head-image value into a list whose first entry is loaded.
     */
    public ContactsActivity context;

    public ContactsAdapter(ContactsActivity context) {
        this.context = context;
    }

    public ContactsAdapter(ContactsActivity context,List<ContactsGroupBean> groupList) {
        this.context = context;
        this.groupList=groupList;
        inflater=LayoutInflater.from(context);
    }

    /**
     * Swaps the context and the data, then notifyDataSetChanged makes the list re-read its counts
     * and rebuild the visible rows.
     */
    public void updata(ContactsActivity context,List<ContactsGroupBean> groupList) {
        this.context = context;
        this.groupList=groupList;
       notifyDataSetChanged();
    }


  
    public List<ContactsGroupBean> getGroupList() {
		return groupList;
	}

	/**
	 * Only replaces the reference; the caller must notify the adapter before the list shows the
	 * new data.
	 */
	public void setGroupList(List<ContactsGroupBean> groupList) {
		this.groupList = groupList;
	}

	@Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: a group whose list is null reports 0 children, so expanding it shows nothing
        // instead of failing.
        if(groupList == null || groupList.get(groupPosition).getList() == null) {
            return 0;
        }
        return groupList.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList != null ? groupList.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList != null && groupList.get(groupPosition).getList() != null ? groupList.get(groupPosition).getList().get(childPosition) : null;
    }

    /**
     * Ids are just positions. Because they do not follow a group across data changes, hasStableIds
     * returns false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, child 0 of group 0 and child 0 of group 3
        // both get id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Inflating without a parent builds the row without attaching it; later binds reuse it
        // through the tag.
        if(convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.group, null);
            groupHolder.textView = (TextView) convertView.findViewById(R.id.group);
            groupHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        ContactsGroupBean groupdata = (ContactsGroupBean)getGroup(groupPosition);
        groupHolder.textView.setText(groupdata.getName());
        // Set on each bind, because a recycled header may still carry the icon for another group's
        // state.
        if(isExpanded) {
            groupHolder.imageView.setImageResource(R.drawable.contacts_expanded);
        } else {
            groupHolder.imageView.setImageResource(R.drawable.contacts_collapse);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.item2, null);
        }
       // No holder is kept here, so these lookups run on every bind of a child row.
       TextView item_name=(TextView) convertView.findViewById(R.id.item_name);
       TextView item_postion=(TextView) convertView.findViewById(R.id.item_postion);
       TextView item_tel=(TextView) convertView.findViewById(R.id.item_tel);
       ImageView iv_telpphone=(ImageView) convertView.findViewById(R.id.image_telephone);
       CircleImageView iv_imgtouxiang=(CircleImageView) convertView.findViewById(R.id.iv_imgtouxiang);
       item_name.setTextSize(14f);
       item_postion.setTextSize(14f);
       item_tel.setTextSize(14f);
       final ContactsChildBean childbeandata =  (ContactsChildBean)getChild(groupPosition,childPosition);
       // A null username leaves just the label; post and phone follow the same pattern.
       if(childbeandata.getUsername()==null)
       {
           item_name.setText(context.getString(R.string.name));
       }else{
           item_name.setText(context.getString(R.string.name)+childbeandata.getUsername());
       }
       if(childbeandata.getPostname()==null){

           item_postion.setText(context.getString(R.string.post));
       }else{
           item_postion.setText(context.getString(R.string.post)+childbeandata.getPostname());
       }
       // A null phone hides the call icon; an empty string still shows it, and a tap on it then
       // gives the toast below.
       if(childbeandata.getPhone()==null){
           item_tel.setText(context.getString(R.string.phone));
           iv_telpphone.setVisibility(View.GONE);
       } else {
           item_tel.setText(context.getString(R.string.phone)+childbeandata.getPhone());
           iv_telpphone.setVisibility(View.VISIBLE);
       }
       //拨打电话点击事件
       iv_telpphone.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 // The listener is replaced on each bind, so it reads the phone of the contact shown
			 // now, not of an earlier contact that used this recycled row.
			 String phoneNumber=childbeandata.getPhone();
	          if(!TextUtils.isEmpty(phoneNumber))
              {
                  //有手机号码，弹出窗口
                  MyListDialog.showPhoneDialog(context,phoneNumber);
              }
              else
              {
                  //没有手机号码，弹出提示
                  Toast.makeText(context, context.getString(R.string.number_can_not_be_empty), Toast.LENGTH_SHORT).show();
              }
		}
	});
        // Built on each bind; loading and failure both show the placeholder, and the image is
        // cropped to a circle and served from the memory cache when present.
        ImageOptions imageOptions=new ImageOptions.Builder()
                .setCircular(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(R.drawable.placeholder)
                .setUseMemCache(true)
                .setFailureDrawableId(R.drawable.placeholder)
                .build();
         // With no head image the placeholder is set directly, which also replaces an avatar left
         // over from a recycled row.
         if(childbeandata.getHeadimages()!=null)
         x.image().bind(iv_imgtouxiang,context.getImages(childbeandata.getHeadimages()).get(0),imageOptions);
        else{
             iv_imgtouxiang.setImageResource(R.drawable.placeholder);
         }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }

    /**
     * Kept in the header view's tag so a recycled header skips the findViewById calls.
     */
    class GroupHolder {
        TextView textView;
        ImageView imageView;
    }
}
