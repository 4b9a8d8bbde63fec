/*
 * Builds and shows an app update prompt from the newest-version data. Calls must follow the
 * builder order: builder() inflates the layout and creates the dialog, and only after it can
 * setData, setCancelable or the button setters run, since they use the views and dialog it
 * assigns. show() then wires the OK button to start the download service with the version's URL.
 * It also shows or hides the cancel button from the flag set by showCanacelButton.
 */
package com.cydebex.forum.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.http.UpdateApkTask;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;

public class UpdateDialog {
	private Context          context;
	private Dialog           dialog;
	private TextView         txt_title;
	private TextView         txt_desc;
	private TextView         txt_cancel;
	private TextView         txt_ok;
	private GlobalSetting.NewestAppVersionBean mData;
	private Display          display;
	private boolean          cancelButtonVisible;

	public UpdateDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
			.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public UpdateDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
			R.layout.dlg_update, null);
		// The root layout is kept so it can be stretched to the full display size below.
		View llParent = view.findViewById(R.id.ll_parent);
		
		this.txt_title = (TextView) view.findViewById(R.id.tv_update_title);
		this.txt_desc = (TextView) view.findViewById(R.id.tv_desc);
		this.txt_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		this.txt_ok = (TextView) view.findViewById(R.id.tv_ok);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 调整dialog背景大小
		llParent.setLayoutParams(new FrameLayout.LayoutParams(
			(int) (display.getWidth()), display.getHeight()));

		return this;
	}

	/**
	 * A null argument leaves the title, description and stored data unchanged.
	 */
	public UpdateDialog setData(GlobalSetting.NewestAppVersionBean mData) {
		if(mData == null)
			return this;
		
		this.mData = mData;
		
		this.txt_title.setText(this.mData.getAndroid_upgrade_title());
		this.txt_desc.setText(this.mData.getAndroid_upgrade_instruction());
		
		return this;
	}
	
	public UpdateDialog setCancelable(boolean cancel){
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * Both button setters dismiss the dialog after the listener runs, and still dismiss it when
	 * the listener is null.
	 */
	public UpdateDialog setPositiveButton(final View.OnClickListener lsn) {
		txt_ok.setOnClickListener(v -> {
			if (lsn != null) {
				lsn.onClick(v);
			}
			dialog.dismiss();
		});

		return this;
	}

	public UpdateDialog setNegativeButton(final View.OnClickListener lsn) {
		txt_cancel.setOnClickListener(v -> {
			if (lsn != null) {
				lsn.onClick(v);
			}

			dialog.dismiss();
		});

		return this;
	}

	/**
	 * Any listener set earlier with setPositiveButton is replaced here. OK always starts
	 * UpdateApkTask with the download URL in the extra "url".
	 */
	public void show() {
		this.setPositiveButton(v -> {
			Intent intent = new Intent(context,UpdateApkTask.class);
			intent.putExtra("url",mData.getAndroid_download_url());
			context.startService(intent);
		});

		// When cancel is visible, it only dismisses, because its listener does nothing.
		if (cancelButtonVisible) {
			txt_cancel.setVisibility(View.VISIBLE);
			this.setNegativeButton(v -> {});
		} else {
			txt_cancel.setVisibility(View.GONE);
		}

		dialog.show();
	}
	
	/**
	 * 是否显示取消按钮
	 * @param forceUpdate ： 为空或为“0”时显示cancel按钮，其他值不显示cancel按钮
	 */
	public UpdateDialog showCanacelButton(String forceUpdate){
		// Visible for null, "" or "0"; any other value, such as "1", hides the cancel button.
		this.cancelButtonVisible = TextUtils.isEmpty(forceUpdate) || "0".equals(forceUpdate);
		return this;
	}

}
