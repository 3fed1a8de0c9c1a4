/*
 * Holds processing options as mutable fields with paired getters and setters, starting from fixed
 * defaults and from a name decoded once when the class loads. Every option except global belongs
 * to the instance. global is static, so setting it through any instance changes what the static
 * dita_g() reports for all of them.
 */
package com.lorsatia.dita_h;

/**
 * Configuration object holding processing options.
 *
 */
public class dita_bb {
	/**
	 * Public and initially true; dita_l() is the only method here that changes it, and only ever
	 * to false.
	 */
	public boolean dita_a = true;
	/**
	 * The static block runs before any instance is created, so defaultName is already set when
	 * each new object copies it.
	 */
	private String name = defaultName; 
	private String prefix = "";
	private String suffix = "";
	private boolean strict = false;
	private boolean verbose = false;
	private boolean quiet = false;
	private boolean debug = false;
	private boolean trace = false;
	private boolean recursive = false;
	private boolean ordered = true;
	private boolean summary = false;
	private boolean compact = false;
	private boolean indent = false;
	private boolean sorted = false;
	private boolean includeAll = true;
	private boolean validate = false;
	private dita_y mode = dita_y.dita_c;
	private static boolean global = false;
	
	private String pathA;
	private String pathB;
	private boolean legacy = false;

	private static final String defaultName;
	
	public void dita_a(boolean v) {
		verbose = v;
	}

	public boolean dita_a() {
		return verbose;
	}
	
	public void dita_b(boolean v) {
		quiet = v;
	}

	public boolean dita_b() {
		return quiet;
	}

	public void dita_c(boolean v) {
		recursive = v;
	}

	public boolean dita_c() {
		return recursive;
	}

	public void dita_d(boolean v) {
		recursive = v;;
	}

	public boolean dita_d() {
		return recursive;
	}

	public void dita_e(boolean v) {
		includeAll = v;;
	}

	public boolean dita_e() {
		return includeAll;
	}

	public void dita_f(boolean v) {
		validate = v;;
	}

	public boolean dita_f() {
		return validate;
	}

	public void dita_g(boolean v) {
		global = v;;
	}

	public static boolean dita_g() {
		return global;
	}

	public boolean dita_h() {
		return summary;
	}

	public void dita_h(boolean summary) {
		this.summary = summary;
	}

	public boolean dita_i() {
		return compact;
	}

	public void dita_i(boolean compact) {
		this.compact = compact;
	}

	public boolean dita_j() {
		return indent;
	}

	public void dita_j(boolean indent) {
		this.indent = indent;
	}

	public void dita_k(boolean enabled) {
		strict = enabled;
	}
	public boolean dita_k() {
		return strict;
	}
	
	public void dita_l() {
		dita_a = false;
	}
	
	public void dita_a(String n) {
		name = n;
	}
	public String dita_m() {
		return name;
	}
	public void dita_b(String pre) {
		prefix = pre;
	}
	public String dita_n() {
		return prefix;
	}
	/**
	 * Reports whether the prefix is non-empty; after dita_b(null) this call throws
	 * NullPointerException.
	 */
	public boolean dita_o() {
		return !(prefix.equals(""));
	}
	public void dita_c(String suf) {
		suffix = suf;
	}
	public String dita_p() {
		return suffix;
	}
	/**
	 * Same test for the suffix, with the same NullPointerException after dita_c(null).
	 */
	public boolean dita_q() {
		return !(suffix.equals(""));
	}
	public dita_y dita_r() {
		return mode;
	}
	public void dita_a(dita_y mode) {
		this.mode = mode;
	};
	public void dita_l(boolean use) {
		legacy = use;
	}
	public boolean dita_s() {
		return legacy;
	}
	public boolean dita_t() {
		return ordered;
	}
	public void dita_m(boolean ordered) {
		this.ordered = ordered;
	}
	public boolean dita_u() {
		return debug;
	}
	public void dita_n(boolean debug) {
		this.debug = debug;
	}
	public boolean dita_v() {
		return trace;
	}
	public void dita_o(boolean trace) {
		this.trace = trace;
	}
	
	static {
		defaultName = decode(toChars(""));
	}	
	/**
	 * Only a one-character string is pre-masked, with 0x79; strings of any other length go to
	 * decode unchanged.
	 */
	private static char[] toChars(String str) {
		char[] r = str.toCharArray();
		if( r.length == 1) {
			r[0] ^= 0x79 ;
		}
		return r;
	}
	
	private static String decode(char[] r) {
		// Uses the same index-modulo-5 XOR scheme as the writer class but with its own keys, so a
		// lone character ends up XORed with 0x79 and then 0x6b, which is 0x12 in total. The result
		// is interned.
		int i = 0;
		while(r.length > i) {
			int j;
			switch (i % 5) {
			case 0:
				j = 0x6b;
				break;
			case 1:
				j = 0x75;
				break;
			case 2:
				j = 0x07;
				break;
			case 3:
				j = 0x38;
				break;
			default:
				j = 0x79;
				break;
			}
			r[i] ^= j;
			i++;
		}
		return new String(r).intern();
	}

}
