/*
 * Shows a dialog with a grid of date categories; tapping one starts NewsDatePublishActivity with
 * that category's name and id, then dismisses the dialog. Calls must go builder(), then setData()
 * and optionally setButtonView(), then show(), because the later calls use the dialog and grid
 * that builder() creates. When a button view is supplied, it is animated in on show and out on
 * every dismissal. MyDialog reapplies its window animation, transparent background, centred
 * gravity and outside-touch cancelling each time it is shown.
 */
package com.cydebex.forum.widget.wheelpicker;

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
    private List<GlobalSetting.DateCategory> mData;
    private View mButton;
    private GridView mGvContent;

    public DatePostPickerDialog(Context con) {
        this.mContext = con;
    }

    /**
     * Must run before setData or setButtonView; both use the dialog and grid view created here and
     * would hit null fields otherwise.
     */
    public DatePostPickerDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dlg_date_post, null);
        this.mGvContent = view.findViewById(R.id.gv_content);

        mDialog = new MyDialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);

        return this;
    }


    public DatePostPickerDialog setData(GlobalSetting.DateCategory[] data) {
        // The list is a fixed-size view backed by the given array, so the adapter reads the
        // caller's array directly.
        mData = Arrays.asList(data);
        initView();
        return this;
    }

    /**
     * A null view is ignored, which leaves no dismiss listener and skips the animation in show.
     */
    public DatePostPickerDialog setButtonView(View view) {
        if (view != null) {
            mButton = view;
            // Fires on every dismissal, whether from an item tap or an outside touch, so the
            // button always animates back out.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    RoatAnimUtil.startAnimationOut(mButton);
                }
            });
        }
        return this;
    }


    private void initView() {
        mGvContent.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public Object getItem(int i) {
                return mData.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Reuses the recycled cell the grid hands back and only inflates a new one when
                // none is given.
                if(view==null){
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_date_category,null);
                }
                ImageView ivImage = view.findViewById(R.id.iv_image);
                TextView tvName = view.findViewById(R.id.tv_name);

                tvName.setText(mData.get(i).getName());
                ImageUtils.loadRoundImage(mContext,mData.get(i).getIcon_url(),ivImage);

                return view;
            }
        });

        // Position i indexes mData directly, the same index the adapter used for that cell, so the
        // extras match the tapped item.
        mGvContent.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(mContext, NewsDatePublishActivity.class);
            intent.putExtra("date_name",mData.get(i).getName());
            intent.putExtra("date_id",mData.get(i).getId());
            mContext.startActivity(intent);
            // Dismissing after starting the activity also triggers the button's out-animation
            // through the dismiss listener.
            mDialog.dismiss();
        });
    }

    public void show() {
        if (mButton != null) {
            // The button animates in before the dialog appears.
            RoatAnimUtil.startAnimationIn(mButton);
        }
        mDialog.show();
    }

    class MyDialog extends Dialog {
        private Window window = null;

        public MyDialog(Context context, int themeResId) {
            super(context, themeResId);
        }


        @Override
        public void setOnDismissListener(OnDismissListener listener) {
            super.setOnDismissListener(listener);
        }

        /**
         * Sets the pop-up animation, a transparent background and centred gravity on the dialog's
         * window.
         */
        public void windowDeploy(int x, int y) {
            window = getWindow(); //得到对话框窗口
            window.setWindowAnimations(R.style.dialogWindowAnim); //设置窗口弹出动画
            window.setBackgroundDrawableResource(R.color.trans); //设置对话框背景为透明
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
        }

        @Override
        public void show() {
            // This runs on each show, so these settings are reapplied before every display.
            setCanceledOnTouchOutside(true); //点击外部可以取消
            windowDeploy(0, 0); //设置窗口位置
            super.show();
        }
    }
}
