/*
 * Wraps a Dialog whose content is built in code by builder(). The setters change those views and
 * return this for chaining. Length limits run through applyFilter, which installs a char or byte
 * filter, and updateCount, which refreshes the "n/max" counter after every edit. The ok button and
 * the IME Done action both go through submit(), which checks the minimum before closing the dialog
 * and passing the text on.
 */
package com.cydebex.forum.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.utils.DisplayUtil;

/**
 * Centered input dialog: title, one edit line, an optional describe line, a length counter and
 * cancel / ok buttons. Lengths count characters, or bytes after {@code calContentByteLength(true)}
 * (a non-ASCII character counts as 2 bytes). The maximum is enforced while typing; a text shorter
 * than the minimum keeps the dialog open and calls {@link OnTextResultListener#onResultTooShort()}.
 */
public class EditTextDialog {

    public interface OnTextResultListener {
        void onResult(String text);

        void onResultTooShort();
    }

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTvTitle;
    private EditText mEtContent;
    private TextView mTvDescribe;
    private TextView mTvCount;
    private OnTextResultListener mListener;
    /**
     * Zero or less means no limit. The unit is chars or bytes, depending on mCountBytes.
     */
    private int mMaxLength;
    /**
     * Checked only on submit; zero or less disables the check.
     */
    private int mMinLength;
    private boolean mCountBytes;

    public EditTextDialog(Context context) {
        mContext = context;
    }

