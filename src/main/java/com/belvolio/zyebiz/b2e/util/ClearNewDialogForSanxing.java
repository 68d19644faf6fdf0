/*
 * Declares an empty class with no fields or methods.
 */
package com.belvolio.zyebiz.b2e.util;

public class ClearNewDialogForSanxing {
}
