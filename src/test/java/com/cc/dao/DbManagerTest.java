package com.cc.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cc.model.ContentItem;
import com.cc.model.CountedEntry;
import com.cc.model.DrugClass;
import com.cc.model.DrugRemindInfo;
import com.cc.model.LabelledCode;
import com.cc.base.BaseApplication;
import com.example.wodaoai.zhongyaofangjicd.R;
import com.example.wodaoai.zhongyaofangjicd.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The data layer on the shipped database, through DbManager as the application creates it. */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
	private ContentRepository repository;

	@Before
	public void openShippedDatabase() throws Exception {
		Host.installDatabase();
		repository = BaseApplication.getInstance().getHelper();
	}

	private ContentItem formula(String name) {
		for (Object item : repository.searchContents(name)) {
			if (((ContentItem) item).getName().equals(name)) {
				return (ContentItem) item;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void classesAndTheirFormulasWithAndWithoutKeyword() {
		List classes = repository.listClasses();
		DrugClass first = (DrugClass) classes.get(0);
		assertTrue(classes.size() > 3);
		assertEquals("B", first.getName());
		assertEquals(R.drawable.letter_b, first.getIcon());

		List all = repository.searchContentsInClass(first.getId(), null);
		assertTrue(all.size() >= 2);
		List filtered = repository.searchContentsInClass(first.getId(), "白虎");
		assertEquals(1, filtered.size());
		assertEquals("白虎汤", ((ContentItem) filtered.get(0)).getName());
		assertTrue(repository.searchContentsInClass(first.getId(), "麻黄").isEmpty());
		assertEquals(all.size(), repository.searchContentsInClass(first.getId(), "").size());

		List everywhere = repository.searchContents("汤");
		assertTrue(everywhere.size() > all.size());
	}

	@Test
	public void shippedContentIsDecrypted() {
		ContentItem item = repository.getContent(formula("桂枝汤").getId());
		assertEquals("桂枝汤", item.getName());
		assertTrue(item.getContent(), item.getContent().contains("【组成】桂枝三两"));
	}

	@Test
	public void favouritesAddedCountedAndRemoved() {
		ContentItem a = formula("麻黄汤");
		ContentItem b = formula("麻子仁丸");
		ContentItem c = formula("桂枝汤");
		assertFalse(repository.isFavorite(a.getId()));
		for (ContentItem item : Arrays.asList(a, b, b, c)) {
			assertTrue(repository.addFavorite(item.getId(), item.getClassId()));
		}
		assertTrue(repository.isFavorite(a.getId()));
		assertEquals(2, countOf(a.getClassId()));
		assertEquals(2, repository.listFavoritePages(a.getClassId()).size());

		assertTrue(repository.removeFavorites(Arrays.asList(a.getId())));
		assertFalse(repository.isFavorite(a.getId()));
		assertEquals(1, countOf(a.getClassId()));

		assertTrue(repository.deleteFavoriteClass(b.getClassId()));
		assertEquals(0, countOf(b.getClassId()));
		assertTrue(repository.isFavorite(c.getId()));
		assertTrue(repository.removeFavorites(null));
		assertFalse(repository.isFavorite(c.getId()));
	}

	private int countOf(String classId) {
		for (Object entry : repository.listFavoriteClasses()) {
			if (((CountedEntry) entry).getId().equals(classId)) {
				return ((CountedEntry) entry).getCount();
			}
		}
		throw new AssertionError(classId);
	}

	@Test
	public void pageRecordedAsRecentlyOpenedOnlyOnce() {
		ContentItem a = formula("小柴胡汤");
		ContentItem b = formula("逍遥散");
		repository.addActivePage(a.getId(), a.getClassId());
		repository.addActivePage(a.getId(), a.getClassId());
		repository.addActivePage(b.getId(), b.getClassId());
		List active = repository.listActivePages();
		assertEquals(2, active.size());
		LabelledCode first = (LabelledCode) active.get(0);
		assertEquals("小柴胡汤", first.getLabel());
		assertEquals(a.getClassId(), first.getValue());

		repository.removeActivePages(Arrays.asList(a.getId()));
		assertEquals(1, repository.listActivePages().size());
		repository.removeActivePages(null);
		assertTrue(repository.listActivePages().isEmpty());
	}

	@Test
	public void reminderInsertedUpdatedAndDeleted() {
		DrugRemindInfo info = new DrugRemindInfo();
		info.setName("我");
		info.setDrugName("六味地黄丸");
		info.setRepeatDays("1");
		info.setTimes(Arrays.asList("08:00", "20:00"));
		info.setStartDate("2026年12月12日");
		info.setRemindFlag("1");
		info.setUpdateTime("2026-12-12 08:00:00");
		assertTrue(repository.addRemind(info));
		DrugRemindInfo stored = (DrugRemindInfo) repository.listReminds().get(0);
		assertEquals("2026年12月12日", stored.getStartDate());
		assertEquals(Arrays.asList("08:00", "20:00"), stored.getTimes());
		assertEquals("六味地黄丸", stored.getDrugName());

		stored.setDrugName("理中丸");
		stored.setTimes(Arrays.asList("09:30"));
		stored.setStartDate("2026年12月13日");
		assertTrue(repository.updateRemind(stored));
		DrugRemindInfo updated = (DrugRemindInfo) repository.listReminds().get(0);
		assertEquals("理中丸", updated.getDrugName());
		assertEquals(Arrays.asList("09:30"), updated.getTimes());
		assertEquals("2026年12月13日", updated.getStartDate());
		assertEquals("2026-12-12 08:00:00", updated.getUpdateTime());

		assertTrue(repository.deleteRemind(updated.getId()));
		assertTrue(repository.listReminds().isEmpty());
	}
}