    /**
     * setTitle, setDefultContent, setDescribe, setHint and setContentInputType all use views
     * created here, so builder() has to run before them. show() calls it only if no dialog exists
     * yet.
     */
    public EditTextDialog builder() {
        int pad = dp(20);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(17);
        mTvTitle.setTextColor(color(R.color.colorTextBlack));
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(pad, pad, pad, dp(12));
        mTvTitle.setVisibility(View.GONE);
        root.addView(mTvTitle, matchWrap());

        mEtContent = new EditText(mContext);
        mEtContent.setTextSize(15);
        mEtContent.setTextColor(color(R.color.colorTextBlack));
        mEtContent.setSingleLine(true);
        mEtContent.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
        LinearLayout.LayoutParams etLp = matchWrap();
        etLp.leftMargin = etLp.rightMargin = dp(16);
        // The title starts hidden, so the edit line gets the 20dp top margin; setTitle changes
        // this later.
        etLp.topMargin = mTvTitle.getVisibility() == View.GONE ? pad : 0;
        root.addView(mEtContent, etLp);

        LinearLayout infoRow = new LinearLayout(mContext);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.setPadding(pad, dp(4), pad, dp(16));
        mTvDescribe = new TextView(mContext);
        mTvDescribe.setTextSize(13);
        mTvDescribe.setTextColor(color(R.color.colorTextGary));
        infoRow.addView(mTvDescribe, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTvCount = new TextView(mContext);
        mTvCount.setTextSize(12);
        mTvCount.setTextColor(color(R.color.colorTextGary));
        infoRow.addView(mTvCount, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(infoRow, matchWrap());

        View line = new View(mContext);
        line.setBackgroundColor(color(R.color.colorDiv));
        // At low density 0.5dp can round to 0px, so the line is kept at least 1px thick.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = makeButton(mContext.getString(R.string.cancel), color(R.color.colorTextGray4));
        // Cancel closes the dialog without calling the listener.
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView ok = makeButton(mContext.getString(R.string.ok), color(R.color.colorMain));
        ok.setOnClickListener(v -> submit());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(46), 1));
        View divider = new View(mContext);
        divider.setBackgroundColor(color(R.color.colorDiv));
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, dp(0.5f)), ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons, matchWrap());

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });

        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            // Example: on a 1080px-wide screen the dialog is 864px wide.
            attrs.width = DisplayUtil.getScreenWidth(mContext) * 4 / 5;
            window.setAttributes(attrs);
            // Opens the keyboard with the dialog and resizes the window so the buttons stay above
            // it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }

    public EditTextDialog setTitle(String title) {
        mTvTitle.setText(title);
        boolean show = !TextUtils.isEmpty(title);
        // With a title shown, the title's own padding spaces the edit line; without one, the
        // margin goes back to the 20dp used in builder().
        mTvTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        ((LinearLayout.LayoutParams) mEtContent.getLayoutParams()).topMargin = show ? 0 : dp(20);
        return this;
    }

    public EditTextDialog setDefultContent(String content) {
        mEtContent.setText(content == null ? "" : content);
        // Puts the cursor after the preset text.
        mEtContent.setSelection(mEtContent.getText().length());
        return this;
    }

    public EditTextDialog setContentInputType(int inputType) {
        mEtContent.setInputType(inputType);
        return this;
    }

    /** max &lt;= 0 means no upper limit. */
    public EditTextDialog setTextLengthRange(int max, int min) {
        mMaxLength = max;
        mMinLength = min;
        applyFilter();
        return this;
    }

    public EditTextDialog calContentByteLength(boolean countBytes) {
        mCountBytes = countBytes;
        applyFilter();
        return this;
    }

    public EditTextDialog setDescribe(String describe) {
        mTvDescribe.setText(describe);
        return this;
    }

    public EditTextDialog setHint(String hint) {
        mEtContent.setHint(hint);
        return this;
    }

    public EditTextDialog setOnTextResultListener(OnTextResultListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Refreshes the counter before showing, since limits or content may have changed after the
     * last edit.
     */
    public void show() {
        if (mDialog == null) {
            builder();
        }
        updateCount();
        mEtContent.requestFocus();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void submit() {
        String text = mEtContent.getText().toString();
        // Example counting bytes with a minimum of 4: "ab" (2) calls onResultTooShort and the
        // dialog stays open, while "ab" plus one non-ASCII character (4) passes. An empty text
        // fails any positive minimum.
        if (mMinLength > 0 && length(text) < mMinLength) {
            if (mListener != null) {
                mListener.onResultTooShort();
            }
            return;
        }
        // The dialog is dismissed before onResult runs.
        mDialog.dismiss();
        if (mListener != null) {
            mListener.onResult(text);
        }
    }

    private void applyFilter() {
        if (mEtContent == null) {
            return;
        }
        // setFilters replaces all filters, so switching limits never stacks them.
        if (mMaxLength <= 0) {
            mEtContent.setFilters(new InputFilter[0]);
        } else if (mCountBytes) {
            mEtContent.setFilters(new InputFilter[]{new ByteLengthFilter(mMaxLength)});
        } else {
            mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
        // The counter's unit or maximum may have changed.
        updateCount();
    }

    private void updateCount() {
        if (mTvCount == null) {
            return;
        }
        if (mMaxLength > 0) {
            mTvCount.setVisibility(View.VISIBLE);
            // Example: with a maximum of 20 bytes, "ab" plus one non-ASCII character shows "4/20".
            mTvCount.setText(length(mEtContent.getText()) + "/" + mMaxLength);
        } else {
            mTvCount.setVisibility(View.GONE);
        }
    }

    private int length(CharSequence text) {
        return mCountBytes ? byteLength(text, 0, text.length()) : text.length();
    }

    /**
     * Counts per UTF-16 char: below 0x80 counts 1, anything else 2, so a surrogate pair counts 4.
     */
    static int byteLength(CharSequence text, int start, int end) {
        int n = 0;
        for (int i = start; i < end; i++) {
            n += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return n;
    }

    /** Keeps the byte length (ASCII 1, anything else 2) of the whole text within max. */
    private static class ByteLengthFilter implements InputFilter {
        private final int mMax;

        ByteLengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left for the inserted text once the replaced range is freed.
            // Example: max 10, dest "abcdefgh" (8), inserting with no replacement gives keep 2;
            // two non-ASCII chars (4) do not fit, so the loop keeps the first (keep drops to 0)
            // and stops at the second.
            int keep = mMax - (byteLength(dest, 0, dest.length()) - byteLength(dest, dstart, dend));
            // Returning null accepts the source as is.
            if (byteLength(source, start, end) <= keep) {
                return null;
            }
            int i = start;
            while (i < end) {
                int w = source.charAt(i) < 0x80 ? 1 : 2;
                if (keep < w) {
                    break;
                }
                keep -= w;
                i++;
            }
            // Never split a surrogate pair.
            if (i > start && Character.isHighSurrogate(source.charAt(i - 1))) {
                i--;
            }
            // The result can be empty, which rejects the insert entirely.
            return source.subSequence(start, i);
        }
    }

    private TextView makeButton(String text, int textColor) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int color(int resId) {
        return mContext.getResources().getColor(resId);
    }

    private int dp(float value) {
        return DisplayUtil.dip2px(mContext, value);
    }
}
