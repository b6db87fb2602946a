/*
 * Builds ThemeAdapter directly from the application context with theme 1 saved, then checks each
 * row's image resource and radio state, including when an old row view is passed back for reuse.
 */
package com.qualario.diamond.ziper.screen.lock.free.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.RadioButton;

import com.qualario.diamond.ziper.screen.lock.free.Constant;
import com.qualario.diamond.ziper.screen.lock.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeAdapterTest {

	@Test
	public void listsTheThemesInGalleryOrderWithTheSavedOneChecked() {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences(Constant.SETTING_PREFERENCE, 0).edit()
				.putInt(Constant.SETTING_LOCKSCREEN_THEME, 1).commit();
		ThemeAdapter adapter = new ThemeAdapter(app);
		// Two themes, brown at position 0 and white at 1, the same positions the settings popup's
		// gallery uses.
		assertEquals(2, adapter.getCount());

		View brown = adapter.getView(0, null, null);
		assertEquals(R.drawable.img_gallery_brown,
				shadowOf(brown.findViewById(R.id.imageView).getBackground()).getCreatedFromResId());
		assertFalse(((RadioButton) brown.findViewById(R.id.radioBtn)).isChecked());
		// A recycled row takes the new row's state.
		View white = adapter.getView(1, brown, null);
		assertEquals(R.drawable.white_gallery_img,
				shadowOf(white.findViewById(R.id.imageView).getBackground()).getCreatedFromResId());
		// Checked because the saved theme is 1, although the same view showed position 0 unchecked
		// just before.
		assertTrue(((RadioButton) white.findViewById(R.id.radioBtn)).isChecked());
	}
}
