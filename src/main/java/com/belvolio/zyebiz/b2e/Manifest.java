/*
 * Declares the custom permission name string this package defines and uses.
 */
package com.belvolio.zyebiz.b2e;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE =
			"com.belvolio.zyebiz.b2e.permission.JPUSH_MESSAGE";
	}

}
