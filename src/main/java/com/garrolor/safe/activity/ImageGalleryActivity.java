/*
 * Shows one project-progress entry passed in the intent: its title, date and remark as text, and
 * an optional "image_urls" array as a thumbnail strip with a large preview. The first URL is
 * loaded into the preview at start. Tapping a thumbnail marks it as selected in GalleryAdapter and
 * loads that URL into the preview with the xUtils image loader.
 */
package com.garrolor.safe.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.adapter.GalleryAdapter;
import com.garrolor.safe.model.ProjectProgressListBean;

import org.xutils.x;

//图片浏览
public class ImageGalleryActivity extends YBaseActivity {

    private Gallery gl_project_progress;//缩略图
    private ImageView iv_big_pic;//大图
    private TextView tv_infol;//日期
    private TextView tv_remark;//备注
    private GalleryAdapter galleryAdapter;
    private String time;
    private String[] images;
    private ProjectProgressListBean projectProgressListBean;

    @Override
    protected void addActivity() {

    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_image_gallery);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        gl_project_progress = (Gallery) findViewById(R.id.gl_project_progress);
        iv_big_pic = (ImageView) findViewById(R.id.iv_big_pic);
        tv_infol = (TextView) findViewById(R.id.tv_info);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
    }

    @Override
    protected void prepareData() {
        setTitle(getString(R.string.details));
        //取日期
        time = getIntent().getStringExtra("time");
        //取传进来的值
        projectProgressListBean = (ProjectProgressListBean) getIntent().getSerializableExtra("progressDetailListBean");

        setTitle( projectProgressListBean.getTitle());
        // A missing "time" extra shows up as the text null after the leading spaces.
        tv_infol.setText("    " + time);
        if(TextUtils.isEmpty(projectProgressListBean.getRemark())){
            tv_remark.setText("");
        }else {
            tv_remark.setText(projectProgressListBean.getRemark());
        }

        if (getIntent().getStringArrayExtra("image_urls")!=null) {

            // The array must hold at least one URL, because images[0] is loaded right away.
            images= getIntent().getStringArrayExtra("image_urls");
            x.image().bind(iv_big_pic,images[0]);
            //设置简单的适配器
            galleryAdapter = new GalleryAdapter(this,images);
            //设置监听
            gl_project_progress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    galleryAdapter.setSelectItem(position);
                    // Binding is wrapped so that a position outside images does not end the
                    // screen.
                    try{
                    x.image().bind(iv_big_pic,images[position]);
                    }catch (Exception e){

                    }
                }
            });
        }
        // Without "image_urls", the adapter is still null, so the gallery is set with no adapter
        // and stays empty.
        gl_project_progress.setAdapter(galleryAdapter);
        gl_project_progress.setSelection(0);
    }
}
