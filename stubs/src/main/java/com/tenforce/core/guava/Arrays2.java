/*
 * Stand-in for the com.tenforce helper library, which is not served: only the members this project calls.
 */
package com.tenforce.core.guava;

import com.google.common.base.Function;
import com.google.common.reflect.TypeToken;

import java.lang.reflect.Array;

public class Arrays2 {

    private Arrays2() {
    }

    /**
     * Applies the function to each element into a new array whose component type is the
     * function's output type, resolved from its type arguments.
     */
    @SuppressWarnings("unchecked")
    public static <F, T> T[] transform(F[] array, Function<? super F, ? extends T> function) {
        Class<?> outputType = TypeToken.of(function.getClass())
                .resolveType(Function.class.getTypeParameters()[1]).getRawType();
        T[] result = (T[]) Array.newInstance(outputType, array.length);
        for (int i = 0; i < array.length; i++) {
            result[i] = function.apply(array[i]);
        }
        return result;
    }
}
