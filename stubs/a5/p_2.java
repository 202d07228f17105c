// Stand-in for com.google.gson.JsonIOException (final): extends its super class JsonParseException, with the cause.
package a5;

import com.google.gson.JsonParseException;

public final class p_2 extends JsonParseException {
    public p_2(Throwable cause) {
        super(cause);
    }
}
