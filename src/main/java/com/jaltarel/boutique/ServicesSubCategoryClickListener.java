/*
 * Handles a tap on a sub-category button. It records the button's position as the fragment's
 * selectedSubCategory, filters the services for it within the selected category, highlights the
 * button, and shows the details of the Category stored in the button's tag.
 */
package com.jaltarel.boutique;

import android.view.View;
import android.widget.Button;

class ServicesSubCategoryClickListener implements View.OnClickListener {

    /**
     * Fixed at creation to the page index that the button was built for.
     */
    final int position;
    final ServicesSubCategoryPagerAdapter adapter;

    ServicesSubCategoryClickListener(ServicesSubCategoryPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        adapter.fragment.selectedSubCategory = position;
        adapter.fragment.filterServices(position, adapter.fragment.selectedCategory);
        adapter.fragment.selectButton((Button) view, position);
        Category category = (Category) view.getTag();
        adapter.fragment.updateCategoryInfos(category);
    }

}
