/*
 * Two callbacks take lists of work spec ids, split by whether the constraints hold.
 */
package work.constraints;

import java.util.List;

/** Hears which work specs have all their constraints met, or not. */
public interface WorkConstraintsCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
