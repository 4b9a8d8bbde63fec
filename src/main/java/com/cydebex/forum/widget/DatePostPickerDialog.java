/*
 * Shows a centered dialog with a transparent background that lists date categories in a grid;
 * tapping a category opens NewsDatePublishActivity for it and closes the dialog. Calls must start
 * with builder(), which creates mGvContent and mDialog, since setData, setButtonView and show all
 * use those fields. setData installs the adapter and click handler over mData. An optional trigger
 * view passed to setButtonView is animated in by show() and animated out by the dismiss listener,
 * so the two animations stay paired.
 */
package com.cydebex.forum.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.ui.activity.NewsDatePublishActivity;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RoatAnimUtil;

import java.util.Arrays;
import java.util.List;

public class DatePostPickerDialog {
    private Context mContext;
    private Dialog mDialog;
    private GridView mGvContent;
    private View mButton;
    private List<GlobalSetting.DateCategory> mData;

    public DatePostPickerDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Must be called before any other method, because until it runs mGvContent and mDialog are
     * null and every later call would throw.
     */
    public DatePostPickerDialog builder() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dlg_date_post, null);
        mGvContent = view.findViewById(R.id.gv_content);

        mDialog = new MyDialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);

        return this;
    }

    /**
     * The adapter reads mData on each call rather than copying it, so the list seen by the grid is
     * exactly this view over the array.
     */
    public DatePostPickerDialog setData(GlobalSetting.DateCategory[] data) {
        mData = Arrays.asList(data);
        initView();
        return this;
    }

    /**
     * With a null button no dismiss listener is set and show() skips the in-animation, so neither
     * animation ever runs.
     */
    public DatePostPickerDialog setButtonView(View button) {
        if (button != null) {
            this.mButton = button;
            mDialog.setOnDismissListener(dialog -> {
                RoatAnimUtil.startAnimationOut(mButton);
            });
        }
        return this;
    }

    private void initView() {
        // Positions map one-to-one onto mData indexes, and the item id is just the position.
        mGvContent.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public Object getItem(int position) {
                return mData.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as is and only its text and image are rebound, so every
                // field shown must be set on every call.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_date_category, null);
                }
                ImageView ivImage = convertView.findViewById(R.id.iv_image);
                TextView tvName = convertView.findViewById(R.id.tv_name);

                tvName.setText(mData.get(position).getName());
                ImageUtils.loadRoundImage(mContext, mData.get(position).getIcon_url()
                        , ivImage);

                return convertView;
            }
        });
        
        // Sends the clicked category's name and id as the "date_name" and "date_id" extras, then
        // dismisses, which also starts the button's out-animation when one was set.
        mGvContent.setOnItemClickListener((parent, view, position, id) -> {
            Intent publishIntent = new Intent(mContext, NewsDatePublishActivity.class);
            publishIntent.putExtra("date_name", mData.get(position).getName());
            publishIntent.putExtra("date_id", mData.get(position).getId());
            mContext.startActivity(publishIntent);
            mDialog.dismiss();
        });
    }

    /**
     * The in-animation starts before the dialog opens; the dismiss listener from setButtonView
     * reverses it.
     */
    public void show() {
        if (mButton != null) {
            RoatAnimUtil.startAnimationIn(mButton);
        }
        mDialog.show();
    }

    /**
     * Reapplies its window setup on every show, so the animation, transparent background and
     * centering hold each time the dialog opens.
     */
    class MyDialog extends Dialog {

        private Window window = null;

        public MyDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
            super.setOnDismissListener(listener);
        }

        /**
         * 设置dialog弹出动画、透明背景并居中显示
         */
        public void windowDeploy(int width, int height) {

            window = getWindow(); // 得到对话框
            window.setWindowAnimations(R.style.dialogWindowAnim); // 设置窗口弹出动画
            window.setBackgroundDrawableResource(R.color.trans); // 设置对话框背景为透明
            // Changing gravity on the returned attributes has no effect until they are written
            // back with setAttributes.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            // 设置显示位置
            window.setAttributes(wl);
        }

        @Override
        public void show() {
            // These settings are applied before super.show so the window already has them when it
            // first appears.
            setCanceledOnTouchOutside(true);
            windowDeploy(0, 0);
            super.show();
        }
    }
}
