package app.sidesheet;

/**
 * Declares no members; subclasses supply every method of SheetCallback.
 */
public abstract class BaseCallback implements SheetCallback {
}
