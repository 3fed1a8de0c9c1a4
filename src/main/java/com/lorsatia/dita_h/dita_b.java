/*
 * Writes structured text to a buffered character stream, building each line from fragments in a
 * static table that is decoded once when the class loads. Callers can switch off trailing line
 * breaks, then call the emitters, which place caller-supplied names and values between table
 * fragments. Value text that may hold markup characters goes through the escaping loop. Every
 * complete line written through println(String) is flushed at once.
 */
package com.lorsatia.dita_h;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class dita_b extends PrintWriter {
	/**
	 * When false, the methods that test it leave the line open, so the next output continues on
	 * the same line.
	 */
	private boolean newlines = true;
	private dita_h config = null;

	/**
	 * Each entry comes from toChars then decode at class initialisation. The emitters refer to
	 * entries by index, so reordering the table changes what every method prints.
	 */
	private static final String strings[] = new String[] { decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), 
		decode(toChars("")), 
		decode(toChars("")), 
		decode(toChars("")), 
		decode(toChars("")), 
		decode(toChars("")), 
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), 
		decode(toChars("")), 
		decode(toChars("")), 
		decode(toChars("")), 
		decode(toChars("")), 
		decode(toChars("")), decode(toChars("")), decode(toChars(""))
	};

	public dita_b(dita_h config, FileOutputStream outputStream) throws UnsupportedEncodingException{
		// The charset name is entry 11 of the table; OutputStreamWriter throws
		// UnsupportedEncodingException if that name is not supported.
		super(new BufferedWriter(new OutputStreamWriter(outputStream, strings[11])));
		this.config = config;
	}

	public dita_b(dita_h config, OutputStream outputStream) throws UnsupportedEncodingException{
		super(new BufferedWriter(new OutputStreamWriter(outputStream,strings[11])));
		this.config = config;
	}

	public dita_b(dita_h config, Writer writer){
		super(new BufferedWriter(writer));
		this.config = config;
	}

	public void dita_a(boolean n) {
		newlines = n;
	}

	public boolean dita_a(){ return newlines; }

	@Override
	public void println(String str) {
		// The PrintWriter is built without autoflush, so this explicit flush is what pushes each
		// finished line through the BufferedWriter to the stream.
		print(str);
		println();
		flush();
	}

	public void dita_b(boolean full) {
		println(strings[30] + ( full ? strings[33] : strings[31]) + strings[32]);
	}

	public void dita_b() {
		dita_b(false);
	}

	public void dita_c() {
		for( String str :  new String[] { strings[19] , strings[20] , strings[22] , strings[18] , strings[17] , strings[21] , strings[23]} ) {
			println(str);
			if( dita_h.dita_n != 0 ) break;
		}
	}

	public void dita_a(String name, String value) {
		// This method and dita_b(String, String) both print the name, separator entry 1 and the
		// value unescaped, and end with entry 0. They differ only in the leading fragment: entry 2
		// here and entry 4 there.
		println(strings[2] + name + strings[1] + value + strings[0]);
	}

	public void dita_b(String key, String value) {
		println(strings[4] + key + strings[1] + value + strings[0]);
	}

	public void dita_a(boolean standalone, String version, String enc) {
		if( standalone ) {
			print(strings[29] + version + strings[27] );
			if( dita_h.dita_n != 0 ) print(strings[28] );
		} else {
			print(strings[29] + version + strings[28] );
		}
		println(enc + strings[0]);
	}

	public void dita_a(String str) {
		print("");
		print(str);
		if( newlines ) println();
		print("");
	}

	public void dita_b(String str) {
		print("");
		print(str);
	}

	public void dita_d() {
		if( newlines ) println();
		print("");
	}

	public void dita_e() {
		if( newlines ) println();
		print(strings[10]);
	}

	public void dita_c(String str){
		super.print(strings[3]);
		print(str);
		if( newlines ) println();
		super.print("");
	}

	public void dita_d(String str) {
		print("");
		print(str);
		if( newlines ) println();
		print(strings[10]);
	}

	public void dita_c(String name, String value) {
		print(" ");
		print(name);
		print(strings[5]);
		dita_e(value);
		print("");
	}

	public void dita_a(String prepend, String value, String append) {
		print(" ");
		print(prepend);
		print("");
		dita_e(value);
		dita_e(append);
	}

	/**
	 * Walks the value one character at a time. While dita_h.dita_n is zero, ampersand, apostrophe,
	 * greater-than, less-than and double quote are replaced by entries 15, 16, 14, 13 and 12, and
	 * any other character is printed unchanged. A null value throws NullPointerException at
	 * toCharArray.
	 */
	public void dita_e(String value) {
		for( char c :  value.toCharArray() ) {
			if( c == '&') {
				super.print(strings[15]);
				if( dita_h.dita_n == 0 ) continue;
			}
			if( c == '\'') {
				super.print(strings[16]);
				if( dita_h.dita_n == 0 ) continue;
			}
			if( c == '>') {
				super.print(strings[14]);
				if( dita_h.dita_n == 0 ) continue;
			} 
			if( c == '<') {
				super.print(strings[13]);
				if( dita_h.dita_n == 0 ) continue;
			}
			if( c == '"') {
				super.print(strings[12]);
				if( dita_h.dita_n == 0 ) continue;
			}
			super.print(c);
			if( dita_h.dita_n != 0 ) break;
		}		
	}

	public void dita_f(String value) {
		print(strings[25] + value + strings[26]);
	}

	public void dita_d(String name, String link) {
		println(strings[7] + name + strings[24] + link + strings[9]);
	}

	public void dita_b(String name, String link, String value) {
		println(strings[7] + name + strings[6] + value + strings[8] + link + strings[9]);
	}

	private static char[] toChars(String str) {
		char[] r = str.toCharArray();
		if( r.length == 1) {
			r[0] ^= 0x02 ;
		}
		return r;
	}

	private static String decode(char[] r) {
		// XORs each char in place with a key chosen by its index modulo 5. For example, index 6
		// uses 0x61 because 6 % 5 is 1. A lone character, already masked with 0x02 by toChars,
		// ends up XORed with 0x15 in total. The result is interned.
		int i = 0;
		while(r.length > i) {
			int j;
			switch (i % 5) {
			case 0:
				j = 0x17;
				break;
			case 1:
				j = 0x61;
				break;
			case 2:
				j = 0x12;
				break;
			case 3:
				j = 0x2c;
				break;
			default:
				j = 0x02;
				break;
			}
			r[i] ^= j;
			i++;
		}
		return new String(r).intern();
	}
}
