/*
 * Wraps the edit bar's root as a RelativeLayout. bind only casts, looking up no child, so a root
 * of any other type throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding for the included edit bar. Its children are never read, so it holds only the root.
 */
public final class IncludedEditBinding {
    private final RelativeLayout root;

    private IncludedEditBinding(RelativeLayout root) {
        this.root = root;
    }

    public RelativeLayout getRoot() { return root; }

    public static IncludedEditBinding bind(View view) {
        return new IncludedEditBinding((RelativeLayout) view);
    }
}
