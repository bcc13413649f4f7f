/*
 * Supplies the data-binding lookup tables for this module, but every lookup it answers itself
 * comes back empty: no layout maps to a binding, only BR id 0 has a name, and no layout tag has an
 * id. It hands back two other mappers as dependencies, which the data-binding library can also
 * consult for layouts and ids these tables lack.
 */
package com.lorronia.nfcreaderplus;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.module.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any key it does not hold, so id 0 gives "_all" and every
    // other id gives null.
    return BrIdHolder.brIds.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root,
      int layoutId) {
    int tag;
    // Every layoutId falls to the default branch, so tag is 0 and the method returns null at the
    // check below; the root's tag would be read only if a case set a nonzero tag.
    switch(layoutId) {
      default: {
        tag = 0;
      }
    }
    if(tag == 0) {
      return null;
    }
    Object tagObj = root.getTag();
    if(tagObj == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots,
      int layoutId) {
    // A null or empty roots array returns null before the layoutId is examined, which also keeps
    // roots[0] from being read on an empty array.
    if(roots == null || roots.length == 0) {
      return null;
    }
    int tag;
    switch(layoutId) {
      default: {
        tag = 0;
      }
    }
    if(tag == 0) {
      return null;
    }
    Object tagObj = roots[0].getTag();
    if(tagObj == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, and because layoutIds holds no entries, every other tag also falls
    // through to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder class builds its table only when it is first used, through Java's lazy class
   * initialization.
   */
  private static class BrIdHolder {
    static final SparseArray<String> brIds = new SparseArray<String>(1);
    static {
      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdHolder {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
