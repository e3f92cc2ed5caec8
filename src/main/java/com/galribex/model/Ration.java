/*
 * Holds one ad network entry's settings and keys; rations order by priority.
 */
package com.galribex.model;

import java.io.Serializable;

public final class Ration implements Serializable, Comparable {
	public String accessKey;
	public String appId;
	public String extra;
	public String name;
	public int order;
	public int priority;
	public int rationId;
	public String secret;
	public int type;
	public String url;
	public double weight;

	public Ration() {
		super();
		this.name = "";
		this.type = 0;
		this.url = "";
		this.weight = 0;
		this.appId = "";
		this.accessKey = "";
		this.secret = "";
		this.priority = 0;
		this.extra = "";
		// rationId starts at -1, while the other ints start at 0.
		this.rationId = -1;
	}

	@Override
	public final int compareTo(Object another) {
		int otherPriority = ((Ration)another).priority;
		int result = -1;
		if(this.priority < otherPriority) {
			return result;
		}

		if(this.priority > otherPriority) {
			result = 1;
			return result;
		}

		result = 0;
		return result;
	}
}
