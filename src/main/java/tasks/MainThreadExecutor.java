package tasks;

import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor that runs a task on the Main thread
 */
public final class MainThreadExecutor implements Executor {
  /**
   * Built with the main looper, so posted runnables target the main thread.
   */
  public final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());

  @Override
  public final void execute(Runnable runnable) {
    handler.post(runnable);
  }
}
