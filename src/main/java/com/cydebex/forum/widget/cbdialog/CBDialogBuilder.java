package com.cydebex.forum.widget.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydebex.forum.R;

/**
 * Builds a progress dialog from a layout holding a spinner (a ProgressWheel, or a ProgressBar that
 * is swapped for one) and a message TextView (the layout's first TextView). create() builds the
 * dialog once and returns that same Dialog on every later call, so callers may show it with
 * create().show() and close it later with create().dismiss(). setMessage also updates a dialog
 * already built, from any thread.
 */
public class CBDialogBuilder {

    private final Context mContext;
    private final int mLayoutRes;
    private int mAnimationStyle;
    private CharSequence mMessage;
    private boolean mCancelable = true;

    private ProgressDialog mDialog;
    private TextView mMessageView;

    public CBDialogBuilder(Context context, @LayoutRes int layoutRes) {
        mContext = context;
        mLayoutRes = layoutRes;
    }

    public CBDialogBuilder setDialogAnimation(@StyleRes int animationStyle) {
        mAnimationStyle = animationStyle;
        if (mDialog != null && mDialog.getWindow() != null) mDialog.getWindow().setWindowAnimations(animationStyle);
        return this;
    }

    public CBDialogBuilder setMessage(String message) {
        mMessage = message;
        if (mMessageView != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                applyMessage();
            } else {
                new Handler(Looper.getMainLooper()).post(this::applyMessage);
            }
        }
        return this;
    }

    public CBDialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null) mDialog.setCancelable(cancelable);
        return this;
    }

    /** The dialog, built on the first call; every call returns the same instance. */
    public Dialog create() {
        if (mDialog == null) build();
        return mDialog;
    }

    private void applyMessage() {
        if (mMessageView == null) return;
        mMessageView.setText(mMessage);
        mMessageView.setVisibility(mMessage == null || mMessage.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private void build() {
        mDialog = new ProgressDialog(mContext);
        View content = LayoutInflater.from(mContext).inflate(mLayoutRes, null, false);
        ProgressWheel wheel = findWheel(content);
        mMessageView = findMessageView(content);
        ProgressHelper helper = new ProgressHelper(mContext);
        helper.setBarColor(mContext.getResources().getColor(R.color.colorMain));
        helper.setProgressWheel(wheel);
        mDialog.wheel = wheel;
        mDialog.setContentView(content);
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        if (window != null && mAnimationStyle != 0) window.setWindowAnimations(mAnimationStyle);
        if (mMessage != null) applyMessage();
    }

    /** The layout's ProgressWheel; a ProgressBar in its place is replaced by one of the same size. */
    private ProgressWheel findWheel(View root) {
        if (root instanceof ProgressWheel) return (ProgressWheel) root;
        if (root instanceof ProgressBar && root.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root.getParent();
            int index = parent.indexOfChild(root);
            ProgressWheel wheel = new ProgressWheel(mContext);
            wheel.setId(root.getId());
            parent.removeViewAt(index);
            parent.addView(wheel, index, root.getLayoutParams());
            return wheel;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressWheel found = findWheel(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView findMessageView(View root) {
        if (root instanceof TextView && !(root instanceof Button)) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findMessageView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Spins its wheel while shown; dismissing after the window is gone does nothing. */
    private static class ProgressDialog extends Dialog {
        ProgressWheel wheel;

        ProgressDialog(Context context) {
            super(context, R.style.AlertDialogStyle);
        }

        @Override
        public void show() {
            if (wheel != null) wheel.spin();
            super.show();
        }

        @Override
        public void dismiss() {
            if (wheel != null) wheel.stopSpinning();
            try {
                super.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window was already removed
            }
        }
    }
}
