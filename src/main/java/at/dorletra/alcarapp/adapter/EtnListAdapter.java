/*
 * Flattens a map of groups into one list: for each key, in sorted order, a header row followed by
 * that group's ETN entries. setGroups sizes and fills the row array, and getView inflates a header
 * or entry layout by row type. Keys must be Strings and values Lists of ETN, or the casts in
 * setGroups throw ClassCastException.
 */
package at.dorletra.alcarapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.dorletra.alcarapp.data.ETN;

import com.dotzmag.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EtnListAdapter extends BaseAdapter
{

    private final LayoutInflater inflater;
    private Map      groups;
    /**
     * One entry per visible row, rebuilt in full by each setGroups call.
     */
    private ListRow[] rows;

    public EtnListAdapter(Context context, Map groups) {

        inflater = (LayoutInflater) context
                                           .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setGroups(groups);
    }

    private int getLayoutResource(int viewType) {
        int layout;
        switch (viewType) {
        case 0: // country header
            layout = R.layout.etn_list_item_country;
            break;
        default:
            layout = R.layout.etn_list_item_number;
        }
        return layout;
    }

    public void setGroups(Map groups) {
        this.groups = groups;
        // Row count is one header per key plus all entries; for example two groups with 2 and 1
        // entries give 2 + 3 = 5 rows.
        int length = groups.size();
        for (Object listObj : groups.values()) {
            List list = (List) listObj;
            length += list.size();
        }
        rows = new ListRow[length];
        List keys = new ArrayList(groups.keySet());
        // Sorting makes the headers appear in alphabetical order whatever order the map iterates
        // in.
        Collections.sort(keys);
        int pos = 0;
        for (Object keyObj : keys) {
            String key = (String) keyObj;
            // Add the group header
            rows[pos] = new ListRow(key);
            List groupList = (List) groups.get(key);
            pos++;

            for (Object entryObj : groupList) {
                ETN etn = (ETN) entryObj;
                rows[pos] = new ListRow(etn);
                pos++;
            }
        }
    }

    public int getCount() {
        return rows.length;
    }

    public Object getItem(int position) {
        // Header rows yield their key String, entry rows their ETN.
        return rows[position].value;
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return rows[position].type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ListRow row = rows[position];
        convertView = inflater.inflate(getLayoutResource(type), null);
        // For header rows the layout's root view is cast directly, so it must itself be a
        // TextView.
        if (type == 0) {
            TextView tv = (TextView) convertView;
            tv.setText(row.value.toString());
        } else if (type == 1) {
            TextView org = (TextView) convertView.findViewById(R.id.org);
            TextView number = (TextView) convertView.findViewById(R.id.number);
            ETN etn = (ETN) row.value;
            org.setText(etn.getOrganization());
            number.setText(etn.getNumber());

        }
        return convertView;
    }

    public int getViewTypeCount() {
        // Matches the two types 0 and 1 that ListRow sets and getItemViewType returns.
        return 2;
    }
}
