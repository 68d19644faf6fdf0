/*
 * Callback that receives the school name and id confirmed in the wheel popup.
 */
package com.belvolio.zyebiz.b2e.popwindow;

public interface IWheelSelectedItem {
    void selectedWheelItem(String schoolName, String schoolID);
}
