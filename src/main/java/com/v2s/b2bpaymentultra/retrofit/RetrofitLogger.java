/*
 * Writes debug lines under the "Retrofit" tag, prefixed with a class's simple name or an object's
 * runtime class name.
 */
package com.v2s.b2bpaymentultra.retrofit;

import android.util.Log;

public class RetrofitLogger {

    public static void logForClass(Class<?> clazz, String msg) {
        Log.d("Retrofit", clazz.getSimpleName() + "==> " + msg);
    }

    public static void logForObject(Object o, String msg) {
        logForClass(o.getClass(), msg);
    }
}
