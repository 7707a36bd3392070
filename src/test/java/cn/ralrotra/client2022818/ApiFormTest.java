/*
 * Opens the form action (type 3, id 1) from a throwaway host, turns the started intent into the
 * form page, and exercises its rows. It checks the text input's length limit and counter and the
 * preselected checkbox. It also checks the submit row, whose server answer comes back as a list
 * dialog. rows holds the form's row views in order; the first is the content input, the third the
 * checkbox, and the last the submit row.
 */
package cn.ralrotra.client2022818;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.ralrotra.client2022818.view.ActionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CheckBoxItemView;
import unnamed.InputRowView;

@RunWith(RobolectricTestRunner.class)
public class ApiFormTest {
	BaseActivity page;
	/**
	 * Direct child of the ScrollView inside the ActionView, located with WebImagesTest.find.
	 */
	ViewGroup rows;

	@Before
	public void openForm() throws Exception {
		TestServer.reset();
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.actionType = 3;
		item.actionId = 1;
		ActionLauncher.openAction(host, item, null);
		TestServer.waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		page = Robolectric.buildActivity(BaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		rows = (ViewGroup) WebImagesTest.find(WebImagesTest.find(page.container, ActionView.class), ScrollView.class).getChildAt(0);
	}

	/**
	 * Clicks the last row and waits past both the previous dialog and any ProgressDialog shown
	 * meanwhile. It then checks that the title is a string resource, a colon and the server's
	 * message.
	 */
	AlertDialog submit(String title) throws Exception {
		AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(page.getString(0x7f070023) + ":" + title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void formSubmitsAndShowsTheAnswer() throws Exception {
		InputRowView content = (InputRowView) rows.getChildAt(0);
		assertEquals("反馈内容", content.editText.getHint().toString());
		// 150 characters are typed, but the field keeps 140 with the cursor at the end; at the
		// limit the counter reads 140/140 in red.
		content.editText.setText(new String(new char[150]).replace('\0', 'a'));
		assertEquals(140, content.editText.length());
		assertEquals(140, content.editText.getSelectionStart());
		assertEquals("140/140", content.counter.getText().toString());
		assertEquals(Color.RED, content.counter.getCurrentTextColor());
		// A shorter text brings the counter back to its normal color and count, 9/140 for "Great
		// app".
		content.editText.setText("Great app");
		assertEquals("9/140", content.counter.getText().toString());
		assertEquals(page.getResources().getColor(R.color.zhui_inputview_counter_color), content.counter.getCurrentTextColor());
		CheckBoxItemView notify = (CheckBoxItemView) rows.getChildAt(2);
		assertTrue(notify.checkBox.isChecked());

		// The accepted answer offers three entries. Picking index 1 leads to another answer dialog
		// with the same message, and its index 2 finishes the page.
		AlertDialog answer = submit("感谢您的反馈，这是收到的第 1 条");
		assertEquals(3, answer.getListView().getAdapter().getCount());
		assertEquals("返回", answer.getListView().getAdapter().getItem(0));
		assertEquals(page.getString(0x7f070022), answer.getListView().getAdapter().getItem(1));
		shadowOf(answer).clickOnItem(1);
		TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != answer && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().contains("感谢您的反馈"));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(page.isFinishing());
	}

	@Test
	public void emptyRequiredFieldIsRefused() throws Exception {
		// Submitting with the required content row empty is refused. The dialog then has two
		// entries, and the second closes the page.
		AlertDialog answer = submit("请填写：反馈内容");
		assertEquals(2, answer.getListView().getAdapter().getCount());
		assertEquals(page.getString(0x7f070024), answer.getListView().getAdapter().getItem(1));
		shadowOf(answer).clickOnItem(1);
		assertTrue(page.isFinishing());
	}
}
