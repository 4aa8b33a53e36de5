// Stand-in for WorkManager's task executor type (not served under this name).
package w1;

public interface a_2 {
}
