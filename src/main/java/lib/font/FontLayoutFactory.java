/*
 * A LayoutInflaterFactory that hands every view creation to AppCompatDelegate.createView.
 */
package lib.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterFactory;

/**
 * Lets AppCompat create the views, so that its theme still applies to them.
 */
public class FontLayoutFactory implements LayoutInflaterFactory {
    public final AppCompatDelegate delegate;

    public FontLayoutFactory(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // A null result lets the inflater fall back to creating the view itself.
        return delegate.createView(parent, name, context, attrs);
    }
}
