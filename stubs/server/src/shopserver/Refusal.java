// Stand-in for the app's shop server: a refused request, answered with its code and message.
package shopserver;

public class Refusal extends RuntimeException {
    public final String code;

    public Refusal(String code, String message) {
        super(message);
        this.code = code;
    }

    /** The general refusal code; "01" alone means success to the app. */
    public Refusal(String message) {
        this("02", message);
    }
}
