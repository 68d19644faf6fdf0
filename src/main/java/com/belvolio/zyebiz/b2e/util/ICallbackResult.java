package com.belvolio.zyebiz.b2e.util;

/**
 * Implementers receive an untyped result and must cast it themselves.
 */
public interface ICallbackResult {

    /**
     * Callback result.
     * @param object the object.
     */
    public void OnBackResult(Object object);
}
