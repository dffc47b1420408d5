/*
 * Runs queued work one entry at a time on a wrapped ExecutorService by chaining each entry onto
 * tail, the previous entry's task. lock keeps two enqueues from chaining onto the same task.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class SerialExecutor implements Executor
{
    private final ExecutorService executor;
    private final Object lock;
    private Task<?> tail;
    
    SerialExecutor(final ExecutorService executor) {
        this.lock = new Object();
        this.tail = Tasks.forResult((Object)null);
        this.executor = executor;
    }
    
    public ExecutorService getExecutor() {
        return this.executor;
    }
    
    public Task<Void> enqueueRunnable(final Runnable runnable) {
        synchronized (this.lock) {
            // continueWithTask runs whatever the previous outcome, so a failed entry never blocks
            // later ones.
            return (Task<Void>)(this.tail = this.tail.continueWithTask(this.executor, task -> {
                runnable.run();
                return Tasks.forResult(null);
            }));
        }
    }
    
    public <T> Task<T> enqueueCallable(final Callable<Task<T>> callable) {
        synchronized (this.lock) {
            // The next entry waits for the returned Task to complete, not just for call() to
            // return.
            return (Task<T>)(this.tail = this.tail.continueWithTask(this.executor, task -> callable.call()));
        }
    }
    
    @Override
    public void execute(final Runnable command) {
        // Runs outside the chain, unordered with queued entries.
        this.executor.execute(command);
    }
}
