/*
 * Handles a click on one tag of a FlowTagLayout according to the layout's check mode. It updates
 * the layout's checkedStates and the tag's selected state, then reports to the layout's click or
 * select listener. The indices used here are the same across checkedStates, the adapter count and
 * the layout's children.
 */
package app.ui.adapter;

import android.view.View;

import com.selvivex.facetedlife.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FlowTagClickListener implements View.OnClickListener {
   public final FlowTagLayout tagLayout;
   public final View tagView;
   public final int tagIndex;

   public FlowTagClickListener(FlowTagLayout tagLayout, View tagView, int tagIndex) {
      this.tagLayout = tagLayout;
      this.tagView = tagView;
      this.tagIndex = tagIndex;
   }

   // Mode 0: plain click, 1: single selection, 2: multiple selection.
   @Override
   public final void onClick(View view) {
      FlowTagLayout layout = this.tagLayout;
      View tag = this.tagView;
      int index = this.tagIndex;
      int mode = layout.tagCheckMode;
      if (mode == 0) {
         FlowTagLayout.OnTagClickListener clickListener = layout.onTagClickListener;
         if (clickListener != null) {
            clickListener.onTagClick(layout, tag, index);
         }
      } else if (mode == 1) {
         FlowTagLayout.OnTagSelectListener selectListener;
         List<Integer> selected;
         // A click on the tag that is already checked unchecks it, and the listener then gets an
         // empty list.
         if (layout.checkedStates.get(index)) {
            layout.checkedStates.put(index, false);
            tag.setSelected(false);
            selectListener = layout.onTagSelectListener;
            if (selectListener == null) {
               // The check state is already changed when the method returns early, so with no
               // listener the view still toggles.
               return;
            }

            selected = new ArrayList<>();
         } else {
            // Before checking the clicked tag, every tag is unchecked, so at most one stays
            // checked; for example, clicking index 2 while 0 is checked reports [2].
            for(int i = 0; i < layout.adapter.getCount(); ++i) {
               layout.checkedStates.put(i, false);
               layout.getChildAt(i).setSelected(false);
            }

            layout.checkedStates.put(index, true);
            tag.setSelected(true);
            selectListener = layout.onTagSelectListener;
            if (selectListener == null) {
               return;
            }

            selected = Arrays.asList(new Integer[]{index});
         }

         selectListener.onTagSelect(layout, selected);
      } else if (mode == 2) {
         // In multiple mode each click just toggles this one tag and leaves the others as they
         // are.
         if (layout.checkedStates.get(index)) {
            layout.checkedStates.put(index, false);
            tag.setSelected(false);
         } else {
            layout.checkedStates.put(index, true);
            tag.setSelected(true);
         }

         if (layout.onTagSelectListener != null) {
            ArrayList<Integer> selected = new ArrayList<>();

            // The listener always gets the full set of checked indices in ascending order. If 0
            // and 3 are checked and 1 is clicked, it gets [0, 1, 3].
            for(int i = 0; i < layout.adapter.getCount(); ++i) {
               if (layout.checkedStates.get(i)) {
                  selected.add(i);
               }
            }

            layout.onTagSelectListener.onTagSelect(layout, selected);
         }
      }

   }
}
