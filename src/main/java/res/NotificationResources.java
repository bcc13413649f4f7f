/*
 * Names the small notification icon's drawable id; the private constructor keeps the class from
 * being instantiated.
 */
package res;

public final class NotificationResources {

    private NotificationResources() {
    }

    public static final int SMALL_ICON = R.drawable.small_icon;
}
