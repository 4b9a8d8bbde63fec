/*
 * Shows a list of function entries, each an icon and a name, and turns a tap on an entry into an
 * ImageEvent on the EventBus. The adapter keeps the list it is given, or an empty one when null is
 * passed. It recycles rows through a ViewHolder stored in the view's tag, then rebinds the icon,
 * text and click listener for each position.
 */
package com.cydebex.forum.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.R;
import com.cydebex.forum.mvp.model.entity.AppBean;
import com.cydebex.forum.mvp.model.entity.event.ImageEvent;

import java.util.ArrayList;

public class AppsAdapter extends BaseAdapter {
	/**
	 * Replaced by the caller's list when that list is non-null; the constructor assigns it without
	 * copying, so the adapter reads that same list afterwards.
	 */
	private ArrayList<AppBean> mDdata = new ArrayList<AppBean>();
	
	private LayoutInflater inflater;

	public AppsAdapter(Context context,ArrayList<AppBean> data) {
		this.inflater = LayoutInflater.from(context);
		if (data != null) {
			this.mDdata = data;
		}
	}

	@Override
	public int getCount() {
		return mDdata.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mDdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row inflates and looks up its views; a recycled row reuses the holder kept
		// in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_app, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		AppBean appBean =  mDdata.get(position);
		// For a null entry nothing is rebound, so a recycled row keeps its previous icon, text and
		// listener.
		if (appBean != null) {
			holder.iv_icon.setBackgroundResource(appBean.getIcon());
			holder.tv_name.setText(appBean.getFuncName());
			
			// The listener is replaced on every bind, so a recycled row always acts for its
			// current entry.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dispatch is by display name: 图片 posts 1, 拍摄 posts 2, 位置 3, 文件 4, 视频 5 and 语音
					// 6. Any other name posts nothing.
					if (appBean.getFuncName().equals("图片")){
						EventBus.getDefault().post(new ImageEvent(1));
					}else if (appBean.getFuncName().equals("拍摄")){
						EventBus.getDefault().post(new ImageEvent(2));
					}else if (appBean.getFuncName().equals("位置")){
						EventBus.getDefault().post(new ImageEvent(3));
					}else if (appBean.getFuncName().equals("文件")){
						EventBus.getDefault().post(new ImageEvent(4));
					}else if (appBean.getFuncName().equals("视频")){
						EventBus.getDefault().post(new ImageEvent(5));
					}else if (appBean.getFuncName().equals("语音")){
						EventBus.getDefault().post(new ImageEvent(6));
					}
				}
			});
		}

		return convertView;
	}

	class ViewHolder {
		public ImageView iv_icon;
		public TextView tv_name;
	}
}
