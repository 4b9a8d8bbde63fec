/*
 * Fixes Lifecycleable's event type to the activity lifecycle events.
 */
package com.cydebex.forum.integration.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

public interface ActivityLifecycleable extends Lifecycleable<ActivityEvent> {
}
