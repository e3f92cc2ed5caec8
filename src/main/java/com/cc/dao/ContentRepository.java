/*
 * Declares the data operations the app's screens rely on: loading classes and formulas, fuzzy
 * search, favorites and their per-class counts, recently active pages, medication reminders and
 * recommended apps. The queries return raw List types, and each mutating operation reports success
 * as a Boolean.
 */
package com.cc.dao;

import com.cc.model.ContentItem;
import com.cc.model.DrugRemindInfo;

import java.util.List;

/**
 * The list element types are not fixed by these signatures, so each implementation decides what
 * objects it returns, and callers cast accordingly.
 */
public interface ContentRepository {

	/**
	 * 加载有收藏的类别及其收藏数
	 */
	List listFavoriteClasses();

	/**
	 * 模糊查询
	 */
	List searchContents(String keyword);

	/**
	 * 在类别中按关键字进行查询，模糊匹配
	 */
	List searchContentsInClass(String classId, String keyword);

	/**
	 * 加载所有类别
	 */
	List listClasses();

	/**
	 * 加载特定类别下收藏的药方
	 */
	List listFavoritePages(String classId);
	
	/**
	 * 加载药方详情
	 */
	ContentItem getContent(String id);

	/**
	 * 查询所有活跃页面
	 */
	List listActivePages();
	
	/**
	 * 查询所有用药信息
	 */
	List listReminds();

	/**
	 * 添加提醒
	 */
	Boolean addRemind(DrugRemindInfo drugRemindInfo);

	/**
	 * 是否已收藏某个药方
	 */
	Boolean isFavorite(String pageId);

	/**
	 * 更新提醒
	 */
	Boolean updateRemind(DrugRemindInfo drugRemindInfo);
	
	/**
	 * 取消收藏，传入 null 时清空全部收藏
	 */
	Boolean removeFavorites(List<String> pageIds);

	/**
	 * 根据id删除药
	 */
	Boolean deleteRemind(String id);

	/**
	 * 记录活跃页面
	 */
	Boolean addActivePage(String pageId, String classId);

	/**
	 * 收藏药方
	 */
	Boolean addFavorite(String pageId, String classId);

	/**
	 * 查询推荐应用
	 */
	List listOtherApps();

	/**
	 * 删除某个分类下的所有收藏
	 */
	Boolean deleteFavoriteClass(String classId);
	
	/**
	 * 删除活跃页面，传入 null 时清空全部
	 */
	Boolean removeActivePages(List<String> pageIds);
}
