package ui.adapter;

import java.util.List;

public class  PagerTitleAdapter<T> extends o0.a_2 {
    public List<T> items;
    public List<String> titles;

    /**
     * Gives an empty title when there is no titles list.
     */
    @Override
    public CharSequence b(int position) {
        return titles == null || titles.isEmpty() ? "" : titles.get(position);
    }

    /**
     * The page count follows items, so titles needs at least as many entries.
     */
    @Override
    public int  a() {
        return items==null ? 0: items.size();


    }
}
