/*
 * Wraps the title bar's root as a RelativeLayout. bind only casts and finds no children, so any
 * other root type throws ClassCastException at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding for the included title bar. Its children are never read, so it holds only the root.
 */
public final class IncludedToolbarBinding {
    private final RelativeLayout root;

    private IncludedToolbarBinding(RelativeLayout root) {
        this.root = root;
    }

    public RelativeLayout getRoot() { return root; }

    public static IncludedToolbarBinding bind(View view) {
        return new IncludedToolbarBinding((RelativeLayout) view);
    }
}
