/*
 * Holds one Throwable next to a dita_hc reference and tells whether it is a DitaException or an
 * Error; each typed getter returns null for any other kind, including null.
 */
package com.lorsatia.dita_b;

class ErrorHolder {
	final dita_hc outer;
	private Throwable error;
	
	ErrorHolder( final dita_hc outer ) {
		this.outer=outer;
		this.error = null;
	}
	
	boolean hasException() {
		return (error instanceof DitaException);
	}
	
	boolean hasError() {
		return (error instanceof Error);
	}
	
	DitaException getException() {
		if( error instanceof DitaException ) {
			return (DitaException)error;
		} else {
			return null;
		}
	}
	
	Error getError() {
		if( error instanceof Error ) {
			return (Error) error;
		} else {
			return null;
		}
	}
	
	void setError( final Throwable error ) {
		this.error=error;
	}
}
