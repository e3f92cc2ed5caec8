/*
 * One formula class as built by ContentDao.loadClasses: id and name come from yssl_class, and icon
 * is a drawable resource id chosen by the name's letter. Icon stays 0 when no letter matches.
 */
package com.cc.model;

import java.io.Serializable;

public class DrugClass implements Serializable {
  private String id;
  private String name;
	private int icon;

  public String getId() {
    return id;
  }

	public void setIcon(int icon) {
		this.icon = icon;
	}

  public void setId(String id)
  {
    this.id = id;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

	public int getIcon() {
		return icon;
	}

}
