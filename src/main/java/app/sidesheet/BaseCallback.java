package app.sidesheet;

import app.sidesheet.b_2;

/**
 * Declares no members; subclasses supply every method of b_2.
 */
public abstract class BaseCallback implements b_2 {
}
