package app.ui;

/**
 * The companion object of RadioActivity (RadioActivity.COMPANION). Its statics live on
 * RadioActivity itself; ClickDispatcher reads the companion only before it touches the screen.
 */
public final class ActivityCompanion {
}
