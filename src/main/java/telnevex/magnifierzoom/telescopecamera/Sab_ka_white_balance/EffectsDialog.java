/*
 * Builds a divider-less ListView of effects and adds it to a caller-supplied ViewGroup. Tapping a
 * row passes the matching EffectItem to the listener, if one is set, and then empties the parent
 * view so the list goes away. The listener is read at tap time, so it can be set before or after
 * setParentView.
 */
package telnevex.magnifierzoom.telescopecamera.Sab_ka_white_balance;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import telnevex.magnifierzoom.telescopecamera.R;
import telnevex.magnifierzoom.telescopecamera._NArowal_V_Application;

public class EffectsDialog {

    private OnDismissListener onDismissListener;


    /**
     * Scales by the screen's horizontal physical dpi over 160 rather than by the density bucket;
     * with xdpi 320, 16 dp gives Math.round(16 * 2.0) = 32 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = _NArowal_V_Application.getContext().getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }



    public void setParentView(final ViewGroup parentView, final EffectsContainer effectsContainer) {
        ListView listView = new ListView(_NArowal_V_Application.getContext());
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.bg_wb_dialog);
        listView.setPadding(0, dpToPx(16), 0, dpToPx(16));
        listView.setAdapter(new EffectsAdapter(_NArowal_V_Application.getContext(), effectsContainer));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so the item passed on is the
                // one that was tapped.
                if (onDismissListener != null)
                    onDismissListener.onDismiss(effectsContainer.getEffectItems().get(position));
                // removeAllViews removes every child of parentView, not only this list.
                parentView.removeAllViews();
            }
        });

        parentView.addView(listView);



    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {

        void onDismiss(EffectItem effectItem);
    }
}
