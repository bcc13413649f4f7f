/*
 * Names the notification colour resource id for code; the private constructor keeps the class from
 * being instantiated.
 */
package res;

public final class ColorResources {

    private ColorResources() {
    }

    public static final int NOTIFICATION_COLOR = R.color.notification_color;
}
