/*
 * Stores a time interval and an animation duration, both zero until set; builder() just returns a
 * new instance.
 */
package quavoza.com.snackbar;

public class SnackBarBuilder {
    private int TIME_INTERVAL;
    private int ANIMATION;

    public static SnackBarBuilder builder() {
        return new SnackBarBuilder();
    }

    public void setTimeIinterval(int time) {
        this.TIME_INTERVAL = time;
    }

    public void setAntionDuration(int duration) {
        this.ANIMATION = duration;
    }
}
