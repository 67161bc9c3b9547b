/*
 * Supplies suggestions to an auto-complete field from a fixed list of strings. The custom Filter
 * matches the typed text against a copy of the starting list and refills the ArrayAdapter with the
 * matches. When nothing matches and addNewEnabled is true, it offers the single entry
 * Constants.ADD_NEW instead. getView draws each suggestion as a themed text row with a divider.
 */
package com.normevo.greyocc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.normevo.greyocc.BaseApplication;
import com.normevo.greyocc.R;
import com.normevo.greyocc.dao.Constants;

import java.util.ArrayList;

public class CustomAutoCompleteAdapter extends ArrayAdapter<String> {

    /**
     * This is the same list passed to super, which the adapter displays and which publishResults
     * clears and refills.
     */
    ArrayList<String> valuess;

    /**
     * tempvalues is copied once in the constructor and is not changed afterwards, so every filter
     * pass searches the original entries. suggestions is reused for each result.
     */
    ArrayList<String> tempvalues, suggestions;

    private final boolean addNewEnabled;

    public CustomAutoCompleteAdapter(Context context, ArrayList<String> objects, boolean addNewEnabled) {
        super(context, android.R.layout.simple_list_item_1, objects);
        this.valuess = objects;
        this.tempvalues = new ArrayList<String>(objects);
        this.suggestions = new ArrayList<String>(objects);
        this.addNewEnabled = addNewEnabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String values = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_custom_filter, parent, false);
        }
        TextView txtValue = (TextView) convertView.findViewById(R.id.txtValue);
        View viewDivider=convertView.findViewById(R.id.viewDivider);
        if (txtValue != null) {
            txtValue.setText(values);
        }

        BaseApplication.themeManager.applyDividerColor(viewDivider);
        BaseApplication.themeManager.applySecondaryFontColor(txtValue);



        return convertView;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            String value = (String) resultValue;
            return value;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results;
            if (constraint != null) {
                suggestions.clear();
                for (String value : tempvalues) {
                    // A value matches either on a case-sensitive prefix of the untrimmed text or
                    // on a case-insensitive substring of the trimmed text. For example, " ro"
                    // fails the prefix test on "Rome", but "rome" contains "ro". Because of the
                    // else-if, each value is added at most once.
                    if (value.startsWith(constraint.toString())) {
                        suggestions.add(value);
                    } else if (value.toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                        suggestions.add(value);
                    }
                }
                // The add-new entry appears only when there are zero real matches.
                if(suggestions.size()==0 && addNewEnabled){
                    suggestions.add(Constants.ADD_NEW);
                }
                results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();
            } else {
                // A null constraint yields an empty result with count 0, which publishResults
                // ignores.
                results = new FilterResults();
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            try {
                ArrayList<String> filteredValues = (ArrayList<String>) results.values;
                // Only a non-empty result replaces the shown items, so a zero-count result leaves
                // the previous suggestions on screen.
                if (results != null && results.count > 0) {
                    // The adapter is emptied and then refilled one string at a time from the
                    // result list.
                    clear();
                    for (String cust : filteredValues) {
                        add(cust);
                        notifyDataSetChanged();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
}
