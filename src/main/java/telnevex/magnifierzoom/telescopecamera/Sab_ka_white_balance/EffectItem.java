/*
 * Immutable holder for one title; MainActivity wraps each supported white-balance value in one.
 */
package telnevex.magnifierzoom.telescopecamera.Sab_ka_white_balance;

public class EffectItem {

    private final String title;

    public EffectItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
