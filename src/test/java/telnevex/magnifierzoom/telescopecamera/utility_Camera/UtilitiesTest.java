/*
 * Checks the Utilities conversions: coordinates to degrees, minutes and seconds text with a
 * hemisphere letter, and dp, px and sp conversions at a fixed screen density.
 */
package telnevex.magnifierzoom.telescopecamera.utility_Camera;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void coordinatesToDegreesMinutesSeconds() {
        // 40.7128 gives 40 degrees; 0.7128 × 60 = 42.768 gives 42 minutes; 0.768 × 60 = 46.08
        // gives 46 seconds, with N because the value is positive.
        assertEquals("40°42'46\" N", Utilities.convertLatitudeToDMS(40.7128));
        assertEquals("33°52'7\" S", Utilities.convertLatitudeToDMS(-33.8688));
        assertEquals("151°12'33\" E", Utilities.convertLongitudeToDMS(151.2093));
        assertEquals("74°0'21\" W", Utilities.convertLongitudeToDMS(-74.0060));
        // Zero is formatted differently, with no hemisphere letter.
        assertEquals("00°00'00''", Utilities.convertLatitudeToDMS(0));
        assertEquals("00°00'00''", Utilities.convertLongitudeToDMS(0));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void unitsFollowTheScreenDensity() {
        // At xhdpi one dp equals two pixels, so 10 dp is 20 px and 20 px is 10 dp.
        assertEquals(20, Utilities.dpToPx(10));
        assertEquals(10f, Utilities.pxToDp(20), 0f);
        assertEquals(20, Utilities.spToPx(RuntimeEnvironment.getApplication(), 10));
    }
}
