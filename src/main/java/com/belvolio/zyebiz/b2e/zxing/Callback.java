/*
 * A generic single-method listener that passes one event value of type T.
 */
package com.belvolio.zyebiz.b2e.zxing;

public interface Callback<T> {
    void onEvent(T t);
}
