/*
 * Renders a list of strings as single TextView rows, colouring the first occurrence of the public
 * keyword in each row. The items come from the base adapter's list field. getCount points textList
 * at that list, and getItem and getTextAt read textList. getView reads list directly and inflates
 * a fresh row on every call, without reusing convertView.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.log.XLog;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentTextAdapter extends BaseDataAdapter<String> {

	private Context context = null;
	private List<String> textList = new ArrayList<String>();
	private LayoutInflater inflater = null;
	public boolean enabled = true;
	public String keyword;
	
    private ILoader.Options imageOptions = new ILoader.Options(
            R.mipmap.bg_default_img_loading,
            R.mipmap.bg_default_img_loading);
	
	@Override
	public Object getItem(int arg0) {
		return getTextAt(arg0);
	}
	
	public CommentTextAdapter(Context context){
		super(context);
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		// textList is refreshed only here, so getTextAt sees the list as it was at the last
		// getCount call.
		textList = list;
		return CommonUtils.isListEmpty(textList) ? 0 : textList.size();
	}

	public String getTextAt(int position){
		return textList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	convertView = inflater.inflate(R.layout.layout_commentext, null);
    	TextView textView = (TextView)convertView.findViewById(R.id.textView);
    	
    	// highlight the keyword inside the item text
    	String textString = list.get(position);
    	// Only the first match is coloured. keyword must be set before rows are drawn, because
    	// String.indexOf throws NullPointerException on a null argument.
    	int start = textString.indexOf(keyword);
    	String htmlString = "";
    	// Example: text "red apple" with keyword "apple" gives start 4, so the result is "red "
    	// plus the coloured "apple" plus an empty tail.
    	if(start>0){
    		htmlString= textString.substring(0,start)+
    						"<font color='#C6AE66'>"+keyword+"</font>"
    						+textString.substring(start+keyword.length());
    	}else if(start==0){
    		htmlString = "<font color='#C6AE66'>"+keyword+"</font>"
					+textString.substring(start+keyword.length());
    	}else{
    		htmlString = textString;
    	}
    	XLog.d("convertView=="+htmlString);
    	textView.setText(Html.fromHtml(htmlString));
    	
    	return convertView;
	}
}
