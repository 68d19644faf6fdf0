/*
 * Declares a public class with no fields, methods or behavior.
 */
package com.belvolio.zyebiz.b2e.util;

public class ServerUrlSp {
}
