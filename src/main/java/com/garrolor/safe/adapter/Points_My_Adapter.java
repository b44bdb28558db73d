/*
 * Lists point rankings with avatar, rank, name and score, and can pad the list with blank rows.
 * When built with a nonzero size, getCount reports that size, and getView fills positions past the
 * real list with dashes instead of data. Avatar URLs come from getImages, which turns each
 * comma-separated file id into a signed, encoded request built by getBodyContent from the
 * logged-in user's id, token and key.
 */
package com.garrolor.safe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.Point_Rank;
import com.garrolor.safe.util.MD5;
import com.garrolor.safe.view.circleimage.CircleImageView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xutils.x;

public class Points_My_Adapter extends BaseAdapter {

    private Context context;
    private List<Point_Rank> list;
    private LayoutInflater mInflater;
    /**
     * Zero means the row count follows the list; any other value fixes the count; example: size 10
     * with 7 rankings shows 7 data rows and 3 dash rows.
     */
    private int size = 0;
    /**
     * Holds the rank of the row being bound; each getView call sets it before reading it.
     */
    private int ranking=0;

    public Points_My_Adapter(Context context, List<Point_Rank> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(this.context);
        new ArrayList<>();
    }
    public Points_My_Adapter(Context context, List<Point_Rank> list,int size) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(this.context);
        new ArrayList<>();
        this.size = size;
    }

    @Override
    public int getCount() {
        return 0 != size ? size : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_points, null);


            holder.iv_img = (CircleImageView) convertView.findViewById(R.id.iv_img);
            holder.tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_point = (TextView) convertView.findViewById(R.id.tv_point);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (position<list.size()) {

            Point_Rank point_rank = list.get(position);

            holder.tv_name.setText(point_rank.getUsername());
            holder.tv_point.setText(new StringBuilder().append(point_rank.getScore()).append(context.getString(R.string.score)).toString());

            // A rank from the data is parsed as an integer; without one the rank is position plus
            // one, so the first row shows 1.
            if (!TextUtils.isEmpty(point_rank.getRanking())) {
                ranking = Integer.parseInt(point_rank.getRanking());
            } else {
                ranking = position + 1;
            }

            holder.iv_img.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(point_rank.getHeadimages())) {
                x.image().bind(holder.iv_img, getImages(point_rank.getHeadimages()).get(0));
            }

            // Ranks 1 to 3 use the app's main colour and every other rank uses gray; the colour is
            // set on each bind because row views are reused.
            switch (ranking) {
                case 1:
                    holder.tv_rank.setTextColor(context.getResources().getColor(R.color.app_basic_color));
                    break;
                case 2:
                    holder.tv_rank.setTextColor(context.getResources().getColor(R.color.app_basic_color));
                    break;
                case 3:
                    holder.tv_rank.setTextColor(context.getResources().getColor(R.color.app_basic_color));
                    break;
                default:
                    holder.tv_rank.setTextColor(context.getResources().getColor(R.color.gray));
            }
            holder.tv_rank.setText(new StringBuilder().append(ranking).toString());


        }else {
            // Padding rows hide the avatar while keeping its space, and replace rank, name and
            // score with dash text.
            ranking = position + 1;
            holder.tv_rank.setText("--");
            holder.iv_img.setVisibility(View.INVISIBLE);
            holder.tv_name.setText("-  -");
            holder.tv_point.setText(new StringBuilder().append("   -  -   ")
                    .toString());
        }

        return convertView;
    }

    class ViewHolder {
        CircleImageView iv_img;
        TextView tv_rank;
        TextView tv_name;
        TextView tv_point;
    }

    /**
     * Each id yields one URL made of GETFILE plus a data parameter holding the URL-encoded output
     * of getBodyContent; the ids keep their order, and an id whose encoding throws is left out, so
     * the list can hold fewer URLs than ids.
     */
    public List<String> getImages(String imgs) {

        LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();

        String[] s = imgs.split(",");
        String[] encodedParam = new String[s.length];
        List<String> sr = new ArrayList<>();


        for (int x = 0, j = s.length; x < j; x++) {

            Map<String, Object> params = new HashMap<>();
            params.put("userid", loginBean.getUserid());
            params.put("token", loginBean.getToken());
            params.put("fileid", s[x]);

            String bodyContent = getBodyContent(params, loginBean.getKey());

            try {
                encodedParam[x] = URLEncoder.encode(bodyContent, "utf-8");
                sr.add(RequestURI.GETFILE + "?data=" + encodedParam[x]);
            } catch (Exception e) {

            }
        }
        return sr;
    }

    /**
     * Builds the request payload: keys sorted, pairs with non-empty values joined as name=value&,
     * the key appended as key=..., and the uppercase MD5 of that string added as sign to a JSON
     * object of all params, which is then Base64 encoded. Example: userid, token and fileid sort
     * to fileid, token, userid. Returns null if any step throws.
     */
    public String getBodyContent(Map<String, Object> mParams, String mKey) {
        String packageContent = null;
        try {
            Set<String> sett = mParams.keySet();
            List<String> list = new ArrayList<String>(sett);
            Collections.sort(list);
            StringBuilder sb = new StringBuilder();
            for (String str : list) {
                // A null value throws here and sends control to the catch, so the method returns
                // null; empty values are left out of the signed string but still appear in the
                // JSON.
                if (!TextUtils.isEmpty(mParams.get(str).toString())) {
                    sb.append(str).append('=').append(mParams.get(str)).append('&');
                }
            }
            sb.append("key=" + mKey);
            String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();
            JSONObject jsonObject = new JSONObject(mParams);
            jsonObject.put("sign", packageSign);
            packageContent = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageContent;
    }

}
