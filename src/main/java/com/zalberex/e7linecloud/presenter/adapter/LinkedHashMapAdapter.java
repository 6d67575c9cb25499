/*
 * Shows the entries of a LinkedHashMap as list or spinner rows, in the map's iteration order, and
 * filters them by text prefix. Two maps are kept: mOriginalMapData holds every entry, and mMapData
 * holds the entries currently shown. Writes through put, remove and clear go to both maps under
 * mLock. MapFilter builds a new map of matching entries from a snapshot of the full map, then
 * publishResults makes it the shown map. Each row's text is the entry's value, while
 * FLAG_FILTER_ON_KEY and FLAG_FILTER_ON_VALUE choose what the filter text is matched against.
 */
package com.zalberex.e7linecloud.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalberex.e7linecloud.R;

import java.util.LinkedHashMap;
import java.util.Map.Entry;

public class LinkedHashMapAdapter<K, V> extends BaseAdapter implements Filterable {

    /**
     * The map that getCount, getItem and the row views read. At first it is the caller's own map,
     * since init stores the reference; after a filter run it is the result map built by MapFilter.
     */
    private LinkedHashMap<K, V> mMapData;
    /**
     * This holds the full, unfiltered entries, while mMapData holds what is shown. put, remove and
     * clear write here and to mMapData.
     */
    private LinkedHashMap<K, V> mOriginalMapData;

    /**
     * Layout inflated for each row by getView; init also copies it into mDropDownResource.
     */
    private int mResource;
    private int mDropDownResource;
    /**
     * Id of the TextView inside the row layout; 0 means the row layout's root view is itself the
     * TextView.
     */
    private int mFieldId = 0;
    private Context mContext;
    private LayoutInflater mInflater;
    private MapFilter mFilter;

    private boolean mNotifyOnChange = true;
    /**
     * Guards both maps, because Filter runs performFiltering on a worker thread while put, remove
     * and clear may be called from the UI thread.
     */
    private final Object mLock = new Object();

    /**
     * Bit flags that can be combined with OR; for example FLAG_FILTER_ON_KEY |
     * FLAG_FILTER_ON_VALUE (3) matches against either the key or the value.
     */
    private int mFlags = FLAG_FILTER_ON_KEY;
    public static final int FLAG_FILTER_ON_KEY = 1;
    public static final int FLAG_FILTER_ON_VALUE = 2;
    public static final int FLAG_FILTER_RESULT_USE_VALUE = 4;

    public LinkedHashMapAdapter(Context context, @LayoutRes int resource) {
        init(context, resource, 0, new LinkedHashMap<K, V>(), FLAG_FILTER_ON_KEY);
    }

    public LinkedHashMapAdapter(Context context, @LayoutRes int resource, int flags) {
        init(context, resource, 0, new LinkedHashMap<K, V>(), flags);
    }

    public LinkedHashMapAdapter(Context context, @LayoutRes int resource, @IdRes int textViewResourceId, int flags) {
        init(context, resource, textViewResourceId, new LinkedHashMap<K, V>(), flags);
    }

    public LinkedHashMapAdapter(Context context, @LayoutRes int resource, @IdRes int textViewResourceId, LinkedHashMap<K, V> linkedHashMap) {
        init(context, resource, textViewResourceId, linkedHashMap, FLAG_FILTER_ON_KEY);
    }

    public LinkedHashMapAdapter(Context context, @LayoutRes int resource, @IdRes int textViewResourceId, LinkedHashMap<K, V> linkedHashMap, int flags) {
        init(context, resource, textViewResourceId, linkedHashMap, flags);
    }

    public LinkedHashMapAdapter(Context context, @LayoutRes int resource, LinkedHashMap<K, V> linkedHashMap) {
        init(context, resource, 0, linkedHashMap, FLAG_FILTER_ON_KEY);
    }

    public LinkedHashMapAdapter(Context context, @LayoutRes int resource, LinkedHashMap<K, V> linkedHashMap, int flags) {
        init(context, resource, 0, linkedHashMap, flags);
    }

