/*
 * Holds three independent strings, a value, a code and a label, with plain accessors. Nothing
 * links the fields to each other or gives them defaults, so any field that was never set reads as
 * null.
 */
package com.cc.model;

import java.io.Serializable;

public class LabelledCode implements Serializable {

	private String value;
  private String code;
  private String label;

  public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCode() {
    return this.code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getLabel() {
    return this.label;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
