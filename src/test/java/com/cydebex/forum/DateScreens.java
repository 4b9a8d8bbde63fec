package com.cydebex.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydebex.forum.mvp.ui.activity.LocationNearbyPickerActivity;
import com.cydebex.forum.widget.SuperTextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driving the date screens as a user would: taps, dialogs and action sheets, and screens started for
 * a result, which pause their caller and hand their result back when they finish.
 */
public abstract class DateScreens extends TestSupport {

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The dialog shown last, once it is showing. */
    static Dialog dialog() {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the action sheet shown last. */
    static void sheet(String item) {
        tapText(dialog().getWindow().getDecorView(), item);
    }

    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new HashMap<>();

    /** Starts the screen and brings it to the front. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SCREENS.put(controller.get(), controller);
        return controller.get();
    }

    /** Opens the screen the caller has just started, as the system would: the caller pauses. */
    static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent intent = nextStarted(type);
        SCREENS.get(caller).pause();
        return start(type, intent);
    }

    /** The finished screen goes away and hands its result back to the screen that started it. */
    static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        ActivityController<? extends Activity> gone = SCREENS.remove(callee);
        gone.pause();
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        SCREENS.get(caller).resume();
        gone.stop().destroy();
    }

    static String right(Activity activity, int row) {
        return ((SuperTextView) activity.findViewById(row)).getRightTextString().toString();
    }

    /** Picks 大概地点 from the row's sheet and writes the place on the nearby picker. */
    static void roughPlace(Activity screen, int row, String place) {
        tap(screen, row);
        sheet("大概地点");
        LocationNearbyPickerActivity nearby = open(screen, LocationNearbyPickerActivity.class);
        ((EditText) nearby.findViewById(R.id.et_content)).setText(place);
        tap(nearby, R.id.btn_right);
        returnResult(screen, nearby);
    }

    /** Types into the text dialog shown last and confirms it. */
    static void type(String text) {
        Dialog dialog = dialog();
        first(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        tapText(dialog.getWindow().getDecorView(), "确定");
    }

    /** The list screen's row at this position, once the list has it (not the loading view shown until then). */
    static View row(Activity activity, int position) {
        return row(activity, R.id.rv_list, position);
    }

    static View row(Activity activity, int listId, int position) {
        waitUntil("row " + position, () -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > position
                    && !((com.cydebex.forum.baseadapterlib.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()
                    && list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the screen's list that shows this text, scrolled into view. */
    static View rowWith(Activity screen, String text) {
        return rowWith(screen, R.id.rv_list, text);
    }

    static View rowWith(Activity screen, int listId, String text) {
        waitUntil("a row with " + text, () -> {
            RecyclerView list = screen.findViewById(listId);
            if (list == null || list.getAdapter() == null)
                return false;
            for (int i = 0; withText(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return withText(list, text) != null;
        });
        RecyclerView list = screen.findViewById(listId);
        View view = withText(list, text);
        while (view.getParent() != list)
            view = (View) view.getParent();
        return view;
    }

    /** The server's confirmation the app shows as an alert. */
    static AlertDialog confirmation() {
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for this toast. */
    static void toast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void forgetScreens() {
        SCREENS.clear();
    }
}
