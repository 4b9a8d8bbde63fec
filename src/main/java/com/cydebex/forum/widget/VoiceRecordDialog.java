/*
 * Wraps the recording indicator dialog. Builder captures the context, and recodeStart lazily
 * creates the dialog with its image, hint and timer views; later calls update or close that same
 * dialog. dismiss and showTooShort use views that exist only after recodeStart, so it must run
 * first. showTick alone tolerates being called earlier. destory drops the context and dialog
 * references.
 */
package com.cydebex.forum.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.utils.IdHelper;

/**
 * desc：语音Dialog <br>
 */
public class VoiceRecordDialog {

    private Dialog mRecordDialog;
    private TextView mTvRecordDialogTxt;
    private ImageView mIvRecVolume;
    private TextView mTvRecordTime;
    private Context mContext;


    /**
     * Only the context is taken from the builder; maxRecordTime and recordPath stay on the
     * builder.
     */
    private VoiceRecordDialog(Builder builder) {
        this.mContext = builder.context;
    }

    /**
     * desc： 开始录音时调用
     */
    public void recodeStart() {
        // The dialog and its views are built on the first call only; later calls reuse them and
        // just reset their content.
        if(mRecordDialog == null){
            mRecordDialog = new Dialog(mContext, IdHelper.getStyle(mContext, "jmui_record_voice_dialog"));
            mRecordDialog.setContentView(R.layout.dlg_record);
            mIvRecVolume = (ImageView) mRecordDialog
                    .findViewById(R.id.record_dialog_img);
            mTvRecordDialogTxt = (TextView) mRecordDialog
                    .findViewById(R.id.record_dialog_txt);
            mTvRecordTime = (TextView) mRecordDialog.findViewById(R.id.tv_record_time);
        }

        // Resets to the quietest volume frame and the recording hint, undoing the image and text
        // that showTooShort set during a previous attempt.
        mIvRecVolume.setImageResource(R.drawable.record_animate_01);
        mTvRecordDialogTxt.setText(mContext.getString(R.string.recording));
        // setTextSize(float) takes scaled pixels, so this is 14sp.
        mTvRecordDialogTxt.setTextSize(14);
        mRecordDialog.show();
    }

    /**
     * 根据音量大小显示图片
     *
     * @param level 音量级别
     */
    private void setRecordingImage(int level) {
        // Maps level into bands about ten wide: below 1 gives frame 01, 2 to 9 give frame 02, 15
        // gives frame 03, 55 gives frame 07 and 125 gives frame 13. A value in no listed band,
        // such as 200, uses frame 14.
        int resId = 0;
        if (level < 1) {
            resId = R.drawable.record_animate_01;
        } else if (level > 1 && level < 10) {
            resId = R.drawable.record_animate_02;
        } else if (level > 10 && level < 20) {
            resId = R.drawable.record_animate_03;
        } else if (level > 20 && level < 30) {
            resId = R.drawable.record_animate_04;
        } else if (level > 30 && level < 40) {
            resId = R.drawable.record_animate_05;
        } else if (level > 40 && level < 50) {
            resId = R.drawable.record_animate_06;
        } else if (level > 50 && level < 60) {
            resId = R.drawable.record_animate_07;
        } else if (level > 60 && level < 70) {
            resId = R.drawable.record_animate_08;
        } else if (level > 70 && level < 80) {
            resId = R.drawable.record_animate_09;
        } else if (level > 80 && level < 90) {
            resId = R.drawable.record_animate_10;
        } else if (level > 90 && level < 100) {
            resId = R.drawable.record_animate_11;
        } else if (level > 110 && level < 120) {
            resId = R.drawable.record_animate_12;
        } else if (level > 120 && level < 130) {
            resId = R.drawable.record_animate_13;
        } else {
            resId = R.drawable.record_animate_14;
        }
        mIvRecVolume.setImageResource(resId);
    }

    /**
     * 录音结束时销毁页面
     */
    public void destory() {
        mContext = null;
        mRecordDialog = null;
    }

    /**
     * The null check lets the timer be updated before the dialog exists without failing.
     */
    public void showTick(String tick) {
        if (mTvRecordTime != null) {
            mTvRecordTime.setText(tick);
        }
    }

    public void dismiss() {
        mRecordDialog.dismiss();
    }

    /**
     * Only the content changes; the dialog stays open, so the caller decides when to dismiss it.
     */
    public void showTooShort() {
        mIvRecVolume.setImageResource(R.drawable.voice_to_short);
        mTvRecordDialogTxt.setText("时间太短 录音失败");
    }
    
    /**
     * Fluent setup; build() creates the wrapper without touching any view.
     */
    public static class Builder {
        public Context context;
        public int maxRecordTime;
        public String recordPath;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxRecordTime(int maxRecordTime) {
            this.maxRecordTime = maxRecordTime;
            return this;
        }

        public Builder recordPath(String recordPath) {
            this.recordPath = recordPath;
            return this;
        }

        public VoiceRecordDialog build() {
            return new VoiceRecordDialog(this);
        }
    }
}
