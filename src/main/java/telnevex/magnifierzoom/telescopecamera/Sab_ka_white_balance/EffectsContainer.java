/*
 * Pairs the list of effect items with the index of the chosen one; the index is stored exactly as
 * given, with no check against the list's size.
 */
package telnevex.magnifierzoom.telescopecamera.Sab_ka_white_balance;

import java.util.List;

public class EffectsContainer {

    private final List<EffectItem> effectItems;
    /**
     * The adapter compares row positions against this value, so an index outside the list marks no
     * row as selected.
     */
    private int currentIndex;

    public EffectsContainer(List<EffectItem> effectItems, int currentIndex) {
        this.effectItems = effectItems;
        this.currentIndex = currentIndex;
    }

    public List<EffectItem> getEffectItems() {
        return effectItems;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
