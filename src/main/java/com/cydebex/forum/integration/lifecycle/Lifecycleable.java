package com.cydebex.forum.integration.lifecycle;

import android.support.annotation.NonNull;

import io.reactivex.subjects.Subject;

/**
 * Something whose lifecycle events are pushed into a subject, so that Rx streams can be bound to it.
 */
public interface Lifecycleable<E> {
    @NonNull
    Subject<E> provideLifecycleSubject();
}
