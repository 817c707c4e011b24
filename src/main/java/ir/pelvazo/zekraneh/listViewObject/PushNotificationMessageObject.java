/*
 * Holds one push message for a list row. The id, text and date are fixed at construction. The read
 * flag is the only field setRead can change afterwards.
 */
package ir.pelvazo.zekraneh.listViewObject;

import java.util.Date;

public class PushNotificationMessageObject {
    private Long id;
    private String message;
    private Date date;
    private boolean read;

    public PushNotificationMessageObject(Long id, String message, Date date, boolean read) {
        this.id = id;
        this.message = message;
        this.date = date;
        this.read = read;
    }

    public Long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
