package com.cc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because it is passed between activities as the "tempDrugRemindInfo" extra. The
 * times list holds "H:m" strings and must itself be serializable to travel.
 */
public class DrugRemindInfo implements Serializable {
    private String id;
	private String name;
	private String type;
	private String note;
	private List<String> times;
	private String startDate;
	private String endDate;
	private String status;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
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

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

}
