/*
 * Keeps the attached view and a main-thread coroutine scope that every launch shares. release
 * cancels that scope and drops the view; the scope is not recreated, so a released presenter is
 * not meant to launch again.
 */
package obrenor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Base of the presenters: holds the view it was attached to and runs its coroutines on the main
 * thread until release().
 */
public class BaseActivityPresenter {
    public Object view;
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed coroutine does
     * not cancel the others.
     */
    public CoroutineScope scope = CoroutineScopeKt.MainScope();

    public void attach(Object view) {
        this.view = view;
    }

    public Object getView() {
        return view;
    }

    public PresenterView getHost() {
        // Null when nothing is attached or the view is not a PresenterView.
        return view instanceof PresenterView ? (PresenterView) view : null;
    }

    public Job launch(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        // No extra context is added, so the block runs with the scope's own and starts at once.
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public void release() {
        // Cancelling the scope stops all coroutines started through launch before the view is
        // dropped.
        CoroutineScopeKt.cancel(scope, null);
        view = null;
    }
}
