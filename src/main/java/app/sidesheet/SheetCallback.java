package app.sidesheet;

/** The sheet callback type; nothing calls any member of it, so it declares none. */
public interface SheetCallback {
}
