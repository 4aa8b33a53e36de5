package tasks;

/**
 * DIRECT runs callbacks inline on the completing thread; MAIN_THREAD hands them to the main
 * looper.
 */
public final class TaskExecutors {
  /** Executor to use when processing callbacks should be done on the main thread. */
  public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();
  /**
   * Executor to use when processing callbacks should be done on the thread running the continuation
   */
  public static final DirectExecutor DIRECT = new DirectExecutor();
}
