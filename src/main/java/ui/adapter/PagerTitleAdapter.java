/*
 * PagerAdapter whose pages are the View objects in items, with titles taken from a parallel string
 * list. A page is added to the container when it is instantiated and removed when it is destroyed.
 * isViewFromObject compares by identity because the page object is the view itself.
 */
package ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class  PagerTitleAdapter<T> extends PagerAdapter {
    public List<T> items;
    public List<String> titles;

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives an empty title. Otherwise titles needs an entry at
        // every position.
        return titles == null || titles.isEmpty() ? "" : titles.get(position);
    }

    @Override
    public int  getCount() {
        return items==null ? 0: items.size();


    }

    /**
     * Each page is the item itself, a View, added to the pager when instantiated.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) items.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
