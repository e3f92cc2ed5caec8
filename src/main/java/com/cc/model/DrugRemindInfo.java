/*
 * Serializable reminder record, passed to AlertFuYaoCiShu as the "tempDrugRemindInfo" extra, of
 * which only the times are read there. Every field is a plain string or list, with no parsing or
 * validation.
 */
package com.cc.model;

import java.io.Serializable;
import java.util.List;

public class DrugRemindInfo implements Serializable {
    private String id;
	private String name;
	private String drugName;
	private String repeatDays;
	/**
	 * Held by reference: setTimes stores the caller's list and getTimes returns that same list, so
	 * changes made through either are shared. The list must itself be Serializable, such as an
	 * ArrayList, for the record to serialize.
	 */
	private List<String> times;
	private String startDate;
	private String remindFlag;
	private String updateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}    
	
	public void setTimes(List<String> times) {
		this.times = times;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public String getRepeatDays() {
		return repeatDays;
	}

	public void setRepeatDays(String repeatDays) {
		this.repeatDays = repeatDays;
	}

	public List<String> getTimes() {
		return times;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setRemindFlag(String remindFlag) {
		this.remindFlag = remindFlag;
	}

	public String getRemindFlag() {
		return remindFlag;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

}
