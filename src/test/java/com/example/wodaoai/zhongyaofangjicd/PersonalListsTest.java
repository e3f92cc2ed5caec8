/*
 * Checks the recently opened tab and the favourites tab against entries written through the
 * repository and by opening detail pages. Both lists are expected to follow database changes while
 * their tab stays open. Rows are removed by Host.swipe, and each list's clear button empties it.
 * @Before installs the database, keeps the helper as repository, and builds the menu whose radios
 * the tests tap.
 */
package com.example.wodaoai.zhongyaofangjicd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cc.base.BaseApplication;
import com.cc.dao.ContentRepository;
import com.cc.model.ContentItem;
import com.cc.model.CountedEntry;
import com.cc.model.LabelledCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The recently opened and favourites tabs, with rows removed by a finger's swipe. */
@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {
	private ContentRepository repository;
	private MenuActivity menu;

	@Before
	public void openMenu() throws Exception {
		Host.installDatabase();
		repository = BaseApplication.getInstance().getHelper();
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private ContentItem formula(String name) {
		// Takes the first search hit, so the exact name is expected to come first among the
		// matches.
		return (ContentItem) repository.searchContents(name).get(0);
	}

	/** Opens a formula's page as the lists do. */
	private PageDetailActivity openPage(ContentItem item) {
		Intent intent = new Intent(menu, PageDetailActivity.class);
		Bundle extras = new Bundle();
		extras.putString("classID", item.getClassId());
		extras.putString("pageID", item.getId());
		extras.putString("pageName", item.getName());
		return Host.open(intent.putExtras(extras));
	}

	@Test
	public void recentlyOpenedListsRemovesAndClears() throws Exception {
		ContentItem mahuang = formula("麻黄汤"), guizhi = formula("桂枝汤"), xiaoyao = formula("逍遥散");
		repository.addActivePage(mahuang.getId(), mahuang.getClassId());
		repository.addActivePage(guizhi.getId(), guizhi.getClassId());
		ActiviteActivity active = (ActiviteActivity) Host.openTab(menu, menu.activeRadio);
		// Entries written straight to the repository show up once the tab loads.
		Host.until(() -> active.activeListView.getCount() == 2);
		assertEquals(View.GONE, active.hintView.getVisibility());

		openPage(xiaoyao);
		// Opening a third page adds a row to the already open tab.
		Host.until(() -> active.activeListView.getCount() == 3);

		// Row 0 is expected to be 麻黄汤, the first one added, because the check below looks for its
		// id being gone.
		Host.swipe(active.activeListView, 0);
		Host.until(() -> active.activeListView.getCount() == 2);
		for (Object item : repository.listActivePages()) {
			assertFalse(mahuang.getId().equals(((LabelledCode) item).getCode()));
		}

		active.activeListView.performItemClick(null, 1, 0);
		Intent detail = Host.nextStarted();
		// The started intent carries the tapped row's label as pageName and its code as pageID.
		assertEquals(((LabelledCode) active.activeItems.get(1)).getLabel(), detail.getStringExtra("pageName"));
		assertEquals(((LabelledCode) active.activeItems.get(1)).getCode(), detail.getStringExtra("pageID"));

		active.clearButton.performClick();
		Host.until(() -> active.activeListView.getCount() == 0);
		assertEquals(View.VISIBLE, active.hintView.getVisibility());
		assertTrue(repository.listActivePages().isEmpty());
	}

	private static int indexOf(FavoritesActivity favorites, String letter) {
		for (int i = 0; i < favorites.favoriteItems.size(); i++) {
			if (((CountedEntry) favorites.favoriteItems.get(i)).getName().equals(letter)) {
				return i;
			}
		}
		throw new AssertionError(letter);
	}

	/**
	 * Builds the row view for the class straight from the adapter and reads its count label, shown
	 * as the number followed by 道.
	 */
	private static String countShown(FavoritesActivity favorites, String letter) {
		View row = favorites.favoritesListView.getAdapter().getView(indexOf(favorites, letter), null, favorites.favoritesListView);
		return ((TextView) row.findViewById(R.id.numLabel)).getText().toString();
	}

	@Test
	public void favouritesCountedOpenedRemovedAndCleared() throws Exception {
		ContentItem mahuang = formula("麻黄汤"), maziren = formula("麻子仁丸"), guizhi = formula("桂枝汤");
		for (ContentItem item : new ContentItem[] {mahuang, maziren, guizhi}) {
			repository.addFavorite(item.getId(), item.getClassId());
		}
		FavoritesActivity favorites = (FavoritesActivity) Host.openTab(menu, menu.favoritesRadio);
		// Nine rows, one per class, including classes with no favourites.
		Host.until(() -> favorites.favoritesListView.getCount() == 9);
		// 麻黄汤 and 麻子仁丸 share class M, so M counts 2 and G counts 1.
		assertEquals("2道", countShown(favorites, "M"));
		assertEquals("1道", countShown(favorites, "G"));

		// Tapping a class opens its favourite formulas, titled with the class letter.
		favorites.favoritesListView.performItemClick(null, indexOf(favorites, "M"), 0);
		FavoritesPageListActivity pages = Host.open(Host.nextStarted());
		Host.until(() -> pages.pageListView.getCount() == 2);
		assertEquals("M", ((TextView) pages.findViewById(R.id.pageTitle)).getText().toString());
		pages.pageListView.performItemClick(null, 1, 0);
		assertEquals(((ContentItem) pages.pageItems.get(1)).getName(), Host.nextStarted().getStringExtra("pageName"));

		// Swiping a class row clears every favourite in that class, leaving G's untouched. The row
		// stays in the list with its count at 0.
		Host.swipe(favorites.favoritesListView, indexOf(favorites, "M"));
		assertEquals("清除M分类收藏成功!!!", ShadowToast.getTextOfLatestToast());
		assertFalse(repository.isFavorite(mahuang.getId()) || repository.isFavorite(maziren.getId()));
		assertTrue(repository.isFavorite(guizhi.getId()));
		Host.until(() -> "0道".equals(countShown(favorites, "M")));

		PageDetailActivity page = openPage(formula("逍遥散"));
		Host.until(() -> page.contentView.length() > 0);
		// Favouriting from a detail page raises class X's count in the open tab.
		page.favButton.performClick();
		Host.until(() -> "1道".equals(countShown(favorites, "X")));

		// The clear button removes all favourites, so every class falls to 0.
		favorites.findViewById(R.id.clearShouCangBtn).performClick();
		Host.until(() -> "0道".equals(countShown(favorites, "G")) && "0道".equals(countShown(favorites, "X")));
	}
}
