/*
 * Gives this package its own PKI exception type: the constructor and every getter and setter pass
 * straight to PKIException and add no behavior.
 */
package com.zalvara.servertoolkit;

import com.aldetor.servertoolkit.PKIException;

public class ToolkitException extends PKIException {

	private static final long serialVersionUID = 1L;

	public ToolkitException(int errorCode, String errorDesc) {
		super(errorCode, errorDesc);
	}

	@Override
	public int getErrorCode() {
		return super.getErrorCode();
	}

	@Override
	public String getErrorDesc() {
		return super.getErrorDesc();
	}

	@Override
	public void setErrorCode(int errorCode) {
		super.setErrorCode(errorCode);
	}

	@Override
	public void setErrorDesc(String errorDesc) {
		super.setErrorDesc(errorDesc);
	}
	
}
