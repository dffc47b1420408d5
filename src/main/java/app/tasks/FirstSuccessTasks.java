/*
 * Combines two GMS tasks into one. Both tasks get the same continuation on a direct executor; it
 * settles a shared TaskCompletionSource with the first result or exception, and uses an
 * AtomicBoolean to count cancellations.
 */
package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FirstSuccessTasks {
    private static final Executor directExecutor;
    
    // Completes with the first task that succeeds or fails; cancels only after both were cancelled.
    public static <T> Task<T> firstSuccess(final Task<T> task, final Task<T> task2) {
        final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        final TaskCompletionSource taskCompletionSource = new TaskCompletionSource(cancellationTokenSource.getToken());
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // trySet* ignores later calls, so the second task's outcome is dropped; a failure arriving
        // first wins even if the other task would succeed.
        final Continuation continuation = completedTask -> {
            if (completedTask.isSuccessful()) {
                taskCompletionSource.trySetResult(completedTask.getResult());
            }
            else if (completedTask.getException() != null) {
                taskCompletionSource.trySetException(completedTask.getException());
            }
            else if (atomicBoolean.getAndSet(true)) {
                cancellationTokenSource.cancel();
            }
            return Tasks.forResult(null);
        };
        task.continueWithTask(FirstSuccessTasks.directExecutor, continuation);
        task2.continueWithTask(FirstSuccessTasks.directExecutor, continuation);
        return taskCompletionSource.getTask();
    }
    
    static {
        directExecutor = Runnable::run;
    }
}
