/*
 * Keeps pending listeners in a concurrent queue, so adding and dispatching may happen on different
 * threads.
 */
package tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Listeners of one task. Each queued listener is told on the next dispatch, then dropped. */
public final class ListenerQueue<TResult> {
  public final Queue<TaskListener<TResult>> queue = new ConcurrentLinkedQueue<>();

  public final void add(TaskListener<TResult> listener) {
    queue.add(listener);
  }

  public final void dispatch(Task<TResult> task) {
    // poll removes each listener before telling it, so racing dispatches never tell one listener
    // twice, and a listener added during a dispatch is told too.
    for (TaskListener<TResult> listener; (listener = queue.poll()) != null; ) {
      listener.onComplete(task);
    }
  }
}
