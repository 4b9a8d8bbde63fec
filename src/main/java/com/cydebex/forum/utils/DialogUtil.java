/*
 * Builds and shows Android alert dialogs. The dialogBuilder overloads create a plain
 * AlertDialog.Builder with a title and one kind of body: text, HTML text or a custom view. The int
 * resource overload resolves its strings and then delegates to the String version. Every showTips
 * overload funnels into the five-argument String version, which uses dialogBuilder and then shows
 * a cancelable one-button dialog. showAlertDialog and showConfirmDialog instead build a
 * support-library AlertDialog themed with R.style.AlertDialog, and they color their buttons with
 * E0575Util.getMainColor() only after showing.
 */
package com.cydebex.forum.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.cydebex.forum.R;

public class DialogUtil {

    /**
     * A null content leaves the message unset. A null title is replaced by an empty string, so
     * setTitle is called on every path.
     */
    public static AlertDialog.Builder dialogBuilder(Context context, String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (null != content) {
            builder.setMessage(content);
        }
        if (null != title) {
            builder.setTitle(title);
        } else {
            builder.setTitle("");
        }

        return builder;
    }

    /**
     * Same as the plain text version, except that content is parsed with Html.fromHtml, so its
     * tags render as styled text rather than literally.
     */
    public static AlertDialog.Builder dialogBuilder(Context context, String title, String content, int html) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (null != content) {
            builder.setMessage(Html.fromHtml(content));
        }
        if (null != title) {
            builder.setTitle(title);
        } else {
            builder.setTitle("");
        }
        return builder;
    }

    /**
     * The title is a string resource id, and any id not greater than zero gives an empty title. A
     * null view adds no custom content.
     */
    public static AlertDialog.Builder dialogBuilder(Context context, int title, View content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (null != content) {
            builder.setView(content);
        }

        if (title > 0) {
            builder.setTitle(title);
        } else {
            builder.setTitle("");
        }

        return builder;
    }

    /**
     * An id of 0 or less becomes null here, so the delegate applies its null rules: no message and
     * an empty title.
     */
    public static AlertDialog.Builder dialogBuilder(Context context, int title, int content) {
        String strTitle = title > 0 ? context.getResources().getString(title) : null;
        String strContent = content > 0 ? context.getResources().getString(content) : null;

        return dialogBuilder(context, strTitle, strContent);
    }

    public static Dialog showTips(Context context, String title, String content) {
        return showTips(context, title, content, null, null);
    }

    /**
     * Both ids are resolved with getString before delegating, so each must name an existing string
     * resource.
     */
    public static Dialog showTips(Context context, int title, int content) {
        return showTips(context, context.getString(title), context.getString(content));
    }

    public static Dialog showTips(Context context, int title, int content, int confirmbtn, DialogInterface.OnDismissListener dismissListener) {
        return showTips(context, context.getString(title), context.getString(content), context.getString(confirmbtn), dismissListener);
    }

    /**
     * Shared end point of the showTips overloads. The returned dialog is already on screen, and a
     * back press or a touch outside it closes it and fires dismissListener.
     */
    public static Dialog showTips(Context context, String title, String content, String confirmbtn, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder builder = dialogBuilder(context, title, content);

        builder.setCancelable(true);
        // With a null listener the button still closes the dialog, because AlertDialog buttons
        // dismiss after a click. When confirmbtn is null or empty, as with the three-argument
        // overloads, the framework shows no positive button.
        builder.setPositiveButton(confirmbtn, null);

        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(true);
        // Set on the created dialog after show(), so this listener is in place for any later
        // dismiss.
        dialog.setOnDismissListener(dismissListener);
        return dialog;
    }

    /**
     * Empty title and button texts fall back to R.string.hint, R.string.ok and R.string.cancel, so
     * both buttons are always shown.
     */
    public static void showAlertDialog(Context context, String title, String message,
    															String positiveText, DialogInterface.OnClickListener listener1,
    															String negativeText , DialogInterface.OnClickListener listener2){
    	// Null listeners are swapped for no-op lambdas, so a click only dismisses the dialog.
    	DialogInterface.OnClickListener listener1Tmp = (listener1 == null) ? (dialog, which) -> {} : listener1;
		DialogInterface.OnClickListener listener2Tmp = (listener2 == null) ? (dialog, which) -> {} : listener2;
		android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialog))
				.setTitle(TextUtils.isEmpty(title) ? context.getString(R.string.hint) : title)
				.setMessage(message)
				.setPositiveButton(TextUtils.isEmpty(positiveText) ? context.getString(R.string.ok) : positiveText, listener1Tmp)
				.setNegativeButton(TextUtils.isEmpty(negativeText) ? context.getString(R.string.cancel) : negativeText, listener2Tmp)
				.create();
		dialog.show();
		// The buttons are fetched only after show(), because the dialog builds its button views
		// when it is first shown and getButton does not return them before then.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(E0575Util.getMainColor());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(E0575Util.getMainColor());
	}

	/**
	 * Single-button variant with a fixed R.string.hint title. An empty confirmBtn falls back to
	 * E0575Util.getOkString().
	 */
	public static void showConfirmDialog(Context context, String message, String confirmBtn, DialogInterface.OnClickListener listener1) {
		DialogInterface.OnClickListener listener1Tmp = (listener1 == null) ? (dialog, which) -> {} : listener1;
		android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialog))
				.setTitle(context.getString(R.string.hint))
				.setMessage(message)
				.setPositiveButton(TextUtils.isEmpty(confirmBtn) ? E0575Util.getOkString() : confirmBtn, listener1Tmp)
				.create();
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(E0575Util.getMainColor());
	}
}
