/*
 * Checks under Robolectric that the generated R class and the app's packaged resources agree. One
 * test walks each nested R type by reflection and confirms every id maps back to that type and
 * field name; the other reads one resource of each kind through R and compares its value.
 */
package com.bravetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyIdInRResolvesToItsTypeAndName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so the null receiver is allowed.
        int id = field.getInt(null);
        assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
        // R field names use '_' where entry names have '.', so the entry name is mapped the same
        // way before comparing.
        assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // Total across all nested types, so adding or removing any resource changes this number.
    assertEquals(76, count);
  }

  @Test
  public void resourcesReadBackThroughR() throws Exception {
    assertEquals("Bravetec", context.getString(R.string.app_name));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, context.getColor(R.color.colorPrimary));
    assertNotNull(context.getDrawable(R.drawable.splashscreen_logo));
    assertNotNull(context.getDrawable(R.mipmap.ic_launcher));
    try (InputStream keep = resources.openRawResource(R.raw.keep)) {
      assertEquals("<resources/>", new String(keep.readAllBytes()).trim());
    }

    List<String> locales = new ArrayList<>();
    XmlResourceParser parser = resources.getXml(R.xml.locales_config);
    // next() advances and returns the event; locale names are collected in document order.
    while (parser.next() != XmlResourceParser.END_DOCUMENT) {
      if (parser.getEventType() == XmlResourceParser.START_TAG && parser.getName().equals("locale")) {
        locales.add(parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
      }
    }
    assertEquals(List.of("en", "ar"), locales);

    Resources.Theme theme = resources.newTheme();
    // Passing true lets AppTheme's values override any already in the theme.
    theme.applyStyle(R.style.AppTheme, true);
    // Resolves the platform colorPrimary attribute through AppTheme, so it must match the
    // colorPrimary color resource.
    TypedArray attributes = theme.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary});
    assertEquals(0xff023c69, attributes.getColor(0, 0));
    // The TypedArray must not be read after recycle().
    attributes.recycle();

    // The label is loaded from the application info through the package manager.
    assertEquals("Bravetec", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
  }
}
