package com.cc.dao;

import com.cc.model.ContentItem;
import com.cc.model.DrugRemindInfo;

import java.util.List;

/**
 * Data access contract for formula content and medication reminders. Lists are untyped, and
 * Boolean results report whether the write succeeded.
 */
public abstract interface ContentRepository {

	/**
	 * 加载所有类别
	 */
	public abstract List listDrugClasses();

	/**
	 * 加载特定类别下的所有药方
	 */
	public abstract List listContentsByClass(String aClass);

	/**
	 * 在类别中按关键字进行查询，模糊匹配
	 */
	public abstract List searchContentsInClass(String content, String keyword);

	/**
	 * 加载全部药方内容
	 */
	public abstract List listContents();

	/**
	 * 加载特定类别下收藏的药方
	 */
	public abstract List listRemindsByClass(String classId);
	
	/**
	 * 加载药方详情
	 */
	public abstract ContentItem getContent(String id);

	/**
	 * 查询所有正在提醒的用药信息
	 */
	public abstract List listActiveRemind();
	
	/**
	 * 查询所有用药信息
	 */
	public abstract List listReminds();

	/**
	 * 添加提醒
	 */
	public abstract Boolean addRemind(DrugRemindInfo drugRemindInfo);

	/**
	 * 是否重复某条用药提醒
	 */
	public abstract Boolean hasRemind(String name);

	/**
	 * 更新提醒
	 */
	public abstract Boolean updateRemind(DrugRemindInfo drugRemindInfo);
	
	/**
	 * 保存提醒时间
	 */
	public abstract Boolean saveTimes(List<String> times);

	/**
	 * 根据id删除药
	 */
	public abstract Boolean deleteRemind(String drug_id);

	/**
	 * 根据id更新药名称
	 */
	public abstract Boolean updateRemindName(String drug_name, String drug_id);

	/**
	 * 根据id更新时间
	 */
	public abstract Boolean updateRemindTime(String time, String drug_id);

	/**
	 * 查询用药历史记录
	 */
	public abstract List listRemindHistory();

	/**
	 * 删除某个分类下的所有药
	 */
	Boolean deleteRemindsByClass(String type);
	
	/**
	 * 替换提醒时间
	 */
	public Boolean replaceTimes(List<String> times);
}
