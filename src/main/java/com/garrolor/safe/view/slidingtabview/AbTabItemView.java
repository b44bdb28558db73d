/*
 * Horizontal LinearLayout that serves as one tab, holding a title TextView and, with the boolean
 * constructor, a second TextView. init stores the tab's index and sets the text. When two titles
 * are enabled, it splits the text on a comma and gives the first part to the first TextView and
 * the second part to the other. The styling setters touch only the first TextView or this layout's
 * background, and getIndex returns the value last passed to init.
 */
package com.garrolor.safe.view.slidingtabview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrolor.safe.R;

public class AbTabItemView extends LinearLayout {

	private TextView mTextView;
	private TextView otherTextView;
	private int mIndex;
	private Context mContext;

    /**
     * Set only by the boolean constructor; the other constructors leave it false, so init puts the
     * whole text into mTextView.
     */
    private boolean mIsTwoTitle ;
	public AbTabItemView(Context context) {
        this(context, null);
	}
	 /**
	  * Builds otherTextView whatever bool is, fixing its color to c4 and its size to 22, but init
	  * fills it only when bool was true.
	  */
	 public AbTabItemView(Context context, boolean bool) {
		 	super(context,null);
		 	setOrientation(LinearLayout.HORIZONTAL);
	        setGravity(Gravity.CENTER);
	        mContext = context;
	        mIsTwoTitle = bool;
	        mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER_VERTICAL);
            mTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
            mTextView.setFocusable(true);
            // The dimension resources come back as float pixels and are truncated by the int cast.
            mTextView.setPadding((int)(getResources().getDimension(R.dimen.layout_size_10)), 0, (int)(getResources().getDimension(R.dimen.layout_size_2)), 0);
            mTextView.setSingleLine();
            addView(mTextView);

            
            
            
            otherTextView = new TextView(context);
            otherTextView.setGravity(Gravity.CENTER_VERTICAL);
            otherTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
            otherTextView.setFocusable(true);
            otherTextView.setSingleLine();
            otherTextView.setTextColor(getResources().getColor(R.color.c4));
            AbViewUtil.setTextSize(otherTextView, 22);
            addView(otherTextView);
	 }
	 /**
	  * Also reached from the one-argument constructor with null attrs. Here otherTextView stays
	  * null and mIsTwoTitle stays false, which keeps init away from otherTextView.
	  */
	 public AbTabItemView(Context context, AttributeSet attrs)  {
	        super(context,attrs);
	        setOrientation(LinearLayout.HORIZONTAL);
	        mContext = context;
	        mTextView = new TextView(context);
	        mTextView.setGravity(Gravity.CENTER);
	        mTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            mTextView.setFocusable(true);
            mTextView.setPadding(10, 0, 10, 0);
            mTextView.setSingleLine();
            addView(mTextView);
	    }
	    public void init(int index,String text){
	        mIndex=index;
	        
	        if (mIsTwoTitle) {
	        	// Text must contain a comma: "Home,12" gives "Home" and "12". "Home" or "Home,"
	        	// yields a single element, because split drops trailing empty strings, and then
	        	// arrays[1] throws ArrayIndexOutOfBoundsException. Anything after a second comma
	        	// is ignored.
	        	String[] arrays = text.split(",");
	        	mTextView.setText(arrays[0]);
	        	otherTextView.setText(arrays[1]);
			}else {
				 mTextView.setText(text);
			}
        }
	    public int getIndex(){
	        return mIndex;
	    }

	    public TextView getTextView(){
	        return mTextView;
	    }
	    
	    public void setTabTextSize(int tabTextSize){
	    	AbViewUtil.setTextSize(mTextView,tabTextSize);
	    }
	    
	    public void setTabTextColor(int tabColor){
	    	mTextView.setTextColor(tabColor);
	    }
	    
	    /**
	     * Each non-null drawable gets bounds equal to its intrinsic size passed through
	     * AbViewUtil.scale, because setCompoundDrawables draws using the bounds already set. A
	     * null side is passed through and stays empty.
	     */
	    public void setTabCompoundDrawables(Drawable left,Drawable top,Drawable right,Drawable bottom){
	        if (left != null) {
	             left.setBounds(0, 0, AbViewUtil.scale(mContext,left.getIntrinsicWidth()), AbViewUtil.scale(mContext,left.getIntrinsicHeight()));
	        }
	        if (top != null) {
	             top.setBounds(0, 0, AbViewUtil.scale(mContext,top.getIntrinsicWidth()), AbViewUtil.scale(mContext,top.getIntrinsicHeight()));
	        }
	        if (right != null) {
	             right.setBounds(0, 0, AbViewUtil.scale(mContext,right.getIntrinsicWidth()), AbViewUtil.scale(mContext,right.getIntrinsicHeight()));
	        }
	        if (bottom != null) {
	             bottom.setBounds(0, 0, AbViewUtil.scale(mContext,bottom.getIntrinsicWidth()), AbViewUtil.scale(mContext,bottom.getIntrinsicHeight()));
	        }
	        mTextView.setCompoundDrawables(left, top, right, bottom);
	    }
	    
	    public void setTabBackgroundResource(int resid){
	    	setBackgroundResource(resid);
	    }
	    
	    public void setTabBackgroundDrawable(Drawable d){
	    	setBackgroundDrawable(d);
	    }
	    
}
