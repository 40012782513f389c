package app.notification;

/**
 * The screen whose snapped page SnapScrollListener reports (also known as util.PageChangeListener).
 */
public interface OnSnapPositionChangeListener {
}
