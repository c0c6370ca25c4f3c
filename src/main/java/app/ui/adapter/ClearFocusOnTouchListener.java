/*
 * On any touch of the view it is attached to, takes focus away from the given edit text and
 * returns false, so the touch is not consumed and still reaches the view's normal handling.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.selvivex.facetedlife.widget.NoMenuEditText;

public class ClearFocusOnTouchListener implements View.OnTouchListener {

    public final NoMenuEditText editText;

    public ClearFocusOnTouchListener(NoMenuEditText textView){
        this.editText = textView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        editText.clearFocus();
        return false;
    }
}
