package wc.ui;

public class SharedConstants {
    /**
     * A shorter period is not accepted for periodic work, so 15 is the floor.
     */
    public final static int NOTIFICATION_INTERVAL_IN_MINS = 15;                           // Work request Notification minimum interval is 15 mins
}
