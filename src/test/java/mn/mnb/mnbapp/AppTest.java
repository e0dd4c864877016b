/*
 * Checks under Robolectric that the app's packaged resources resolve as expected: the label and
 * launcher icon, theme attributes, the layered splash screen, every drawable and mipmap, the raw
 * font files and the dev server port. All tests read from one Application obtained from
 * RuntimeEnvironment, share no mutable state and need no particular order.
 */
package mn.mnb.mnbapp;

import static org.junit.Assert.*;

import android.R.attr;
import android.graphics.drawable.*;
import java.io.DataInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @Test
    public void identity() throws Exception {
        assertEquals(R.string.app_name, app.getApplicationInfo().labelRes);
        assertEquals(R.mipmap.ic_launcher, app.getApplicationInfo().icon);
        // Reflection lists the public static int ids of R.mipmap, and getInt(null) reads each
        // static value, so every mipmap added later is checked too.
        for (var field : R.mipmap.class.getFields()) {
            assertNotNull(app.getDrawable(field.getInt(null)));
        }
        // In ARGB, 0xffffffff is opaque white.
        assertEquals(0xffffffff, app.getColor(R.color.iconBackground));
    }

    @Test
    public void theme() {
        // Values come back in the order of the requested array, so indexes 0 to 2 match the three
        // attributes, and 0 means the attribute is unset.
        var theme = app.obtainStyledAttributes(R.style.AppTheme,
                new int[] {attr.editTextStyle, attr.colorPrimary, attr.colorPrimaryDark});
        assertEquals(R.style.ResetEditText, theme.getResourceId(0, 0));
        assertEquals(R.color.colorPrimary, theme.getResourceId(1, 0));
        assertEquals(R.color.colorPrimaryDark, theme.getResourceId(2, 0));
        var editText = app.obtainStyledAttributes(R.style.ResetEditText, new int[] {attr.background, attr.padding});
        assertEquals(R.drawable.rn_edit_text_material, editText.getResourceId(0, 0));
        // The default of -1 tells an explicit zero padding apart from a missing one.
        assertEquals(0, editText.getDimensionPixelSize(1, -1));
    }

    @Test
    public void splashScreen() {
        assertEquals(R.drawable.splashscreen, app.obtainStyledAttributes(R.style.Theme_App_SplashScreen,
                new int[] {attr.windowBackground}).getResourceId(0, 0));
        // The cast fails unless the splash is a layer list, whose layer 0 must be a solid color
        // and layer 1 a bitmap.
        var splash = (LayerDrawable) app.getDrawable(R.drawable.splashscreen);
        assertEquals(app.getColor(R.color.splashscreen_background), ((ColorDrawable) splash.getDrawable(0)).getColor());
        assertTrue(splash.getDrawable(1) instanceof BitmapDrawable);
        assertEquals("contain", app.getString(R.string.expo_splash_screen_resize_mode));
        assertEquals("false", app.getString(R.string.expo_splash_screen_status_bar_translucent));
    }

    @Test
    public void images() throws Exception {
        for (var field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), app.getDrawable(field.getInt(null)));
        }
    }

    @Test
    public void iconFonts() throws Exception {
        for (var field : R.raw.class.getFields()) {
            try (var font = new DataInputStream(app.getResources().openRawResource(field.getInt(null)))) {
                // readInt reads four big-endian bytes; 0x00010000 is the version tag a TrueType
                // font starts with, so every raw resource must be such a font.
                assertEquals(field.getName(), 0x00010000, font.readInt());
            }
        }
    }

    @Test
    public void devServerPort() {
        assertEquals(8081, app.getResources().getInteger(R.integer.react_native_dev_server_port));
    }
}
