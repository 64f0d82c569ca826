/*
 * Formats latitude and longitude in decimal degrees as degree-minute-second text, and converts
 * sizes between dp, sp and pixels using the screen metrics.
 */
package telnevex.magnifierzoom.telescopecamera.utility_Camera;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class Utilities {


    /**
     * Example: -33.75 gives degrees 33, 0.75*60 = 45 minutes and 0 seconds, so the result is
     * 33°45'0" S.
     */
    public static String convertLatitudeToDMS(double num) {
        // Exactly zero returns this fixed zero-padded string with no hemisphere letter, unlike the
        // %d output of the other cases.
        if (num == 0) return "00°00'00''";
        double temp;
        int degrees, minute;
        int sec;

        if (num < 0)
            temp = -1 * num;
        else
            temp = num;
        // The sign has already been removed, so the cast truncates the whole degrees and the sign
        // only picks the suffix.
        degrees = (int) temp;
        temp =
                Math.abs(
                        temp - degrees) * 60; // The remainder multiplied be 60 (reduce to a smaller unit)
        minute = (int) temp;
        temp =
                Math.abs(temp - minute) * 60; // seconds are the remainder multiplied by 60
        // Seconds are truncated, not rounded, so a fraction of a second is dropped.
        sec = (int) temp;
        String str = "%d°%d'%d\"";
        if (num < 0) str += " S";
        else str += " N";
        return String.format(str, degrees, minute, sec);
    }



    /**
     * Works the same as the latitude form; 12.5 gives 12°30'0" E.
     */
    public static String convertLongitudeToDMS(double num) {
        if (num == 0) return "00°00'00''";
        double temp;
        int degrees, minute;
        int sec;

        if (num < 0)
            temp = -1 * num;
        else
            temp = num;
        degrees = (int) temp;
        temp =
                Math.abs(
                        temp - degrees) * 60; // The remainder multiplied be 60 (reduce to a smaller unit)
        minute = (int) temp;
        temp =
                Math.abs(temp - minute) * 60; // seconds are the remainder multiplied by 60
        sec = (int) temp;
        String str = "%d°%d'%d\"";
        if (num < 0) str += " W";
        else str += " E";
        return String.format(str, degrees, minute, sec);
    }


    /**
     * Uses the system display metrics, not a Context, and truncates; at density 2.75, 10 dp gives
     * 27 px.
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }


    /**
     * Takes a Context because sp conversion uses that context's metrics, which include the user's
     * font scale.
     */
    public static int spToPx(Context ctx, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources()
                .getDisplayMetrics());
    }

    /**
     * The reverse of dpToPx, with no rounding, so a round trip can differ by a fraction.
     */
    public static float pxToDp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

}
