/*
 * Holds typed references to the views of the copy tag layout, so a screen can reach them without
 * its own lookups. inflate creates the layout with no parent and hands it to bind. bind looks up
 * each child by id, stops with the resource name of the first missing one, and casts the root to
 * RelativeLayout. All fields are final and set once in the private constructor, so a binding
 * always matches the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the copy tag screen: the tag details, the record with its icon and size, and the
 * buttons. The button ids are the ones CopyTagScreenActivity.onClick matches.
 */
public final class ActivityCopyTagBinding {
    /**
     * Private and read through getRoot. Because of the cast in bind, the layout's top view must be
     * a RelativeLayout or bind throws ClassCastException.
     */
    private final RelativeLayout root;
    public final AppCompatTextView recordContent;
    public final AppCompatImageView recordIcon;
    public final AppCompatTextView recordSize;
    public final AppCompatTextView serialNumber;
    public final AppCompatTextView technologies;
    public final AppCompatTextView timeout;
    public final AppCompatTextView tagType;
    public final AppCompatTextView maxTransceiveLength;
    public final AppCompatTextView shareButton;
    public final AppCompatTextView copyButton;
    public final AppCompatTextView openButton;
    public final AppCompatTextView backButton;
    public final AppCompatTextView writeButton;
    public final LinearLayout writeContainer;

    /**
     * Private, so instances come only from bind, after every required child has been found. As a
     * result no public field is ever null.
     */
    private ActivityCopyTagBinding(RelativeLayout root, AppCompatTextView recordContent, AppCompatImageView recordIcon, AppCompatTextView recordSize, AppCompatTextView serialNumber, AppCompatTextView technologies, AppCompatTextView timeout, AppCompatTextView tagType, AppCompatTextView maxTransceiveLength, AppCompatTextView shareButton, AppCompatTextView copyButton, AppCompatTextView openButton, AppCompatTextView backButton, AppCompatTextView writeButton, LinearLayout writeContainer) {
        this.root = root;
        this.recordContent = recordContent;
        this.recordIcon = recordIcon;
        this.recordSize = recordSize;
        this.serialNumber = serialNumber;
        this.technologies = technologies;
        this.timeout = timeout;
        this.tagType = tagType;
        this.maxTransceiveLength = maxTransceiveLength;
        this.shareButton = shareButton;
        this.copyButton = copyButton;
        this.openButton = openButton;
        this.backButton = backButton;
        this.writeButton = writeButton;
        this.writeContainer = writeContainer;
    }

    public RelativeLayout getRoot() { return root; }

    /**
     * Lookups run in field order and stop at the first id not found. The NullPointerException then
     * carries that view's resource name, so the message points at the exact view a layout lacks.
     */
    public static ActivityCopyTagBinding bind(View view) {
        // The single id variable is reassigned before each lookup, so the failure message always
        // names the view just searched for.
        int id = res.ViewIds.recordContent;
        // ViewBindings.findChildViewById searches the descendants of view, so these ids must sit
        // inside the inflated layout, not on the root itself.
        AppCompatTextView recordContent = ViewBindings.findChildViewById(view, id);
        if (recordContent == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.recordIcon;
        AppCompatImageView recordIcon = ViewBindings.findChildViewById(view, id);
        if (recordIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.recordSize;
        AppCompatTextView recordSize = ViewBindings.findChildViewById(view, id);
        if (recordSize == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.serialNumber;
        AppCompatTextView serialNumber = ViewBindings.findChildViewById(view, id);
        if (serialNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.technologies;
        AppCompatTextView technologies = ViewBindings.findChildViewById(view, id);
        if (technologies == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.timeout;
        AppCompatTextView timeout = ViewBindings.findChildViewById(view, id);
        if (timeout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.tagType;
        AppCompatTextView tagType = ViewBindings.findChildViewById(view, id);
        if (tagType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.maxTransceiveLength;
        AppCompatTextView maxTransceiveLength = ViewBindings.findChildViewById(view, id);
        if (maxTransceiveLength == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.shareButton;
        AppCompatTextView shareButton = ViewBindings.findChildViewById(view, id);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.copyButton;
        AppCompatTextView copyButton = ViewBindings.findChildViewById(view, id);
        if (copyButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.openButton;
        AppCompatTextView openButton = ViewBindings.findChildViewById(view, id);
        if (openButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.backButton;
        AppCompatTextView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.writeButton;
        AppCompatTextView writeButton = ViewBindings.findChildViewById(view, id);
        if (writeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.writeContainer;
        LinearLayout writeContainer = ViewBindings.findChildViewById(view, id);
        if (writeContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root is cast only after all fourteen children are found. A root of the wrong type
        // therefore shows as ClassCastException, not as a missing-view message.
        return new ActivityCopyTagBinding((RelativeLayout) view, recordContent, recordIcon, recordSize, serialNumber, technologies, timeout, tagType, maxTransceiveLength, shareButton, copyButton, openButton, backButton, writeButton, writeContainer);
    }

    /**
     * Inflating with a null parent and attach false returns an unattached root without parent
     * layout params. The caller must set it as content or add it itself.
     */
    public static ActivityCopyTagBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(res.LayoutIds.activityCopyTag, null, false);
        return bind(view);
    }
}
