/*
 * Declares operations on nodes of several kinds, some taking an int index or a parent node, plus
 * one that takes a javax.xml.transform Result and a DitaExceptionHandler and may throw
 * DitaException.
 */
package com.lorsatia.dita_h;

import com.lorsatia.dita_b.DitaExceptionHandler;

import javax.xml.transform.Result;

public interface dita_cb extends dita_x {	
	
	public void dita_a(Result result, DitaExceptionHandler handler) throws com.lorsatia.dita_b.DitaException;
	
	public void dita_a();
	
	public void dita_a(boolean v);
	public void dita_b(boolean v);
	
	public void dita_a(int i, Loader item);
	public void dita_a(int i, dita_n node);
	public void dita_b(int i, dita_n node);
	
	public void dita_b(String s);
	
	public void dita_a(dita_w node,dita_w e);
	
	public void dita_a(int i,dita_w node);
	
	public void dita_a(dita_ab node);
	public void dita_a(dita_ab node,dita_ab parent);
	
	public void dita_c(int i,dita_n node);
	
	public void dita_c(String text);
	
	@Override
	public void dita_a(String name, String value);
	
	
	

	

}
