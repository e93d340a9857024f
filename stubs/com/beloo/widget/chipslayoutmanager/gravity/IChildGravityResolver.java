// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), not served on Maven Central.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
