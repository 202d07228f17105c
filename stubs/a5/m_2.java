// Stand-in for com.google.gson.Gson: c = fromJson(String, TypeToken), e = newJsonWriter, f = toJson(Object, Type, JsonWriter); forwards to it.
package a5;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

public final class m_2 {
    public final Gson real = new Gson();

    public Object c(String json, h5.a_2<?> type) {
        return real.fromJson(json, type.real);
    }

    public JsonWriter e(Writer writer) throws IOException {
        return real.newJsonWriter(writer);
    }

    public void f(Object src, Type type, JsonWriter writer) {
        real.toJson(src, type, writer);
    }
}
