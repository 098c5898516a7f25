/*
 * Listener interface reporting dialog item clicks with index and text.
 */
package com.cyridex.redwood.sdk.omron.utilities.ui;

import android.content.DialogInterface;

public interface OnClickListener {

	void onClick(DialogInterface dialog, int index, String clickedItem);
	
}
