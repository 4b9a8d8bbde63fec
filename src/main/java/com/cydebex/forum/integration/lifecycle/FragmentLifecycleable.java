/*
 * Fixes Lifecycleable's event type to FragmentEvent, the type FragmentLifecycle pushes.
 */
package com.cydebex.forum.integration.lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

public interface FragmentLifecycleable extends Lifecycleable<FragmentEvent> {
}
