// Stand-in for the Estimote beacon SDK (a device): plain stand-in that lets the code run.
package com.estimote.sdk.repackaged.gson_v2_3_1.com.google.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The SDK's bundled copy of Gson's TypeToken: an anonymous subclass captures its type argument.
 */
public class TypeToken<T> {

    private final Type type;

    protected TypeToken() {
        // Without a type argument this throws ClassCastException, whereas Gson throws a
        // RuntimeException about the missing type parameter.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
