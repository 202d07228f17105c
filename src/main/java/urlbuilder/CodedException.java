/*
 * Checked exception that carries an integer code with either a message or a cause.
 */
package urlbuilder;

public final class CodedException extends Exception {

    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * The code is taken from i.
     */
    public CodedException(String message, int i, int j) {
        super(message);
        this.code = i;
    }

    public CodedException(int code, Exception cause) {
        super(cause);
        this.code = code;
    }

    // The error code
    public final int code;
};
