/*
 * Shows up to two child entries of one information section, an InfomationBean1, as grid cells
 * under the section's title. The first cell uses one layout block and the second cell another. The
 * section's code picks a type image, loads remote images with named placeholder drawables for two
 * of the codes, and decides which activity a tap on the second block opens. A MainActivity is
 * required because its getImages supplies the image addresses.
 */
package com.garrolor.safe.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.activity.ContactsActivity;
import com.garrolor.safe.activity.MainActivity;
import com.garrolor.safe.activity.NearServiceActivity;
import com.garrolor.safe.activity.SpecalPlanActivity;
import com.garrolor.safe.model.InfomationBean1;
import com.garrolor.safe.model.InfomationBeanChildBean1;
import com.garrolor.safe.mvp.view.activity.KnowLedgeActivity;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class InfomationAdaper1 extends BaseAdapter {

    private MainActivity context;
    private LayoutInflater inflater;
    /**
     * After the first getCount call this holds only the first two children, and getItem and
     * getView then see just those two.
     */
    private List<InfomationBeanChildBean1> appRulesBeans;
    private InfomationBean1 bean;
    private int size;

    public InfomationAdaper1(MainActivity context, InfomationBean1 bean) {
        this.context = context;
        this.appRulesBeans = bean.getList();
        this.bean = bean;
        this.inflater = LayoutInflater.from(context);
    }
    public InfomationBean1 getBean() {
        return bean;
    }
    /**
     * Replaces only the section. The child list read in the constructor stays, so the title, code
     * and tap target come from the new bean while the cells still show the old children.
     */
    public void setBean(InfomationBean1 bean) {
        this.bean = bean;
    }
    @Override
    public int getCount() {
        int i = 0;

        if(appRulesBeans !=null){
            // Caps the list at two: with five children, subList(0,2) keeps entries 0 and 1 and the
            // count is 2. subList returns a view backed by the original list, not a copy.
            if(appRulesBeans.size() >2){
                appRulesBeans = appRulesBeans.subList(0,2);
                i = appRulesBeans.size();
            }else{
                i = appRulesBeans.size();
            }
        }

        return i;
    }

    @Override
    public Object getItem(int position) {
        return appRulesBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.information_gridview_item, null);
            viewHoder = new ViewHoder();
            viewHoder.title = (TextView) convertView.findViewById(R.id.title);
            viewHoder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHoder.content = (TextView) convertView.findViewById(R.id.content);

            viewHoder.ll_info1 = (LinearLayout) convertView.findViewById(R.id.ll_info1);
            viewHoder.ll_info2 = (LinearLayout) convertView.findViewById(R.id.ll_info2);

            viewHoder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        InfomationBeanChildBean1 appRulesBean = appRulesBeans.get(position);
        // Position 0 shows the first block and hides the second, and other positions show the
        // second block. Both visibilities are set each time because cells are recycled.
        if(position == 0){
            viewHoder.ll_info1.setVisibility(View.VISIBLE);
            viewHoder.ll_info2.setVisibility(View.GONE);
        }else {
            if(appRulesBeans.size()>= 2){
                viewHoder.ll_info1.setVisibility(View.GONE);
                viewHoder.ll_info2.setVisibility(View.VISIBLE);
            }else{
                viewHoder.ll_info1.setVisibility(View.GONE);
                viewHoder.ll_info2.setVisibility(View.INVISIBLE);
            }
        }
        // Each of four fixed child ids picks a local icon; any other id leaves whatever icon the
        // cell already had. getId() must not return null here.
        if(appRulesBean.getId().equals("1111111")){
            viewHoder.iv_icon.setImageResource(R.drawable.information_mustread);
        }else if(appRulesBean.getId().equals("2222222")){
            viewHoder.iv_icon.setImageResource(R.drawable.information_customread);
        }else if(appRulesBean.getId().equals("3333333")){
            viewHoder.iv_icon.setImageResource(R.drawable.information_bumen);
        }else if(appRulesBean.getId().equals("4444444")){
            viewHoder.iv_icon.setImageResource(R.drawable.information_geren);
        }

        // The section code picks the type image. For work022 and work023 the icon is then replaced
        // by a remote image from the first address that context.getImages returns for the child's
        // icon. Its placeholder is named by code and position, e.g. knowledge1 for the first
        // work022 cell and knowledge2 for the second.
        if("work024".equals(bean.getCode())){
            viewHoder.iv_type.setImageResource(R.drawable.specal_plan);
        }else if("work022".equals(bean.getCode())){
            viewHoder.iv_type.setImageResource(R.drawable.knowledge);
            if(position == 0){
                x.image().bind(viewHoder.iv_icon,context.getImages(appRulesBean.getIcon()).get(0),fail_img("knowledge1"));
            }else{
                x.image().bind(viewHoder.iv_icon,context.getImages(appRulesBean.getIcon()).get(0),fail_img("knowledge2"));
            }
        }else if("work025".equals(bean.getCode())){
            viewHoder.iv_type.setImageResource(R.drawable.contacts);
        }else if("work023".equals(bean.getCode())){
            viewHoder.iv_type.setImageResource(R.drawable.near);
            if(position == 0){
                x.image().bind(viewHoder.iv_icon,context.getImages(appRulesBean.getIcon()).get(0),fail_img("near1"));
            }else{
                x.image().bind(viewHoder.iv_icon,context.getImages(appRulesBean.getIcon()).get(0),fail_img("near2"));
            }
        }

        viewHoder.content.setText(appRulesBean.getName());
        viewHoder.title.setText(bean.getMenuname());
        // The listener is set on every bind so a recycled cell gets one for this section. It reads
        // bean at tap time, not at bind time, and any code other than the four known ones opens
        // nothing.
        viewHoder.ll_info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("work024".equals(bean.getCode())){
                    Intent it = new Intent(context, SpecalPlanActivity.class);
                    context.startActivity(it);
                }else if("work022".equals(bean.getCode())){
                    Intent it = new Intent(context, KnowLedgeActivity.class);
                    context.startActivity(it);
                }else if("work025".equals(bean.getCode())){
                    Intent it = new Intent(context, ContactsActivity.class);
                    context.startActivity(it);
                }else if("work023".equals(bean.getCode())){
                    Intent it = new Intent(context, NearServiceActivity.class);
                    context.startActivity(it);
                }
            }
        });
        return convertView;
    }

    public class ViewHoder {
        public TextView title;
        public TextView content;
        public LinearLayout ll_info1;
        public LinearLayout ll_info2;
        public ImageView iv_type;
        public ImageView iv_icon;
    }

    /**
     * 图片的操作
     *
     * @param flag 加载中和失败时显示的图片名
     */
    public ImageOptions fail_img(String flag) {
        // The same named drawable is shown while loading and on failure, the image is stretched
        // with FIT_XY, and the memory cache is on.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(getResource(flag)).setUseMemCache(true)
                .setFailureDrawableId(getResource(flag)).build();
        return imageOptions;
    }

    /**
     * Looks up a drawable by name in this app's package; getIdentifier returns 0 when none
     * matches.
     */
    public int getResource(String imageName) {
        int resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return resId;
    }
}
