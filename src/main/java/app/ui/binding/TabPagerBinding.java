/*
 * Binds a tab screen with three images, the included toolbar, a TabLayout and a ViewPager. bind
 * resolves them in that order and returns the instance. No link between tabs and pager is made
 * here, so callers connect them after binding. The inflate overloads build the tree from
 * res.LayoutIds.tabPager and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
    private final RelativeLayout root;
    /**
     * image1, image2 and image3 come from res.ViewIds.image, secondImage and thirdImage
     * respectively, so only the first uses the shared image ID.
     */
    public final AppCompatImageView image1;
    public final AppCompatImageView image2;
    public final AppCompatImageView image3;
    public final IncludedToolbarBinding titleBar;
    public final TabLayout tabs;
    public final ViewPager pager;

    private TabPagerBinding(RelativeLayout root, AppCompatImageView image1, AppCompatImageView image2, AppCompatImageView image3, IncludedToolbarBinding titleBar, TabLayout tabs, ViewPager pager) {
        this.root = root;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.titleBar = titleBar;
        this.tabs = tabs;
        this.pager = pager;
    }

    public RelativeLayout getRoot() { return root; }

    /**
     * Every lookup either yields a view of the declared type or throws: NullPointerException with
     * the resource name when the ID is absent, ClassCastException when the class differs. The root
     * cast comes last.
     */
    public static TabPagerBinding bind(View view) {
        int id = res.ViewIds.image;
        AppCompatImageView image1 = ViewBindings.findChildViewById(view, id);
        if (image1 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.secondImage;
        AppCompatImageView image2 = ViewBindings.findChildViewById(view, id);
        if (image2 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.thirdImage;
        AppCompatImageView image3 = ViewBindings.findChildViewById(view, id);
        if (image3 == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = res.ViewIds.titleBar;
        View titleBarView = ViewBindings.findChildViewById(view, id);
        if (titleBarView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        IncludedToolbarBinding titleBar = IncludedToolbarBinding.bind(titleBarView);
        id = res.ViewIds.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(view, id);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The pager is looked up last, so a layout missing both tabs and pager reports only tabs.
        id = res.ViewIds.pager;
        ViewPager pager = ViewBindings.findChildViewById(view, id);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new TabPagerBinding((RelativeLayout) view, image1, image2, image3, titleBar, tabs, pager);
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and adding by hand keeps bind working on the inflated root; a
     * null parent with attachToParent true throws from addView.
     */
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(res.LayoutIds.tabPager, parent, false);
        if (attachToParent) { parent.addView(view); }
        return bind(view);
    }
}
