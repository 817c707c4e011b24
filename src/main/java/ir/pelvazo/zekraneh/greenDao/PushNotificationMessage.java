/*
 * Holds one row of PUSH_NOTIFICATION_MESSAGE for PushNotificationMessageDao. All fields are boxed
 * and may be null, and id stays null until an insert sets it to the SQLite row id.
 */
package ir.pelvazo.zekraneh.greenDao;

/**
 * Entity mapped to table PUSH_NOTIFICATION_MESSAGE: a received push message.
 */
public class PushNotificationMessage {

    private Long id;
    private String message;
    private java.util.Date date;
    /**
     * The DAO stores this as integer 1 or 0, and it keeps null as SQL NULL, which is distinct from
     * false.
     */
    private Boolean isRead;

    public PushNotificationMessage() {
    }

    public PushNotificationMessage(Long id, String message, java.util.Date date, Boolean isRead) {
        this.id = id;
        this.message = message;
        this.date = date;
        this.isRead = isRead;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }
}