    private void init(Context context, @LayoutRes int resource, int textViewResourceId, LinkedHashMap<K, V> linkedHashMap, int flags) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDropDownResource = mResource = resource;
        // The caller's map is kept by reference, so put and remove change it too until a filter
        // result replaces mMapData.
        mMapData = linkedHashMap;
        // A separate copy, so later changes to the shown map, such as a filter result replacing
        // it, leave the full set of entries intact.
        mOriginalMapData = new LinkedHashMap<K, V>();
        mOriginalMapData.putAll(mMapData);
        mFieldId = textViewResourceId;
        mFlags = flags;
    }

    /**
     * Writes to the full map and to the shown map, and returns the previous value taken from the
     * full map, or null if the key was new.
     */
    public V put(K key, V value) {
        V v = null;
        synchronized (mLock) {
            if (mOriginalMapData != null) {
                v = mOriginalMapData.put(key, value);
                mMapData.put(key, value);
            } else {
                v = mMapData.put(key, value);
            }
        }

        // Notifies outside the lock, so observers that read back through get or getItem do not run
        // while the lock is held.
        if (mNotifyOnChange) notifyDataSetChanged();

        return v;
    }

    public V remove(K key) {
        V v = null;
        synchronized (mLock) {
            if (mOriginalMapData != null) {
                v = mOriginalMapData.remove(key);
                mMapData.remove(key);
            } else {
                v = mMapData.remove(key);
            }
        }

        if (mNotifyOnChange) notifyDataSetChanged();

        return v;
    }

    /**
     * Reads only the shown map, so a key that the current filter hides returns null even though
     * the full map still holds it.
     */
    public V get(K key) {
        synchronized (mLock) {
            return mMapData.get(key);
        }
    }

    public boolean containsValue(V value) {
        synchronized (mLock) {
            return mMapData.containsValue(value);
        }
    }

    public void clear() {
        synchronized (mLock) {
            if (mOriginalMapData != null) {
                mOriginalMapData.clear();
                mMapData.clear();
            } else {
                mMapData.clear();
            }
        }

        if (mNotifyOnChange) notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Turns automatic notification back on, so setNotifyOnChange(false) lasts only until the
        // next notification.
        mNotifyOnChange = true;
    }

    /**
     * Control whether {@link #put}, {@link #remove} and {@link #clear}
     * automatically call {@link #notifyDataSetChanged}. The default is true,
     * and calling notifyDataSetChanged() resets the flag to true.
     *
     * @param notifyOnChange if true, modifications to the map will
     *                       automatically call {@link
     *                       #notifyDataSetChanged}
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mMapData.entrySet().size();
    }

    @Override
    public Entry<K, V> getItem(int position) {
        // Walks the map in iteration order because a LinkedHashMap has no index access, so each
        // call costs O(n). For example, position 2 returns the third entry, and a position past
        // the end returns null.
        int i = 0;
        for (Entry<K, V> entry : mMapData.entrySet()) {
            if (i++ == position) return entry;
        }

        return null;
    }

    /**
     * Matches keys by equals against a String, so when K is not String no key matches and the
     * result is -1.
     */
    public int getPosition(String item) {
        int i = 0;
        for (Entry<K, V> entry : mMapData.entrySet()) {
            if (entry.getKey().equals(item)) return i;
            i++;
        }

        return -1;
    }

    @Override
    public long getItemId(int position) {
        Entry<K, V> entry = getItem(position);
        // For a Map.Entry the hash code is the key's hash XOR the value's hash, so two different
        // entries can get the same id. A position past the end gives 0.
        return entry == null ? 0 : entry.hashCode();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, mResource);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent,
                                        @LayoutRes int resource) {
        View view;
        TextView text;

        // Reuses the recycled row when the list passes one, and inflates a new row only when it
        // does not.
        if (convertView == null) {
            view = mInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        // A row or field that is not a TextView fails the cast, and the ClassCastException is
        // rethrown as an IllegalStateException.
        try {
            if (mFieldId == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                //  Otherwise, find the TextView field within the layout
                text = (TextView) view.findViewById(mFieldId);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }

        Entry<K, V> item = getItem(position);
        if (item != null) {
            // A CharSequence value is set as it is, which keeps any styling spans. Any other value
            // goes through toString, so the value must not be null.
            if (item.getValue() instanceof CharSequence) {
                text.setText((CharSequence) item.getValue());
            } else {
                text.setText(item.getValue().toString());
            }
        }

        return view;
    }

    /**
     * <p>Stores the drop down layout resource. {@link #getDropDownView} always
     * inflates row_spinners_dropdown.</p>
     *
     * @param resource the layout resource defining the drop down views
     */
    public void setDropDownViewResource(@LayoutRes int resource) {
        this.mDropDownResource = resource;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates row_spinners_dropdown and fills its R.id.name TextView, using neither
        // mDropDownResource nor mFieldId.
        View view;
        TextView text;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.row_spinners_dropdown, parent, false);
        } else {
            view = convertView;
        }

        text = view.findViewById(R.id.name);
        // Lets a long value wrap over several lines in the drop-down instead of being cut to one
        // line.
        text.setSingleLine(false);

        // The position must be in range: getItem returns null past the end, and the next line
        // would then fail on it.
        Entry<K, V> entry = getItem(position);

        text.setText(entry.getValue().toString());

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so every caller shares one filter with the same
        // flags and maps.
        if (mFilter == null) {
            mFilter = new MapFilter();
        }
        return mFilter;
    }

    /**
     * Sets the flags governing how adapted items behave.
     *
     * @see #FLAG_FILTER_ON_KEY
     * @see #FLAG_FILTER_ON_VALUE
     * @see #FLAG_FILTER_RESULT_USE_VALUE
     */
    public void setFlags(int flags) {
        // Takes effect on the next filter run, because performFiltering reads mFlags for each
        // entry.
        mFlags = flags;
    }

    /**
     * Filter that matches the lower-cased constraint against the start of a key or value, or
     * against the start of any space-separated word in it.
     */
    private class MapFilter extends Filter {

        /**
         * {@inheritDoc}
         */
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Rebuilds the full map from the shown map if it is missing, before either branch
            // below reads it.
            if (mOriginalMapData == null) {
                synchronized (mLock) {
                    mOriginalMapData = new LinkedHashMap<K, V>(mMapData);
                }
            }

            // An empty or null constraint returns a copy of every entry, which takes away the
            // filter.
            if (prefix == null || prefix.length() == 0) {
                LinkedHashMap<K, V> list;
                synchronized (mLock) {
                    list = new LinkedHashMap<K, V>(mOriginalMapData);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Lower-casing uses the default locale and is also applied to each key and value
                // below, so matching ignores case.
                String prefixString = prefix.toString().toLowerCase();

                LinkedHashMap<K, V> map;
                synchronized (mLock) {
                    // Iterates over a copy taken under the lock, so a put or remove from another
                    // thread cannot change the map during the loop.
                    map = new LinkedHashMap<K, V>(mOriginalMapData);
                }

                LinkedHashMap<K, V> values = new LinkedHashMap<K, V>();

                for (Entry<K, V> entry : map.entrySet()) {
                    final K key = entry.getKey();
                    final String keyValueText = key.toString().toLowerCase();

                    final V value = entry.getValue();
                    final String valueValueText = value.toString().toLowerCase();

                    boolean matched = false;

                    // First match against the whole, non-splitted value
                    if ((mFlags & FLAG_FILTER_ON_KEY) == FLAG_FILTER_ON_KEY) {
                        // Example with prefix "app": the key "apple pie" matches right away; "red
                        // apple" fails startsWith, but splitting on single spaces gives "red" and
                        // "apple", and "apple" matches. "pineapple" does not match.
                        if (keyValueText.startsWith(prefixString)) {
                            matched = true;
                        } else {
                            final String[] words = keyValueText.split(" ");
                            final int wordCount = words.length;
                            for (int i = 0; i < wordCount; i++) {
                                if (words[i].startsWith(prefixString)) {
                                    matched = true;
                                    break;
                                }
                            }
                        }
                    }

                    // The value is tried only when the key did not already match, or when key
                    // matching is turned off.
                    if ((mFlags & FLAG_FILTER_ON_VALUE) == FLAG_FILTER_ON_VALUE && !matched) {

                        if (valueValueText.startsWith(prefixString)) {
                            matched = true;
                        } else {
                            final String[] words = valueValueText.split(" ");
                            final int wordCount = words.length;
                            for (int i = 0; i < wordCount; i++) {
                                if (words[i].startsWith(prefixString)) {
                                    matched = true;
                                    break;
                                }
                            }
                        }

                    }

                    if (matched) {
                        // Matching entries keep their original relative order, because both the
                        // snapshot and the result are LinkedHashMaps.
                        values.put(key, value);
                    }
                }

                results.values = values;
                results.count = values.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // resultValue must be a Map.Entry of this adapter. The key, or the value when
            // FLAG_FILTER_RESULT_USE_VALUE is set, must be a CharSequence, or the cast throws
            // ClassCastException.
            Entry<K, V> entry = (Entry<K, V>) resultValue;
            if ((mFlags & FLAG_FILTER_RESULT_USE_VALUE) == FLAG_FILTER_RESULT_USE_VALUE) {
                return (CharSequence) entry.getValue();
            }

            return (CharSequence) entry.getKey();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread and makes the result map the shown map. Later put calls also
            // write into this map, so new entries show up whether or not they match the last
            // constraint.
            mMapData = (LinkedHashMap<K, V>) results.values;
            // An empty result calls notifyDataSetInvalidated instead of notifyDataSetChanged.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


}
