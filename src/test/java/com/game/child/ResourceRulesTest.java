/*
 * Checks resource rules the screens rely on: the picture adapter hands out six distinct drawables
 * whose buttons carry that id as both id and tag, every picture but icon and splash has a raw clip
 * of the same name, and each R field resolves back to its own type and name.
 */
package com.game.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.GridView;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void adapterGivesSixDifferentPicturesEachButtonCarryingItsOwn() {
		ImageAdapter adapter = new ImageAdapter(context, 320, 470, 0, 6);
		assertEquals(6, adapter.getCount());
		Set<Object> pictures = new HashSet<>();
		for (int p = 0; p < 6; p++) {
			Object picture = adapter.getItem(p);
			// The cast holds only if each item is a resource id, and that id's type must be
			// drawable.
			assertEquals("drawable", context.getResources().getResourceTypeName((Integer) picture));
			View button = adapter.getView(p, null, new GridView(context));
			assertEquals(picture, button.getId());
			assertEquals(picture, button.getTag());
			pictures.add(picture);
		}
		assertEquals(6, pictures.size());
	}

	@Test
	public void everyPictureHasAWordClipOfTheSameName() throws Exception {
		for (Field picture : R.drawable.class.getFields()) {
			if (!picture.getName().equals("icon") && !picture.getName().equals("splash")) {
				// getIdentifier gives 0 when no raw resource has that name; the picture's name is
				// the failure message.
				assertNotEquals(picture.getName(), 0, context.getResources().getIdentifier(picture.getName(), "raw", context.getPackageName()));
			}
		}
	}

	@Test
	public void everyIdOfRNamesItsPackagedResource() throws Exception {
		Resources resources = context.getResources();
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				// The nested class's simple name is the type, so for example every R.drawable
				// field must be a drawable.
				assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
				assertEquals(field.getName(), resources.getResourceEntryName(id));
			}
		}
	}
}
