/*
 * Pairs an id and a display name with an integer count. The count starts at 0 until setCount is
 * called, and the string fields are null until set.
 */
package com.cc.model;

import java.io.Serializable;

public class CountedEntry implements Serializable {
	private String id;
	private String name;
	private int count;

	public String getId() {
		return id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return this.count;
	}
}
