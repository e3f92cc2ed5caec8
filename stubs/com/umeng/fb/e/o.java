/*
 * Stand-in for the feedback SDK's user info: holds the contact map.
 */
package com.umeng.fb.e;

import java.util.Map;

public class o {
	private Map contact;

	public Map c() {
		return contact;
	}

	public void a(Map contact) {
		this.contact = contact;
	}
}
