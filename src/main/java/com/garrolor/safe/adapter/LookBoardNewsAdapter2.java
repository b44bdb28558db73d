/*
 * Binds news-board items into rows showing a read marker, title, update time, like and comment
 * counts, and a thumbnail. Thumbnails load through xUtils with one shared placeholder for loading
 * and failure. Image addresses come from the host activity's getImages, so the Context passed in
 * must be a YBaseActivity.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseAdapter;
import com.garrolor.safe.model.NewsBoardBean;
import com.garrolor.safe.util.DateUtils;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 查看报板新闻的适配器
 */
public class LookBoardNewsAdapter2 extends YBaseAdapter<NewsBoardBean> {
	private ImageOptions imageOptions;
	private Context context;
	
	public LookBoardNewsAdapter2(Context context) {
		super(context);
		this.context = context;
		// Built once and shared by every row; GIFs are not ignored.
		imageOptions = new ImageOptions.Builder().setIgnoreGif(false) // 是否忽略GIF图.
				.setFailureDrawableId(R.drawable.placeholder).setLoadingDrawableId(R.drawable.placeholder).build();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_look_board_news2, parent, false);
			holder = new ViewHolder();
			holder.iv_status = (ImageView) convertView.findViewById(R.id.iv_status); // 未/已读
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content); // 新闻内容
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time); // 新闻时间
			holder.tv_prive_num = (TextView) convertView.findViewById(R.id.tv_prive_num); // 赞的个数
			holder.tv_comment_num = (TextView) convertView.findViewById(R.id.tv_comment_num); // 评论的个数
			holder.iv_news = (ImageView) convertView.findViewById(R.id.iv_news); // 新闻图片
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewsBoardBean lookBoardNewsBean = itemList.get(position);
		
		// The marker shows only when getReadtime() is exactly "1"; a null value throws here.
		if(lookBoardNewsBean.getReadtime().equals("1")){
			holder.iv_status.setVisibility(View.VISIBLE);
		}else{
			holder.iv_status.setVisibility(View.INVISIBLE);
		}
		
		holder.tv_content.setText(lookBoardNewsBean.getTitle());
		
		// A zero timestamp clears the time text, so a recycled row does not keep the previous
		// row's time.
		if(lookBoardNewsBean.getUpdatetime() != 0){
			holder.tv_time.setText(DateUtils.stampToDateMinDetail(lookBoardNewsBean.getUpdatetime()));  // 时间
		}else{
			holder.tv_time.setText("");
		}
		holder.tv_prive_num.setText(lookBoardNewsBean.getLike() + ""); // 点赞的个数
		holder.tv_comment_num.setText(lookBoardNewsBean.getNum() + ""); // 评论的个数
		
		YBaseActivity mainActivity =  (YBaseActivity)context;
		holder.iv_news.setTag(lookBoardNewsBean.getThumbnail() + "");  // 保存/复用
		
		// The placeholder is set first so a recycled row does not show the previous row's picture
		// while the new one loads.
		holder.iv_news.setImageResource(R.drawable.placeholder);
		String tag = (String) holder.iv_news.getTag();
		
		// The tag was just set to this row's thumbnail string, so the check matches the current
		// item. A thumbnail of 0 gives the tag "0" and hides the image view; any other value binds
		// the first address that getImages returns for it.
		if (holder.iv_news.getTag() != null && tag.equals(lookBoardNewsBean.getThumbnail() + "")) {
			if("0".equals(tag)){
				holder.iv_news.setVisibility(View.INVISIBLE);
			}else{
				holder.iv_news.setVisibility(View.VISIBLE);
				x.image().bind(holder.iv_news, mainActivity.getImages(lookBoardNewsBean.getThumbnail() + "").get(0), imageOptions);
			}
			
			
		}
		
		return convertView;
	}
	
	static class ViewHolder {
		ImageView iv_status;
		TextView tv_content;
		TextView tv_time;
		TextView tv_prive_num;
		TextView tv_comment_num;
		ImageView iv_news;
	}


}
