// Stand-in for com.google.gson.reflect.TypeToken (its Type constructor is not public): wraps the one TypeToken.get gives.
package h5;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public final class a_2<T> {
    public final TypeToken<?> real;

    public a_2(Type type) {
        this.real = TypeToken.get(type);
    }
}
