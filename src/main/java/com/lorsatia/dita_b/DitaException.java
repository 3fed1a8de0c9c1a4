/*
 * The base checked exception, carrying an integer code and a Category on top of ChainedException's
 * message and cause handling. Constructors that take no code store 0, and those that take no
 * category store defaultCategory, which is CATEGORY_A.
 */
package com.lorsatia.dita_b;

public class DitaException extends ChainedException {
	private static final long serialVersionUID = 1L;
	private final int code;
	@SuppressWarnings("unused")
	private final int extra = 0;
	private final Category category;
	/**
	 * Instance field initializers run before the constructor bodies, so defaultCategory is already
	 * set when the constructors copy it into category.
	 */
	private final Category defaultCategory = Category.CATEGORY_A;
	public static int count=0;
	
	public DitaException( final String message ) {
		super(message);
		this.code=0;
		this.category=defaultCategory;
	}

	public DitaException( final String message, final int code ) {
		super(message);
		this.code=code;
		this.category=defaultCategory;
	}

	public DitaException( final Throwable cause ) {
		super(cause);
		this.code=0;
		this.category=defaultCategory;
	}

	public DitaException( final Throwable cause, final int code ) {
		super(cause);
		this.code=code;
		this.category=defaultCategory;
	}

	public DitaException( final String message, final Throwable cause ) {
		super(message,cause);
		this.code=0;
		this.category=defaultCategory;
	}
	
	public DitaException( final String message, final Throwable cause, final int code ) {
		super(message,cause);
		this.code=code;
		this.category=defaultCategory;
	}
	
	public DitaException( final String message, final Throwable cause, final int code, final Category category ) {
		super(message,cause);
		this.code=code;
		this.category=category;
	}
	
	/**
	 * The subclasses shown that extend DitaException directly all use this constructor to pass
	 * their fixed code with CATEGORY_B, and no cause.
	 */
	public DitaException( final String message, final int code, final Category category ) {
		super(message);
		this.code=code;
		this.category=category;
	}
	
	public int getCode() {
		return code;
	}
	
	public Category getCategory() {
		return this.category;
	}
}
