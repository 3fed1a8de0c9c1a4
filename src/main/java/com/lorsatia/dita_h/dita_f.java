/*
 * Declares six string accessors, a set of dita_f values, a boolean flag and a map from strings to
 * dita_f values.
 */
package com.lorsatia.dita_h;

import java.util.Map;
import java.util.Set;

public interface dita_f extends dita_w {
	public String dita_a();
	public String dita_b();
	public String dita_c();
	public String dita_d();
	public String dita_e();
	public String dita_f();
	public Set<dita_f> dita_g();
	public boolean dita_h();
	public Map<String, dita_f> dita_i();
}
