/*
 * Both helpers return their argument unchanged and write nothing anywhere.
 */
package app.config;

public class Logger {

    public static String log(String message) {
        return message;
    }

    public static String text(String message) {
        return message;
    }
}
