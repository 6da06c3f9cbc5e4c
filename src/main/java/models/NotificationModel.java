package models;

/**
 * A notification of AppConstants.notifications; body is the HTML that NotificationsWebActivity
 * shows.
 */
public class NotificationModel {

    /**
     * HTML markup, rendered by the web view rather than shown as text.
     */
    public String body;

    public NotificationModel(String body) {
        this.body = body;
    }
}
