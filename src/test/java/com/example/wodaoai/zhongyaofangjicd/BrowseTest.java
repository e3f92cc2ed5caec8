/*
 * Checks browsing against the database shipped in assets: the home grid of class letters, a
 * class's formula list with its filter, the detail page with its favourite toggle and the recently
 * opened record, and the search screen. Each test starts from @Before, which installs the database
 * and opens the menu's home tab. Screens opened by taps are picked up through Host.nextStarted and
 * started with Host.open. Because loading happens off the main thread, every check of loaded data
 * waits in Host.until.
 */
package com.example.wodaoai.zhongyaofangjicd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cc.base.BaseApplication;
import com.cc.model.DrugClass;
import com.cc.widget.ClearEditText;
import com.galribex.AdViewLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Browsing on the shipped database: home grid, a class's list, the detail page, search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	private Application app;
	private MainActivity home;

	@Before
	public void openHomeTab() throws Exception {
		app = Host.installDatabase();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		home = (MainActivity) Host.currentTab(menu);
	}

	/**
	 * Gathers every view in the subtree whose id matches, the root included, in depth-first order.
	 */
	private static void collect(View view, int id, List<View> found) {
		if (view.getId() == id) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
	}

	/**
	 * The grid fills in after a background load, so this polls until at least one tile title is
	 * present. The list is cleared on each poll so a partial earlier pass leaves no duplicates.
	 */
	private List<View> cells() throws Exception {
		List<View> titles = new ArrayList<View>();
		Host.until(() -> {
			titles.clear();
			collect(home.findViewById(R.id.layout_classify), R.id.txt_tile, titles);
			return !titles.isEmpty();
		});
		return titles;
	}

	/** Taps the home cell of a class and opens the list that the tap starts. */
	private PageInfoActivity openClass(String letter) throws Exception {
		// The tap goes to the inner_img sibling of the matching title, inside the same cell. An
		// unknown letter fails with that letter as the message.
		for (View title : cells()) {
			if (((TextView) title).getText().toString().equals(letter)) {
				((ViewGroup) title.getParent()).findViewById(R.id.inner_img).performClick();
				return Host.open(Host.nextStarted());
			}
		}
		throw new AssertionError(letter);
	}

	/**
	 * Waits only for an adapter to be set. The count it returns can include rows beyond the data,
	 * as the search test shows.
	 */
	private static int rows(ListView list) throws Exception {
		Host.until(() -> list.getAdapter() != null);
		return list.getAdapter().getCount();
	}

	@Test
	public void homeGridShowsOneCellPerClassAndOpensIt() throws Exception {
		List<String> letters = new ArrayList<String>();
		for (View title : cells()) {
			letters.add(((TextView) title).getText().toString());
		}
		// One cell per class, in this order; the database has nine classes.
		assertEquals(List.of("B", "C", "D", "G", "L", "M", "S", "X", "Y"), letters);
		View firstImage = ((ViewGroup) cells().get(0).getParent()).findViewById(R.id.inner_img);
		assertEquals(R.drawable.letter_b, shadowOf(firstImage.getBackground()).getCreatedFromResId());

		PageInfoActivity list = openClass("X");
		assertEquals("X", ((DrugClass) list.getIntent().getSerializableExtra("classInfo")).getName());
	}

	@Test
	public void classListFiltersAsTypedAndOpensTheFormula() throws Exception {
		PageInfoActivity list = openClass("X");
		// Class X holds three formulas, and the title reports the row count in parentheses.
		assertEquals(3, rows(list.pageListView));
		assertEquals("方剂列表(3)", list.titleView.getText().toString());

		list.searchEdit.setText("逍遥");
		// The filter runs as the text changes, with no button press: 逍遥 leaves one of the three
		// rows.
		Host.until(() -> list.pageListView.getAdapter().getCount() == 1);
		assertEquals("方剂列表(1)", list.titleView.getText().toString());

		// Position 0 is the first data row, since this list has no leading extra row.
		list.pageListView.performItemClick(null, 0, 0);
		Intent detail = Host.nextStarted();
		assertEquals(PageDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("逍遥散", detail.getStringExtra("pageName"));

		// a class without formulas gets no list, and typing in its search box finds none
		DrugClass empty = new DrugClass();
		empty.setId("10");
		empty.setName("Z");
		PageInfoActivity none = Host.open(new Intent(app, PageInfoActivity.class).putExtra("classInfo", empty));
		Host.until(() -> !none.loadingDialog.isShowing());
		none.searchEdit.setText("汤");
		Host.until(() -> "方剂列表(0)".equals(none.titleView.getText().toString()));
		assertNull(none.pageListView.getAdapter());
	}

	@Test
	public void detailShowsTextRecordsItAndTogglesTheFavourite() throws Exception {
		PageInfoActivity list = openClass("G");
		// Waits for G's list to load; its first row is 桂枝汤.
		rows(list.pageListView);
		list.pageListView.performItemClick(null, 0, 0);
		PageDetailActivity page = Host.open(Host.nextStarted());
		Host.until(() -> page.contentView.getText().length() > 0);
		assertTrue(page.contentView.getText().toString().contains("【组成】桂枝三两"));
		assertEquals("桂枝汤", ((TextView) page.findViewById(R.id.pageTitle)).getText().toString());
		ViewGroup content = page.findViewById(android.R.id.content);
		// The banner is the last child added to the content frame, and it stays GONE.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertTrue(banner instanceof AdViewLayout);
		assertEquals(View.GONE, banner.getVisibility());

		// Opening the detail page records it as recently opened, so exactly one entry appears.
		Host.until(() -> !BaseApplication.getInstance().getHelper().listActivePages().isEmpty());
		assertEquals(1, BaseApplication.getInstance().getHelper().listActivePages().size());
		assertEquals(R.drawable.shoucang_no, shadowOf(page.favButton.getBackground()).getCreatedFromResId());

		// Each tap flips the stored favourite, the toast and the button's drawable. A second tap
		// restores the state from before the first.
		page.favButton.performClick();
		Host.until(() -> "收藏成功!!!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(BaseApplication.getInstance().getHelper().isFavorite(page.pageId));
		assertEquals(R.drawable.shoucang_ok, shadowOf(page.favButton.getBackground()).getCreatedFromResId());
		// Adding a favourite sends a broadcast whose int extra "intent" is 260.
		assertEquals(260, lastMessage());

		page.favButton.performClick();
		Host.until(() -> "取消收藏!!!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(BaseApplication.getInstance().getHelper().isFavorite(page.pageId));
		assertEquals(R.drawable.shoucang_no, shadowOf(page.favButton.getBackground()).getCreatedFromResId());
	}

	/**
	 * Returns the "intent" extra of the most recent broadcast, or 0 if it is missing. It throws
	 * when nothing has been broadcast.
	 */
	private int lastMessage() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		return sent.get(sent.size() - 1).getIntExtra("intent", 0);
	}

	@Test
	public void searchListsMatchingNamesAndOpensTheTappedOne() throws Exception {
		home.searchEdit.performClick();
		SearchListActivity search = Host.open(Host.nextStarted());
		search.findViewById(R.id.btn_search).performClick();
		// With empty search text a search press does nothing, and no loading dialog is ever
		// created.
		assertNull(search.loadingDialog);

		((ClearEditText) search.findViewById(R.id.search_edit)).setText("散");
		search.findViewById(R.id.btn_search).performClick();
		int shown = rows(search.resultListView);
		assertTrue(search.results.size() >= 3);
		assertEquals(View.GONE, search.hintView.getVisibility());
		// The list shows two rows besides the results, one of them ahead of the data. Position 2
		// is therefore results.get(1), which the next tap relies on.
		assertEquals(search.results.size() + 2, shown);

		search.resultListView.performItemClick(null, 2, 0);
		Intent detail = Host.nextStarted();
		assertEquals(PageDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(((com.cc.model.ContentItem) search.results.get(1)).getName(), detail.getStringExtra("pageName"));
		assertTrue(detail.getStringExtra("pageName").contains("散"));

		((ClearEditText) search.findViewById(R.id.search_edit)).setText("不存在");
		search.findViewById(R.id.btn_search).performClick();
		// No match empties the results and shows the hint view instead.
		Host.until(() -> search.results.isEmpty());
		Host.until(() -> search.hintView.getVisibility() == View.VISIBLE);
	}
}
