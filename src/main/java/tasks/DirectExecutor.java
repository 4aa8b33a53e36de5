package tasks;

import java.util.concurrent.Executor;

/**
 * Executor that runs a task on the current thread.
 */
public final class DirectExecutor implements Executor {
  /**
   * Nothing is queued. An exception from the runnable propagates to whoever called execute.
   */
  @Override
  public final void execute(Runnable runnable) {
    runnable.run();
  }
}
